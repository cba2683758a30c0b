/*
 * Declares the Retrofit endpoints for the shop and bag. They read the user's package and the
 * gift-bag list, equip or buy titles, outfits, mic skins and avatar skins, use a double-XP card,
 * and create payment orders through createAliPayOrder and createOrder. Each call is a POST whose
 * form fields come from its parameters, and each result is wrapped in BaseResponse inside an
 * RxJava Observable. createOrder is the only method here whose path is written inline instead of
 * through a constant.
 */
package com.talvavia.werewolfkill.network.service;

import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.common.pay.bean.AliPayOrder;
import com.talvavia.werewolfkill.common.pay.bean.WxOrderInfo;
import com.talvavia.werewolfkill.view.main.game.bean.GiftBagResult;
import com.talvavia.werewolfkill.view.mall.bag.bean.BagData;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MallService {


    String POST_CHANGE_TITTLE_STATE = "/user/change_title_state";
    String POST_GET_PACKAGE = "/user/get_package";
    String POST_LIST_GIFT_BAG = "/order/get_gift_bag_list";
    String POST_USE_XP_CARD = "/user/use_double_xp_prop_card";
    /**
     * createAliPayOrder sends goods_id as a String, while createOrder sends goods_id as a long.
     * Both reach the server as text in the form body.
     */
    String POST_CREATE_ALI_PAY = "/order/create_ali_pay";

    /**
     * Each of the three change-state calls sends the item id, change_type and buy_type. The dress
     * call also adds dress_type.
     */
    String POST_CHANGE_DRESS_STATE = "/user/change_dress_state";
    String POST_CHANGE_MIC_STATE = "/user/change_mic_state";
    String POST_CHANGE_AVATAR_STATE = "/user/change_avatar_state";


    /**
     * change_type is passed through unchecked. The server defines which ints it accepts.
     */
    @FormUrlEncoded
    @POST(MallService.POST_CHANGE_TITTLE_STATE)
    Observable<BaseResponse<Void>> changeTitleState(@Field("title_id") int titleId,
                                                    @Field("change_type") int changeType);

    @POST(MallService.POST_GET_PACKAGE)
    Observable<BaseResponse<BagData>> getPackage();

    /**
     * 获取所有礼包列表
     */
    @POST(MallService.POST_LIST_GIFT_BAG)
    Observable<BaseResponse<GiftBagResult>> getGiftBagList();

    /**
     * 获取支付订单号
     *
     * @param goodsId   需要支付的商品ID
     * @param recharge_from 支付渠道
     * @param target 下单身份
     */
    @FormUrlEncoded
    @POST(MallService.POST_CREATE_ALI_PAY)
    Observable<BaseResponse<AliPayOrder>> createAliPayOrder(
            @Field("goods_id") String goodsId,
            @Field("client_platform") int client_platform,
            @Field("recharge_from") int recharge_from,
            @Field("target") int target);

    /**
     * The request body is empty, so no card id is passed and the choice of card is left to the
     * server.
     */
    @POST(MallService.POST_USE_XP_CARD)
    Observable<BaseResponse<Void>> useDoubleXpPropCard();

    /**
     * 换装
     *
     * @param dressId    装扮的id
     * @param changeType 变更类型
     * @param dressType  装扮类型
     * @param buyType    购买类型
     * @return 结果
     */
    @FormUrlEncoded
    @POST(MallService.POST_CHANGE_DRESS_STATE)
    Observable<BaseResponse<Void>> changeDressState(
            @Field("dress_id") int dressId,
            @Field("change_type") int changeType,
            @Field("dress_type") int dressType,
            @Field("buy_type") int buyType);


    /**
     * 更换麦皮
     *
     * @param micId      麦皮id
     * @param changeType 变更类型
     * @param buyType    购买类型
     * @return 结果
     */
    @FormUrlEncoded
    @POST(MallService.POST_CHANGE_MIC_STATE)
    Observable<BaseResponse<Void>> changeMicState(
            @Field("mic_id") int micId,
            @Field("change_type") int changeType,
            @Field("buy_type") int buyType);

    /**
     * 更换头像皮肤
     *
     * @param avatarId   皮肤id
     * @param changeType 变更类型
     * @param buyType    购买类型
     * @return 结果
     */
    @FormUrlEncoded
    @POST(MallService.POST_CHANGE_AVATAR_STATE)
    Observable<BaseResponse<Void>> changeAvatarState(
            @Field("avatar_id") int avatarId,
            @Field("change_type") int changeType,
            @Field("buy_type") int buyType);


    /**
     * @param goodsId 订单商品ID
     */
    @FormUrlEncoded
    @POST("/order/create_order")
    Observable<BaseResponse<WxOrderInfo>> createOrder(
            @Field("goods_id") long goodsId,
            @Field("client_platform") String clientPlatform,
            @Field("uid") String uid,
            @Field("open_id") String openId,
            @Field("target") int target,
            @Field("is_app") boolean isApp
    );

}
