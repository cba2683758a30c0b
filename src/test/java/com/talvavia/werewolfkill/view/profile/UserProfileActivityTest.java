/*
 * Two independent tests each sign in their own phone number on the stub servers. One edits the
 * signed-in user's profile through the mine tab. The other opens a different account's profile
 * straight from an Intent carrying KEY_USER_ID. Results are read back from the stub user record,
 * the toasts and the views, and for the avatar from an HTTP fetch of the stored URL.
 */
package com.talvavia.werewolfkill.view.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.SecondPerson;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.stubserver.StubState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The profile from the mine tab: the edit screen refuses an empty nickname, saves a new one and a
 * new avatar, which goes up through the upload token and the upload host and is served back at the
 * URL the profile keeps; the account's one free change pays for that save, the next one costs
 * coins; another user's profile takes one like a day.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    @Test
    public void editSavesNicknameAndUploadedAvatarAndRefusesAnEmptyName() throws IOException {
        StubState.User me = TestServers.signIn("13800000031");
        AppDriver app = new AppDriver(System.out);
        app.openMain();
        app.step("click:tab_mine");
        app.step("click:avatarView");
        app.settle(2500);
        assertTrue(app.current() instanceof UserProfileActivity);
        app.step("click:prefectBtn");
        app.settle(1500);
        // Before any save, the hint, formatted with "1", reports one free edit left.
        assertEquals(app.current().getString(R.string.edit_profile_free_edits, "1"), ((TextView) app.find("edit_hint")).getText().toString());

        // Typing nothing clears the nickname, and the save is refused with the nothing-changed
        // toast. The stub keeps the default name, which here ends in the phone number's last four
        // digits.
        app.step("type:nickname_input=");
        app.step("click:save_btn");
        assertEquals(app.current().getString(R.string.edit_profile_nothing_changed), ShadowToast.getTextOfLatestToast());
        assertEquals("用户0031", me.nickname);

        // The new name and the picked avatar go into one save, so the single free edit pays for
        // both.
        app.step("type:nickname_input=Alice");
        app.step("click:layout_avatar");
        app.step("click:confirm_button");
        app.step("allow");
        app.step("pick");
        app.step("click:save_btn");
        app.settle(3000);
        assertEquals(app.current().getString(R.string.edit_profile_saved_free), ShadowToast.getTextOfLatestToast());
        assertEquals("Alice", me.nickname);
        // The stored avatar URL points at the loopback address, where the stub upload host serves
        // it.
        assertTrue(me.avatar, me.avatar.startsWith("http://127.0.0.1:"));
        assertTrue(app.current() instanceof UserProfileActivity);
        assertEquals("Alice", ((TextView) app.find("userName")).getText().toString());
        // A plain OkHttp client outside the app fetches that URL. The first four bytes must be the
        // PNG file signature, 0x89 followed by "PNG".
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(me.avatar).build()).execute()) {
            byte[] png = served.body().bytes();
            assertEquals(200, served.code());
            assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, java.util.Arrays.copyOf(png, 4));
        }

        // The balance is kept before the second edit so its charge can be measured: the free edit
        // is spent, so this save costs 10 coins.
        long coins = me.coin;
        app.step("click:prefectBtn");
        app.settle(1500);
        app.step("type:nickname_input=Alicia");
        app.step("click:save_btn");
        app.settle(2000);
        assertEquals(app.current().getString(R.string.edit_profile_saved_coins), ShadowToast.getTextOfLatestToast());
        assertEquals(coins - 10, me.coin);
    }

    @Test
    public void anotherUsersProfileTakesOneLikeADay() {
        SecondPerson other = SecondPerson.of("13800000032");
        TestServers.signIn("13800000033");
        AppDriver app = new AppDriver(System.out);
        // The profile is opened directly by Intent for the other account's uid, without going
        // through the mine tab.
        app.open(new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("KEY_USER_ID", other.uid));
        app.settle(2500);
        assertEquals("用户0032", ((TextView) app.find("userName")).getText().toString());
        // a new account's glory level is 2, one digit: the first digit slot shows, the other two are gone
        View glory = app.find("gloryLevel");
        assertTrue(app.shows("gloryLevel/level_1"));
        assertEquals(View.GONE, glory.findViewById(R.id.level_2).getVisibility());
        assertEquals(View.GONE, glory.findViewById(R.id.level_3).getVisibility());
        app.step("click:layoutLike");
        app.settle(1000);
        assertEquals("1", ((TextView) app.find("likeCount")).getText().toString());

        // Leaving and reopening reloads the profile, so a second like on the same day is refused
        // with the has-liked toast and the count stays at 1.
        app.step("back");
        app.open(new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("KEY_USER_ID", other.uid));
        app.settle(2500);
        app.step("click:layoutLike");
        app.settle(1000);
        assertEquals(app.current().getString(R.string.has_liked), ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) app.find("likeCount")).getText().toString());
    }
}
