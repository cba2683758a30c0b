/*
 * One gift-giving record: gift id and count, the other user's uid, nickname and avatar, creation
 * time, coin and card cost, and two coded type fields.
 */
package com.talvavia.werewolfkill.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

/**
 * description: 赠送礼物的记录
 */
@AntiProGuard
public class GiftRecord {
    public long gift_id;
    public long uid;
    public String nickname;
    public int current_avatar;
    public String avatar;
    public long create_time;
    public int coin_cost;
    public int card_cost;
    public int gift_num;
    public int to_type; //1.挚好赠送 2.互赠记录
    public int receiver_type; // 1.钥匙数量 2.互赠可领取数量
}
