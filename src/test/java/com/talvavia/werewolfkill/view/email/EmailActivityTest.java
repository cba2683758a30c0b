package com.talvavia.werewolfkill.view.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.stubserver.StubServers;
import com.talvavia.werewolfkill.stubserver.StubState;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The system mail box: a mail the server wrote when someone made the user a friend is listed, the
 * unread count of the home state drops to zero once the box has been read, and "all read" marks
 * the listed mail read. A friend's messages start a conversation on the social tab, whose Chat badge
 * counts them and which a long press deletes; the friend's voice room on the Room list opens.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailActivityTest {

    @Test
    public void friendMailIsListedAndMarkedReadAndConversationDeleted() {
        StubServers servers = TestServers.get();
        AppDriver app = new AppDriver(System.out);
        app.launchAndLogIn("13800000031");
        app.step("click:icon_close");
        StubState.User me = servers.state().userOfPhone("13800000031");
        SecondPerson friend = SecondPerson.of("13800000032");
        friend.post("/user/add_friend", "target_uid=" + me.uid);
        assertEquals(1, WKNetWorkApi.getAccountService().getHomeState().blockingFirst().data.mail_info.unread_message_num);

        app.open(new Intent(RuntimeEnvironment.getApplication(), EmailActivity.class));
        app.settle(2000);
        app.find(servers.state().user(friend.uid).nickname + "(" + friend.uid + ")已添加你为好友");
        assertEquals(0, WKNetWorkApi.getAccountService().getHomeState().blockingFirst().data.mail_info.unread_message_num);

        app.step("click:tv_help");
        app.settle(1000);
        assertEquals(app.current().getString(R.string.read_success), ShadowToast.getTextOfLatestToast());

        app.step("back");
        friend.chat(me.uid, "Hi");
        friend.chat(me.uid, "There");
        friend.chat(me.uid, "Hello");
        app.steps("wait:1000 click:tab_social wait:1000");
        assertEquals("3", ((TextView) app.find("tv_chat_red_dot")).getText().toString());
        app.steps("longclick:Hello click:delete_conversation_btn");
        assertFalse(app.shows("Hello"));

        friend.command(4002, "{\"room_type\":1,\"name\":\"Den\"}");
        app.steps("click:tv_room wait:1000 click:tv_now_playing wait:2000");
        assertTrue(app.current() instanceof VoiceRoomActivity);
        assertEquals(servers.state().user(friend.uid).rid, me.rid);
    }
}
