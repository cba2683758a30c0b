/*
 * Keeps one process-wide socket client and drives its login cycle. connect stores the caller's
 * listener and hands the client a connection listener and a reconnect listener. Each connect event
 * sends the login command unless a login is running or done. A successful login posts
 * SocketConnEvent, marks AuthSuccess, starts the three-second heartbeat and forwards the reply to
 * the stored listener, while a reconnect start resets the status so the next connect logs in
 * again. Every status change is also pushed to the Cocos side.
 */
package com.talvavia.werewolfkill.socket.core;

import com.talvavia.lib.baseutil.FreeUtil;
import com.talvavia.lib.baseutil.NetWorkUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.event.SocketConnEvent;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.impl.AbsWKSocketClient;
import com.talvavia.werewolfkill.socket.impl.websocket.WebWKSocketClient;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.IWKSocketConnListener;
import com.talvavia.werewolfkill.socket.listener.IWKSocketReConnStartListener;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.util.ToastThrottleUtil;
import com.talvavia.werewolfkill.view.teen_mode.TeenModeActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.cocos2dx.javascript.BombCatRoomManager;
import org.cocos2dx.javascript.jsb.commandout.socket.SocketStateChangedCommandOut;
import org.greenrobot.eventbus.EventBus;

/**
 * socketClient的持有者
 */
public class SocketInstance {

    /**
     * Created eagerly when the class loads, and the private constructor leaves getInstance as the
     * only way to reach it.
     */
    private static final SocketInstance INSTANCE = new SocketInstance();

    //连接成功认证后的监听-由外界注入
    private CmdListener connectListener;

    /**
     * Subscription of the running heartbeat interval; it is disposed before a new one starts and
     * on disconnect.
     */
    private Disposable heartbeatTimer;
    private AbsWKSocketClient socketClient;

    //socket登录状态
    private AuthStatus authStatus = AuthStatus.NoAuth;

    //心跳发送次数
    private AtomicInteger heartbeatCount = new AtomicInteger(0);

    public static SocketInstance getInstance() {
        return INSTANCE;
    }

    private SocketInstance() {
        socketClient = new WebWKSocketClient();
    }

    private void sendAuth(CmdListener<?> cmdListener) {
        sendRequest(CmdGenerator.sendLoginInfo(), null, cmdListener);
    }

    private void sendHeartbeat() {
        sendRequest(CmdGenerator.sendCommand1020(), null, new CmdListener<AbsCmdInBody>() {
            @Override
            public boolean onCommand(CommandIn in, AbsCmdInBody data, CmdInError error) {
                if (data != null) {
                    // The reply timestamp is multiplied by 1000L in long arithmetic before it
                    // updates the server time offset.
                    TimeUtil.updateServerTimeOffset(data.timestamp * 1000L);

                    // count is the value before the increment, modulo 10, so only the 1st, 11th,
                    // 21st and later such replies reach the teen-mode check. At one heartbeat
                    // every three seconds, that is about every 30 seconds. The counter goes back
                    // to 0 once it reads 100.
                    int count = heartbeatCount.getAndIncrement() % 10;
                    if (heartbeatCount.get() == 100) {
                        heartbeatCount.set(0);
                    }
                    if (count != 0) {
                        return false;
                    }
                    // 是青少年模式
                    if (UserInfoProvider.getInstance().isTeenModeOn()
                            && TimeUtil.isInTeenModeRestrictedHours()) {
                        // Opens the teen-mode screen from the application's base context only if
                        // that activity is not already present.
                        if (!ActivityHelper.hasActivity(TeenModeActivity.class)) {
                            TeenModeActivity.Companion.start(WKApplication.getInstance().getBaseContext());
                        }
                    }
                }
                return false;
            }
        });
    }

    private void startHeartbeat() {
        FreeUtil.dispose(heartbeatTimer);
        // The first tick fires at once and then every 3000 ms. The previous timer is disposed
        // first, so a repeated login does not leave two heartbeats running.
        heartbeatTimer = Observable.interval(0, 3000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        sendHeartbeat();
                    }
                });
    }

    private IWKSocketReConnStartListener createReConnStartListener() {
        WSLogUtil.recordLog("SocketHolder", 10001, "createReConnStartListener!");
        return new IWKSocketReConnStartListener() {
            @Override
            public void onReconnectStart() {
                WSLogUtil.recordLog("SocketHolder", 10001, "Socket ReConnect Start!");
                // Dropping to NoAuth lets the next onConnected pass its guard and log in again.
                setAuthStatus(AuthStatus.NoAuth);
                // Both toasts are throttled per key to one every 10 seconds. The reconnecting
                // toast also depends on a config switch, while the no-network toast does not.
                if (NetWorkUtil.isNetworkAvailable(WKApplication.getInstance())) {
                    if(GlobalConfig.isReconnectToastEnabled()) {
                        ToastThrottleUtil.showToastThrottled("KEY_RE_CONNECT_SOCKET", R.string.ws_re_connecting, 10000L);
                    }
                } else {
                    ToastThrottleUtil.showToastThrottled("KEY_CHECK_NETWORK", R.string.check_network, 10000L);
                }
            }
        };
    }

    private IWKSocketConnListener createSocketConnListener() {
        WSLogUtil.recordLog("SocketHolder", 10001, "createSocketConnListener!");
        return new IWKSocketConnListener() {
            @Override
            public void onConnected() {
                WSLogUtil.recordLog("SocketHolder", 10001, "Socket Connect Connected!");
                //认证成功后启动心跳
                if (authStatus == AuthStatus.AuthSuccess || authStatus == AuthStatus.InAuth) {
                    return;
                }

                setAuthStatus(AuthStatus.InAuth);
                WSLogUtil.recordLog("SocketHolder", 10001, "Socket Auth Started!");
                sendAuth(new CmdListener() {
                    @Override
                    public boolean onCommand(CommandIn in, AbsCmdInBody data, CmdInError error) {
                        WSLogUtil.recordLog("SocketHolder", 10001, "Socket Auth End!");
                        // On success, the event is posted and the status set before the heartbeat
                        // starts and the stored listener runs. Any error only marks AuthFailure,
                        // with no retry here.
                        if (error == null) {
                            EventBus.getDefault().post(new SocketConnEvent());
                            setAuthStatus(AuthStatus.AuthSuccess);
                            // socket 连接、连接成功且认证通过
                            startHeartbeat();
                            if (connectListener != null) {
                                connectListener.onCommand(in, data, error);
                            }
                        } else {
                            setAuthStatus(AuthStatus.AuthFailure);
                        }
                        return true;
                    }
                });
            }
        };
    }

    public void sendCommand(CommandOut commandOut) {
        sendRequest(commandOut, null, null);
    }

    public void sendRequest(CommandOut commandOut, String tag, CmdListener<?> cmdListener) {
        socketClient.sendCommand(commandOut, tag, cmdListener);
    }

    public void send(CommandOut commandOut) {
        sendCommand(commandOut);
    }

    public void send(CommandOut commandOut, CmdListener<?> cmdListener) {
        sendRequest(commandOut, null, cmdListener);
    }

    public void send(CommandOut commandOut, String tag, CmdListener<?> cmdListener) {
        sendRequest(commandOut, tag, cmdListener);
    }

    /**
     * Despite its name, this cancels the client's requests carrying the tag and sends nothing.
     */
    public void send(String tag) {
        socketClient.cancelRequests(tag);
    }

    public void sendWithToast(CommandOut commandOut, String tag) {
        socketClient.sendCommand(commandOut, tag, new CmdListener<AbsCmdInBody>() {
            @Override
            public boolean onCommand(CommandIn in, AbsCmdInBody data, CmdInError error) {
                // An error shows errStr as a toast and returns true; a success returns false.
                if (error != null) {
                    ToastUtil.show2(error.errStr);
                    return true;
                }
                return false;
            }
        });
    }

    public void connect(CmdListener connectionListener) {
        // Chooses the production or test endpoint from GlobalConfig.isProduction, then passes it
        // through GlobalConfig.url.
        String url = GlobalConfig.url(GlobalConfig.isProduction()?"wss://socket.example/ws":"wss://socket-test.example/ws");
        WSLogUtil.recordLog("SocketHolder", 10001, "Socket Connect Start!");
        // Kept so that resetConnection can reuse it after disconnect.
        this.connectListener = connectionListener;
        socketClient.connect(url, createSocketConnListener(), createReConnStartListener());
    }

    public void disconnect() {
        // NoAuth is set before the client closes, so isConnected turns false at once.
        setAuthStatus(AuthStatus.NoAuth);
        FreeUtil.dispose(heartbeatTimer);
        socketClient.disconnect();
    }

    public boolean isConnected() {
        // InAuth also counts, so this is true while a login is still pending, as long as the
        // client is not disconnected.
        return (authStatus == AuthStatus.AuthSuccess || authStatus == AuthStatus.InAuth)
                && !socketClient.isDisconnected();
    }

    public void reconnect() {
        socketClient.reconnect();
    }

    /**
     * Drops the current connection and connects again, keeping the login listener.
     */
    public void resetConnection() {
        disconnect();
        connect(connectListener);
    }

    public void setAuthStatus(AuthStatus authStatus) {
        this.authStatus = authStatus;
        // The Cocos side receives only a boolean that is true for AuthSuccess alone. It is sent on
        // every call, even when the status is unchanged.
        boolean state = this.authStatus == AuthStatus.AuthSuccess;
        SocketStateChangedCommandOut out = new SocketStateChangedCommandOut();
        out.state = state;
        BombCatRoomManager.getInstance().sendMsg2Cocos(out, null);
    }
}
