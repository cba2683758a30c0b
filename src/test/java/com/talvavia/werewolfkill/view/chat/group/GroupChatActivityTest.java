package com.talvavia.werewolfkill.view.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.lib.libchat.IChatMsg;
import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.stubserver.StubGroups;
import com.talvavia.werewolfkill.stubserver.StubServers;
import com.talvavia.werewolfkill.stubserver.StubState;
import com.talvavia.werewolfkill.view.chat.bean.ChatGroupInfo;
import com.talvavia.werewolfkill.view.chat.bean.ChatGroupInfoManager;
import com.talvavia.werewolfkill.view.chat.single.ChatMsgAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The group chat of a family the user joins, with its owner on their own chat connection: the
 * owner's message shows when the group opens, the user's message reaches the owner, "@" lists the
 * members to mention, a gift goes to the member picked in the gift panel and shows in the chat, and
 * the family sign-in shows its task's reward and counts once a day. Asking for a group the server
 * does not list for the user gets an answer.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatActivityTest {

    @Test
    public void familyGroupMessagesGoBothWaysAndSignInCountsOnce() {
        StubServers servers = TestServers.get();
        SecondPerson owner = SecondPerson.of("13800000022");
        long fid = owner.post("/family/create", "name=Wolves").getAsJsonObject("data").get("fid").getAsLong();
        owner.post("/family/set_approval", "fid=" + fid + "&need_approval=0");
        AppDriver app = new AppDriver(System.out);
        app.launchAndLogIn("13800000021");
        StubState.User me = servers.state().userOfPhone("13800000021");
        // before, in a voice room of the user's, the gift panel was set to everyone in the room, and the room was left
        app.steps("click:icon_close click:tab_leisure click:img_create_voice_room type:roomName=Den click:tv_confirm wait:3000"
                + " click:voice_room_bottom/img_send_gift click:Cake click:Everyone_here back click:img_exit click:tv_confirm wait:1000");
        app.steps("click:tab_social click:img_family wait:1000 click:Wolves wait:1000 click:imgApply click:img_know wait:1000 click:img_gift_tip");
        StubGroups.Group group;
        synchronized (servers.state()) {
            // joining the family put the user into its group
            group = servers.state().part(StubGroups.class, StubGroups::new).groupsOf(me.uid).get(0);
        }
        long gid = group.gid;
        owner.groupChat(gid, "Hello_family");
        app.settle(500);

        app.step("click:tvFamilyGroup");
        app.settle(2000);
        assertEquals("Wolves", ((TextView) app.find("tv_head_title")).getText().toString());
        app.find("Hello_family");

        app.step("type:etContent=Hi_all");
        // until the server's answer comes in, the message shows as being sent
        ChatMsgAdapter messages = (ChatMsgAdapter) ((RecyclerView) app.find("rv")).getAdapter();
        app.find("tvSend").performClick();
        IChatMsg hi = messages.getItem(messages.getItemCount() - 1);
        assertEquals(IChatMsg.STATUS_SENDING, hi.getSubType());
        app.settle(1500);
        assertEquals(IChatMsg.DEFAULT_SUBTYPE, hi.getSubType());
        // the gift panel offers the members (no mic or room range); a gift goes to the one picked and shows in the group chat
        app.steps("click:ivMore click:Gift click:Cake");
        assertFalse(app.shows("tv_all_mic_count") || app.shows("tv_all_count"));
        assertTrue(app.shows("tv_send_to"));
        app.steps("click:tv_name click:img_send_btn");
        app.settle(1000);
        assertTrue(SecondPerson.drainAll().stream().anyMatch(line -> line.startsWith("[13800000022] chat < group " + gid + " message from "
                + me.uid + ":  [GiftMsg charm: 10 ") && line.endsWith(" show_img_uid_list: " + owner.uid + "]")));
        assertEquals(servers.state().user(owner.uid).nickname, ((TextView) app.find("receiver_name_tv")).getText().toString());
        app.step("back");

        app.step("type:etContent=@");
        assertTrue(ShadowDialog.getLatestDialog() instanceof GroupAtUserDialog);
        // the member picked goes in after the typed @ (a mention ends in a U+2005 space)
        app.step("click:recyclerView/" + servers.state().user(owner.uid).nickname);
        assertEquals("@" + servers.state().user(owner.uid).nickname + "\u2005", ((TextView) app.find("etContent")).getText().toString());

        app.step("click:tv_family_sign");
        app.settle(1000);
        assertEquals(10, group.signInCoin);
        assertEquals("Family coins +10", ((TextView) app.find("tvTips")).getText().toString());
        app.step("back");
        app.step("click:tv_family_sign");
        app.settle(1000);
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertEquals(10, group.signInCoin);

        // a group the server does not list for the user (an empty answer) still answers its caller
        String[] answer = new String[1];
        ChatGroupInfoManager.INSTANCE.loadWithFallback(gid + 1000, new DataCallback<ChatGroupInfo>() {
            @Override
            public void onSuccess(ChatGroupInfo info) {
                answer[0] = "info";
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                answer[0] = msg;
            }
        });
        assertTrue(app.settleUntil(() -> answer[0] != null, 5000));
    }
}
