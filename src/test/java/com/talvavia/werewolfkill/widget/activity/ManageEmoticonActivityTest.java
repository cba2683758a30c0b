package com.talvavia.werewolfkill.widget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.stubserver.StubServers;
import com.talvavia.werewolfkill.stubserver.StubState;
import com.talvavia.werewolfkill.view.chat.single.SingleChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A sticker of the user's own: added from the chat's sticker page through the sticker manager (a
 * photo picked and uploaded), it is on the sticker page when the panel opens again and goes to the
 * friend as a sticker message; a long press on the sticker in the chat collects it.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageEmoticonActivityTest {

    @Test
    public void addedStickerIsSentInChat() {
        StubServers servers = TestServers.get();
        SecondPerson friend = SecondPerson.of("13800000082");
        AppDriver app = new AppDriver(System.out);
        app.launchAndLogIn("13800000081");
        StubState.User me = servers.state().userOfPhone("13800000081");
        friend.post("/user/add_friend", "target_uid=" + me.uid);
        app.open(new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class).putExtra("user_id", friend.uid));
        app.steps("wait:1000 click:ivEmoji click:emoji_index_favorite wait:500 click:chat_emoticon_iv wait:500"
                + " click:chat_emoticon_iv click:confirm_button allow pick wait:2000 back click:ivEmoji click:ivEmoji wait:500");
        SecondPerson.drainAll();

        app.step("click:chat_emoticon_iv#1");
        app.settle(500);
        List<String> received = SecondPerson.drainAll();
        assertTrue(received.toString(), received.stream().anyMatch(line -> line.startsWith("[13800000082] chat < message from " + me.uid
                + ": http://127.0.0.1:") && line.endsWith(" [StickerMsg id: 1 width: 64 height: 48]")));

        app.steps("longclick:image_iv click:layout_add_emoticon wait:500");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }
}
