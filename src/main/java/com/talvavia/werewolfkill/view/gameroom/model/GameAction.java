package com.talvavia.werewolfkill.view.gameroom.model;

/**
 * Each label and resId is fixed per constant; None carries resId 0, so there is no resource behind
 * it.
 */
public enum GameAction {

    None("无", 0),
    Kill("刀", 2131624250),
    Vote("票", 2131624259),
    Guard("守", 2131624249),
    Carry("带", 2131624247),
    Poison("毒", 2131624253),
    Prophet("验", 2131624255),
    Support("支持", 2131624257),
    Transfer("移交", 2131624258),
    Battle("决斗", 2131624252),
    Enchant("魅惑", 2131624261),
    ;

    private GameAction(String label, int resId){
        this.label = label;
        this.resId = resId;
    }

    public String label;
    public int resId;

    /**
     * Mutable field on a shared enum constant, so a value written here is seen by every user of
     * that action.
     */
    public int sortOrder;
}
