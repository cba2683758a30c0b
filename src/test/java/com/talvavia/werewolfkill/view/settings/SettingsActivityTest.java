/*
 * Drives the settings screen through AppDriver against the stub servers. Each test signs in its
 * own phone number, so its StubState.User is separate from the other tests' users. openSettings
 * goes from the main screen through the Mine tab and returns the driver on SettingsActivity. The
 * tests then tap views by id and wait with settleUntil on a toast, the current activity, or fields
 * of the signed-in user's stub record such as teenMode and logs. onCoinRank reads the rank list
 * through a second person's request, so the check sees what the server returns rather than what
 * the app shows.
 */
package com.talvavia.werewolfkill.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.google.gson.JsonElement;
import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.common.webview.WebViewActivity;
import com.talvavia.werewolfkill.stubserver.StubState;
import com.talvavia.werewolfkill.view.start.StartActivity;
import com.talvavia.werewolfkill.view.teen_mode.TeenModePasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings reached from the Mine tab: leaving the coin rank and logging out, account
 * security with the bound phone and the real-name page, teen mode that only its password ends,
 * and the feedback page.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Each caller signs in with TestServers before this. The instanceof assert stops a test here,
     * rather than at a later click, if the Mine tab no longer leads to SettingsActivity.
     */
    private static AppDriver openSettings() {
        AppDriver app = new AppDriver(System.out);
        app.openMain();
        app.step("click:tab_mine");
        app.step("click:layout_settings");
        assertTrue(app.current() instanceof SettingsActivity);
        return app;
    }

    @Test
    public void leavingTheCoinRankTakesTheUserOffItAndLogoutReturnsToStart() {
        StubState.User me = TestServers.signIn("13800000041");
        SecondPerson other = SecondPerson.of("13800000042");
        // The user must be listed at the start, so the later assertFalse shows the clearing
        // removed them and not that they were never ranked.
        assertTrue(onCoinRank(other, me));
        AppDriver app = openSettings();

        app.step("click:layout_privacy");
        app.step("click:layoutClearRichRank");
        app.step("click:tv_confirm");
        // The expected text comes from the app's string resource, so the comparison holds whatever
        // language that string is in.
        String cleared = app.current().getString(R.string.toast_clear_success);
        // settleUntil returns false once 10000 ms pass without the toast, and that failure fails
        // the assert.
        assertTrue(app.settleUntil(() -> cleared.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(onCoinRank(other, me));
        // The other person stays listed, which shows the clear removes only the signed-in user,
        // not the whole list.
        assertTrue(onCoinRank(other, TestServers.get().state().user(other.uid)));

        // Back leaves the privacy page for settings, where btn_logout is.
        app.step("back");
        app.step("click:btn_logout");
        app.step("click:tv_confirm");
        assertTrue(app.settleUntil(() -> app.current() instanceof StartActivity, 10000));
    }

    /**
     * Posts rank_type=1 to /user/coin_rank_list as the asker and compares each entry's uid with
     * the user's. An empty rank_list returns false.
     */
    private static boolean onCoinRank(SecondPerson asker, StubState.User user) {
        for (JsonElement ranked : asker.post("/user/coin_rank_list", "rank_type=1").getAsJsonObject("data").getAsJsonArray("rank_list")) {
            if (ranked.getAsJsonObject().get("uid").getAsLong() == user.uid) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void accountSecurityShowsTheBoundPhoneAndOpensRealNameAndFeedbackPages() {
        StubState.User me = TestServers.signIn("13800000043");
        AppDriver app = openSettings();

        app.step("click:layout_account_security");
        assertTrue(app.settleUntil(() -> app.shows("phone"), 10000));
        // The middle four digits are starred, so 13800000043 shows as 138****0043.
        assertEquals("138****0043", ((TextView) app.find("phone")).getText().toString());
        app.step("click:layout_auth");
        assertTrue(app.current() instanceof WebViewActivity);
        // Only the hash route at the end of the loaded URL is compared.
        assertTrue(shadowOf(app.webView()).getLastLoadedUrl().endsWith("#/name_auth"));

        // The first back returns from the web page to account security, the second to settings,
        // where layout_user_feed is.
        app.step("back");
        app.step("back");
        app.step("click:layout_user_feed");
        assertTrue(shadowOf(app.webView()).getLastLoadedUrl().endsWith("#/feedback"));
        // the feedback page uploads the app's log and reports where it went
        app.page("logFileUpload");
        // me.logs holds the uploads the stub recorded for this user, so exactly one must arrive
        // after the single bridge call.
        assertTrue(app.settleUntil(() -> me.logs.size() == 1, 10000));
    }

    @Test
    public void teenModeEndsOnlyWithItsPassword() {
        StubState.User me = TestServers.signIn("13800000044");
        AppDriver app = openSettings();

        app.step("click:layout_teen");
        app.step("click:teen_mode_bottom_btn");
        // 1234 is the password set when teen mode is turned on, and the same value must end it
        // later.
        app.step("type:inputview=1234");
        app.step("click:bottom_btn");
        assertTrue(app.settleUntil(() -> me.teenMode, 10000));

        // With teen mode on, the same bottom button leads to the password screen instead of
        // enabling it.
        app.step("click:teen_mode_bottom_btn");
        assertTrue(app.current() instanceof TeenModePasswordActivity);
        app.step("type:inputview=9999");
        app.step("click:bottom_btn");
        // the server refuses it with its message
        assertTrue(app.settleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Reads the stub's record directly, so it shows the server kept teen mode on after the
        // refused password.
        assertTrue("a wrong password leaves teen mode on", me.teenMode);
        app.step("type:inputview=1234");
        app.step("click:bottom_btn");
        assertTrue(app.settleUntil(() -> !me.teenMode, 10000));
    }
}
