/*
 * Runs one flow on the stub servers, from the home check-in buoy to the newbie guide. app.page
 * calls the app's JS bridge with a bridge name or an API path and returns the reply string, which
 * is parsed with org.json. Steps depend on their order: the check-in adds 10 coins, the battle
 * pass claim adds 50 on top of that, and a second check-in is refused with code 400. The newbie
 * guide step relies on need_guide still being true for this new account.
 */
package com.talvavia.werewolfkill.view.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.stubserver.StubState;
import com.talvavia.werewolfkill.view.glory.GloryActivity;
import com.talvavia.werewolfkill.view.main.game.dialog.NewbieGuide2Dialog;
import com.talvavia.werewolfkill.view.roomhall.RoomHallActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home check-in buoy opens the bundled tasks page; the page (its script, which Robolectric's
 * WebView doesn't run, acted here through the app's JS bridge as the script calls it) checks in and
 * lists the tasks; the battle pass page reads and clears the battle pass red point; a new user's
 * newbie guide shows once and is done when dismissed for good.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTaskActivityTest {

    @Test
    public void checkInOnTheTasksPageThenBattlePassAndNewbieGuide() throws Exception {
        StubState.User me = TestServers.signIn("13800000051");
        AppDriver app = new AppDriver(System.out);
        app.openMain();
        // The buoy must be visible on the main screen before it is tapped.
        assertEquals(View.VISIBLE, app.find("iv_check_in").getVisibility());

        app.step("click:iv_check_in");
        assertTrue(app.current() instanceof MainTaskActivity);
        assertEquals("file:///android_asset/glory/sign.html", shadowOf(app.webView()).getLastLoadedUrl());
        // The bridge's session must belong to the user signed in at the stub.
        JSONObject session = new JSONObject(app.page("getUserInfo"));
        assertEquals(me.uid, session.getLong("uid"));
        // The balance before the check-in is the base for later sums. From 0 coins, the check-in
        // returns 10 and the claim returns 60.
        long coins = me.coin;
        assertEquals(coins + 10, new JSONObject(app.page("/user/check_in")).getJSONObject("data").getLong("coin"));
        // Repeating the check-in is refused with code 400, and no data is read.
        assertEquals(400, new JSONObject(app.page("/user/check_in")).getInt("code"));
        // The check-in task is taken as the first entry of the task list.
        JSONObject checkInTask = new JSONObject(app.page("/user/get_task_list")).getJSONObject("data")
                .getJSONArray("tasks").getJSONObject(0);
        assertTrue(checkInTask.getBoolean("done"));

        app.step("back");
        app.step("click:tab_mine");
        app.step("click:iv_glory");
        assertTrue(app.current() instanceof GloryActivity);
        JSONObject homeState = new JSONObject(app.page("/user/home_state")).getJSONObject("data");
        // bean_checkin reads 1 because of the check-in done above.
        assertEquals(1, homeState.getInt("bean_checkin"));
        assertTrue("a level of the battle pass to claim", homeState.getJSONObject("red_point").getBoolean("battle_pass"));
        assertTrue("the page's claim is enabled", new JSONObject(app.page("getBattlePass")).getBoolean("battle_pass"));
        assertEquals(coins + 10 + 50, new JSONObject(app.page("/user/claim_battle_pass")).getJSONObject("data").getLong("coin"));
        // The page clears its red point through the bridge, so getBattlePass then reports false.
        app.page("updateBattlePass={\"battle_pass\":false}");
        assertFalse(new JSONObject(app.page("getBattlePass")).getBoolean("battle_pass"));

        // Precondition: the new account still needs the guide, otherwise the dialog below would
        // not show.
        assertTrue(UserInfoProvider.getInstance().getUserInfo().need_guide);
        // The room hall is opened by intent rather than through navigation.
        app.open(new Intent(RuntimeEnvironment.getApplication(), RoomHallActivity.class));
        app.step("click:iv_create_room");
        app.step("click:tv_confirm");
        assertTrue(ShadowDialog.getLatestDialog() instanceof NewbieGuide2Dialog);
        app.step("click:tv_cancel");
        // Dismissing the guide for good sets need_guide false, which is awaited because it changes
        // after the click.
        assertTrue(app.settleUntil(() -> !UserInfoProvider.getInstance().getUserInfo().need_guide, 10000));
    }
}
