package com.talvavia.werewolfkill.view.convene;

import static com.talvavia.werewolfkill.view.gameroom.activity.WerewolfGameTest.openRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A convene from the werewolf room reaches the user's online friend (a second person), and
 * a friend's convene shows its banner to the user.
 */
@RunWith(RobolectricTestRunner.class)
public class ConveneTest {

    @Test
    public void conveneReachesOnlineFriendAndFriendsConveneShowsBanner() {
        TestServers.get();
        AppDriver app = new AppDriver(System.out);
        GameRoomActivity room = openRoom(app);
        long rid = room.presenter.getRoomId();
        SecondPerson.drainAll();
        app.steps("person:13900000002 post:13900000002:/user/add_friend=target_uid={uid:13800000001} "
                + "person:13900000003");
        SecondPerson.drainAll();

        app.steps("click:img_call click:conveneDialogBtn");
        List<String> received = SecondPerson.drainAll();
        String push = "[13900000002] < 2026 err 0 ";
        assertTrue(received.toString(), received.stream().anyMatch(line -> line.startsWith(push)
                && line.contains("\"rid\":" + rid) && line.contains("用户0001召集你来玩6人新手局")));
        // not a friend: no convene
        assertTrue(received.stream().noneMatch(line -> line.startsWith("[13900000003]")));

        app.steps("cmd:13900000002:1002={\"game_type\":3} cmd:13900000002:1041");
        app.settle(500);
        assertEquals("用户0002召集你来玩9人插麦局", ((TextView) app.find("convenePushContent")).getText().toString());
        // the banner's panel spans the screen, a finger's height, and a tap on it opens the convene
        View panel = app.find("bg_view");
        float dp = panel.getResources().getDisplayMetrics().density;
        assertTrue(panel.getHeight() >= 48 * dp && panel.getWidth() >= 300 * dp);
        app.step("click:bg_view");
        assertTrue(app.shows("convenePushDialogConfirm"));
    }
}
