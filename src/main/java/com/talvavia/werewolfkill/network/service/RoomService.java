/*
 * Declares the Retrofit endpoints for rooms: batch and single chartered-room info, a room's gift
 * ranking, the current user's rooms, and following a chartered room.
 */
package com.talvavia.werewolfkill.network.service;

import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.bean.PrivateRoom;
import com.talvavia.werewolfkill.bean.RoomInfo;
import com.talvavia.werewolfkill.bean.UserRoom;
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceRoomRank;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RoomService {
    /**
     * rid_list carries many room ids in one string, so the caller must join them in the form the
     * server splits. The reply is a plain List of RoomInfo.
     */
    String POST_MULTI_GET_CHARTERED_ROOMS_INFO = "/room/multi_get_chartered_room_info";
    /**
     * Holds the gift-rank path, which getGiftRank posts to.
     */
    String POST_UERT_GAME_RECORD = "/room/get_gift_rank";

    String POST_GET_CHARTERED_ROOM_INFO = "/room/get_chartered_room_info";
    String POST_GET_USER_ROOMS = "/room/get_user_rooms";
    String POST_FOLLOW_CHARTERD_ROOM = "/room/follow_chartered_room";

    @FormUrlEncoded
    @POST(RoomService.POST_MULTI_GET_CHARTERED_ROOMS_INFO)
    Observable<BaseResponse<List<RoomInfo>>> multiGetCharteredRoomInfo(@Field("rid_list") String rids);

    /**
     * offset and limit page the ranking of room rid. rank_type is a long sent as decimal text.
     */
    @FormUrlEncoded
    @POST(RoomService.POST_UERT_GAME_RECORD)
    Observable<BaseResponse<VoiceRoomRank>> getGiftRank(
            @Field("rid") long rid,
            @Field("offset") int offset,
            @Field("limit") int limit,
            @Field("rank_type") long rankType);


    /**
     * The room is identified by both rid and room_owner.
     */
    @FormUrlEncoded
    @POST(RoomService.POST_GET_CHARTERED_ROOM_INFO)
    Observable<BaseResponse<PrivateRoom>> getCharteredRoomInfo(
            @Field("rid") long rid,
            @Field("room_owner") long ownerUid);


    /**
     * Takes no arguments and so is not form-encoded.
     */
    @POST(RoomService.POST_GET_USER_ROOMS)
    Observable<BaseResponse<List<UserRoom>>> getUserRooms();


    @FormUrlEncoded
    @POST(RoomService.POST_FOLLOW_CHARTERD_ROOM)
    Observable<BaseResponse<Void>> followCharteredRoom(
            @Field("rid") long rid,
            @Field("type") long type);

}
