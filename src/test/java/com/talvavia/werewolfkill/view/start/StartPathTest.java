package com.talvavia.werewolfkill.view.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.provider.SidProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.stubserver.StubServers;
import com.talvavia.werewolfkill.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * From a fresh install: the privacy dialog, the login screen, a phone login against the stand-in
 * servers (the code asked for again by voice through the link in the tip), MainActivity; then a
 * second start with the stored session goes straight to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    private static final String PHONE = "13800000001";

    @Test
    public void freshInstallLogsInByPhoneAndRestartsIntoMain() {
        StubServers servers = TestServers.get();
        AppDriver app = new AppDriver(System.out);

        app.launch();
        app.settle(500);
        app.find("btnAgree");
        app.step("click:btnAgree");
        app.settle(1500);
        assertTrue(app.current() instanceof StartActivity);
        app.step("click:agree_checkbox");
        app.step("click:img_login_phone");
        assertTrue(app.current() instanceof PhoneLoginActivity);

        app.step("click:tv_send_code");
        assertEquals(app.current().getString(R.string.number_error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, servers.captchaOf(PHONE));
        app.step("type:edt_phone=" + PHONE);
        // a code sent before never came: asked again, the tip offers one by voice through its link
        servers.state().issueCaptcha(PHONE);
        app.step("click:tv_send_code");
        app.settle(1000);
        app.step("link:tv_voice_tips=" + app.current().getString(R.string.voice_tips));
        app.find(app.current().getString(R.string.voice_tips_dialog_title));
        app.step("back");
        app.step("type:edt_code=" + servers.captchaOf(PHONE));
        app.step("click:tv_confirm");
        app.settle(3000);
        app.print();
        assertTrue(app.current() instanceof MainActivity);

        long uid = servers.uidOfPhone(PHONE);
        assertEquals(uid, UserInfoProvider.getInstance().getUid());
        assertEquals(servers.state().user(uid).sid, SidProvider.getInstance().getSid());
        app.settle(2000);
        assertTrue(servers.isCommandSocketLoggedIn(uid));

        AppDriver restart = new AppDriver(System.out);
        restart.launch();
        restart.settle(4000);
        restart.print();
        assertTrue(restart.current() instanceof MainActivity);
    }
}
