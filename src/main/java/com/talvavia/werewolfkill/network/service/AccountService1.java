/*
 * Declares the Retrofit endpoints for account, user, config, login and a few room utilities. Each
 * returns an RxJava Observable wrapping the server's BaseResponse envelope, with a typed data
 * payload. Every path starts with "/", so Retrofit resolves it against the host of the base URL
 * and drops any path the base URL carries. Methods marked FormUrlEncoded send their Field
 * arguments as a form body. Two responses from here can be paired with
 * ResponseMergeHelper.mergeResponses, which keeps both data values and takes the code and message
 * of the first one that failed.
 */
package com.talvavia.werewolfkill.network.service;

import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.bean.AuthInfo;
import com.talvavia.werewolfkill.bean.PraiseInfo;
import com.talvavia.werewolfkill.bean.UserDress;
import com.talvavia.werewolfkill.bean.UserSettingInfo;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.config.ClientConfig;
import com.talvavia.werewolfkill.bean.config.SendCaptchaRsp;
import com.talvavia.werewolfkill.bean.config.ServerConfig;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.bean.dto.AddFriendInfo;
import com.talvavia.werewolfkill.bean.dto.MultiUserInfo;
import com.talvavia.werewolfkill.bean.dto.MultiUserSimpleInfo;
import com.talvavia.werewolfkill.bean.dto.TrtcToken;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.bean.dto.UserSprite;
import com.talvavia.werewolfkill.view.main.game.bean.HomeState;
import com.talvavia.werewolfkill.view.mall.recharge.bean.RechargeInfoData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AccountService1 {
    @FormUrlEncoded
    @POST("/event/roas_active_event")
    Observable<BaseResponse<Void>> reportRoasActiveEvent(@Field("tdid") String tdid);

    /**
     * uid_list goes out as one pre-built string, and nothing here joins or checks it, so the
     * caller decides its format; all the users come back in a single MultiUserInfo.
     */
    @FormUrlEncoded
    @POST("/user/multi_get_user_info")
    Observable<BaseResponse<MultiUserInfo>> getMultiUserInfo(
            @Field("uid") String uid,
            @Field("sid") String sid,
            @Field("uid_list") String uidList
    );

    /**
     * is_open is a primitive boolean, so Retrofit writes it into the form as the text true or
     * false. switch_type is a bare int whose allowed values are not defined here.
     */
    @FormUrlEncoded
    @POST("/setting/set_user_switch")
    Observable<BaseResponse<Void>> setUserSwitch(
            @Field("switch_type") int switchType,
            @Field("is_open") boolean isOpen
    );

    /**
     * The ids travel separately: room_type is an int, while rid and sdk_room_id are strings, and
     * the token comes back as TrtcToken.
     */
    @FormUrlEncoded
    @POST("/user/get_trtc_token_v3")
    Observable<BaseResponse<TrtcToken>> getTrtcToken(
            @Field("uid") String uid,
            @Field("room_type") int roomType,
            @Field("rid") String rid,
            @Field("sdk_room_id") String sdkRoomId
    );

    /**
     * The data is a raw UserSprite array rather than a List, so callers read it by index and
     * length.
     */
    @FormUrlEncoded
    @POST("/user/multi_get_dress")
    Observable<BaseResponse<UserSprite[]>> getMultiUserDress(
            @Field("dress_type") int dressType,
            @Field("uid_list") String uidList
    );

    /**
     * With no FormUrlEncoded and no fields, the config, recharge, home state and user setting
     * getters post an empty body.
     */
    @POST("/config/get_server_config")
    Observable<BaseResponse<ServerConfig>> getServerConfig();

    @FormUrlEncoded
    @POST("/user/bind_phone")
    Observable<BaseResponse<Void>> bindPhone(
            @Field("phone") String phone,
            @Field("captcha") String captcha
    );

    @POST("/config/get_paipai_config")
    Observable<BaseResponse<AppConfig.ExtraBean.AuctionBean>> getPaipaiConfig();

    @POST("/config/get_config_new")
    Observable<BaseResponse<AppConfig>> getConfig();

    /**
     * is_voice is a boxed Boolean, and Retrofit leaves a null Field out of the form, so passing
     * null sends no is_voice at all rather than false.
     */
    @FormUrlEncoded
    @POST("/login/send_captcha")
    Observable<BaseResponse<SendCaptchaRsp>> sendCaptcha(
            @Field("phone") String phone,
            @Field("is_voice") Boolean isVoice
    );

    @FormUrlEncoded
    @POST("/user/device_upload")
    Observable<BaseResponse<Void>> uploadDevice(
            @Field("device") String device
    );

    @FormUrlEncoded
    @POST("/user/get_user_info")
    Observable<BaseResponse<UserInfoDTO>> getUserInfo(
            @Field("uid") String uid,
            @Field("sid") String sid
    );

    @FormUrlEncoded
    @POST("/user/get_dress")
    Observable<BaseResponse<UserDress>> getUserDress(
            @Field("dress_type") int dressType
    );

    @FormUrlEncoded
    @POST("/user/get_add_friend_info")
    Observable<BaseResponse<AddFriendInfo>> getAddFriendInfo(
            @Field("uid") String uid,
            @Field("sid") String sid,
            @Field("target_uid") String targetUid
    );

    @FormUrlEncoded
    @POST("/config/get_app_config")
    Observable<BaseResponse<ClientConfig>> getAppConfig(
            @Field("md5_version") String md5_version
    );
    
    /**
     * The reply has the same AuthInfo type that phoneLogin returns, so both calls feed the same
     * handling of auth data.
     */
    @FormUrlEncoded
    @POST("/user/renew_token")
    Observable<BaseResponse<AuthInfo>> renewToken(
            @Field("game_version") String gameVersion,
            @Field("platform") String platform,
            @Field("channel") String channel,
            @Field("device_id") String deviceId
    );

    @FormUrlEncoded
    @POST("/user/bind_roas_info")
    Observable<BaseResponse<Void>> bindRoasInfo(
            @Field("device_id") String deviceId,
            @Field("tdid") String tdid,
            @Field("platform") String platform
    );

    /**
     * This takes the same single uid_list string as the other batch lookups. It returns a plain
     * List of UserInfoMini, selected by get_type, instead of a wrapper object.
     */
    @FormUrlEncoded
    @POST("/user/multi_get_user_simple_info_v2")
    Observable<BaseResponse<List<UserInfoMini>>> getMultiUserSimpleInfoV2(
            @Field("uid_list") String uidList,
            @Field("get_type") int getType
    );

    @FormUrlEncoded
    @POST("/user/add_friend")
    Observable<BaseResponse<Long>> addFriend(
            @Field("uid") String uid,
            @Field("sid") String sid,
            @Field("target_uid") String targetUid
    );

    /**
     * uid and rid are boxed Long here, unlike the primitive ids elsewhere, so a null drops that
     * field from the form. The reply data is untyped Object.
     */
    @FormUrlEncoded
    @POST("/game/draw_image_censor")
    Observable<BaseResponse<Object>> drawImageCensor(
            @Field("uid") Long uid,
            @Field("rid") Long rid,
            @Field("img") String img,
            @Field("scene") int scene,
            @Field("word") String word
    );

    @POST("/order/get_recharge_info")
    Observable<BaseResponse<RechargeInfoData>> getRechargeInfo();

    /**
     * Ids here are strings, while reportH5 sends uids as long. In a form body both become the same
     * text, so only the Java call sites differ.
     */
    @FormUrlEncoded
    @POST("/util_api/kick_agora_user")
    Observable<BaseResponse<Void>> kickAgoraUser(
            @Field("rid") String rid,
            @Field("target_uid") String targetUid,
            @Field("is_onmic_subscribe") boolean isOnmicSubscribe
    );

    @FormUrlEncoded
    @POST("/user/h5_report")
    Observable<BaseResponse<Void>> reportH5(
            @Field("sid") String sid,
            @Field("uid") long uid,
            @Field("target_uid") long targetUid,
            @Field("content") String content,
            @Field("note") String note,
            @Field("broadcast_id") int broadcastId
    );

    @FormUrlEncoded
    @POST("/login/phone_login")
    Observable<BaseResponse<AuthInfo>> phoneLogin(
            @Field("phone") String phone,
            @Field("captcha") String captcha,
            @Field("device_id") String deviceId,
            @Field("anti_cheat_token") String antiCheatToken
    );

    @POST("/user/home_state")
    Observable<BaseResponse<HomeState>> getHomeState();

    @FormUrlEncoded
    @POST("/user/jump_praise")
    Observable<BaseResponse<PraiseInfo>> jumpPraise(
            @Field("uid") long uid,
            @Field("jump_type") int jumpType
    );

    @POST("/setting/get_user_setting")
    Observable<BaseResponse<UserSettingInfo>> getUserSetting();

    /**
     * This older batch lookup sends simple_get and returns a MultiUserSimpleInfo wrapper, while
     * the v2 call sends get_type and returns a list.
     */
    @FormUrlEncoded
    @POST("/user/multi_get_user_simple_info")
    Observable<BaseResponse<MultiUserSimpleInfo>> getMultiUserSimpleInfo(
            @Field("uid_list") String uidList,
            @Field("simple_get") int simpleGet
    );

    /**
     * adult is 0 for a minor and 1 for an adult, the same values as the user info's adult field.
     */
    @FormUrlEncoded
    @POST("/user/update_adult")
    Observable<BaseResponse<Void>> updateAdult(@Field("adult") int adult);
}
