/*
 * Response for command 6505 that wraps one AvalonGameRecordInfo with the player count, the
 * per-round list of how many players are sent, and a list of TaskRecordInfo entries; the outer
 * getter and setter only expose that wrapper.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;
import com.talvavia.werewolfkill.proguard.AntiProGuard;
import com.talvavia.werewolfkill.view.avalon.bean.TaskRecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前游戏记录
 */

@CmdRespAnnotation
@CmdType(CmdTypeEnum.Avalon)
public class CMD_6505_AvalonGameRecordInfo extends AbsCmdInBody {


    /**
     * Stays null until it is set, so callers must check it before reading the nested lists.
     */
    private AvalonGameRecordInfo game_record;

    public AvalonGameRecordInfo getGame_record() {
        return game_record;
    }

    public void setGame_record(AvalonGameRecordInfo game_record) {
        this.game_record = game_record;
    }

    /**
     * This is an inner, non-static class, so constructing it in code needs an enclosing
     * CMD_6505_AvalonGameRecordInfo instance.
     */
    @AntiProGuard
    public class AvalonGameRecordInfo{

        // 玩家人数
        private int player_num;
        // 每回合派人数
        private List<Integer> task_turn = new ArrayList<>();
        private List<TaskRecordInfo> record_list = new ArrayList<>();

        public int getPlayer_num() {
            return player_num;
        }

        public List<TaskRecordInfo> getRecord_list() {
            return record_list;
        }

        public List<Integer> getTask_turn() {
            return task_turn;
        }

        public void setPlayer_num(int player_num) {
            this.player_num = player_num;
        }

        /**
         * The setters keep the passed list reference, and null replaces the empty default.
         */
        public void setRecord_list(List<TaskRecordInfo> record_list) {
            this.record_list = record_list;
        }

        public void setTask_turn(List<Integer> task_turn) {
            this.task_turn = task_turn;
        }
    }
}
