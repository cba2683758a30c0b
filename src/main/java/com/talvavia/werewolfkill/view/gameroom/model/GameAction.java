/*
 * Game actions, each pairing a Chinese display label with a mipmap icon resource id, plus a sort
 * order that is assigned after construction.
 */
package com.talvavia.werewolfkill.view.gameroom.model;

import com.talvavia.werewolfkill.R;

public enum GameAction {

    /**
     * None uses resource id 0, which Android never assigns to a real resource, so it has no icon.
     */
    None("无", 0),
    Kill("刀", R.mipmap.game_action_kill_res),
    Vote("票", R.mipmap.game_action_vote_res),
    Guard("守", R.mipmap.game_action_guard_res),
    Carry("带", R.mipmap.game_action_carry_res),
    Poison("毒", R.mipmap.game_action_poison_res),
    Prophet("验", R.mipmap.game_action_prophet_res),
    Support("支持", R.mipmap.game_action_support_res),
    Transfer("移交", R.mipmap.game_action_transfer_res),
    Battle("决斗", R.mipmap.game_action_battle_res),
    Enchant("魅惑", R.mipmap.game_action_enchant_res),
    ;

    private GameAction(String label, int resId){
        this.label = label;
        this.resId = resId;
    }

    public String label;
    public int resId;

    /**
     * The constructor does not set this; GameActionSortOrderComparator.compare writes it, and
     * because each constant is one shared instance, every reader sees the last value written.
     */
    public int sortOrder;
}
