/*
 * Drives the family page through an AppDriver against the test servers, setting up server-side
 * state through a SecondPerson before the user under test signs in. One test has another person
 * create a family with approval off and devote 250 coins; the user then joins it from the
 * recommend list and claims two chests on the Rewards tab. The other test makes the user the owner
 * and counts the page's tabs after a reload from settings. Both read their results from views or
 * the latest dialog after fixed waits.
 */
package com.talvavia.werewolfkill.view.family.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.view.family.recommend.FamilyRecommendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A plain member of a family whose power opened two chests reaches the Members and Dress up tabs while the
 * Rewards tab's dot shows, and each chest claimed says what it gave (10, then 20 family coins).
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyMineActivityTest {

    @Test
    public void memberReachesTheTabsAndEachChestSaysWhatItGave() {
        SecondPerson owner = SecondPerson.of("13800000072");
        // The create reply's data.fid names the family for the approval and devote calls; a reply
        // without data fails here with a NullPointerException rather than an assertion.
        long fid = owner.post("/family/create", "name=Pack").getAsJsonObject("data").get("fid").getAsLong();
        // With approval off, the user's apply tap makes them a member at once, which is why the
        // flow ends on FamilyMineActivity.
        owner.post("/family/set_approval", "fid=" + fid + "&need_approval=0");
        owner.post("/family/devote_to_family", "coin=250");
        TestServers.signIn("13800000071");
        AppDriver app = new AppDriver(System.out);
        app.openMain();
        app.open(new Intent(RuntimeEnvironment.getApplication(), FamilyRecommendActivity.class));
        app.settle(1500);
        // Each wait gives a network reply time to land before the next tap; the last tap closes
        // the guide laid over the family page.
        app.steps("click:Pack wait:1000 click:imgApply wait:1500 click:img_know wait:1500 click:img_gift_tip");
        assertTrue(app.current() instanceof FamilyMineActivity);
        app.step("click:" + app.current().getString(R.string.family_mine_tab_member));
        app.step("click:" + app.current().getString(R.string.family_dress_tab));
        app.step("click:" + app.current().getString(R.string.family_award_tab));
        // The chests go in order: pandora_2 is tapped only after the first reward dialog is
        // confirmed, and each check reads the newest dialog.
        app.steps("click:pandora_1 wait:1500");
        assertEquals("You got 10 family coins", awardText());
        app.steps("click:tv_confirm click:pandora_2 wait:1500");
        assertEquals("You got 20 family coins", awardText());
    }

    @Test
    public void ownerKeepsOneSettingsTabWhenTheFamilyReloads() {
        // The same number creates the family and then signs in, so the user is its owner.
        SecondPerson.of("13800000073").post("/family/create", "name=Den");
        TestServers.signIn("13800000073");
        AppDriver app = new AppDriver(System.out);
        app.openMain();
        app.open(new Intent(RuntimeEnvironment.getApplication(), FamilyMineActivity.class));
        app.settle(2500);
        app.step("click:img_gift_tip");
        app.step("click:" + app.current().getString(R.string.family_setting));
        app.steps("click:layout_tag_1 wait:1500");
        // Reloading from settings must not add a second settings page, so the pager keeps its
        // count of 4.
        assertEquals(4, ((ViewPager2) app.find("view_pager2")).getAdapter().getItemCount());
    }

    /**
     * Reads the coin line of the most recently shown dialog; with no dialog shown, getLatestDialog
     * returns null and this throws.
     */
    private static String awardText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_coin)).getText().toString();
    }
}
