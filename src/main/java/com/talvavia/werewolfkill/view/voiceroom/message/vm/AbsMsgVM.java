/*
 * Base for room message view models: a kind fixed at construction plus a side, passed in or set
 * later by subclasses.
 */
package com.talvavia.werewolfkill.view.voiceroom.message.vm;

public abstract class AbsMsgVM {

    public MsgType msgType;
    public DirType dirType;

    /**
     * Leaves dirType null until setDirType runs.
     */
    public AbsMsgVM(MsgType msgType) {
        this.msgType = msgType;
    }

    public void setDirType(DirType dirType) {
        this.dirType = dirType;
    }

    public AbsMsgVM(MsgType msgType, DirType dirType) {
        this.msgType = msgType;
        this.dirType = dirType;
    }
}
