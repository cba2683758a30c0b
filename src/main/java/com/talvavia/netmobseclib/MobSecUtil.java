/*
 * Wrapper around the WatchMan SDK. init sets it up with APK and sensor collection turned off and
 * logs the result code. getToken asks for a token asynchronously, passing a timeout argument of
 * 3000, and hands the token to the caller's listener.
 */
package com.talvavia.netmobseclib;

import android.content.Context;
import android.util.Log;

import com.netease.mobsec.GetTokenCallback;
import com.netease.mobsec.InitCallback;
import com.netease.mobsec.WatchMan;
import com.netease.mobsec.WatchManConf;

public class MobSecUtil {

    public interface GetMobSecTokenCallBack {
        void onToken(String token);
    }

    public static void getToken(final GetMobSecTokenCallBack callBack) {
        WatchMan.getTokenAsync(3000, new GetTokenCallback() {

            @Override
            public void onResult(int code, String msg, String token) {
                Log.d("MobSecUtil", "getToken Complete! code=" + code + ", msg=" + msg + ", token=" + token);
                // The result code is only logged; the listener gets just the token, whatever the
                // code was.
                callBack.onToken(token);
            }
        });
    }

    public static void init(final Context context) {
        // 初始化SDK
        WatchManConf conf = new WatchManConf();
        conf.setCollectApk(false);
        conf.setCollectSensor(false);

        WatchMan.init(context, "YOUR_MOBSEC_BUSINESS_ID", conf, new InitCallback() {

            @Override
            public void onResult(int code, String msg) {
                Log.d("MobSecUtil", "initSDK Complete! code=" + code + ", msg=" + msg);

            }
        });

    }

}
