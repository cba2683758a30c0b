/*
 * Payload holding a list of friends in its friends field.
 */
package com.talvavia.werewolfkill.view.friend;

import com.talvavia.werewolfkill.bean.FriendBean;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.List;

@AntiProGuard
public class FriendListBean {
    public List<FriendBean> friends;
}
