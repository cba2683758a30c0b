/*
 * Buys the Starry_room background in the mall and creates a voice room that a second person joins.
 * It then opens the room's background picker, picks that background and checks the member's socket
 * lines for a 3026 push with the background's id.
 */
package com.talvavia.werewolfkill.view.main.leisure.dialog;

import static org.junit.Assert.assertTrue;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.view.voiceroom.VoiceRooms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A room background: one bought in the mall is offered in the owner's room settings beside
 * the default, and picking it changes the background for the room's members (3026).
 */
@RunWith(RobolectricTestRunner.class)
public class SelectRoomBgDialogTest {

    private static final String MEMBER = "13700000151";

    @Test
    public void aBoughtBackgroundIsPickedInTheRoomAndReachesItsMembers() {
        SecondPerson.of(MEMBER);
        TestServers.signIn("13800000151");
        AppDriver app = new AppDriver(System.out);
        app.openMain();
        app.steps("click:tab_mine click:layout_dress wait:2500");
        app.step("click:" + app.current().getString(R.string.text_room_shop));
        app.steps("click:Starry_room click:layout_buy click:tv_confirm wait:1500 back click:tab_leisure");
        VoiceRooms.create(app, "Den");
        // {rid:13800000151} stands for the room id of the user's room, so the member joins it
        // (4003) before the settings open.
        app.steps("cmd:" + MEMBER + ":4003={\"rid\":{rid:13800000151}} click:voice_room_top/img_more click:Room_settings "
                + "click:layoutRoomBg wait:1500");
        assertTrue(app.shows("Default"));
        // Clears what the people have received so far, leaving only what the pick below brings.
        SecondPerson.drainAll();
        app.steps("click:Starry_room wait:1500");
        List<String> received = SecondPerson.drainAll();
        // Each line starts with the receiver's phone; the member must get 3026 with err 0 and
        // background_id 6001.
        assertTrue(received.toString(), received.stream().anyMatch(line -> line.startsWith("[" + MEMBER + "] < 3026 err 0 ")
                && line.contains("\"background_id\":6001")));
    }
}
