/*
 * Declares the Retrofit endpoints for couple, family, charm, user and coin leaderboards. All five
 * post a single rank_type field and return RankList, which is generic over the entry type. Couples
 * come back as RankCp, families as FamilyInfo, and the three user boards as UserInfoMini.
 */
package com.talvavia.werewolfkill.network.service;

import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.bean.FamilyInfo;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.view.rank.bean.RankCp;
import com.talvavia.werewolfkill.view.rank.bean.RankList;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RankService {

    String POST_GET_COUPLE_RANK_LIST = "/couple/couple_rank_list";
    String POST_GET_FAMILY_RANK_LIST = "/family/rank_list";
    String POST_GET_CHARM_RANK_LIST = "/user/charm_rank_list";
    String POST_GET_USER_RANK_LIST = "/user/rank_list";
    String POST_GET_COIN_RANK_LIST = "/user/coin_rank_list";

    /**
     * rank_type is passed through unchecked. The server decides which board variant each int
     * selects.
     */
    @FormUrlEncoded
    @POST(RankService.POST_GET_COUPLE_RANK_LIST)
    Observable<BaseResponse<RankList<RankCp>>> getCoupleRankList(@Field("rank_type") int rankType);

    @FormUrlEncoded
    @POST(RankService.POST_GET_FAMILY_RANK_LIST)
    Observable<BaseResponse<RankList<FamilyInfo>>> getFamilyRankList(@Field("rank_type") int rankType);

    @FormUrlEncoded
    @POST(RankService.POST_GET_CHARM_RANK_LIST)
    Observable<BaseResponse<RankList<UserInfoMini>>> getCharmRankList(@Field("rank_type") int rankType);

    /**
     * Charm, user and coin boards share UserInfoMini entries, so one list adapter can render all
     * three.
     */
    @FormUrlEncoded
    @POST(RankService.POST_GET_USER_RANK_LIST)
    Observable<BaseResponse<RankList<UserInfoMini>>> getUserRankList(@Field("rank_type") int rankType);

    @FormUrlEncoded
    @POST(RankService.POST_GET_COIN_RANK_LIST)
    Observable<BaseResponse<RankList<UserInfoMini>>> getCoinRankList(@Field("rank_type") int rankType);
}
