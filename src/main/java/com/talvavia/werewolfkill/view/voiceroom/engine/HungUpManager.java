/*
 * Singleton that shows a draggable floating window while the voice room engine is in the hung-up
 * state, and destroys it when the engine exits. init registers observers on the engine's state,
 * room info, seat count and seat players; the last three update the window's cover, name and
 * people count only while a window exists and a binding is set. Tapping the window's body returns
 * to the room and closes any exit dialog still showing. Its power button leaves the room, either
 * at once or after a confirmation dialog, depending on ActivityHelper.isAppInForeground().
 */
package com.talvavia.werewolfkill.view.voiceroom.engine;

import android.view.LayoutInflater;
import android.view.View;

import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.HungUpFloatViewBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3002_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.util.DeviceUtil;
import com.talvavia.werewolfkill.util.ResUtil;
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomLauncher;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob2.BaseObserver2;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.ViewStateListenerAdapter;

import java.lang.ref.WeakReference;
import java.util.Map;

public class HungUpManager {

    /**
     * Created eagerly; the binding and dialogRef fields live in this one shared instance.
     */
    private static final HungUpManager instance = new HungUpManager();

    public static HungUpManager getInstance() {
        return instance;
    }

    private HungUpManager() {
    }

    public void init() {
        registerObservers();
    }

    /**
     * Only hides the window; the observers added by init stay registered.
     */
    @Deprecated
    public void close() {
        hideFloatWindow();
    }

    /**
     * Holds the binding from the most recent showFloatWindow and is never cleared on hide, which
     * is why the observers also check FloatWindow.get().
     */
    private HungUpFloatViewBinding binding;
    /**
     * Held weakly so the dialog can be collected with its activity; the body click reads it to
     * dismiss a dialog still showing.
     */
    private WeakReference<MessageDialog> dialogRef;

    private void hideFloatWindow() {
        // Does nothing when FloatWindow.get() is null.
        if (FloatWindow.get() == null) {
            return;
        }
        try {
            // Any exception from FloatWindow.destroy() is swallowed, so hiding never throws to the
            // caller.
            FloatWindow.destroy();
        } catch (Exception ignored) {
        }
    }

    /**
     * 给FloatView绑定数据
     */
    private void bindFloatView(HungUpFloatViewBinding binding) {
        // Cover, name and room id are filled in only when a host uid is known, while the count and
        // both click handlers are always set.
        Long ownerUid = VoiceRoomEngine.instance().hostUid.getValue();
        if (ownerUid != null) {
            CMD_3002_RoomInfo roomData = VoiceRoomEngine.instance().roomInfo.getFirst();
            if (roomData != null) {
                if (StringUtil.isNotEmpty(roomData.cover)) {
                    //有房间封面，应该用房间封面图
                    ImageLoadUtils.loadImage(roomData.cover, binding.imgOwnerAvatar);
                } else {
                    //没有封面，尝试用房主头像
                    UserInfoMini user = VoiceRoomEngine.instance().getUserInfo(ownerUid);
                    if (user != null) {//有就用用户头像
                        ImageLoadUtils.loadImage(user.avatar, binding.imgOwnerAvatar);
                    }
                }
                // The name is set even when no image was chosen, for example with an empty cover
                // and no user info for the host.
                binding.tvRoomName.setText(roomData.name);
            }
            long roomId = VoiceRoomEngine.instance().getRoomId();
            binding.tvRid.setText(String.valueOf(roomId));
        }
        // Works on the binding field, not the parameter; showFloatWindow assigns the field before
        // this call, so both refer to the same view.
        refreshPeopleCount();
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//返回房间
                // The exit confirmation is closed first so it does not stay open over the room
                // being entered.
                if (dialogRef != null && dialogRef.get() != null && dialogRef.get().isShowing()) {
                    dialogRef.get().dismiss();
                }

                VoiceRoomLauncher.enterVoiceRoomActivity(view.getContext());
            }
        });
        binding.imgPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//退出房间
                // When no activity is started (ActivityHelper.isAppInForeground() is true only
                // then), the room is left at once without confirmation.
                if (ActivityHelper.isAppInForeground()) {
                    VoiceRoomEngine.instance().leaveRoom();
                } else {
                    MessageDialog.Config config = new MessageDialog.Config();
                    config.showCancel = true;
                    config.confirmText = ResUtil.getString(R.string.live_ruthless);
                    config.cancelText = ResUtil.getString(R.string.cancel);
                    config.title = ResUtil.getString(R.string.exit_confirm);
                    config.message = ResUtil.getString(R.string.exit_confirm_msg);
                    config.confirmListener = new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            VoiceRoomEngine.instance().leaveRoom();
                        }
                    };
                    // The dialog is built on the activity that ActivityHelper reports as current.
                    MessageDialog dialog = new MessageDialog(ActivityHelper.getCurrentActivity(), config);
                    dialog.show();
                    // Kept after show so a later tap on the window body can dismiss it.
                    dialogRef = new WeakReference<>(dialog);
                }
            }
        });
    }

    /**
     * Reads live engine values on each call; seatCount must already hold a value, because it is
     * unboxed in the sum.
     */
    private void refreshPeopleCount() {
        // Count equals the number of seated players plus the onlooker count.
        String count = String.valueOf(CollectionUtil.mapSize(VoiceRoomEngine.instance().seatPlayers.getValue()) + VoiceRoomEngine.instance().seatCount.getValue());
        binding.tvPeopleCount.setText(count);
    }


    private void registerObservers() {
        //观察引擎自身的状态，挂起时显示悬浮窗，退出时关闭悬浮窗
        VoiceRoomEngine.instance().engineState.addObserver(new BaseObserver1<EngineState>() {
            @Override
            public void onValueChanged(EngineState engineState) {
                // Any other state leaves the window as it is.
                if (engineState == EngineState.On_HungUp) {
                    showFloatWindow();
                } else if (engineState == EngineState.On_Exit) {
                    hideFloatWindow();
                }
            }
        });
        VoiceRoomEngine.instance().roomInfo.addObserver(new BaseObserver2<CMD_3002_RoomInfo, CmdInError>() {
            @Override
            public void onValuesChanged(CMD_3002_RoomInfo roomInfo, CmdInError cmdInError) {
                // A non-null binding alone is not enough, because it outlives a destroyed window.
                if (FloatWindow.get() != null && binding != null) {
                    if (roomInfo != null) {
                        // Unlike bindFloatView, an empty cover keeps the current image instead of
                        // falling back to the host avatar.
                        if (StringUtil.isNotEmpty(roomInfo.cover)) {
                            ImageLoadUtils.loadImage(roomInfo.cover, binding.imgOwnerAvatar);
                        }
                        binding.tvRoomName.setText(roomInfo.name);
                    }
                }
            }
        });
        VoiceRoomEngine.instance().seatCount.addObserver(new BaseObserver1<Integer>() {
            @Override
            public void onValueChanged(Integer integer) {
                if (FloatWindow.get() != null && binding != null) {
                    refreshPeopleCount();
                }
            }
        });
        VoiceRoomEngine.instance().seatPlayers.addObserver(new BaseObserver1<Map<Integer, Player>>() {
            @Override
            public void onValueChanged(Map<Integer, Player> integerPlayerMap) {
                if (FloatWindow.get() != null && binding != null) {
                    refreshPeopleCount();
                }
            }
        });
    }

    /**
     * 展示悬浮窗
     */
    private void showFloatWindow() {
        // Prevents a second window from being built when the hung-up state is reported again while
        // one exists.
        if (FloatWindow.get() == null) {
            // Inflated from the application context, since the window is not tied to one activity.
            binding = HungUpFloatViewBinding.inflate(LayoutInflater.from(WKApplication.getInstance()));
            bindFloatView(binding);
            // 默认y位置为DeviceUtil.b的20%
            int defaultY = (int) (DeviceUtil.screenHeight * 0.2f);

            FloatWindow.B b = FloatWindow.with(WKApplication.getInstance());
            b.setView(binding.getRoot());
            // -2 is Android's WRAP_CONTENT, for both width and height.
            b.setWidth(-2);
            b.setHeight(-2);
            // Starts at the left edge; with a screen height of 2000 pixels, the initial y is 400.
            b.setX(0);
            b.setY(defaultY);
            b.setViewStateListener(new ViewStateListenerAdapter() {
                /**
                 * 通过悬浮窗的移动监听，限制悬浮窗的显示范围
                 */
                @Override
                public void onPositionUpdate(int x, int y) {
                    super.onPositionUpdate(x, y);
                    // Keeps drags in bounds: a y at or above 0 passes, anything above the top
                    // snaps to 0, and on a 2000-pixel screen a drag to 1850 passes 1800 and is
                    // reset with updateY(1, 0.9f).
                    if (y <= 0) {
                        FloatWindow.get().updateY(0);
                    } else if (y >= DeviceUtil.screenHeight * 0.9f) {
                        FloatWindow.get().updateY(1, 0.9f);
                    }
                }
            });
            b.setDesktopShow(true);
            b.setMoveType(3);
            b.setFilter(false, VoiceRoomActivity.class, TorviNoRoomActivity.class);
            b.build();
        }
    }
}
