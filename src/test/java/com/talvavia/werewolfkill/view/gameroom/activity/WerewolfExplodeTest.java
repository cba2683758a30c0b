/*
 * Opens a full 6-player room through WerewolfGameTest.openRoom, readies, and makes the wolf's
 * night kill, then waits for the user's own day speech. During the speech it buys extra time and
 * checks the server's coin balance, then taps the explode button and follows the states into the
 * next night.
 */
package com.talvavia.werewolfkill.view.gameroom.activity;

import static com.talvavia.werewolfkill.view.gameroom.activity.WerewolfGameTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.stubserver.StubServers;
import com.talvavia.werewolfkill.stubserver.StubState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A wolf's speech by day: the user adds time to it for 5 coins and the timer grows, then
 * explodes: the wolf dies and the night comes.
 */
@RunWith(RobolectricTestRunner.class)
public class WerewolfExplodeTest {

    /**
     * Keeps only the digits of the timer text, so "45s" reads as 45; text with no digits throws
     * NumberFormatException.
     */
    private static int seconds(TextView timer) {
        return Integer.parseInt(timer.getText().toString().replaceAll("\\D", ""));
    }

    @Test
    public void addedTimeGrowsTheTimerAndExplodingBringsTheNight() {
        StubServers servers = TestServers.get();
        AppDriver app = new AppDriver(System.out);
        GameRoomPresenter game = WerewolfGameTest.openRoom(app).presenter;
        app.step("click:img_ready_button");
        until(app, () -> game.currentState == GameState.Night, 10000);
        app.step("click:user2/avatar_view");
        // Other seats may speak first, so the wait allows up to 30 seconds for the user's own
        // turn.
        until(app, () -> game.currentState == GameState.TurnSpeak && game.isSelfSpeaking(), 30000);

        TextView timer = game.gameCenterBinding.layoutCenterTimer.tvSecond;
        int before = seconds(timer);
        app.step("click:img_add_speak_time");
        app.step("click:btn_confirm");
        // Asking for more than 10 seconds above the earlier reading means a timer still counting
        // down cannot pass by chance.
        until(app, () -> seconds(timer) > before + 10, 3000);
        assertEquals(StubState.START_COIN - 5, servers.state().userOfPhone("13800000001").coin);

        app.step("click:img_bong_button");
        until(app, () -> game.currentState == GameState.WolfSuicideShow, 3000);
        assertTrue(game.isSelfDead());
        // Turn 2 shows the game has moved on to a new night rather than still being in the first.
        until(app, () -> game.currentState == GameState.Night && game.gameStateCmd.turn == 2, 5000);
    }
}
