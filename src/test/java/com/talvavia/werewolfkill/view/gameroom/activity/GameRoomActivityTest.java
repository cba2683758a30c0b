/*
 * Starts the game room through GameRoomLauncher, takes the intent it would have started, and
 * builds GameRoomActivity from it under Robolectric. For the vote test, a MockWebServer on
 * loopback upgrades to a websocket and sends two framed commands on open; the app's
 * WebWKSocketClient connects to it, and the test idles the main looper until the vote result view
 * fills. The second test builds a second room screen while one is already open. tearDown
 * disconnects the client and shuts the server down after each test.
 */
package com.talvavia.werewolfkill.view.gameroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.config.ServerConfig;
import com.talvavia.werewolfkill.databinding.RoomGameCenterActionVoteBinding;
import com.talvavia.werewolfkill.databinding.VoteResultLineBinding;
import com.talvavia.werewolfkill.databinding.VoteResultLinePlayerBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.ServerConfigProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.impl.websocket.WebWKSocketClient;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Opens the werewolf game room the way GameRoomLauncher does after a join, then lets a command
 * socket on loopback push the room info (2001) and the day vote result state (2003, state 116).
 * The vote result view must list each voted player with the seats that voted for them.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRoomActivityTest {

    /**
     * One room id is shared by the launch intent and both pushed frames, so the pushed commands
     * address the room that is open.
     */
    private static final long RID = 990001L;

    /**
     * Wraps a body in the socket envelope: the header carries the command id with zeroed packet,
     * error, uid and time fields, and the body goes in as a JSON string, so each quote inside it
     * is escaped. For example a body {"a":1} is sent as "{\"a\":1}".
     */
    private static String frame(int commandId, String body) {
        return "{\"header\":{\"command_id\":" + commandId + ",\"packet_id\":0,\"err_code\":0,\"err_msg\":\"\","
                + "\"uid\":0,\"time\":0},\"body\":\"" + body.replace("\"", "\\\"") + "\"}";
    }

    /**
     * Three living players in seats 1 to 3, whose uids 1001 to 1003 are the sources and targets of
     * the vote actions.
     */
    private static final String PLAYERS = "[{\"uid\":1001,\"seat\":1,\"alive\":true},"
            + "{\"uid\":1002,\"seat\":2,\"alive\":true},{\"uid\":1003,\"seat\":3,\"alive\":true}]";

    /**
     * Sent first so the room knows its players and their seats before the vote state arrives.
     */
    private static final String ROOM_INFO_FRAME = frame(2001, "{\"rid\":" + RID + ",\"name\":\"room\","
            + "\"state\":" + GameState.InGame.server_value + ",\"player_list\":" + PLAYERS + "}");

    /** Seats 1 and 2 vote for seat 3; seat 3 votes for seat 1. */
    private static final String VOTE_RESULT_FRAME = frame(2003, "{\"rid\":" + RID + ",\"state\":"
            + GameState.VoteResult.server_value + ",\"turn\":1,\"left_time\":5,\"player_list\":" + PLAYERS + ","
            + "\"action_list\":[{\"action_type\":1,\"source\":1001,\"target\":1003},"
            + "{\"action_type\":1,\"source\":1002,\"target\":1003},"
            + "{\"action_type\":1,\"source\":1003,\"target\":1001}]}");

    private final MockWebServer server = new MockWebServer();
    /**
     * Set only by the vote test; tearDown disconnects it when present.
     */
    private WebWKSocketClient client;

    @After
    public void tearDown() throws Exception {
        if (client != null) {
            client.disconnect();
        }
        server.shutdown();
    }

    @Test
    public void voteResultFromCommandSocketShowsVotes() throws Exception {
        TestServers.get();
        // The upgrade is queued before start, so the client's first connection gets the websocket
        // and both frames as soon as it opens.
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
                webSocket.send(ROOM_INFO_FRAME);
                webSocket.send(VOTE_RESULT_FRAME);
            }
        }));
        // Port 0 lets the system pick a free port, which getPort reads back when the client
        // connects.
        server.start(InetAddress.getLoopbackAddress(), 0);

        Intent intent = launchRoom();
        assertNotNull("the launcher starts the room screen", intent);
        assertEquals(GameRoomActivity.class.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its presenter and binding
        // exist before any frame arrives.
        GameRoomActivity activity = Robolectric.buildActivity(GameRoomActivity.class, intent).setup().get();

        client = new WebWKSocketClient();
        client.connect("ws://" + server.getHostName() + ":" + server.getPort() + "/ws", null, null);

        RoomGameCenterActionVoteBinding vote = activity.binding.gameCenter.layoutActionVote;
        // Frames come in on the socket's own threads and reach the views through the main looper,
        // so the loop idles it every 20 ms until the result view has children or 10 seconds pass.
        long deadline = System.currentTimeMillis() + 10000;
        while (vote.voteResultView.getChildCount() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs any work still posted after the first child appeared, before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(GameState.VoteResult, activity.presenter.currentState);
        assertEquals(View.VISIBLE, vote.layoutStateVoteResult.getVisibility());
        // One line per player who received votes: seat 3 with two and seat 1 with one; seat 2
        // received none.
        assertEquals(2, vote.voteResultView.getChildCount());
        // Lines are ordered by the target's seat: seat 1 (voted by 3), then seat 3 (voted by 1, 2).
        assertLine(vote.voteResultView.getChildAt(0), "1", "3");
        assertLine(vote.voteResultView.getChildAt(1), "3", "1", "2");
    }

    @Test
    public void refusedSecondRoomScreenLeavesTheOpenRoomActive() {
        TestServers.get();
        Intent intent = launchRoom();
        ActivityController<GameRoomActivity> room = Robolectric.buildActivity(GameRoomActivity.class, intent).setup();
        assertTrue(GameRoomActivity.roomActive);

        // A second room screen is refused while the first is open; closing it must not leave the first room.
        GameRoomActivity second = Robolectric.buildActivity(GameRoomActivity.class, intent).create().destroy().get();
        // The refused screen finishes during create, and destroying it must leave the shared flag
        // set.
        assertTrue(second.isFinishing());
        assertTrue(GameRoomActivity.roomActive);
        room.pause().stop().destroy();
    }

    /** The room screen intent that the launcher starts, with the configs the start path has loaded. */
    private static Intent launchRoom() {
        // An AppConfig is set only when none is loaded, so a config left by an earlier test is
        // kept.
        if (ConfigProvider.getInstance().getValue() == null) {
            ConfigProvider.getInstance().updateConfig(new AppConfig());
        }
        // The start path has also loaded the server config (risk switches) the room reads.
        if (ServerConfigProvider.INSTANCE.getValue() == null) {
            ServerConfigProvider.INSTANCE.setValue(new ServerConfig());
        }
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric records the activity the launcher starts from the Application instead of
        // running it; getNextStartedActivity returns that intent, or null if nothing was started.
        GameRoomLauncher.openRoomActivityForType(GameType.NEW_6.server_type_value, app, RID);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Binds one vote line and checks the target seat, then each voter chip in order; the count
     * check comes first, so a missing or extra voter fails before the loop.
     */
    private static void assertLine(View root, String targetSeat, String... voterSeats) {
        VoteResultLineBinding line = VoteResultLineBinding.bind(root);
        assertEquals(targetSeat, line.voteTarget.tvSeatNo.getText().toString());
        assertEquals(voterSeats.length, line.floatLayout.getChildCount());
        for (int i = 0; i < voterSeats.length; i++) {
            VoteResultLinePlayerBinding voter = VoteResultLinePlayerBinding.bind(line.floatLayout.getChildAt(i));
            assertEquals(voterSeats[i], voter.tvSeatNo.getText().toString());
        }
    }
}
