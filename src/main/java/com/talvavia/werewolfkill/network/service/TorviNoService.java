/*
 * Declares two config fetches, each a form POST that carries only an md5_version string.
 * getTorviNoConfig reads /config/get_blood_tower_config into TorviNoConfig, and
 * getStorytellerConfig reads StoryTellerConfig.
 */
package com.talvavia.werewolfkill.network.service;

import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.bean.config.TorviNoConfig;
import com.talvavia.werewolfkill.bean.config.StoryTellerConfig;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TorviNoService {
    @FormUrlEncoded
    @POST("/config/get_blood_tower_config")
    Observable<BaseResponse<TorviNoConfig>> getTorviNoConfig(
            @Field("md5_version") String md5_version
    );

    @FormUrlEncoded
    @POST("/config/get_storyteller_config")
    Observable<BaseResponse<StoryTellerConfig>> getStorytellerConfig(
            @Field("md5_version") String md5_version
    );

}
