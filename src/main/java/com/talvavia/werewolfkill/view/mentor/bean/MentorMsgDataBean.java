/*
 * List of mentorship messages; MasterMsgDialog also uses it as the response type of the
 * accept/refuse request.
 */
package com.talvavia.werewolfkill.view.mentor.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.List;

@AntiProGuard
public class MentorMsgDataBean {
    public List<MentorMsgBean> data;
}
