/*
 * Holds the server configuration as a BaseProvider of ServerConfig and answers two questions from
 * it: whether the running app's version and channel pass audit, and whether a named risk scene
 * switch is active now. loadServerAsync fetches the config from the account service. It stores
 * either the response data or a default ServerConfig(), so a value is set once a request completes
 * either way. isSceneSwitchOpen dereferences the value with !!, so it should only be called after
 * a config has been stored.
 */
package com.talvavia.werewolfkill.provider

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.talvavia.lib.baseutil.BaseUtil
import com.talvavia.lib.baseutil.PkgUtil
import com.talvavia.lib.baseutil.ThreadUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.dispose.DisposableBundle
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.werewolfkill.app.WKApplication
import com.talvavia.werewolfkill.base.BaseProvider
import com.talvavia.werewolfkill.bean.config.RiskSwitchConfig
import com.talvavia.werewolfkill.bean.config.ServerConfig
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.werewolfkill.util.TimeUtil
import java.lang.reflect.Type

/**
 * @describe 服务器配置
 */
object ServerConfigProvider : BaseProvider<ServerConfig>() {

    override fun getValueType(): Type = object : TypeToken<ServerConfig>() {}.type

    override fun getStorageKey(): String = "server_config"

    /**
     * 是否审核通过
     */
    val isAuditPassed: Boolean
        get() {
            // Returns isOpen of the first audit entry whose version and channel both equal the
            // running app's. It is false when no config is stored, any part of the audit path is
            // null, or no entry matches.
            val config = value
            val versionName: String = BaseUtil.getAppInfo().version
            val channel = PkgUtil.getChannel(WKApplication.instance)
            config?.audit?.androidConfig?.auditVersionList?.forEach { auditInfo ->
                // 当版本和渠道都命中时
                if (auditInfo.version == versionName && auditInfo.channel == channel) {
                    return auditInfo.isOpen
                }
            }
            return false
        }

    fun isSceneSwitchOpen(scene: String): Boolean {
        // Throws if no config has been stored yet.
        val riskSwitch: RiskSwitchConfig = value!!.riskSwitch
        val sceneSwitch = riskSwitch.sceneSwitch.find { scene == it.scene }

        val open: Boolean = riskSwitch.isOpen && sceneSwitch != null && sceneSwitch.isOpen
        if (!open) {
            return open
        }
        // Safe to force-unwrap here because open being true implies sceneSwitch was found. Start
        // and end are in seconds. For example, start 100 and end 200 become 100000 and 200000 ms.
        val effectStartTime = sceneSwitch!!.effectStartTime * 1000L
        val effectEndTime = sceneSwitch.effectEndTime * 1000L
        val timestamp = TimeUtil.getElapsedSinceServerTime()
        // until makes the window half-open. In the example, 100000 is inside and 200000 is
        // outside.
        return timestamp in effectStartTime until effectEndTime
    }

    fun loadServerAsync(retryOnFailure: Boolean) {
        ApiHelper.request(
            WKNetWorkApi.getAccountService().getServerConfig(),
            object : BaseAutoObserver<BaseResponse<ServerConfig>>(DisposableBundle()) {
                override fun onSuccess(t: BaseResponse<ServerConfig>) {
                    // An unsuccessful response or null data falls back to an empty ServerConfig()
                    // rather than leaving the value unset.
                    if (t.isSuccessful && t.data != null) {
                        ServerConfigProvider.setValue(t.data!!)
                    } else {
                        ServerConfigProvider.setValue(ServerConfig())
                    }
                }

                override fun onFailure(e: NetworkThrowable) {
                    WSLogUtil.logErrorTagged(
                        "ServerConfig",
                        "request failure!\n${Log.getStackTraceString(e)}"
                    )
                    // Each retry calls loadServerAsync again with the same flag, so retries repeat
                    // every 10,000 ms until a request succeeds. The default config is stored
                    // immediately regardless.
                    if (retryOnFailure) {
                        ThreadUtil.runOnMainThreadDelayed(10_000) {
                            retryLoadServerAsync(
                                retryOnFailure
                            )
                        }
                    }
                    ServerConfigProvider.setValue(ServerConfig())
                }

                private fun retryLoadServerAsync(retryOnFailure: Boolean) {
                    loadServerAsync(retryOnFailure)
                }
            }
        )
    }
}
