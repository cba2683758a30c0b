/*
 * Renders another user's master card: avatar, nickname, a prestige bar against its level cap, and
 * up to four apprentice slots filled with profiles resolved through ApprenticeFragment. A "take me
 * as apprentice" link is shown only when the logged-in user is not already among the current
 * apprentices. setItem assigns the four slot bindings before calling bindApprentices, which
 * indexes them.
 */
package com.talvavia.werewolfkill.view.mentor.vh;

import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.bean.value_enum.GenderEnum;
import com.talvavia.werewolfkill.bean.value_enum.TutorialType;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.databinding.LayoutApprenticeItemBinding;
import com.talvavia.werewolfkill.databinding.MasterItemHisApprenticeBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.view.mentor.MasterActivity;
import com.talvavia.werewolfkill.view.mentor.MentorDataHelper;
import com.talvavia.werewolfkill.view.mentor.bean.MentorShipBean;
import com.talvavia.werewolfkill.view.mentor.dialog.MasterTakeDialog;
import com.talvavia.werewolfkill.view.mentor.fragment.ApprenticeFragment;
import com.talvavia.werewolfkill.view.mentor.vm.HisApprenticeVM;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;

public class HisApprenticeVH extends BaseMasterVh<HisApprenticeVM, MasterItemHisApprenticeBinding> {
    /**
     * Four fixed slots that map to layoutApprentice1 through layoutApprentice4.
     */
    private LayoutApprenticeItemBinding[] itemBindings = new LayoutApprenticeItemBinding[4];
    /**
     * Used to resolve each apprentice id into a UserInfoMini from the profiles that fragment
     * loaded.
     */
    private ApprenticeFragment apprenticeFragment;

    public HisApprenticeVH(MasterActivity activity, ApprenticeFragment apprenticeFragment, MasterItemHisApprenticeBinding binding) {
        super(activity, binding);
        this.apprenticeFragment = apprenticeFragment;
    }

    private void showTakeDialog() {
        MasterTakeDialog dialog = new MasterTakeDialog(binding.getRoot().getContext());
        dialog.setData(this.item.apprenticeShip.master_prestige, this.item.user);
        dialog.show();
    }

    /**
     * Fills one slot per apprentice in list order and hides the leftover slots.
     */
    private void bindApprentices() {
        // The bottom layout is hidden for zero to two apprentices and shown for three or more.
        if (CollectionUtil.listSize(this.item.apprenticeShip.current_apprentice) <= 2) {
            this.binding.layoutBottom.setVisibility(View.GONE);
        } else {
            this.binding.layoutBottom.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < CollectionUtil.listSize(this.item.apprenticeShip.current_apprentice); i++) {
            MentorShipBean apprentice = CollectionUtil.getAt(this.item.apprenticeShip.current_apprentice, i);
            // A null entry skips its slot, so that slot keeps whatever a previous bind left in it.
            if (apprentice != null) {
                this.itemBindings[i].getRoot().setVisibility(View.VISIBLE);
                this.itemBindings[i].layoutNone.setVisibility(View.GONE);
                this.itemBindings[i].layoutContent.setVisibility(View.VISIBLE);

                // 获取apprentice属性
                UserInfoMini user = apprenticeFragment.findUserInfo(apprentice.apprentice);

                // 头像
                this.itemBindings[i].imgAvatar.setAvatar(user.avatar, user.current_avatar);
                this.itemBindings[i].imgAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click handler captures this slot's user, so each avatar opens its
                        // own profile.
                        UserProfileActivity.start(view.getContext(), user.uid);
                    }
                });

                // 魅力值
                this.itemBindings[i].charmView.setCharm(user.charm);

                // 昵称
                this.itemBindings[i].tvName.setText(user.nickname.trim());

                // 性别
                this.itemBindings[i].genderView.setGender(user.gender);

                // 等级数字
                this.itemBindings[i].userLevelView.setLevel(user.level);

                // 门徒值
                this.itemBindings[i].tvMentorValue.setText(String.valueOf(apprentice.value));

                // 入门天数
                int dayInt = TimeUtil.daysSince(apprentice.create_time * 1000L);
                // The absolute value keeps the day count from showing as negative.
                this.itemBindings[i].tvEnterValue.setText(String.valueOf(Math.abs(dayInt)));
            }
        }
        // Leftover slots become INVISIBLE rather than GONE, so they keep their space. With two
        // apprentices, slots 2 and 3 are hidden.
        for (int i = CollectionUtil.listSize(this.item.apprenticeShip.current_apprentice); i < 4; i++) {
            this.itemBindings[i].getRoot().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setItem(HisApprenticeVM item) {
        super.setItem(item);

        // 头像
        this.binding.imgAvatar.setAvatar(this.item.user.avatar, this.item.user.current_avatar);
        this.binding.imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler reads the field at click time, so after rebinding it opens the
                // profile for the current item.
                UserProfileActivity.start(view.getContext(), HisApprenticeVH.this.item.user.uid);
            }
        });

        // 昵称
        this.binding.tvNickName.setText(this.item.user.nickname.trim());

        // 威望
        int prestige = this.item.apprenticeShip.master_prestige;
        // MentorDataHelper maps the prestige value to the cap for its level.
        int levelCap = MentorDataHelper.getLevelCap(prestige);
        // The cast to float avoids integer division. For example, prestige 150 with cap 300 gives
        // 0.5.
        this.binding.progressView.setProgress((float) prestige / levelCap);
        this.binding.tvPrestigeValue.setText(ResUtil.getFormattedString(R.string.apprentice_prestige_value, prestige, levelCap));
        this.binding.layoutPrestige.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewLauncher.openTutorial(TutorialType.MENTOR);
            }
        });

        // 他收您为徒（当前用户不在其学徒中时显示）
        if (!CollectionUtil.containsMatch(this.item.apprenticeShip.current_apprentice, UserInfoProvider.getInstance().getUid(), new Comparator2<MentorShipBean, Long>() {
            @Override
            public int compare(MentorShipBean entry, Long uid) {
                return (int) (entry.apprentice - uid);
            }
        })) {
            String takeTip = ResUtil.getFormattedString(R.string.apprentice_take_tip, GenderEnum.fromCode(this.item.user.gender).getLabel());
            this.binding.tvTakeHimMaster.setText(takeTip);
            this.binding.tvTakeHimMaster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTakeDialog();
                }
            });
            // The link is made visible explicitly, because a recycled holder may have hidden it in
            // an earlier bind.
            this.binding.tvTakeHimMaster.setVisibility(View.VISIBLE);
        } else {
            this.binding.tvTakeHimMaster.setVisibility(View.GONE);
        }

        // 学徒列表
        this.itemBindings[0] = this.binding.layoutApprentice1;
        this.itemBindings[1] = this.binding.layoutApprentice2;
        this.itemBindings[2] = this.binding.layoutApprentice3;
        this.itemBindings[3] = this.binding.layoutApprentice4;
        bindApprentices();
    }
}
