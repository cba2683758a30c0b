/*
 * Retrofit form-encoded POST for the upgrade check, sending five fields and emitting the parsed
 * UpgradeBean as an RxJava Observable.
 */
package com.talvavia.werewolfkill.network.upgrade;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpgradeNetWorkService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, replacing any path in
     * the base URL.
     */
    @FormUrlEncoded
    @POST("/api/check_upgrade")
    Observable<UpgradeBean> checkUpgrade(@Field("app_id") int appId,
                                         @Field("channel") String channel,
                                         @Field("version") String version,
                                         @Field("version_code") int versionCode,
                                         @Field("phone") String devicePhone);
}
