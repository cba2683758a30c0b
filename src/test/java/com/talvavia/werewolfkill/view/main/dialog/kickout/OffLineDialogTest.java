package com.talvavia.werewolfkill.view.main.dialog.kickout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.provider.SidProvider;
import com.talvavia.werewolfkill.stubserver.StubServers;
import com.talvavia.werewolfkill.view.main.MainActivity;
import com.talvavia.werewolfkill.view.start.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Signed in on the main screen, the same account logs in on another phone: the command socket's
 * kick-out push signs this app out to the start screen with the app's "log in again" message and
 * drops its session.
 */
@RunWith(RobolectricTestRunner.class)
public class OffLineDialogTest {

    private static final String PHONE = "13800000044";

    @Test
    public void loginOnAnotherPhoneSignsThisOneOut() {
        StubServers servers = TestServers.get();
        TestServers.signIn(PHONE);
        AppDriver app = new AppDriver(System.out);
        app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        app.settle(2000);
        assertTrue(servers.isCommandSocketLoggedIn(servers.uidOfPhone(PHONE)));

        SecondPerson.of(PHONE);
        app.settle(1500);
        app.print();
        assertTrue(app.current() instanceof StartActivity);
        assertEquals(app.current().getString(R.string.offline_login_again), ShadowToast.getTextOfLatestToast());
        assertTrue(TextUtils.isEmpty(SidProvider.getInstance().getSid()));
    }
}
