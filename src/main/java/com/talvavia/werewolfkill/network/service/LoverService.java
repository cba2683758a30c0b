/*
 * Declares the Retrofit endpoints for couple features: breaking up, reading a partner's gift
 * record and zone, managing rings, and sending or answering a confession. Each method maps one
 * path constant to a POST and returns an RxJava Observable of BaseResponse, so no request is sent
 * until a caller subscribes. Methods that send @Field values carry @FormUrlEncoded, because
 * Retrofit only accepts fields in a form body. breakUp and getRing send no fields, so they omit
 * it.
 */
package com.talvavia.werewolfkill.network.service;

import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.view.lovers.bean.BagRing;
import com.talvavia.werewolfkill.view.lovers.bean.CpGiftRecord;
import com.talvavia.werewolfkill.view.lovers.bean.CpZoneBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoverService {

    //恋人服务
    String POST_BREAK_UP = "/couple/break_up";
    String POST_GET_CP_GIFT = "/couple/get_cp_gift";
    String POST_GET_CP_ZONE = "/couple/get_cp_zone";
    String POST_UPDATE_RING_LOCATION = "/couple/update_ring_location";
    String POST_GET_RING = "/couple/get_ring";
    String POST_CHANGE_RING_STATE = "/couple/change_ring_state";
    String POST_CONFESS = "/couple/confess";
    String POST_DEAL_CONFESS = "/couple/deal_confess";
    String POST_SHOW_RING = "/couple/show_ring";

    @POST(LoverService.POST_BREAK_UP)
    Observable<BaseResponse<Void>> breakUp();

    /**
     * target_uid picks whose gift record is read. offset is an int used for paging, and like every
     * field it is sent as its decimal text.
     */
    @FormUrlEncoded
    @POST(LoverService.POST_GET_CP_GIFT)
    Observable<BaseResponse<CpGiftRecord>> getCpGifts(
            @Field("target_uid") long uid,
            @Field("offset") int offset);

    @FormUrlEncoded
    @POST(LoverService.POST_GET_CP_ZONE)
    Observable<BaseResponse<CpZoneBean>> getCpZone(
            @Field("target_uid") long target
    );

    /**
     * rings is one pre-serialized string, so the caller must build whatever format the server
     * parses. Retrofit only URL-encodes it.
     */
    @FormUrlEncoded
    @POST(LoverService.POST_UPDATE_RING_LOCATION)
    Observable<BaseResponse<Void>> updateRingLocation(
            @Field("target_uid") long target,
            @Field("rings") String ringsData);

    @POST(LoverService.POST_GET_RING)
    Observable<BaseResponse<BagRing>> getRing();


    /**
     * The ring is keyed by ringid here and in showRing, but by ring_id in confess. Each key must
     * match its own endpoint.
     */
    @FormUrlEncoded
    @POST(LoverService.POST_CHANGE_RING_STATE)
    Observable<BaseResponse<Void>> changeRingState(
            @Field("ringid") long ringId,
            @Field("change_type") int changeType);

    @FormUrlEncoded
    @POST(LoverService.POST_CONFESS)
    Observable<BaseResponse<Void>> confess(
            @Field("target_uid") long targetId,
            @Field("ring_id") long ringId);

    /**
     * confess_id names the confession being answered. The answer kind goes under the type key.
     */
    @FormUrlEncoded
    @POST(LoverService.POST_DEAL_CONFESS)
    Observable<BaseResponse<Void>> dealConfess(
            @Field("confess_id") long confessId,
            @Field("type") long op);

    @FormUrlEncoded
    @POST(LoverService.POST_SHOW_RING)
    Observable<BaseResponse<Void>> showRing(
            @Field("ringid") long ringId);
}
