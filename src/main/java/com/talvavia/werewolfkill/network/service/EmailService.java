/*
 * Declares the inbox message endpoints as Retrofit form POSTs: fetching one page of messages and
 * changing unread status, either for a given set of ids or for all messages of one uid.
 */
package com.talvavia.werewolfkill.network.service;

import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.view.email.EmailList;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The ids go out as one pre-built string, and message pages are numbered rather than offset-based.
 */
public interface EmailService {

    /**
     * 批量更新未读状态
     *
     * @param ids 消息ID列表
     */
    @FormUrlEncoded
    @POST("/user/batch_change_unread_status")
    Observable<BaseResponse<Void>> batchChangeUnreadStatus(
            @Field("ids") String ids
    );

    /**
     * 获取邮件列表
     *
     * @param page 分页页数
     */
    @FormUrlEncoded
    @POST("/user/get_message_list")
    Observable<BaseResponse<EmailList>> getMessageList(
            @Field("page") int page
    );

    /**
     * 将邮件列表更新为已读
     *
     * @param uid 用户ID
     */
    @FormUrlEncoded
    @POST("/user/change_all_unread_status")
    Observable<BaseResponse<Void>> changeAllUnreadStatus(
            @Field("uid") long uid
    );

}
