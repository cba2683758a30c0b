package com.talvavia.werewolfkill.view.torvino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.view.roomhall.RoomHallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The blood tower hall's tabs list that hall's rooms: Recommended the rooms not begun
 * first, a mode's tab the rooms of that mode. Then in the user's own room the storyteller writes
 * a notice, and it shows in the room's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class BloodTowerHallTest {

    private AppDriver app;

    @Test
    public void hallTabsListRoomsAndNoticeShows() {
        TestServers.get();
        app = new AppDriver(System.out);
        app.launchAndLogIn("13800000001");
        // a storyteller's 残月高悬 room in a game, another's 教派紫罗兰 room waiting
        app.steps("click:icon_close person:13700000009 cmd:13700000009:1002={\"game_type\":102,\"name\":\"TowerTwo\"}"
                + " cmd:13700000009:1007={} person:13700000008 cmd:13700000008:1002={\"game_type\":103,\"name\":\"TowerThree\"}");
        RoomHallActivity.startTorviNo(app.current());
        app.steps("wait:1500");
        // tabs: Recommended, All, 自定义模式, 残月高悬, 教派紫罗兰, ...
        assertEquals(List.of("TowerThree", "TowerTwo"), roomNames(0));
        assertEquals(List.of(), roomNames(2));
        assertEquals(List.of("TowerTwo"), roomNames(3));
        assertEquals(List.of("TowerThree"), roomNames(4));

        // the user's own 自定义模式 room: the storyteller's notice shows in the messages
        app.steps("click:iv_match_room click:自定义模式 wait:2500 click:hostOptionLayout click:noticeOption_btn"
                + " type:content_et=WelcomeToTheTower click:confirm_button wait:500");
        assertTrue(app.current() instanceof TorviNoRoomActivity);
        assertTrue(((TextView) app.find("tv_msg")).getText().toString().endsWith("WelcomeToTheTower"));
    }

    /** The room names the hall's page at that tab lists. */
    private List<String> roomNames(int tab) {
        ViewPager2 pager = (ViewPager2) app.find("viewPager2");
        View page = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(tab);
        List<String> names = new ArrayList<>();
        collectNames(page, names);
        return names;
    }

    private static void collectNames(View view, List<String> names) {
        if (view instanceof TextView && view.getId() != View.NO_ID
                && view.getResources().getResourceEntryName(view.getId()).equals("tvRoomName")) {
            names.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectNames(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }
}
