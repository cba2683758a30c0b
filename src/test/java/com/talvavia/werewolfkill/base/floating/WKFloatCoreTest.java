package com.talvavia.werewolfkill.base.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.stubserver.StubState;
import com.talvavia.werewolfkill.view.main.MainActivity;
import com.talvavia.werewolfkill.view.voiceroom.VoiceRooms;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.EngineState;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Back in a voice room hangs up, so the main screen shows the room's floating window while
 * the user stays in the room; tapping the window returns to the room, which shows no floating window over itself.
 */
@RunWith(RobolectricTestRunner.class)
public class WKFloatCoreTest {

    @Test
    public void backShowsTheFloatingWindowThatReturnsToTheRoom() {
        AppDriver app = VoiceRooms.signedIn("13800000171");
        VoiceRooms.create(app, "Lounge");
        StubState.User user = TestServers.get().state().userOfPhone("13800000171");
        int rid = user.rid;

        app.step("back");
        assertTrue(app.current() instanceof MainActivity);
        assertEquals(EngineState.On_HungUp, VoiceRoomEngine.instance().getEngineState());
        assertEquals(String.valueOf(rid), ((TextView) app.find("tv_rid")).getText().toString());
        assertEquals(rid, user.rid);

        app.step("click:tv_rid");
        VoiceRoomActivity room = VoiceRooms.room(app);
        assertEquals("Lounge", room.binding.voiceRoomTop.tvRoomName.getText().toString());
        assertEquals(rid, VoiceRoomEngine.instance().getRoomId());
        assertFalse("the room's own floating window shows over it", app.shows("tv_rid"));
    }
}
