/*
 * Reports whether an acc widget is open, mapping the JSON keys acc_type and is_open onto
 * camel-case fields. It is tagged CmdTypeEnum.TorviNo, like the other BT commands here.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdRespAnnotation
@CmdType(CmdTypeEnum.TorviNo)
public class CMD_2019_BTWidgetStatus extends AbsCmdInBody {
    @SerializedName("acc_type")
    public int accType;
    @SerializedName("is_open")
    public boolean isOpen;
}
