package com.talvavia.werewolfkill.view.torvino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * In a blood tower room the storyteller locks an empty seat (1052, 3041) and closes another
 * seat's mic (1051, 3040); the seats' sheets then offer to unlock the one and open the other's mic.
 * Turned and then left, the room leaves nothing watching its game.
 * In a room of 15 players a person sits on seat 14 and Start fills all 15 seats.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BloodTowerSeatTest {

    @Test
    public void storytellerLocksASeatAndClosesAMic() {
        TestServers.get();
        AppDriver app = new AppDriver(System.out);
        app.launchAndLogIn("13800000001");
        app.steps("click:icon_close scroll:weplay_fragment_rv=2 click:img_game#0 wait:1500 click:img_game#2 wait:1000"
                + " click:iv_match_room click:自定义模式 wait:2500");
        app.steps("click:user_3 click:Lock_seat wait:500 click:user_5 click:Close_mic wait:500 click:user_3");
        assertTrue(app.shows("Unlock seat"));
        app.steps("back click:user_5");
        assertTrue(app.shows("Open mic"));

        // the phone turns in the room, then the user leaves it: no screen of it still watches the game
        app.steps("back rotate wait:500 click:imgQuite click:tv_confirm wait:500");
        assertFalse(TorviNoRoomViewModel.getInstance().getGameInfoLiveData().hasObservers());

        // a room of 15 players: a second person sits on seat 14, Start fills the other seats
        app.steps("click:iv_create_room wait:1500 click:room_num_mode_15"
                + " type:create_room_name_input=Fifteen click:create_room_submit_btn wait:2500 person:13700000009"
                + " cmd:13700000009:1003={\"rid\":{rid:13800000001}} cmd:13700000009:1026={\"seat\":14}"
                + " wait:500 click:imgStartGame wait:1500");
        assertEquals("用户0009", ((TextView) app.find("user_14").findViewById(R.id.tv_nickname)).getText().toString());
        assertTrue(app.shows("15 players"));
    }
}
