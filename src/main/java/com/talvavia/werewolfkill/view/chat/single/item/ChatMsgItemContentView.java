/*
 * Base for the message body inside a chat row; each subclass overrides the empty hooks to draw one
 * message type.
 */
package com.talvavia.werewolfkill.view.chat.single.item;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvavia.lib.baseutil.ContextUtil;
import com.talvavia.lib.baseutil.PkgUtil;
import com.talvavia.lib.libchat.IChatMsg;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.util.VersionUtil;

/**
 * 消息体 不同消息有不同的UI形态
 */
public abstract class ChatMsgItemContentView extends ConstraintLayout {
    protected IChatMsg msg;
    protected boolean isSelf;
    protected int position;
    protected int textColor;
    protected BaseActivity activity;

    public ChatMsgItemContentView(Context context) {
        super(context);
        // The hosting activity is cast to BaseActivity once and kept for subclasses, such as the
        // gift animation.
        activity = (BaseActivity)ContextUtil.getActivity(context);
    }

    /**
     * Compares the app's version name with the version string the message carries in its nick
     * field. It returns true when the app is the same or newer, and also when no message is bound.
     */
    protected boolean isVersionSupported() {
        if (msg != null) {
            String version = msg.getNick();
            return VersionUtil.compareVersion(PkgUtil.getVersionName(getContext()), version) >= 0;
        }
        return true;
    }

    /**
     * Stores the arguments, then runs the side layout hook, then a color hook (0 selects the
     * default), and runs bindPayload last so the payload can rely on the layout and color already
     * set.
     */
    void bindContent(IChatMsg msg, int pos, boolean isSelf, int textColor) {
        this.msg = msg;
        this.position = pos;
        this.isSelf = isSelf;
        this.textColor = textColor;

        if (this.isSelf) {
            layoutAsSelf();
        } else {
            layoutAsOther();
        }
        if (textColor == 0) {
            applyDefaultTextColor();
        } else {
            applyTextColor(textColor);
        }

        bindPayload();
    }

    protected void layoutAsSelf() {
    }

    protected void layoutAsOther() {
    }

    protected void applyTextColor(int textColor) {
    }

    protected void applyDefaultTextColor() {
    }

    protected void bindPayload() {
    }
}
