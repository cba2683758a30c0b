/*
 * Shows the per-user settings screen for one target user: remark, add or delete friend, blacklist
 * switch, clearing visit records, sharing, applying for care and reporting. onCreate reads the uid
 * and blacklist flag from the launching Intent, presets the switch, then fetches the profile. Only
 * when that request succeeds does bindUserInfo store userInfo and attach the click, editor and
 * switch listeners, so the controls do nothing before then. Each action sends a request through
 * ApiHelper and, in its success callback, updates the shared userInfo field and the friend views.
 * Clearing visits, blacklisting and deleting a friend each ask for confirmation in a MessageDialog
 * first.
 */
package com.talvavia.werewolfkill.view.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.ui.dialog.listener.OnRevokeListener;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.base.BaseTitleActivity_New;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.common.stat.StatConstant;
import com.talvavia.werewolfkill.databinding.UserSettingsActivityBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.view.gameroom.dialog.AddFriendDialog;
import com.talvavia.werewolfkill.wxapi.WX_SNS;

/**
 * Acts as its own listener for clicks, the blacklist switch, the remark field's editor action and
 * the add-friend dialog. onClick tells the sources apart by view identity.
 */
public class UserSettingsActivity extends BaseTitleActivity_New<UserSettingsActivityBinding> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextView.OnEditorActionListener, AddFriendDialog.AddFriendListener {

    /**
     * Profile of the target user, null until loadUserInfo succeeds. Every handler reads it, and
     * success callbacks change it in place instead of fetching it again.
     */
    private UserInfo userInfo;

    /**
     * 更新userInfo和UI
     */
    private void setIsMyFriend(boolean isMyFriend) {
        userInfo.is_my_friend = isMyFriend;
        refreshFriendViews();
    }

    /**
     * 更新黑名单
     */
    private void updateBlacklist(final int blacklist) {
        // The code is 1 to add and 2 to remove, matching the calls from onConfirm and
        // onCheckedChanged. Nothing local changes unless the server accepts.
        ApiHelper.request(WKNetWorkApi.getUserService().setBlacklist(userInfo.uid, blacklist), new BaseActivityObserver<BaseResponse<Void>>(this) {
            @Override
            public void onSuccess(BaseResponse<Void> response) {
                // on_blacklist is true only for code 1. A blacklisted user is also dropped as a
                // friend locally, which resets the button text and hides the remark row.
                userInfo.on_blacklist = blacklist == 1;
                if (userInfo.on_blacklist) {
                    userInfo.is_my_friend = false;
                    refreshFriendViews();
                }
            }
        });
    }

    /**
     * 清除访客记录
     */
    private void confirmClearVisitRecord() {
        MessageDialog.Config dialogConfig = new MessageDialog.Config();
        dialogConfig.showTitle = false;
        dialogConfig.message = ResUtil.getString(R.string.confirm_clear_visit_record);
        dialogConfig.confirmListener = new OnConfirmListener() {
            @Override
            public void onConfirm() {

                // Sent only after the user confirms. Success only shows a toast and leaves local
                // state unchanged.
                ApiHelper.request(WKNetWorkApi.getUserService().clearVisitRecord(userInfo.uid), new BaseActivityObserver<BaseResponse<Void>>(UserSettingsActivity.this) {
                    @Override
                    public void onSuccess(BaseResponse<Void> response) {
                        ToastUtil.show(R.string.clear_visit_record_success);
                    }
                });
            }
        };
        MessageDialog dialog = new MessageDialog(this, dialogConfig);
        dialog.show();
    }

    private void removeFriend() {
        ApiHelper.request(WKNetWorkApi.getUserService().deleteFriend(userInfo.uid, ""), new BaseActivityObserver<BaseResponse<Void>>(this) {
            @Override
            public void onSuccess(BaseResponse<Void> response) {
                // Flips the button back to add-friend and hides the remark row, but only after the
                // server accepts the deletion.
                setIsMyFriend(false);
            }
        });
    }

    private void bindUserInfo(UserInfoDTO userInfoDTO) {
        userInfo = userInfoDTO.user_info;
        // Listeners are attached only here, after the data arrives, so taps during loading cannot
        // reach handlers that read userInfo.
        contentBinding.layoutRecommend.setOnClickListener(this);

        contentBinding.remarkInput.setText(userInfo.remark);
        // Puts the cursor after the existing remark so typing appends to it.
        contentBinding.remarkInput.setSelection(userInfo.remark.length());
        contentBinding.remarkInput.setOnEditorActionListener(this);
        contentBinding.layoutClearVisitRecord.setOnClickListener(this);

        // Attached after onCreate has already set the switch from the Intent, so that preset does
        // not open the confirm dialog or send a request.
        contentBinding.switchBlacklist.setOnCheckedChangeListener(this);
        contentBinding.layoutApplyDelCare.setOnClickListener(this);
        contentBinding.layoutReport.setOnClickListener(this);
        contentBinding.btnFriend.setOnClickListener(this);

        contentBinding.btnFriend.setTextColor(ResUtil.getColor(userInfo.is_my_friend ? R.color.red : R.color.secondary_txt_page));
        refreshFriendViews();
    }

    /**
     * The blacklist flag only presets the switch. Everything else comes from the server in
     * loadUserInfo.
     */
    public static void start(Context context, long uid, boolean blacklist) {
        Intent intent = ActivityLaunchUtil.createIntent(context, UserSettingsActivity.class);
        intent.putExtra("KEY_USER_ID", uid);
        intent.putExtra("KEY_BLACKLIST", blacklist);

        context.startActivity(intent);
    }

    private void loadUserInfo(long uid) {
        ApiHelper.request(WKNetWorkApi.getUserService().getPersonalPageByUid(uid), new BaseActivityObserver<BaseResponse<UserInfoDTO>>(this) {
            @Override
            public void onSuccess(BaseResponse<UserInfoDTO> response) {
                // Binds only on success. If the request fails, userInfo stays null and no
                // listeners are attached.
                bindUserInfo(response.data);
            }

        });
    }

    /**
     * Asks before blacklisting. Confirm sends code 1, and cancel unchecks the switch again.
     */
    private void confirmAddBlacklist() {
        MessageDialog.Config config = new MessageDialog.Config();
        config.title = ResUtil.getString(R.string.confirm);
        config.message = ResUtil.getString(R.string.confirm_add_blacklist);
        config.cancelText = ResUtil.getString(R.string.g_cancel);

        config.confirmColor = ResUtil.getColor(R.color.red_alert);
        config.confirmListener = new OnConfirmListener() {
            @Override
            public void onConfirm() {
                updateBlacklist(1);
            }
        };
        config.cancelListener = new OnRevokeListener() {
            @Override
            public void onRevoke() {
                // The listener is removed around setChecked(false) so that reverting the switch
                // does not fire onCheckedChanged and send a remove request with code 2.
                contentBinding.switchBlacklist.setOnCheckedChangeListener(null);
                contentBinding.switchBlacklist.setChecked(false);
                contentBinding.switchBlacklist.setOnCheckedChangeListener(UserSettingsActivity.this);
            }
        };

        MessageDialog dialog = new MessageDialog(this, config);
        dialog.show();
    }

    private void refreshFriendViews() {
        // Text, color (red when already a friend) and remark-row visibility all follow
        // is_my_friend. Call this after any change to that flag.
        contentBinding.btnFriend.setText(userInfo.is_my_friend ? R.string.delete_friend : R.string.add_friend);
        contentBinding.btnFriend.setTextColor(ResUtil.getColor(userInfo.is_my_friend ? R.color.red : R.color.secondary_txt_page));
        contentBinding.layoutRemark.setVisibility(userInfo.is_my_friend ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAddFriend() {
        // Called by AddFriendDialog after it adds the friend. It shows the delete option and the
        // remark row.
        userInfo.is_my_friend = true;
        setIsMyFriend(true);
    }

    @Override
    public UserSettingsActivityBinding createContentBinding(ViewGroup parent) {
        return UserSettingsActivityBinding.inflate(LayoutInflater.from(this));
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the switch asks for confirmation before blacklisting, while unchecking removes
        // the user at once with code 2.
        if (isChecked) {
            confirmAddBlacklist();
        } else {
            updateBlacklist(2);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == contentBinding.layoutRecommend) {
            // 分享该用户
            WX_SNS.getInstance().shareUser(userInfo);

        } else if (v == contentBinding.layoutApplyDelCare) {
            // 申请关怀用户
            // 进入申请关怀页面
            WebViewLauncher.openDelCareList(String.valueOf(userInfo.uid));

        } else if (v == contentBinding.layoutClearVisitRecord) {
            // 清除访问记录
            confirmClearVisitRecord();

        } else if (v == contentBinding.layoutReport) {
            // 举报
            WebViewLauncher.openReport(userInfo.uid);
        } else if (v == contentBinding.btnFriend) {
            // 加好友
            if (!userInfo.is_my_friend) {
                // Shown only for non-friends. The dialog reports success through onAddFriend
                // because this activity registers itself as the listener.
                AddFriendDialog dialog = new AddFriendDialog(this, userInfo, "", StatConstant.SOURCE_USER_SETTINGS);
                dialog.setAddFriendListener(this);
                dialog.show();

            } else {
                // 删除好友
                MessageDialog.Config config = new MessageDialog.Config();
                config.title = ResUtil.getString(R.string.tips);
                config.message = ResUtil.getString(R.string.confirm_delete_friend);
                // Deletion runs only on confirm; removeFriend then updates the views on server
                // success.
                config.confirmListener = new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        removeFriend();
                    }
                };
                MessageDialog dialog = new MessageDialog(this, config);
                dialog.show();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.user_operation_title);

        titleBinding.ivBg.setImageDrawable(null);
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens over the
        // remark field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Preset from the Intent, not from the loaded profile, before any switch listener exists.
        boolean black = getIntent().getBooleanExtra("KEY_BLACKLIST", false);
        contentBinding.switchBlacklist.setChecked(black);
        // Falls back to the uid held by UserInfoProvider when no id was passed.
        long uid = getIntent().getLongExtra("KEY_USER_ID", UserInfoProvider.getInstance().getUid());
        loadUserInfo(uid);
    }


    @Override
    public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
        // Only the Done action saves. The trimmed text is sent, and the local remark is set on
        // success.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ApiHelper.request(WKNetWorkApi.getUserService().changeFriendRemark(userInfo.uid, v.getText().toString().trim()), new BaseActivityObserver<BaseResponse<Void>>(this) {
                @Override
                public void onSuccess(BaseResponse<Void> response) {
                    userInfo.remark = v.getText().toString().trim();
                    ToastUtil.show(R.string.custom_remark_success);
                }
            });
        }
        // Returning false leaves the action unconsumed, so the default IME handling still runs.
        return false;
    }
}
