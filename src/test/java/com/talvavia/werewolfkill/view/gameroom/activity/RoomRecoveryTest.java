package com.talvavia.werewolfkill.view.gameroom.activity;

import static com.talvavia.werewolfkill.view.gameroom.activity.WerewolfGameTest.openRoom;
import static com.talvavia.werewolfkill.view.gameroom.activity.WerewolfGameTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRole;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.view.roomhall.RoomHallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The phone's network drops while the user is in a werewolf room; when it comes back the
 * socket logs in again and the room the stand-in server still holds the user in is recovered.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomRecoveryTest {

    @Test
    public void roomLeftWhileOfflineReopensAfterReconnectAndGameResyncs() {
        TestServers.get();
        AppDriver app = new AppDriver(System.out);
        GameRoomActivity first = openRoom(app);
        long rid = first.presenter.getRoomId();

        // leaving while offline: the leave never reaches the server
        app.steps("network:off back click:tv_confirm wait:500");
        assertTrue(app.current() instanceof RoomHallActivity);
        app.steps("network:on wait:3000");
        assertTrue(app.current() instanceof GameRoomActivity);
        GameRoomActivity again = (GameRoomActivity) app.current();
        assertNotSame(first, again);
        assertEquals(rid, again.presenter.getRoomId());
        assertEquals(6, again.presenter.roomInfo.player_list.size());

        // offline through the night: back online, the open room takes the state the game went on to
        GameRoomPresenter game = again.presenter;
        app.step("click:img_ready_button");
        until(app, () -> game.currentState == GameState.Night, 10000);
        app.step("network:off");
        app.settle(10000);
        assertEquals(GameState.Night, game.currentState);
        app.step("network:on");
        until(app, () -> game.currentState != GameState.Night, 5000);
        assertEquals(GameRole.Wolf, game.myRole);
        assertEquals(1, game.gameStateCmd.turn);
        assertTrue(game.gameStateCmd.full_dead_uids.size() == 1);
    }
}
