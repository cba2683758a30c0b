package com.talvavia.werewolfkill.view.roomhall;

import static com.talvavia.werewolfkill.view.gameroom.activity.WerewolfGameTest.LOGIN;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Quick match in the turtle soup hall (4044) joins the open room playing turtle soup, and the
 * name its host gives it in the room settings (4012) shows in the user's header (3009).
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceQuickMatchTest {

    @Test
    public void quickMatchJoinsTurtleRoomWhoseNewNameShows() {
        TestServers.get();
        AppDriver app = new AppDriver(System.out);
        app.launch();
        app.settle(500);
        app.steps(LOGIN);
        app.steps("person:13700000161 cmd:13700000161:4002={\"room_type\":1,\"name\":\"Soup\"} "
                + "cmd:13700000161:4008={\"button_type\":6} scroll:weplay_fragment_rv=2 click:img_turtlesoup wait:1000 "
                + "click:iv_match_room wait:1500");
        assertEquals(TestServers.get().state().userOfPhone("13700000161").rid, VoiceRoomEngine.instance().getRoomId());
        assertEquals("Soup", ((TextView) app.find("tv_room_name")).getText().toString());
        app.steps("cmd:13700000161:4012={\"name\":\"Late\",\"room_type\":1} wait:500");
        assertEquals("Late", ((TextView) app.find("tv_room_name")).getText().toString());
    }
}
