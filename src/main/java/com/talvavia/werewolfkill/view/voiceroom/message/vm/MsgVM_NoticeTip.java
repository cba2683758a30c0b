/*
 * Side-less notice message with a title and content; setContent takes its title from the
 * notice-tip string resource, while setTitleAndContent sets both as given and overwrites earlier
 * values.
 */
package com.talvavia.werewolfkill.view.voiceroom.message.vm;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;

/**
 * Description: 普通的通告型消息
 */

public class MsgVM_NoticeTip extends AbsMsgVM {

    public String title;
    public String content;

    public MsgVM_NoticeTip() {
        super(MsgType.NoticeTip, DirType.None);
    }

    public void setContent(String content) {
        setTitleAndContent(ResUtil.getString(R.string.tip_notice), content);
    }

    public void setTitleAndContent(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
