/*
 * Main settings screen that routes taps to document pages, sub-settings screens, feedback, app
 * rating and a hidden debug entry, and performs logout. Logout and revoking privacy consent both
 * go through exitRoomsAndLogout, which leaves any active voice, game, TorviNo, bomb-cat or Avalon
 * room and then, after a short delay on the main thread, calls clearSessionAndRestart to wipe
 * session state and return to StartActivity. Both of these are static and use no activity instance
 * state, so they can be called from elsewhere too.
 */
package com.talvavia.werewolfkill.view.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;
import com.talvavia.lib.baseutil.PkgUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.push.PushUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.ui.dialog.EditTextDialog;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.app.WKApplicationHelper;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.base.BaseTitleActivity_New;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.common.stat.StatInst;
import com.talvavia.werewolfkill.common.webprotocol.helper.JumpHelper;
import com.talvavia.werewolfkill.common.webview.WebViewActivity;
import com.talvavia.werewolfkill.databinding.SettingsActivityBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.SidProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.tcp.TcpConnect;
import com.talvavia.werewolfkill.test.SuperUserActivity;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.util.ClipUtil;
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity;
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel;
import com.talvavia.werewolfkill.view.chat.notify.ChatNotifyUtil;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.main.dialog.kickout.OffLineDialog;
import com.talvavia.werewolfkill.view.main.home.HomeFragment;
import com.talvavia.werewolfkill.view.start.StartActivity;
import com.talvavia.werewolfkill.view.teen_mode.TeenModeActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import org.cocos2dx.javascript.BombCatRoomManager;

public class SettingsActivity extends BaseTitleActivity_New<SettingsActivityBinding>
        implements View.OnClickListener {


    //退出登录
    public static void clearSessionAndRestart() {
        // Order matters here: the push alias, sid and user info are cleared and the static flags
        // reset before every activity is finished, so the relaunched StartActivity starts without
        // the old session. StartActivity is launched only when the newest tracked activity isn't
        // already one, which avoids stacking a second copy. Notifications, stats, TCP and socket
        // connections are torn down after the restart is requested.
        PushUtil.clearAlias(WKApplication.getInstance());
        SidProvider.getInstance().clear();
        UserInfoProvider.getInstance().clear();
        GameRoomActivity.hasEntered = false;

        ActivityHelper.finishAllActivities();//移除所有activity
        BombCatRoomManager.getInstance().closeBombPage();
        OffLineDialog.kickedOut = false;
        if (!(ActivityHelper.getLatestActivity() instanceof StartActivity)) {
            ActivityLaunchUtil.restartActivity(WKApplication.getInstance(), StartActivity.class);
        }

        //取消消息通知
        ChatNotifyUtil.cancelChatNotification();
        StatInst.logout();
        TcpConnect.disconnect();
        SocketInstance.getInstance().disconnect();
        HomeFragment.resetActionDialogFlag();
    }


    @Override
    public SettingsActivityBinding createContentBinding(ViewGroup parent) {
        return SettingsActivityBinding.inflate(LayoutInflater.from(this), parent, true);
    }

    @Override
    public void onClick(View v) {
        // Each row is matched by view identity; ipcNumberTv shares this handler for its plain tap,
        // while its long press is handled separately.
        if (v == contentBinding.layoutUserProtocol) {
            //用户协议
            WebViewLauncher.openHelpDocs();
        } else if (v == contentBinding.layoutPrivacyPolicy) {
            //隐私政策
            WebViewLauncher.openGuideDocs();
        } else if (v == contentBinding.layoutChildrenPolicy) {
            //儿童隐私政策
            WebViewLauncher.openSupportDocs();
        } else if (v == contentBinding.layoutUserFeed) {
            //用户反馈
            WebViewLauncher.openFeedback();
        } else if (v == contentBinding.layoutPrivacy) {
            //隐私设置
            ApiHelper.request(WKNetWorkApi.getSettingsService().getSelfConfig(), new BaseActivityObserver<BaseResponse<SettingsConfig>>(this) {
                @Override
                public void onSuccess(BaseResponse<SettingsConfig> response) {
                    // buildIntent is used here, unlike the failure path, so the extra can be
                    // attached before launch.
                    Intent intent = ActivityLaunchUtil.buildIntent(SettingsActivity.this, PrivacyActivity.class);
                    // hide_noble is an int, so this is an int extra, which PrivacyActivity reads
                    // with getIntExtra defaulting to 0.
                    intent.putExtra("KEY_SHOW_NOBLE", response.data.hide_noble);

                    SettingsActivity.this.startActivity(intent);
                }

                @Override
                public void onFailure(NetworkThrowable throwable) {
                    ActivityLaunchUtil.startActivity(SettingsActivity.this, PrivacyActivity.class);
                }
            });
        } else if (v == contentBinding.btnLogout) {
            //退出登录
            MessageDialog.Config config = new MessageDialog.Config();
            // Logout needs explicit confirmation; the cancel button is shown and only the confirm
            // callback calls exitRoomsAndLogout.
            config.showCancel = true;
            config.confirmText = ResUtil.getString(R.string.string_sure);
            config.cancelText = ResUtil.getString(R.string.string_cancel);
            config.title = ResUtil.getString(R.string.exit_login);
            config.message = ResUtil.getString(R.string.is_exit_login);
            config.confirmListener = new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    exitRoomsAndLogout();
                }
            };
            MessageDialog dialog = new MessageDialog(this, config);
            dialog.show();
        } else if (v == contentBinding.btnCancelAgreePrivacy) {
            //撤销同意隐私协议
            MessageDialog.Config config = new MessageDialog.Config();
            config.showCancel = true;
            config.confirmText = ResUtil.getString(R.string.string_sure);
            config.cancelText = ResUtil.getString(R.string.string_cancel);
            config.title = ResUtil.getString(R.string.string_cancel_agree_privacy);
            config.message = ResUtil.getString(R.string.string_cancel_agree_privacy_content);
            // The consent record and the login flag are cleared before the room exits and the
            // session wipe, so both are already reset when StartActivity is relaunched.
            config.confirmListener = new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    //清除已同意隐私协议记录
                    WKApplicationHelper.clearPrivacyAgreed(SettingsActivity.this);
                    //清除登录标记
                    MMKV.defaultMMKV().putBoolean("0__LOGIN_FLAG__", false);
                    exitRoomsAndLogout();
                }
            };
            MessageDialog dialog = new MessageDialog(this, config);
            dialog.show();
        } else if (v == contentBinding.layoutPersonalInfoGain) {
            //个人信息收集清单
            WebViewActivity.startWithTitle(activity, WebViewLauncher.buildDocsUrl("qWggcGO1"), ResUtil.getString(R.string.string_personal_info_gain));
        } else if (v == contentBinding.layoutOtherSdkShare) {
            //第三方SDK列表
            WebViewActivity.startWithTitle(activity, WebViewLauncher.buildDocsUrl("zKZV5dXn"), ResUtil.getString(R.string.string_other_sdk_share));
        } else if (v == contentBinding.layoutPrivateSummary) {
            //使用隐私清单
            WebViewActivity.startWithTitle(activity, WebViewLauncher.buildDocsUrl("FaIQaelZ"), ResUtil.getString(R.string.string_privacy_seal));
        } else if (v == contentBinding.layoutFiveStarComment) {
            //五星好评
            ActivityLaunchUtil.openRateApp(v.getContext());
        } else if (v == contentBinding.layoutWebviewDebug) {
            //测试Webview地址
            EditTextDialog editTextDialog = new EditTextDialog(activity);
            // Empty input is ignored; text starting with werewolfkill: goes through JumpHelper as
            // an in-app link, and anything else loads as a page titled 测试.
            editTextDialog.setOnInputListener(new EditTextDialog.OnInputListener() {
                @Override
                public void onInput(String text) {
                    if (StringUtil.isNotEmpty(text)) {
                        if (text.startsWith("werewolfkill:")) {
                            JumpHelper.openUrl(activity, text);
                        } else {
                            WebViewActivity.startWithTitle(activity, text, "测试");
                        }
                    }
                }

            });
            editTextDialog.show();
        } else if (v == contentBinding.layoutAccountSecurity) {
            //账号安全
            ActivityLaunchUtil.startActivity(this, AccountSecurityActivity.class);
        } else if (v == contentBinding.layoutGeneral) {
            //通用
            ActivityLaunchUtil.startActivity(this, GeneralSettingActivity.class);
        } else if (v == contentBinding.layoutTeen) {
            TeenModeActivity.Companion.start(this);
        } else if (v == contentBinding.ipcNumberTv) {
            // A plain tap opens the ICP filing lookup site; the long press set up in onCreate
            // copies the filing number instead.
            WebViewActivity.start(activity, "https://beian.miit.gov.cn");
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.titleBinding.titleBar.setBackgroundColor(ResUtil.getColorById(R.color.color_bg_primary));
        setTitle(R.string.title_settings);

        contentBinding.layoutAccountSecurity.setOnClickListener(this);
        contentBinding.layoutGeneral.setOnClickListener(this);
        contentBinding.layoutTeen.setOnClickListener(this);
        // Every row shares this activity as its listener; a row added to the layout also needs a
        // line here and a branch in onClick.
        contentBinding.btnCancelAgreePrivacy.setOnClickListener(this);
        contentBinding.btnLogout.setOnClickListener(this);
        contentBinding.layoutUserProtocol.setOnClickListener(this);
        contentBinding.layoutPrivacyPolicy.setOnClickListener(this);
        contentBinding.layoutChildrenPolicy.setOnClickListener(this);
        contentBinding.layoutPrivacy.setOnClickListener(this);
        contentBinding.layoutFiveStarComment.setOnClickListener(this);
        contentBinding.layoutPrivateSummary.setOnClickListener(this);
        contentBinding.layoutOtherSdkShare.setOnClickListener(this);
        contentBinding.layoutPersonalInfoGain.setOnClickListener(this);
        contentBinding.layoutUserFeed.setOnClickListener(this);
        // The debug row is hidden, and a GONE view receives no touches, so its listeners only take
        // effect if its visibility is changed. A long press opens SuperUserActivity, and a tap
        // opens the URL input dialog.
        contentBinding.layoutWebviewDebug.setVisibility(View.GONE);
        contentBinding.layoutWebviewDebug.setOnClickListener(this);
        contentBinding.layoutWebviewDebug.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SettingsActivity.this.startActivity(new Intent(SettingsActivity.this, SuperUserActivity.class));
                return true;
            }
        });

        // The version line is formatted from the installed package's version name and a fixed
        // number; tapping it shows the distribution channel in a toast.
        contentBinding.version.setText(ResUtil.getFormattedString(R.string.format_version, PkgUtil.getVersionName(this), 1277));
        contentBinding.version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showText(PkgUtil.getChannel(SettingsActivity.this));
            }
        });
        contentBinding.ipcNumberTv.setOnClickListener(this);
        // Returning true consumes the long press, so the plain click that opens the filing site
        // doesn't also fire.
        contentBinding.ipcNumberTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipUtil.copyToClipboard("鄂ICP备15007191号-56A");
                ToastUtil.showById(R.string.su_copied);
                return true;
            }
        });
    }


    /**
     * Each room type is exited only when its own check says it is active: the voice engine state,
     * the game-room flag together with the tracked activity's type, a TorviNo room id above zero,
     * the bomb-cat page not yet released, and the Avalon active flag together with the activity's
     * type.
     */
    public static void exitRoomsAndLogout() {
        if (VoiceRoomEngine.instance().getEngineState().isActive()) {
            VoiceRoomEngine.instance().leaveRoom();
        }

        Activity activity = ActivityHelper.getGameRoomActivity();
        if (GameRoomActivity.roomActive && activity instanceof GameRoomActivity) {
            activity.finish();
        }

        TorviNoRoomViewModel.Companion companion = TorviNoRoomViewModel.Companion;
        if (companion.getInstance().getRid() > 0) {
            companion.getInstance().exitRoom();
        }
        if (!BombCatRoomManager.getInstance().isCocosRelese()) {
            BombCatRoomManager.getInstance().requestExitRoom(true);
        }
        Activity avalonRoomActivity = ActivityHelper.getAvalonRoomActivity();
        // The instanceof test guards the cast below; a null or different activity fails it, so
        // exitRoom is skipped.
        if (AvalonRoomActivity.Companion.isRoomActive() && avalonRoomActivity instanceof AvalonRoomActivity) {
            AvalonRoomActivity ava = (AvalonRoomActivity) avalonRoomActivity;
            ava.getViewModel().exitRoom();
        }

        // The session wipe is posted 150 ms later on the main thread rather than run now, so the
        // exit calls above are issued while the sid, user info and sockets are still in place.
        ThreadUtil.runOnMainThreadDelayed(150, new Runnable() {
            @Override
            public void run() {
                clearSessionAndRestart();
            }
        });
    }
}
