/*
 * Shows a level-up notice with the current user's level, read from UserInfoProvider and formatted
 * through a string resource. Its only button dismisses the dialog.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.databinding.LevelUpDialogBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;

/**
 * 升级提示弹窗
 */
public class LevelUpDialog extends BaseAppCompatDialog {
    private LevelUpDialogBinding binding;

    public LevelUpDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LevelUpDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        // The level is read when the dialog is created, so it shows whatever value the provider
        // holds at that moment.
        final UserInfoDTO userInfoDTO = UserInfoProvider.getInstance().getValue();
        binding.levelView.setText(ResUtil.getFormattedString(R.string.common_level_format, userInfoDTO.user_info.level));

        binding.btnGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
