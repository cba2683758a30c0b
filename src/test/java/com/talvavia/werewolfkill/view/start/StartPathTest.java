package com.talvavia.werewolfkill.view.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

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
 * From a fresh install: the privacy dialog, the login screen, a phone login (the code asked for by SMS,
 * then by a voice call) against the stand-in servers, MainActivity; then a second start with the stored session goes straight to MainActivity.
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
        app.step("click:tv_send_code");
        app.settle(1000);
        // the link in the tip asks for the code by a voice call
        TextView voiceTips = app.current().findViewById(R.id.tv_voice_tips);
        Spanned tip = (Spanned) voiceTips.getText();
        tip.getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(voiceTips);
        app.settle(1000);
        assertTrue(app.shows(app.current().getString(R.string.voice_tips_dialog_title)));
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
