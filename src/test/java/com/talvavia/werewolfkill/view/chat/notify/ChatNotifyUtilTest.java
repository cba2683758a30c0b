/*
 * The test logs in, sends the app to the background, and has a second person send a private
 * message. It polls the Robolectric shadow of the NotificationManager until the chat notification
 * appears. Tapping that notification must open SingleChatActivity for the sender. Finally it
 * builds a LinkedME LinkProperties from a hand-written Parcel, hands it to MiddleActivity, and
 * waits for the pending link param to be taken.
 */
package com.talvavia.werewolfkill.view.chat.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.microquation.linkedme.android.util.LinkProperties;
import com.talvavia.lib.linkedme.LinkedMeUtil;
import com.talvavia.lib.linkedme.MiddleActivity;
import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.view.chat.single.SingleChatActivity;
import com.talvavia.werewolfkill.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

/**
 * From the start, with the SDKs set up after login: a private message that arrives while the app is
 * in the background posts the chat notification, and tapping it opens that chat; a LinkedME link
 * handed to its handle activity reaches the callback joined at start, which takes the link's info.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatNotifyUtilTest {

    /**
     * The same phone is used to log in and to look up the user's uid on the stub server.
     */
    private static final String PHONE = "13800000031";

    @Test
    public void backgroundMessageNotifiesAndOpensChatAndLinksReachTheCallback() {
        TestServers.get();
        AppDriver app = new AppDriver(System.out);
        app.launchAndLogIn(PHONE);
        assertTrue(app.settleUntil(() -> app.current() instanceof MainActivity, 10000));
        long me = TestServers.get().uidOfPhone(PHONE);
        SecondPerson friend = SecondPerson.of("13800000032");

        // The app must be in the background when the message arrives, because that is the case
        // that posts a notification.
        app.step("home");
        friend.chat(me, "Hello");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The test polls until something is posted, then checks there is exactly one notification,
        // titled with the sender's nickname.
        assertTrue(app.settleUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty(), 10000));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(TestServers.get().state().user(friend.uid).nickname,
                posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        app.step("notification");
        assertTrue(app.settleUntil(() -> app.current() instanceof SingleChatActivity, 15000));
        // A default of 0 means the extra is missing, so the chat must carry the sender's uid.
        assertEquals(friend.uid, app.current().getIntent().getLongExtra("user_id", 0));

        HashMap<String, String> params = new HashMap<>();
        params.put("page", "voice_room");
        params.put("payload", "{\"rid\":100999}");
        Parcel parcel = Parcel.obtain();
        parcel.writeString("share");
        parcel.writeSerializable(params);
        parcel.writeString("https://lkme.example/room");
        parcel.writeInt(0);
        // Rewinds the parcel so the creator reads from the first value written, not from past the
        // end.
        parcel.setDataPosition(0);
        app.open(new Intent(RuntimeEnvironment.getApplication(), MiddleActivity.class)
                .putExtra("lmLinkProperties", LinkProperties.CREATOR.createFromParcel(parcel)));
        // Waits up to 5 s for LinkedMeUtil to report no pending param, which is taken as the
        // callback having consumed the link.
        assertTrue("the callback took the link's room", app.settleUntil(() -> !LinkedMeUtil.hasParam(), 5000));
    }
}
