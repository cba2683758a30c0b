/*
 * Stand-in for the game's servers (not the game's own server code): starts and stops the stand-in
 * HTTP API, command socket (WebSocket) and chat socket (TCP) on free loopback ports, sharing one
 * in-memory StubState.
 */
package com.talvavia.werewolfkill.stubserver;

import java.io.IOException;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Use:
 * <pre>
 * StubServers servers = StubServers.start();
 * System.setProperty(StubServers.HOSTS_PROPERTY, servers.hostsProperty()); // before GlobalConfig loads
 * // or, once loaded: servers.hosts().forEach(GlobalConfig::setHost);
 * ...
 * servers.stop();
 * </pre>
 * hosts() maps each host the app's code names to this stand-in: the API hosts (and the upgrade
 * host) to http://127.0.0.1:apiPort, the command socket hosts to ws://127.0.0.1:socketPort and the
 * chat hosts to 127.0.0.1:chatPort, Qiniu's upload host to the stand-in upload endpoint, the picture
 * hosts (CDNs) to the placeholder pictures it serves.
 */
public class StubServers {

    /** The system property GlobalConfig reads its host replacements from. */
    public static final String HOSTS_PROPERTY = "wk.hosts";

    static final String LOOPBACK = "127.0.0.1";

    /** mockwebserver logs every request at INFO; kept here so the level stays set */
    private static final Logger MOCK_WEB_SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    private final StubState state = new StubState();
    private final MockWebServer api = new MockWebServer();
    private final MockWebServer socket = new MockWebServer();
    private final MockWebServer upload = new MockWebServer();
    private final StubUpload uploads = new StubUpload(upload);
    private final StubCommandSocket commandSocket = new StubCommandSocket(state);
    private StubChatSocket chatSocket;

    private StubServers() {
    }

    public static StubServers start() throws IOException {
        MOCK_WEB_SERVER_LOG.setLevel(Level.WARNING);
        StubServers servers = new StubServers();
        InetAddress loopback = InetAddress.getByName(LOOPBACK);
        List<StubArea> areas = servers.areas();
        servers.commandSocket.setAreas(areas);
        servers.api.setDispatcher(new StubApi(servers.state, areas));
        servers.api.start(loopback, 0);
        servers.socket.setDispatcher(servers.commandSocket);
        servers.socket.start(loopback, 0);
        servers.upload.setDispatcher(servers.uploads);
        servers.upload.start(loopback, 0);
        servers.state.startAvatar = servers.uploads.placeholder("avatar/default.png", 0x8899AA);
        servers.chatSocket = new StubChatSocket(servers.state);
        return servers;
    }

    /**
     * The stand-in's areas, asked in this order for what StubApi and StubCommandSocket don't answer.
     */
    private List<StubArea> areas() {
        StubVoiceRooms voiceRooms = new StubVoiceRooms(state, commandSocket);
        StubWerewolf werewolf = new StubWerewolf(state, commandSocket);
        StubAvalon avalon = new StubAvalon(state, commandSocket);
        StubBloodTower bloodTower = new StubBloodTower(state, commandSocket);
        return List.of(
                uploads,
                new StubHome(state, () -> hosts().get("apk-upgrade.example")),
                new StubWeChatLogin(state),
                new StubGifts(),
                state.part(StubGroups.class, StubGroups::new),
                state.part(StubMail.class, StubMail::new),
                state.part(StubFriends.class, () -> new StubFriends(state)),
                new StubStickers(state, commandSocket),
                voiceRooms,
                new StubVoiceMusic(voiceRooms),
                new StubVoiceGames(voiceRooms),
                werewolf,
                avalon,
                bloodTower,
                new StubGameRooms(state, commandSocket, List.of(werewolf, avalon, bloodTower)),
                new StubMentors(state),
                new StubCouples(state),
                new StubBroadcasts(state),
                new StubTasks(state),
                new StubCoinRank(state),
                StubProfile.of(state),
                StubGiftRecords.of(state),
                new StubFamilies(state),
                StubMall.of(state),
                state.part(StubOrders.class, StubOrders::new));
    }

    public void stop() throws IOException {
        chatSocket.close();
        commandSocket.closeAll();
        socket.shutdown();
        upload.shutdown();
        api.shutdown();
    }

    public int apiPort() {
        return api.getPort();
    }

    public int socketPort() {
        return socket.getPort();
    }

    public int chatPort() {
        return chatSocket.getPort();
    }

    /**
     * host named in the app's code -> address of this stand-in.
     */
    public Map<String, String> hosts() {
        String http = "http://" + LOOPBACK + ":" + apiPort();
        String ws = "ws://" + LOOPBACK + ":" + socketPort();
        String tcp = LOOPBACK + ":" + chatPort();
        Map<String, String> hosts = new LinkedHashMap<>();
        hosts.put("api.game.example", http);
        hosts.put("dev-api.game.example", http);
        hosts.put("apk-upgrade.example", http);
        hosts.put("socket.example", ws);
        hosts.put("socket-test.example", ws);
        hosts.put("chat.game-server.example", tcp);
        hosts.put("dev-chat.game-server.example", tcp);
        hosts.put("upload.qiniup.com", uploads.baseUrl());
        for (String host : StubUpload.PICTURE_HOSTS) {
            hosts.put(host, uploads.pictureBase(host));
        }
        return hosts;
    }

    /**
     * hosts() in the form of the wk.hosts property: host=target,host=target,...
     */
    public String hostsProperty() {
        StringBuilder value = new StringBuilder();
        for (Map.Entry<String, String> entry : hosts().entrySet()) {
            if (value.length() > 0) {
                value.append(',');
            }
            value.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return value.toString();
    }

    public StubState state() {
        return state;
    }

    /**
     * The code last sent to the phone by /login/send_captcha (what the user reads in the SMS).
     */
    public String captchaOf(String phone) {
        return state.captchaOf(phone);
    }

    /**
     * The uid of the user of the phone, 0 when none logged in with it.
     */
    public long uidOfPhone(String phone) {
        StubState.User user = state.userOfPhone(phone);
        return user == null ? 0 : user.uid;
    }

    /**
     * Cuts uid's command socket connections, as the network of the user's phone going off does.
     */
    public void dropConnections(long uid) {
        commandSocket.drop(uid);
    }

    /**
     * Whether uid is logged in (1019 accepted) on an open command socket connection.
     */
    public boolean isCommandSocketLoggedIn(long uid) {
        return commandSocket.loggedInUids().contains(uid);
    }
}
