/*
 * Runs one long room scenario on the host's screen while a second person acts only through
 * numbered commands. Each step is checked both in the host's views and engine state and in the
 * lines the guest receives. The stub server's state supplies the room id, coins and uids the
 * commands need, and settle calls give pushed updates time to reach the screen. The steps build on
 * each other, so their order matters: the kick needs the guest seated, and the frame check reuses
 * seat 1 after it is freed.
 */
package com.talvavia.werewolfkill.view.voiceroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.stubserver.StubState;
import com.talvavia.werewolfkill.view.voiceroom.VoiceRooms;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.AbsMsgVM;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.MsgVM_ChatTextTip;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.MsgVM_GiftTip;
import com.talvavia.werewolfkill.view.voiceroom.widget.VoiceSeatView;
import com.talvavia.werewolfkill.view.voiceroom.widget.VoiceSpeakButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * From the room screen: a room is created (an empty name refused), another person joins and
 * takes a seat, chat lines and a gift go both ways, the host's notice and kick reach the room; the
 * next one on a seat doesn't keep the avatar frame of the last one.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomPeopleTest {

    /**
     * Nicknames checked below end in the last four digits of these numbers, such as 用户0111 for
     * HOST.
     */
    private static final String HOST = "13800000111";
    private static final String GUEST = "13700000112";

    @Test
    public void hostAndGuestSeeEachOther() {
        AppDriver app = VoiceRooms.signedIn(HOST);
        app.step("click:img_create_voice_room");
        app.step("click:tv_confirm");
        // Confirming with no name typed must raise the empty-name toast and leave the create
        // dialog open, so the next step can type into it and confirm again.
        assertEquals(app.current().getString(R.string.error_room_name_empty), ShadowToast.getTextOfLatestToast());
        app.steps("type:roomName=Evening click:tv_confirm");
        VoiceRoomActivity room = VoiceRooms.room(app);
        assertEquals("Evening", room.binding.voiceRoomTop.tvRoomName.getText().toString());
        assertEquals("用户0111", room.seatViews[0].binding.tvNickname.getText().toString());
        // the host on seat 0 may talk, and the button shows so, not its disabled picture
        assertEquals(VoiceSpeakButton.State.Enable, room.binding.voiceRoomBottom.speakBtn.getState());
        // The picture is checked by the resource it was created from, R.mipmap.icon_speak_enable,
        // not only by the button's state.
        assertEquals(R.mipmap.icon_speak_enable,
                shadowOf(((ImageView) app.find("img_click_speak")).getDrawable()).getCreatedFromResId());

        SecondPerson guest = SecondPerson.of(GUEST);
        // The room id comes from the stub server's record for HOST, so the guest's 4003 command
        // targets this room, and it must answer with err_code 0.
        long rid = TestServers.get().state().userOfPhone(HOST).rid;
        assertEquals(0, guest.command(4003, "{\"rid\":" + rid + "}").getAsJsonObject("header").get("err_code").getAsInt());
        guest.command(4007, "{\"seat\":1}");
        // Commands go through the server, so the host's seat view only changes after settling;
        // 1000 ms pass before seat 1 is read.
        app.settle(1000);
        assertEquals("用户0112", room.seatViews[1].binding.tvNickname.getText().toString());
        assertTrue(guestHeard("3004"));
        // the online list names the guest in a colour its panel doesn't hide
        app.step("click:tv_online_count");
        app.settle(500);
        // The guest's row is found by its text, and its id confirms it is the shimmer view whose
        // colour is checked.
        TextView listed = (TextView) app.find("用户0112");
        assertEquals(R.id.shimmerView, listed.getId());
        assertNotEquals(Color.WHITE, listed.getCurrentTextColor());
        app.step("back");

        app.step("click:tv_keyboard");
        app.step("type:editText=HelloGuest");
        app.step("click:btn_send");
        assertTrue(guestHeard("HelloGuest"));
        guest.command(4009, "{\"word\":\"HelloHost\"}");
        app.settle(500);
        List<AbsMsgVM> messages = VoiceRoomEngine.instance().messages.getValue();
        // The guest's chat is expected as the newest message; if anything else arrives last, the
        // cast fails with a ClassCastException.
        AbsMsgVM last = messages.get(messages.size() - 1);
        assertEquals("HelloHost", ((MsgVM_ChatTextTip) last).message.word);

        app.step("click:user1");
        app.step("click:tv_send_gift");
        app.step("click:Cake");
        app.step("click:img_send_btn");
        assertTrue(guestHeard("\"gift_id\":2"));
        StubState.User host = TestServers.get().state().userOfPhone(HOST);
        // Sending one Cake (gift_id 2) costs the host 10 coins, measured against the stub server's
        // starting amount.
        assertEquals(StubState.START_COIN - 10, host.coin);
        guest.command(4005, "{\"gift_id\":1,\"num\":3,\"to_uid\":" + host.uid + ",\"receiver_type\":0}");
        app.settle(500);
        messages = VoiceRoomEngine.instance().messages.getValue();
        // The guest sent gift_id 1 with num 3 to the host's uid, so the newest message must be a
        // gift tip carrying 3.
        assertEquals(3, ((MsgVM_GiftTip) messages.get(messages.size() - 1)).gift.num);

        // the gift panel closed, the notice edited
        app.steps("back click:layout_notice");
        app.step("type:content_et=WelcomeAll");
        app.step("click:confirm_button");
        assertEquals("WelcomeAll", VoiceRoomEngine.instance().roomInfo.getFirst().notice);
        assertTrue(guestHeard("WelcomeAll"));

        app.step("click:user1");
        app.step("click:tv_kick_out_room");
        app.step("click:tv_confirm");
        app.settle(500);
        // After the kick, seat 1 holds no player in the engine, the guest was sent 3019, and the
        // server records the guest's rid as 0.
        assertNull(VoiceRoomEngine.instance().findPlayerBySeat(1));
        assertTrue(guestHeard("3019"));
        assertEquals(0, TestServers.get().state().userOfPhone(GUEST).rid);

        // the next one on the seat, with the same start avatar and no frame, doesn't keep the Gold frame
        ConfigProvider.getInstance().getAvatarBox(9001).head_image = "https://images.example/frame.png";
        VoiceSeatView seat = room.seatViews[1];
        seat.setUser(occupant(host.avatar, 9001));
        assertEquals(View.VISIBLE, seat.binding.imgAvatarBoxPng.getVisibility());
        // setEmpty runs between the two occupants, as it would when the seat is freed. The second
        // occupant has the same avatar but frame 0, so the frame view must be GONE.
        seat.setEmpty();
        seat.setUser(occupant(host.avatar, 0));
        assertEquals(View.GONE, seat.binding.imgAvatarBoxPng.getVisibility());
    }

    /**
     * Builds an occupant with only the avatar and frame set, the two fields the frame check
     * depends on; every other field keeps its default.
     */
    private static UserInfoMini occupant(String avatar, int frame) {
        UserInfoMini user = new UserInfoMini();
        user.avatar = avatar;
        user.current_avatar = frame;
        return user;
    }

    private static boolean guestHeard(String text) {
        for (String line : SecondPerson.drainAll()) {
            // Only lines starting with the guest's phone in brackets count, so lines for other
            // people never match; the collected lines are scanned until the first match.
            if (line.startsWith("[" + GUEST + "]") && line.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
