/*
 * Side-less view model for a user action notice, filled by setting its public fields after
 * construction.
 */
package com.talvavia.werewolfkill.view.voiceroom.message.vm;

/**
 * Description:用户的上麦、下麦、进入房间等行为提示
 */
public class MsgVM_ActionTip extends AbsMsgVM {

    public int actionType;
    public String actorName;
    public long timestamp;
    public String text;

    public MsgVM_ActionTip() {
        super(MsgType.ActionTip, DirType.None);
    }
}
