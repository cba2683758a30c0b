package com.talvavia.werewolfkill;

import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.provider.SidProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.stubserver.StubServers;
import com.talvavia.werewolfkill.stubserver.StubState;
import com.talvavia.werewolfkill.util.TimeUtil;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * One set of stand-in servers for all tests of a run: the app caches its HTTP services per class,
 * so every test must see the same addresses.
 */
public final class TestServers {

    private static StubServers servers;

    private TestServers() {
    }

    /** Starts the stand-in servers once and points the app's hosts at them. */
    public static synchronized StubServers get() {
        if (servers == null) {
            try {
                servers = StubServers.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            servers.hosts().forEach(GlobalConfig::setHost);
        }
        return servers;
    }

    /**
     * A user of the stand-in server with a fresh session, signed into the app's providers as a
     * login leaves them.
     */
    public static StubState.User signIn(String phone) {
        StubState.User user = get().state().userOfPhone(phone, new boolean[1]);
        SidProvider.getInstance().set(get().state().newSession(user));
        UserInfoDTO dto = new UserInfoDTO();
        dto.user_info = new UserInfo();
        dto.user_info.uid = user.uid;
        dto.user_info.register_time = TimeUtil.formatDashDate(user.registerTime * 1000);
        UserInfoProvider.getInstance().set(dto);
        return user;
    }
}
