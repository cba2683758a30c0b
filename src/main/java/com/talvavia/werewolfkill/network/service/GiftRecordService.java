package com.talvavia.werewolfkill.network.service;

import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.view.giftrecord.bean.GiftRankList;
import com.talvavia.werewolfkill.view.giftrecord.bean.GiftRecordList;
import com.talvavia.werewolfkill.view.giftrecord.bean.GiftWallList;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * target_uid, limit, type and offset are primitives, so each request always carries every field.
 * getCareRank and getGiftWall both identify the user by target_uid only. Each call sends its POST
 * only on subscription.
 */
public interface GiftRecordService {

    /**
     * 获取用户的礼物排行
     *
     * @param target_uid 目标用户id
     * @param limit 数量
     * @return GiftRankList 排行数据
     */
    @FormUrlEncoded
    @POST("/user/get_care_rank")
    Observable<BaseResponse<GiftRankList>> getCareRank(
            @Field("target_uid") long target_uid,
            @Field("limit") int limit
    );

    /**
     * 礼物记录
     *
     * @param type 记录类型
     * @param offset 偏移
     * @return GiftRecordList 礼物记录内容
     */
    @FormUrlEncoded
    @POST("/user/get_gift_record")
    Observable<BaseResponse<GiftRecordList>> getGiftRecord(
            @Field("type") int type,
            @Field("offset") int offset
    );

    /**
     * 获取礼物墙
     *
     * @param target_uid 目标用户ID
     * @return GiftWallList 礼物墙内容
     */
    @FormUrlEncoded
    @POST("/user/get_gift_wall")
    Observable<BaseResponse<GiftWallList>> getGiftWall(
            @Field("target_uid") long target_uid
    );
}
