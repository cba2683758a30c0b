/*
 * Congratulates the user after a successful join, showing the family's name and flag. A tap on the
 * root view or the "know" button closes it, finishes the detail activity that opened it, and opens
 * the user's own family page.
 */
package com.talvavia.werewolfkill.view.family.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.ui.dialog.base.BaseDialog;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.JoinFamilySuccessDialogBinding;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.view.family.mine.FamilyMineActivity;

public class JoinFamilySuccessDialog extends BaseDialog {

    /**
     * Kept so the close action can finish the detail page that opened this dialog.
     */
    private FamilyDetailActivity activity;

    private JoinFamilySuccessDialogBinding binding;
    private FamilyDetailBriefBean brief;

    public JoinFamilySuccessDialog(FamilyDetailActivity activity, FamilyDetailBriefBean brief) {
        super(activity);
        this.activity = activity;
        this.brief = brief;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = JoinFamilySuccessDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        // The title and flag are filled only when a brief was passed. Otherwise the layout's own
        // content stays.
        if (brief != null) {
            binding.tvTitle.setText(ResUtil.getFormattedString(R.string.join_family_dialog_title, brief.name));
            binding.familyFlag.setFamilyInfo(brief.icon, brief.current_accessory, brief.level);
        }
        binding.getRoot().setOnClickListener(closeListener);
        binding.imgKnow.setOnClickListener(closeListener);
    }


    /**
     * Dismisses the dialog first, then finishes the activity, and then launches FamilyMineActivity
     * through the dialog's context.
     */
    private View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            activity.finish();
            //跳转家族首页
            ActivityLaunchUtil.startActivity(getContext(), FamilyMineActivity.class);

        }
    };
}
