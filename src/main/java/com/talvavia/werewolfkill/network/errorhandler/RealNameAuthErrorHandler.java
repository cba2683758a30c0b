/*
 * Handles real-name checks with three dialogs: a verification prompt, a choice between verifying
 * and binding a phone, and a teen time-limit notice. runIfRealNameVerified runs an action at once
 * for a verified user and otherwise shows the verification prompt. The response handler shows that
 * same prompt for any BaseResponse it receives. Each dialog class has its own static showing flag,
 * so only one dialog of each kind can be open, but different kinds can stack. Every show path does
 * nothing when given a null activity.
 */
package com.talvavia.werewolfkill.network.errorhandler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.network.base.ResponseHandler;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.databinding.RealNameAuthDialogBinding;
import com.talvavia.werewolfkill.databinding.RealNameBindPhoneDialogBinding;
import com.talvavia.werewolfkill.databinding.TeenTimeLimitDialogBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.view.start.PhoneLoginActivity;

public class RealNameAuthErrorHandler implements ResponseHandler {

    public static void runIfRealNameVerified(Activity activity, Runnable runnable) {
        // Reads verified from the current user info on each call. The runnable runs synchronously
        // on the caller's thread, or is dropped, not queued, when the prompt is shown instead.
        if (UserInfoProvider.getInstance().getUserInfo().verified) {
            runnable.run();
        } else {
            RealNameAuthDialog.showIfNotShowing(activity);
        }
    }

    @Override
    public void handler(Object response) throws Exception {
        // No message or code check: every BaseResponse passed in opens the prompt, and other
        // objects are ignored.
        if (response instanceof BaseResponse) {
            RealNameAuthDialog.showIfNotShowing(ActivityHelper.getLatestActivity());
        }
    }

    /**
     * 实名认证弹窗
     */
    public static class RealNameAuthDialog extends BaseAppCompatDialog implements View.OnClickListener {

        private RealNameAuthDialogBinding binding;
        /**
         * Per-class flag, set in show() and cleared only in dismiss().
         */
        private static boolean showing = false;

        public static void showIfNotShowing(Activity activity) {
            // An open dialog wins: a second call does nothing, even with a different activity.
            if (showing) {
                return;
            }
            if (activity == null) {
                return;
            }
            RealNameAuthDialog dialog = new RealNameAuthDialog(activity);
            dialog.show();
        }

        public RealNameAuthDialog(@NonNull Context context) {
            super(context);
        }

        @Override
        public void dismiss() {
            super.dismiss();
            showing = false;
        }

        @Override
        public final void show() {
            super.show();
            // The flag is set after super.show() returns; final keeps subclasses from skipping it.
            showing = true;
        }

        @Override
        protected float getDimAmount() {
            return 0.8f;
        }

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            binding = RealNameAuthDialogBinding.inflate(LayoutInflater.from(getContext()));
            setContentView(binding.getRoot());

            binding.btnCancel.setOnClickListener(this);
            binding.btnConfirm.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Both buttons dismiss; confirm then opens the real-name page through WebViewLauncher.
            if (v == binding.btnCancel) {
                dismiss();
            } else if (v == binding.btnConfirm) {
                dismiss();
                WebViewLauncher.openNameAuth();
            }
        }
    }

    /**
     * 实名校验未通过，需绑定手机号
     */
    public static class RealNameBindPhoneDialog extends BaseAppCompatDialog implements View.OnClickListener {

        private RealNameBindPhoneDialogBinding binding;
        /**
         * Separate from RealNameAuthDialog's flag, so this dialog and that one can be open at the
         * same time.
         */
        private static boolean showing = false;

        public static void showIfNotShowing(Activity activity) {
            if (showing) {
                return;
            }
            if (activity == null) {
                return;
            }
            RealNameBindPhoneDialog dialog = new RealNameBindPhoneDialog(activity);
            dialog.show();
        }

        public RealNameBindPhoneDialog(@NonNull Context context) {
            super(context);
        }

        @Override
        public void dismiss() {
            super.dismiss();
            showing = false;
        }

        @Override
        public final void show() {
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
            binding = RealNameBindPhoneDialogBinding.inflate(LayoutInflater.from(getContext()));
            setContentView(binding.getRoot());

            binding.btnRealName.setOnClickListener(this);
            binding.btnBindPhone.setOnClickListener(this);
            binding.dialogClose.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Every button dismisses first. The phone button then starts PhoneLoginActivity with
            // true as its second argument, and the close button only dismisses.
            if (v == binding.btnRealName) {
                dismiss();
                WebViewLauncher.openNameAuth();
            } else if (v == binding.btnBindPhone) {
                dismiss();
                PhoneLoginActivity.launch(getContext(), true);
            } else if (v == binding.dialogClose) {
                dismiss();
            }
        }
    }

    /**
     * 青少年模式弹窗
     */
    public static class TeenLimitDialog extends BaseAppCompatDialog implements View.OnClickListener {

        private TeenTimeLimitDialogBinding binding;
        /**
         * Same rule as the other dialogs: set in show(), cleared only in dismiss().
         */
        private static boolean showing = false;

        public static void showIfNotShowing(Activity activity) {
            if (showing) {
                return;
            }
            if (activity == null) {
                return;
            }
            TeenLimitDialog dialog = new TeenLimitDialog(activity);
            dialog.show();
        }

        public TeenLimitDialog(@NonNull Context context) {
            super(context);
        }

        @Override
        public void dismiss() {
            super.dismiss();
            showing = false;
        }

        @Override
        public final void show() {
            super.show();
            // Set after super.show() returns, as in the other dialogs.
            showing = true;
        }

        @Override
        protected float getDimAmount() {
            return 0.8f;
        }

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            binding = TeenTimeLimitDialogBinding.inflate(LayoutInflater.from(getContext()));
            setContentView(binding.getRoot());

            // Taps on the root and on iv both reach onClick, which tells them apart.
            binding.getRoot().setOnClickListener(this);
            binding.iv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap on iv returns with the dialog still open, while a tap anywhere else on the
            // root dismisses it.
            if (v == binding.iv) {
                return;
            }
            dismiss();
        }
    }
}
