package com.talvavia.werewolfkill.view.gameroom.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.stubserver.StubServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The owner of a werewolf room renames it in its settings and the header shows the
 * new name; the owner kicks the stand-in player of seat 6, a second person takes that seat, and once
 * kicked leaves the seats and the room.
 */
@RunWith(RobolectricTestRunner.class)
public class WerewolfRoomOwnerTest {

    @Test
    public void ownerRenamesTheRoomAndKicksAPlayer() {
        StubServers servers = TestServers.get();
        AppDriver app = new AppDriver(System.out);
        GameRoomActivity room = WerewolfGameTest.openRoom(app);
        app.steps("click:img_setting type:edtRoomName=WolfDen wait:2500 back");
        assertEquals("WolfDen", room.binding.layoutTop.tvRoomName.getText().toString());

        // seat 6 of a 6-player room is the right column's third seat (user9); its stand-in's card
        // shows a credit score of 0 with the lowest band's icon
        app.steps("click:user9/avatar_view wait:1000");
        assertEquals(app.current().getDrawable(R.drawable.lobby_icon_credit_middle).getConstantState(),
                ((ImageView) app.find("tv_credit_img")).getDrawable().getConstantState());
        app.step("back");
        String kickSeat6 = "click:user9/avatar_view wait:1000 click:tv_kick_out_room click:Kick_out_now wait:1000";
        SecondPerson person = SecondPerson.of("13700000009");
        person.command(1003, "{\"rid\":" + room.presenter.getRoomId() + "}");
        app.steps(kickSeat6);
        person.command(1026, "{\"seat\":6,\"uid\":" + person.uid + "}");
        app.settle(1000);
        assertEquals(person.uid, room.presenter.getUidBySeat(5));
        app.steps(kickSeat6);
        assertEquals(-1, room.presenter.getSeatOfUid(person.uid));
        assertEquals(0, servers.state().userOfPhone("13700000009").rid);
    }
}
