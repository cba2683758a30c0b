/*
 * Declares the Retrofit endpoints for account settings. They read the user's own config, switch
 * teen mode with a password, set a flag by type and status, and remove the user from the coin
 * ranking.
 */
package com.talvavia.werewolfkill.network.service;

import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.view.settings.SettingsConfig;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SettingsService {

    String POST_GET_SELF_CONFIG = "/user/get_self_config";
    String POST_SET_TEEN_MODE = "/teen_mode/set_teen_mode";
    String POST_REMOVE_COIN_RANK = " /user/remove_coin_rank";
    String POST_SET_FILAG = "/user/set_flag";

    @POST(SettingsService.POST_GET_SELF_CONFIG)
    Observable<BaseResponse<SettingsConfig>> getSelfConfig();


    /**
     * is_open is sent as the text true or false, with pwd in the same form body. If pwd is null,
     * Retrofit omits it.
     */
    @FormUrlEncoded
    @POST(SettingsService.POST_SET_TEEN_MODE)
    Observable<BaseResponse<Void>> setTeenMode(
            @Field("is_open") boolean isOpen,
            @Field("pwd") String pwd);

    /**
     * flag_type picks the flag and status gives its new value; both are plain ints.
     */
    @FormUrlEncoded
    @POST(SettingsService.POST_SET_FILAG)
    Observable<BaseResponse<Void>> setFlag(
            @Field("flag_type") int flagType,
            @Field("status") int status);



    @POST(SettingsService.POST_REMOVE_COIN_RANK)
    Observable<BaseResponse<Void>> removeCoinRank();

}
