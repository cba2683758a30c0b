package com.talvavia.werewolfkill.view.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.main.MainActivity;
import com.talvavia.werewolfkill.view.main.game.dialog.GiftBagDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home tab of the main screen, as a signed-in user sees it after login: searching a room by its
 * number, the broadcast bar showing what another player broadcast, and the new account's gift bag.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static AppDriver openHome(String phone) {
        TestServers.signIn(phone);
        AppDriver app = new AppDriver(System.out);
        app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        app.settle(1500);
        return app;
    }

    @Test
    public void searchEntersAnotherPlayersRoomByItsNumber() {
        AppDriver app = openHome("13800000031");
        app.step("person:13700000031");
        app.step("cmd:13700000031:1002={\"game_type\":1,\"name\":\"WolfDen\"}");

        app.step("click:imv_serach");
        app.step("click:confirm_button");
        assertEquals(app.current().getString(R.string.room_id_empty_hint), ShadowToast.getTextOfLatestToast());

        app.step("click:imv_serach");
        app.step("type:content_et=99999");
        app.step("click:confirm_button");
        app.settle(500);
        assertTrue(app.current() instanceof MainActivity);

        app.step("click:imv_serach");
        app.step("type:content_et={rid:13700000031}");
        app.step("click:confirm_button");
        app.settle(2000);
        app.print();
        assertTrue(app.current() instanceof GameRoomActivity);
        String rid = String.valueOf(TestServers.get().state().userOfPhone("13700000031").rid);
        assertEquals(rid, ((TextView) app.find("tv_room_id")).getText().toString());
        assertEquals("WolfDen", ((TextView) app.find("tv_room_name")).getText().toString());
    }

    @Test
    public void broadcastBarShowsAnotherPlayersBroadcast() {
        SecondPerson.of("13700000032").post("/user/send_broadcast", "broadcast_type=1&content=WhoPlaysTonight");
        AppDriver app = openHome("13800000032");
        app.settle(2500);
        app.print();
        View shown = app.find("WhoPlaysTonight");
        assertTrue(shown.getParent().getParent() instanceof ViewFlipper);
    }

    @Test
    public void newAccountsGiftBagOpensWithItsCountdown() {
        AppDriver app = openHome("13800000033");
        assertEquals(View.VISIBLE, app.find("tvGiftBag").getVisibility());

        app.step("click:iv_gift_bag");
        app.settle(500);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GiftBagDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("23", ((TextView) app.find("tvHour")).getText().toString());
    }
}
