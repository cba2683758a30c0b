package org.cocos2dx.javascript;

import static com.talvavia.werewolfkill.view.gameroom.activity.WerewolfGameTest.LOGIN;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.talvavia.lib.baseutil.lang.WKActivityLifecycleCallbacks;
import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomLauncher;
import com.talvavia.werewolfkill.view.main.MainActivity;

import org.cocos2dx.javascript.jsb.JavascriptMessageHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Bomb cat, launched as the home gallery launches it, opens one game page; the game script's hang-up, sent
 * over the script bridge and the IPC services, closes it and the user is back home; the page's unbind ends the main
 * service, so a second launch opens a game page again. The script's first request comes as the page opens, before the
 * main service has connected, and leaves no second binding behind.
 */
@RunWith(RobolectricTestRunner.class)
public class BombCatLaunchTest {

    @Test
    public void galleryLaunchesOneGamePageThatHangUpCloses() {
        TestServers.get();
        AppDriver app = new AppDriver(System.out);
        app.launch();
        app.settle(500);
        app.steps(LOGIN);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new WKActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof BombCatActivity) {
                    JavascriptMessageHandler.onRequest("{\"methodName\":\"getAppInfo\",\"callback\":\"cb0\",\"params\":{}}");
                }
            }
        });
        // as the home gallery's bomb cat item launches it
        GameRoomLauncher.launchBombCatSimple(app.current(), "");
        app.settle(2000);
        assertTrue(app.current() instanceof BombCatActivity);
        assertTrue(BombCatRoomManager.getInstance().isLaunchCocos());

        JavascriptMessageHandler.onRequest("{\"methodName\":\"hangup\",\"callback\":\"cb1\",\"params\":"
                + "{\"rid\":0,\"text\":\"\",\"icon\":\"\",\"isInGroup\":false}}");
        app.settle(1500);
        assertTrue(app.current() instanceof MainActivity);
        assertNull(BombCatActivity.bombCatActivity);

        GameRoomLauncher.launchBombCatSimple(app.current(), "");
        app.settle(2000);
        assertTrue(app.current() instanceof BombCatActivity);
    }
}
