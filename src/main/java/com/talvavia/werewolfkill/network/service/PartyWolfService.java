/*
 * Declares one Retrofit call that fetches the party-wolf config. It sends the caller's md5_version
 * string as a form field and returns PartyWolfConfig inside a BaseResponse.
 */
package com.talvavia.werewolfkill.network.service;

import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.bean.config.PartyWolfConfig;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PartyWolfService {

    String POST_GET_PARTY_WOLF_CONFIG = "/config/get_party_wolf_config";

    @FormUrlEncoded
    @POST(PartyWolfService.POST_GET_PARTY_WOLF_CONFIG)
    Observable<BaseResponse<PartyWolfConfig>> getPartyWolfConfig(@Field("md5_version") String md5_version);
}
