package com.talvavia.werewolfkill.view.voiceroom.widget.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.talvavia.libsocket.proto.ProtoDraw;
import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.view.voiceroom.VoiceRooms;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;

/**
 * From the room screen: the host opens draw and guess, host and guest get ready, and the game waits for the
 * third seated player, who gets ready too; the host picks a word and draws while the guests' right guesses score
 * (3033); then the guest draws, the host sees the lines (3035) and the word's hint under them and guesses in the
 * chat; then the third draws, the host guesses and at once ends the turn, the guest's late right guess scores
 * nothing, and the ranking (3034) comes after the round card.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawStatusViewTest {

    @Test
    public void threePlayersDrawAndGuess() {
        AppDriver app = VoiceRooms.signedIn("13800000151");
        VoiceRoomActivity room = VoiceRooms.create(app, "Sketch");
        SecondPerson guest = SecondPerson.of("13700000151");
        guest.command(4003, "{\"rid\":" + TestServers.get().state().userOfPhone("13800000151").rid + "}");
        guest.command(4007, "{\"seat\":1}");
        SecondPerson third = SecondPerson.of("13700000152");
        third.command(4003, "{\"rid\":" + TestServers.get().state().userOfPhone("13800000151").rid + "}");
        third.command(4007, "{\"seat\":2}");

        app.step("click:voice_room_bottom/img_more");
        app.step("click:menuName#6");
        assertEquals(View.VISIBLE, room.binding.layoutVoiceRoomCenter.drawStateView.getVisibility());
        app.step("click:tv_join");
        guest.command(4037, "{\"type\":1}");
        app.settle(500);
        assertEquals(0, VoiceRoomEngine.instance().drawInfo.getValue().state);
        third.command(4037, "{\"type\":1}");
        app.settle(4000);
        assertEquals(2, VoiceRoomEngine.instance().drawInfo.getValue().state);
        assertEquals(3, VoiceRoomEngine.instance().drawInfo.getValue().gamerInfo.size());
        String word = ((TextView) app.find("tv_word1")).getText().toString();
        app.step("click:tv_word1");
        assertTrue(VoiceRoomEngine.instance().drawInfo.getValue().isMyTurn());

        guest.command(4009, "{\"word\":\"" + word + "\"}");
        third.command(4009, "{\"word\":\"" + word + "\"}");
        app.settle(500);
        assertEquals(word, VoiceRoomEngine.instance().drawResult.getValue().key_word);
        assertEquals(guest.uid, VoiceRoomEngine.instance().drawInfo.getValue().curOperator);

        guest.command(4038, "{\"key_word\":\"whale\"}");
        ProtoDraw.DTraceInfo trace = ProtoDraw.DTraceInfo.newBuilder().setSeq(1).build();
        guest.command(4039, Base64.getEncoder().withoutPadding().encodeToString(trace.toByteArray()));
        app.settle(500);
        assertNotNull(VoiceRoomEngine.instance().drawLine.getValue());
        assertEquals("5 letters", ((TextView) app.find("tv_word_tip")).getText().toString());
        app.step("click:tv_keyboard");
        app.step("type:editText=whale");
        app.step("click:btn_send");
        third.command(4009, "{\"word\":\"whale\"}");
        assertTrue(app.settleUntil(() -> VoiceRoomEngine.instance().drawInfo.getValue().curOperator == third.uid, 2000));
        third.command(4038, "{\"key_word\":\"rocket\"}");
        app.steps("click:tv_keyboard type:editText=rocket click:btn_send click:iv_owner_menu click:End_this_turn");
        // the ended turn takes no more guesses: the guest's right guess scores nothing and brings no card
        guest.command(4009, "{\"word\":\"rocket\"}");
        app.settle(500);
        assertEquals(TestServers.get().state().userOfPhone("13800000151").uid,
                VoiceRoomEngine.instance().drawResult.getValue().uid);
        // the last turn ended under the round's card: the ranking comes once the card has closed, and shows the players
        assertTrue(app.settleUntil(() -> app.shows("tv_rank#2"), 10000));
        assertEquals("Score: 4", ((TextView) app.find("tv_score#2")).getText().toString());
        assertEquals(0, VoiceRoomEngine.instance().drawInfo.getValue().state);
    }
}
