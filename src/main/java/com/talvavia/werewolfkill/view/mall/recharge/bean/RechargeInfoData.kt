package com.talvavia.werewolfkill.view.mall.recharge.bean

import com.google.gson.annotations.SerializedName

/**
 * Des: 充值项信息
 */
data class RechargeInfoData(
    @SerializedName(value = "uid") var uid: Long,
    @SerializedName(value = "avatar") var avatar: String,
    @SerializedName(value = "current_avatar") var currentAvatar: Int,
    @SerializedName(value = "nickname") var nickname: String,
    @SerializedName(value = "gender") var gender: Int,
    @SerializedName(value = "charm") var charm: Int,
    @SerializedName(value = "coin") var coin: Long,
    @SerializedName(value = "noble_level") var nobleLevel: Int,
    @SerializedName(value = "noble_value") var nobleValue: Int,
    @SerializedName(value = "recharge_card_num") var rechargeCardNum: Int,
    @SerializedName(value = "goods_list") var goodsList: List<RechargeGoodInfo>,
    @SerializedName(value = "first_recharge_bg") var firstRechargeBg: String,
    @SerializedName(value = "first_recharge_icon") var firstRechargeIcon: String,
    @SerializedName(value = "bonus") var bonus: BonusInfo?,
    @SerializedName(value = "recharge_desc") var rechargeDesc: List<String>,
)
