package com.talvavia.werewolfkill.view.giftrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.stubserver.StubState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A gift another person sends the user from outside any room is paid from their coins and shows in
 * the user's gift records: the gift wall counts it, the received list holds it and the care rank
 * puts the sender first with the charm the gift gave.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftRecordActivityTest {

    @Test
    public void aReceivedGiftShowsOnTheWallTheListAndTheCareRank() {
        SecondPerson friend = SecondPerson.of("13800000042");
        StubState.User me = TestServers.signIn("13800000041");
        friend.command(1032, "{\"to_uid\":" + me.uid + ",\"gift_id\":3,\"num\":2,\"send_type\":1,\"receiver_type\":1}");
        assertEquals(800, TestServers.get().state().user(friend.uid).coin);

        AppDriver app = new AppDriver(System.out);
        app.openMain();
        app.step("click:tab_mine");
        app.step("click:layout_care_rank");
        app.settle(2500);
        assertTrue(app.current() instanceof GiftRecordActivity);
        assertEquals("用户0042", ((TextView) app.find("rank_first/nickname")).getText().toString());
        assertEquals(app.current().getString(R.string.real_charm, 240), ((TextView) app.find("rank_first/charm")).getText().toString());
        RecyclerView wall = (RecyclerView) app.find("recycler_view#0");
        RecyclerView received = (RecyclerView) app.find("recycler_view#1");
        RecyclerView sent = (RecyclerView) app.find("recycler_view#2");
        assertEquals(1, wall.getAdapter().getItemCount());
        assertEquals(1, received.getAdapter().getItemCount());
        assertEquals(0, sent.getAdapter().getItemCount());
        // the sent list's title, beyond the strip's edge, opens it
        app.step("click:" + app.current().getString(R.string.latest_send_gift));
        assertEquals(2, ((ViewPager2) app.find("viewPager2")).getCurrentItem());
    }
}
