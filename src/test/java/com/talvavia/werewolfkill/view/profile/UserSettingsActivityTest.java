/*
 * One test logs in through the app's own launch-and-login flow, finds its stub user record by
 * phone, and walks the friend actions from search to blacklist. After each action it checks the
 * stub state directly: the user's friends, remarks and blacklist, and at the end the friend's own
 * friends list.
 */
package com.talvavia.werewolfkill.view.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.stubserver.StubServers;
import com.talvavia.werewolfkill.stubserver.StubState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A user found by their id: added from their profile through the add-friend dialog (they asked for
 * no charm, so adding is offered) with a greeting, then on their settings page a remark, a delete,
 * adding them back, and a blacklist that ends the friendship.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSettingsActivityTest {

    @Test
    public void friendIsAddedRenamedDeletedAndBlacklisted() {
        StubServers servers = TestServers.get();
        AppDriver app = new AppDriver(System.out);
        app.launchAndLogIn("13800000051");
        StubState.User me = servers.state().userOfPhone("13800000051");
        SecondPerson friend = SecondPerson.of("13800000052");
        // The test searches the friend's uid from the social tab, opens their profile from the
        // result and taps add. The waits let each screen load before the next click.
        app.steps("click:icon_close click:tab_social click:img_add click:tv_search_friend type:edt_user_id=" + friend.uid
                + " click:img_confirm wait:1500 click:layoutFriend wait:500 click:img_add wait:500");
        assertTrue(me.friends.contains(friend.uid));
        // drainAll must contain this greeting, built from the friend's phone, the sender's uid and
        // the app's greeting text.
        String greeting = "[13800000052] chat < message from " + me.uid + ": "
                + app.current().getString(com.talvavia.werewolfkill.R.string.add_friend_greeting_message);
        assertTrue(SecondPerson.drainAll().contains(greeting));
        app.step("click:icon_more");
        app.settle(1000);

        app.step("type:remarkInput=Buddy");
        app.step("done:remarkInput");
        assertEquals("Buddy", me.remarks.get(friend.uid));

        app.step("click:btnFriend");
        app.step("click:tv_confirm");
        assertFalse(me.friends.contains(friend.uid));

        // With the friendship gone, the same button leads to the add flow again, and img_add
        // restores the friendship.
        app.step("click:btnFriend");
        app.settle(500);
        app.step("click:img_add");
        app.settle(500);
        assertTrue(me.friends.contains(friend.uid));

        app.step("click:switchBlacklist");
        app.step("click:tv_confirm");
        assertTrue(me.blacklist.contains(friend.uid));
        assertFalse(me.friends.contains(friend.uid));
        // Blacklisting removes the friendship from both sides, not only from the user's list.
        assertFalse(servers.state().user(friend.uid).friends.contains(me.uid));
    }
}
