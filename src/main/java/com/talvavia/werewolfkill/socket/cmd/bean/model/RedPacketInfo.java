package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.HashMap;
import java.util.Map;

/**
 * 红包信息
 */
@AntiProGuard
public class RedPacketInfo {

    /**
     * 红包剩余价值
     */
    public int red_remain_coin = 0;
    /**
     * 红包剩余人数
     */
    public int red_remain_player_num = 0;
    /**
     * 红包发送时间
     */
    public long send_time = 0;
    /**
     * 红包总价值
     */
    public int total = 0;
    /**
     * 领取者uid : 获取金额
     */
    public Map<Long, Integer> receive_info = new HashMap<>();
}
