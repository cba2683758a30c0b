/*
 * Numbers tutorial topics 1 to 9 and stores each topic's Chinese name as a literal in code rather
 * than reading it from resources.
 */
package com.talvavia.werewolfkill.bean.value_enum;

/**
 * 新手指南  1：角色，2：流程，3：等级，4：排行，5：家族，6：情侣，7：师徒，8：贵族，9：包房
 */
public enum TutorialType {

    ROLE(1, "角色"), // 1
    GAME(2, "流程"), // 2
    CHARM(3, "等级"), // 3
    RANK(4, "排行榜"), // 4
    FAMILY(5, "家族"), // 5
    COUPLE(6, "情侣"), // 6
    MENTOR(7, "师徒"), // 7
    NOBLE(8, "贵族"), // 8
    PRIVATE_ROOM(9, "包房"), // 9
    ;

    TutorialType(int id, String name){
        this.id = id;
        this.name = name;
    }

    public int id;
    public String name;
}
