package com.talvavia.werewolfkill.view.roomhall;

import static com.talvavia.werewolfkill.view.gameroom.activity.WerewolfGameTest.LOGIN;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.TestServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The draw and guess hall lists on both its tabs (4045) the voice rooms playing draw and guess, the open
 * one before the one with a password, and not a room playing turtle soup.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawHallTest {

    @Test
    public void bothTabsListRoomsPlayingDrawOpenFirst() {
        TestServers.get();
        AppDriver app = new AppDriver(System.out);
        app.launch();
        app.settle(500);
        app.steps(LOGIN);
        app.steps("person:13700000171 cmd:13700000171:4002={\"room_type\":1,\"name\":\"Locked\"} cmd:13700000171:4028={} "
                + "cmd:13700000171:4008={\"button_type\":4} person:13700000172 cmd:13700000172:4002={\"room_type\":1,\"name\":\"Open\"} "
                + "cmd:13700000172:4008={\"button_type\":4} person:13700000173 cmd:13700000173:4002={\"room_type\":1,\"name\":\"Soup\"} "
                + "cmd:13700000173:4008={\"button_type\":6} scroll:weplay_fragment_rv=2 click:img_draw wait:1500");
        for (int tab = 0; tab < 2; tab++) {
            RoomListRvAdapterVoice rooms = (RoomListRvAdapterVoice) ((RecyclerView) app.find("recyclerView#" + tab)).getAdapter();
            assertEquals("tab " + tab, 2, rooms.getItemCount());
            assertEquals("Open", rooms.getItems().get(0).name);
            assertEquals("Locked", rooms.getItems().get(1).name);
        }
    }
}
