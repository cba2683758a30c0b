/*
 * A second person creates a voice room and locks it with 4028, whose reply carries the password.
 * The user searches for the room, fails once with another number and then enters with the right
 * digits, which is checked both on screen and in the stub server's member map.
 */
package com.talvavia.werewolfkill.view.main.leisure.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.stubserver.StubState;
import com.talvavia.werewolfkill.view.main.MainActivity;
import com.talvavia.werewolfkill.view.voiceroom.VoiceRooms;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A locked room: its owner set a password (4028); joining it by number asks for the
 * password, a wrong one is refused (10103) and the dialog asks again, the right one enters.
 */
@RunWith(RobolectricTestRunner.class)
public class VoicePasswordDialogTest {

    private static final String OWNER = "13700000113";

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneEnters() {
        SecondPerson owner = SecondPerson.of(OWNER);
        owner.command(4002, "{\"name\":\"Locked\",\"room_type\":1}");
        // The regex keeps the digits after "password": in the reply body; for example, a body
        // holding "password":5821 gives "5821".
        String password = owner.command(4028, "{\"cancel\":false}").get("body").getAsString().replaceAll(".*\"password\":(\\d+).*", "$1");
        StubState.Room locked = TestServers.get().state().room(TestServers.get().state().userOfPhone(OWNER).rid);
        assertEquals(password, locked.password);

        AppDriver app = VoiceRooms.signedIn("13800000113");
        VoiceRooms.search(app, OWNER);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VoicePasswordDialog);
        // Any number but the real one: 4321 when the password is 1234, otherwise 1234.
        app.step("type:password_input_1=" + (password.equals("1234") ? "4321" : "1234"));
        app.step("click:btn_confirm");
        app.settle(500);
        assertEquals("密码不正确", ShadowToast.getTextOfLatestToast());
        // A refusal keeps the user on the main screen with the dialog still open for another try.
        assertTrue(app.current() instanceof MainActivity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // One digit goes in each box; the password needs at least four digits or charAt throws.
        for (int i = 0; i < 4; i++) {
            app.step("type:password_input_" + (i + 1) + "=" + password.charAt(i));
        }
        app.step("click:btn_confirm");
        VoiceRoomActivity room = VoiceRooms.room(app);
        assertEquals("Locked", room.binding.voiceRoomTop.tvRoomName.getText().toString());
        // Entry is checked on the server side too: the user's uid must be among the room's
        // members.
        assertTrue(locked.members.containsKey(TestServers.get().uidOfPhone("13800000113")));
    }
}
