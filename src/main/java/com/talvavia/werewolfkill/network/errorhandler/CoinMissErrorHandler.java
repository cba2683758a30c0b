/*
 * Watches responses for the low-balance text and, when it is found, shows one recharge prompt over
 * the latest activity. The text is loaded once from a string resource and matched as a substring
 * of BaseResponse.message. A static flag shared by all prompts stops a second one opening while
 * one is up. The recharge button closes the prompt and opens RechargeActivity; the other button
 * only closes it.
 */
package com.talvavia.werewolfkill.network.errorhandler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.network.base.ResponseHandler;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.databinding.CoinMissDialogBinding;
import com.talvavia.werewolfkill.view.mall.recharge.RechargeActivity;

/**
 * 余额不足错误处理
 */
public class CoinMissErrorHandler implements ResponseHandler {

    /**
     * Read once when the class initializes, so it reflects the locale at that moment; a later
     * language change does not update it.
     */
    private static final String coinMissMessage =  ResUtil.getString(R.string.coin_miss_dialog_title);

    private void showCoinMissDialog() {
        CoinMissDialog.showIfNotShowing(ActivityHelper.getLatestActivity());
    }

    public static boolean isCoinMissMessage(String message) {
        // Substring match: a message with extra words around the title text still counts, while a
        // null or empty message never does.
        return StringUtil.isNotEmpty(message)
                && message.contains(coinMissMessage);
    }

    @Override
    public void handler(Object response) throws Exception {
        // Other response types, and a BaseResponse with a different message, pass through with no
        // effect.
        if (response instanceof BaseResponse && isCoinMissMessage(((BaseResponse) response).message)) {
            showCoinMissDialog();
        }
    }

    public static class CoinMissDialog extends BaseAppCompatDialog implements View.OnClickListener {

        private CoinMissDialogBinding binding;
        /**
         * Shared by all instances. It is set in show() and cleared in dismiss() or when the
         * dialog window is detached.
         */
        private static boolean showing = false;

        public static void showIfNotShowing(Activity activity) {
            // Checked before the null test, so while a prompt is up every call returns at once,
            // whatever activity is passed.
            if (showing) {
                return;
            }
            if (activity == null) {
                return;
            }
            CoinMissDialog dialog = new CoinMissDialog(activity);
            dialog.show();
        }

        public CoinMissDialog(@NonNull Context context) {
            super(context);
        }

        @Override
        public void dismiss() {
            super.dismiss();
            showing = false;
        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            showing = false;
        }

        @Override
        public final void show() {
            // The flag is set only after super.show() returns; final keeps subclasses from
            // skipping this update.
            super.show();
            showing = true;
        }

        @Override
        protected float getDimAmount() {
            return 0.8f;
        }

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            binding = CoinMissDialogBinding.inflate(LayoutInflater.from(getContext()));
            setContentView(binding.getRoot());

            binding.ignore.setOnClickListener(this);
            binding.rechargeBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Both buttons dismiss first, so the flag is already cleared when RechargeActivity
            // starts.
            if (v == binding.ignore) {
                dismiss();
            } else if (v == binding.rechargeBtn) {
                dismiss();
                RechargeActivity.Companion.start(getContext());
            }
        }
    }
}
