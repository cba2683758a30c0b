/*
 * Side-less system message with a title and content; setMessage titles it with the notice string
 * resource, while setTitleAndContent sets both as given.
 */
package com.talvavia.werewolfkill.view.voiceroom.message.vm;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;

/**
 * Description:系统提示信息
 */
public class MsgVM_SysTip extends AbsMsgVM {

    public String title;
    public String content;

    public MsgVM_SysTip() {
        super(MsgType.SystemTip, DirType.None);
    }

    /**
     * Differs from MsgVM_NoticeTip.setContent only in which string resource supplies the title.
     */
    public void setMessage(String message) {
        setTitleAndContent(ResUtil.getString(R.string.notice), message);
    }

    public void setTitleAndContent(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
