package com.talvavia.werewolfkill.view.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * board ranks users by its value, highest first: the charm board by the charm of the gifts received,
 * the coin board by the coins held.
 */
@RunWith(RobolectricTestRunner.class)
public class RankNewActivityTest {

    @Test
    public void tabStripAndPagerFollowEachOther() {
        TestServers.signIn("13800000021");
        SecondPerson giver = SecondPerson.of("13800000022");
        SecondPerson star = SecondPerson.of("13800000023");
        SecondPerson last = SecondPerson.of("13800000024");
        // a sports car (100 coins, 120 charm), then a cake (10 coins, 10 charm)
        giver.command(1032, "{\"to_uid\":" + star.uid + ",\"gift_id\":3,\"num\":1}");
        star.command(1032, "{\"to_uid\":" + last.uid + ",\"gift_id\":2,\"num\":1}");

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

        app.step("click:" + app.current().getString(R.string.coin_rich));
        app.settle(1000);
        assertEquals(2, pager.getCurrentItem());
        assertSelected(app, R.string.coin_rich, R.string.popular_star);
        // the star (990 coins) signed up before the last (1000) but stands below them; the giver (900) is fourth
        assertTrue(app.settleUntil(() -> "990".equals(text(app, "coin_third")), 10000));
        assertEquals("1000", text(app, "coin_secondary"));

        // the fifth title, the couple board, lies beyond the screen's edge: the strip scrolls it into view
        app.step("click:" + app.current().getString(R.string.record_sweet));
        app.settle(1000);
        assertEquals(4, pager.getCurrentItem());
        assertSelected(app, R.string.record_sweet, R.string.coin_rich);
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    private static void assertSelected(AppDriver app, int selected, int other) {
        ColorTransitionPagerTitleView on = (ColorTransitionPagerTitleView) app.find(app.current().getString(selected));
        ColorTransitionPagerTitleView off = (ColorTransitionPagerTitleView) app.find(app.current().getString(other));
        assertEquals(on.getSelectedColor(), on.getCurrentTextColor());
        assertEquals(off.getNormalColor(), off.getCurrentTextColor());
    }
}
