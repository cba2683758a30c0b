/*
 * Hosts a Cocos2d-x game screen and links it to the main app process. On creation it stores itself
 * in a static field, starts SDKWrapper and binds MainService. The service's IPC interface carries
 * game messages out through sendMsg2Native, and replies come back through handleCallBack, which
 * matches them by key to callbacks registered with the message. Each overridden lifecycle callback
 * is also forwarded to SDKWrapper. setContentView lays an extra full-screen layout over the decor
 * view, and onDestroy undoes the binding, the disposables and the static reference.
 */
package org.cocos2dx.javascript;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvavia.ipc.IPCInterface;
import com.talvavia.ipc.main.MainService;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.FreeUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.bean.value_enum.GiftTypeEnum;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7115_Gift;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.AbsSendGiftListener;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftDialog;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftSense;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.TargetType;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.animator.GiftAnimatorProfile;
import com.talvavia.werewolfkill.view.main.dialog.kickout.OffLineDialog;

import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * 炸弹猫小游戏入口类
 */
public class BombCatActivity extends Cocos2dxActivity {
    /**
     * Static handle to the live instance. It is set at the start of onCreate and cleared in
     * onDestroy, and runOnGLThreadStatic checks it for null before use.
     */
    public static BombCatActivity bombCatActivity;

    /**
     * Pending reply callbacks by key. Entries are added by the three-argument sendMsg2Native and
     * removed one at a time by handleCallBack. A second registration under the same key replaces
     * the first.
     */
    private HashMap<String, DataCallback<String>> callbackMap = new HashMap<>();

    //可用于在当前界面插入view的layout
    private ViewGroup extraLayout;

    //连接mainService的接口
    private IPCInterface mainIPC;
    /**
     * Kept so unBindMainService unbinds the connection that bindMainService created; it is null
     * when nothing is bound.
     */
    private ServiceConnection mainConnection;

    /**
     * Passed to the gift animator with each queued gift and disposed in onDestroy.
     */
    public DisposableBundle disposableBundle = new DisposableBundle();
    private SendGiftDialog sendGiftDialog;
    private GiftAnimatorProfile animatorProfile = new GiftAnimatorProfile();

    /**
     * Binding is asynchronous: mainIPC stays null until onServiceConnected runs, so a send made
     * right after binding can still find no interface. Any exception thrown while binding is only
     * printed.
     */
    private void bindMainService() {
        try {
            Intent intent = new Intent(BombCatActivity.this, MainService.class);
            mainConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    WSLogUtil.logErrorTagged("jswrapper", "Main Service Connected!");
                    mainIPC = IPCInterface.Stub.asInterface(service);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    WSLogUtil.logErrorTagged("jswrapper", "Main Service Connected!");
                    // With the interface cleared, sendMsg2Native takes its rebind-and-retry
                    // branch.
                    mainIPC = null;
                }
            };
            bindService(intent, mainConnection, BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unBindMainService() {
        // The null check makes a repeat call, or a call before any binding, do nothing. mainIPC is
        // not changed here.
        if (mainConnection != null) {
            unbindService(mainConnection);
            mainConnection = null;
        }
    }

    /**
     * 强制显示cocos层
     */
    public void forceShowCocos(){
        // Calls the lifecycle method directly, so both the superclass resume and
        // SDKWrapper.onResume run again.
        onResume();
    }

    public GiftAnimatorProfile getAnimatorProfile() {
        return animatorProfile;
    }

    public ViewGroup getExtraLayout() {
        return extraLayout;
    }

    /**
     * Delivers the reply for key on the main thread and then drops the callback; an unknown key is
     * ignored. The map entry is removed only when the posted runnable runs, so a repeat call with
     * the same key before then posts a second delivery.
     */
    public void handleCallBack(String key, String data){
        DataCallback<String> callback = callbackMap.get(key);
        if(callback ==null){
            return;
        }
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(data);
                callbackMap.remove(key);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that static access during the superclass setup already
        // finds this instance.
        bombCatActivity = this;

        super.onCreate(savedInstanceState);

        SDKWrapper.getInstance().init(this);
        Cocos2dxHelper.setKeepScreenOn(true);
        bindMainService();
    }

    /**
     * Lets static code post work to the GL thread; when no activity exists the runnable is
     * dropped.
     */
    public static void runOnGLThreadStatic(Runnable runnable){
        if(bombCatActivity!=null){
            bombCatActivity.runOnGLThread(runnable);
        }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests a 5-6-5 RGB colour buffer with no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKWrapper.getInstance().onDestroy();
        FreeUtil.dispose(disposableBundle);
        unBindMainService();
        // With the handle cleared, runOnGLThreadStatic does nothing after destruction.
        bombCatActivity = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }
    
    /**
     * 发送游戏消息到主程序
     */
    public void sendMsg2Native(String msg,boolean sendAgain){
        try {
            // If there is no interface and sendAgain is true, the activity rebinds, waits 300 ms
            // on the main thread and retries once with sendAgain false. If the interface is still
            // null then, the message is dropped without notice.
            if(mainIPC!=null){
                mainIPC.sendMessage(msg);
            }else if(sendAgain){
                unBindMainService();
                bindMainService();
                ThreadUtil.runOnMainThreadDelayed(300, new Runnable() {
                    @Override
                    public void run() {
                        sendMsg2Native(msg,false);
                    }
                });
            }
        } catch (RemoteException e) {
            // A RemoteException from the binder is printed and that message is lost.
            e.printStackTrace();
        }
    }

    /**
     * 发送游戏消息到主程序
     */
    public void sendMsg2Native(String msg){
        // Default sends allow one rebind and retry.
        sendMsg2Native(msg,true);
    }

    public void sendMsg2Native(String msg, String key, DataCallback<String> callback){
        // Registered before the send, so a reply handled through handleCallBack finds it even if
        // it returns quickly. If the message is dropped, the entry stays in the map.
        callbackMap.put(key,callback);
        sendMsg2Native(msg);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup view1 = (ViewGroup) getWindow().getDecorView();
        // A new ConstraintLayout that fills the decor view is laid over the content.
        // getExtraLayout returns null until this runs, and each call adds another layer.
        extraLayout = new ConstraintLayout(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        view1.addView(extraLayout,layoutParams);
    }

    /**
     * 打开送礼的panel
     */
    public void showGiftPanel(long roomRid,long targetUid, ViewGroup topShowDialogLayout, UserInfoMini userInfoMini,boolean isAnonymity,String anonymityNickName) {
        // Only one gift dialog is kept: one that is showing is dismissed before being replaced.
        if(sendGiftDialog!=null&&sendGiftDialog.isShowing()){
            sendGiftDialog.dismiss();
        }
        // userInfoMini and its nickname must be non-null, since trim is called on the nickname
        // directly.
        String nickName = userInfoMini.nickname.trim();
        String avatarUrl = userInfoMini.avatar;
        // Anonymity hides only other users: if the target is the current user, the real name and
        // avatar stay. An empty anonymityNickName falls back to the mysterious_player string.
        if (isAnonymity&&!UserInfoProvider.getInstance().isCurrentUser(targetUid)) {
            nickName = TextUtils.isEmpty(anonymityNickName)?ResUtil.getString(R.string.mysterious_player):anonymityNickName;
            avatarUrl = "https://cdn.example/default-avatar";
        }
        // Effectively final copies so the listener below can capture them.
        String finalNickName = nickName;
        String finalAvatarUrl = avatarUrl;
        sendGiftDialog = new SendGiftDialog(this, TargetType.CocosRoom, roomRid, targetUid, 0,
                true, topShowDialogLayout, finalNickName,
                finalAvatarUrl, SendGiftSense.CocosRoom);
        sendGiftDialog.setSendGiftListener(new AbsSendGiftListener() {
            @Override
            public void onGiftSent(AppConfig.GiftListBean giftResult, List<Long> receiverIds, String giftTransactionId) {
                // Animation is allowed when the gift's cartoon type is GiftTypeEnum.Null, when the
                // config lacks extra or cocos_config, or when disable_gift_cartoon_animation is
                // false. Only a set disable flag, on a gift of another type, turns it off.
                boolean allowGiftAnimation = giftResult.app_cartoon_type == GiftTypeEnum.Null.id||
                        ConfigProvider.getInstance().getValue().extra == null || ConfigProvider.getInstance().getValue().extra == null
                        || ConfigProvider.getInstance().getValue().extra.cocos_config == null
                        || !ConfigProvider.getInstance().getValue().extra.cocos_config.disable_gift_cartoon_animation;
                //封装接受礼物的人信息
                List<CMD_7115_Gift.GiftUserInfo> receivers = CMD_7115_Gift.GiftUserInfo.fromUidList(receiverIds);
                //匿名时替换目标用户的昵称和头像
                if (isAnonymity && CollectionUtil.isNotEmpty(receivers)) {
                    for (int i = 0; i < receivers.size(); i++) {
                        CMD_7115_Gift.GiftUserInfo user = receivers.get(i);
                        // Only the entry for this dialog's target, and never the current user,
                        // gets the anonymous name and avatar computed above. Other receivers keep
                        // what fromUidList gave them.
                        if (!UserInfoProvider.getInstance().isCurrentUser(user.uid)&&targetUid==user.uid) {
                            user.isAnonymous = true;
                            user.nickname = finalNickName;
                            user.avatar = finalAvatarUrl;
                        }
                    }
                }
                // Queues the gift with the animation flag and disposableBundle, which onDestroy
                // disposes.
                getAnimatorProfile().enqueueGift(BombCatActivity.this,giftResult, receivers, giftTransactionId,disposableBundle,allowGiftAnimation);


            }
        });
        sendGiftDialog.show();
    }
    /**下线*/
    public void showOffLineDialog(){
        // Posted to the main thread, so the offline dialog can be requested from any thread.
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                OffLineDialog.revokeBombCatOffline(BombCatActivity.this);
            }
        });
    }
}
