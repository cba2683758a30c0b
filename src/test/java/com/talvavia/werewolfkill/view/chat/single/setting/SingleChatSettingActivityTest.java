package com.talvavia.werewolfkill.view.chat.single.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.talvavia.lib.libchat.Conversation;
import com.talvavia.lib.libchat.SingleMsg;
import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.bean.db.RoomDb;
import com.talvavia.werewolfkill.stubserver.StubServers;
import com.talvavia.werewolfkill.stubserver.StubState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The chat settings screen clears a conversation: it reads the newest stored message's server id
 * from Room on an io thread, asks the server to delete the conversation up to it (a message that
 * came later stays), then deletes the local rows in an Rx chain that runs on the io scheduler and
 * reports on the main thread. Room refuses main-thread access, so the toast only shows when the
 * work ran on the io threads.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleChatSettingActivityTest {

    @Test
    public void clearingMessagesDeletesThemOnServerAndInRoom() throws Exception {
        StubServers servers = TestServers.get();
        StubState.User me = TestServers.signIn("13800000011");
        StubState.User peer = servers.state().userOfPhone("13800000012", new boolean[1]);

        StubState.ChatMessage older = servers.state().addMessage(peer.uid, me.uid, "m0", "hi", 1, null);
        StubState.ChatMessage sent = servers.state().addMessage(peer.uid, me.uid, "m1", "hello", 1, null);
        SingleMsg stored = new SingleMsg();
        stored.setMsgId("m1");
        stored.setExtra(String.valueOf(sent.mid));
        stored.setFromUid(peer.uid);
        stored.setToUid(me.uid);
        stored.setContent("hello");
        stored.setTime(System.currentTimeMillis());
        RoomDb.init(RuntimeEnvironment.getApplication(), me.uid);
        offMainThread(() -> {
            RoomDb.getInstance().getSingleChatDao().insert(stored);
            return null;
        });

        AppDriver app = new AppDriver(System.out);
        app.open(new Intent(RuntimeEnvironment.getApplication(), SingleChatSettingActivity.class).putExtra("user_id", peer.uid));
        app.settle(1500);
        assertEquals(peer.nickname, ((TextView) app.find("tv_name")).getText().toString());
        // a message that reaches the server after the app's newest one
        StubState.ChatMessage later = servers.state().addMessage(peer.uid, me.uid, "m2", "there?", 1, null);

        app.step("click:tv_clear_msg");
        app.step("click:tv_confirm");
        app.settle(2000);
        app.print();

        assertEquals(app.current().getString(R.string.clear_success), ShadowToast.getTextOfLatestToast());
        assertTrue("the server marks the conversation deleted for me", older.deletedByTo && sent.deletedByTo);
        assertFalse("a message after the newest stored one stays", later.deletedByTo);
        assertTrue("no local message is left",
                offMainThread(() -> RoomDb.getInstance().getSingleChatDao().queryRecentMessages(peer.uid, 10)).isEmpty());
    }

    @Test
    public void conversationSavedSyncIsThereWhenReadBack() throws Exception {
        StubState.User me = TestServers.signIn("13800000011");
        RoomDb.init(RuntimeEnvironment.getApplication(), me.uid);
        Conversation conversation = new Conversation();
        conversation.setId(Conversation.buildUserKey(12));
        // saved and read back in one transaction, as a caller of saveSync may do
        Conversation read = offMainThread(() -> RoomDb.getInstance().runInTransaction(() -> {
            conversation.saveSync();
            return RoomDb.getInstance().getConversationDao().findConversation(conversation.getId());
        }));
        assertNotNull(read);
    }

    /** Room refuses the main thread, which is the test's thread here. */
    private static <T> T offMainThread(Callable<T> work) throws Exception {
        ExecutorService thread = Executors.newSingleThreadExecutor();
        try {
            return thread.submit(work).get();
        } finally {
            thread.shutdown();
        }
    }
}
