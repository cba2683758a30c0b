package com.talvavia.werewolfkill.view.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.stubserver.StubGroups;
import com.talvavia.werewolfkill.stubserver.StubServers;
import com.talvavia.werewolfkill.stubserver.StubState;
import com.talvavia.werewolfkill.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A family's group chat with another member on their own chat connection: their message shows when
 * the group opens, the user's message reaches them, and the family sign-in counts once a day.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatActivityTest {

    @Test
    public void familyGroupMessagesGoBothWaysAndSignInCountsOnce() {
        StubServers servers = TestServers.get();
        SecondPerson member = SecondPerson.of("13800000022");
        StubState.User me = TestServers.signIn("13800000021");
        StubGroups.Group group;
        synchronized (servers.state()) {
            StubGroups groups = servers.state().part(StubGroups.class, StubGroups::new);
            group = groups.createFamilyGroup("Wolves", "", member.uid);
            groups.addMember(group.gid, me.uid);
        }
        AppDriver app = new AppDriver(System.out);
        app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        app.settle(2000);
        member.groupChat(group.gid, "Hello_family");
        app.settle(500);

        app.open(new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class).putExtra("group_id", group.gid));
        app.settle(2000);
        assertEquals("Wolves", ((TextView) app.find("tv_head_title")).getText().toString());
        app.find("Hello_family");

        app.step("type:etContent=Hi_all");
        app.step("click:tvSend");
        app.settle(1500);
        assertTrue(SecondPerson.drainAll().contains("[13800000022] chat < group " + group.gid + " message from " + me.uid + ": Hi_all"));

        app.step("click:tv_family_sign");
        app.settle(1000);
        assertEquals(10, group.signInCoin);
        app.step("back");
        app.step("click:tv_family_sign");
        app.settle(1000);
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertEquals(10, group.signInCoin);
    }
}
