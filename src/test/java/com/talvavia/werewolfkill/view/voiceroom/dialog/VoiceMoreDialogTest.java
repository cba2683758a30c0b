package com.talvavia.werewolfkill.view.voiceroom.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;
import android.widget.TextView;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.stubserver.StubState;
import com.talvavia.werewolfkill.view.voiceroom.VoiceRooms;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the room screen's more menu, with a guest on seat 1: a vote PK between host and guest
 * starts and counts the guest's vote, told in the room's chat; an auction the host holds takes the guest's bids, outbid once
 * by a rival on seat 2 and paid back, and ends with the guest winning with what they paid for, named in the result; buying a
 * red packet ends unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceMoreDialogTest {

    private static final String HOST = "13800000131";
    private static final String GUEST = "13700000132";
    private static final String RIVAL = "13700000134";

    @Test
    public void pkAuctionAndUnpaidRedPacket() {
        AppDriver app = VoiceRooms.signedIn(HOST);
        VoiceRoomActivity room = VoiceRooms.create(app, "Games");
        SecondPerson guest = SecondPerson.of(GUEST);
        // the guest's photo (a small PNG) as avatar, which the auction's hammer animation takes
        guest.post("/user/update_avatar", "avatar=data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGP438AARwzEcQB+ohfxXaFgBQAAAABJRU5ErkJggg==");
        guest.command(4003, "{\"rid\":" + TestServers.get().state().userOfPhone(HOST).rid + "}");
        guest.command(4007, "{\"seat\":1}");
        SecondPerson rival = SecondPerson.of(RIVAL);
        rival.command(4003, "{\"rid\":" + TestServers.get().state().userOfPhone(HOST).rid + "}");
        rival.command(4007, "{\"seat\":2}");
        app.settle(1000);

        app.step("click:voice_room_bottom/img_more");
        app.step("click:menuName#4");
        app.step("click:layoutPk1");
        app.step("click:用户0131");
        app.step("click:layoutPk2");
        app.step("click:用户0132");
        app.step("click:btnConfirm");
        StubState.User host = TestServers.get().state().userOfPhone(HOST);
        assertArrayEquals(new long[]{host.uid, guest.uid}, VoiceRoomEngine.instance().pkState.getValue().pk.pk_uids);
        assertTrue(room.pkDialog.isShowing());
        guest.command(4027, "{\"target_uid\":" + guest.uid + "}");
        app.settle(500);
        assertArrayEquals(new int[]{0, 1}, VoiceRoomEngine.instance().pkState.getValue().pk.pk_score);
        assertTrue(app.shows("用户0132 voted for 用户0132 in the PK"));
        app.step("click:icon_close");

        app.step("click:voice_room_bottom/img_more");
        app.step("click:menuName#5");
        assertTrue(VoiceRoomEngine.instance().interactionEnabled.getValue());
        app.step("click:btn_want_auction");
        app.step("click:btnSetting");
        app.step("type:edt_self_todo=Sing");
        app.step("click:btn_confirm");
        assertEquals(2, VoiceRoomEngine.instance().auctionInfo.getValue().state);
        // each bid raises the top price by its num and pays the whole new price, the one outbid paid back: 2, 5, 9
        guest.command(4036, "{\"num\":2}");
        rival.command(4036, "{\"num\":3}");
        guest.command(4036, "{\"num\":4}");
        // the bid's animation plays over the room
        app.settle(3500);
        assertEquals(guest.uid, VoiceRoomEngine.instance().auctionCurrentBid.getValue().bid_uid);
        app.step("click:btnSetting");
        // the result shows the hammer's animation, with none of the result's texts yet; when it ends,
        // the result names the winner and the sponsor on screen while its own animation plays, then the
        // auction is cleared and the bid view the hammer showed draws nothing over the room
        app.settle(1000);
        assertTrue(app.shows("result_svga"));
        assertFalse(app.shows("auction_content"));
        assertTrue(app.settleUntil(() -> app.shows("success_bid_name") && ((TextView) app.find("success_bid_name")).getText().toString().equals("用户0132"), 5000));
        assertEquals("用户0131", ((TextView) app.find("success_sponsor_name")).getText().toString());
        assertEquals("x9", ((TextView) app.find("gift_count")).getText().toString());
        assertTrue(app.settleUntil(() -> !app.shows("success_bid_name"), 5000));
        assertEquals(PixelFormat.TRANSPARENT, room.binding.auctionBidSvga.getDrawable().getOpacity());
        assertNull(VoiceRoomEngine.instance().auctionInfo.getValue());
        assertEquals(StubState.START_COIN - 9, TestServers.get().state().user(guest.uid).coin);
        assertEquals(StubState.START_COIN, TestServers.get().state().user(rival.uid).coin);

        app.step("click:voice_room_bottom/img_more");
        app.step("click:menuName#3");
        app.step("click:btnSend");
        app.step("click:layout_pay_wx");
        assertEquals(StubState.START_COIN, host.coin);
        for (String line : SecondPerson.drainAll()) {
            assertFalse(line, line.contains("< 3020"));
        }
    }
}
