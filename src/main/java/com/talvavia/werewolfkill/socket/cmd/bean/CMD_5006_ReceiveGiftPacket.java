/*
 * Gift-bag push: the uid and goods id, whether it is a win or a care push, its level, the seconds
 * until it expires, and extra display data parsed into GiftBag.Ext.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;
import com.talvavia.werewolfkill.view.main.game.bean.GiftBag;

/**
 * 接收到礼包推送
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.GlobalCMD)
public class CMD_5006_ReceiveGiftPacket extends AbsCmdInBody {

    /**
     * Values for the type field; any other number matches neither constant.
     */
    public static final int TYPE_WIN = 1;
    public static final int TYPE_CARE = 2;


    /**
     * uid : 10423
     * goods_id : 10171
     * level : 1
     * type : 1    //1：喜报推送  2：关照礼机会，获取关照动画时调   注意：type=1  需求头像框  面板显示光效
     * expire_seconds : 3600
     * extra_info : {"portrait" : "", "gift_url": "http://gift_url", "gift_text": "送礼物时动画文字"，"animation_data":{"card_list":[{"item_type":1,"item_id":1,"num":1,"value":1,"word": "文字组1|文字组2","last_get_word": "文字组1|文字组2","next_get_word": "文字组1|文字组2","type":0}],"total_value":1}}
     */
    @SerializedName("uid")
    public int                   uid;
    @SerializedName("goods_id")
    public int                   goodsId;
    /**
     * Defaults to TYPE_CARE (2), so a message without a type key is treated as the care kind.
     */
    @SerializedName("type")
    public int                   type              = TYPE_CARE;
    @SerializedName("level")
    public int                   level;
    /**
     * A relative countdown, e.g. 3600 means one hour from receipt.
     */
    @SerializedName("expire_seconds")
    public long                  expireInSec;       // 倒计时的秒数
    @SerializedName("extra_info")
    public GiftBag.Ext           ext;
    @Expose(serialize = false, deserialize = false)
    public long                  expireTimeStamp   = 0L;  //  服务器响应 CMD_5006 的绝对时间

}
