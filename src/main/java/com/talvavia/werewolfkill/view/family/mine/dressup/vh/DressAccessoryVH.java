/*
 * Binds one accessory tile. It shows the avatar box and name, marks the accessory as in use or not
 * used when the family owns it, and hides the state label otherwise. A click by a member whose
 * role matches FamilyRoleEnum Role_2 or Role_3 on an owned accessory opens a dialog showing its
 * expiry and a put-on or take-off action. That action sends changeAccessoryState and, on success,
 * has the fragment reload the family. Every other click shows the accessory's copywriting text
 * instead.
 */
package com.talvavia.werewolfkill.view.family.mine.dressup.vh;

import android.view.View;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseViewHolder2;
import com.talvavia.werewolfkill.bean.value_enum.FamilyRoleEnum;
import com.talvavia.werewolfkill.databinding.DressAccessoryItemBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.view.family.mine.dressup.DressUpFragment;
import com.talvavia.werewolfkill.view.family.mine.dressup.vm.DressItemVM;
import com.talvavia.werewolfkill.view.mall.dress.model.DressChangeType;

public class DressAccessoryVH extends BaseViewHolder2<DressItemVM, DressAccessoryItemBinding> {

    public DressUpFragment fragment;

    public DressAccessoryVH(DressUpFragment fragment, DressAccessoryItemBinding binding) {
        super(binding);
        this.fragment = fragment;
    }

    /**
     * Takes the expiry in seconds: -1 means it never expires, and any other value is multiplied by
     * 1000 into milliseconds before formatting, e.g. 1700000000 becomes 1700000000000. The Long is
     * unboxed on the first comparison, so it must not be null.
     */
    private String formatExpireTime(Long second) {
        if (second == -1) {
            return ResUtil.getString(R.string.family_decoration_never_expires);
        }
        String dateTime = TimeUtil.formatDashDateTime(second * 1000);
        return ResUtil.getFormattedString(R.string.family_decoration_expires_on, dateTime);
    }

    @Override
    public void setItem(DressItemVM item) {
        // Holders are recycled, so every bind sets each view it uses, including hiding tvState and
        // replacing the click listener.
        super.setItem(item);
        this.binding.avatarFamily.clearImages();
        this.binding.avatarFamily.setAvatarBox(this.item.accessory.accessory_id);
        this.binding.tvName.setText(this.item.accessory.name.trim());
        // 已拥有
        if (CollectionUtil.isMapNotEmpty(this.item.familyDetail.accessories) && this.item.familyDetail.accessories.get(this.item.accessory.accessory_id) != null) {
            this.binding.tvState.setVisibility(View.VISIBLE);
            // 使用中
            if (item.familyDetail.current_accessory == this.item.accessory.accessory_id) {
                this.binding.tvState.setBackgroundResource(R.drawable.dress_using_bg);
                this.binding.tvState.setText(R.string.family_decoration_using);
            } else {
                // 未使用
                this.binding.tvState.setBackgroundResource(R.drawable.dress_need_using_bg);
                this.binding.tvState.setText(R.string.family_decoration_not_used);
            }
        } else {
            // 未拥有
            this.binding.tvState.setVisibility(View.GONE);
        }

        this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The role is read at click time from the membersInfo held by the item, not at
                // bind time.
                if (item.membersInfo.role == FamilyRoleEnum.Role_2.level || item.membersInfo.role == FamilyRoleEnum.Role_3.level) {
                    // 有权限
                    if (binding.tvState.getVisibility() == View.VISIBLE) {
                        // For example, with current_accessory 12, tapping accessory 12 requests a
                        // take-off and tapping accessory 15 requests a put-on.
                        boolean takeOff = item.accessory.accessory_id == item.familyDetail.current_accessory;
                        MessageDialog.Config config = new MessageDialog.Config();
                        config.showCancel = true;
                        config.confirmText = ResUtil.getString(takeOff ? R.string.family_decoration_take_off : R.string.family_decoration_put_on);
                        config.cancelText = ResUtil.getString(R.string.cancel);
                        config.title = item.accessory.name;
                        // Reads the same map entry that made the tile count as owned.
                        config.message = formatExpireTime(item.familyDetail.accessories.get(item.accessory.accessory_id));
                        config.confirmListener = new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The observer is registered with item.disposableBundle, and the
                                // request carries the accessory id and the put-on or take-off code
                                // chosen above.
                                ApiHelper.request(WKNetWorkApi.getFamilyService().changeAccessoryState(item.accessory.accessory_id, takeOff ? DressChangeType.TAKE_OFF.code : DressChangeType.PUT_ON.code), new BaseAutoObserver<BaseResponse<Void>>(item.disposableBundle) {
                                    @Override
                                    public void onSuccess(BaseResponse<Void> response) {
                                        // The tile itself is not changed here; its label follows
                                        // whatever family data the reload brings.
                                        ToastUtil.show2(response.message);
                                        // 刷新家族信息
                                        fragment.refreshFamily(true);
                                    }

                                    @Override
                                    public void onFailure(NetworkThrowable throwable) {
                                        // A failure only shows the error message and triggers no
                                        // reload.
                                        ToastUtil.show2(throwable.getMessage());
                                    }
                                });
                            }
                        };
                        MessageDialog messageDialog = new MessageDialog(DressAccessoryVH.this.itemView.getContext(), config);
                        messageDialog.show();
                    } else {
                        // Permitted members tapping an accessory the family does not own get the
                        // same copywriting toast as members without permission.
                        ToastUtil.show2(item.accessory.copywriting);
                    }
                } else {
                    // 没权限
                    ToastUtil.show2(item.accessory.copywriting);
                }
            }
        });
    }
}
