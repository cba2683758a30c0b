/*
 * First step of the newcomer guide. It is shown only while the user info flag need_guide is true,
 * and either of its two buttons closes it and opens NewbieGuide2Dialog.
 */
package com.talvavia.werewolfkill.view.main.game.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.databinding.NewbieGuide1DialogBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;

/**
 * 新人引导弹窗，点击任一按钮后展示下一步新人引导弹窗
 */
public class NewbieGuide1Dialog extends BaseAppCompatDialog implements View.OnClickListener {

    /**
     * 视图绑定
     */
    protected NewbieGuide1DialogBinding binding;

    public NewbieGuide1Dialog(Context context) {
        super(context);
    }

    /**
     * 判断是否需要展示新手引导
     */
    public static boolean shouldShowGuide() {
        // The flag is read fresh on every call, so once NewbieGuide2Dialog clears it the guide
        // stops appearing.
        if (!UserInfoProvider.getInstance().getUserInfo().need_guide) {
            return false;
        }
        return true;
    }

    /**
     * 根据是否需要弹窗尝试展示新人指引
     */
    public static void showIfNeeded(Context activity) {
        if (!shouldShowGuide()) {
            return;
        }
        new NewbieGuide1Dialog(activity).show();
    }

    @Override
    public void onClick(View v) {
        // The close comes first so only one guide dialog is on screen; cancel and confirm both
        // lead to step two.
        dismiss();
        new NewbieGuide2Dialog(getContext()).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding exists only after onCreate, so it stays null until the dialog is shown.
        binding = inflateBinding(NewbieGuide1DialogBinding.class);
        setContentView(binding.getRoot());
        binding.tvCancel.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
    }

}
