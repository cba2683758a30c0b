/*
 * Fetches the PartyWolf configuration from the server and keeps it as this provider's cached
 * value, tracked by its md5Version. refreshConfig reads the cached config's md5Version and passes
 * it to requestConfig. requestConfig sends the network call through ApiHelper, decides in its
 * success handler whether to replace the cache via saveConfig, and then reports to the optional
 * callback. When retry is set, a failed request reschedules itself after a delay. One shared
 * instance is reached through getInstance.
 */
package com.talvavia.werewolfkill.provider;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.base.BaseProvider;
import com.talvavia.werewolfkill.bean.config.PartyWolfConfig;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.Objects;

public class PartyWolfConfigProvider extends BaseProvider<PartyWolfConfig> {
    /**
     * Built once and reused, so getValueType returns this same Type object on every call.
     */
    private static final Type configType = new TypeToken<PartyWolfConfig>() {
    }.getType();
    private static final PartyWolfConfigProvider instance = new PartyWolfConfigProvider();

    public static PartyWolfConfigProvider getInstance() {
        return instance;
    }

    /**
     * retry controls automatic resending after a network failure, md5Version is passed as-is to
     * getPartyWolfConfig, and listener may be null.
     */
    private void requestConfig(final boolean retry, String md5Version, final DataCallback<String> listener) {
        BaseAutoObserver<BaseResponse<PartyWolfConfig>> observer = new BaseAutoObserver<BaseResponse<PartyWolfConfig>>(new DisposableBundle()) {
            @Override
            public void onSuccess(BaseResponse<PartyWolfConfig> response) {
                // A response marked unsuccessful leaves the cache untouched. It reports an error
                // with code -1, an exception with an empty message, and the server's message.
                if (!response.isSuccessful()) {
                    if (listener != null) {
                        listener.onError(new RuntimeException(""), -1, response.message);
                    }
                    return;
                }

                PartyWolfConfig data = response.data;
                // Null data counts as success with nothing to store, so the cached config stays as
                // it was.
                if (data == null) {
                    if (listener != null) {
                        listener.onSuccess("success");
                    }
                    return;
                }

                // The cache is replaced when nothing is cached, when the version strings differ,
                // or when they match but the cached one is blank. For example, cached "a1" and
                // received "a1" only logs, while cached "a1" and received "b2" saves.
                PartyWolfConfig config = getValue();
                if (config == null) {
                    saveConfig(data);
                } else {
                    if (!Objects.equals(config.md5Version, data.md5Version)) {
                        saveConfig(data);
                    } else {
                        if (StringUtil.isBlank(config.md5Version)) {
                            saveConfig(data);
                        } else {
                            WSLogUtil.logErrorTagged("PartyWolfConfig", "party config md5 version equals " + data.md5Version);
                        }
                    }
                }

                if (listener != null) {
                    listener.onSuccess("success");
                }
            }

            @Override
            public void onFailure(final NetworkThrowable throwable) {
                WSLogUtil.logErrorWithLevel("PartyWolfConfig", 10001, "request failure!\n" + Log.getStackTraceString(throwable));
                // Each failed attempt with retry set schedules exactly one more attempt, with the
                // same md5Version and a null listener, so the chain goes on until a call reaches
                // onSuccess. The caller's listener still gets onError right away below, even when
                // a retry is pending.
                if (retry) { // 请求失败10秒后重试
                    ThreadUtil.runOnMainThreadDelayed(10000, () -> {
                        requestConfig(retry, md5Version, null);
                    });
                }

                if (listener != null) {
                    listener.onError(throwable, -1, throwable.getMessage());
                }
            }
        };

        // The observer is built first and the request is then started by ApiHelper.request, with a
        // fresh DisposableBundle on each call.
        Observable<BaseResponse<PartyWolfConfig>> observable = WKNetWorkApi.getPartyWolfService().getPartyWolfConfig(md5Version);
        ApiHelper.request(observable, observer);
    }

    @Override
    protected Type getValueType() {
        return configType;
    }

    @Override
    protected String getStorageKey() {
        return "party_wolf_config";
    }

    /**
     * 刷新PartyWolf配置
     *
     * @param retry    是否自动重试
     * @param callback 拉取配置结果回调
     */
    public void refreshConfig(boolean retry, DataCallback<String> callback) {
        PartyWolfConfig config = getValue();
        // With no cached config an empty string is sent, and any non-null data that comes back is
        // then saved through the config == null branch.
        String md5Version = config == null ? "" : config.md5Version;
        requestConfig(retry, md5Version, callback);
    }

    /**
     * config must be non-null, because its md5Version is read for the log line after it is stored.
     */
    public void saveConfig(PartyWolfConfig config) {
        super.setValue(config);
        WSLogUtil.logErrorTagged("PartyWolfConfig", "update PartyWolf config " + config.md5Version);
    }

}
