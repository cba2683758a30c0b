/*
 * Server record for one system message; already_read 0 means unread, and the adapter multiplies
 * create_time by 1000 before formatting.
 */
package com.talvavia.werewolfkill.view.email;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class EmailItem {
    public long id;
    public long uid;
    public String title;
    public String body;
    public String picture;
    public String extra;
    public long create_time;
    public int already_read;
}
