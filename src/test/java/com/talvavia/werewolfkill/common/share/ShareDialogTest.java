/*
 * Drives the app through sharing the user's own voice room, and checks what a second person
 * receives on that person's own chat connection. The friend first creates a family with approval
 * turned off and adds the user as a friend. The app then joins that family, creates a room and
 * opens the share panel, so both the friend tab and the group tab have a target.
 * SecondPerson.drainAll is emptied before each share, so each assertion sees only the lines that
 * click produced.
 */
package com.talvavia.werewolfkill.common.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.stubserver.StubServers;
import com.talvavia.werewolfkill.stubserver.StubState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The share panel of the user's voice room: the room goes as a room card to a friend and to the
 * family's group (both on the friend's own chat connection), and WeChat, not installed here, says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Test
    public void roomIsSharedToFriendAndGroupAndWeChatIsMissing() {
        StubServers servers = TestServers.get();
        SecondPerson friend = SecondPerson.of("13800000072");
        // The family id from the create reply feeds the approval call, and need_approval=0 lets
        // the app's later join go through without acceptance.
        long fid = friend.post("/family/create", "name=Owls").getAsJsonObject("data").get("fid").getAsLong();
        friend.post("/family/set_approval", "fid=" + fid + "&need_approval=0");
        AppDriver app = new AppDriver(System.out);
        app.launchAndLogIn("13800000071");
        StubState.User me = servers.state().userOfPhone("13800000071");
        friend.post("/user/add_friend", "target_uid=" + me.uid);
        // Joining the family comes before creating the room named Den, so both share targets exist
        // before Share is clicked; the waits give the server replies time to land.
        app.steps("click:icon_close click:tab_social click:img_family wait:1000 click:Owls wait:1000 click:imgApply click:img_know wait:1000 back back"
                + " click:tab_leisure click:img_create_voice_room type:roomName=Den click:layoutCover click:confirm_button pick"
                + " click:tv_confirm wait:3000 click:voice_room_top/img_more click:Share wait:1000");
        // me.rid is read after the steps have created the room. The prefix is matched against each
        // line the friend logs for a received message.
        String card = ":  [RoomMsg rid: " + me.rid + " image: ";
        SecondPerson.drainAll();

        app.step("click:share_btn");
        app.settle(500);
        List<String> received = SecondPerson.drainAll();
        assertTrue(received.toString(), received.stream().anyMatch(line -> line.startsWith("[13800000072] chat < message from " + me.uid + card)
                && line.endsWith(" name: \"Den\" type: 2]")));

        app.step("click:tv_tab_group");
        // The group tab reuses the share_btn id, so the index picks among its matches.
        app.step("click:share_btn#1");
        app.settle(500);
        received = SecondPerson.drainAll();
        assertTrue(received.toString(), received.stream().anyMatch(line -> line.startsWith("[13800000072] chat < group ")
                && line.contains(" message from " + me.uid + card)));

        app.step("click:share_wx_tv");
        // With no wx app installed, the click ends in the not-installed toast.
        assertEquals(app.current().getString(R.string.tip_wx_not_installed), ShadowToast.getTextOfLatestToast());
    }
}
