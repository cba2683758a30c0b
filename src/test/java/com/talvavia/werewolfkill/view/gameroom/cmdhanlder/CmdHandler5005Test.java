package com.talvavia.werewolfkill.view.gameroom.cmdhanlder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.provider.SidProvider;
import com.talvavia.werewolfkill.stubserver.StubBans;
import com.talvavia.werewolfkill.view.start.PhoneLoginActivity;
import com.talvavia.werewolfkill.view.start.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A ban: the account of a banned phone logs in, the command socket's ban push (5005) shows
 * its reason and signs the app out to the start screen, and the phone's next login is refused with
 * the reason.
 */
@RunWith(RobolectricTestRunner.class)
public class CmdHandler5005Test {

    @Test
    public void aBannedPhoneIsSignedOutWithTheReasonAndItsLoginRefused() {
        TestServers.get();
        System.setProperty(StubBans.BAN_PROPERTY, "13800000045:Cheating");
        try {
            AppDriver app = new AppDriver(System.out);
            app.launchAndLogIn("13800000045");
            assertTrue(app.current() instanceof StartActivity);
            assertEquals("Cheating", ShadowToast.getTextOfLatestToast());
            assertTrue(TextUtils.isEmpty(SidProvider.getInstance().getSid()));

            app.steps("click:img_login_phone type:edt_phone=13800000045 click:tv_send_code wait:500 "
                    + "sms:edt_code=13800000045 click:tv_confirm wait:2000");
            assertTrue(app.current() instanceof PhoneLoginActivity);
            assertEquals("Cheating", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty(StubBans.BAN_PROPERTY);
        }
    }
}
