/*
 * Wraps the WeChat Open SDK for the app. One eagerly created instance registers the API handle,
 * then builds mini-program shares, webpage shares, a mini-program launch and payment requests.
 * Share entry points compose a title and a mini-program path or H5 URL. shareMiniProgram or
 * shareWebpage then loads the cover with Glide, compresses it off the main thread and sends the
 * request back on the main thread. Mini-program shares publish their source and listener to static
 * fields just before sending. Payment keeps its listener in an instance field from pay until
 * onPaySuccess or onPayFailed reports the result and clears it.
 */
package com.talvavia.werewolfkill.wxapi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talvavia.lib.baseutil.BaseUtil;
import com.talvavia.lib.baseutil.PkgUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.bean.config.TorviNoConfig;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.pay.bean.WxOrderInfo;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3002_RoomInfo;
import com.talvavia.werewolfkill.util.BitmapUtil;
import com.talvavia.werewolfkill.util.PrivacyInfoUtil;
import com.talvavia.werewolfkill.view.family.detail.FamilyDetailBean;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceRoomType;

public class WX_SNS {

    /**
     * Shared API handle, created and registered by the private constructor when the singleton is
     * initialized. Every install check and every sendReq in this class goes through it.
     */
    static IWXAPI wxApi;

    /**
     * Callback for the payment in flight. It is set by pay and reset to null by clearPayListener
     * once either result has been delivered.
     */
    private WxPayListener payListener;

    /**
     * Listener of the latest mini-program share whose cover loaded. It is written on the main
     * thread right before that request is sent.
     */
    public static WxShareListener shareListener;
    /**
     * Source tag of the latest mini-program share whose cover loaded, written together with
     * shareListener.
     */
    public static String shareSource;
    /**
     * Created when the class is initialized, so the constructor and app registration have run
     * before getInstance returns.
     */
    private final static WX_SNS instance = new WX_SNS();

    private WX_SNS() {
        super();
        // The application context keeps the handle free of any activity. registerApp then runs
        // once, before any request can be sent through the handle.
        wxApi = WXAPIFactory.createWXAPI(WKApplication.getInstance(), null);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Shares a mini program with the adult share image as its cover.
     */
    private void shareWithDefaultImage(String source, String title, String path, WxShareListener shareListener) {

        String imageUrl = getAdultShareImage();
        shareMiniProgram(source, title, path, shareListener, imageUrl);
    }

    public static WX_SNS getInstance() {
        return instance;
    }

    /**
     * 构建狼人杀分享小程序路径
     * @param isJoinRoomInsist 是否附带邀请人
     */
    public static  String buildRoomPath(long roomId, GameType gameType,boolean isJoinRoomInsist){
        // With roomId 0 only the bare room page is returned. For example, with an inviter and uid
        // 42 the result is werewolf/pages/room/room?inviter=42.
        long uid = UserInfoProvider.getInstance().getUid();
        if(roomId == 0){
            String res= "werewolf/pages/room/room";
            if(isJoinRoomInsist){
                res= StringUtil.format(res+"?inviter=%d",uid);
            }
            return  res;
        }else{
            String path=null;
            if(isJoinRoomInsist){
                // With roomId 123, server_type_value 5 and uid 42 this gives
                // werewolf/pages/room/room?rid=123&gameType=5&inviter=42. Without the inviter the
                // last parameter is dropped. gameType must be non-null on this branch.
                path =  StringUtil.format("werewolf/pages/room/room?rid=%d&gameType=%d"+"&inviter=%d",
                        roomId,gameType.server_type_value,uid);
            }else{
                path =  StringUtil.format("werewolf/pages/room/room?rid=%d&gameType=%d",
                        roomId,gameType.server_type_value);
            }
            return path;
        }
    }

    /**
     * 构建分享小程序标题
     */
    public static  String getRoomTitle(long roomId, GameType gameType){
        // A zero room or a missing type falls back to the lobby title, so gameType is dereferenced
        // only for a real room.
        if(roomId == 0 || gameType==null){
            return  ResUtil.getString(R.string.wx_share_lobby2);
        }
        // Math.random is in [0, 1), so each of the two title forms is picked with equal chance.
        // Form a receives people_count - 1, for example 11 for a type with people_count 12.
        double random  = Math.random();
        String title;
        if (random < 0.5D) {
            title = ResUtil.getFormattedString(R.string.wx_share_title_a, gameType.type_name, gameType.people_count - 1);
        } else {
            title = ResUtil.getFormattedString(R.string.wx_share_title_b, gameType.type_name);
        }
        return  title;
    }

    /**
     * 微信分享缩略图
     */
    static byte[] compressThumb(Bitmap src) {
        // Encodes the bitmap into the byte array used as the message's thumbData, passing 128 to
        // BitmapUtil.compressBitmap.
        return BitmapUtil.compressBitmap(src, 128);
    }

    /**
     * 拉起微信小程序
     */
    public void launchMiniProgram(){
        // Without the WeChat app installed, a toast is shown and no request is sent.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showById(R.string.tip_wx_not_installed);
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        // The URI has a relative path and no scheme, so toString yields
        // werewolf/pages/login/login?version=...&platform=android and so on. appendQueryParameter
        // percent-encodes each value, so the space between brand and model becomes %20.
        Uri.Builder uriBuilder = new Uri.Builder()
                .path("werewolf/pages/login/login")
                .appendQueryParameter("version", BaseUtil.getAppInfo().version)
                .appendQueryParameter("platform", "android")
                .appendQueryParameter("device_id", PrivacyInfoUtil.getDeviceId())
                .appendQueryParameter("phone_model", Build.BRAND + " " + Build.MODEL)
                .appendQueryParameter("channel", PkgUtil.getChannel(WKApplication.application))
                .appendQueryParameter("anti_cheat_token", "");
        req.path = uriBuilder.build().toString();
        // Only the release environment launches type 0, the SDK's release type; every other
        // environment launches type 1. shareMiniProgram instead keys on isDevEnv, so an
        // environment that is neither dev nor release launches type 1 but shares type 0.
        if (GlobalConfig.isReleaseEnv()) {
            req.miniprogramType = 0;
        } else {
            req.miniprogramType = 1;
        }
        wxApi.sendReq(req);
    }

    /**
     * 分享家族
     * @param bean 家族信息
     */
    public void shareFamily(FamilyDetailBean bean) {
        String title = ResUtil.getFormattedString(R.string.wx_share_family, bean.name);
        // With fid 9 the path becomes werewolf/pages/room/room?fid=9. No source or listener is
        // passed, so the static share fields become null once this share is sent.
        String back = StringUtil.format("werewolf/pages/room/room?fid=%d", bean.fid);
        String imageUrl = "https://share-cdn.example/wolf/share/share_family.png";
        shareMiniProgram(null, title, back, null, imageUrl);
    }

    /**
     * 分享好友
     * @param userInfo 个人信息
     */
    public void shareUser(UserInfo userInfo) {
        String title = ResUtil.getFormattedString(R.string.wx_share_user, userInfo.nickname);
        String back = StringUtil.format("werewolf/pages/room/room?shareUserId=%d", userInfo.uid);
        // The user's avatar URL is used as the cover image.
        shareMiniProgram(null, title, back, null, userInfo.avatar);
    }

    /**
     * 分享语音房间
     * @param info 房间信息
     */
    public void shareVoiceRoom(CMD_3002_RoomInfo info) {
        VoiceRoomType type = VoiceRoomType.fromId(info.room_type);
        String title = ResUtil.getFormattedString(R.string.wx_share_voice_room, type.label, info.name);
        // Voice rooms use the leisure/pages/room/room path rather than the werewolf one. The title
        // combines the room type label with the room name.
        String back = StringUtil.format("leisure/pages/room/room?rid=%d", info.rid);
        String imageUrl = "https://share-cdn.example/leisure/icon_share.png";
        shareMiniProgram(null, title, back, null, imageUrl);
    }

    /**
     * 分享网页，打开页面是h5
     * @param image 封面
     * @param title 标题
     * @param url   网页链接
     * @param description 简介
     */
    public void shareWebpage(String image, final String title, final String url, final String description) {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showById(R.string.tip_wx_not_installed);
            return;
        }

        // Glide is bound to the most recent activity, so the load follows that activity's
        // lifecycle and is cleared if the activity is destroyed.
        Activity activity = ActivityHelper.getLatestActivity();
        Glide.with(activity)
                .asBitmap()
                .load(image)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Compression runs on a new thread to keep image encoding off the main
                        // thread. The request itself is built and sent back on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final byte[] compressImage = compressThumb(resource);
                                ThreadUtil.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        WXWebpageObject webpage = new WXWebpageObject();
                                        webpage.webpageUrl = url;
                                        WXMediaMessage msg = new WXMediaMessage(webpage);
                                        msg.title = title;
                                        msg.description = description;
                                        msg.thumbData = compressImage;

                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        // Appending the current time in milliseconds makes each
                                        // transaction id distinct per millisecond.
                                        req.transaction = "webpage" + System.currentTimeMillis();
                                        req.message = msg;
                                        // WXSceneSession targets a chat session rather than
                                        // Moments.
                                        req.scene = SendMessageToWX.Req.WXSceneSession;
                                        wxApi.sendReq(req);
                                    }
                                });
                            }
                        }).start();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    // If the cover fails to load, no request is sent and no callback runs.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }
                });
    }

    /**
     * 邀请好友进入游戏大厅
     */
    public void shareLobby(){
        // Room id 0 selects the lobby title and path, so the null game type is never read.
        shareRoomWithListener(0,null,null,null);
    }

    /**
     * 邀请好友进入指定房间
     */
    public void shareRoomOfType(long roomId, GameType gameType) {
        shareRoomWithListener(roomId, gameType, null,null);
    }

    /**
     * 带分享来源和回调的房间分享
     */
    public void shareRoomWithListener(long roomId, GameType gameType, String shareSource,WxShareListener listener) {
        // Plain room shares never add the inviter parameter.
        shareRoomWithInviter(roomId,gameType,shareSource,listener,false);
    }

    /**
     * 分享狼人杀房间小程序
     * @param roomId    房间号
     * @param gameType  房间类型
     * @param shareSource   分享来源
     * @param listener  监听
     * @param isQRcode  是否附带邀请人
     */
    public void shareRoomWithInviter(long roomId, GameType gameType, String shareSource,WxShareListener listener,boolean isQRcode) {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showById(R.string.tip_wx_not_installed);
            return;
        }
        long uid = UserInfoProvider.getInstance().getUid();
        String title;
        String path;
        // Title and path follow the same rules as getRoomTitle and buildRoomPath, with isQRcode
        // taking the role of isJoinRoomInsist. A non-zero roomId therefore needs a non-null
        // gameType.
        if(roomId==0){
            title= ResUtil.getString(R.string.wx_share_lobby2);
            String res="werewolf/pages/room/room";
            if(isQRcode){
                res= StringUtil.format(res+"?inviter=%d",uid);
            }
            path=res;
        }else{
            double random  = Math.random();
            if (random < 0.5D) {
                title = ResUtil.getFormattedString(R.string.wx_share_title_a, gameType.type_name, gameType.people_count - 1);
            } else {
                title = ResUtil.getFormattedString(R.string.wx_share_title_b, gameType.type_name);
            }
            if(isQRcode){
                path = StringUtil.format("werewolf/pages/room/room?rid=%d&gameType=%d"+"&inviter=%d",
                roomId,gameType.server_type_value,uid);
            }else{
                path =  StringUtil.format("werewolf/pages/room/room?rid=%d&gameType=%d",
                        roomId,gameType.server_type_value);
            }
        }
        // 默认图片
        String imageUrl = getAdultShareImage();

        shareMiniProgram(shareSource, title, path, listener, imageUrl);
    }

    /**
     * 分享到微信小程序
     * @param shareSource 分享来源
     * @param title 标题
     * @param path  路径
     * @param shareListener 分享回调
     * @param imageUrl  封面图
     */
    public void shareMiniProgram(String shareSource, final String title,
                             final String path, final WxShareListener shareListener, final String imageUrl) {

        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showById(R.string.tip_wx_not_installed);
            return;
        }

        Activity activity = ActivityHelper.getLatestActivity();

        // Held in a final local so the inner runnables can capture it.
        final String finalShareSource = shareSource;
        Glide.with(activity).asBitmap()
                .load(imageUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final byte[] compressImage = compressThumb(resource);
                                ThreadUtil.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The static source and listener are overwritten only
                                        // after the cover has loaded. A share whose image fails
                                        // leaves the previous values in place.
                                        WX_SNS.shareSource = finalShareSource;
                                        WX_SNS.shareListener = shareListener;
                                        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                                        // 下载地址 低版本微信不能跳转小程序
                                        miniProgram.webpageUrl = "https://download.example/";
                                        // 开发环境分享开发版，否则分享正式版
                                        if (GlobalConfig.isDevEnv()) {
                                            miniProgram.miniprogramType = 1;
                                        } else {
                                            miniProgram.miniprogramType = 0;
                                        }
                                        miniProgram.userName = "YOUR_MINI_PROGRAM_ID";
                                        miniProgram.path = path;
                                        WXMediaMessage msg = new WXMediaMessage(miniProgram);
                                        msg.title = title;
                                        // The description is sent empty, so the card shows only
                                        // the title and thumbnail.
                                        msg.description = "";
                                        msg.thumbData = compressImage;

                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        req.transaction = "webpage" + System.currentTimeMillis();
                                        req.message = msg;
                                        req.scene = SendMessageToWX.Req.WXSceneSession;
                                        wxApi.sendReq(req);
                                    }
                                });
                            }
                        }).start();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }

                });
    }



    /**
     * Returns the same static handle that every request in this class uses.
     */
    public IWXAPI getWxApi() {
        return wxApi;
    }

    /**
     * 调起微信支付
     * @param info 微信支付信息
     * @param listener  支付回调
     */
    public void pay(WxOrderInfo info, final WxPayListener listener) {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showById(R.string.tip_wx_not_installed);
            return;
        }
        // The listener is stored before sending so the result callbacks can reach it. A second pay
        // call replaces any earlier listener.
        payListener = listener;
        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WX_APP_ID";
        // Partner id, prepay id and nonce come from the order's client_params, while package,
        // timestamp, sign and sign type are read from the order itself.
        payReq.partnerId = info.client_params.partnerid;
        payReq.prepayId = info.client_params.prepayid;
        payReq.packageValue = info.packageX;
        payReq.nonceStr = info.client_params.noncestr;
        payReq.timeStamp = info.timeStamp;
        payReq.sign = info.paySign;
        payReq.signType = info.signType;
        wxApi.sendReq(payReq);
    }

    /**
     * 分享血战
     * @param rid       房间号
     * @param gameType  游戏类型
     */
    public void shareBloodGame(long rid, GameType gameType) {
        String prefix = GlobalConfig.isDevEnv() ? "http://dev-web.example" : "https://web.example";

        // For example, in dev with rid 7, uid 42 and server_type_value 3 the URL is the dev prefix
        // followed by /#/blood-share?rid=7&uid=42&game_type=3. The query sits after the hash, so
        // it is part of the page route.
        String url = prefix + "/#/blood-share" + "?rid=" + rid
                + "&uid=" + UserInfoProvider.getInstance().getUid()
                + "&game_type=" + gameType.server_type_value;
        String imageUrl = "https://share-cdn.example/client_avalon_share.png";
        String title = ResUtil.getFormattedString(R.string.tips_invite_blood_game, rid);
        String des = ResUtil.getString(R.string.tips_invite_blood_game_des);
        shareWebpage(imageUrl, title, url, des);
    }

    /**
     * 分享血塔
     * @param rid   房间号
     * @param mode  游戏模式
     */
    public void shareTorviNo(long rid, TorviNoConfig.Mode mode) {
        String prefix = GlobalConfig.isDevEnv() ? "http://dev-web.example" : "https://web.example";
        // The URL has the same shape as in shareBloodGame, but game_type comes from the mode's
        // gameType.
        String url = prefix + "/#/blood-share" + "?rid=" + rid
                + "&uid=" + UserInfoProvider.getInstance().getUid()
                + "&game_type=" + mode.gameType;
        String imageUrl = "https://share-cdn.example/client_blood_share.png";

        String title = ResUtil.getFormattedString(R.string.blood_share_title, mode.name, rid);
        String des = ResUtil.getString(R.string.blood_share_des);

        shareWebpage(imageUrl ,title, url, des);
    }

    /**
     * 释放支付回调
     */
    public void clearPayListener() {
        payListener = null;
    }

    /**
     * 支付失败回调
     * @param msg 提示信息
     */
    public void onPayFailed(String msg) {
        // The message is shown first, then the listener receives false. The listener is then
        // cleared so a later result cannot reach it again.
        ToastUtil.show2(msg);
        if (payListener != null) {
            payListener.onResult(false);
        }
        clearPayListener();
    }

    /**
     * Cover URL used by werewolf room shares and by shareWithDefaultImage.
     */
    public static String getAdultShareImage() {
        return "https://share-cdn.example/wolf/share/share_adult.png";
    }

    /**
     * 支付成功回调
     */
    public void onPaySuccess() {
        ToastUtil.show2(ResUtil.getString(R.string.tip_pay_success));
        // User info is refreshed before the listener is told of success.
        UserInfoProvider.getInstance().refreshUserInfo();
        if (payListener != null) {
            payListener.onResult(true);
        }
        clearPayListener();
    }
}
