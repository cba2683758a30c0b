/*
 * Renders the current user's apprentice panel: the user's avatar, the master prestige level with a
 * progress bar toward its cap, and four apprentice slots. Each bind first resets every slot to its
 * empty state and applies the prestige tier's slot locks, then fills slots in the order each
 * apprenticeship was created. Open empty slots launch the recommendation screen. A filled slot's
 * more button opens a bottom sheet from which the master can end the relationship through the
 * network service, after which the fragment reloads its data, or open MasterTakeDialog once the
 * apprentice's value reaches 1000.
 */
package com.talvavia.werewolfkill.view.mentor.vh;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.Executor;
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
import com.talvavia.werewolfkill.bean.value_enum.TutorialType;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.databinding.LayoutApprenticeItemBinding;
import com.talvavia.werewolfkill.databinding.MasterItemMyApprenticeBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.view.mentor.MasterActivity;
import com.talvavia.werewolfkill.view.mentor.MentorDataHelper;
import com.talvavia.werewolfkill.view.mentor.bean.MentorShipBean;
import com.talvavia.werewolfkill.view.mentor.bean.MentorShipType;
import com.talvavia.werewolfkill.view.mentor.dialog.MasterTakeDialog;
import com.talvavia.werewolfkill.view.mentor.fragment.ApprenticeFragment;
import com.talvavia.werewolfkill.view.mentor.vm.MyApprenticeVM;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;
import com.talvavia.werewolfkill.view.rmdMaster.RMDMasterActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MyApprenticeVH extends BaseMasterVh<MyApprenticeVM, MasterItemMyApprenticeBinding> {
    private ApprenticeFragment apprenticeFragment;

    public MyApprenticeVH(MasterActivity act, ApprenticeFragment fragment, MasterItemMyApprenticeBinding binding) {
        super(act, binding);
        this.apprenticeFragment = fragment;
    }

    /**
     * The four slot layouts, refilled from the binding on every bind; bindApprentices writes the
     * apprentice at list index i into slot i.
     */
    private LayoutApprenticeItemBinding[] slotBindings = new LayoutApprenticeItemBinding[4];

    /**
     * Each slot's add image as inflated, kept so an open slot can show it again after being locked.
     */
    private Drawable[] addIcons = new Drawable[4];


    @Override
    public void bindData(MyApprenticeVM vm) {
        super.bindData(vm);

        binding.imgAvatar.setAvatar(viewModel.user.avatar, viewModel.user.current_avatar);
        binding.imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserProfileActivity.start(view.getContext(), viewModel.user.uid);
            }
        });

        // The prestige shown here is the master's own, read from the apprenticeship data rather
        // than from the user record.
        int master_prestige = viewModel.apprenticeShip.master_prestige;
        binding.tvPrestigeLevel.setText(ResUtil.getString(MentorDataHelper.getLevelTextRes(master_prestige)));
        int levelCap = MentorDataHelper.getLevelCap(master_prestige);
        // Progress is prestige over the level's cap as a float, so 150 prestige against a cap of
        // 300 fills half the bar; the text beside it shows the same two numbers.
        binding.progressView.setProgress(((float) master_prestige / levelCap));
        binding.tvPrestigeValue.setText(ResUtil.getFormattedString(R.string.mentor_prestige_value, master_prestige, levelCap));
        binding.layoutPrestige.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewLauncher.openTutorial(TutorialType.MENTOR);
            }
        });

        // The array must be filled before updateAddSlots runs, since that method reads every
        // entry.
        slotBindings[0] = binding.layoutApprentice1;
        slotBindings[1] = binding.layoutApprentice2;
        slotBindings[2] = binding.layoutApprentice3;
        slotBindings[3] = binding.layoutApprentice4;

        updateAddSlots();

        bindApprentices();
    }

    /**
     * Shared by every open empty slot, and taken off a slot when its tier locks it.
     */
    private View.OnClickListener recommendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RMDMasterActivity.start(view.getContext(), false);
        }
    };

    /**
     * Resets all four slots to the empty layout, then decides per slot whether it can take an
     * apprentice. Slots 0 and 1 are always open; getApprenticeTier decides the last two: tier 2
     * locks both, tier 3 locks only slot 3, and any other tier opens all four. A locked slot drops
     * its click listener and shows the ban icon with a label.
     */
    private void updateAddSlots() {
        CollectionUtil.forEachArrayItem(slotBindings, new Executor<LayoutApprenticeItemBinding>() {
            @Override
            public void execute(LayoutApprenticeItemBinding slot) {
                slot.layoutNone.setVisibility(View.VISIBLE);
                slot.layoutContent.setVisibility(View.GONE);
            }
        });

        // The add icons are captured before any slot is given the ban image below, so on the first
        // bind addIcons holds the inflated drawables; restoring them here lets a slot locked on an
        // earlier bind look open again when the tier rises.
        for (int i = 0; i < slotBindings.length; i++) {
            if (addIcons[i] == null) {
                addIcons[i] = slotBindings[i].imgAdd.getDrawable();
            }
            slotBindings[i].imgAdd.setImageDrawable(addIcons[i]);
        }

        int master_prestige = viewModel.apprenticeShip.master_prestige;
        slotBindings[0].imgAdd.setOnClickListener(recommendClickListener);
        // Labels are cleared on open slots because a slot locked on an earlier bind would still
        // carry its lock text.
        slotBindings[0].tvLabel.setText("");
        slotBindings[1].imgAdd.setOnClickListener(recommendClickListener);
        slotBindings[1].tvLabel.setText("");

        // For example, a prestige whose tier is 3 leaves three slots open: 0, 1 and 2.
        int tier = MentorDataHelper.getApprenticeTier(master_prestige);

        // Lower tiers lock the last slots
        if (tier == 2) {
            slotBindings[2].imgAdd.setOnClickListener(null);
            slotBindings[2].imgAdd.setImageResource(R.drawable.icon_ban);
            slotBindings[2].tvLabel.setText(R.string.mentor_room_null);

            slotBindings[3].imgAdd.setOnClickListener(null);
            slotBindings[3].imgAdd.setImageResource(R.drawable.icon_ban);
            slotBindings[3].tvLabel.setText(R.string.mentor_room_null2);
        } else if (tier == 3) {
            slotBindings[2].imgAdd.setOnClickListener(recommendClickListener);
            slotBindings[2].tvLabel.setText("");

            slotBindings[3].imgAdd.setOnClickListener(null);
            slotBindings[3].imgAdd.setImageResource(R.drawable.icon_ban);
            slotBindings[3].tvLabel.setText(R.string.mentor_room_null2);
        } else {
            slotBindings[2].imgAdd.setOnClickListener(recommendClickListener);
            slotBindings[2].tvLabel.setText("");

            slotBindings[3].imgAdd.setOnClickListener(recommendClickListener);
            slotBindings[3].tvLabel.setText("");
        }
    }

    /**
     * Sorts current_apprentice in place by create_time, ascending, so the earliest apprentice
     * fills slot 0, then fills one slot per list entry. An empty list leaves every slot in the
     * empty state set by updateAddSlots, and a null entry is skipped so its slot stays empty too.
     */
    private void bindApprentices() {
        if (CollectionUtil.isEmpty(viewModel.apprenticeShip.current_apprentice)) {
            return;
        }
        Collections.sort(viewModel.apprenticeShip.current_apprentice, new Comparator<MentorShipBean>() {
            @Override
            public int compare(MentorShipBean o1, MentorShipBean o2) {
                return (int) (o1.create_time - o2.create_time);
            }
        });

        for (int i = 0; i < CollectionUtil.listSize(viewModel.apprenticeShip.current_apprentice); i++) {
            MentorShipBean apprentice = CollectionUtil.getAt(viewModel.apprenticeShip.current_apprentice, i);
            if (apprentice == null) {
                continue;
            }

            // Showing the content layout swaps the slot from its add state to the apprentice card;
            // the more button opens the menu for this specific apprentice.
            slotBindings[i].imgMore.setVisibility(View.VISIBLE);
            slotBindings[i].imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showApprenticeMenu(apprentice);
                }
            });
            slotBindings[i].layoutNone.setVisibility(View.GONE);
            slotBindings[i].layoutContent.setVisibility(View.VISIBLE);

            // Profile fields come from the fragment's user lookup, keyed by the apprentice id held
            // in the mentorship bean.
            UserInfoMini mini = apprenticeFragment.findUserInfo(apprentice.apprentice);
            slotBindings[i].imgAvatar.setAvatar(mini.avatar, mini.current_avatar);
            slotBindings[i].imgAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserProfileActivity.start(view.getContext(), mini.uid);
                }
            });

            slotBindings[i].charmView.setCharm(mini.charm);
            slotBindings[i].tvName.setText(mini.nickname.trim());
            slotBindings[i].genderView.setGender(mini.gender);
            slotBindings[i].userLevelView.setLevel(mini.level);

            slotBindings[i].tvMentorValue.setText(String.valueOf(apprentice.value));

            // create_time is multiplied by 1000 as a long before TimeUtil.daysSince, and the
            // absolute value is shown, so the day count is never displayed as negative.
            int days = TimeUtil.daysSince(apprentice.create_time * 1000L);
            slotBindings[i].tvEnterValue.setText(String.valueOf(Math.abs(days)));
            // The dot uses the same 1000 threshold that adds the extra option in
            // showApprenticeMenu.
            slotBindings[i].iconDot.setVisibility(apprentice.value >= 1000 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Builds a bottom sheet whose items carry an int in their data: 1 for the option offered only
     * when the apprentice's value is at least 1000, and -1 for ending the relationship, which is
     * always present. The click handler branches on the sign of that value.
     */
    private void showApprenticeMenu(MentorShipBean current_apprentice) {
        WKBottomSheetDialog.Config config = new WKBottomSheetDialog.Config();
        config.items = new ArrayList<>();

        if (current_apprentice.value >= 1000) {
            config.items.add(new SheetItem(ResUtil.getString(R.string.leave_time), 1));
        }

        config.items.add(new SheetItem(ResUtil.getString(R.string.quit_master), -1));
        config.listener = new OnItemClickListener() {
            @Override
            public void onItemClick(SheetItem item, int pos) {
                int value = (int) item.data;
                // Negative data asks for confirmation first; only the confirm button sends
                // dealMentorship with the apprentice's id and the Master relationship type, and
                // success shows a toast and reloads the fragment so the slots are redrawn.
                if (value < 0) {
                    MessageDialog.Config dConfig = new MessageDialog.Config();
                    dConfig.showCancel = true;
                    dConfig.confirmText = ResUtil.getString(R.string.general_confirm);
                    dConfig.cancelText = ResUtil.getString(R.string.general_cancel);
                    dConfig.title = ResUtil.getString(R.string.quit_master);
                    dConfig.message = ResUtil.getString(R.string.mentor_my_apprentice_quit_master);

                    dConfig.confirmListener = new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            ApiHelper.request(WKNetWorkApi.getMasterService().dealMentorship(
                                    current_apprentice.apprentice,
                                    MentorShipType.Master.value,
                                    3
                            ), new BaseFragmentObserver<BaseResponse<Void>>(apprenticeFragment) {
                                @Override
                                public void onSuccess(BaseResponse<Void> res) {
                                    ToastUtil.showById(R.string.operation_done);
                                    apprenticeFragment.loadData();
                                }
                            });

                        }
                    };
                    MessageDialog dlg = new MessageDialog(binding.getRoot().getContext(), dConfig);
                    dlg.show();
                } else if (value > 0) {
                    MasterTakeDialog dlg = new MasterTakeDialog(binding.getRoot().getContext());
                    dlg.setDataWithApprentice(viewModel.apprenticeShip.master_prestige, viewModel.user, current_apprentice.apprentice);
                    dlg.show();
                }
            }
        };
        WKBottomSheetDialog dlg = new WKBottomSheetDialog(binding.getRoot().getContext(), config);
        dlg.show();
    }
}
