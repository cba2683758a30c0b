package com.talvavia.werewolfkill.view.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * The rank button of the home tab opens the rank screen, whose tab strip (MagicIndicator's
 * CommonNavigator) follows its pager: tapping a title turns the pager to that page, and turning
 * the pager marks that page's title in the selected colour and the others in the normal one. Each
 * board ranks users by its value in its period, highest first: the popular list by the charm of the
 * gifts received today (from a chat or in a voice room), the rich list by the charm of those given,
 * the coin board by the coins given this week (yesterday's board has none of today's gifts).
 */
@RunWith(RobolectricTestRunner.class)
public class RankNewActivityTest {

    @Test
    public void tabStripAndPagerFollowEachOther() {
        TestServers.signIn("13800000021");
        SecondPerson giver = SecondPerson.of("13800000022");
        SecondPerson star = SecondPerson.of("13800000023");
        SecondPerson last = SecondPerson.of("13800000024");
        // a sports car (100 coins, 120 charm), then a cake (10 coins, 10 charm) in the star's voice room
        giver.command(1032, "{\"to_uid\":" + star.uid + ",\"gift_id\":3,\"num\":1}");
        star.command(4002, "{\"room_type\":1,\"name\":\"Den\"}");
        last.command(4003, "{\"rid\":" + TestServers.get().state().user(star.uid).rid + "}");
        star.command(4005, "{\"to_uid\":" + last.uid + ",\"gift_id\":2,\"num\":1,\"receiver_type\":0}");

        AppDriver app = new AppDriver(System.out);
        app.openMain();
        // the rank icon, or the popular star's avatar that the home screen shows in its place
        app.step(app.shows("imgRank") ? "click:imgRank" : "click:layout_popular_avatar");
        app.settle(1000);
        app.print();
        assertTrue(app.current() instanceof RankNewActivity);
        ViewPager pager = (ViewPager) app.find("rank_vp");
        assertEquals(0, pager.getCurrentItem());
        assertSelected(app, R.string.popular_star, R.string.coin_rich);
        assertTrue(app.settleUntil(() -> "120".equals(text(app, "charmFirst")), 10000));
        assertEquals(TestServers.get().state().user(star.uid).nickname, text(app, "nicknameFirst"));
        assertEquals("10", text(app, "charmSecondary"));
        app.step("click:" + app.current().getString(R.string.rich_list));
        assertTrue(app.settleUntil(() -> "120".equals(shownText(app, "charmFirst")), 10000));
        assertEquals(TestServers.get().state().user(giver.uid).nickname, shownText(app, "nicknameFirst"));

        app.step("click:" + app.current().getString(R.string.coin_rich));
        app.settle(1000);
        assertEquals(2, pager.getCurrentItem());
        assertSelected(app, R.string.coin_rich, R.string.popular_star);
        // this week the giver gave 100 coins, the star 10
        assertTrue(app.settleUntil(() -> "100".equals(shownText(app, "coin_first")), 10000));
        assertEquals("10", shownText(app, "coin_secondary"));
        app.step("click:" + app.current().getString(R.string.rank_tab_yesterday));
        assertTrue(app.settleUntil(() -> "0".equals(shownText(app, "coin_first")), 10000));

        // the fifth title, the couple board (the strip, under the back button, holds all five titles)
        app.step("click:" + app.current().getString(R.string.record_sweet));
        app.settle(1000);
        assertEquals(4, pager.getCurrentItem());
        assertSelected(app, R.string.record_sweet, R.string.coin_rich);
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** The text of the view with this id on the screen (a pager keeps the pages beside it too). */
    private static String shownText(AppDriver app, String id) {
        for (int i = 0; app.shows(id + "#" + i); i++) {
            TextView view = (TextView) app.find(id + "#" + i);
            if (view.getGlobalVisibleRect(new Rect())) {
                return view.getText().toString();
            }
        }
        return null;
    }

    private static void assertSelected(AppDriver app, int selected, int other) {
        ColorTransitionPagerTitleView on = (ColorTransitionPagerTitleView) app.find(app.current().getString(selected));
        ColorTransitionPagerTitleView off = (ColorTransitionPagerTitleView) app.find(app.current().getString(other));
        assertEquals(on.getSelectedColor(), on.getCurrentTextColor());
        assertEquals(off.getNormalColor(), off.getCurrentTextColor());
    }
}
