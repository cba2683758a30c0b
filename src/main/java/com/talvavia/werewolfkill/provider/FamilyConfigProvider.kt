/*
 * Holds the family feature configuration as a BaseProvider value, reached through one shared
 * instance, and keeps it in step with the server. reload sends the cached md5Version, or an empty
 * string when nothing is cached. loadServer stores the reply only when it has data whose version
 * differs from the cached one. The getters read the value null-safely and fall back to defaults or
 * empty lists. They also convert store rewards and boxes into dress-info objects and
 * AppConfig.RewardItem lists.
 */
package com.talvavia.werewolfkill.provider

import android.util.Log

import com.google.gson.reflect.TypeToken
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.ThreadUtil
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.dispose.DisposableBundle
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.werewolfkill.base.BaseProvider
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.bean.config.FamilyBoxDressInfo
import com.talvavia.werewolfkill.bean.config.FamilyConfig
import com.talvavia.werewolfkill.bean.config.FamilyPowerTreasure
import com.talvavia.werewolfkill.bean.config.FamilyRewardData
import com.talvavia.werewolfkill.bean.config.FamilyRewardDressInfo
import com.talvavia.werewolfkill.bean.config.FamilyRewardInfo
import com.talvavia.werewolfkill.bean.config.FamilyStoreBox
import com.talvavia.werewolfkill.bean.config.FamilyTaskData
import com.talvavia.werewolfkill.bean.config.FamilyTaskInfo
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.socket.log.WSLogUtil

import java.lang.reflect.Type

class FamilyConfigProvider : BaseProvider<FamilyConfig>() {

    companion object {
        /**
         * The TypeToken keeps the generic FamilyConfig type for Gson and is returned by
         * getValueType.
         */
        private val typeToken: TypeToken<FamilyConfig> = object : TypeToken<FamilyConfig>() {}

        private val instance = FamilyConfigProvider()

        fun getInstance(): FamilyConfigProvider {
            return instance
        }
    }

    /**
     * Builds the dress info from the tag and the converted reward. Id and price come from the
     * entry; image and name come from its nested reward.
     */
    private fun toRewardDressInfo(data: FamilyRewardData): FamilyRewardDressInfo {
        val info = FamilyRewardDressInfo(data.tag, toRewardItem(data.reward))
        info.id = data.id
        info.price = data.price
        info.store_image = data.reward.image
        info.name = data.reward.name
        return info
    }

    //转成dressInfo
    private fun toBoxDressInfo(boxType: Int, data: FamilyStoreBox): FamilyBoxDressInfo {
        // Passes both the entry's own boxType and the requested boxType key to the constructor.
        val info = FamilyBoxDressInfo(data.boxType, boxType, toRewardItems(data.rewards))
        info.name = data.name
        info.store_image = data.image
        info.price = data.price
        return info
    }

    /**
     * loadServer
     * @param retryEnable 加载失败，是否重试
     * @param md5Version
     */
    private fun loadServer(retryEnable: Boolean, md5Version: String, callback: DataCallback<String>? = null) {
        val flowable = WKNetWorkApi.getFamilyService().getFamilyConfig(md5Version)
        val disposableBundle = DisposableBundle()
        ApiHelper.request(
            flowable, object : BaseAutoObserver<BaseResponse<FamilyConfig>>(disposableBundle) {
                override fun onSuccess(r: BaseResponse<FamilyConfig>) {
                    // A server-side failure reaches the callback with code -1, but unlike a
                    // network failure it is never retried.
                    if (!r.isSuccessful) {
                        //请求失败
                        callback?.onError(RuntimeException(""), -1, r.message)
                    } else {
                        val data = r.data
                        // Null data means no update is needed, and it counts as success.
                        if (data == null) { //无需更新
                            callback?.onSuccess("success")
                            return
                        }
                        val config = this@FamilyConfigProvider.value
                        if (null == config) {
                            saveConfig(data) //保存配置
                        } else {
                            // Equal versions skip saving and only log. For example, a cached
                            // version abc and a reply abc leave the value untouched.
                            if (config.md5Version != data.md5Version) {
                                saveConfig(data)
                            } else {
                                WSLogUtil.logErrorTagged("FamilyConfig", "blood config md5 version equals ${data.md5Version}")
                            }
                        }
                        callback?.onSuccess("success") /////回调成功
                    }
                }

                override fun onFailure(e: NetworkThrowable) {
                    WSLogUtil.logErrorTagged("FamilyConfig", "request failure!\n${Log.getStackTraceString(e)}")
                    // Retries on the main thread 10 seconds after each network failure, with the
                    // same md5Version, until a response arrives. Retries pass no callback, so only
                    // the first failure reaches the caller. The caller is told even while a retry
                    // is pending.
                    if (retryEnable) //需要重试
                        ThreadUtil.runOnMainThreadDelayed(10 * 1000) {
                            loadServer(retryEnable, md5Version)
                        }
                    callback?.onError(e, -1, e.message)
                }
            }
        )
    }

    override fun getValueType(): Type {
        return typeToken.type
    }

    override fun getStorageKey(): String {
        return "family_config"
    }

    fun toRewardItem(data: FamilyRewardInfo): AppConfig.RewardItem {
        val reward = AppConfig.RewardItem()
        reward.rewardId = data.id
        reward.rewardName = data.name
        reward.rewardNum = data.num
        reward.rewardType = data.type
        reward.probability = data.pro.toDouble()
        reward.rewardImage = data.image
        reward.rewardUnit = data.unit
        return reward
    }

    fun toRewardItems(data: List<FamilyRewardInfo>): List<AppConfig.RewardItem> {
        return arrayListOf<AppConfig.RewardItem>().apply {
            for (a in data) {
                add(toRewardItem(a))
            }
        }
    }

    fun getFirstTaskData(): FamilyTaskData {
        // Returns a new default FamilyTaskData when the config or its task list is missing or
        // empty.
        if ((value?.config?.taskConfig?.tasks?.size ?: 0) > 0) {
            return value?.config?.taskConfig?.tasks?.get(0) ?: FamilyTaskData()
        }
        return FamilyTaskData()
    }

    fun getSecondTaskData(): FamilyTaskData {
        // Needs at least two task groups; with fewer, a default instance is returned.
        if ((value?.config?.taskConfig?.tasks?.size ?: 0) > 1) {
            return value?.config?.taskConfig?.tasks?.get(1) ?: FamilyTaskData()
        }
        return FamilyTaskData()
    }

    /**
     * Scans task groups in order and returns the first task whose taskId equals taskType, or null
     * when none matches.
     */
    fun findTaskInfo(taskType: Int): FamilyTaskInfo? {
        if ((value?.config?.taskConfig?.tasks?.size ?: 0) > 0) {
            for (a in (value?.config?.taskConfig?.tasks ?: arrayListOf())) {
                for (b in a.taskList) {
                    if (b.taskId == taskType)
                        return b
                }
            }
        }
        return null
    }

    fun getTreasureList(): List<FamilyPowerTreasure> {
        return value?.config?.treasureConfig?.powerTreasure ?: arrayListOf()
    }

    fun getDressInfoList(): List<FamilyRewardDressInfo> {
        return CollectionUtil.mapToArrayList(value?.config?.storeConfig?.rewards ?: arrayListOf()) {
            toRewardDressInfo(it)
        }
    }

    fun getBoxDressInfos(boxType: Int): List<FamilyBoxDressInfo> {
        // Maps each box stored under boxType to dress info tagged with that key. A null lookup
        // yields an empty list.
        return CollectionUtil.mapToArrayList(value?.config?.storeConfig?.storeBox?.get(boxType) ?: arrayListOf()) {
            toBoxDressInfo(boxType, it)
        }
    }

    fun reload(retryEnable: Boolean, callback: DataCallback<String>?) {
        // With nothing cached, an empty version is sent and the server's reply decides whether
        // data comes back.
        val version = this.value?.md5Version ?: ""
        loadServer(retryEnable, version, callback)
    }

    fun saveConfig(value: FamilyConfig?) {
        // Stores the value directly, without the md5 comparison that loadServer makes.
        setValue(value)
        WSLogUtil.logErrorTagged("familyConfig", "update bt config ${value?.md5Version}")
    }
}
