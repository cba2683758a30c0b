/*
 * Declares one Retrofit form POST that fetches drawing-game words; the refresh boolean is sent as
 * the text true or false, and the reply wraps a DrawGetWords.
 */
package com.talvavia.werewolfkill.network.service;

import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.view.voiceroom.model.DrawGetWords;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GameService {
    /**
     * 你画我猜-获取词语
     *
     * @param refresh 是否刷新
     * @return DrawGetWords
     */
    @FormUrlEncoded
    @POST("/game/drawing_get_words")
    Observable<BaseResponse<DrawGetWords>> getDrawingWords(
            @Field("refresh") boolean refresh
    );

}
