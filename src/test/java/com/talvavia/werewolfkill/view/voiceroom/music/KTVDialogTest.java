package com.talvavia.werewolfkill.view.voiceroom.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.view.voiceroom.VoiceRooms;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * From the room screen: the host turns music on, the song library lists the stand-in's
 * songs, a picked song reaches the room's queue, and playing it tells the listeners (3013, 3039);
 * pausing it tells them again.
 */
@RunWith(RobolectricTestRunner.class)
public class KTVDialogTest {

    @Test
    public void pickedSongIsPlayedForTheRoom() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppDriver app = VoiceRooms.signedIn("13800000121");
        VoiceRoomActivity room = VoiceRooms.create(app, "Karaoke");
        SecondPerson listener = SecondPerson.of("13700000121");
        listener.command(4003, "{\"rid\":" + TestServers.get().state().userOfPhone("13800000121").rid + "}");

        app.step("click:voice_room_bottom/img_more");
        app.step("click:menuName#0");
        app.settle(1000);
        assertEquals("Moon River", ((android.widget.TextView) app.find("tv_song_name")).getText().toString());
        app.step("click:tv_pick");
        app.settle(500);
        List<?> picked = VoiceRoomEngine.instance().pickedSongs.getValue();
        assertEquals(1, picked.size());
        assertEquals(View.VISIBLE, room.binding.layoutVoiceRoomCenter.musicPlayerView.getVisibility());

        // a second song queues behind the playing one; a long press on its row and Confirm take it out again
        app.step("click:tv_pick#1");
        app.step("click:layoutPickSong");
        app.step("longclick:layout_song_info#1");
        app.step("click:tv_confirm");
        app.settle(500);
        assertEquals(1, VoiceRoomEngine.instance().pickedSongs.getValue().size());
        assertFalse(app.shows("layout_song_info#1"));
        // and it was not saved to the collection instead
        assertEquals("0", ((android.widget.TextView) app.find("tvCollectCount")).getText().toString());

        SecondPerson.drainAll();
        app.step("click:imgPlayPause");
        assertEquals(MusicState.Playing, VoiceRoomEngine.instance().getMusicState());
        assertTrue(heard("3039", "songs/1.mp3"));
        app.step("click:layoutTitle");
        app.step("click:img_play_pause");
        assertEquals(MusicState.Pause, VoiceRoomEngine.instance().getMusicState());
        assertTrue(heard("3013", "\"song_pause\":true"));
    }

    private static boolean heard(String command, String text) {
        for (String line : SecondPerson.drainAll()) {
            if (line.contains("< " + command) && line.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
