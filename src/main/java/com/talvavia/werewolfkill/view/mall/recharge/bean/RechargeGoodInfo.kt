/*
 * Gson-mapped recharge option whose defaults fill absent fields. RechargeGoodVH reads it for
 * display, and toGoods converts it to a Goods.
 */
package com.talvavia.werewolfkill.view.mall.recharge.bean

import com.google.gson.annotations.SerializedName
import com.talvavia.werewolfkill.view.mall.dress.bean.Goods

/**
 * Des: 充值项信息
 */
data class RechargeGoodInfo(
    @SerializedName(value = "state") val state: Int = 0,
    @SerializedName(value = "goods_id") val goodsId: Int = 0,
    @SerializedName(value = "charm") val charm: Int = 0,
    @SerializedName(value = "reward") val reward: MutableList<RechargeRewardInfo>? = ArrayList(),
    @SerializedName(value = "price") val price: Int = 0,
    @SerializedName(value = "coin") val coin: Int = 0,
    @SerializedName(value = "broadcast_num") val broadcast_num: Int = 0,
    @SerializedName(value = "extra_coin") val extraCoin: Int = 0
) {

    /**
     * The coin text is the sum of coin and extraCoin, so 100 and 20 give "120". The fourth
     * argument is true unless state is 3, and the reward list is passed through as it is.
     */
    fun toGoods(): Goods {
        return Goods(
            goodsId,
            "${coin + extraCoin}",
            price,
            state != 3,
            reward,
        )
    }
}
