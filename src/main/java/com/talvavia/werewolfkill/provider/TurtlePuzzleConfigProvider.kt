/*
 * Keeps a TurtlePuzzleConfig in a BaseProvider and refreshes it on request from the turtle puzzle
 * service. refreshConfig passes the stored md5Version, or an empty string when nothing is stored,
 * to loadServer. The response replaces the stored value through updateConfig only when no value
 * exists or its md5Version differs. Unlike the story teller provider, a failed request is not
 * retried. The error only goes to the optional callback.
 */
package com.talvavia.werewolfkill.provider

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.dispose.DisposableBundle
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.werewolfkill.base.BaseProvider
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.werewolfkill.view.voiceroom.turtle.bean.TurtlePuzzleConfig
import java.lang.reflect.Type

object TurtlePuzzleConfigProvider : BaseProvider<TurtlePuzzleConfig>() {
    private fun loadServer(md5Version: String, callback: DataCallback<String>?) {
        ApiHelper.request(
            WKNetWorkApi.getTurtlePuzzleService().fetchConfig(md5Version),
            object : BaseAutoObserver<BaseResponse<TurtlePuzzleConfig>>(DisposableBundle()) {
                // onError with code -1 is sent for an unsuccessful response. onSuccess("success")
                // is sent for null data, an unchanged version, or a stored update.
                override fun onSuccess(response: BaseResponse<TurtlePuzzleConfig>) {
                    if (response.isSuccessful.not()) {
                        callback?.onError(RuntimeException(""), -1, response.message)
                        return
                    }
                    if (response.data == null) {
                        callback?.onSuccess("success")
                        return
                    }

                    // data is known to be non-null past the check above. Equal md5Version values
                    // keep the old config and only log.
                    val oldConfig = value
                    if (oldConfig == null) {
                        updateConfig(response.data)
                    } else {
                        // 如果数据更新
                        if (oldConfig.md5Version != response.data?.md5Version) {
                            updateConfig(response.data)
                        } else {
                            WSLogUtil.logErrorTagged("TurtlePuzzleConfigProvider", "TurtlePuzzle config md5 version equals ${response.data?.md5Version}")
                        }
                    }
                    callback?.onSuccess("success")
                }

                // No retry is scheduled. The failure is logged and passed to the callback with
                // code -1.
                override fun onFailure(e: NetworkThrowable) {
                    WSLogUtil.logErrorWithLevel("TurtlePuzzleConfigProvider", 10001, "request failure!\n${Log.getStackTraceString(e)}")
                    callback?.onError(e, -1, e.message)
                }
            }
        )
    }

    override fun getValueType(): Type = object : TypeToken<TurtlePuzzleConfig>() {}.type
    override fun getStorageKey(): String = "turtle_puzzle_config"

    fun refreshConfig(callback: DataCallback<String>?) {
        loadServer(value?.md5Version ?: "", callback)
    }

    /**
     * Stores the given config, including null, directly through BaseProvider.setValue, skipping
     * the md5Version comparison done in loadServer.
     */
    fun updateConfig(config: TurtlePuzzleConfig?) {
        super.setValue(config)
        WSLogUtil.logErrorTagged("TurtlePuzzleConfig", "update bt config ${config?.md5Version}")
    }
}
