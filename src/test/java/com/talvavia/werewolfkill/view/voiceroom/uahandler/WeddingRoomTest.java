package com.talvavia.werewolfkill.view.voiceroom.uahandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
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
 * A wedding room picked from the room types costs its coins, opens with the wedding seats
 * and the private room's heat; its chartered room info lets a visitor follow it. A visitor's gift of
 * 5 Sports cars plays its animation while the room goes on and warms the wedding.
 */
@RunWith(RobolectricTestRunner.class)
public class WeddingRoomTest {

    @Test
    public void weddingRoomOpensAndCanBeFollowed() {
        AppDriver app = VoiceRooms.signedIn("13800000141");
        VoiceRoomActivity room = VoiceRooms.create(app, "OurDay", "click:layoutLabel", "click:tv_item#3",
                "click:tv_confirm");
        StubState.User owner = TestServers.get().state().userOfPhone("13800000141");
        assertEquals(StubState.START_COIN - 100, owner.coin);
        assertTrue(VoiceRoomEngine.instance().isMarryRoom());
        assertEquals(View.VISIBLE, room.binding.layoutSeat.brideView.getVisibility());
        assertEquals(View.VISIBLE, room.binding.voicePrivateRoomHot.getRoot().getVisibility());
        assertEquals(1, VoiceRoomEngine.instance().privateRoom.getValue().room_info.owner_type);

        app.step("click:icon_favor");
        assertTrue(VoiceRoomEngine.instance().privateRoom.getValue().room_info.is_follower);
        SecondPerson visitor = SecondPerson.of("13700000141");
        visitor.command(4003, "{\"rid\":" + owner.rid + "}");
        visitor.command(4005, "{\"gift_id\":3,\"num\":5,\"to_uid\":" + owner.uid + ",\"receiver_type\":0}");
        app.settle(1000);
        assertEquals("600", ((TextView) app.find("tv_love_num")).getText().toString());
        String rooms = visitor.post("/room/multi_get_chartered_room_info", "rid_list=" + owner.rid).toString();
        assertTrue(rooms, rooms.contains("\"follower_num\":1") && rooms.contains("OurDay"));
    }
}
