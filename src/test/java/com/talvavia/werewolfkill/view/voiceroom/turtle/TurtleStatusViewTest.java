/*
 * Walks the host through a turtle soup round started from the more menu. The soup is picked on a
 * separate list screen, then a clue and the answer are published through confirm dialogs. The
 * checks read the engine's turtle state and the lines received after publishing, and the round
 * ends with the listener liking the soup over HTTP.
 */
package com.talvavia.werewolfkill.view.voiceroom.turtle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3042_Turtle;
import com.talvavia.werewolfkill.view.voiceroom.VoiceRooms;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the room screen: the host opens turtle soup, picks a soup from the list, publishes a
 * clue the listener is told of (3044) and then the answer (3043), which the listener may like.
 */
@RunWith(RobolectricTestRunner.class)
public class TurtleStatusViewTest {

    @Test
    public void hostServesASoupAndPublishesTheAnswer() {
        AppDriver app = VoiceRooms.signedIn("13800000161");
        VoiceRoomActivity room = VoiceRooms.create(app, "Soup");
        SecondPerson listener = SecondPerson.of("13700000161");
        // The listener only enters the room, without taking a seat, so the published clue and
        // answer have someone to reach.
        listener.command(4003, "{\"rid\":" + TestServers.get().state().userOfPhone("13800000161").rid + "}");

        app.step("click:voice_room_bottom/img_more");
        app.step("click:menuName#7");
        assertEquals(View.VISIBLE, room.binding.layoutVoiceRoomCenter.turtleStateView.getVisibility());
        app.step("click:tvSelect");
        app.settle(1000);
        // Choosing a soup leaves the room screen for the soup list, which must be on top after
        // settling.
        assertTrue(app.current() instanceof TurtleSoupNoodlesActivity);
        app.step("click:tvNoodleName");
        app.step("click:selectThisNoodle");
        VoiceRooms.room(app);
        CMD_3042_Turtle turtle = VoiceRoomEngine.instance().turtleInfo.getValue();
        // Once a soup is selected and the room screen is back, the engine's turtle state must be
        // in game and carry the picked soup's name.
        assertEquals(CMD_3042_Turtle.STATE_IN_GAME, turtle.state);
        assertEquals("The Lighthouse", turtle.turtleInfo.getSoupName());

        // Lines received so far are drained so that the checks below match only lines that arrive
        // from publishing.
        SecondPerson.drainAll();
        app.step("click:ivOption");
        app.step("click:op_check_soup");
        app.step("click:cluePublishBtn#0");
        app.step("click:confirm_button");
        assertTrue(heard("< 3044"));
        app.step("click:turtle_publish_btn");
        app.step("click:confirm_button");
        assertEquals("The Lighthouse", VoiceRoomEngine.instance().turtleResult.getValue().soupName);
        // The answer's text, containing "lighthouse keeper", must show up among the lines received
        // after it was published.
        assertTrue(heard("lighthouse keeper"));
        // The like goes straight to the server over HTTP as the listener; the check only looks for
        // 200 in the response text.
        assertTrue(listener.post("/game/soup/like", "soup_id=1").toString().contains("200"));
    }

    private static boolean heard(String text) {
        for (String line : SecondPerson.drainAll()) {
            // Any line containing the text counts, whoever received it, so this check is not tied
            // to one person.
            if (line.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
