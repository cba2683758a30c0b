/*
 * Bridges calls from the Cocos game scene to the Android host. handleCocosNativeMethod routes a
 * function name and a JSON string to the gift-animation, global-event or gift-consume handler.
 * showGiftPanel and showShareDialog receive parameters that JavascriptMessageHandler has already
 * parsed. Handlers parse with org.json and Gson, post UI work through ThreadUtil.runOnMainThread,
 * and reach the activity through BombCatActivity.bombCatActivity or ActivityHelper after checking
 * it with checkActivityValid. Shared static state is the uidMap cache and one
 * BroadCastEventListener. The share dialog callbacks answer the scene with flat JSON maps keyed by
 * "cocosMethod" through sendMsg2Native.
 */
package org.cocos2dx.javascript.jsb;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.GsonUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.libsocket.proto.ProtoGroup;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.BroadCastEventListener;
import com.talvavia.werewolfkill.bean.RoomInfo;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.bean.value_enum.GiftTypeEnum;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.manager.UserCacheManager;
import com.talvavia.werewolfkill.common.share.CommonShareData;
import com.talvavia.werewolfkill.common.share.ShareDialog;
import com.talvavia.werewolfkill.event.ReceiveCmdEvent;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5003_Broadcast;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5004_Broadcast;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5005_BanAccount;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5006_ReceiveGiftPacket;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7115_Gift;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.view.chat.entity.SendInfo;
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperGIftNotify;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import callback.util.DataCallbackHelper;

import org.cocos2dx.javascript.BombCatActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the handlers keep no per-instance state and callers never create an
 * object.
 */
public class CocosHandler {

    //Cocos2d side is defined, and the Android side is called
    private static final String COCOS_METHOD_SHOW_GIFT_ANIM = "showGiftAnim";
    private static final String COCOS_METHOD_GLOBAL_EVENT = "globalEvent";
    private static final String COCOS_METHOD_GIFT_CONSUME = "giftConsume";

    /**
     * Passed to UserCacheManager.loadMiniUsersCachedByType in showGiftPanel; it lives as long as
     * the class, so whatever that manager keeps in it is shared by every panel opening.
     */
    private static HashMap<Long, UserInfoMini> uidMap = new HashMap<>();
    /**
     * One listener receives every ReceiveCmdEvent that handleGlobalEvent rebuilds, always on the
     * main thread.
     */
    private static BroadCastEventListener cocosBroadCastListener = new BroadCastEventListener();

    /**
     * Returns true only for a non-null activity that is neither finishing nor destroyed; runnables
     * and async callbacks call it again because they may run after the activity has closed.
     */
    public static boolean checkActivityValid(Activity activity) {
        if (activity == null) {
            return false;
        }

        if (activity.isFinishing()) {
            return false;
        }

        return !activity.isDestroyed();
    }

    /**
     * Dispatch is by exact, case-sensitive match; an unknown or null name matches no branch and is
     * dropped silently.
     */
    public static void handleCocosNativeMethod(String functionName, String data) {
        if (COCOS_METHOD_SHOW_GIFT_ANIM.equals(functionName)) {
            showGiftAnim(data);
        } else if (COCOS_METHOD_GLOBAL_EVENT.equals(functionName)) {
            handleGlobalEvent(data);
        } else if (COCOS_METHOD_GIFT_CONSUME.equals(functionName)) {
            handleConsumeGift(data);
        }
    }

    /**
     * Copies only the coin, bean and prop_card balances from the "user_info" member into the
     * cached current user and saves, on the calling thread. optString also returns a nested object
     * as its JSON text, so "user_info" may be either a string or an object.
     */
    public static void handleConsumeGift(String data) {
        UserInfo userInfo = null;
        JSONObject jsonObject = null;
        try {
            if (TextUtils.isEmpty(data)) {
                return;
            }
            jsonObject = new JSONObject(data);
            String userInfoJson = jsonObject.optString("user_info");
            if (!TextUtils.isEmpty(userInfoJson)) {
                userInfo = GsonUtil.fromJson(userInfoJson, UserInfo.class);
            }
            // With no logged-in user or no parsable user_info, the cached balances stay untouched
            // and nothing is saved.
            if (UserInfoProvider.getInstance().getUserInfo() == null || userInfo == null) {
                return;
            }

            UserInfoProvider.getInstance().getUserInfo().coin = userInfo.coin;
            UserInfoProvider.getInstance().getUserInfo().bean = userInfo.bean;
            UserInfoProvider.getInstance().getUserInfo().prop_card = userInfo.prop_card;
            // save() runs only after all three fields are assigned, so the stored copy reflects
            // one complete update.
            UserInfoProvider.getInstance().save();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds a socket ReceiveCmdEvent from the scene's JSON: "commandIn", a "body" whose class
     * is chosen by "cmdId", and "error". Each part may end up null, and the event is still posted
     * with whatever was parsed.
     */
    public static void handleGlobalEvent(String data) {
        CommandIn commandIn = null;
        AbsCmdInBody absCmdInBody = null;
        CmdInError cmdInError = null;

        try {
            JSONObject jsonObject = new JSONObject(data);
            String commandJson = jsonObject.optString("commandIn");
            if (!TextUtils.isEmpty(commandJson)) {
                commandIn = GsonUtil.fromJson(commandJson, CommandIn.class);
            }
            String bodyJson = jsonObject.optString("body");
            if (!TextUtils.isEmpty(bodyJson)) {
                // Only 5003, 5004 and 5006 produce a body; any other id leaves the body null while
                // commandIn and error still flow through.
                String cmd = jsonObject.optString("cmdId");
                if ("5003".equals(cmd)) {
                    absCmdInBody = GsonUtil.fromJson(bodyJson, CMD_5003_Broadcast.class);
                } else if ("5004".equals(cmd)) {
                    absCmdInBody = GsonUtil.fromJson(bodyJson, CMD_5004_Broadcast.class);
                } else if ("5005".equals(cmd)) {
                    // ban notices are parsed but not forwarded
                    GsonUtil.fromJson(bodyJson, CMD_5005_BanAccount.class);
                    // Returning here also skips error parsing and the post, so no event at all
                    // goes out for 5005.
                    return;
                } else if ("5006".equals(cmd)) {
                    absCmdInBody = GsonUtil.fromJson(bodyJson, CMD_5006_ReceiveGiftPacket.class);
                }
            }
            String errorJson = jsonObject.optString("error");
            if (!TextUtils.isEmpty(errorJson)) {
                cmdInError = GsonUtil.fromJson(errorJson, CmdInError.class);
            }
        } catch (JSONException e) {
            // Parts parsed before the exception are kept; for example, a malformed "error" after a
            // valid body still posts commandIn and the body.
            e.printStackTrace();
        }
        // Effectively final copies are needed because the anonymous Runnable captures them.
        CommandIn finalCommandIn = commandIn;
        AbsCmdInBody finalBody = absCmdInBody;
        CmdInError finalError = cmdInError;
        // Posting keeps the listener on the main thread whichever thread delivered the bridge
        // call.
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ReceiveCmdEvent cmdEvent = new ReceiveCmdEvent(finalCommandIn, finalBody, finalError);
                cocosBroadCastListener.onEvent(cmdEvent);
            }
        });
    }

    /**
     * Parses a CMD_7115_Gift from "body". On the main thread it shows a notify banner in the
     * activity's extra layout and queues the animation with the activity's animator profile. Gifts
     * sent by the current user and gift ids missing from the config gift list show nothing.
     */
    public static void showGiftAnim(String data) {
        CMD_7115_Gift gift = null;

        try {
            JSONObject jsonObject = new JSONObject(data);
            String gift_json = jsonObject.optString("body");
            if (!TextUtils.isEmpty(gift_json)) {
                gift = GsonUtil.fromJson(gift_json, CMD_7115_Gift.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An empty body or malformed JSON leaves gift null, and nothing is posted.
        if (gift == null) {
            return;
        }

        CMD_7115_Gift finalGift = gift;
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                BombCatActivity activity = BombCatActivity.bombCatActivity;
                if (!checkActivityValid(activity)) {
                    return;
                }

                if (UserInfoProvider.getInstance().isCurrentUser(finalGift.from_uid)) {
                    return;
                }

                // A null result means the gift id is not in the configured list, so neither the
                // banner nor the animation appears.
                AppConfig.GiftListBean giftInfo = ConfigProvider.getInstance().getGiftList(finalGift.gift_id);

                if (giftInfo != null) {
                    // The count is written onto the returned config entry before that entry goes
                    // to both the banner and the animation queue.
                    giftInfo.num = finalGift.num;

                    ViewGroup controlLayout = activity.getExtraLayout();
                    UIHelperGIftNotify.showGiftNotify(giftInfo, controlLayout,
                            finalGift.from_avatar, finalGift.from_nickname,
                            finalGift.to_nickname, finalGift.num);

                    AppConfig config = ConfigProvider.getInstance().getValue();
                    // The default is to animate. The cocos flag decides only when the gift's
                    // cartoon type is not Null and extra.cocos_config exists. For example,
                    // disable_gift_cartoon_animation=true gives isShowAnim=false.
                    boolean isShowAnim = true;
                    if (giftInfo.app_cartoon_type != GiftTypeEnum.Null.id
                            && config.extra != null
                            && config.extra != null
                            && config.extra.cocos_config != null) {
                        isShowAnim = !config.extra.cocos_config.disable_gift_cartoon_animation;
                    }
                    List<CMD_7115_Gift.GiftUserInfo> list = CMD_7115_Gift.GiftUserInfo.fromUidList(finalGift.show_img_uid_list);

                    // For anonymous gifts, entries for the sender or receiver other than the
                    // current user get the fixed avatar and the gift's nickname. For example, a
                    // gift from uid 1 to uid 2 seen by uid 2 rewrites only entry 1.
                    if (finalGift.is_anonymous && CollectionUtil.isNotEmpty(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            CMD_7115_Gift.GiftUserInfo userInfo = list.get(i);
                            if (!UserInfoProvider.getInstance().isCurrentUser(userInfo.uid)
                                    && (finalGift.to_uid == userInfo.uid
                                    || finalGift.from_uid == userInfo.uid)) {
                                userInfo.isAnonymous = true;
                                // When from_uid equals to_uid, the sender's nickname wins because
                                // the second check overrides the first. An empty nickname falls
                                // back to the default string resource.
                                String anonymousNickname = finalGift.to_nickname;
                                if (finalGift.from_uid == userInfo.uid) {
                                    anonymousNickname = finalGift.from_nickname;
                                }
                                if (TextUtils.isEmpty(anonymousNickname)) {
                                    anonymousNickname = ResUtil.getString(R.string.name_default);
                                }
                                userInfo.avatar = "https://assets.example/FudBtDH0islY1I3S-BLDJ2nRi7xW";
                                userInfo.nickname = anonymousNickname;
                            }
                        }
                    }

                    // The activity's disposableBundle is passed, so the queued work is tied to
                    // that activity's bundle.
                    activity.getAnimatorProfile().enqueueGift(activity, giftInfo, list, finalGift.app_cartoon_key, activity.disposableBundle, isShowAnim);
                }
            }
        });
    }

    /**
     * Reads "rid" and "targetUid" with getLong, which throws when a key is absent, so later fields
     * keep their defaults. For example, a missing "rid" leaves targetUid at 0, targetName empty
     * and isAnonymous false. It then loads the target's mini user info and opens the activity's
     * gift panel.
     */
    public static void showGiftPanel(JSONObject params, String callback) {
        BombCatActivity activity = (BombCatActivity) ActivityHelper.getBombCatActivity();
        if (!checkActivityValid(activity)) {
            return;
        }

        long rid = 0;
        long targetUid = 0;
        String targetName = "";
        boolean isAnonymous = false;

        try {
            rid = params.getLong("rid");
            targetUid = params.getLong("targetUid");
            targetName = params.optString("targetName");
            isAnonymous = params.optBoolean("isAnonymous");
            params.optInt("roomMode");
            params.optInt("gameType");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Without the extra layout, nothing is loaded and no panel opens.
        ViewGroup controlLayout = activity.getExtraLayout();
        if (controlLayout != null) {
            // Lookup list with the single target uid; the first returned entry is taken as that
            // user.
            List<Long> rechargeUids = new ArrayList<>();
            rechargeUids.add(targetUid);

            long finalRid = rid;
            long finalTargetUid = targetUid;
            String finalTargetName = targetName;
            boolean finalIsAnonymous = isAnonymous;

            // A fresh DisposableBundle is created per call, so this request is not tied to the
            // activity's own bundle.
            UserCacheManager.loadMiniUsersCachedByType(0, uidMap,
                    new DisposableBundle(), rechargeUids, new UserCacheManager.OnRequestDoneListener() {
                        @Override
                        public void onLoaded(List<UserInfoMini> miniUserInfoList) {
                            if (CollectionUtil.isNotEmpty(miniUserInfoList)) {
                                UserInfoMini userInfoMini = CollectionUtil.getAt(miniUserInfoList, 0);
                                // The static activity is read again because the load may finish
                                // after the original activity has gone. controlLayout is still the
                                // one captured before the load.
                                BombCatActivity activity = BombCatActivity.bombCatActivity;
                                if (checkActivityValid(activity)) {
                                    activity.showGiftPanel(finalRid, finalTargetUid, controlLayout, userInfoMini, finalIsAnonymous, finalTargetName);
                                }
                            }

                        }

                        // On failure, no panel is opened.
                        @Override
                        public void onFailed() {

                        }
                    });

        }
    }

    /**
     * 炸弹猫分享
     */
    public static void showShareDialog(JSONObject params, String callback) {
        BombCatActivity activity = BombCatActivity.bombCatActivity;
        if (!checkActivityValid(activity)) {
            return;
        }

        // getInt and getString throw when a key is absent, so every field after the missing one
        // keeps its default. For example, a missing "webUrl" leaves description, extra and
        // roomMode empty or 0 while rid and title are set.
        int rid = 0;
        int roomMode = 0;
        String title = "";
        String webUrl = "";
        String description = "";
        String extra = "";

        try {
            rid = params.getInt("rid");
            title = params.getString("title");
            webUrl = params.getString("webUrl");
            description = params.getString("description");
            extra = params.getString("extra");
            // "extra" must itself be JSON text; roomMode is read from it and is 0 when absent.
            JSONObject jsonExtra = new JSONObject(extra);
            roomMode = jsonExtra.optInt("roomMode");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only rid, roomMode and extra come from params; the rest of the RoomInfo is fixed so that
        // CommonShareData can be built from it.
        RoomInfo roomInfo = new RoomInfo();
        roomInfo.rid = rid;
        roomInfo.cover = "https://assets.example/client_bombcat_share.png";
        roomInfo.name = "拆弹猫";
        roomInfo.owner = 0L;
        roomInfo.room_type = 4;
        roomInfo.roomMode = roomMode;
        roomInfo.follower_num = 0;
        roomInfo.extra = extra;

        CommonShareData shareData = new CommonShareData(roomInfo);

        String finalTitle = title;
        String finalWebUrl = webUrl;
        String finalDescription = description;
        // The first callback sends a flat string map with cocosMethod "shareWx" plus title, url
        // and description back through sendMsg2Native. It returns null to satisfy the Unit return
        // type.
        ShareDialog dialog = new ShareDialog(activity, shareData, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                //调用cocos方法微信分享
                Map<String, String> params = new HashMap<>();
                params.put("cocosMethod", "shareWx");
                params.put("thumbUrl", "https://assets.example/client_bombcat_share.png");
                params.put("title", finalTitle);
                params.put("webUrl", finalWebUrl);
                params.put("desc", finalDescription);

                String json = GsonUtil.toJson(params);
                BombCatActivity.bombCatActivity.sendMsg2Native(json);

                return null;
            }
        });

        // isGroup picks "sendGroupMsg" or "sendSingleMsg". SendInfo is serialized to a string
        // first, so "msgJson" carries JSON text nested inside the outer JSON.
        dialog.setSendCallback(new Function2<SendInfo, Boolean, Unit>() {
            @Override
            public Unit invoke(SendInfo sendInfo, Boolean isGroup) {
                Map<String, String> params = new HashMap<>();
                if (isGroup) {
                    params.put("cocosMethod", "sendGroupMsg");
                } else {
                    params.put("cocosMethod", "sendSingleMsg");
                }
                params.put("msgJson", GsonUtil.toJson(sendInfo));

                String json = GsonUtil.toJson(params);
                BombCatActivity.bombCatActivity.sendMsg2Native(json);

                return null;
            }
        });
        // Asks the scene for share group data through sendMsg2Native with a DataCallback. The
        // reply's "rsp" member is parsed into SyncGroupBaseInfoRsp. An empty "rsp" or malformed
        // reply still calls onSuccess with null, so the dialog gets an answer on the success path.
        dialog.setGroupCallback(new Function1<DataCallback<ProtoGroup.SyncGroupBaseInfoRsp>, Unit>() {
            // 调用cocos方法获取分享用的群信息
            @Override
            public Unit invoke(DataCallback<ProtoGroup.SyncGroupBaseInfoRsp> callback) {

                Activity activity = BombCatActivity.bombCatActivity;
                // The activity is checked again here because the dialog may invoke this callback
                // after the activity has closed.
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return null;
                }

                Map<String, String> params = new HashMap<>();
                String cocosMethod = "getShareGroup";
                params.put("cocosMethod", cocosMethod);
                BombCatActivity.bombCatActivity.sendMsg2Native(GsonUtil.toJson(params), cocosMethod, new DataCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ProtoGroup.SyncGroupBaseInfoRsp syncGroupBaseInfoRsp = null;
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String rspStr = jsonObject.optString("rsp");
                            if (TextUtils.isEmpty(rspStr)) {
                                callback.onSuccess(null);
                            } else {
                                syncGroupBaseInfoRsp = GsonUtil.fromJson(rspStr, ProtoGroup.SyncGroupBaseInfoRsp.class);
                                callback.onSuccess(syncGroupBaseInfoRsp);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, int errorCode, String message) {
                        // Errors are handed to DataCallbackHelper together with this callback
                        // object.
                        DataCallbackHelper.handleError(this, throwable, errorCode, message);
                    }
                });
                return null;
            }
        });

        // The dialog is shown only after all three callbacks are set, so each one is in place
        // before any user action.
        dialog.show();
    }

}
