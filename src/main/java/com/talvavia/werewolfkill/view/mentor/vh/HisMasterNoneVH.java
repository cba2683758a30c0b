/*
 * Renders the row for another user who has no master. It shows gendered tips and a link that leads
 * through a confirm dialog to an apprentice request. The flow is click, then showConfirmDialog,
 * then on confirm sendApprenticeRequest, which sends addMentorship for the page user and shows a
 * toast on success.
 */
package com.talvavia.werewolfkill.view.mentor.vh;

import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.bean.value_enum.GenderEnum;
import com.talvavia.werewolfkill.databinding.MasterItemHisMasterNoneBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.view.mentor.MasterActivity;
import com.talvavia.werewolfkill.view.mentor.bean.MentorShipType;
import com.talvavia.werewolfkill.view.mentor.vm.HisMasterNoneVM;

public class HisMasterNoneVH extends BaseMasterVh<HisMasterNoneVM, MasterItemHisMasterNoneBinding> {

    public HisMasterNoneVH(MasterActivity activity, MasterItemHisMasterNoneBinding binding) {
        super(activity, binding);
    }

    /**
     * Shows the activity's loading indicator first, then sends addMentorship with the page user's
     * id, the Apprentice type value, two zeros and null. Only a success toast is handled here.
     */
    private void sendApprenticeRequest() {
        this.activity.showLoading2();
        ApiHelper.request(
                WKNetWorkApi.getMasterService().addMentorship(activity.userId, MentorShipType.Apprentice.value, 0, 0, null),
                new BaseActivityObserver<BaseResponse<Void>>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<Void> voidBaseResponse) {
                        ToastUtil.showById(R.string.master_request_sent);
                    }
                }
        );
    }

    /**
     * Builds a dialog with no title, the viewed user's nickname in the message, and custom confirm
     * and cancel texts. Only the confirm button triggers the request.
     */
    private void showConfirmDialog() {
        MessageDialog.Config config = new MessageDialog.Config();
        config.showTitle = false;
        config.message = ResUtil.getFormattedString(R.string.master_request_confirm, this.item.user.nickname);
        config.confirmText = ResUtil.getString(R.string.blood_tower_exit_confirm);
        // The confirm button colour is given as a raw packed int instead of a colour resource.
        config.confirmColor = -36980;
        config.cancelText = ResUtil.getString(R.string.dialog_cancel);
        config.confirmListener = new OnConfirmListener() {
            @Override
            public void onConfirm() {
                sendApprenticeRequest();
            }
        };

        new MessageDialog(binding.getRoot().getContext(), config).show();
    }

    @Override
    public void setItem(HisMasterNoneVM item) {
        super.setItem(item);
        // One gender label fills both the no-master tip and the take-apprentice tip.
        String genderStr = GenderEnum.fromCode(this.item.user.gender).getLabel();
        String tip = ResUtil.getFormattedString(R.string.master_none_tip, genderStr);
        this.binding.tvHisMasterTip.setText(tip);

        String takeTip = ResUtil.getFormattedString(R.string.master_take_tip, genderStr);
        this.binding.tvTakeApprentice.setText(takeTip);

        // Tapping the link only opens the confirm dialog; the request itself waits for
        // confirmation.
        this.binding.tvTakeApprentice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConfirmDialog();
            }
        });

    }
}
