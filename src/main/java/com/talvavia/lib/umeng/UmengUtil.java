/*
 * Wraps the Umeng link SDK as a single shared instance that collects deep-link data, either from
 * install attribution or from an Intent's URI. Both paths end in linkListener, which stores the
 * page path and query map in instance fields and, through saveMapParams, notifies a registered
 * CheckJumpCallBack. Callers read the result with isParamsReceived and getParams, and clear it
 * with reset. An MMKV flag stops the install lookup once an onInstall result has been recorded.
 * init and initWithChannel pass the channel name to UMConfigure pre-initialisation and full
 * initialisation.
 */
package com.talvavia.lib.umeng;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;

import java.util.HashMap;

/**
 * 友盟通用方法
 */
public class UmengUtil {
    /**
     * Called from saveMapParams, on whichever thread delivered the listener event, each time a
     * non-empty map is stored.
     */
    public interface CheckJumpCallBack {
        void onParamsReady();
    }

    private UmengUtil() {

    }

    /**
     * Holder idiom: the JVM initialises InnerClass on the first getInstance call, and class
     * initialisation yields one instance even when threads race.
     */
    private static class InnerClass {
        private static final UmengUtil instance = new UmengUtil();
    }

    public static UmengUtil getInstance() {
        return UmengUtil.InnerClass.instance;
    }

    /**
     * Set only by saveMapParams, which the listener calls only with a non-empty map, and cleared
     * by reset.
     */
    private boolean hasParams = false;
    private String pagePath = "";
    /**
     * Replaced by the map the SDK hands to the listener, so it is that same object, not a copy.
     */
    private HashMap<String, String> params = new HashMap<>();
    private int statusCode = -1;
    private long timestamp = -1;
    private int state = -1;
    private String schemeHint = "";
    private String channel = "";
    private long lastTime = 0L;
    private String lastUri = "";
    /**
     * Assigned only in init; onInstall passes it to handleUMLinkURI, so init should run before
     * install params arrive.
     */
    private Context appContext;
    private CheckJumpCallBack checkJumpCallBack;

    /**
     * 获取安装参数接口（只获取一次）
     *
     * @param appContext
     */
    public void fetchInstallParams(Context appContext) {
        // The flag is written only at the end of onInstall, so after an onError the next call
        // queries the SDK again.
        Boolean isInstall = MMKV.defaultMMKV().getBoolean("__ULINK_IS_GET_INSTALL__", false);
        if (!isInstall){
            MobclickLink.getInstallParams(appContext, false, linkListener);
        }
    }

    /***无论哪种方式获取参数 都会在Listener中完成**/
    UMLinkListener linkListener = new UMLinkListener() {

        // A non-empty URI is fed back into handleUMLinkURI with this same listener, so its path
        // and query arrive later through onLink.
        @Override
        public void onInstall(final HashMap<String, String> params, final Uri uri) {
            Log.d("UmengUtil", "Uri:" + uri);
            Log.d("UmengUtil", "install_params:" + params);

            if (!params.isEmpty()) {
                saveMapParams(params);
            }

            if (!uri.toString().isEmpty()) {
                MobclickLink.handleUMLinkURI(appContext, uri, linkListener);
            }
            // Set even when both the map and the URI were empty, so an install with no link data
            // is not queried again.
            MMKV.defaultMMKV().putBoolean("__ULINK_IS_GET_INSTALL__", true);
        }

        @Override
        public void onLink(String path, HashMap<String, String> params) {
            // An empty path or map leaves the earlier pagePath, params and hasParams untouched and
            // fires no callback.
            if (!path.isEmpty()) {
                Log.d("UmengUtil", "path:" + path);
                pagePath = path;
            }
            if (!params.isEmpty()) {
                Log.d("UmengUtil", "query_params:" + params);
                saveMapParams(params);
            }
        }

        @Override
        public void onError(String errMsg) {
            //失败原因 errmsg
            Log.d("UmengUtil", "error:" + errMsg);
        }
    };

    /**
     * A callback registered after this runs gets no call for params already stored, so a late
     * registrant has to check isParamsReceived.
     */
    private void saveMapParams(HashMap<String, String> map) {
        hasParams = true;
        params = map;
        Log.d("UmengUtil", "saveMapParams, checkJumpCallBack == null ? :" + (checkJumpCallBack == null));
        if (null != checkJumpCallBack) {
            checkJumpCallBack.onParamsReady();
            Log.d("UmengUtil", "mapCallBack");
        }
    }

    /**
     * Empties the current map in place, which is the object earlier getParams calls returned;
     * pagePath is not cleared.
     */
    public void reset() {
        hasParams = false;
        params.clear();
        checkJumpCallBack = null;
    }

    /**
     * 是否从uri或install中获取Params
     *
     * @return
     */
    public boolean isParamsReceived() {
        return hasParams;
    }

    /**
     * 获取map中的数据
     *
     * @return
     */
    public HashMap<String, String> getParams() {
        // Returns the live map, so a later saveMapParams swaps it out and reset empties it.
        return params;
    }

    public void handleIntent(Context ctx, Intent intent) {
        Log.d("UmengUtil", "intent:" + intent.getData());
        // Results come back asynchronously through linkListener, not as a return value.
        MobclickLink.handleUMLinkURI(ctx, intent.getData(), linkListener);
    }

    public void setCheckJumpCallBack(CheckJumpCallBack callBack) {
        this.checkJumpCallBack = callBack;
    }

    /**
     * 预初始化
     * 带渠道名
     * @param appContext
     * @param channel
     */
    public void init(final Context appContext,String channel) {
        // Keeps the context for onInstall's URI handling before the SDK pre-initialisation.
        this.appContext = appContext;
        UMConfigure.preInit(appContext, "YOUR_UMENG_APPKEY", channel);
    }

    /**
     * 带渠道名初始化
     *
     * @param appContext
     */
    public void initWithChannel(final Context appContext, String channel) {
        UMConfigure.init(appContext, "YOUR_UMENG_APPKEY", channel, 1, "");
    }

}
