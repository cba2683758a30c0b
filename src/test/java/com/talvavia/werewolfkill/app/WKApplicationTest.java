/*
 * Checks, under Robolectric, that the Application built from the manifest is the app's
 * WKApplication and that each of its static references points at that one object. It also checks
 * that startup has registered the base utilities and the API service implementations. A second
 * test checks how GlobalConfig rewrites URLs, hosts and ports once a host is pointed elsewhere.
 * That test undoes its overrides in a finally block, because GlobalConfig is reached through
 * static calls and an override left in place would carry into later tests of the run.
 */
package com.talvavia.werewolfkill.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talvavia.lib.api.ApiService;
import com.talvavia.lib.api.plugins.INotifyApi;
import com.talvavia.lib.api.plugins.WkApi;
import com.talvavia.lib.baseutil.BaseUtil;
import com.talvavia.werewolfkill.base.WkApiImpl;
import com.talvavia.werewolfkill.common.notification.NotificationApiImpl;
import com.talvavia.werewolfkill.util.ResUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's Application starts and runs WKApplicationHelper.initApplication. */
@RunWith(RobolectricTestRunner.class)
public class WKApplicationTest {

    @Test
    public void applicationFromManifestIsSetUp() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof WKApplication);
        // assertSame compares identity, so each static reference must hold the very instance
        // Robolectric created, not an equal copy.
        assertSame(app, WKApplication.getInstance());
        assertSame(app, WKApplication.instance);
        assertSame(app, WKApplication.application);
        assertSame(app, WKApplication.appContext);
        assertSame(app, WKApplication.context);

        // initApplication: base utilities and the API services are in place
        assertSame(app, BaseUtil.getApplication());
        // instanceof is false on null, so these checks catch a service that was never registered
        // as well as a wrong implementation.
        assertTrue(ApiService.getService(WkApi.class) instanceof WkApiImpl);
        assertTrue(ApiService.getService(INotifyApi.class) instanceof NotificationApiImpl);
        // ResUtil must resolve resources through the same application and give the same string as
        // the app's own lookup.
        assertEquals(app.getString(com.talvavia.werewolfkill.R.string.app_name),
                ResUtil.getString(com.talvavia.werewolfkill.R.string.app_name));
    }

    @Test
    public void hostsArePointedBySetting() {
        // A host with no override comes back unchanged.
        assertEquals("https://api.game.example/", GlobalConfig.url("https://api.game.example/"));
        GlobalConfig.setHost("socket.example", "ws://127.0.0.1:18081");
        GlobalConfig.setHost("chat.game-server.example", "127.0.0.1:18082");
        try {
            // Only the scheme and host are replaced: the override's ws scheme replaces wss, and
            // the path /ws is kept.
            assertEquals("ws://127.0.0.1:18081/ws", GlobalConfig.url("wss://socket.example/ws"));
            assertEquals("127.0.0.1", GlobalConfig.host("chat.game-server.example"));
            assertEquals(18082, GlobalConfig.port("chat.game-server.example", 10010));
            // A host with no override falls back to the given default, 10010.
            assertEquals(10010, GlobalConfig.port("dev-chat.game-server.example", 10010));
        } finally {
            // Passing null is how the test undoes each override it set above.
            GlobalConfig.setHost("socket.example", null);
            GlobalConfig.setHost("chat.game-server.example", null);
        }
    }
}
