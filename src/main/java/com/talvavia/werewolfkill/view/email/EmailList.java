/*
 * One page of system messages from the message list request.
 */
package com.talvavia.werewolfkill.view.email;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.List;

@AntiProGuard
public class EmailList {
    public List<EmailItem> message_list;
}
