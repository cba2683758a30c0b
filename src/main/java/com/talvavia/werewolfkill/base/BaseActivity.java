/*
 * Base for app screens that ties RxJava disposables, EventBus registration, a floating-window core
 * and a debounced loading dialog to the activity lifecycle. Each resume tries to reconnect the
 * socket and the TCP connection when the network is up, except on guest, start and phone-login
 * screens. Subclasses change behaviour through the hooks isImmersive, shouldApplyNavBarColor and
 * shouldKeepStateOnSave, which all return false here. Socket connect and fail events arriving on
 * EventBus dismiss or show the offline dialog.
 */
package com.talvavia.werewolfkill.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.talvavia.lib.baseutil.FreeUtil;
import com.talvavia.lib.baseutil.NetWorkUtil;
import com.talvavia.network.dispose.AutoDisposable;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.floating.WKFloatCore;
import com.talvavia.werewolfkill.common.listener.OnActivityResultListener;
import com.talvavia.werewolfkill.common.rx.Debounce;
import com.talvavia.werewolfkill.event.SocketConnEvent;
import com.talvavia.werewolfkill.event.SocketFailEvent;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.socket.tcp.TcpConnect;
import com.talvavia.werewolfkill.util.ImmersiveUtil;
import com.talvavia.werewolfkill.view.broadcast.BroadcastListActivity;
import com.talvavia.werewolfkill.view.guest.GuestLoginActivity;
import com.talvavia.werewolfkill.view.guest.GuestMainActivity;
import com.talvavia.werewolfkill.view.guest.GuestSettingActivity;
import com.talvavia.werewolfkill.view.main.dialog.kickout.OffLineDialog;
import com.talvavia.werewolfkill.view.start.PhoneLoginActivity;
import com.talvavia.werewolfkill.view.start.StartActivity;
import com.talvavia.werewolfkill.widget.dialog.LoadingDialog;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {
    /**
     * Shared with the dismiss Debounce and with observers such as BaseActivityObserver; everything
     * in it is disposed in onDestroy.
     */
    public DisposableBundle disposables = new DisposableBundle();

    /**
     * Assigned at the start of onCreate, so it is null until then; onPause and the socket event
     * handlers dereference it.
     */
    public FragmentActivity activity;
    public WKFloatCore floatCore;
    private OnActivityResultListener activityResultListener;

    protected void releaseFloat() {
        if (floatCore != null) floatCore.release();
    }

    /**
     * Ensures releaseFloat runs once: in onPause when the activity is finishing, otherwise in
     * onDestroy.
     */
    private boolean floatReleased;

    public AutoDisposable addDisposable(Disposable disposable) {
        return disposables.add(disposable);
    }

    protected LoadingDialog loadingDialog;

    /**
     * Built in a field initializer, before onCreate, around the activity's disposables. Its action
     * only dismisses a dialog that exists and is still showing.
     */
    private Debounce<Integer> dismissDebounce = new Debounce<>(100, disposables, new Debounce.OnActionListener<Integer>() {
        @Override
        public void onAction(Integer args) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    });

    public void dismissLoadingDebounced() {
        // The submitted value 1 is ignored by the action.
        dismissDebounce.submit(1);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Runs on every getResources call. Any exception is logged under code 10001, and the
        // resources are returned anyway.
        try {
            Configuration config = new Configuration();
            // Manually change the font size of the App to prevent super large font size when mobile phone settings
            config.fontScale = 1;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        } catch (Exception e) {
            WSLogUtil.logError("BaseActivity",
                    10001,
                    e.getMessage());
        }
        return resources;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (activityResultListener != null) {
            // Only one listener is held; setOnActivityResultListener replaces any earlier one.
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        activity = this;

        // Window decoration is set up before super.onCreate.
        if (isImmersive()) {
            ImmersiveUtil.enableImmersive(getWindow().getDecorView());
        }

        if (shouldApplyNavBarColor()) {
            applyNavigationBarColor();
        }

        super.onCreate(savedInstanceState);
        // Every subclass instance is registered; onNoneEvent and the socket handlers are the
        // subscriber methods declared here.
        EventBus.getDefault().register(this);
        floatCore = new WKFloatCore(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen is kept on only while the activity is resumed; onPause clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (isImmersive()) {
            ImmersiveUtil.enableFullscreen(getWindow().getDecorView());
        }

        if (floatCore != null) {
            floatCore.onResume();
        }

        // 尝试重新连接socket
        reconnectSocketIfNeeded();
        reconnectTcpIfNeeded();
    }

    /**
     * 网络可用且tcp断开时重新连接tcp
     */
    protected void reconnectTcpIfNeeded() {
        // Guest screens, the start screen and the phone-login screen never trigger a TCP
        // reconnect.
        if (isGuestPage() || this instanceof StartActivity || this instanceof PhoneLoginActivity) {
            return;
        }

        boolean isNetWorkConn = NetWorkUtil.isNetworkAvailable(this);
        // Derived by negating isDisconnected, so any state other than disconnected counts as
        // connected.
        boolean isTcpConnected = !TcpConnect.isDisconnected();
        if (isNetWorkConn && !isTcpConnected) {
            TcpConnect.reconnectIfNeeded(getApplication());
        }
    }

    /**
     * 网络环境和socket连接检测
     */
    protected void reconnectSocketIfNeeded() {
        if (isGuestPage()
               || this instanceof StartActivity
               || this instanceof PhoneLoginActivity) {
            return;
        }
        // After a kick-out, the socket is no longer reconnected automatically on resume.
        if (OffLineDialog.kickedOut) {
            return;
        }
        boolean isNetWorkConn = NetWorkUtil.isNetworkAvailable(this);
        boolean isSocketConnected = SocketInstance.getInstance().isConnected();
        if (isNetWorkConn && !isSocketConnected) {
            SocketInstance.getInstance().reconnect();
        }
    }

    /**
     * 游客相关界面
     */
    protected boolean isGuestPage() {
       // BroadcastListActivity is also treated as a guest page for the reconnect checks.
       return this instanceof GuestMainActivity
                || this instanceof GuestLoginActivity
                || this instanceof GuestSettingActivity
                || this instanceof BroadcastListActivity;
    }

    public boolean isNotStartOrLogin (){
        return !(this instanceof StartActivity || this instanceof PhoneLoginActivity);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super drops everything super saved, including fragment state, unless a
        // subclass returns true.
        if (!shouldKeepStateOnSave()) {
            //清空保存的状态
            outState.clear();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (activity.isFinishing()) {
            //仅在Activity结束时释放浮窗
            floatReleased = true;
            releaseFloat();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        if (floatCore != null) {
            floatCore.removeFloatView();
        }

        // Ends the dismiss Debounce and any observers bound to this bundle.
        FreeUtil.dispose(disposables);

        if (!floatReleased) {
            floatReleased = true;
            releaseFloat();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (floatCore != null) {
            // The float core is paused in onStop but resumed in onResume.
            floatCore.onPause();
        }
    }

    public void showLoading2() {
        // Created lazily once and reused for later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }

        loadingDialog.show();
    }

    protected boolean shouldApplyNavBarColor() {
        return false;
    }

    public boolean isImmersive() {
        return false;
    }

    protected boolean shouldKeepStateOnSave() {
        return false;
    }

    protected void applyNavigationBarColor() { // 导航栏颜色
        // Goes through the overridden getResources, so the font-scale reset runs here as well.
        getWindow().setNavigationBarColor(getResources().getColor(R.color.color_white));
    }

    public void setOnActivityResultListener(OnActivityResultListener listener) {
        this.activityResultListener = listener;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isImmersive()) {
            // Immersive mode is reapplied whenever window focus changes, with hasFocus passed on.
            ImmersiveUtil.enableImmersiveIf(getWindow().getDecorView(), hasFocus);
        }
    }

    /**
     * Subscribes to Object, so under EventBus's default event inheritance it is called for every
     * posted event and does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoneEvent(Object event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketConnEvent(SocketConnEvent event) {
        WSLogUtil.logInfo("SocketConnEvent， activity=" + activity.toString());
        OffLineDialog.dismissAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketFailEvent(SocketFailEvent event) {
        WSLogUtil.logInfo("SocketFailEvent= " +
                event.errorCode + ", activity=" + activity.toString());

        OffLineDialog.onSocketFail(activity, event);
    }
}
