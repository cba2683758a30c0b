/*
 * Declares the Retrofit endpoints for user profiles and relations. They cover personal pages,
 * friend removal and remarks, recommendations, game-record likes, visit records, the blacklist,
 * profile updates, log upload and a convene-popup record. getPersonalPage and getPersonalPageByUid
 * post to the same path and differ only in whether target_uid is a String or a long. Both are sent
 * as text.
 */
package com.talvavia.werewolfkill.network.service;

import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.view.main.social.bean.RecommendUser;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserService {
    // 个人页 /user/personal_page
    String POST_PERSONAL_PAGE = "/user/personal_page";
    String POST_DELETE_FRIEND = "/user/delete_friend";
    String POST_CHANGE_FRIEND_REMAKR = "/user/change_friend_remark";
    String POST_CONVEN_POPUPS_RECORD = "/user/convene_popups_record";

    String POST_GET_RECOMMEND_LIST = "/user/get_recommend_list";
    String POST_LIKE_GAME_RECORD = "/user/game_record_like";
    String POST_CLEAR_VISIT_RECORD = "/user/clear_visit_record";
    String POST_BLACKLIST = "/user/blacklist";

    String POST_UPDATE_AVATAR = "/user/update_avatar";
    String POST_UPLOAD_LOG = "/user/upload_log";

    @FormUrlEncoded
    @POST(UserService.POST_PERSONAL_PAGE)
    Observable<BaseResponse<UserInfoDTO>> getPersonalPage(@Field("target_uid") String uid);

    /**
     * Sends a single target_uid and a pre-joined uid_list string together. If uid_list is null, it
     * is left out.
     */
    @FormUrlEncoded
    @POST(UserService.POST_DELETE_FRIEND)
    Observable<BaseResponse<Void>> deleteFriend(
            @Field("target_uid") long target_uid,
            @Field("uid_list") String uid_list);

    @FormUrlEncoded
    @POST(UserService.POST_CHANGE_FRIEND_REMAKR)
    Observable<BaseResponse<Void>> changeFriendRemark(
            @Field("target_uid") long target_uid,
            @Field("remark") String remark);

    /**
     * Both booleans are sent as true or false text.
     */
    @FormUrlEncoded
    @POST(UserService.POST_CONVEN_POPUPS_RECORD)
    Observable<BaseResponse<Void>> convenePopupsRecord(
            @Field("accept") boolean accept,
            @Field("today") boolean isToday);

    /**
     * Sends uid under that key, unlike the target_uid key the other calls here use.
     */
    @FormUrlEncoded
    @POST(UserService.POST_GET_RECOMMEND_LIST)
    Observable<BaseResponse<List<RecommendUser>>> getRecommendUsers(@Field("uid") long uid);

    @FormUrlEncoded
    @POST(UserService.POST_LIKE_GAME_RECORD)
    Observable<BaseResponse<Void>> likeGameRecord(@Field("target_uid") long target_uid);

    @FormUrlEncoded
    @POST(UserService.POST_CLEAR_VISIT_RECORD)
    Observable<BaseResponse<Void>> clearVisitRecord(@Field("target_uid") long target_uid);

    @FormUrlEncoded
    @POST(UserService.POST_BLACKLIST)
    Observable<BaseResponse<Void>> setBlacklist(
            @Field("target_uid") long target_uid,
            @Field("type") int type);

    @FormUrlEncoded
    @POST(UserService.POST_PERSONAL_PAGE)
    Observable<BaseResponse<UserInfoDTO>> getPersonalPageByUid(@Field("target_uid") long target_uid);

    /**
     * Every profile field goes in one request. A null String among them is omitted from the form.
     * gender and social_status are ints, so they are always sent.
     */
    @FormUrlEncoded
    @POST(UserService.POST_UPDATE_AVATAR)
    Observable<BaseResponse<Void>> updateAvatar(
            @Field("avatar") String avatar,
            @Field("nickname") String nickName,
            @Field("province") String province,
            @Field("city") String city,
            @Field("signature") String signature,
            @Field("gender") int gender,
            @Field("social_status") int socialStatus,
            @Field("birthday") String birthday
    );

    /**
     * timestamp is a long sent as decimal text, and the caller chooses its unit.
     */
    @FormUrlEncoded
    @POST(UserService.POST_UPLOAD_LOG)
    Observable<BaseResponse<Void>> uploadLog(@Field("url") String url,
                                             @Field("timestamp") long timestamp);
}
