/*
 * Asks the player to confirm extending the speaking time in a game room, then sends the extension
 * request over the socket. On confirm it uses an EXTRA_TIME prop card if the user holds one, sends
 * command 1035 and dismisses at once without waiting for the reply. The reply callback then works
 * on the game room activity and presenter. On error it toasts the error text; on success it hides
 * the add-time icon, appends an AddTimeRecord to the presenter's list and deducts coins.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog;

import android.os.Bundle;
import android.view.View;

import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.value_enum.PropCardEnum;
import com.talvavia.werewolfkill.databinding.AddTimeDialogBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.model.AddTimeRecord;
import com.talvavia.werewolfkill.view.gameroom.uihelper.center.CenterUIHelperTimer;

public class AddTimeDialog extends BaseAppCompatDialog {

    private GameRoomActivity activity;
    private GameRoomPresenter presenter;
    private AddTimeDialogBinding binding;

    public AddTimeDialog(GameRoomActivity context, GameRoomPresenter presenter) {
        super(context);
        this.activity = context;
        this.presenter = presenter;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.btnCancel) {
                dismiss();
            } else if (v == binding.getRoot()) {
                dismiss();
            } else if (v == binding.btnConfirm) {
                requestAddTime();

                // Dismissal does not wait for the reply. The callback touches only the activity
                // and presenter kept from the constructor.
                dismiss();
            }
        }
    };

    private void requestAddTime() {
        UserInfoProvider userInfoProvider = UserInfoProvider.getInstance();
        // The card is used locally before the request is sent, whatever the server later answers.
        if (userInfoProvider.hasPropCard(PropCardEnum.EXTRA_TIME)) {
            UserInfoProvider.getInstance().usePropCard(PropCardEnum.EXTRA_TIME);
        }

        CommandOut command1035 = CmdGenerator.sendCommand1035();
        SocketInstance.getInstance().sendRequest(command1035, "REQUEST_TAG_GAME", new CmdListener<AbsCmdInBody>() {
            @Override
            public boolean onCommand(CommandIn cmdIn, AbsCmdInBody bodyObj, CmdInError error) {
                if (error != null) {
                    ToastUtil.show2(error.errStr);
                } else {
                    // 隐藏 icon
                    CenterUIHelperTimer.hideAddSpeakTime(activity.binding.gameCenter);
                    // 延长时间并记录
                    AddTimeRecord record = new AddTimeRecord();
                    record.addSeconds = presenter.gameStateCmd.turn;
                    record.addCount = presenter.gameStateCmd.state;
                    // 时间延长的记录
                    presenter.addTimeRecords.add(record);
                    // 扣除金币
                    UserInfoProvider.getInstance().spendCoins(5);
                }
                // The same callback handles both error and success replies and returns false in
                // either case.
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(AddTimeDialogBinding.class);
        this.setContentView(binding.getRoot());

        // 如果有道具卡，替换文案
        if (UserInfoProvider.getInstance().hasPropCard(PropCardEnum.EXTRA_TIME)) {
            binding.tvCost.setText(R.string.add_time_dialog_subtitle_about_card);
        }

        binding.getRoot().setOnClickListener(clickListener);
        binding.btnCancel.setOnClickListener(clickListener);
        binding.btnConfirm.setOnClickListener(clickListener);
    }

}
