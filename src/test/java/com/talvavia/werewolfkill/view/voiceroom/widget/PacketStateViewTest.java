package com.talvavia.werewolfkill.view.voiceroom.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
 * Red packets: in another person's wedding room the user sits on the groom's seat; gifts
 * raise the room's heat to the first tier, the love button resets the couple seats (the user leaves
 * the groom's seat) and sends the room a red packet (3020) that the user pays, and opening it shares
 * the coins out (4024, 3038) until it is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class PacketStateViewTest {

    private static final String OWNER = "13700000133";
    private static final String GROOM = "13800000133";

    @Test
    public void heatBuysARedPacketTheRoomShares() {
        SecondPerson owner = SecondPerson.of(OWNER);
        owner.command(4002, "{\"name\":\"Wedding\",\"room_type\":4}");
        AppDriver app = VoiceRooms.signedIn(GROOM);
        VoiceRooms.search(app, OWNER);
        VoiceRoomActivity room = VoiceRooms.room(app);
        app.step("click:bridegroomView");
        StubState.User groom = TestServers.get().state().userOfPhone(GROOM);
        owner.command(4005, "{\"gift_id\":3,\"num\":4,\"to_uid\":" + groom.uid + ",\"receiver_type\":0}");
        owner.command(4005, "{\"gift_id\":2,\"num\":4,\"to_uid\":" + groom.uid + ",\"receiver_type\":0}");
        app.settle(500);
        assertEquals(520, VoiceRoomEngine.instance().gift.getValue().hot);

        app.step("click:loveView");
        app.step("click:tv_confirm");
        assertEquals(StubState.START_COIN - 300, groom.coin);
        assertEquals(-1, VoiceRoomEngine.instance().getSelfSeat());
        assertEquals(View.VISIBLE, room.binding.layoutVoiceRoomCenter.packetStateView.getVisibility());
        assertEquals(300, VoiceRoomEngine.instance().redPacketInfo.getValue().total);

        app.step("click:content_packet");
        assertEquals(StubState.START_COIN - 150, groom.coin);
        assertTrue(owner.command(4024, "{\"red_packet_times\":1,\"red_packet_type\":0}").get("body").getAsString().contains("150"));
        app.settle(500);
        assertNull(VoiceRoomEngine.instance().redPacketInfo.getValue());
        assertEquals(View.GONE, room.binding.layoutVoiceRoomCenter.packetStateView.getVisibility());
    }
}
