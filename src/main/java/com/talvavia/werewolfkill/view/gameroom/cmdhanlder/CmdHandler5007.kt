/*
 * Refreshes the app config when the server broadcasts a config change. The packet body is not
 * read. On a response whose data is not null, a version string is stored first and then the config
 * is handed to ConfigProvider. onFailure does nothing, so the previously stored config and version
 * key stay as they were.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder

import com.talvavia.lib.baseutil.PkgUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.dispose.DisposableBundle
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.werewolfkill.app.MMKVKeyConst
import com.talvavia.werewolfkill.app.WKApplication
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.common.storage.StorageApp
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.ConfigProvider
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_5007_RefreshConfigCache
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.handler.BroadCastBaseCmdHandler

class CmdHandler5007(listener: OnFinishListener?) : BroadCastBaseCmdHandler<CMD_5007_RefreshConfigCache?>(listener) {
    override fun handleBody(t: CommandIn?, body: CMD_5007_RefreshConfigCache?) {
        val accountService = WKNetWorkApi.getAccountService()
        val config = accountService.config
        // Each broadcast starts its own request with a fresh DisposableBundle.
        ApiHelper.request(config, object : BaseAutoObserver<BaseResponse<AppConfig?>?>(DisposableBundle()) {
            override fun onSuccess(result: BaseResponse<AppConfig?>?) {
                // A null response or null data skips both the storage write and the provider
                // update, so the two stay in step.
                if (result != null && result.data != null) {
                    val nowCodeVersion = PkgUtil.getVersionName(WKApplication.getInstance())
                    // The key's value joins the config version and the app version name with no
                    // separator. For example, 12 and "3.4.0" give "123.4.0", so an app upgrade
                    // alone changes the stored value.
                    StorageApp.putString2(MMKVKeyConst.configVersionKey(), result.data!!.config_version.toString() + nowCodeVersion)
                    ConfigProvider.getInstance().updateConfig(result.data)
                }
            }

            override fun onFailure(throwable: NetworkThrowable?) {}
        })
    }
}
