/*
 * Binds one family member row and drives the management actions on it. setItem fills the avatar,
 * role, name, charm, noble, level and contribution views from item.member. It then picks which
 * bottom-sheet menu the manage button opens by pairing the role level in item.position with the
 * member's role. Each menu entry either sends a family-service request directly or opens a confirm
 * dialog that then calls removeMember or setManagerRole. Every request registers with
 * item.disposables, shows a toast with the outcome, and on success asks the hosting MemberFragment
 * to reload through loadData or refreshActivityTab.
 */
package com.talvavia.werewolfkill.view.family.mine.member.vh;

import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.WKBottomSheetDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.ui.dialog.listener.OnItemClickListener;
import com.talvavia.ui.dialog.module.SheetItem;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseViewHolder2;
import com.talvavia.werewolfkill.bean.value_enum.FamilyRoleEnum;
import com.talvavia.werewolfkill.databinding.FamilyMemberItemRealBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.view.family.mine.bean.MemberBean;
import com.talvavia.werewolfkill.view.family.mine.member.MemberFragment;
import com.talvavia.werewolfkill.view.family.mine.member.vm.MemberVM;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;

import java.util.ArrayList;

public class MemberVH extends BaseViewHolder2<MemberVM, FamilyMemberItemRealBinding> {

    /**
     * This is the host list. Success callbacks use it to reload rows after a membership or role
     * change.
     */
    public MemberFragment fragment;

    public MemberVH(MemberFragment fragment, FamilyMemberItemRealBinding binding) {
        super(binding);
        this.fragment = fragment;
    }

    /**
     * Sends kickMember for userId, then on success shows family_member_kicked and calls
     * refreshActivityTab(false). It is reached only through the confirm button of
     * confirmRemoveMember.
     */
    private void removeMember(long userId) {

        ApiHelper.request(WKNetWorkApi.getFamilyService().kickMember(userId),
                new BaseAutoObserver<BaseResponse<Void>>(item.disposables) {
                    @Override
                    public void onSuccess(BaseResponse<Void> response) {
                        ToastUtil.showById(R.string.family_member_kicked);
                        fragment.refreshActivityTab(false);
                    }

                    @Override
                    public void onFailure(NetworkThrowable throwable) {
                        ToastUtil.show2(throwable.getMessage());
                    }
                });
    }

    /**
     * Sends transferOwner with both ids and, on success, refreshes with refreshActivityTab(true).
     * This is the only call in the holder that passes true. It is reached only from
     * confirmSetManagerRole.
     */
    private void setManagerRole(long ownerId, long memberId) {

        ApiHelper.request(WKNetWorkApi.getFamilyService().transferOwner(ownerId, memberId),
                new BaseAutoObserver<BaseResponse<Void>>(item.disposables) {
                    @Override
                    public void onSuccess(BaseResponse<Void> response) {
                        ToastUtil.showById(R.string.family_role_changed);
                        fragment.refreshActivityTab(true);
                    }

                    @Override
                    public void onFailure(NetworkThrowable throwable) {
                        ToastUtil.show2(throwable.getMessage());
                    }
                });
    }


    @Override
    public void setItem(final MemberVM item) {
        super.setItem(item);
        // This guard covers only the field copies. The manage-button branch below also reads
        // item.position and item.member.role, so item and its member must be non-null whenever the
        // branch reaches those reads.
        if (item != null && item.member != null) {

            MemberBean member = item.member;

            //自己
            this.binding.isMe.setVisibility(UserInfoProvider.getInstance().isCurrentUser(member.uid) ? View.VISIBLE : View.GONE);
            //头像
            this.binding.avatarView.setAvatar(member.avatar, member.current_avatar);
            //身份
            this.binding.roleView.setRole(member.role);
            //昵称
            this.binding.tvName.setText(member.nickname.trim());
            this.binding.tvName.setNobleLevel(member.noble_level);
            //魅力
            this.binding.charmView.setCharm(member.charm);
            //贵族
            this.binding.nobleView.setNobleLevel(member.noble_level);
            //等级
            this.binding.levelView.setLevel(member.level);
            //每周贡献度
            this.binding.tvWeekPower.setText(String.valueOf(member.week_power));
            //总贡献度
            this.binding.tvTotalPower.setText(String.valueOf(member.total_power));

        }

        //根据权限设置管理按钮显示
        int position = item.position;
        // When position is the Role_2 level, every member except a Role_2 one gets a menu chosen
        // by that member's role. Role_3 opens showOwnerMenu, Role_4 opens showAdminMenu, and any
        // other role opens showManagerMenu.
        if (position == FamilyRoleEnum.Role_2.level) {
            int memberRole = item.member.role;
            if (memberRole == FamilyRoleEnum.Role_2.level) {// 族长
                // INVISIBLE rather than GONE keeps the button's space, so this row keeps the same
                // layout as rows that show the button.
                this.binding.btnManage.setVisibility(View.INVISIBLE);

            } else {
                if (memberRole == FamilyRoleEnum.Role_3.level) { //管理员

                    // A fresh listener is set on each bind. It captures this bind's item, so the
                    // menu targets the member shown now, not one from an earlier bind of a
                    // recycled row.
                    this.binding.btnManage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showOwnerMenu(item.member);
                        }
                    });

                } else if (memberRole == FamilyRoleEnum.Role_4.level) {//精英
                    this.binding.btnManage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showAdminMenu(item.member);
                        }
                    });

                } else { //族员
                    this.binding.btnManage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showManagerMenu(item.member);
                        }
                    });
                }

                // A recycled row may still carry INVISIBLE or GONE from an earlier bind. The
                // button must therefore be made visible again in every case that sets a listener.
                this.binding.btnManage.setVisibility(View.VISIBLE);

            }

        } else if (position == FamilyRoleEnum.Role_3.level) { //管理员

            // When position is the Role_3 level, only members whose role is not Role_2, Role_3 or
            // Role_4 get a button, and it opens showMemberMenu.
            int memberRole = item.member.role;

            if (memberRole == FamilyRoleEnum.Role_2.level //族长
                || memberRole == FamilyRoleEnum.Role_3.level // 管理员
                || memberRole == FamilyRoleEnum.Role_4.level) { // 精英
                this.binding.btnManage.setVisibility(View.INVISIBLE);

            } else { // 族员
                this.binding.btnManage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMemberMenu(item.member);
                    }
                });
                // Visibility is reset here for the same recycling reason as in the Role_2 branch.
                this.binding.btnManage.setVisibility(View.VISIBLE);
            }

        } else {

            // Any other position removes the button with GONE, unlike the INVISIBLE used above, so
            // its space is dropped as well. A listener from an earlier bind may remain attached
            // but cannot be clicked while hidden.
            this.binding.btnManage.setVisibility(View.GONE);

        }

        // The avatar click reads MemberVH.this.item at click time instead of the captured
        // parameter, and null-checks both item and member. A click after rebinding therefore opens
        // the profile of the member shown now.
        this.binding.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MemberVH.this.item != null && MemberVH.this.item.member != null) {
                    UserProfileActivity.start(v.getContext(), MemberVH.this.item.member.uid);
                }
            }
        });

    }

    /**
     * Builds a sheet with a single entry; choosing position 0 opens the remove confirmation for
     * this member's uid.
     */
    private void showMemberMenu(final MemberBean member) {

        WKBottomSheetDialog.Config config = new WKBottomSheetDialog.Config();
        config.items = new ArrayList<>();
        config.items.add(new SheetItem(ResUtil.getString(R.string.family_sheet_set_elder), 0));

        config.listener = new OnItemClickListener() {
            @Override
            public void onItemClick(SheetItem item, int position) {
                if (position == 0) {
                    confirmRemoveMember(member.uid);
                }
            }
        };
        (new WKBottomSheetDialog(itemView.getContext(), config)).show();
    }

    /**
     * Position 0 sends fireElite with the current user's uid and the member's uid, then reloads
     * with loadData on success. Position 1 opens confirmRemoveMember.
     */
    private void showAdminMenu(final MemberBean member) {

        WKBottomSheetDialog.Config config = new WKBottomSheetDialog.Config();
        config.items = new ArrayList<>();
        config.items.add(new SheetItem(ResUtil.getString(R.string.family_sheet_set_deputy), 0));
        config.items.add(new SheetItem(ResUtil.getString(R.string.family_sheet_set_elder), 1));
        config.listener = new OnItemClickListener() {
            @Override
            public void onItemClick(SheetItem item, int position) {
                // The uid is read from UserInfoProvider on each click, not cached, so the request
                // carries the current user's uid at that moment.
                long myId = UserInfoProvider.getInstance().getUid();
                if (position == 0) {

                    ApiHelper.request(WKNetWorkApi.getFamilyService().fireElite(myId, member.uid),
                            new BaseAutoObserver<BaseResponse<Void>>(MemberVH.this.item.disposables) {
                                @Override
                                public void onSuccess(BaseResponse<Void> response) {
                                    ToastUtil.showById(R.string.family_role_changed);
                                    fragment.loadData();
                                }

                                @Override
                                public void onFailure(NetworkThrowable throwable) {
                                    ToastUtil.show2(throwable.getMessage());
                                }
                            });

                } else if (position == 1) {
                    confirmRemoveMember(member.uid);
                }
            }
        };
        (new WKBottomSheetDialog(itemView.getContext(), config)).show();
    }

    /**
     * Three entries. Position 0 sends addElite and position 1 sends addViceOwner, both with the
     * current user's uid first and a loadData reload on success. Position 2 opens
     * confirmRemoveMember.
     */
    private void showManagerMenu(final MemberBean member) {

        WKBottomSheetDialog.Config config = new WKBottomSheetDialog.Config();
        config.items = new ArrayList<>();
        config.items.add(new SheetItem(ResUtil.getString(R.string.family_sheet_transfer), 0));
        config.items.add(new SheetItem(ResUtil.getString(R.string.family_sheet_remove), 1));
        config.items.add(new SheetItem(ResUtil.getString(R.string.family_sheet_set_elder), 2));
        config.listener = new OnItemClickListener() {
            @Override
            public void onItemClick(SheetItem item, int position) {

                // The current user's uid from UserInfoProvider, passed as the first argument of
                // both role requests below.
                long roleId = UserInfoProvider.getInstance().getUid();
                if (position == 0) {

                    ApiHelper.request(WKNetWorkApi.getFamilyService().addElite(roleId, member.uid),
                            new BaseAutoObserver<BaseResponse<Void>>(MemberVH.this.item.disposables) {
                                @Override
                                public void onSuccess(BaseResponse<Void> response) {
                                    ToastUtil.showById(R.string.family_role_changed);
                                    fragment.loadData();
                                }

                                @Override
                                public void onFailure(NetworkThrowable throwable) {
                                    ToastUtil.show2(throwable.getMessage());
                                }
                            });


                } else if (position == 1) {

                    ApiHelper.request(WKNetWorkApi.getFamilyService().addViceOwner(roleId, member.uid),
                            new BaseAutoObserver<BaseResponse<Void>>(MemberVH.this.item.disposables) {
                                @Override
                                public void onSuccess(BaseResponse<Void> response) {
                                    ToastUtil.showById(R.string.family_role_changed);
                                    fragment.loadData();
                                }

                                @Override
                                public void onFailure(NetworkThrowable throwable) {
                                    ToastUtil.show2(throwable.getMessage());
                                }
                            });

                } else if (position == 2) {
                    confirmRemoveMember(member.uid);
                }
            }
        };
        (new WKBottomSheetDialog(itemView.getContext(), config)).show();
    }

    /**
     * Three entries. Position 0 sends fireViceOwner and reloads with loadData. Position 1 opens
     * confirmRemoveMember. Position 2 opens confirmSetManagerRole with the current uid and the
     * member's uid.
     */
    private void showOwnerMenu(final MemberBean member) {

        WKBottomSheetDialog.Config config = new WKBottomSheetDialog.Config();
        config.items = new ArrayList<>();

        config.items.add(new SheetItem(ResUtil.getString(R.string.family_sheet_cancel_deputy), 0));
        config.items.add(new SheetItem(ResUtil.getString(R.string.family_sheet_set_elder), 1));
        config.items.add(new SheetItem(ResUtil.getString(R.string.family_sheet_kick), 2));
        config.listener = new OnItemClickListener() {
            @Override
            public void onItemClick(SheetItem item, int position) {
                long myId = UserInfoProvider.getInstance().getUid();
                if (position == 0) {

                    ApiHelper.request(WKNetWorkApi.getFamilyService().fireViceOwner(myId, member.uid),
                            new BaseAutoObserver<BaseResponse<Void>>(MemberVH.this.item.disposables) {
                                @Override
                                public void onSuccess(BaseResponse<Void> response) {
                                    ToastUtil.showById(R.string.family_role_changed);
                                    fragment.loadData();
                                }

                                @Override
                                public void onFailure(NetworkThrowable throwable) {
                                    ToastUtil.show2(throwable.getMessage());
                                }
                            });

                } else if (position == 1) {
                    confirmRemoveMember(member.uid);
                } else if (position == 2) {
                    // This is the only path in the holder that reaches setManagerRole, and so
                    // transferOwner, and it goes through a confirm dialog first.
                    confirmSetManagerRole(myId, member.uid);
                }
            }
        };
        (new WKBottomSheetDialog(itemView.getContext(), config)).show();
    }

    /**
     * 确认移除成员
     */
    private void confirmRemoveMember(final long userId) {
        // Builds a dialog with a cancel button. removeMember is called only from onConfirm, so
        // nothing is sent unless the confirm button fires.
        MessageDialog.Config config = new MessageDialog.Config();
        config.showCancel = true;
        config.confirmText = ResUtil.getString(R.string.blood_tower_exit_confirm);
        config.cancelText = ResUtil.getString(R.string.dialog_cancel);
        config.title = ResUtil.getString(R.string.family_transfer_title);
        config.message = ResUtil.getString(R.string.family_transfer_message);

        // userId is final so this listener can capture it.
        config.confirmListener = new OnConfirmListener() {
            @Override
            public void onConfirm() {
                removeMember(userId);
            }
        };
        (new MessageDialog(itemView.getContext(), config)).show();
    }

    private void confirmSetManagerRole(final long ownerId, final long memberId) {
        // Uses the same dialog shape as confirmRemoveMember, with its own title and message
        // strings. Confirming passes both ids unchanged to setManagerRole.
        MessageDialog.Config config = new MessageDialog.Config();
        config.showCancel = true;
        config.confirmText = ResUtil.getString(R.string.blood_tower_exit_confirm);
        config.cancelText = ResUtil.getString(R.string.dialog_cancel);
        config.title = ResUtil.getString(R.string.family_kick_title);
        config.message = ResUtil.getString(R.string.family_kick_message);
        // No request runs until onConfirm fires, so dismissing or cancelling the dialog leaves the
        // member's role unchanged.
        config.confirmListener = new OnConfirmListener() {
            @Override
            public void onConfirm() {
                setManagerRole(ownerId, memberId);
            }
        };
        (new MessageDialog(itemView.getContext(), config)).show();

    }
}
