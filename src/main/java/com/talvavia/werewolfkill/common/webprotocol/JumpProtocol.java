/*
 * Routes a URL from the page to a native screen. handle reads "url" and "isFromCocos", ignores an
 * empty URL and posts dispatchJump to the main thread. Then, if the URL has finishSelf=true and
 * the user is in neither a voice room nor a TorviNo room, it finishes the latest activity.
 * dispatchJump opens http links in the in-app web view; for other URLs it switches on the URI host
 * and reads uid, rid, source and other query parameters. isFamilyCheckInUrl is a separate static
 * check for the familyCheckIn host.
 */
package com.talvavia.werewolfkill.common.webprotocol;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.ui.webview.protocol.AbsWebProtocol;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.launcher.MainLauncher;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel;
import com.talvavia.werewolfkill.view.family.detail.FamilyDetailActivity;
import com.talvavia.werewolfkill.view.family.mine.FamilyMineActivity;
import com.talvavia.werewolfkill.view.family.recommend.FamilyRecommendActivity;
import com.talvavia.werewolfkill.view.feedback.FeedbackUtil;
import com.talvavia.werewolfkill.view.friend.MyFriendActivity;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;
import com.talvavia.werewolfkill.view.lovers.LoversActivity;
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder;
import com.talvavia.werewolfkill.view.main.social.bean.RoomType;
import com.talvavia.werewolfkill.view.mall.dress.DressNewActivity;
import com.talvavia.werewolfkill.view.mall.recharge.RechargeActivity;
import com.talvavia.werewolfkill.view.mentor.MasterActivity;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;
import com.talvavia.werewolfkill.view.roomhall.RoomHallActivity;
import com.talvavia.werewolfkill.view.start.PhoneLoginActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用协议，按url跳转到对应页面
 */
public class JumpProtocol extends AbsWebProtocol {



    /**
     * Launches the screen for one URL. It returns false for a null URL, a URI without a host, or
     * an unrecognised host.
     */
    private boolean dispatchJump(Context context, String url, boolean isFromCocos) {
        if (url == null) {
            return false;
        }

        //外部链接直接用WebView打开
        if (url.startsWith("http")) {
            // Anything starting with "http", including https, opens in the in-app web view and
            // skips host parsing.
            WebViewLauncher.openUrlFromApp(url);
            return true;
        }

        Uri uri = Uri.parse(url);
        // A uid that parses to 0 or less, with 0 as the fallback, is replaced by the logged-in
        // user's uid. So userDetail and couple links without a uid show the current user.
        long uid = parseLongOrDefault(getQueryParam(uri, "uid"), 0L);
        if (uid <= 0) {
            uid = UserInfoProvider.getInstance().getUid();
        }

        // A string such as "foo" with no scheme and authority has no host, so nothing is launched.
        String jumpHost = uri.getHost();
        if (jumpHost == null) {
            return false;
        }
        // rid falls back to 0, which the room and leisure cases treat as having no room id.
        long rid = parseLongOrDefault(getQueryParam(uri, "rid"), 0L);
        String source = getQueryParam(uri, "source");
        // Source becomes "h5_link" when absent or empty, and it is passed on to room matching and
        // room entry.
        if (TextUtils.isEmpty(source)) {
            source = "h5_link";
        }

        switch (jumpHost) {
            case "userDetail":
                // 查询用户信息
                UserProfileActivity.startWithCocosFlag(context, uid, true, isFromCocos);
                return true;
            case "mainPage":
                // 跳转不同的Tab
                MainLauncher.launchMainTab(context, getQueryParam(uri, "tab"));
                return true;
            case "room":
                // isAutoMatch=true takes priority over rid, so matching starts even when a rid is
                // present.
                if ("true".equals(getQueryParam(uri, "isAutoMatch"))) {
                    // 直接开始匹配
                    int enterRoomGameType = NumberUtil.parseInt(getQueryParam(uri, "gameType"));
                    // When GameType.find returns null for the given value, matching uses
                    // GameType.NORMAL_9.
                    GameType gameType = GameType.find(enterRoomGameType);
                    if (gameType == null) {
                        gameType = GameType.NORMAL_9;
                    }
                    RoomType.matchRoom(context, gameType,false, source, null);
                } else if (rid > 0) {
                    // 房间路由
                    int gameTypeInt = NumberUtil.parseInt(getQueryParam(uri, "gameType"));
                    // In this branch the gameType query value is passed to withFromPage.
                    EnterRoomBuilder builder = EnterRoomBuilder.create(context)
                            .withFromPage(gameTypeInt)
                            .withRoomId(rid)
                            .withSource(source);
                    RoomType.enterRoom(builder);
                } else {
                    // Without auto-match or a positive rid, the main screen opens on its "game"
                    // tab.
                    MainLauncher.launchMainTab(context, "game");
                }
                return true;
            case "werewolf":
                RoomHallActivity.startWolfHallFromCocos(context, isFromCocos);
                break;
            case "family":// 公会首页
                // Users with a family id above 0 go to FamilyMineActivity, and all others go to
                // FamilyRecommendActivity.
                if (UserInfoProvider.getInstance().getFamilyId() > 0) {
                    ActivityLaunchUtil.launch(context, FamilyMineActivity.class, isFromCocos);
                } else {
                    ActivityLaunchUtil.launch(context, FamilyRecommendActivity.class, isFromCocos);
                }
                return true;
            case "contactUs":// 联系客服
                FeedbackUtil.INSTANCE.openServiceWithLog(context, ResUtil.getString(R.string.common_abnormal));
                break;
            case "blood":// 无尽血塔
                RoomHallActivity.startTorviNoFromCocos(context, isFromCocos);
                break;
            case "leisure":
                if (rid > 0) {
                    // Leisure rooms are entered with a fixed from-page value of 21 instead of a
                    // value from the URL.
                    EnterRoomBuilder builder = EnterRoomBuilder.create(context)
                            .withFromPage(21)
                            .withRoomId(rid)
                            .withSource(source);
                    RoomType.enterRoom(builder);
                } else {
                    // Without a positive rid, the main screen opens on its "leisure" tab.
                    MainLauncher.launchMainTab(context, "leisure");
                }
                return true;
            case "honor":
                // 荣耀页面
                MainLauncher.launchGlory(context, "tab=" + getQueryParam(uri, "tab"));
                break;
            // main_task falls through to beanTask, so both hosts open the same main-task web page.
            case "main_task":
                // 主线任务
            case "beanTask":
                // 新手引导任务
                WebViewLauncher.openMainTask(context);
                break;
            case "recharge":
                // 有tab时进入商城对应页，否则进入充值页面
                String tab = getQueryParam(uri, "tab");
                // A non-empty tab opens DressNewActivity on that tab; otherwise the recharge
                // screen opens.
                if (StringUtil.isNotEmpty(tab)) {
                    DressNewActivity.Companion.start(context, tab, isFromCocos);
                } else {
                    RechargeActivity.Companion.startFromCocos(context, isFromCocos);
                }
                return true;
            case "friendList":
                // app内展示 我的-好友列表
                ActivityLaunchUtil.launch(context, MyFriendActivity.class, isFromCocos);
                return true;
            case "phoneNumber":
                // 跳转到绑定手机页
                PhoneLoginActivity.launchWithSource(context, true, isFromCocos);
                break;
            case "couple":
                // 恋人页面
                LoversActivity.start(context, uid);
                return true;
            case "mentorship":
                // 师徒协会页面
                String params = getQueryParam(uri, "tab");
                // Only the tab values "master" and "apprentice" open a screen; any other value
                // launches nothing.
                if ("master".equals(params)) {
                    MasterActivity.startMasterWithSource(context, uid, isFromCocos);
                } else if ("apprentice".equals(params)) {
                    MasterActivity.startApprenticeWithSource(context, uid, isFromCocos);
                }
                return true;
            case "familyApply":
                // 公会详情
                long fid = parseLongOrDefault(getQueryParam(uri, "fid"), 0L);
                FamilyDetailActivity.launchFromCocos(context, fid, isFromCocos);
                return false;
            default:
                return false;

        }

        return false;
    }

    /**
     * 判断是否为公会签到链接
     */
    public static boolean isFamilyCheckInUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        //外部链接不是公会签到
        if (url.startsWith("http")) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String jumpHost = uri.getHost();
        return "familyCheckIn".equals(jumpHost);
    }

    @Override
    public String handle(final Context context, String callbackId, JSONObject jsonParams) throws JSONException {
        final String url = getStringParam(jsonParams, "url");
        final boolean isFromCocos = getBooleanParam(jsonParams, "isFromCocos");

        // An empty url returns null before anything is posted or finished.
        if (url != null && url.length() == 0) {
            //空串不处理
            return null;
        }

        // dispatchJump launches activities, so it is posted to the main thread.
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                dispatchJump(context, url, isFromCocos);
            }
        });

        // 不在语音房和血塔房间内时，按需关闭当前页面
        if (("true").equals(Uri.parse(url).getQueryParameter("finishSelf"))){
            // The page is kept while a voice room is active or while the TorviNo room view model
            // holds a positive rid. Nothing is finished when no latest activity is known.
            if (!VoiceRoomEngine.instance().engineState.getValue().isInRoom()
                && TorviNoRoomViewModel.Companion.getInstance().getRid() <= 0
                && ActivityHelper.getLatestActivity() != null) {
                ActivityHelper.getLatestActivity().finish();
            }
        }

        return null;
    }

    @Override
    public String getName() {
        return "jump";
    }
}
