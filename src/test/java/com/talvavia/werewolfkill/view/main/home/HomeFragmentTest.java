package com.talvavia.werewolfkill.view.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.common.webview.WebViewActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.main.MainActivity;
import com.talvavia.werewolfkill.view.main.game.dialog.GiftBagDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home tab of the main screen, as a user sees it after a phone login: the newbie pop-up with its
 * picture and button, another player's room in the recommended rows, the broadcast bar showing what
 * another player broadcast, the new account's gift bag, and searching a room by its number.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void broadcastBarGiftBagAndRoomSearch() {
        SecondPerson.of("13700000031").post("/user/send_broadcast", "broadcast_type=1&content=WhoPlaysTonight");
        SecondPerson.of("13700000031").command(1002, "{\"game_type\":1,\"name\":\"WolfDen\"}");
        AppDriver app = new AppDriver(System.out);
        app.launchAndLogIn("13800000031");
        assertTrue(app.current() instanceof MainActivity);
        app.print();

        // the newbie pop-up's button has its size on screen before its picture loads
        View go = app.find("btn_img_iv");
        int[] at = new int[2];
        go.getLocationOnScreen(at);
        assertTrue(go.getWidth() > 0 && go.getHeight() > 0 && at[1] >= 0);
        // the newbie task dialog greets the new account with its picture and button from the picture
        // hosts; the button opens the newbie tasks
        assertTrue(app.settleUntil(() -> ((ImageView) app.find("btn_img_iv")).getDrawable() instanceof BitmapDrawable, 5000));
        assertTrue(((ImageView) app.find("img")).getDrawable() instanceof BitmapDrawable);
        app.step("click:btn_img_iv");
        assertTrue(app.current() instanceof WebViewActivity);
        app.step("back");

        // the other player's room is listed with its cover in a row, its name on screen
        app.step("scroll:weplay_fragment_rv=3");
        View name = app.find("WolfDen");
        name.getLocationOnScreen(at);
        assertTrue(at[1] + name.getHeight() <= name.getRootView().getHeight());
        assertTrue(app.find("ivCover").getHeight() < name.getRootView().getHeight() / 4);

        // the broadcast bar shows the other player's broadcast
        assertTrue(app.find("WhoPlaysTonight").getParent().getParent() instanceof ViewFlipper);

        // a new account's gift bag: its countdown, and a tap opens the bag
        assertEquals(View.VISIBLE, app.find("tvGiftBag").getVisibility());
        app.step("click:iv_gift_bag");
        app.settle(500);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GiftBagDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("23", ((TextView) app.find("tvHour")).getText().toString());
        app.step("back");

        // searching a room by number: none typed, one that doesn't exist, the other player's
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
}
