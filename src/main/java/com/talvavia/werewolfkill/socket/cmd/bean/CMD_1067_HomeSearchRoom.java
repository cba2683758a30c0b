package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;

/**
 * @desc 首页搜索房间
 */
@CmdRespAnnotation
public class CMD_1067_HomeSearchRoom extends AbsCmdInBody {

    // 房间类型
    @SerializedName("room_type")
    public int roomType;
    // 是否有密码
    @SerializedName("has_pwd")
    public boolean has_pwd = false;
    // 服务类型
    @SerializedName("service_type")
    public int service_type;
}
