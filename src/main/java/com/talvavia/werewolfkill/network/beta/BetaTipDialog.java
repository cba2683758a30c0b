/*
 * Shows a blocking beta-test notice that the user can only leave through one of its two buttons.
 * Cancel leaves the voice room if one is joined, clears the stored session id and user info,
 * finishes every activity and starts StartActivity again. Confirm dismisses the dialog, finishes
 * every activity and kills the app's own process.
 */
package com.talvavia.werewolfkill.network.beta;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.databinding.BetaTestTipDialogBinding;
import com.talvavia.werewolfkill.provider.SidProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.view.start.StartActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

public class BetaTipDialog extends BaseAppCompatDialog {

    private BetaTestTipDialogBinding binding;

    public BetaTipDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back press and outside touches do nothing, so one of the two buttons is the only way
        // out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        binding = BetaTestTipDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        binding.tvMsg.setText(R.string.no_pms_beta);

        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // leaveRoom is called only when the engine reports it is in a room.
                if (VoiceRoomEngine.instance().getEngineState().isInRoom()) VoiceRoomEngine.instance().leaveRoom();
                // Session and user data are cleared before the activities close, so the restarted
                // StartActivity finds no earlier login state.
                SidProvider.getInstance().clear();
                UserInfoProvider.getInstance().clear();
                ActivityHelper.finishAllActivities();

                // Launched from the application context, because every activity, including the one
                // owning this dialog, has just been finished.
                ActivityLaunchUtil.launch(WKApplication.getInstance(), StartActivity.class );
            }
        });

        // 确定（退出app）
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ActivityHelper.finishAllActivities();
                // Ends the process right away, so nothing after this line runs.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }
}
