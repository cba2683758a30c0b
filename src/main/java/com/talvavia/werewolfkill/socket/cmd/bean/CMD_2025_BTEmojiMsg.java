/*
 * Holds an emoji message: emoji_id, the seat it belongs to and a result code, all private ints
 * that start at zero. The JSON key seat maps onto seatNo, so callers go through the getters and
 * setters. toString prints all three values.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdRespAnnotation
@CmdType(CmdTypeEnum.TorviNo)
public class CMD_2025_BTEmojiMsg extends AbsCmdInBody{
    @SerializedName("emoji_id")
    private int emojiId = 0;
    @SerializedName("seat")
    private int seatNo = 0;
    @SerializedName("result")
    private int result = 0;

    public int getEmojiId() {
        return emojiId;
    }

    public int getResult() {
        return result;
    }

    public int getSeatNo() {
        return seatNo;
    }

    public void setEmojiId(int emojiId) {
        this.emojiId = emojiId;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSeatNo(int seatNo) {
        this.seatNo = seatNo;
    }

    @Override
    public String toString() {
        return "CMD_2025_BTEmojiMsg{" +
                "emojiId=" + emojiId +
                ", seatNo=" + seatNo +
                ", result=" + result +
                '}';
    }
}
