package com.talvavia.werewolfkill.view.gameroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.databinding.GameOverPopBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.model.DeadInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRole;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.stubserver.StubServers;
import com.talvavia.werewolfkill.stubserver.StubState;
import com.talvavia.werewolfkill.view.gameroom.useraction.impl.UAHandlerGameOver;
import com.talvavia.werewolfkill.view.roomhall.RoomHallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A user creates a 6-player werewolf room from the hall, the stand-in players take the other
 * seats, the user readies, kills at night as a wolf, gives a speaker a rose, votes by day, and the
 * game-over board shows the winner that follows the votes; the user's player card then counts the game.
 */
@RunWith(RobolectricTestRunner.class)
public class WerewolfGameTest {

    public static final String LOGIN = "click:btnAgree click:agree_checkbox click:img_login_phone type:edt_phone=13800000001 "
            + "click:tv_send_code wait:500 sms:edt_code=13800000001 click:tv_confirm wait:3000 click:icon_close";
    /** In the werewolf hall: the newbie guide put off for good, a 6-player room created. */
    static final String CREATE_NEW_6 = "click:iv_create_room click:tv_cancel click:tv_cancel wait:500 click:iv_create_room "
            + "wait:500 click:party_wolf_mode_bg#0 click:img_action click:img_action wait:2500";

    /** The werewolf hall opened from home as the home gallery's werewolf item opens it. */
    public static void openHall(AppDriver app) {
        RoomHallActivity.startWolfHall(app.current());
        app.settle(1000);
        assertTrue(app.current() instanceof RoomHallActivity);
    }

    /** The app opened and logged in, in a new 6-player room of the user's with its seats filled. */
    public static GameRoomActivity openRoom(AppDriver app) {
        app.launch();
        app.settle(500);
        app.steps(LOGIN);
        openHall(app);
        app.steps(CREATE_NEW_6);
        assertTrue(app.current() instanceof GameRoomActivity);
        return (GameRoomActivity) app.current();
    }

    public static void until(AppDriver app, BooleanSupplier done, long ms) {
        assertTrue("timed out", app.settleUntil(done, ms));
    }

    @Test
    public void wolfKillsAtNightVotesByDayAndSeesTheBoard() {
        StubServers servers = TestServers.get();
        AppDriver app = new AppDriver(System.out);
        GameRoomActivity room = openRoom(app);
        GameRoomPresenter game = room.presenter;
        assertEquals(6, game.roomInfo.player_list.size());
        assertEquals(View.VISIBLE, game.centerNormalBinding.imgReadyButton.getVisibility());

        app.step("click:img_ready_button");
        until(app, () -> game.currentState == GameState.Night, 10000);
        // the room's creator sits first and is dealt the deck's first card
        assertEquals(GameRole.Wolf, game.myRole);
        long seer = game.getUidBySeat(1);
        app.step("click:user2/avatar_view");
        until(app, () -> game.currentState == GameState.DeadInNight, 5000);
        DeadInfo dead = game.gameStateCmd.dead_infos.get(0);
        assertEquals(seer, dead.dead_uid);
        assertTrue(!game.isSeatAlive(1));

        // a rose to the dead seer's last words, paid from the user's coins
        until(app, () -> game.currentState == GameState.FirstLastWords, 5000);
        app.step("click:layout_action_speaker/layout_gift_rose");
        assertEquals(StubState.START_COIN - 1, servers.state().userOfPhone("13800000001").coin);

        until(app, () -> game.currentState == GameState.Vote, 40000);
        long witch = game.getUidBySeat(2);
        app.step("click:user3/avatar_view");
        // the stand-in players follow the vote already cast: the witch is voted out, no god is left
        until(app, () -> game.currentState == GameState.DeadInDay, 10000);
        assertEquals(witch, game.gameStateCmd.dead_infos.get(0).dead_uid);
        until(app, () -> game.currentState == GameState.GameOver, 15000);
        assertEquals(GameRole.Wolf.server_value, game.gameStateCmd.winner);
        GameOverPopBinding board = game.findUAHandler(UAHandlerGameOver.class).popBinding;
        assertEquals(room.getString(R.string.me), board.layoutWolf1.tvSeatNo.getText().toString());
        assertEquals("2", board.layoutGod1.tvSeatNo.getText().toString());
        // each player's row and "Next game" lie on the screen, none over another
        View[] rows = {board.layoutCitizen1.getRoot(), board.layoutCitizen2.getRoot(), board.layoutCitizen3.getRoot(),
                board.layoutCitizen4.getRoot(), board.layoutGod1.getRoot(), board.layoutGod2.getRoot(), board.layoutGod3.getRoot(),
                board.layoutGod4.getRoot(), board.layoutWolf1.getRoot(), board.layoutWolf2.getRoot(), board.layoutWolf3.getRoot(),
                board.layoutWolf4.getRoot(), board.nextGame};
        Rect screen = new Rect(0, 0, board.getRoot().getWidth(), board.getRoot().getHeight());
        List<Rect> shown = new ArrayList<>();
        for (View row : rows) {
            if (row.getVisibility() != View.VISIBLE) {
                continue;
            }
            int[] at = new int[2];
            row.getLocationInWindow(at);
            Rect place = new Rect(at[0], at[1], at[0] + row.getWidth(), at[1] + row.getHeight());
            assertTrue(place + " on " + screen, !place.isEmpty() && screen.contains(place));
            for (Rect other : shown) {
                assertFalse(place + " over " + other, Rect.intersects(place, other));
            }
            shown.add(place);
        }
        assertEquals(7, shown.size());

        // the player card counts the game won (the level-up notice over the board closed first)
        app.step("click:btn_good");
        app.step("click:game_result_root");
        app.step("click:user1/avatar_view");
        app.settle(1500);
        assertEquals("1", ((TextView) app.find("tv_game_count")).getText().toString());
        assertEquals(room.getString(R.string.game_win_rate, "100"), ((TextView) app.find("tv_game_win_rate")).getText().toString());
    }
}
