package com.talvavia.werewolfkill.view.voiceroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.trtc.TrtcInstVoice;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.socket.impl.websocket.WebWKSocketClient;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Opens the voice room screen the way VoiceRoomLauncher does after a join, then lets a command
 * socket on loopback push the room-info command (3002) as a text frame. The screen must show the
 * room's name and number and lay out its seats.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomActivityTest {

    private static final long RID = 880001L;
    private static final String ROOM_NAME = "Test voice room";

    /**
     * The body is a JSON string holding JSON, as the command socket sends it. Seat 0 is the host.
     */
    private static final String ROOM_INFO_FRAME = "{\"header\":{\"command_id\":3002,\"packet_id\":0,"
            + "\"err_code\":0,\"err_msg\":\"\",\"uid\":0,\"time\":0},"
            + "\"body\":\"{\\\"rid\\\":" + RID + ",\\\"name\\\":\\\"" + ROOM_NAME + "\\\",\\\"room_type\\\":1,"
            + "\\\"num_onlookers\\\":3,"
            + "\\\"player_list\\\":[{\\\"uid\\\":1001,\\\"seat\\\":0},{\\\"uid\\\":1002,\\\"seat\\\":3}]}\"}";

    private final MockWebServer server = new MockWebServer();
    private WebWKSocketClient client;

    @After
    public void tearDown() throws Exception {
        if (client != null) {
            client.disconnect();
        }
        server.shutdown();
    }

    @Test
    public void roomInfoFromCommandSocketShowsNameAndSeats() throws Exception {
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
                webSocket.send(ROOM_INFO_FRAME);
            }
        }));
        server.start(InetAddress.getLoopbackAddress(), 0);

        // The start path has loaded the app config by the time a room opens; the room reads it.
        if (ConfigProvider.getInstance().getValue() == null) {
            ConfigProvider.getInstance().updateConfig(new AppConfig());
        }

        // As after a successful join (4003): the engine holds the room, then the screen opens.
        Application app = RuntimeEnvironment.getApplication();
        VoiceRoomEngine.instance().setRoomId(RID);
        // The audio room is entered up front (TRTC is a stand-in here), so the screen does not ask
        // the HTTP API for a TRTC token, which this test does not serve.
        TrtcInstVoice.getInstance().enterRoom(RID, "", "");
        VoiceRoomLauncher.enterVoiceRoomActivity(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the launcher starts the room screen", intent);
        VoiceRoomActivity activity = Robolectric.buildActivity(VoiceRoomActivity.class, intent).setup().get();

        client = new WebWKSocketClient();
        client.connect("ws://" + server.getHostName() + ":" + server.getPort() + "/ws", null, null);

        // The frame is read on the socket's thread and handed to the main thread.
        long deadline = System.currentTimeMillis() + 10000;
        while (activity.seatViews == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ROOM_NAME, activity.binding.voiceRoomTop.tvRoomName.getText().toString());
        assertEquals(String.valueOf(RID), activity.binding.voiceRoomTop.tvRoomId.getText().toString());

        // A non-wedding room gets the normal layout: the host seat and ten numbered seats.
        assertNotNull("seats laid out", activity.seatViews);
        assertEquals(11, activity.seatViews.length);
        assertSame(activity.binding.layoutSeat.bossView, activity.seatViews[0]);
        assertEquals(View.VISIBLE, activity.seatViews[0].getVisibility());
        assertEquals(View.GONE, activity.binding.layoutSeat.brideView.getVisibility());
        for (int i = 1; i < activity.seatViews.length; i++) {
            assertEquals(String.valueOf(i), activity.seatViews[i].binding.tvNo.getText().toString());
        }
        assertEquals(1002L, VoiceRoomEngine.instance().findPlayerBySeat(3).uid);
        assertTrue("the host seat is taken", VoiceRoomEngine.instance().isOnSeat(1001L));
    }
}
