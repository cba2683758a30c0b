package com.talvavia.werewolfkill.view.guest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.TestServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From a fresh install, browsing as a guest: the home tab's broadcast bar shows another player's
 * broadcast, the leisure tab lists their voice room, and the room, the conversation tab and the
 * mine tab each lead to the guest login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestMainActivityTest {

    @Test
    public void guestSeesOthersBroadcastAndRoomAndEveryActionAsksToLogIn() {
        TestServers.get();
        AppDriver app = new AppDriver(System.out);
        app.step("person:13700000051");
        app.step("post:13700000051:/user/send_broadcast=broadcast_type=1&content=GuestsWelcome");
        app.step("cmd:13700000051:4002={\"room_type\":1,\"name\":\"PartyRoom\"}");

        app.launch();
        app.settle(500);
        app.step("click:btnAgree");
        app.settle(1000);
        app.step("click:guest_login_tv");
        app.settle(2500);
        app.print();
        assertTrue(app.current() instanceof GuestMainActivity);
        app.find("GuestsWelcome");
        // the tab bar lies within the screen and shows only its four tabs
        for (String tab : new String[]{"tab_game", "tab_leisure", "tab_social", "tab_mine"}) {
            View view = app.find(tab);
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            assertTrue(tab, at[0] >= 0 && at[0] + view.getWidth() <= view.getRootView().getWidth());
        }
        assertFalse(app.shows("coin_hint"));
        assertFalse(app.shows("social_unread"));

        app.step("click:tab_leisure");
        app.settle(1500);
        app.step("click:PartyRoom");
        assertTrue(app.current() instanceof GuestLoginActivity);
        app.step("back");

        for (String tab : new String[]{"tab_social", "tab_mine"}) {
            app.step("click:" + tab);
            app.step("click:guest_login_tv");
            assertTrue(tab, app.current() instanceof GuestLoginActivity);
            app.step("back");
            assertTrue(app.current() instanceof GuestMainActivity);
        }
    }
}
