package com.talvavia.werewolfkill.view.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.stubserver.StubServers;
import com.talvavia.werewolfkill.stubserver.StubState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The system mail box: a mail the server wrote when someone made the user a friend is listed, the
 * unread count of the home state drops to zero once the box has been read, and "all read" marks
 * the listed mail read. A friend's message starts a conversation on the social tab, which a long
 * press deletes.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailActivityTest {

    @Test
    public void friendMailIsListedAndMarkedReadAndConversationDeleted() {
        StubServers servers = TestServers.get();
        StubState.User me = TestServers.signIn("13800000031");
        SecondPerson friend = SecondPerson.of("13800000032");
        friend.post("/user/add_friend", "target_uid=" + me.uid);
        assertEquals(1, WKNetWorkApi.getAccountService().getHomeState().blockingFirst().data.mail_info.unread_message_num);

        AppDriver app = new AppDriver(System.out);
        app.open(new Intent(RuntimeEnvironment.getApplication(), EmailActivity.class));
        app.settle(2000);
        app.find(servers.state().user(friend.uid).nickname + "(" + friend.uid + ")已添加你为好友");
        assertEquals(0, WKNetWorkApi.getAccountService().getHomeState().blockingFirst().data.mail_info.unread_message_num);

        app.step("click:tv_help");
        app.settle(1000);
        assertEquals(app.current().getString(R.string.read_success), ShadowToast.getTextOfLatestToast());

        app.openMain();
        friend.chat(me.uid, "Hello");
        app.steps("wait:1000 click:tab_social wait:1000 longclick:Hello click:delete_conversation_btn");
        assertFalse(app.shows("Hello"));
    }
}
