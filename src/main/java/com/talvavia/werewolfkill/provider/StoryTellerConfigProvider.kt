/*
 * Keeps a StoryTellerConfig in a BaseProvider and refreshes it from the server by md5 version.
 * refreshConfig sends the stored md5Version, or an empty string when nothing is stored, to
 * loadServer. loadServer replaces the value through updateConfig only when none exists or the
 * returned md5Version differs, and reports the outcome to an optional DataCallback. getLevelInfo
 * and getBackupLevelInfo look up a level in the advance and element level lists of the stored
 * config.
 */
package com.talvavia.werewolfkill.provider

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.talvavia.lib.baseutil.ThreadUtil
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.dispose.DisposableBundle
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.werewolfkill.base.BaseProvider
import com.talvavia.werewolfkill.bean.config.StoryTellerConfig
import com.talvavia.werewolfkill.bean.config.StoryTellerLevelInfo
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import java.lang.reflect.Type

object StoryTellerConfigProvider : BaseProvider<StoryTellerConfig>() {
    /**
     * The callback gets onError with code -1 on an unsuccessful response or a network failure. It
     * gets onSuccess("success") whenever the request succeeds, even if nothing was stored.
     */
    private fun loadServer(retryOnFailure: Boolean, md5Version: String, callback: DataCallback<String>? = null) {
        ApiHelper.request(
            WKNetWorkApi.getTorviNoService().getStorytellerConfig(md5Version),
            object : BaseAutoObserver<BaseResponse<StoryTellerConfig>>(DisposableBundle()) {
                override fun onSuccess(t: BaseResponse<StoryTellerConfig>) {
                    if (t.isSuccessful.not()) {
                        callback?.onError(RuntimeException(""), -1, t.message)
                        return@onSuccess
                    }
                    // Null data means there is nothing to store, so the current value is kept and
                    // the call still counts as success.
                    if (t.data == null) {
                        callback?.onSuccess("success")
                        return@onSuccess
                    }
                    // For example, a stored md5Version "a1" and a returned "a1" only log. A
                    // returned "b2" replaces the stored config.
                    val oldConfig = StoryTellerConfigProvider.value
                    if (oldConfig == null) {
                        updateConfig(t.data)
                    } else {
                        // 如果数据更新
                        if (oldConfig.md5Version != t.data!!.md5Version) {
                            updateConfig(t.data)
                        } else {
                            WSLogUtil.logErrorTagged("StoryTellerConfig", "StoryTeller config md5 version equals ${t.data!!.md5Version}")
                        }
                    }
                    callback?.onSuccess("success")
                }

                override fun onFailure(e: NetworkThrowable) {
                    WSLogUtil.logErrorWithLevel("StoryTellerConfig", 10001, "request failure!\n ${Log.getStackTraceString(e)}")
                    if (retryOnFailure) {
                        // The retry reuses the original md5Version and passes no callback, so the
                        // caller hears only the first failure. Retries continue every 10,000 ms
                        // while failures repeat.
                        ThreadUtil.runOnMainThreadDelayed(10_000) { retryLoadServer(retryOnFailure, md5Version) }
                    }
                    callback?.onError(e, -1, e.message)
                }

                private fun retryLoadServer(retryOnFailure: Boolean, md5Version: String) {
                    loadServer(retryOnFailure, md5Version)
                }
            }
        )
    }

    override fun getValueType(): Type = object : TypeToken<StoryTellerConfig>() {}.type
    override fun getStorageKey(): String = "story_teller_config"

    /**
     * Returns the first entry in the advance list whose level equals the argument. It returns null
     * when the config, any part of the path, or the list is missing or empty, or when no entry
     * matches.
     */
    fun getLevelInfo(level: Int): StoryTellerLevelInfo? {
        val levelInfo = value?.config?.level?.advance?.levelList
        if (levelInfo.isNullOrEmpty()) return null
        levelInfo.forEach {
            if (it.level == level) return it
        }
        return null
    }

    /**
     * Same lookup as getLevelInfo but over the element level list.
     */
    fun getBackupLevelInfo(level: Int): StoryTellerLevelInfo? {
        val levelInfo = value?.config?.level?.element?.levelList
        if (levelInfo.isNullOrEmpty()) return null
        levelInfo.forEach {
            if (it.level == level) return it
        }
        return null
    }

    fun refreshConfig(retryOnFailure: Boolean, callback: DataCallback<String>?) {
        loadServer(retryOnFailure, value?.md5Version ?: "", callback)
    }

    /**
     * Public entry point that stores the given config, including null, without any md5Version
     * comparison.
     */
    fun updateConfig(config: StoryTellerConfig?) {
        super.setValue(config)
        WSLogUtil.logErrorTagged("StoryTellerConfig", "update bt config ${config?.md5Version}")
    }
}
