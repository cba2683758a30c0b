package com.talvavia.werewolfkill.widget.magic_emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.stubserver.StubServers;
import com.talvavia.werewolfkill.stubserver.StubState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * In the user's own voice room, a guest on the first seat: from the guest's player card the user
 * sends a magic emoji of the config, which costs its coins and is shown to the room on that seat.
 */
@RunWith(RobolectricTestRunner.class)
public class MagicEmojiDialogTest {

    @Test
    public void magicEmojiIsPaidAndShownToTheRoom() {
        StubServers servers = TestServers.get();
        AppDriver app = new AppDriver(System.out);
        app.launchAndLogIn("13800000061");
        StubState.User me = servers.state().userOfPhone("13800000061");
        app.steps("click:icon_close click:tab_leisure click:img_create_voice_room type:roomName=Den click:layoutCover click:confirm_button pick click:tv_confirm wait:3000");
        SecondPerson guest = SecondPerson.of("13800000062");
        guest.command(4003, "{\"rid\":" + me.rid + "}");
        guest.command(4007, "{\"seat\":1}");
        app.settle(1000);
        long coins = me.coin;
        SecondPerson.drainAll();

        app.step("click:view_for_click#1");
        app.step("click:tv_user_flirt");
        // the panel lies on its own background over the lower part of the room
        View panel = (View) app.find("view_pager").getParent();
        assertNotNull(panel.getBackground());
        assertTrue(panel.getHeight() < app.current().getWindow().getDecorView().getHeight() / 2);
        app.step("click:Rose");
        app.settle(500);
        assertEquals(coins - 10, me.coin);
        assertTrue(SecondPerson.drainAll().stream().anyMatch(line -> line.startsWith("[13800000062] < 2027 err 0 {\"seat\":1,\"to_uid\":"
                + guest.uid + ",") && line.contains("\"from_uid\":" + me.uid + ",") && line.contains("\"magic_emoji_id\":1,")));
    }
}
