package com.talvavia.lib.linkedme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.main.leisure.dialog.VoicePasswordDialog;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Links into rooms, opened on the phone while the app runs: LinkedME hands the link to
 * MiddleActivity, and the app enters the room it names, a game room and a locked voice room, which
 * asks for its password as a room search does.
 */
@RunWith(RobolectricTestRunner.class)
public class MiddleActivityTest {

    @Test
    public void linksEnterAGameRoomAndALockedVoiceRoom() {
        SecondPerson.of("13700000181").command(1002, "{\"game_type\":1,\"name\":\"WolfDen\"}");
        SecondPerson host = SecondPerson.of("13700000182");
        host.command(4002, "{\"room_type\":1,\"name\":\"Den\"}");
        host.command(4028, "{}");
        AppDriver app = new AppDriver(System.out);
        app.launchAndLogIn("13800000181");
        app.step("click:icon_close");

        // {rid:13700000181} becomes that user's room number before the VIEW intent is resolved; a
        // user unknown to the server gives 0.
        app.step("open:wkdeeplink://linkedme?page=game_room&payload={\"rid\":{rid:13700000181},\"game_type\":1}");
        assertTrue(app.settleUntil(() -> app.current() instanceof GameRoomActivity, 5000));
        assertEquals("WolfDen", ((TextView) app.find("tv_room_name")).getText().toString());
        // AppDriver.find throws an AssertionError if no tv_confirm is on screen after back.
        app.steps("back click:tv_confirm wait:1000");

        app.step("open:wkdeeplink://linkedme?page=voice_room&payload={\"rid\":{rid:13700000182}}");
        assertTrue(app.settleUntil(() -> ShadowDialog.getLatestDialog() instanceof VoicePasswordDialog, 5000));
        // Each box gets one character of the host room's password, #0 to #3; resolve leaves a box
        // empty when the password is shorter than that index.
        app.steps("type:password_input_1={pwd:13700000182#0} type:password_input_2={pwd:13700000182#1} "
                + "type:password_input_3={pwd:13700000182#2} type:password_input_4={pwd:13700000182#3} click:btn_confirm");
        assertTrue(app.settleUntil(() -> app.current() instanceof VoiceRoomActivity, 5000));
        // The room id shown must equal the rid the server holds for the host, read after entry.
        assertEquals(String.valueOf(TestServers.get().state().userOfPhone("13700000182").rid),
                ((TextView) app.find("tv_room_id")).getText().toString());
    }
}
