/*
 * Holds a single TorviNoConfig persisted through BaseProvider under the key "blood_tower_config"
 * and refreshes it from the server. refreshConfig sends the md5Version of the stored config (""
 * when nothing is stored); on a successful response the new config is saved only when no config is
 * stored or its md5Version differs. On a network failure with need_retry set, the same request is
 * repeated every ten seconds on the main thread, and retries pass a null callback so the caller's
 * DataCallback hears about only the first attempt.
 */
package com.talvavia.werewolfkill.provider;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.base.BaseProvider;
import com.talvavia.werewolfkill.bean.config.TorviNoConfig;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;

import java.lang.reflect.Type;
import java.util.Objects;

/**
 * Description:血塔配置
 */

public class BTConfigProvider extends BaseProvider<TorviNoConfig> {

    /**
     * Built once from an anonymous TypeToken so getValueType hands BaseProvider the full generic
     * type without rebuilding it.
     */
    private static final Type configType = new TypeToken<TorviNoConfig>() {
    }.getType();

    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private static final BTConfigProvider instance = new BTConfigProvider();

    public static BTConfigProvider getInstance() {
        return instance;
    }

    @Override
    protected String getStorageKey() {
        return "blood_tower_config";
    }

    @Override
    protected Type getValueType() {
        return configType;
    }

    /**
     * 刷新配置
     */
    public void refreshConfig(boolean need_retry, DataCallback<String> dataCallback) {
        TorviNoConfig localConfig = getValue();

        // With nothing stored, "" is sent as the version.
        String md5Version = localConfig == null ? "" : localConfig.md5Version;

        requestConfig(need_retry, md5Version, dataCallback);
    }

    /**
     * 请求血塔配置
     *
     * @param dataCallback 自动重试机制下传null
     */
    private void requestConfig(boolean need_retry, String md5Version, DataCallback<String> dataCallback) {

        // The DisposableBundle is created fresh for each request and not kept anywhere in this
        // class.
        ApiHelper.request(WKNetWorkApi.getTorviNoService().getTorviNoConfig(md5Version), new BaseAutoObserver<BaseResponse<TorviNoConfig>>(new DisposableBundle()) {

            // Passes a null callback so that retries never call back the original caller; each
            // retry keeps the md5Version captured by the first request.
            private void retryRequest(boolean need_retry, String md5Version) {
                requestConfig(need_retry, md5Version, null);
            }

            @Override
            public void onSuccess(BaseResponse<TorviNoConfig> data) {
                // A response that is not successful reports code -1 with the server message and is
                // not retried, even when need_retry is set.
                if (!data.isSuccessful()) {
                    if (dataCallback != null) {
                        dataCallback.onError(new RuntimeException(""), -1, data.message);
                    }
                    return;
                }
                TorviNoConfig torviNoConfig = data.data;
                // Null data is reported as success and leaves the stored config untouched.
                if (torviNoConfig == null) {
                    if (dataCallback != null) {
                        dataCallback.onSuccess("success");
                    }
                    return;
                }
                TorviNoConfig oldConfig = BTConfigProvider.this.getValue();
                if (oldConfig == null) {
                    BTConfigProvider.this.saveConfig(torviNoConfig);
                } else if (!Objects.equals(oldConfig.md5Version, torviNoConfig.md5Version)) {
                    BTConfigProvider.this.saveConfig(torviNoConfig);
                } else {
                    // 如果md5相同的话,不处理
                    WSLogUtil.logErrorTagged("BTConfig", "blood config md5 version equals " + torviNoConfig.md5Version);
                }
                if (dataCallback != null) {
                    dataCallback.onSuccess("success");
                }
            }

            @Override
            public void onFailure(NetworkThrowable e) {
                WSLogUtil.logErrorWithLevel("BTConfig", 10001, "request failure!\n" + Log.getStackTraceString(e));

                // Each failed retry schedules another one 10000 ms later, since need_retry is
                // passed on unchanged, so retries continue for as long as requests keep failing.
                if (need_retry) {
                    ThreadUtil.runOnMainThreadDelayed(10000,
                        () -> retryRequest(need_retry, md5Version));
                }

                if (dataCallback != null) {
                    dataCallback.onError(e, -1, e.getMessage());
                }
            }
        });
    }

    /**
     * config must be non-null: its md5Version is read for the log line after storing it.
     */
    public void saveConfig(TorviNoConfig config) {
        super.setValue(config);
        WSLogUtil.logErrorTagged("BTConfig","update bt config " + config.md5Version);
    }




}
