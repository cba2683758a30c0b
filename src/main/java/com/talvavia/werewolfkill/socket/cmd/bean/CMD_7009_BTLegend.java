/*
 * Command 7009 body holding one list of integers from key blood_legend_rules, empty by default.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;

import java.util.ArrayList;
import java.util.List;

/**
 * 血染小屋结算页的积分看板
 */

@CmdRespAnnotation
public class CMD_7009_BTLegend extends AbsCmdInBody {
    @SerializedName("blood_legend_rules")
    public List<Integer> legendRules = new ArrayList<>();
}
