package com.talvavia.werewolfkill.view.main.dialog.kickout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.provider.SidProvider;
import com.talvavia.werewolfkill.stubserver.StubServers;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.start.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Signed in and seated in another player's game room, the same account logs in on another phone:
 * the command socket's kick-out push leaves the room and signs this app out to the start screen with
 * the app's "log in again" message, though the main screen's calls come back unauthorised meanwhile,
 * and drops its session.
 */
@RunWith(RobolectricTestRunner.class)
public class OffLineDialogTest {

    private static final String PHONE = "13800000044";

    @Test
    public void loginOnAnotherPhoneSignsThisOneOut() {
        StubServers servers = TestServers.get();
        SecondPerson.of("13700000045").command(1002, "{\"game_type\":1,\"name\":\"OakTable\"}");
        AppDriver app = new AppDriver(System.out);
        app.launchAndLogIn(PHONE);
        assertTrue(servers.isCommandSocketLoggedIn(servers.uidOfPhone(PHONE)));
        app.steps("click:icon_close click:imv_serach type:content_et={rid:13700000045} click:confirm_button wait:2000");
        assertTrue(app.current() instanceof GameRoomActivity);

        SecondPerson.of(PHONE);
        app.settle(1500);
        app.print();
        assertTrue(app.current() instanceof StartActivity);
        assertEquals(app.current().getString(R.string.offline_login_again), ShadowToast.getTextOfLatestToast());
        assertTrue(TextUtils.isEmpty(SidProvider.getInstance().getSid()));
    }
}
