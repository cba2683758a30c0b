/*
 * Fills the master card for the current mentorship in the same way as HisMasterVH, and adds the
 * actions available when the activity reports it is showing the user's own data. The more button
 * opens a bottom sheet whose single item leads to a confirmation and a dealMentorship request that
 * ends the relationship, after which the fragment reloads. When the mentorship value is at least
 * 1000, a second button offers a separate confirmation that calls finishMentorship.
 */
package com.talvavia.werewolfkill.view.mentor.vh;

import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.WKBottomSheetDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.ui.dialog.listener.OnItemClickListener;
import com.talvavia.ui.dialog.module.SheetItem;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseFragmentObserver;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.databinding.MasterItemMyMasterBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.view.mentor.MasterActivity;
import com.talvavia.werewolfkill.view.mentor.bean.MentorShipBean;
import com.talvavia.werewolfkill.view.mentor.bean.MentorShipType;
import com.talvavia.werewolfkill.view.mentor.fragment.MasterFragment;
import com.talvavia.werewolfkill.view.mentor.vm.MyMasterVM;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;

import java.util.ArrayList;

public class MyMasterVH extends BaseMasterVh<MyMasterVM, MasterItemMyMasterBinding> {
    private MasterFragment masterFragment;

    public MyMasterVH(MasterActivity act, MasterFragment fragment, MasterItemMyMasterBinding binding) {
        super(act, binding);
        this.masterFragment = fragment;
    }

    @Override
    public void bindData(MyMasterVM vm) {
        super.bindData(vm);
        MentorShipBean mentorShip = viewModel.mentorShip;
        // mentorShip is checked before its master id is read; if the bean is missing or the master
        // is not found by the fragment, nothing is bound.
        UserInfoMini master = mentorShip == null ? null : masterFragment.findUserInfo(mentorShip.master);
        if (master == null || mentorShip == null) {
            return;
        }
        binding.avatarMaster.setAvatar(master.avatar, master.current_avatar);
        binding.avatarMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserProfileActivity.start(view.getContext(), master.uid);
            }
        });
        // Only the master's fields are shown here; the prestige view combines the master's level
        // with the mentorship's prestige.
        binding.charmView.setCharm(master.charm);
        binding.tvName.setText(master.nickname.trim());
        binding.genderView.setGender(master.gender);
        binding.userLevelView.setLevel(master.level);
        binding.prestigeLevelView.setPrestige(master.level, mentorShip.prestige);

        binding.tvMentorValue.setText(String.valueOf(mentorShip.value));
        // The stored time is multiplied by 1000 as a long before the day count, and Math.abs keeps
        // the shown number non-negative.
        int days = TimeUtil.daysSince(mentorShip.create_time * 1000L);
        binding.tvEnterValue.setText(String.valueOf(Math.abs(days)));

        // Both action views have their visibility set on every branch, so a reused card never
        // keeps visibility from a different branch.
        if (activity.isSelf()) {
            binding.imgMore.setVisibility(View.VISIBLE);
            binding.imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click reads viewModel.mentorShip when it fires, not the local captured
                    // above.
                    showMasterMenu(viewModel.mentorShip);
                }
            });
            // 有条件的显示  必须>= 1000  才能申请退出师徒关系
            if (mentorShip.value >= 1000) {
                binding.tvApplyMaster.setVisibility(View.VISIBLE);
                binding.tvApplyMaster.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showQuitDialog();
                    }
                });
            } else {
                // Below 1000 the button is hidden, so a card rebound with a lower value loses it.
                binding.tvApplyMaster.setVisibility(View.GONE);
            }
        } else {
            binding.imgMore.setVisibility(View.GONE);
            binding.tvApplyMaster.setVisibility(View.GONE);
        }
    }

    /**
     * With only one item in the sheet, the click handler does not check which item was chosen; any
     * selection goes straight to the confirmation dialog.
     */
    private void showMasterMenu(MentorShipBean mentorShip) {
        WKBottomSheetDialog.Config config = new WKBottomSheetDialog.Config();
        config.items = new ArrayList<>();
        config.items.add(new SheetItem(ResUtil.getString(R.string.quit_master), -1));
        config.listener = new OnItemClickListener() {
            @Override
            public void onItemClick(SheetItem item, int pos) {
                MessageDialog.Config dConfig = new MessageDialog.Config();
                dConfig.showCancel = true;
                dConfig.confirmText = ResUtil.getString(R.string.general_confirm);
                dConfig.cancelText = ResUtil.getString(R.string.general_cancel);
                dConfig.title = ResUtil.getString(R.string.quit_master);
                dConfig.message = ResUtil.getString(R.string.mentor_quite_my_master);

                dConfig.confirmListener = new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Passes the master's id with the Apprentice relationship type, the mirror
                        // of the apprentice panel, which passes the apprentice's id with the
                        // Master type; the third argument is 3 in both.
                        ApiHelper.request(WKNetWorkApi.getMasterService().dealMentorship(
                                mentorShip.master,
                                MentorShipType.Apprentice.value,
                                3
                        ), new BaseFragmentObserver<BaseResponse<Void>>(masterFragment) {
                            @Override
                            public void onSuccess(BaseResponse<Void> res) {
                                ToastUtil.showById(R.string.operation_done);
                                // The fragment reloads its data only after a successful response.
                                masterFragment.loadData();
                            }
                        });

                    }
                };
                MessageDialog dlg = new MessageDialog(binding.getRoot().getContext(), dConfig);
                dlg.show();
            }
        };
        WKBottomSheetDialog dlg = new WKBottomSheetDialog(binding.getRoot().getContext(), config);
        dlg.show();
    }


    /**
     * Confirmation for graduating from the master; the call takes only fixed arguments.
     */
    private void showQuitDialog() {
        // Unlike the menu's dialog, this config sets showTitle but leaves the title and button
        // texts unset.
        MessageDialog.Config config = new MessageDialog.Config();
        config.showTitle = true;
        config.message = ResUtil.getString(R.string.mentor_dialog_quit_hint);
        config.confirmListener = new OnConfirmListener() {
            @Override
            public void onConfirm() {
                ApiHelper.request(WKNetWorkApi.getMasterService().finishMentorship(
                        1,
                        0L,
                        0,
                        0,
                        ""
                ), new BaseFragmentObserver<BaseResponse<Void>>(masterFragment) {
                    @Override
                    public void onSuccess(BaseResponse<Void> res) {
                        // Success shows a toast and nothing else.
                        ToastUtil.showById(R.string.mentor_quit_success);
                    }
                });
            }
        };
        MessageDialog dlg = new MessageDialog(binding.getRoot().getContext(), config);
        dlg.show();
    }
}
