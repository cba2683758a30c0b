/*
 * Declares visitor-mode endpoints under /visitor: a broadcast list paged by offset, which returns
 * the same BroadcastInfo list type as BroadcastService.getBroadcastList, and a voice room list
 * chosen by an int room_type.
 */
package com.talvavia.werewolfkill.network.service;

import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.view.broadcast.bean.BroadcastInfo;
import com.talvavia.werewolfkill.view.guest.been.VoiceRoomListResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GuestService {

    /**
     * 获取广播区列表-游客模式
     */
    @FormUrlEncoded
    @POST("/visitor/broadcast_list")
    Observable<BaseResponse<List<BroadcastInfo>>> getVisitorBroadcastList(
            @Field("offset") int offset
    );


    /**
     * 获取语音房列表-游客模式
     * @param room_type 房间类型
     * @return 语音房列表
     */
    @FormUrlEncoded
    @POST("/visitor/get_voice_room_list")
    Observable<BaseResponse<VoiceRoomListResponse>> getVoiceRoomList(@Field("room_type") int room_type);
}
