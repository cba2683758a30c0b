package com.talvavia.werewolfkill.network.service;

import com.alibaba.fastjson.JSONObject;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.bean.QiNiuToken;
import com.talvavia.werewolfkill.bean.config.FamilyConfig;
import com.talvavia.werewolfkill.view.family.detail.FamilyDetailBean;
import com.talvavia.werewolfkill.view.family.detail.FamilyDetailBriefBean;
import com.talvavia.werewolfkill.view.family.mine.bean.ApplyJoinListBean;
import com.talvavia.werewolfkill.view.family.mine.bean.BuyBoxRecordsResult;
import com.talvavia.werewolfkill.view.family.mine.bean.BuyBoxResult;
import com.talvavia.werewolfkill.view.family.mine.bean.DevoteBean;
import com.talvavia.werewolfkill.view.family.mine.bean.MembersInfo;
import com.talvavia.werewolfkill.view.family.mine.bean.SignBean;
import com.talvavia.werewolfkill.view.family.mine.bean.StoreInfo;
import com.talvavia.werewolfkill.view.family.mine.setting.SettingBean;
import com.talvavia.werewolfkill.view.family.recommend.RecommendBean;
import com.talvavia.werewolfkill.view.family.recommend.bean.CreateFamilyBean;
import com.talvavia.werewolfkill.view.family.task.FamilyExchangeResult;
import com.talvavia.werewolfkill.view.family.task.FamilyStoreRewardStatus;
import com.talvavia.werewolfkill.view.family.task.FamilyTaskBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FamilyService {

    /**
     * 获取七牛token
     *
     * @param prefix 前缀
     * @return QiNiuToken 七牛token
     */
    @FormUrlEncoded
    @POST("/family/get_upload_token")
    Observable<BaseResponse<QiNiuToken>> getUploadToken(
            @Field("prefix") String prefix
    );

    /**
     * 管理成员:解除副族
     *
     * @param uid       成员 Id
     * @param targetUid 某个副族 id
     */
    @FormUrlEncoded
    @POST("/family/fire_vice_owner")
    Observable<BaseResponse<Void>> fireViceOwner(
            @Field("uid") long uid,
            @Field("target_uid") long targetUid
    );

    /**
     * 管理成员-解除精英
     *
     * @param uid       成员 Id
     * @param targetUid 某个精英 Id
     */
    @FormUrlEncoded
    @POST("/family/fire_elite")
    Observable<BaseResponse<Void>> fireElite(
            @Field("uid") long uid,
            @Field("target_uid") long targetUid
    );

    /**
     * 管理成员-设为副族
     *
     * @param uid       成员 Id
     * @param targetUid 目标成员 Id
     */
    @FormUrlEncoded
    @POST("/family/add_vice_owner")
    Observable<BaseResponse<Void>> addViceOwner(
            @Field("uid") long uid,
            @Field("target_uid") long targetUid
    );

    /**
     * 家族成员列表
     *
     * @param fid 家族 ID
     * @return MembersInfo 家族成员信息
     */
    @FormUrlEncoded
    @POST("/family/get_family_members_info")
    Observable<BaseResponse<MembersInfo>> getFamilyMembersInfo(
            @Field("fid") long fid
    );

    /**
     * 赠送礼物
     *
     * @param giftId   礼物id
     * @param sendType 赠送类型
     * @param num      数量
     */
    @FormUrlEncoded
    @POST("/family/send_gift")
    Observable<BaseResponse<Void>> sendGift(
            @Field("gift_id") long giftId,
            @Field("num") int num,
            @Field("send_type") int sendType
    );

    /**
     * 创建家族
     *
     * @param icon 家族图标
     * @param city 归属城市
     * @param name 家族名称
     */
    @FormUrlEncoded
    @POST("/family/create")
    Observable<BaseResponse<CreateFamilyBean>> createFamily(
            @Field("icon") String icon,
            @Field("city") String city,
            @Field("name") String name
    );

    /**
     * 搜索家族
     *
     * @param name 家族名
     */
    @FormUrlEncoded
    @POST("/family/search")
    Observable<BaseResponse<List<RecommendBean>>> searchFamily(
            @Field("name") String name
    );

    /**
     * 向家族捐献金币
     *
     * @param coin 捐献金额
     */
    @FormUrlEncoded
    @POST("/family/devote_to_family")
    Observable<BaseResponse<DevoteBean>> devoteToFamily(
            @Field("coin") long coin
    );

    /**
     * 家族详细信息
     *
     * @param fid 家族 id
     */
    @FormUrlEncoded
    @POST("/family/get_family_info")
    Observable<BaseResponse<FamilyDetailBean>> getFamilyInfo(
            @Field("fid") long fid
    );

    /**
     * 管理成员-处理加入家族申请
     *
     * @param fid       家族ID
     * @param choice    处理选择
     * @param targetUid 被选中的用户ID
     */
    @FormUrlEncoded
    @POST("/family/deal_join_family_request")
    Observable<BaseResponse<Void>> dealJoinFamilyRequest(
            @Field("fid") long fid,
            @Field("choice") int choice,
            @Field("target_uid") long targetUid
    );

    /**
     * 家族商店：兑换奖励
     *
     * @param exchangeRewardId 兑换奖励Id
     * @return FamilyExchangeResult 兑换结果
     */
    @FormUrlEncoded
    @POST("/family/exchange_store_reward")
    Observable<BaseResponse<FamilyExchangeResult>> exchangeStoreReward(
            @Field("id") String exchangeRewardId
    );

    /**
     * 家族宝箱-购买宝箱
     *
     * @param box_type  宝箱类型
     * @param box_level 宝箱等级
     * @param num       数量
     * @return BuyBoxResult 购买结果
     */
    @FormUrlEncoded
    @POST("/family/buy_treasure_box")
    Observable<BaseResponse<BuyBoxResult>> buyTreasureBox(
            @Field("box_type") int box_type,
            @Field("box_level") int box_level,
            @Field("num") int num
    );

    /**
     * 设置家族礼物发送状态
     *
     * @param fid    家族 id
     * @param choice 状态
     */
    @FormUrlEncoded
    @POST("/family/set_send_family_gift_state")
    Observable<BaseResponse<Void>> setSendFamilyGiftState(
            @Field("fid") long fid,
            @Field("choice") long choice
    );

    /**
     * 退出家族
     */
    @POST("/family/exit")
    Observable<BaseResponse<Void>> exit();

    /**
     * 推荐家族列表
     *
     * @param city 城市
     * @param page 页码
     * @param num  一页数量
     */
    @FormUrlEncoded
    @POST("/family/recommend")
    Observable<BaseResponse<List<RecommendBean>>> recommendFamily(
            @Field("city") String city,
            @Field("page") int page,
            @Field("num") int num
    );

    /**
     * 家族宝箱-宝箱记录
     *
     * @param page 页码
     * @param size 页容量
     * @return BuyBoxRecordsResult 数据
     */
    @FormUrlEncoded
    @POST("/family/get_treasure_record")
    Observable<BaseResponse<BuyBoxRecordsResult>> getTreasureRecord(
            @Field("page") int page,
            @Field("size") int size
    );

    /**
     * 获取家族商店信息
     */
    @POST("/family/get_store_info")
    Observable<BaseResponse<StoreInfo>> getStoreInfo();

    /**
     * 家族简要信息
     *
     * @param fid 家族 id
     * @return FamilyDetailBriefBean 家族信息
     */
    @FormUrlEncoded
    @POST("/family/get_family_brief_info")
    Observable<BaseResponse<FamilyDetailBriefBean>> getFamilyBriefInfo(
            @Field("fid") long fid
    );

    /**
     * 获取家族配置信息
     *
     * @param md5_version 配置的md5版本
     * @return FamilyConfig 家族配置信息
     */
    @FormUrlEncoded
    @POST("/config/get_family_config")
    Observable<BaseResponse<FamilyConfig>> getFamilyConfig(
            @Field("md5_version") String md5_version
    );

    /**
     * 加入家族
     *
     * @param fid 家族 id
     */
    @FormUrlEncoded
    @POST("/family/join")
    Observable<BaseResponse<Void>> joinFamily(
            @Field("fid") long fid
    );

    /**
     * 领取宝箱
     */
    @POST("/family/receive_treasure")
    Observable<BaseResponse<JSONObject>> receiveTreasure();

    /**
     * 编辑我的家族信息
     *
     * @param fid  家族ID
     * @param icon 家族图标
     * @param name 家族名称
     * @param city 归属城市
     */
    @FormUrlEncoded
    @POST("/family/update_family_info")
    Observable<BaseResponse<Void>> updateFamilyInfo(
            @Field("fid") long fid,
            @Field("icon") String icon,
            @Field("name") String name,
            @Field("city") String city
    );

    /**
     * 获取家族商店奖励信息
     *
     * @param ids 奖励 id
     * @return FamilyStoreRewardStatus 奖励状态
     */
    @FormUrlEncoded
    @POST("/family/get_store_reward_info")
    Observable<BaseResponse<FamilyStoreRewardStatus>> getStoreRewardInfo(
            @Field("id") String ids
    );

    /**
     * 每日签到
     */
    @POST("/family/daily_check_in")
    Observable<BaseResponse<SignBean>> dailyCheckIn();

    /**
     * 管理家族成员，添加精英
     *
     * @param uid       成员uid
     * @param target_uid 某个成员uid
     */
    @FormUrlEncoded
    @POST("/family/add_elite")
    Observable<BaseResponse<Void>> addElite(
            @Field("uid") long uid,
            @Field("target_uid") long target_uid
    );

    /**
     * 编辑家族公告
     *
     * @param fid 家族id
     * @param introduce 公告内容
     */
    @FormUrlEncoded
    @POST("/family/update_intro")
    Observable<BaseResponse<Void>> updateIntro(
            @Field("fid") long fid,
            @Field("introduce") String introduce
    );

    /**
     * 编辑家族标签
     *
     * @param tag_id 家族标签id
     */
    @FormUrlEncoded
    @POST("/family/set_tag")
    Observable<BaseResponse<Void>> setTag(
            @Field("tag_id") String tag_id
    );

    /**
     * 设置是否需要审批
     *
     * @param fid           家族ID
     * @param have_approval 是否需要审批
     */
    @FormUrlEncoded
    @POST("/family/set_approval")
    Observable<BaseResponse<Void>> setApproval(
            @Field("fid") long fid,
            @Field("need_approval") long have_approval
    );

    /**
     * 转让族长
     *
     * @param uid     用户id
     * @param target_uid 目标用户id
     */
    @FormUrlEncoded
    @POST("/family/transfer_owner")
    Observable<BaseResponse<Void>> transferOwner(
            @Field("uid") long uid,
            @Field("target_uid") long target_uid
    );

    /**
     * Unlike the other member calls, this one sends only member_id, with no fid, uid or
     * target_uid.
     */
    @FormUrlEncoded
    @POST("/family/kick_member")
    Observable<BaseResponse<Void>> kickMember(
            @Field("member_id") long memberId
    );

    /**
     * 家族设置
     *
     * @param fid 家族ID
     * @return SettingBean 数据
     */
    @FormUrlEncoded
    @POST("/family/get_family_set_tab_info")
    Observable<BaseResponse<SettingBean>> getFamilySetTabInfo(
            @Field("fid") long fid
    );

    /**
     * 修改饰品状态
     *
     * @param accessory_id 饰品id
     * @param change_type  更换类型
     */
    @FormUrlEncoded
    @POST("/family/change_accessory_state")
    Observable<BaseResponse<Void>> changeAccessoryState(
            @Field("accessory_id") int accessory_id,
            @Field("change_type") int change_type
    );

    /**
     * 任务中心
     *
     * @return FamilyTaskBean
     */
    @POST("/family/get_task_info")
    Observable<BaseResponse<FamilyTaskBean>> getTaskInfo();

    /**
     * 设置家族礼物发送限制
     *
     * @param fid   家族ID
     * @param limit 限制
     */
    @FormUrlEncoded
    @POST("/family/set_send_family_gift_limit")
    Observable<BaseResponse<Void>> setSendFamilyGiftLimit(
            @Field("fid") long fid,
            @Field("limit") int limit
    );

    /**
     * 获取等待申请列表
     *
     * @param offset    偏移
     * @param page_size 页容量
     * @return ApplyJoinListBean
     */
    @FormUrlEncoded
    @POST("/family/get_family_waiting")
    Observable<BaseResponse<ApplyJoinListBean>> getFamilyWaiting(
            @Field("offset") int offset,
            @Field("page_size") int page_size
    );

}
