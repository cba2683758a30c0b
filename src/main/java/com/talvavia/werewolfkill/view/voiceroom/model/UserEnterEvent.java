/*
 * Data for a user entering the room: uid, name, an enter-effect id and a vehicle value, with a
 * toString printing all four fields.
 */
package com.talvavia.werewolfkill.view.voiceroom.model;

public class UserEnterEvent {

    public long uid;
    public String name;

    public int enterEffectId;

    public int vehicle;



    @Override
    public String toString() {
        return "UserEnterEvent{" +
                "uid=" + uid +
                ", name='" + name + '\'' +
                ", enterEffectId=" + enterEffectId +
                ", vehicle=" + vehicle +
                '}';
    }
}
