/*
 * Stand-in for the game's servers (not the game's own server code): account bans. The setting
 * wk.ban=PHONE:REASON bans the account of that phone: when it logs in on the command socket the
 * connection is pushed 5005 with the reason, and from then on the phone's logins are refused with it.
 */
package com.talvavia.werewolfkill.stubserver;

import static com.talvavia.werewolfkill.stubserver.StubApi.obj;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * One object keeps the accounts that were told of their ban (state.part(StubBans.class, ...)).
 */
public class StubBans {

    public static final String BAN_PROPERTY = "wk.ban";

    private final Set<Long> told = new HashSet<>();

    /** The reason the setting bans the user's phone for, null when it bans another or none. */
    private static String reason(StubState.User user) {
        String ban = System.getProperty(BAN_PROPERTY, "");
        int colon = ban.indexOf(':');
        return colon > 0 && ban.substring(0, colon).equals(user.phone) ? ban.substring(colon + 1) : null;
    }

    /** The 5005 body for the user's command socket login, null when the user isn't banned. */
    JsonObject push(StubState.User user) {
        String reason = reason(user);
        if (reason == null) {
            return null;
        }
        told.add(user.uid);
        return obj("reason", reason);
    }

    /** Why a login of the user is refused, null when it isn't. */
    String refusal(StubState.User user) {
        return told.contains(user.uid) ? reason(user) : null;
    }
}
