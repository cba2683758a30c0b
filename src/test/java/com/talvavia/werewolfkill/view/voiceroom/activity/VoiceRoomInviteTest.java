package com.talvavia.werewolfkill.view.voiceroom.activity;

import static org.junit.Assert.assertEquals;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.view.voiceroom.VoiceRooms;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Invite to seat: the host invites the user, a listener in their room, to seat 3 (4031); the
 * invitation (3027) asks the user, who accepts it and takes the seat (4032).
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomInviteTest {

    @Test
    public void hostsInvitationSeatsTheListener() {
        SecondPerson host = SecondPerson.of("13700000114");
        host.command(4002, "{\"room_type\":1,\"name\":\"Porch\"}");
        AppDriver app = VoiceRooms.signedIn("13800000113");
        VoiceRooms.search(app, "13700000114");
        VoiceRoomActivity room = VoiceRooms.room(app);
        long uid = TestServers.get().state().userOfPhone("13800000113").uid;
        host.command(4031, "{\"invite_uid\":" + uid + ",\"seat\":3}");
        app.settle(500);
        app.step("click:tv_confirm");
        app.settle(500);
        assertEquals(3, VoiceRoomEngine.instance().getSelfSeat());
        assertEquals("用户0113", room.seatViews[3].binding.tvNickname.getText().toString());
    }
}
