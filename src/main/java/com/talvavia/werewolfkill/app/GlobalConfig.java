/*
 * Holds process-wide constants and switches: uid sentinels, a fixed debug flag, the server
 * environment read once from storage, and a host rewrite table that other code routes its
 * addresses through. The table is filled from the wk.hosts system property in the static
 * initializer and can be changed with setHost. url rewrites the scheme, host and port of full
 * URLs, host and port do the same for long-connection endpoints, and isInternalH5 accepts both the
 * built-in H5 hosts and whatever they are mapped to. It also keeps the latest game-room player
 * info and stand-up time as mutable static state.
 */
package com.talvavia.werewolfkill.app;

import android.net.Uri;
import android.text.TextUtils;

import com.talvavia.network.base.INetWorkConfig;
import com.talvavia.werewolfkill.bean.dto.MultiUserSimpleInfo;
import com.talvavia.werewolfkill.common.storage.StorageApp;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 全局配置：构建类型、服务器环境、服务器地址、uid 常量
 */
public class GlobalConfig {

    // ==================== uid 常量 ====================

    /**
     * 服务器用 0 表示没有目标（没有人死亡、没有选人）
     */
    public static final long EMPTY_UID = 0L;
    /**
     * Aliases of EMPTY_UID, so comparing against any of the three gives the same result.
     */
    public static final long UID_NULL = EMPTY_UID;
    public static final long DEFAULT_UID = EMPTY_UID;
    /**
     * 本地查找不到玩家时返回的 uid
     */
    public static final long INVALID_UID = -1L;
    /**
     * Lower-case alias of INVALID_UID; both are -1, which stays distinct from the server's 0 for
     * "no target".
     */
    public static final long invalidUid = INVALID_UID;

    // ==================== 运行时状态 ====================

    /**
     * 游戏房最近一次下麦的时间，用于上麦节流
     */
    public static long lastStandUpTime = 0;

    /**
     * 游戏房最近一次收到的玩家资料
     */
    public static MultiUserSimpleInfo roomUserInfo;

    // ==================== 构建类型 ====================

    /**
     * 正式包，调试功能（调试 toast、WebView 调试、dev_ 房间号）关闭
     */
    private static final boolean DEBUG = false;

    /**
     * Private and never reassigned in this class, so isReconnectToastEnabled always returns true.
     */
    private static boolean reconnectToastEnabled = true;

    public static boolean isDebug() {
        return DEBUG;
    }

    public static boolean isDev() {
        return isDebug();
    }

    public static boolean isReconnectToastEnabled() {
        return reconnectToastEnabled;
    }

    // ==================== 服务器环境 ====================

    /**
     * 超级用户页面写入的服务器选择（"release" / "debug"），重启后生效
     */
    private static final String KEY_SERVER_CONFIG = "__SERVER_CONFIG__";
    /**
     * Boxed so that null means "not read yet"; the first isReleaseServer call caches it, so a
     * changed stored choice only applies in a new process.
     */
    private static Boolean releaseServer;

    public static boolean isReleaseServer() {
        if (releaseServer == null) {
            // Any stored value other than exactly "debug" selects the release server, including a
            // missing key, which defaults to "release".
            releaseServer = !"debug".equals(StorageApp.getString2(KEY_SERVER_CONFIG, "release"));
        }
        return releaseServer;
    }

    public static boolean isRelease() {
        return isReleaseServer();
    }

    public static boolean isProduction() {
        return isReleaseServer();
    }

    public static boolean isReleaseEnv() {
        return isReleaseServer();
    }

    public static boolean isDevEnv() {
        return !isReleaseServer();
    }

    /**
     * 网络请求使用的服务器
     */
    public static INetWorkConfig.Host getServerHost() {
        return isReleaseServer() ? INetWorkConfig.Host.RELEASE : INetWorkConfig.Host.DEBUG;
    }

    // ==================== 服务器地址 ====================

    /**
     * 服务器地址替换表：代码中的主机名 -> 实际地址（"scheme://host:port" 或 "host:port"）。
     * 启动前由系统属性 wk.hosts 给出，如
     * -Dwk.hosts=api.game.example=http://127.0.0.1:8080,socket.example=ws://127.0.0.1:8081,chat.game-server.example=127.0.0.1:8082
     * 也可在启动前调用 setHost。没有替换的主机保持代码中的地址。
     */
    private static final Map<String, String> hostMap = new ConcurrentHashMap<>();

    static {
        // The format is comma-separated host=target pairs. Items without '=', or with '=' first
        // (an empty host), are skipped. Splitting on the first '=' lets the target itself contain
        // '='.
        String hosts = System.getProperty("wk.hosts");
        if (!TextUtils.isEmpty(hosts)) {
            for (String item : hosts.split(",")) {
                int index = item.indexOf('=');
                if (index > 0) {
                    setHost(item.substring(0, index).trim(), item.substring(index + 1).trim());
                }
            }
        }
    }

    /**
     * A null target removes the mapping and restores the address written in code;
     * ConcurrentHashMap rejects null values, so put could not take it.
     */
    public static void setHost(String host, String target) {
        if (target == null) {
            hostMap.remove(host);
        } else {
            hostMap.put(host, target);
        }
    }

    /**
     * 按替换表改写 url 的 scheme、主机和端口，路径和参数不变：
     * wss://socket.example/ws -> ws://127.0.0.1:8081/ws
     */
    public static String url(String url) {
        if (url == null) {
            return null;
        }
        // Strings without "://" are not absolute URLs and are returned unchanged.
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        int hostStart = schemeEnd + 3;
        int hostEnd = url.length();
        // The authority ends at the first '/', '?' or '#', or at the end of the string when none
        // follows.
        for (int i = hostStart; i < url.length(); i++) {
            char ch = url.charAt(i);
            if (ch == '/' || ch == '?' || ch == '#') {
                hostEnd = i;
                break;
            }
        }
        String hostPort = url.substring(hostStart, hostEnd);
        // The port is dropped before lookup, so a host maps the same way whatever port the URL
        // carries.
        int colon = hostPort.indexOf(':');
        String host = colon < 0 ? hostPort : hostPort.substring(0, colon);
        String target = hostMap.get(host);
        if (target == null) {
            return url;
        }
        // The trailing slash is dropped so it is not doubled with the path that is appended next.
        if (target.endsWith("/")) {
            target = target.substring(0, target.length() - 1);
        }
        if (!target.contains("://")) {
            target = url.substring(0, hostStart) + target;
        }
        return target + url.substring(hostEnd);
    }

    /**
     * 长连接（tcp）的主机
     */
    public static String host(String host) {
        String target = hostMap.get(host);
        if (target == null) {
            return host;
        }
        Uri uri = Uri.parse(target.contains("://") ? target : "tcp://" + target);
        return uri.getHost() == null ? host : uri.getHost();
    }

    /**
     * 长连接（tcp）的端口
     */
    public static int port(String host, int port) {
        String target = hostMap.get(host);
        if (target == null) {
            return port;
        }
        Uri uri = Uri.parse(target.contains("://") ? target : "tcp://" + target);
        // getPort is -1 when the target names no port, and then the caller's port is kept.
        return uri.getPort() < 0 ? port : uri.getPort();
    }

    // ==================== H5 ====================

    private static final String[] H5_HOSTS = {"web.example", "dev.web.example", "dev-web.example"};

    /**
     * 去掉参数和页面路由后的 H5 地址
     */
    public static String getH5Host(String url) {
        // Keeps the scheme, the encoded authority (port included) and the path, dropping query and
        // fragment; an empty path becomes "/".
        Uri uri = Uri.parse(url);
        String host = uri.getScheme() + "://" + uri.getEncodedAuthority();
        String path = uri.getEncodedPath();
        return TextUtils.isEmpty(path) ? host + "/" : host + path;
    }

    /**
     * 是否是自己的 H5 页面（需要带上登录参数）
     */
    public static boolean isInternalH5(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        for (String h5Host : H5_HOSTS) {
            if (h5Host.equals(host)) {
                return true;
            }
            String target = hostMap.get(h5Host);
            if (target != null && host.equals(Uri.parse(target.contains("://") ? target : "http://" + target).getHost())) {
                return true;
            }
        }
        return false;
    }

    // ==================== 游戏房 ====================

    /**
     * 记下游戏房玩家资料，随后由调用方保存到 presenter
     */
    public static void updateUserInfo(MultiUserSimpleInfo infos, GameRoomPresenter presenter) {
        // Only roomUserInfo is set here; storing the info into the presenter is left to the
        // caller.
        roomUserInfo = infos;
    }

    public static void applyUserInfo(MultiUserSimpleInfo infos, GameRoomPresenter presenter) {
        updateUserInfo(infos, presenter);
    }
}
