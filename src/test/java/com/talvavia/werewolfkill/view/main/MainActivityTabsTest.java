package com.talvavia.werewolfkill.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.provider.SidProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.view.main.home.HomeFragment;
import com.talvavia.werewolfkill.view.main.leisure.LeisureFragment;
import com.talvavia.werewolfkill.view.main.mine.MineFragment;
import com.talvavia.werewolfkill.view.main.social.SocialFragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Opens the main screen with a signed-in user, as StartActivity leaves it after a login (sid and
 * user info in their providers), and taps the four bottom tabs in turn: each tap must put that
 * tab's fragment into the container and leave it shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {

    @Test
    public void everyTabShowsItsFragment() {
        MainActivity activity = openSignedIn();

        int[] tabIds = {R.id.tab_game, R.id.tab_leisure, R.id.tab_social, R.id.tab_mine};
        Class<?>[] fragments = {HomeFragment.class, LeisureFragment.class, SocialFragment.class, MineFragment.class};
        for (int i = 0; i < tabIds.length; i++) {
            View tab = activity.findViewById(tabIds[i]);
            assertNotNull("tab " + i + " is on screen", tab);
            tab.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Fragment tabFragment = activity.getSupportFragmentManager().findFragmentByTag(fragments[i].getSimpleName());
            assertNotNull(fragments[i].getSimpleName() + " is added", tabFragment);
            assertEquals(fragments[i], tabFragment.getClass());
            assertTrue(fragments[i].getSimpleName() + " is shown", tabFragment.isVisible());
            assertTrue("tab " + i + " is marked selected", ((ViewGroup) tab).getChildAt(0).isSelected());
        }
    }

    /**
     * On the leisure tab, a tap on another tab title selects its page: once the titles' move is
     * over, the selected title is scaled up to 1.2 and every other title is back at 1.0.
     */
    @Test
    public void leisureTitleTapScalesOnlyTheSelectedTitle() {
        MainActivity activity = openSignedIn();

        // open the leisure tab; it starts on Recommended
        activity.findViewById(R.id.tab_leisure).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View leisure = activity.getSupportFragmentManager().findFragmentByTag("LeisureFragment").getView();

        // tap the Friends title and let the titles' move finish
        ArrayList<View> friends = new ArrayList<>();
        leisure.findViewsWithText(friends, "Friends", View.FIND_VIEWS_WITH_TEXT);
        assertEquals("one Friends title", 1, friends.size());
        friends.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the Friends title is at its largest, every other title at its normal size
        ViewGroup titles = (ViewGroup) friends.get(0).getParent();
        for (int i = 0; i < titles.getChildCount(); i++) {
            ColorTransitionPagerTitleView title = (ColorTransitionPagerTitleView) titles.getChildAt(i);
            float expected = title == friends.get(0) ? 1.2f : 1f;
            assertEquals("scale of the " + title.getText() + " title", expected, title.getScaleX(), 0.001f);
        }
    }

    /** The main screen as a login leaves it: sid and user info in their providers. */
    private static MainActivity openSignedIn() {
        UserInfoDTO dto = new UserInfoDTO();
        dto.user_info = new UserInfo();
        dto.user_info.uid = 100001L;
        dto.user_info.nickname = "Tester";
        SidProvider.getInstance().set("test-sid");
        UserInfoProvider.getInstance().set(dto);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
