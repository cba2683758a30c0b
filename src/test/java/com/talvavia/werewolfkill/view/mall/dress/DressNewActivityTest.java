/*
 * A single Robolectric test drives the app's screens through AppDriver against the stub servers.
 * It checks each purchase in up to three places: the stub state's user record (me.coin), the views
 * on screen, and the personal page that a second account fetches. Each check comes after a settle
 * or settleUntil, so the server's reply to a purchase has landed before it is read.
 */
package com.talvavia.werewolfkill.view.mall.dress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.network.errorhandler.CoinMissErrorHandler;
import com.talvavia.werewolfkill.stubserver.StubState;
import com.talvavia.werewolfkill.view.mall.recharge.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The mall's avatar frames: one is bought for 7 days with coins and owned; a ring and a chat bubble
 * are bought, and the ring shows in the bag; a frame the coins don't reach is refused with the coin-shortage
 * dialog, which leads to recharge.
 */
@RunWith(RobolectricTestRunner.class)
public class DressNewActivityTest {

    @Test
    public void buyAFrameWithCoinsAndGetTheShortageDialogWhenTheyRunOut() {
        SecondPerson viewer = SecondPerson.of("13800000062");
        StubState.User me = TestServers.signIn("13800000061");
        AppDriver app = new AppDriver(System.out);
        app.openMain();
        app.step("click:tab_mine");
        app.step("click:layout_dress");
        app.settle(2500);
        app.step("click:" + app.current().getString(R.string.text_avatar_shop));
        app.step("click:Gold_frame");
        app.step("click:layout_buy");
        app.step("click:tv_confirm");
        app.settle(1500);
        // The frame's price has been taken from the account's coins on the stub server, and the
        // next line checks that the screen shows the same balance.
        assertEquals(900, me.coin);
        assertEquals("900", ((TextView) app.find("coin_count")).getText().toString());
        // Read as another account, the page's avatar_list maps the frame id to its expiry in epoch
        // seconds.
        JsonObject info = viewer.post("/user/personal_page", "target_uid=" + me.uid).getAsJsonObject("data").getAsJsonObject("user_info");
        long until = info.getAsJsonObject("avatar_list").get("9001").getAsLong();
        // Expiry minus now should be 7 × 86400 = 604800 seconds, with 60 seconds of slack for the
        // test's own run time.
        assertEquals(7 * 86400, until - System.currentTimeMillis() / 1000, 60);

        app.step("click:" + app.current().getString(R.string.text_ring_shop));
        app.steps("click:Silver_ring click:layout_buy click:tv_confirm");
        app.step("click:" + app.current().getString(R.string.text_bubble_shop));
        app.steps("click:Cloud_bubble click:layout_buy click:tv_confirm");
        // The two purchases are only clicked, not settled, so this poll waits for both to be paid:
        // 900 − 99 − 30 = 771.
        assertTrue("the ring (99) and the bubble for 7 days (30) are paid", app.settleUntil(() -> me.coin == 771, 10000));
        app.steps("back click:layout_mine_bag");
        assertTrue("the ring is in the bag", app.settleUntil(() -> app.shows("Silver_ring"), 10000));
        // The test goes back through the mine tab to the dress screen and waits before its shop is
        // opened.
        app.steps("back click:layout_dress wait:2500");
        app.step("click:" + app.current().getString(R.string.text_avatar_shop));
        app.step("click:Dragon_frame");
        app.step("click:layout_buy");
        app.step("click:tv_confirm");
        app.settle(1500);
        // An unchanged 771 shows that the refused frame charged nothing.
        assertEquals(771, me.coin);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CoinMissErrorHandler.CoinMissDialog);
        assertTrue(app.shows(app.current().getString(R.string.coin_miss_recharge_tip)));
        app.step("click:recharge_btn");
        app.settle(1500);
        assertTrue(app.current() instanceof RechargeActivity);
    }
}
