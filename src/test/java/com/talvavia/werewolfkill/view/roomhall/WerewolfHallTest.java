package com.talvavia.werewolfkill.view.roomhall;

import static com.talvavia.werewolfkill.view.gameroom.activity.WerewolfGameTest.LOGIN;
import static com.talvavia.werewolfkill.view.gameroom.activity.WerewolfGameTest.openHall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.stubserver.StubServers;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The werewolf hall, opened as the home gallery opens it, lists each tab's rooms (the recommended tab the
 * rooms not begun, a friend's first), and matching a mode joins the open room of that mode.
 */
@RunWith(RobolectricTestRunner.class)
public class WerewolfHallTest {

    @Test
    public void hallTabsListTheirRoomsAndMatchJoinsOpenRoom() {
        StubServers servers = TestServers.get();
        AppDriver app = new AppDriver(System.out);
        app.launch();
        app.settle(500);
        app.steps(LOGIN);
        app.steps("person:13900000002 post:13900000002:/user/add_friend=target_uid={uid:13800000001} "
                + "cmd:13900000002:1002={\"game_type\":3} person:13900000003 cmd:13900000003:1002={\"game_type\":2}");
        int friendsRoom = servers.state().userOfPhone("13900000002").rid;

        openHall(app);
        // tabs: recommended, common, fast (up to 9 seats), custom (more seats), little room (password)
        int[] rooms = {2, 2, 1, 1, 0};
        for (int tab = 0; tab < rooms.length; tab++) {
            RecyclerView list = (RecyclerView) app.find("recyclerView#" + tab);
            assertEquals("tab " + tab, rooms[tab], list.getAdapter().getItemCount());
        }

        app.steps("click:iv_match_room click:tv_cancel click:tv_cancel wait:500 click:iv_match_room click:party_wolf_mode_bg#1 click:img_action click:img_action wait:2500");
        assertTrue(app.current() instanceof GameRoomActivity);
        GameRoomActivity room = (GameRoomActivity) app.current();
        assertEquals(friendsRoom, room.presenter.getRoomId());
        assertEquals(9, room.presenter.roomInfo.player_list.size());
    }
}
