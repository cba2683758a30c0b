/*
 * Each test seeds the stub server's state first: the signed-in user, a second user and broadcasts.
 * It then opens the main screen, so the list loads what was seeded. The app is driven through
 * AppDriver step strings, and the test checks two things: the visible row text, and the stub
 * records that the server changes, which are the user's coins and the order of the broadcast list.
 */
package com.talvavia.werewolfkill.view.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.stubserver.StubState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The world broadcasts from the home tab: an empty broadcast can't be published, a written one takes
 * the broadcast card and leads the list until the user deletes it from its row's menu; the user's
 * older broadcast, boosted with coins from My broadcasts, then heads the list.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastListActivityTest {

    @Test
    public void emptyIsRefusedPublishedOneIsDeletedAndBoostedOneLeads() {
        StubState.User me = TestServers.signIn("13800000081");
        StubState state = TestServers.get().state();
        // The seeded broadcast is kept so its id can be matched after the boost moves it to the
        // front.
        StubState.Broadcast mine = state.addBroadcast(me.uid, 1, "First", 0, 0, 0);
        StubState.User other = state.userOfPhone("13800000082", new boolean[1]);
        // Seeded after the user's own, "Hi" is the row the list shows first when it opens.
        state.addBroadcast(other.uid, 1, "Hi", 0, 0, 0);
        AppDriver app = new AppDriver(System.out);
        app.openMain();
        app.step("click:layoutBroadcast");
        assertTrue(app.settleUntil(() -> app.current() instanceof BroadcastListActivity, 10000));
        assertEquals("Hi", content(app));

        app.step("click:broadcast_head_layout/publishBtn");
        assertTrue(app.current() instanceof PublishBroadcastActivity);
        // Input of only spaces must leave the publish button disabled.
        app.step("type:broadcastInput=   ");
        assertFalse(app.find("btnPublish").isEnabled());
        app.step("type:broadcastInput=Hello");
        app.step("click:btnPublish");
        assertTrue(app.settleUntil(() -> app.current() instanceof BroadcastListActivity, 10000));
        assertEquals("Hello", content(app));
        app.step("click:btn_more");
        // The menu entry is found by its displayed text, so the string resource is used rather
        // than a view id.
        app.step("click:" + app.current().getString(R.string.broadcast_delete));
        app.step("click:tv_confirm");
        String deleted = app.current().getString(R.string.broadcast_deleted);
        // Deletion finishes asynchronously, so the test polls for the toast for up to 10 s before
        // checking that "Hi" leads again.
        assertTrue(app.settleUntil(() -> deleted.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("Hi", content(app));

        // the card went on the broadcast: the boost is paid in coins
        app.step("click:mine_broadcast_btn");
        assertTrue(app.settleUntil(() -> app.current() instanceof MyBroadcastActivity, 10000));
        assertEquals("First", content(app));
        // The value is read before boosting, because the test then polls the same stub record the
        // server updates.
        long coins = me.coin;
        app.step("click:btn_top");
        app.step("click:confirm_button");
        // A boost costs 200 coins; for example, 1000 coins drop to 800.
        assertTrue(app.settleUntil(() -> me.coin == coins - 200, 10000));
        // After the boost, the stub's list starts with the user's older broadcast.
        assertEquals(mine.id, state.broadcasts(0).get(0).id);
    }

    @Test
    public void familyAndExpressBroadcastsAreListed() {
        StubState.User me = TestServers.signIn("13800000083");
        StubState state = TestServers.get().state();
        state.addBroadcast(me.uid, 3, "Family", 0, 0, 0);
        state.addBroadcast(me.uid, 4, "Express", 0, 0, me.uid);
        AppDriver app = new AppDriver(System.out);
        app.openMain();
        app.step("click:layoutBroadcast");
        assertTrue(app.settleUntil(() -> app.current() instanceof BroadcastListActivity, 10000));
        // Of the two seeded broadcasts, the express one is the row the list shows first.
        assertEquals("Express", content(app));
    }

    /**
     * Reads the text of the content view the driver finds, which the assertions treat as the row
     * that leads the list.
     */
    private static String content(AppDriver app) {
        return ((TextView) app.find("content")).getText().toString();
    }
}
