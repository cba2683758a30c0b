package com.talvavia.werewolfkill.view.mall.bag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonObject;
import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.stubserver.StubMall;
import com.talvavia.werewolfkill.stubserver.StubState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The bag lists what the user owns: a frame they own (bought in the mall, DressNewActivityTest) is worn from it, the new account's
 * double-XP card is used (its 24 hours start, the card is gone) and its title is put on.
 */
@RunWith(RobolectricTestRunner.class)
public class BagActivityNewTest {

    @Test
    public void wearAFrameUseTheDoubleXpCardAndPutOnATitle() {
        SecondPerson viewer = SecondPerson.of("13800000072");
        StubState.User me = TestServers.signIn("13800000071");
        // the Gold frame for 7 days, as the mall sells it
        StubMall.of(TestServers.get().state()).grant(me, 1, 9001, 7);
        AppDriver app = new AppDriver(System.out);
        app.openMain();
        app.step("click:tab_mine");
        app.step("click:layout_mine_bag");
        app.settle(2500);

        app.step("click:Gold_frame");
        app.step("click:bottomBtn");
        app.settle(1000);
        app.step("click:" + app.current().getString(R.string.bag_tab_props));
        app.step("click:Double_XP_card");
        app.step("click:confirmBtn");
        app.settle(1000);
        app.step("click:" + app.current().getString(R.string.bag_tab_title));
        app.step("click:Newcomer");
        app.step("click:bottomBtn");
        app.settle(1000);

        JsonObject info = viewer.post("/user/personal_page", "target_uid=" + me.uid).getAsJsonObject("data").getAsJsonObject("user_info");
        assertEquals(9001, info.get("current_avatar").getAsInt());
        // a day of double XP, as the bag tells the user
        assertEquals(24 * 3600, info.get("double_xp_expire_time").getAsLong() - System.currentTimeMillis() / 1000, 60);
        assertTrue(!info.getAsJsonObject("prop_card").has("90003"));
        assertEquals(501, info.getAsJsonArray("current_title").get(0).getAsInt());
    }
}
