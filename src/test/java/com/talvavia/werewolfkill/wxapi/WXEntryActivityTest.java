package com.talvavia.werewolfkill.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.talvavia.lib.baseutil.lang.WKActivityLifecycleCallbacks;
import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.provider.SidProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.stubserver.StubServers;
import com.talvavia.werewolfkill.stubserver.StubState;
import com.talvavia.werewolfkill.view.main.MainActivity;
import com.talvavia.werewolfkill.view.start.StartActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * With WeChat on the phone (wk.wechat=installed), its login mini program logs a new WeChat user in
 * from the start screen, and the same user again after a logout; a page's WeChat share calls the
 * page back, a WeChat payment ends unpaid with the app's message, and a voice room's WeChat share is
 * answered.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private static final String SHARE_IMAGE = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";

    @After
    public void uninstallWeChat() {
        System.clearProperty("wk.wechat");
    }

    @Test
    public void weChatLogsInTheSameNewUserTwiceSharesAndLeavesAPaymentUnpaid() {
        StubServers servers = TestServers.get();
        System.setProperty("wk.wechat", "installed");
        AppDriver app = new AppDriver(System.out);
        int users = servers.state().users().size();
        app.launch();
        app.settle(500);
        app.steps("click:btnAgree click:agree_checkbox click:img_login_wx");
        assertTrue(app.settleUntil(() -> app.current() instanceof MainActivity, 10000));
        StubState.User me = servers.state().user(UserInfoProvider.getInstance().getUid());
        assertEquals(users + 1, servers.state().users().size());
        assertNull(me.phone);
        assertEquals(me.sid, SidProvider.getInstance().getSid());

        app.steps("click:icon_close click:tab_mine click:layout_visitors");
        app.page("share={\"shareImgUrl\":\"" + SHARE_IMAGE + "\"}");
        assertTrue(app.settleUntil(() -> "shareCallback()".equals(app.pageCallback()), 10000));

        app.steps("back click:layout_coin wait:2000 click:icon_close click:tv_buy click:layout_pay_wx");
        assertTrue(app.settleUntil(() -> "用户取消支付".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(StubState.START_COIN, me.coin);

        app.steps("back click:layout_settings click:btn_logout click:tv_confirm");
        assertTrue(app.settleUntil(() -> app.current() instanceof StartActivity, 10000));
        app.step("click:img_login_wx");
        assertTrue(app.settleUntil(() -> app.current() instanceof MainActivity, 10000));
        assertEquals(me.uid, UserInfoProvider.getInstance().getUid());
        assertEquals(users + 1, servers.state().users().size());

        // a voice room shared to WeChat goes once its cover (on the share CDN host) has loaded, and
        // WeChat's reply comes back to the app's WXEntryActivity
        int[] replies = {0};
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new WKActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                replies[0] += activity instanceof WXEntryActivity ? 1 : 0;
            }
        });
        app.steps("click:tab_leisure click:img_create_voice_room type:roomName=Den click:layoutCover click:confirm_button pick"
                + " click:tv_confirm wait:3000 click:voice_room_top/img_more click:Share wait:1000 click:share_wx_tv");
        assertTrue(app.settleUntil(() -> replies[0] == 1, 10000));
    }
}
