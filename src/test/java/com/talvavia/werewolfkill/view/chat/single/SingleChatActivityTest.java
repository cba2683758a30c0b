package com.talvavia.werewolfkill.view.chat.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.network.errorhandler.CoinMissErrorHandler;
import com.talvavia.werewolfkill.stubserver.StubServers;
import com.talvavia.werewolfkill.stubserver.StubState;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A private chat with a friend on their own chat connection: a photo picked in the system picker is
 * uploaded and reaches the friend with its size (decoded as the start command draws, natively), a voice
 * message recorded while its button is held reaches them with its length, a gift is paid, shows in the chat
 * at once and reaches them as a gift message (one the coins don't cover is refused with the coin-shortage code, which opens the
 * app's recharge prompt), a room card picked by the room's number reaches the friend with the room, and the card in the
 * chat enters that room.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleChatActivityTest {

    @Test
    public void photoVoiceGiftAndRoomCardReachFriendAndCardOpensTheRoom() {
        StubServers servers = TestServers.get();
        SecondPerson friend = SecondPerson.of("13800000042");
        AppDriver app = new AppDriver(System.out);
        app.launchAndLogIn("13800000041");
        StubState.User me = servers.state().userOfPhone("13800000041");
        friend.post("/user/add_friend", "target_uid=" + me.uid);
        friend.command(4002, "{\"room_type\":1,\"name\":\"Party\"}");
        int rid = servers.state().user(friend.uid).rid;
        app.open(new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class).putExtra("user_id", friend.uid));
        app.settle(1500);

        app.step("click:ivMore");
        app.step("click:Photo");
        app.step("click:confirm_button");
        app.step("allow");
        app.step("pick");
        app.settle(2000);
        String photo = SecondPerson.drainAll().stream().filter(line -> line.contains("[PhotoMsg")).findFirst().orElse("");
        assertTrue(photo, photo.startsWith("[13800000042] chat < message from " + me.uid + ": http://127.0.0.1:")
                && photo.endsWith(" [PhotoMsg photo_info { height: 48 width: 64 }]"));
        // the photo sent, the chat's row in the message list shows no sending mark
        app.steps("back click:icon_close click:tab_social");
        assertFalse(app.shows("iv_status"));
        app.open(new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class).putExtra("user_id", friend.uid));
        app.settle(1500);

        // the first press asks for the microphone; held again, the button records
        app.steps("click:ivMic hold:speakBtn=500 click:confirm_button allow hold:speakBtn=2500");
        app.settle(2000);
        String voice = SecondPerson.drainAll().stream().filter(line -> line.contains("[AudioMsg")).findFirst().orElse("");
        assertTrue(voice, voice.startsWith("[13800000042] chat < message from " + me.uid + ": http://127.0.0.1:"));

        long coins = me.coin;
        app.step("click:ivMore");
        app.step("click:Gift");
        app.step("click:Cake");
        app.step("click:img_send_btn");
        app.settle(1000);
        assertEquals(coins - 10, me.coin);
        assertTrue(SecondPerson.drainAll().stream().anyMatch(line -> line.startsWith("[13800000042] chat < message from " + me.uid
                + ":  [GiftMsg charm: 10 ") && line.contains(" gift_name: \"Cake\" image: \"https://images.example/gift/2.png\" num: 1 gift_id: 2 ")));
        // the gift shows in the open chat at once
        assertEquals("Cake", ((TextView) app.find("gift_info_name_tv")).getText().toString());
        me.coin = 5;
        app.step("click:img_send_btn");
        app.settle(1000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CoinMissErrorHandler.CoinMissDialog);
        assertEquals(5, me.coin);
        // the shortage dialog, then the gift panel, closed
        app.steps("back back");

        app.step("click:Room");
        app.settle(1000);
        app.step("click:chat_send_room_name");
        app.step("type:ed_input=" + rid);
        app.step("click:btn_sure");
        app.settle(1500);
        assertTrue(SecondPerson.drainAll().contains("[13800000042] chat < message from " + me.uid + ":  [RoomMsg rid: " + rid
                + " name: \"Default room name\"]"));

        // the room panel closed, the card in the chat opens the room
        app.steps("back click:chat_room_card_enter");
        app.settle(2000);
        assertTrue(app.current() instanceof VoiceRoomActivity);
        assertEquals(rid, servers.state().user(me.uid).rid);
    }
}
