/*
 * Base class for building Retrofit service proxies. Subclasses supply the base URL and
 * interceptors. getService returns a proxy from a Retrofit instance cached by service class name.
 * Each new Retrofit gets its own OkHttpClient, with no proxy, a custom thread pool, 10-second
 * phase timeouts, the subclass interceptors and a logging interceptor. It also uses a snake_case
 * Gson converter and an RxJava2 call adapter. The response-handler and unauthorized-handler lists
 * are static, so every instance and subclass shares them, and ApiHelper reads the response
 * handlers.
 */
package com.talvavia.network.base;

import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class NetWorkApi {

    /**
     * 全局拦截逻辑在这，注意顺序
     */
    public static List<ResponseHandler> iResponseHandlerList = new ArrayList<>();

    /**
     * 每个module特殊处理
     */
    private static HashMap<String, Retrofit> retrofitHashMap = new HashMap<>();

    /**
     * 组合多个未登录处理逻辑
     */
    public static List<IUnAuthHandler> iUnAuthHandlerList = new ArrayList<>();

    /**
     * Each construction appends its config's unauthorized handler to the shared static list; two
     * instances built with the same config add it twice.
     */
    protected NetWorkApi(INetWorkConfig iNetWorkRequiredInfo) {
        this.iNetWorkRequiredInfo = iNetWorkRequiredInfo;
        if (iNetWorkRequiredInfo.getIUnAuthHandler() != null)
            iUnAuthHandlerList.add(iNetWorkRequiredInfo.getIUnAuthHandler());
    }

    public INetWorkConfig iNetWorkRequiredInfo;

    /**
     * 重写
     */
    protected abstract Interceptor getInterceptor();

    /**
     * 加解密
     * 重写
     */
    protected Interceptor getDecInterceptor() {
        return null;
    }

    /**
     * 重写
     */
    protected abstract String getBaseUrl();

    /**
     * 构建gson
     */
    private Gson createGson() {
        // Maps Java field names to snake_case JSON keys, e.g. a field userName is read from and
        // written to user_name.
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
    }

    /**
     * 构建OkHttpClient
     */
    private OkHttpClient getOkHttpClient() {
        // OkHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connections ignore any system proxy settings.
        builder.proxy(Proxy.NO_PROXY);
        // Dispatcher threads come from newCachedThreadPool, which subclasses can override.
        builder.dispatcher(new Dispatcher(newCachedThreadPool()));
        // A call timeout of 0 means no overall limit; only the connect, write and read phases are
        // each capped at 10 seconds.
        builder.callTimeout(0, TimeUnit.MILLISECONDS);
        builder.connectTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        builder.readTimeout(10 * 1000, TimeUnit.MILLISECONDS);

        // 添加拦截器
        Interceptor interceptor = getInterceptor();
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        // 加解密添加拦截器
        Interceptor decInterceptor = getDecInterceptor();
        if (decInterceptor != null) {
            builder.addInterceptor(decInterceptor);
        }
        // 输出完整请求信息
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(@NotNull String s) {
                // Every log line is written at error level under the okhttp_log tag.
                Log.e("okhttp_log", s);
            }
        });
        // BODY level logs the full headers and bodies of every request and response; it is only
        // enabled when the okhttp_log tag is loggable at DEBUG.
        loggingInterceptor.setLevel(Log.isLoggable("okhttp_log", Log.DEBUG)
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(loggingInterceptor);
        return builder.build();
    }

    /**
     * 获取Retrofit
     */
    public Retrofit getRetrofit(Class clazz) {
        // The cache is static and keyed by class name, so the first instance of any subclass to
        // request a given service class fixes the base URL and client used for it.
        Retrofit retrofit = retrofitHashMap.get(clazz.getName());
        if (retrofit != null) {
            return retrofit;
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(getBaseUrl());
        // Each cache miss builds a new OkHttpClient, and with it a new thread pool.
        builder.client(getOkHttpClient());
        builder.addConverterFactory(GsonConverterFactory.create(createGson()));
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = builder.build();
        retrofitHashMap.put(clazz.getName(), retrofit);
        return retrofit;
    }

    /**
     * 获取service
     */
    public <T> T getService(Class<T> clazz) {
        return getRetrofit(clazz).create(clazz);
    }


    /**
     * 自定义 ExecutorService 替换OkHttpClient默认threadPool
     */
    protected ExecutorService newCachedThreadPool() {
        // Zero core threads and an unbounded maximum. The SynchronousQueue holds no tasks, so each
        // task goes straight to an idle or new thread. Idle threads exit after 60 seconds.
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable runnable) {
                        Thread thread = new Thread(runnable);
                        thread.setName("self retrofit thread");
                        return thread;
                    }
                });
    }

    /**
     * Handlers go into the shared static list and run in registration order for every response
     * passed through ApiHelper.
     */
    public void registerErrorHandler(ResponseHandler responseHandler) {
        iResponseHandlerList.add(responseHandler);
    }

}
