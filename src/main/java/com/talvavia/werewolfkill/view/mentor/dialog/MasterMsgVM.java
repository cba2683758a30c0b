/*
 * Pairs one mentorship message with its sender's info and gift config entry; bindData builds it
 * and onCreate reads it, with user and gift possibly null.
 */
package com.talvavia.werewolfkill.view.mentor.dialog;

import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.view.mentor.bean.MentorMsgBean;

public class MasterMsgVM {
    public UserInfoMini user;
    public AppConfig.GiftListBean gift;
    public MentorMsgBean msg;
}
