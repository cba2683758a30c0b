/*
 * Shows and edits the current game room's settings, reading everything from the presenter's
 * roomInfo and privateRoom when the dialog is created. The room owner's edits go out straight
 * away: the room name, public switch and auto-stand switch are sent as socket commands, and the
 * mic switch goes through an HTTP call. Each switch is flipped back if its request fails.
 * Non-owners get read-only fields, and overlays on the switches that show a toast. A single click
 * listener handles navigation to the game-mode editor, the fans list, the family or user profile,
 * and the tutorial.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.AbsTextWatcher;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.PrivateRoom;
import com.talvavia.werewolfkill.bean.value_enum.TutorialType;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.common.rx.Debounce;
import com.talvavia.werewolfkill.databinding.SettingDialogBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.provider.UserSettingProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2001_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.view.family.detail.FamilyDetailActivity;
import com.talvavia.werewolfkill.view.family.mine.FamilyMineActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomCreateActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomStrategy;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;

/**
 * Views are bound only in onCreate. The listener fields are set during construction, so they
 * already exist when populateViews attaches them.
 */
public class GameRoomSettingDialog extends BaseAppCompatDialog {
    private SettingDialogBinding binding;
    private GameRoomPresenter presenter;

    /**
     * Created only for the room owner in populateViews, so it stays null for everyone else.
     */
    private Debounce<String> debouncer;

    public GameRoomSettingDialog(Context context, GameRoomPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void populateViews() {
        // Room-dependent views are filled only when roomInfo is present. Otherwise they keep their
        // inflated defaults, and the mic switch gets no listener.
        CMD_2001_RoomInfo roomInfo = presenter.roomInfo;
        if (roomInfo != null) {
            binding.edtRoomName.setText(roomInfo.name);
            binding.edtRoomName.setSelection(StringUtil.length2(presenter.roomInfo.name));
            // The cursor starts hidden. It is shown again by the touch listener or by the edit
            // icon.
            binding.edtRoomName.setCursorVisible(false);

            // The switch mappings are private_type 1 to checked, and mode 0 to checked. The two
            // switch listeners send the inverse of these mappings back.
            binding.switchPublic.setChecked(presenter.roomInfo.private_type == 1);
            binding.switchAutoStand.setChecked(presenter.roomInfo.mode == 0);

            // The mic switch starts from the locally stored setting. That setting is written only
            // after the server accepts a change, and this listener is attached before the owner
            // check, so non-owners can also use it.
            binding.switchSpeakModel.setChecked(UserSettingProvider.getInstance().isGameMicSwitchOn());
            binding.switchSpeakModel.setOnCheckedChangeListener(speakModelSwitchListener);
        }

        // The private-room block is shown only when privateRoom is set. Family info takes priority
        // over user info, so when both are present only the family layout becomes visible.
        PrivateRoom privateRoom = presenter.privateRoom;
        if (privateRoom != null) {
            binding.followCount.setText(ResUtil.getFormattedString(R.string.room_person_follow_number, privateRoom.room_info.follower_num));
            binding.layoutFansCount.setOnClickListener(clickListener);

            if (presenter.privateRoom.family_info != null) {
                binding.privateRoomTitle.setText(R.string.family_main_room);

                binding.privateFamilyAvatar.setFamilyInfo(
                        presenter.privateRoom.family_info.icon,
                        presenter.privateRoom.family_info.current_accessory,
                        presenter.privateRoom.family_info.level
                );
                binding.privateFamilyName.setText(presenter.privateRoom.family_info.name);
                binding.layoutFamilyPrivateRoom.setVisibility(View.VISIBLE);
                binding.layoutFamilyPrivateRoom.setOnClickListener(clickListener);
            } else if (presenter.privateRoom.user_info != null) {
                binding.privateRoomTitle.setText(R.string.personal_main_room);
                binding.privateUserAvatar.setAvatar(presenter.privateRoom.user_info.avatar,
                        presenter.privateRoom.user_info.current_avatar);
                binding.privateUserCharm.setCharm(presenter.privateRoom.user_info.charm);
                binding.privateUserNoble.setLevel(presenter.privateRoom.user_info.noble_level);
                binding.privateUserName.setText(presenter.privateRoom.user_info.nickname);
                binding.privateUserName.setNobleLevel(presenter.privateRoom.user_info.noble_level);
                binding.layoutPersonalPrivateRoom.setVisibility(View.VISIBLE);
                binding.layoutPersonalPrivateRoom.setOnClickListener(clickListener);
            }
            binding.layoutPrivateRoom.setVisibility(View.VISIBLE);
        } else {
            binding.layoutPrivateRoom.setVisibility(View.GONE);
        }

        GameType type = presenter.getGameType();
        if (type != null) {
            binding.tvGameType.setText(type.type_name);
        }

        // Non-owners stop here, so none of the edit listeners below are attached and the debouncer
        // is never created. The overlays sit over the switches and replace toggling with a "cannot
        // modify" toast.
        if (!presenter.isRoomOwner()) {
            binding.edtRoomName.setEnabled(false);
            binding.imgEditRoomName.setVisibility(View.GONE);
            binding.iconChangeGameType.setVisibility(View.GONE);

            binding.switchPublicOverlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showById(R.string.room_cannot_modify);
                }
            });
            binding.switchPublicOverlay.setVisibility(View.VISIBLE);

            binding.switchAutoStandOverlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showById(R.string.room_cannot_modify);
                }
            });
            binding.switchAutoStandOverlay.setVisibility(View.VISIBLE);

            return;
        }

        // Returning false leaves the touch unconsumed, so the EditText still takes focus and
        // handles the touch normally after the cursor is made visible.
        binding.edtRoomName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.edtRoomName.setCursorVisible(true);
                return false;
            }
        });

        // The debouncer is built with a 1500 ms value and the dialog's disposables. Its action
        // sends the room-name command and shows any error text the server returns. A failed rename
        // leaves the typed text in place.
        debouncer = new Debounce<>(1500L,
                disposables,
                new Debounce.OnActionListener<String>() {
                    @Override
                    public void onAction(String item) {
                        CommandOut out = CmdGenerator.setRoomName(item);
                        SocketInstance.getInstance().sendRequest(out,
                                "REQUEST_TAG_GAME",
                                new CmdListener<AbsCmdInBody>() {
                                    @Override
                                    public boolean onCommand(CommandIn in, AbsCmdInBody absCmdInBody,
                                                             CmdInError error) {
                                        if (error != null) {
                                            ToastUtil.show2(error.errStr);
                                        }
                                        return false;
                                    }
                                });
                    }
                });

        binding.edtRoomName.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The name is trimmed first, and names that are blank after trimming are never
                // submitted. For example, "  Wolves  " is submitted as "Wolves", while "   " is
                // dropped.
                String name = s.toString().trim();

                if (StringUtil.isNotEmpty(name)) {
                    debouncer.submit(name);
                }
            }
        });

        binding.switchPublic.setOnCheckedChangeListener(publicSwitchListener);
        binding.switchAutoStand.setOnCheckedChangeListener(autoStandSwitchListener);

        binding.imgEditRoomName.setOnClickListener(clickListener);
        binding.layoutGameModel.setOnClickListener(clickListener);
        binding.gameModelTypeSpec.setOnClickListener(clickListener);

        // A tap on the root, outside the inner widgets, is routed to clickListener, which
        // dismisses the dialog.
        binding.getRoot().setOnClickListener(clickListener);
    }

    /**
     * The listener is detached before the programmatic toggle and reattached after it. Otherwise
     * setChecked would fire autoStandSwitchListener and send another mode command for the
     * rollback.
     */
    private void revertAutoStandSwitch(CompoundButton buttonView) {
        binding.switchAutoStand.setOnCheckedChangeListener(null);
        buttonView.setChecked(!buttonView.isChecked());
        binding.switchAutoStand.setOnCheckedChangeListener(autoStandSwitchListener);
    }

    /**
     * This is the same detach, flip and reattach sequence, so the rollback does not send another
     * private-type command.
     */
    private void revertPublicSwitch(CompoundButton buttonView) {
        binding.switchPublic.setOnCheckedChangeListener(null);
        buttonView.setChecked(!buttonView.isChecked());
        binding.switchPublic.setOnCheckedChangeListener(publicSwitchListener);
    }

    /**
     * The null check covers non-owners, and owners whose roomInfo was null, because the debouncer
     * is only created past the owner check.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        if (debouncer != null) {
            debouncer.flush();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be inflated and set as content before populateViews, because
        // populateViews reads and writes every view through binding.
        binding = inflateBinding(SettingDialogBinding.class);
        setContentView(binding.getRoot());

        populateViews();
    }

    /**
     * One listener serves every clickable view and picks the branch by comparing the clicked
     * view's identity with the bound views.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.imgEditRoomName) {
                binding.edtRoomName.setCursorVisible(true);
                QMUIKeyboardHelper.showKeyboard(binding.edtRoomName,true);
            } else if (v == binding.layoutGameModel) {
                // When roomInfo is missing, mode falls back to 0. The creation screen is opened in
                // Change strategy with that mode, and then this dialog closes.
                int mode = 0;
                if (presenter.roomInfo != null) {
                    mode = presenter.roomInfo.mode;
                }
                GameRoomCreateActivity.Companion.launch(GameRoomStrategy.Change, mode, "", getContext());
                dismiss();
            } else if (v == binding.layoutFansCount) {
                // Clickable only when privateRoom is present. Does nothing when roomInfo is null.
                if (presenter.roomInfo != null) {
                    WebViewLauncher.openFansList(presenter.roomInfo.rid);
                }
            } else if (v == binding.layoutFamilyPrivateRoom) {
                // If the shown family's fid equals the user's own family id, the user's own family
                // page opens. Any other fid opens that family's detail page.
                long fid = UserInfoProvider.getInstance().getFamilyId();
                if (presenter.privateRoom.family_info.fid == fid) {
                    ActivityLaunchUtil.startActivity(getContext(), FamilyMineActivity.class);
                } else {
                    FamilyDetailActivity.launch(getContext(), presenter.privateRoom.family_info.fid);
                }
            } else if (v == binding.layoutPersonalPrivateRoom) {
                UserProfileActivity.startWithRoomFlag(getContext(), presenter.privateRoom.user_info.uid, false);
            } else if (v == binding.getRoot()) {
                dismiss();
            } else if (v == binding.gameModelTypeSpec) {
                WebViewLauncher.openTutorial(TutorialType.ROLE);
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener publicSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
            // The flag sent is the inverse of the switch state. Turning the switch on sends false,
            // and turning it off sends true.
            CommandOut out = CmdGenerator.setPrivateType(UserInfoProvider.getInstance().getUid(), !isChecked);
            SocketInstance.getInstance().sendRequest(out,
                    "REQUEST_TAG_GAME",
                    new CmdListener<AbsCmdInBody>() {
                        @Override
                        public void onDone() {
                            revertPublicSwitch(buttonView);
                            ToastUtil.showById(R.string.network_err);
                        }

                        @Override
                        public boolean onCommand(CommandIn in, AbsCmdInBody absCmdInBody,
                                                 CmdInError error) {
                            if (error != null) {
                                revertPublicSwitch(buttonView);
                                ToastUtil.show2(error.errStr);
                            }
                            return false;
                        }
                    });
        }
    };

    private CompoundButton.OnCheckedChangeListener autoStandSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
            // The mode code is 0 when the switch is checked and 1 when it is unchecked. This
            // matches the mode == 0 test used to set the switch's initial state.
            int code = !isChecked ? 1 : 0;
            CommandOut out = CmdGenerator.setModeOnly(code);
            SocketInstance.getInstance().sendRequest(out,
                    "REQUEST_TAG_GAME",
                    new CmdListener<AbsCmdInBody>() {
                        @Override
                        public void onDone() {
                            revertAutoStandSwitch(buttonView);
                            ToastUtil.showById(R.string.network_err);
                        }

                        @Override
                        public boolean onCommand(CommandIn in, AbsCmdInBody absCmdInBody,
                                                 CmdInError error) {
                            if (error != null) {
                                revertAutoStandSwitch(buttonView);
                                ToastUtil.show2(error.errStr);
                            }
                            return false;
                        }
                    });
        }
    };

    private CompoundButton.OnCheckedChangeListener speakModelSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final CompoundButton switchView, final boolean isChecked) {
            // The observer is registered with the dialog's disposables. The local mic setting is
            // updated only on a successful response.
            BaseAutoObserver<BaseResponse<Void>> observer = new BaseAutoObserver<BaseResponse<Void>>(disposables) {
                @Override
                public void onSuccess(BaseResponse<Void> voidBaseResponse) {
                    if (voidBaseResponse.isSuccessful()) {
                        ToastUtil.showById(isChecked ? R.string.game_setting_mic_switch_open : R.string.game_setting_mic_switch_hide);
                        UserSettingProvider.getInstance().setGameMicSwitch(isChecked);
                    } else { // 后端设置失败
                        binding.switchSpeakModel.setOnCheckedChangeListener(null);
                        switchView.setChecked(!switchView.isChecked());
                        binding.switchSpeakModel.setOnCheckedChangeListener(GameRoomSettingDialog.this.speakModelSwitchListener);
                        ToastUtil.show2(voidBaseResponse.message);
                    }
                }

                @Override
                public void onFailure(NetworkThrowable throwable) {
                    // 网络请求错误or 未成功发出请求
                    binding.switchSpeakModel.setOnCheckedChangeListener(null);
                    switchView.setChecked(!switchView.isChecked());
                    binding.switchSpeakModel.setOnCheckedChangeListener(GameRoomSettingDialog.this.speakModelSwitchListener);
                    ToastUtil.showById(R.string.network_interface_error);
                }
            };
            // The mic choice is sent as switch id 1 with the new checked state.
            ApiHelper.request(WKNetWorkApi.getAccountService().setUserSwitch(1, isChecked), observer);
        }
    };
}
