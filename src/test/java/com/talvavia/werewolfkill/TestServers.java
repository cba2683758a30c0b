package com.talvavia.werewolfkill;

import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.stubserver.StubServers;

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
            System.setProperty("wk.hosts", servers.hostsProperty());
            servers.hosts().forEach(GlobalConfig::setHost);
        }
        return servers;
    }
}
