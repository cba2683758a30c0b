/*
 * Runs the family creation and join flow end to end: the user signs in, opens the main screen and
 * then the recommend page, creates a family with a picked avatar, and lands on its own family
 * page. A SecondPerson then applies by a direct server call, and the user approves the application
 * from the member tab. Server state is checked through personal_page replies made as the applicant
 * and through the StubGroups part of the shared state, read under that state's lock.
 */
package com.talvavia.werewolfkill.view.family.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.stubserver.StubGroups;
import com.talvavia.werewolfkill.stubserver.StubState;
import com.talvavia.werewolfkill.view.family.mine.FamilyMineActivity;
import com.talvavia.werewolfkill.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A level-2 user creates a family with an avatar (an empty name refused by the dialog), paying its
 * coins; another person applies, and the owner's member tab accepts them into the family and its
 * chat group.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyRecommendActivityTest {

    @Test
    public void createFamilyThenAcceptAnApplicant() {
        SecondPerson applicant = SecondPerson.of("13800000052");
        StubState.User me = TestServers.signIn("13800000051");
        AppDriver app = new AppDriver(System.out);
        app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        app.settle(1500);
        app.open(new Intent(RuntimeEnvironment.getApplication(), FamilyRecommendActivity.class));
        app.settle(1500);
        app.step("click:img_create");
        app.step("click:img_avatar");
        // The avatar choice passes a confirm dialog, a permission grant and an image pick, in that
        // order, before the name field is used.
        app.step("click:confirm_button");
        app.step("allow");
        app.step("pick");
        // The empty name is typed on purpose: the dialog must refuse it with a toast and stay open
        // for the second try below.
        app.step("type:edt_name=");
        app.step("click:img_create_family");
        assertEquals(app.current().getString(R.string.create_family_no_name), ShadowToast.getTextOfLatestToast());
        app.step("type:edt_name=Wolves");
        app.step("click:img_create_family");
        app.settle(3000);
        assertTrue(app.current() instanceof FamilyMineActivity);
        assertEquals("Wolves", ((TextView) app.find("tvFamilyName")).getText().toString());
        // the page's guide over it closes on a tap
        app.step("click:img_gift_tip");
        assertFalse(app.shows("img_gift_tip"));
        // Checked on the user object returned by signIn, after the creation has charged for the
        // family.
        assertEquals(940, me.coin);
        // the award tab's daily Sign in lies below the chests: the page scrolls to it
        app.step("click:family_task_btn");
        // The sign-in reward reaches the server only after the page scrolls and taps, so it is
        // polled for up to 10 seconds; the same 10 is the family coin figure checked on the
        // reopened page.
        assertTrue(app.settleUntil(() -> signInCoin(me.uid) == 10, 10000));
        // The fid comes from the user's personal page as the applicant sees it, so no id has to be
        // read from the UI.
        long fid = familyOf(applicant, me.uid).get("fid").getAsLong();

        JsonObject applied = applicant.post("/family/join", "fid=" + fid);
        assertEquals(200, applied.get("code").getAsInt());
        // Right after applying, the applicant's fid is still 0: joining waits for the owner's
        // approval.
        assertEquals(0, familyOf(applicant, applicant.uid).get("fid").getAsLong());
        app.open(new Intent(RuntimeEnvironment.getApplication(), FamilyMineActivity.class));
        app.settle(2500);
        assertEquals("用户0052", ((TextView) app.find("tvName")).getText().toString());
        // the reopened page shows the family's coins with the sign-in's 10
        assertEquals("10", ((TextView) app.find("tv_family_coin")).getText().toString());
        app.step("click:" + app.current().getString(R.string.family_mine_tab_member));
        app.step("click:imgAgree");
        app.settle(1500);
        assertEquals(fid, familyOf(applicant, applicant.uid).get("fid").getAsLong());
        // Two of 50 members now: the owner plus the accepted applicant.
        assertEquals("2/50", ((TextView) app.find("tvNumber")).getText().toString());
        // The shared state is locked while StubGroups is fetched or created and read, the same way
        // signInCoin reads it.
        synchronized (TestServers.get().state()) {
            StubGroups groups = TestServers.get().state().part(StubGroups.class, StubGroups::new);
            assertEquals(StubGroups.TYPE_FAMILY, groups.groupsOf(applicant.uid).get(0).type);
        }
    }

    /**
     * Looks only at the first group listed for the uid, which here is the family just created.
     */
    private static long signInCoin(long uid) {
        synchronized (TestServers.get().state()) {
            return TestServers.get().state().part(StubGroups.class, StubGroups::new).groupsOf(uid).get(0).signInCoin;
        }
    }

    /**
     * Asks the server for uid's personal page as asker and returns its family_info object; a user
     * in no family comes back with fid 0, as the applicant check shows.
     */
    private static JsonObject familyOf(SecondPerson asker, long uid) {
        return asker.post("/user/personal_page", "target_uid=" + uid).getAsJsonObject("data").getAsJsonObject("family_info");
    }
}
