/*
 * Logs in, creates a room from the shared creation script and readies up, then follows the sheriff
 * race by polling the presenter's currentState through CaptainAsk, CaptainTurnSpeak, CaptainVote
 * and CaptainShow into TurnSpeak, clicking only to run and to pass.
 */
package com.talvavia.werewolfkill.view.gameroom.activity;

import static com.talvavia.werewolfkill.view.gameroom.activity.WerewolfGameTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The sheriff race: in a 10-player sheriff room the user runs, speaks with Pass shown, and the
 * race goes through its vote and result into the day's speeches.
 */
@RunWith(RobolectricTestRunner.class)
public class WerewolfSheriffTest {

    @Test
    public void sheriffRaceRunsThroughItsVote() {
        TestServers.get();
        AppDriver app = new AppDriver(System.out);
        app.launch();
        app.settle(500);
        app.steps(WerewolfGameTest.LOGIN);
        WerewolfGameTest.openHall(app);
        // The shared script's "#0" choice becomes "#3", so this room is created with another
        // option than the plain 6-player one.
        app.steps(WerewolfGameTest.CREATE_NEW_6.replace("#0", "#3"));
        // Read right after creation, so the current activity must already be the game room; every
        // until below polls this presenter.
        GameRoomPresenter game = ((GameRoomActivity) app.current()).presenter;
        app.step("click:img_ready_button");
        until(app, () -> game.currentState == GameState.CaptainAsk, 30000);
        app.step("click:imgSheriffWant");
        until(app, () -> game.currentState == GameState.CaptainTurnSpeak, 10000);
        assertEquals(View.VISIBLE, game.gameCenterBinding.layoutActionSheriff.imgPassButton.getVisibility());
        app.step("click:imgPassButton");
        until(app, () -> game.currentState == GameState.CaptainVote, 10000);
        // The user casts no vote here; the test only waits for the vote to end in its result.
        until(app, () -> game.currentState == GameState.CaptainShow, 15000);
        assertTrue(game.gameStateCmd.sheriff > 0);
        until(app, () -> game.currentState == GameState.TurnSpeak, 30000);
    }
}
