/*
 * Declares the Retrofit endpoints for login, token renewal, profile and dress lookups, settings,
 * friends, reporting, check-in and the TrtcToken fetch. Each method is an HTTP POST whose path
 * starts with a slash, so Retrofit resolves it against the host root of the base URL rather than
 * appending it to any base path. Methods marked form-encoded send their parameters as form fields,
 * and the others send no fields. Every reply is wrapped in BaseResponse and returned as an RxJava
 * Observable, which needs an RxJava call adapter registered on the Retrofit instance.
 */
package com.talvavia.werewolfkill.network.service;

import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.bean.AuthInfo;
import com.talvavia.werewolfkill.bean.CoinInfo;
import com.talvavia.werewolfkill.bean.UserDress;
import com.talvavia.werewolfkill.bean.UserSettingInfo;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.dto.AddFriendInfo;
import com.talvavia.werewolfkill.bean.dto.MultiUserInfo;
import com.talvavia.werewolfkill.bean.dto.MultiUserSimpleInfo;
import com.talvavia.werewolfkill.bean.dto.TrtcToken;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.bean.dto.UserSprite;
import com.talvavia.werewolfkill.view.main.game.bean.HomeState;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AccountService {
    /**
     * Sends only the phone number; the Void type argument means the reply carries no data payload.
     */
    @FormUrlEncoded
    @POST("/login/send_captcha")
    Observable<BaseResponse<Void>> sendCaptcha(
            @Field("phone") String phoneNumber
    );

    /**
     * The captcha obtained through sendCaptcha is posted here with the phone number and device id;
     * the reply data is the same AuthInfo type that renewToken returns.
     */
    @FormUrlEncoded
    @POST("/login/phone_login")
    Observable<BaseResponse<AuthInfo>> phoneLogin(
            @Field("phone") String phoneNumber,
            @Field("captcha") String captcha,
            @Field("device_id") String deviceId
    );

    @FormUrlEncoded
    @POST("/user/renew_token")
    Observable<BaseResponse<AuthInfo>> renewToken(
            @Field("game_version") String version,
            @Field("platform") String platform,
            @Field("channel") String channel,
            @Field("device_id") String deviceId
    );

    @FormUrlEncoded
    @POST("/user/get_dress")
    Observable<BaseResponse<UserDress>> getDress(
            @Field("dress_type") int type
    );

    /**
     * uid_list is one string field, so the caller must combine the user ids into a single value
     * before the call.
     */
    @FormUrlEncoded
    @POST("/user/multi_get_dress")
    Observable<BaseResponse<UserSprite[]>> multiGetDress(
            @Field("dress_type") int type,
            @Field("uid_list") String uidList
    );

    @POST("/config/get_config")
    Observable<BaseResponse<AppConfig>> getConfig();

    @POST("/setting/get_user_setting")
    Observable<BaseResponse<UserSettingInfo>> getUserSetting();

    /**
     * Retrofit turns the boolean into form text, which by default is "true" or "false".
     */
    @FormUrlEncoded
    @POST("/setting/set_user_switch")
    Observable<BaseResponse<Void>> setUserSwitch(
            @Field("switch_type") int type,
            @Field("is_open") boolean isOpen
    );

    @FormUrlEncoded
    @POST("/user/device_upload")
    Observable<BaseResponse<Void>> uploadDevice(
            @Field("device") String device
    );

    @POST("/user/home_state")
    Observable<BaseResponse<HomeState>> getHomeState();

    @FormUrlEncoded
    @POST("/user/get_user_info")
    Observable<BaseResponse<UserInfoDTO>> getUserInfo(
            @Field("uid") String uid,
            @Field("sid") String sid
    );

    @FormUrlEncoded
    @POST("/user/multi_get_user_simple_info")
    Observable<BaseResponse<MultiUserSimpleInfo>> multiGetUserSimpleInfo(
            @Field("uid_list") String uidList,
            @Field("simple_get") int simpleGet
    );

    @FormUrlEncoded
    @POST("/user/multi_get_user_info")
    Observable<BaseResponse<MultiUserInfo>> multiGetUserInfo(
            @Field("uid") String uid,
            @Field("sid") String sid,
            @Field("uid_list") String uidList
    );

    @FormUrlEncoded
    @POST("/user/get_add_friend_info")
    Observable<BaseResponse<AddFriendInfo>> getAddFriendInfo(
            @Field("uid") String uid,
            @Field("sid") String sid,
            @Field("target_uid") String target_uid
    );

    /**
     * Takes the same three fields as getAddFriendInfo, but the reply data is a Long rather than an
     * AddFriendInfo.
     */
    @FormUrlEncoded
    @POST("/user/add_friend")
    Observable<BaseResponse<Long>> addFriend(
            @Field("uid") String uid,
            @Field("sid") String sid,
            @Field("target_uid") String target_uid
    );

    @FormUrlEncoded
    @POST("/user/bind_phone")
    Observable<BaseResponse<Void>> bindPhone(
            @Field("phone") String phoneNumber,
            @Field("captcha") String captcha
    );

    @FormUrlEncoded
    @POST("/user/bind_roas_info")
    Observable<BaseResponse<Void>> bindRoasInfo(
            @Field("device_id") String deviceId,
            @Field("tdid") String tdid,
            @Field("platform") String platform
    );

    /**
     * Here uid and target_uid are longs, and Retrofit converts them to decimal text for the form;
     * the report reason goes in the note field.
     */
    @FormUrlEncoded
    @POST("/user/h5_report")
    Observable<BaseResponse<Void>> reportH5(
            @Field("sid") String sid,
            @Field("uid") long senderUid,
            @Field("target_uid") long targetUid,
            @Field("content") String content,
            @Field("note") String reportReason,
            @Field("broadcast_id") int broadcastId
    );

    @POST("/user/check_in")
    Observable<BaseResponse<CoinInfo>> checkIn();

    @FormUrlEncoded
    @POST("/user/get_trtc_token")
    Observable<BaseResponse<TrtcToken>> getTrtcToken(
            @Field("uid") String uid,
            @Field("room_type") int roomType
    );
}
