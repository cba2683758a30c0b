/*
 * Declares Retrofit endpoints for the turtle soup game: fetching its config by md5 version, liking
 * a soup, and paging through soup lists with a query condition and a soup id to filter. Each call
 * posts form-encoded fields and returns an RxJava Observable wrapping a BaseResponse. With
 * Retrofit's RxJava adapter, the request runs only when the Observable is subscribed.
 */
package com.talvavia.werewolfkill.network.service

import com.talvavia.network.bean.BaseResponse
import com.talvavia.werewolfkill.view.voiceroom.turtle.bean.TurtlePuzzleConfig
import com.talvavia.werewolfkill.view.voiceroom.turtle.bean.TurtlePuzzleListResult

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TurtlePuzzleService {

    /**
     * 获取海龟汤游戏相关配置信息
     */
    @FormUrlEncoded
    @POST("/game/soup/config")
    fun fetchConfig(@Field("md5_version") md5Version: String): Observable<BaseResponse<TurtlePuzzleConfig>>

    /**
     * 点赞汤
     */
    @FormUrlEncoded
    @POST("/game/soup/like")
    fun likeSoup(@Field("soup_id") soupId: Long): Observable<BaseResponse<Void>>

    /**
     * 分页获取汤底列表
     */
    @FormUrlEncoded
    @POST("/game/soup/get_soup_list")
    fun getSoupList(
        @Field("page") page: Int,
        @Field("size") size: Int,
        @Field("query_cond")
        queryCond: String,
        @Field("filter_soup_id")
        filterSoupId: Long
    ): Observable<BaseResponse<TurtlePuzzleListResult>>

}
