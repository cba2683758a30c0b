package com.talvavia.werewolfkill.view.mall.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.common.pay.PayDialog;
import com.talvavia.werewolfkill.stubserver.StubState;
import com.talvavia.werewolfkill.view.mall.dress.dialog.FirstRechargeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The recharge screen offers an account that has not recharged the first recharge (its pay button
 * opens the payment) and lists the coin goods with the user's balance; paying ends unpaid with the
 * app's own message, WeChat and Alipay being absent, and no coins are added.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Test
    public void aRechargeEndsUnpaidWithTheAppsMessage() {
        StubState.User me = TestServers.signIn("13800000081");
        AppDriver app = new AppDriver(System.out);
        app.openMain();
        app.step("click:tab_mine");
        app.step("click:layout_coin");
        app.settle(2500);
        assertTrue(app.current() instanceof RechargeActivity);
        assertTrue(ShadowDialog.getLatestDialog() instanceof FirstRechargeDialog);
        // the offer's picture and pay button come from the picture host; the button opens the payment
        assertTrue(app.settleUntil(() -> ((ImageView) app.find("btn_img_iv")).getDrawable() instanceof BitmapDrawable, 5000));
        assertTrue(((ImageView) app.find("img")).getDrawable() instanceof BitmapDrawable);
        app.step("click:btn_img_iv");
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);
        app.step("back");
        app.step("click:icon_close");
        assertEquals("1000", ((TextView) app.find("tv_user_coin")).getText().toString());
        assertEquals("60", ((TextView) app.find("tv_recharge_coin_num")).getText().toString());

        app.step("click:tv_buy");
        app.step("click:layout_pay_wx");
        assertEquals(app.current().getString(R.string.pay_wechat_not_installed), ShadowToast.getTextOfLatestToast());
        app.step("click:layout_pay_ali");
        assertEquals(app.current().getString(R.string.pay_alipay_not_installed), ShadowToast.getTextOfLatestToast());
        app.settle(1000);
        assertEquals(1000, me.coin);
    }
}
