/*
 * Gives the home sections broadcast, card, recommend and rooms the ids 0 to 3 and string keys.
 */
package com.talvavia.werewolfkill.bean.value_enum;

public enum HomeEnum {

    Home_Type_Broadcast(0, "broadcast"),
    Home_Type_Card(1, "card"),
    Home_Type_Recommend(2, "recommend"),
    Home_Type_Rooms(3, "rooms"),
    ;

    public int id;
    public String key;

    HomeEnum(int id, String key){
        this.id = id;
        this.key = key;
    }
}
