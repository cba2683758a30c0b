/*
 * Second step of the newcomer guide, with part of its tip text highlighted. Cancel reports task 15
 * to the social service as fulfilled and clears the local need_guide flag only on success, which
 * stops NewbieGuide1Dialog from showing again. On failure it toasts the error and leaves the flag
 * set, so the guide returns next time. Confirm opens the novice watching web page.
 */
package com.talvavia.werewolfkill.view.main.game.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.databinding.NewbieGuide2DialogBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;

/**
 * 新人引导框
 */
public class NewbieGuide2Dialog extends BaseAppCompatDialog implements View.OnClickListener {

    /**
     * 视图绑定
     */
    protected NewbieGuide2DialogBinding binding;

    public NewbieGuide2Dialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the request is sent, so the result arrives with no dialog on
        // screen; only the callbacks act on it.
        dismiss();
        // Buttons are told apart by view identity against the binding, so both must be wired to
        // this listener in onCreate.
        if (v == binding.tvCancel) {
            //不再提醒，解除本地配置与服务端配置
            ApiHelper.request(WKNetWorkApi.getSocialService().fulfillTask(15), new BaseAutoObserver<BaseResponse<Void>>(disposables) {
                @Override
                public void onSuccess(BaseResponse<Void> response) {
                    UserInfoProvider.getInstance().setNeedGuide(false);
                }

                @Override
                public void onFailure(NetworkThrowable throwable) {
                    ToastUtil.show2(throwable.getMessage());
                }
            });
        } else if (v == binding.tvConfirm) {
            //展示新人指引
            WebViewLauncher.openNoviceWatching();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(NewbieGuide2DialogBinding.class);
        setContentView(binding.getRoot());
        SpannableString spannableString = new SpannableString(ResUtil.getString(R.string.newbie_guide_tip));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFF791B) {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The colour span also fakes a bold weight, so the highlighted part stands out
                // without a separate style span.
                super.updateDrawState(ds);
                ds.setFakeBoldText(true);
            }
        };
        // Characters 11 to 18 are styled; the tip string needs at least 19 characters or setSpan
        // throws, and with the inclusive end, text typed right after index 19 would take on the
        // style.
        spannableString.setSpan(colorSpan, 11, 19, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.tvDesc.setText(spannableString);
        binding.tvCancel.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
    }

}
