package com.talvavia.werewolfkill.view.lovers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.stubserver.StubState;
import com.talvavia.werewolfkill.view.mall.dress.DressNewActivity;
import com.talvavia.werewolfkill.view.rank.RankNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Lovers from the social tab: a single user sees their friend among the people around them, buys a
 * ring in the ring shop that the empty ring chooser leads to, and confesses with it; once the friend
 * accepts, the zone shows the couple, and the couple heads the couple rank.
 */
@RunWith(RobolectricTestRunner.class)
public class LoversActivityTest {

    @Test
    public void ringBoughtConfessedAndAcceptedMakesACoupleOnTheRank() {
        StubState.User me = TestServers.signIn("13800000091");
        SecondPerson lover = SecondPerson.of("13800000092");
        String loverName = TestServers.get().state().user(lover.uid).nickname;
        lover.post("/user/add_friend", "target_uid=" + me.uid);
        AppDriver app = new AppDriver(System.out);
        app.openMain();
        app.step("click:tab_social");
        app.step("click:img_lovers");
        assertTrue(app.settleUntil(() -> app.current() instanceof LoversActivity && app.shows("tv_name1"), 10000));
        app.step("scroll:lovers_recycler=1");
        assertEquals(loverName, ((TextView) app.find("tv_name")).getText().toString());

        app.step("click:tv_say_love");
        app.step("click:tv_confirm");
        assertTrue(app.settleUntil(() -> app.current() instanceof DressNewActivity && app.shows("dress_name"), 10000));
        long coins = me.coin;
        app.step("click:dress_name");
        assertTrue(app.settleUntil(() -> app.shows("layout_buy"), 10000));
        app.step("click:layout_buy");
        app.step("click:tv_confirm");
        assertTrue(app.settleUntil(() -> me.coin == coins - 99 && !ShadowDialog.getLatestDialog().isShowing(), 10000));
        app.step("back");
        // the bought ring reaches the page when it reloads the zone and the bag
        assertTrue(app.settleUntil(() -> app.current() instanceof LoversActivity, 10000));
        app.settle(1000);
        assertTrue(app.settleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));

        app.step("scroll:lovers_recycler=1");
        app.step("click:tv_say_love");
        assertTrue(app.settleUntil(() -> app.shows("tv_item"), 10000));
        app.step("click:tv_item");
        app.step("click:tv_confirm");
        String sent = app.current().getString(R.string.ring_send_success);
        assertTrue(app.settleUntil(() -> sent.equals(ShadowToast.getTextOfLatestToast()), 10000));
        long confessId = lover.post("/couple/get_cp_zone", "target_uid=" + lover.uid)
                .getAsJsonObject("data").getAsJsonObject("confessInfo").get("id").getAsLong();
        lover.post("/couple/deal_confess", "confess_id=" + confessId + "&type=1");
        app.step("back");
        app.step("click:img_lovers");
        assertTrue(app.settleUntil(() -> app.shows("tv_name2") && !ShadowDialog.getLatestDialog().isShowing(), 10000));
        assertEquals(loverName, ((TextView) app.find("tv_name2")).getText().toString());

        app.step("back");
        app.step("click:tab_game");
        // the rank icon, or the popular star's avatar that the home screen shows in its place
        app.step(app.shows("imgRank") ? "click:imgRank" : "click:layout_popular_avatar");
        assertTrue(app.settleUntil(() -> app.current() instanceof RankNewActivity, 10000));
        app.step("click:" + app.current().getString(R.string.record_sweet));
        assertTrue(app.settleUntil(() -> app.shows("nickname_first"), 10000));
        assertEquals(me.nickname, ((TextView) app.find("nickname_first")).getText().toString());
        assertEquals(loverName, ((TextView) app.find("cp_nickname_first")).getText().toString());
    }
}
