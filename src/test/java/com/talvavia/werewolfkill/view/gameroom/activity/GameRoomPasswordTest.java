/*
 * Logs in a user, has another phone number act as a second person and create a password werewolf
 * room through a socket command, then enters that room from the hall. The password dialog takes
 * one digit per field. A wrong entry must leave the user in the hall with the dialog still
 * showing, and the right one must land in the room whose id the server holds for the creator.
 */
package com.talvavia.werewolfkill.view.gameroom.activity;

import static com.talvavia.werewolfkill.view.gameroom.activity.WerewolfGameTest.openHall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.view.main.leisure.dialog.VoicePasswordDialog;
import com.talvavia.werewolfkill.view.roomhall.RoomHallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A werewolf room that another player created with a password: tapping it in the hall asks
 * for the password (10103), a wrong one is refused and asked for again, the right one enters (0907, which the app
 * sends as the number 907).
 */
@RunWith(RobolectricTestRunner.class)
public class GameRoomPasswordTest {

    @Test
    public void passwordRoomRefusesAWrongPasswordAndTakesTheRightOne() {
        TestServers.get();
        AppDriver app = new AppDriver(System.out);
        app.launchAndLogIn("13800000005");
        // The room exists before the hall opens, so it is already listed by its name, Secret.
        app.steps("click:icon_close person:13900000004 cmd:13900000004:1002={\"game_type\":2,\"name\":\"Secret\",\"pwd\":\"0907\"}");
        openHall(app);
        // The two cancels dismiss what the first tap opened, so the second tap on Secret is the
        // one that must show the password dialog.
        app.steps("click:Secret click:tv_cancel click:tv_cancel wait:500 click:Secret wait:1000");
        assertTrue(ShadowDialog.getLatestDialog() instanceof VoicePasswordDialog);

        app.steps("type:password_input_1=4 type:password_input_2=3 type:password_input_3=2 type:password_input_4=1 click:btn_confirm wait:1000");
        assertEquals("密码不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof RoomHallActivity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        app.steps("type:password_input_1=0 type:password_input_2=9 type:password_input_3=0 type:password_input_4=7 click:btn_confirm wait:2000");
        assertTrue(app.current() instanceof GameRoomActivity);
        // Compared with the creator's rid on the server, so entering any other room fails here.
        assertEquals(TestServers.get().state().userOfPhone("13900000004").rid, ((GameRoomActivity) app.current()).presenter.getRoomId());
    }
}
