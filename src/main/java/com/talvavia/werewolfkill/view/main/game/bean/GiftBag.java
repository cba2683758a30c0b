/*
 * Gson-mapped gift bag sent by the server, holding its type, goods id, owner, level, extra
 * nickname info and an expiry given in seconds.
 */
package com.talvavia.werewolfkill.view.main.game.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftBag {
    public GiftBag() {
    }

    @SerializedName("type")
    public int type = 2;//1新手礼包，2月度礼包
    @SerializedName("goods_id")
    public int goodsId;
    @SerializedName("uid")
    public int uid;
    @SerializedName("level")
    public int level;
    @SerializedName("extra_info")
    public Ext extraInfo;
    @SerializedName("expire_seconds")
    public long expireSeconds;
    //到期时间 SystemClock.elapsedRealtime
    @Expose(serialize = false, deserialize = false)
    public long expireRealtime = 0L;


    public static class Ext {

        @SerializedName("uid")
        public int uid = 0;

        @SerializedName("nickname")
        public String nickname = "";

    }
}
