/*
 * Declares the broadcast endpoints as Retrofit form POSTs that return Observables of BaseResponse:
 * listing all broadcasts, listing the current user's own, sending, pinning and deleting. Both list
 * calls page by an int offset field.
 */
package com.talvavia.werewolfkill.network.service;

import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.view.broadcast.bean.BroadcastInfo;
import com.talvavia.werewolfkill.view.broadcast.bean.MyBroadcastData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Ids differ in type across methods: topBroadcast sends a long broadcast_id, but deleteBroadcast
 * sends an int id, so an id above the int range can be pinned but not passed to deleteBroadcast.
 */
public interface BroadcastService {

    /**
     * 获取广播列表
     */
    @FormUrlEncoded
    @POST("/user/broadcast_list")
    Observable<BaseResponse<List<BroadcastInfo>>> getBroadcastList(
            @Field("offset") int offset
    );

    /**
     * 广播置顶
     *
     * @param id 广播ID
     * @param costType 花费类型
     */
    @FormUrlEncoded
    @POST("/user/top_broadcast")
    Observable<BaseResponse<List<Void>>> topBroadcast(
            @Field("broadcast_id") long id,
            @Field("cost_type") int costType
    );

    /**
     * 发送广播
     *
     * @param broadcastType 广播类型
     */
    @FormUrlEncoded
    @POST("/user/send_broadcast")
    Observable<BaseResponse<Void>> sendBroadcast(
            @Field("broadcast_type") int broadcastType,
            @Field("content") String content,
            @Field("fid") int fid,
            @Field("rid") int rid,
            @Field("target_id") long targetId
    );

    /**
     * 获取当前用户的广播列表
     */
    @FormUrlEncoded
    @POST("/user/my_broadcast_list")
    Observable<BaseResponse<MyBroadcastData>> getMyBroadcastList(
            @Field("offset") int offset
    );

    /**
     * 删除广播
     */
    @FormUrlEncoded
    @POST("/user/delete_broadcast")
    Observable<BaseResponse<Void>> deleteBroadcast(
            @Field("id") int id
    );
}
