package com.talvavia.werewolfkill.network.service;

import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.view.chat.bean.ChatContactUserInfo;
import com.talvavia.werewolfkill.view.chat.bean.ChatInfo;
import com.talvavia.werewolfkill.view.chat.bean.ChatRecentContact;
import com.talvavia.werewolfkill.view.chat.bean.ChatRecentMsg;
import com.talvavia.werewolfkill.view.chat.bean.ChatUserInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Methods that take target_uid differ in type: getPersistMsg takes a String and the others take a
 * long. Either way the value goes out as decimal text. A null String omits the field.
 */
public interface ChatService {
    /**
     * 获取持久化的聊天消息
     *
     * @param multiMsgId 消息ID
     * @param toUid      对方用户ID
     * @return ChatRecentMsg 聊天消息记录
     */
    @FormUrlEncoded
    @POST("/chat/get_persist_msg")
    Observable<BaseResponse<ChatRecentMsg>> getPersistMsg(@Field("mid") String multiMsgId, @Field("target_uid") String toUid);

    /**
     * 获取多个用户的用户信息 IM 相关
     *
     * @param uidList 所有谈话人的 uid
     * @return ChatUserInfo 谈话人的用户信息列表
     */
    @FormUrlEncoded
    @POST("/chat/multi_get_user_info")
    Observable<BaseResponse<List<ChatUserInfo>>> getMultiChatUserInfo(@Field("uid_list") String uidList);

    /**
     * 修改聊天设置
     *
     * @param toUid   对方用户ID
     * @param enabled 开关状态
     */
    @FormUrlEncoded
    @POST("/chat/set_chat_info")
    Observable<BaseResponse<Void>> setChatInfo(@Field("target_uid") long toUid, @Field("switch") boolean enabled);

    @POST("/chat/get_recent_contact")
    Observable<BaseResponse<ChatRecentContact>> getRecentContact();

    /**
     * 删除聊天消息
     *
     * @param toUid   对方用户ID
     * @param delType 删除类型
     * @param mid     消息ID
     */
    @FormUrlEncoded
    @POST("/chat/delete_msg")
    Observable<BaseResponse<Void>> deleteMsg(@Field("target_uid") long toUid, @Field("del_type") int delType, @Field("mid") String mid);

    /**
     * uid_list is sent as one string field and returns a List. getMultiChatUserInfo has the same
     * request shape but a different element type.
     */
    @FormUrlEncoded
    @POST("/chat/multi_get_contact_info")
    Observable<BaseResponse<List<ChatContactUserInfo>>> getMultiContactInfo(@Field("uid_list") String uidList);

    /**
     * 获取聊天信息
     *
     * @param toUid 对方uid
     * @return ChatInfo 聊天信息
     */
    @FormUrlEncoded
    @POST("/chat/get_chat_info")
    Observable<BaseResponse<ChatInfo>> getChatInfo(@Field("target_uid") long toUid);
}
