package com.talvavia.werewolfkill.view.mentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.stubserver.StubState;
import com.talvavia.werewolfkill.view.mentor.dialog.MasterTakeDialog;
import com.talvavia.werewolfkill.view.rmdMaster.RMDMasterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Mentors from the social tab: a user without a master finds one among the recommended masters,
 * with the master's declaration, and asks with a gift; once that person accepts, the master shows
 * on the user's page. The gifts between the two raise the mentorship's value until the user may
 * leave the school, which gives the master prestige. Another person's request to become the user's apprentice shows when the
 * page opens, and accepting it makes them master and apprentice on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterActivityTest {

    @Test
    public void askedMasterAcceptsAndAnApprenticeIsAccepted() {
        StubState.User me = TestServers.signIn("13800000071");
        SecondPerson master = SecondPerson.of("13800000072");
        master.post("/mentor/set_declaration", "type=1&declaration=Patient");
        AppDriver app = new AppDriver(System.out);
        app.openMain();
        app.step("click:tab_social");
        app.step("click:img_mentoring");
        // the page shows once the user's mentorships are loaded
        assertTrue(app.settleUntil(() -> app.current() instanceof MasterActivity && app.shows("tvTakeMaster"), 10000));
        TextView title = (TextView) app.find("tv_center");
        assertEquals(app.current().getString(R.string.master_title), title.getText().toString());
        assertTrue("the title has room in its bar", title.getWidth() > 0);

        app.step("click:tvTakeMaster");
        assertTrue(app.settleUntil(() -> app.current() instanceof RMDMasterActivity, 10000));
        assertEquals(TestServers.get().state().user(master.uid).nickname, ((TextView) app.find("tv_nickname")).getText().toString());
        app.find("Patient");
        app.step("click:tv_btn");
        assertTrue(ShadowDialog.getLatestDialog() instanceof MasterTakeDialog);
        app.step("click:layout_gift");
        assertTrue(app.settleUntil(() -> app.shows("Cake"), 10000));
        app.step("click:Cake");
        app.step("click:img_send_btn");
        long coins = me.coin;
        app.step("click:tv_sendNow");
        assertTrue("the request's gift is paid", app.settleUntil(() -> me.coin == coins - 10, 10000));
        master.post("/mentor/deal_mentorship", "target_uid=" + me.uid + "&mentor_type=1&deal_type=1");
        app.step("back");
        assertTrue(app.settleUntil(() -> app.current() instanceof MasterActivity && app.shows("tvName"), 10000));
        assertEquals(TestServers.get().state().user(master.uid).nickname, ((TextView) app.find("tvName")).getText().toString());
        assertEquals("the request's cake", "10", ((TextView) app.find("tvMentorValue")).getText().toString());

        // ten sports cars from the master: 1200 charm more
        master.command(1032, "{\"to_uid\":" + me.uid + ",\"gift_id\":3,\"num\":10}");
        app.step("back");
        app.step("click:img_mentoring");
        assertTrue(app.settleUntil(() -> app.shows("tvApplyMaster"), 10000));
        assertEquals("1210", ((TextView) app.find("tvMentorValue")).getText().toString());
        app.step("click:tvApplyMaster");
        app.step("click:tv_confirm");
        String left = app.current().getString(R.string.mentor_quit_success);
        assertTrue(app.settleUntil(() -> left.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(100, master.post("/mentor/get_mentorship", "target_uid=" + master.uid + "&mentorship_type=2")
                .getAsJsonObject("data").getAsJsonObject("data").get("master_prestige").getAsInt());

        SecondPerson apprentice = SecondPerson.of("13800000073");
        apprentice.post("/mentor/add_mentorship", "target_uid=" + me.uid + "&mentor_type=1&gift_id=0&gift_num=0&word=hi");
        app.step("back");
        app.step("click:img_mentoring");
        assertTrue(app.settleUntil(() -> app.shows("tv_msg"), 10000));
        assertEquals(TestServers.get().state().user(apprentice.uid).nickname, ((TextView) app.find("tv_msg")).getText().toString());
        app.step("click:tv_agree");
        assertTrue(app.settleUntil(() -> !(ShadowDialog.getLatestDialog().isShowing()), 10000));
        JsonObject ship = apprentice.post("/mentor/get_mentorship", "target_uid=" + apprentice.uid + "&mentorship_type=1")
                .getAsJsonObject("data").getAsJsonObject("data");
        assertEquals(me.uid, ship.getAsJsonObject("current_master").get("master").getAsLong());
    }
}
