/*
 * Binds one pending application to join the family. setItem copies the applicant's avatar, name,
 * level, charm and noble level from item.apply into the bound views. It then attaches one shared
 * click listener to the agree, refuse and view-more controls. Agree and refuse both call
 * dealJoinFamilyRequest with item.userId and the applicant's uid, and differ only in the flag they
 * send (1 or 0). On success each shows the server message as a toast and asks the hosting
 * MemberFragment to reload.
 */
package com.talvavia.werewolfkill.view.family.mine.member.vh;

import android.view.View;

import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.base.BaseViewHolder2;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.databinding.FamilyMemberItemApplyBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.view.family.mine.member.MemberFragment;
import com.talvavia.werewolfkill.view.family.mine.member.vm.ApplyVM;

public class ApplyVH extends BaseViewHolder2<ApplyVM, FamilyMemberItemApplyBinding> {
    /**
     * This is the host list screen. The success callbacks call back into it so the rows reload
     * after a decision.
     */
    public MemberFragment fragment;

    public ApplyVH(MemberFragment fragment, FamilyMemberItemApplyBinding binding) {
        super(binding);
        this.fragment = fragment;
    }

    @Override
    public void setItem(ApplyVM item) {
        super.setItem(item);
        this.binding.avatarView.setAvatar(this.item.apply.avatar, this.item.apply.current_avatar);
        // nickname must be non-null here. trim strips surrounding whitespace before it is shown.
        this.binding.tvName.setText(this.item.apply.nickname.trim());
        this.binding.levelView.setLevel(this.item.apply.level);
        this.binding.charmView.setCharm(this.item.apply.charm);
        this.binding.nobleView.setNobleLevel(this.item.apply.noble_level);
        this.binding.tvName.setNobleLevel(this.item.apply.noble_level);
        // All three controls share clickListener2, which tells them apart by comparing the clicked
        // view with the binding's fields. Setting it on every bind is harmless because the same
        // listener object is reused.
        this.binding.imgAgree.setOnClickListener(clickListener2);
        this.binding.imgRefuse.setOnClickListener(clickListener2);
        this.binding.tvViewMore.setOnClickListener(clickListener2);
    }


    /**
     * The listener reads item and binding when it is clicked, not when it is created. After the
     * holder is recycled, it therefore acts on whichever application is currently bound.
     */
    private View.OnClickListener clickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.imgAgree) {
                // Agree sends flag 1. On success the fragment is refreshed through
                // refreshActivityTab(false) rather than loadData.
                ApiHelper.request(WKNetWorkApi.getFamilyService().dealJoinFamilyRequest(item.userId, 1, item.apply.uid),
                        new BaseAutoObserver<BaseResponse<Void>>(item.disposables) {
                            @Override
                            public void onSuccess(BaseResponse<Void> response) {
                                ToastUtil.show2(response.message);
                                //刷新activity
                                fragment.refreshActivityTab(false);
                            }

                            @Override
                            public void onFailure(NetworkThrowable throwable) {
                                ToastUtil.show2(throwable.getMessage());
                            }
                        });
            } else if (v == binding.imgRefuse) {
                // Refuse sends flag 0 with the same two ids. On success the fragment reloads its
                // list through loadData.
                ApiHelper.request(WKNetWorkApi.getFamilyService().dealJoinFamilyRequest(item.userId, 0, item.apply.uid),
                        new BaseAutoObserver<BaseResponse<Void>>(item.disposables) {
                            @Override
                            public void onSuccess(BaseResponse<Void> response) {
                                ToastUtil.show2(response.message);
                                fragment.loadData();
                            }

                            @Override
                            public void onFailure(NetworkThrowable throwable) {
                                ToastUtil.show2(throwable.getMessage());
                            }
                        });
            } else if (v == binding.tvViewMore) {
                // Opens the full application list in a web view, keyed by item.userId converted to
                // a string. No request is sent from this branch.
                WebViewLauncher.openFamilyApplyList(String.valueOf(item.userId));
            }
        }
    };
}
