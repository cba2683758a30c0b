/*
 * Shows a dialog that either creates a voice room or edits the settings of the current one; a null
 * room-info command selects create mode. In create mode the name, type, cover, background and
 * room-number choices are kept in fields and used together when confirm is tapped. In edit mode,
 * cover, background and password changes are sent to the server at once as socket requests tagged
 * "REQUEST_TAG_VOICE", and the final name and type go to the listener when the dialog is
 * dismissed. A locally picked cover is copied to a temp file on an io thread, then uploaded with a
 * token before a URL is used. Before it appears, the dialog asks the TorviNo view model to quit
 * any other room the user is in.
 */
package com.talvavia.werewolfkill.view.main.leisure.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.AbsTextWatcher;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.WKBottomSheetDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.ui.dialog.listener.OnItemClickListener;
import com.talvavia.ui.dialog.module.SheetItem;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.PrivateRoom;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.launcher.SelectPicLauncher;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.common.qiniu.QiNiuUpload;
import com.talvavia.werewolfkill.common.startresult.ActivityResultListener;
import com.talvavia.werewolfkill.databinding.CreateVoiceRoomDialogBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.provider.UserSettingProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3002_RoomInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4028_SetVoiceRoomPassword;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.util.StorageUtil;
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel;
import com.talvavia.werewolfkill.view.family.detail.FamilyDetailActivity;
import com.talvavia.werewolfkill.view.family.mine.FamilyMineActivity;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomLauncher;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceEnterType;
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceRoomBg;
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceRoomType;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The dialog itself handles its view clicks, the background picker's selection callback and the
 * password switch.
 */
public class CreateVoiceRoomDialog extends BaseAppCompatDialog
        implements View.OnClickListener, SelectRoomBgDialog.OnSelectRoomBgListener, CompoundButton.OnCheckedChangeListener {
    //region 业务变量
    private boolean isCreating;
    /**
     * Passed unchanged to VoiceRoomLauncher when a room is created.
     */
    private String enterSource;
    private String roomName;
    private VoiceRoomType roomType;
    /**
     * Stays 0 in create mode; show() compares it with the TorviNo room id, and the fans-list link
     * uses it.
     */
    private long roomId;
    /**
     * A value of 0 or less means no password; it is only read in onCreate to fill the field and
     * the switch.
     */
    private int password;
    /**
     * Holds either a remote URL or a local temp-file path; createRoom checks for the substring
     * "http" to decide whether an upload is still needed.
     */
    private String coverUrl;
    /**
     * A value of 0 means the default background for the room type; onClick resets it to 0 when the
     * type moves into or out of Marry.
     */
    private int backgroundId;
    /**
     * Used only for the preview image; sending the background uses backgroundId.
     */
    private String backgroundUrl;
    private PrivateRoom privateRoom;
    /**
     * True by default, but the three-argument constructor passes false, so there the type label
     * cannot be tapped.
     */
    private boolean labelClickable = true;

    /**
     * Indexed by roomType.id - 1, so type id 1 shows the first drawable; an id below 1 or above 5
     * would throw ArrayIndexOutOfBoundsException.
     */
    public static final int[] labelImageIds = {
            R.drawable.img_voiceroom_label_friend,
            R.drawable.img_voiceroom_label_party,
            R.drawable.img_voiceroom_label_group,
            R.drawable.img_voiceroom_label_blood,
            R.drawable.img_voiceroom_label_partner,
    };

    /**
     * Items of the custom room-number sheet; refreshRoomNoViews always writes the first entry,
     * 1314, into the number field.
     */
    private static final int[] roomNumbers = {1314, 5200, 9420, 9999, 9999};
    /**
     * True means no custom number is sent; the confirm message shows 100 for random and 200 for
     * custom, and that same value is passed to createRoom.
     */
    private boolean randomRoomNo = true;

    /**
     * Only notified on dismiss, and only in edit mode.
     */
    private VoiceSettingListener settingListener;

    /**
     * Receives the trimmed room name and the type when an edit-mode dialog is dismissed, whether
     * or not either changed.
     */
    public interface VoiceSettingListener {
        void onRoomSettingChanged(String roomName, VoiceRoomType roomType);
    }
    //endregion

    private CreateVoiceRoomDialogBinding binding;

    //region 构造函数，初始化变量
    public CreateVoiceRoomDialog(Context context, VoiceRoomType roomType, String enterSource) {
        // Delegates with labelClickable false, so the room type is fixed for this entry point.
        this(context, roomType, false, enterSource);
    }

    /**
     * Goes through the main constructor with a null room info, which selects create mode, then
     * overrides the type and click flag.
     */
    public CreateVoiceRoomDialog(Context context, VoiceRoomType roomType, boolean labelClickable, String enterSource) {
        this(context, null, null, null, enterSource);
        // The main constructor has already computed backgroundUrl for Friend, so for any type
        // other than Marry the preview keeps that URL.
        this.roomType = roomType;
        this.labelClickable = labelClickable;
        // Types are compared by id; Marry always gets its fixed type background.
        if (VoiceRoomType.Marry.id == roomType.id) {
            // 情侣房固定背景
            this.backgroundUrl = VoiceRoomBg.forRoomType(roomType.id).imageUrl;
        }
    }

    /**
     * A null roomInfo selects create mode; otherwise every editable value is seeded from the
     * room-info command.
     */
    public CreateVoiceRoomDialog(Context context, CMD_3002_RoomInfo roomInfo, PrivateRoom privateRoom,
                                 VoiceSettingListener voiceSettingListener, String enterSource) {
        super(context);
        this.enterSource = enterSource;
        this.isCreating = roomInfo == null;
        if (this.isCreating) {
            this.roomName = "";
            this.roomType = VoiceRoomType.Friend;
            // The user's avatar is the default cover; when it contains "http", createRoom sends it
            // without uploading.
            this.coverUrl = UserInfoProvider.getInstance().getUserInfo().avatar;
        } else {
            this.roomId = roomInfo.rid;
            this.roomName = roomInfo.name;
            this.password = roomInfo.password;
            // fromId maps the numeric room_type to the enum, so labelImageIds and the Marry checks
            // work on the same id.
            this.roomType = VoiceRoomType.fromId(roomInfo.room_type);
            this.coverUrl = roomInfo.cover;
            this.backgroundId = roomInfo.background_id;
        }
        // In create mode backgroundId is still 0 here, so the type default is used; for example,
        // background_id 7 in edit mode loads getRoomBg(7).store_image instead.
        this.backgroundUrl = backgroundId > 0 ?
                ConfigProvider.getInstance().getRoomBg(backgroundId).store_image : VoiceRoomBg.forRoomType(roomType.id).imageUrl;
        // privateRoom may be null, and onCreate then skips the private-room panel.
        this.privateRoom = privateRoom;
        this.settingListener = voiceSettingListener;
    }

    /**
     * Dims the window behind the dialog to half strength.
     */
    @Override
    protected float getDimAmount() {
        return 0.5f;
    }
    //endregion

    //region onCreate , show
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the view binding; every other method reads views through this field, so none of
        // them may run before onCreate.
        binding = inflateBinding(CreateVoiceRoomDialogBinding.class);
        setContentView(binding.getRoot());
        // 1 点击父布局关闭
        binding.getRoot().setOnClickListener(this);
        // 2 监听房间信息的变化
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Create mode reports nothing here, because a created room is opened through
                // VoiceRoomLauncher instead.
                if (settingListener != null && !isCreating) {
                    settingListener.onRoomSettingChanged(roomName, roomType);
                }
            }
        });
        // 3 调整不同状态下UI
        if (isCreating) {
            // Starts on the general tab; tapping either title calls switchTab, and these click
            // listeners are registered only while creating.
            switchTab(0);
            binding.tvTitle.setText(R.string.label_create_voice_room);
            binding.tvTitle.setOnClickListener(this);
            binding.layoutPrivateRoomTitle.setVisibility(View.VISIBLE);
            binding.layoutPrivateRoomTitle.setOnClickListener(this);
        } else {
            binding.tvTitle.setText(R.string.voiveroomr_setting_tittle);
        }
        // 4 房间相关信息
        if (privateRoom != null) {
            binding.followCount.setText(ResUtil.getFormattedString(R.string.dialog_followcount_fans,
                    privateRoom.room_info.follower_num));
            binding.layoutPrivateRoom.setVisibility(View.VISIBLE);
            binding.layoutPrivateRoom.setOnClickListener(this);
            if (privateRoom.family_info != null) {
                binding.privateRoomTitle.setText(R.string.private_room_title_family);
                binding.privateFamilyAvatar.setFamilyInfo(privateRoom.family_info.icon,
                        privateRoom.family_info.current_accessory, privateRoom.family_info.level);
                binding.privateFamilyName.setText(privateRoom.family_info.name);
                binding.layoutFamilyPrivateRoom.setVisibility(View.VISIBLE);
                binding.layoutFamilyPrivateRoom.setOnClickListener(this);
            } else if (privateRoom.user_info != null) {
                binding.privateRoomTitle.setText(R.string.private_room_title_personal);
                binding.privateUserAvatar.setAvatar(privateRoom.user_info.avatar, privateRoom.user_info.current_avatar);
                binding.privateUserCharm.setCharm(privateRoom.user_info.charm);
                binding.privateUserNoble.setNobleLevel(privateRoom.user_info.noble_level);
                binding.privateUserName.setText(privateRoom.user_info.nickname);
                binding.privateUserName.setNobleLevel(privateRoom.user_info.noble_level);
                binding.layoutPersonalPrivateRoom.setVisibility(View.VISIBLE);
                binding.layoutPersonalPrivateRoom.setOnClickListener(this);
            }
        }
        // 5 房间名称
        binding.layoutCreateGeneralRoom.roomName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            String name = binding.layoutCreateGeneralRoom.roomName.getText().toString();
                            binding.layoutCreateGeneralRoom.roomName.setSelection(name.length());
                        }
                    });
                }
            }
        });
        // The text is set before the watcher is added, so this initial fill does not run through
        // it; setSelection needs roomName to be non-null.
        binding.layoutCreateGeneralRoom.roomName.setText(roomName);
        binding.layoutCreateGeneralRoom.roomName.setSelection(roomName.length());
        binding.layoutCreateGeneralRoom.roomName.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Trimmed, so a name of only spaces becomes empty and confirm rejects it.
                roomName = s.toString().trim();
            }
        });
        // 6 密码
        if (isCreating) {
            binding.layoutCreateGeneralRoom.layoutPassword.setVisibility(View.GONE);
        } else {
            if (ConfigProvider.getInstance().getValue().extra.leisure_password) {
                binding.layoutCreateGeneralRoom.layoutPassword.setVisibility(View.VISIBLE);
            } else {
                binding.layoutCreateGeneralRoom.layoutPassword.setVisibility(View.GONE);
            }
        }
        // For example, password 0 leaves the field empty and the switch off, and 4321 fills the
        // field and checks the switch.
        binding.layoutCreateGeneralRoom.roomPassword.setText(password > 0 ? String.valueOf(password) : "");
        binding.layoutCreateGeneralRoom.passwordSwitch.setChecked(password > 0);
        // The switch is checked before this listener is attached, so the initial state does not
        // send a password command.
        binding.layoutCreateGeneralRoom.passwordSwitch.setOnCheckedChangeListener(this);
        // 7 房间类型
        binding.layoutCreateGeneralRoom.labelImg.setImageResource(labelImageIds[roomType.id - 1]);
        // Without this listener the type row ignores taps, and the type can't be changed.
        if (labelClickable) {
            binding.layoutCreateGeneralRoom.layoutLabel.setOnClickListener(this);
        }
        // 8 房间号
        refreshRoomNoViews();

        // Both mode buttons only flip randomRoomNo and redraw; the number row opens the number
        // sheet.
        binding.layoutCreateGeneralRoom.randomRoomNo.setOnClickListener(this);
        binding.layoutCreateGeneralRoom.selfDefineRoomNo.setOnClickListener(this);
        binding.layoutCreateGeneralRoom.layoutRoomNo.setOnClickListener(this);
        // 9 封面背景
        ImageLoadUtils.loadRoundedImage(coverUrl, binding.layoutCreateGeneralRoom.coverImg, DimenUtil.dp2px(2.0f));
        // Tapping the cover starts the image picker.
        binding.layoutCreateGeneralRoom.layoutCover.setOnClickListener(this);

        // Loads the background preview with the same 2dp corner radius as the cover.
        ImageLoadUtils.loadRoundedImage(backgroundUrl, binding.layoutCreateGeneralRoom.backgroundImg, DimenUtil.dp2px(2.0f));
        binding.layoutCreateGeneralRoom.layoutRoomBg.setOnClickListener(this);
        // 10 其他
        binding.tvConfirm.setOnClickListener(this);
        // Confirm is only needed while creating; edit-mode changes are sent as they are made.
        binding.tvConfirm.setVisibility(isCreating ? View.VISIBLE : View.GONE);
        // Underlines the rule link, which opens the app docs in onClick.
        binding.tvRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvRule.setOnClickListener(this);
    }

    @Override
    public void show() {
        // A room id of 0 means the user is in no TorviNo room; for example, with rid 0, or rid
        // equal to this room's id, the dialog shows at once.
        if (TorviNoRoomViewModel.Companion.getInstance().getRid() > 0 && TorviNoRoomViewModel.Companion.getInstance().getRid() != roomId) {

            // Otherwise it first asks the view model to quit that room and shows the dialog from
            // its callback.
            TorviNoRoomViewModel.Companion.getInstance().quitRoom(false, this::showDialog);

        } else {
            super.show();
        }
    }

    /**
     * Returns Unit so the method reference fits the Kotlin callback; it calls super.show()
     * directly, so the room check in show() is not repeated.
     */
    private Unit showDialog() {
        super.show();
        return null;
    }
    //endregion

    //region 创建房间
    private void createRoom(int roomNo) {
        // A custom number is sent only for a Marry room in custom mode; for example, custom mode
        // with "5200" in the field gives 5200, and random mode keeps 0.
        int roomNumber = 0;
        if (roomType == VoiceRoomType.Marry) {
            if (!randomRoomNo) {
                // The field holds only values written from roomNumbers or the number sheet, so it
                // parses as an integer.
                roomNumber = Integer.parseInt(binding.layoutCreateGeneralRoom.roomNo.getText().toString());
            }
        }
        // A remote cover is passed straight through; a local path is uploaded first, and the
        // returned URL is passed instead.
        if (StringUtil.containsStr(coverUrl, "http")) {
            // 封面是远程图片
            VoiceRoomLauncher.createRoomAndEnterSimple(getContext(), roomName, roomType, coverUrl, backgroundId,
                    roomNumber, roomNo, VoiceEnterType.GET_HOT, enterSource);
            // Dismisses right after launching, so in create mode the dismiss listener reports
            // nothing.
            dismiss();
        } else {
            // 封面是本地图片
            final int finalRoomNumber = roomNumber;
            // Fetches an upload token of type "voice", then uploads the file with it; on failure
            // the dialog stays open and shows the error.
            ApiHelper.request(WKNetWorkApi.getFamilyService().getUploadToken("voice")
                    .flatMap(QiNiuUpload.uploadWithToken(coverUrl)), new BaseAutoObserver<String>(new DisposableBundle()) {
                @Override
                public void onSuccess(String url) {
                    VoiceRoomLauncher.createRoomAndEnterSimple(getContext(), roomName, roomType, url, backgroundId,
                            finalRoomNumber, roomNo, VoiceEnterType.GET_HOT, enterSource);
                    CreateVoiceRoomDialog.this.dismiss();
                }

                @Override
                public void onFailure(NetworkThrowable throwable) {
                    ToastUtil.show2(throwable.getMessage());
                }
            });
        }
    }
    //endregion

    //region 更换封面
    private void pickCoverImage() {
        // Assumes the latest activity is a FragmentActivity; any other type would throw
        // ClassCastException here.
        FragmentActivity activity = (FragmentActivity) (ActivityHelper.getLatestActivity());
        // Request code 1000 is checked again in the callback, so results for other requests are
        // ignored.
        SelectPicLauncher.launchWithCallback(activity, 1000,
                new ActivityResultListener() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
                        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
                            // 获取选择的图片Uri
                            List<Uri> uris = Matisse.obtainResult(data);
                            // Only the first picked image is used.
                            final Uri uri = CollectionUtil.getFirst(uris);
                            // The loading view is hidden by setCoverImage or by an error path.
                            binding.loadingView.show();
                            // The copy runs on an io thread because it reads and writes files; the
                            // result comes back on the main thread to update views.
                            Observable.just(uri)
                                    .map(new Function<Uri, String>() {
                                        @Override
                                        public String apply(@NonNull Uri uri) throws Exception {
                                            // Uri转String Path
                                            return StorageUtil.copyUriToTempFile(activity.getContentResolver(),
                                                    uri, activity.getCacheDir());
                                        }
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<String>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                        }

                                        @Override
                                        public void onNext(String s) {
                                            // An empty path is ignored.
                                            if (StringUtil.isNotEmpty(s)) {
                                                // While creating, the local path is only previewed
                                                // and uploaded on confirm; in edit mode it is
                                                // uploaded and sent to the room now.
                                                if (isCreating) {
                                                    // 仅设置封面
                                                    setCoverImage(s);
                                                } else {
                                                    // 立即上传
                                                    uploadCover(s);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            ToastUtil.show2(e.getMessage());
                                            binding.loadingView.hide();
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Stores only the id and preview; backgroundUrl is not updated here.
     */
    private void applyRoomBg(AppConfig.RoomBgBean roomBgBean) {
        backgroundId = roomBgBean.getId();
        ImageLoadUtils.loadRoundedImage(roomBgBean.store_image, binding.layoutCreateGeneralRoom.backgroundImg,
                DimenUtil.dp2px(2.0f));
    }

    /**
     * Takes either a local temp path in create mode or an uploaded URL in edit mode, stores it as
     * coverUrl and hides the loading view.
     */
    private void setCoverImage(String remoteUrl) {
        this.coverUrl = remoteUrl;
        ImageLoadUtils.loadRoundedImage(remoteUrl, binding.layoutCreateGeneralRoom.coverImg, DimenUtil.dp2px(2.0f));
        binding.loadingView.hide();
    }

    /**
     * Uploads the file with a "voice" token, then sends the URL through command 4029; the preview
     * changes only after the socket replies without error.
     */
    private void uploadCover(String localPath) {
        ApiHelper.request(WKNetWorkApi.getFamilyService().getUploadToken("voice")
                .flatMap(QiNiuUpload.uploadWithToken(localPath)), new BaseAutoObserver<String>(new DisposableBundle()) {
            @Override
            public void onSuccess(String url) {
                CommandOut out = CmdGenerator.sendCover4029(url);
                SocketInstance.getInstance().sendRequest(out, "REQUEST_TAG_VOICE", new CmdListener<AbsCmdInBody>() {

                    @Override
                    public boolean onCommand(CommandIn command, AbsCmdInBody responseBody, CmdInError error) {
                        if (error == null) {
                            setCoverImage(url);
                        } else {
                            // A socket error keeps the old cover and hides the loading view.
                            ToastUtil.show2(error.errStr);
                            binding.loadingView.hide();
                        }
                        return true;
                    }
                });
            }

            @Override
            public void onFailure(NetworkThrowable throwable) {
                ToastUtil.show2(throwable.getMessage());
                binding.loadingView.hide();
            }
        });
    }
    //endregion

    //region 刷新房间号布局
    private void refreshRoomNoViews() {
        // The number-type row shows only for a Marry room being created, and the number row only
        // when custom mode is also selected.
        binding.layoutCreateGeneralRoom.layoutRoomNoType.setVisibility(
                isCreating && roomType == VoiceRoomType.Marry ? View.VISIBLE : View.GONE);
        binding.layoutCreateGeneralRoom.layoutRoomNo.setVisibility(
                isCreating && !randomRoomNo && roomType == VoiceRoomType.Marry ? View.VISIBLE : View.GONE);
        // Resets the field to 1314 on every refresh, so changing mode or type discards a number
        // picked from the sheet.
        binding.layoutCreateGeneralRoom.roomNo.setText(String.valueOf(roomNumbers[0]));
        binding.layoutCreateGeneralRoom.randomRoomNo.setSelected(randomRoomNo);
        // The two mode buttons swap the same pair of colors, so the selected one always has the
        // other color from the unselected one.
        binding.layoutCreateGeneralRoom.randomRoomNo
                .setTextColor(ResUtil.getColorById(randomRoomNo ? R.color.color_ffef4779 : R.color.color_ff349bff));
        binding.layoutCreateGeneralRoom.selfDefineRoomNo.setSelected(!randomRoomNo);
        binding.layoutCreateGeneralRoom.selfDefineRoomNo
                .setTextColor(ResUtil.getColorById(randomRoomNo ? R.color.color_ff349bff : R.color.color_ffef4779));
    }
    //endregion

    //region Tab切换
    public void switchTab(int index) {
        // Index 0 is the general-room form and 1 the private-room panel; any other index hides
        // both.
        View[] containers = new View[]{
                binding.layoutCreateGeneralRoom.getRoot(),
                binding.layoutCreatePrivateRoom.getRoot(),
        };
        for (int i = 0; i < containers.length; ++i) {
            containers[i].setVisibility(index == i ? View.VISIBLE : View.GONE);
        }
        // 顶部标题
        TextView[] titles = new TextView[]{
                binding.tvTitle,
                binding.tvPrivateRoomTitle,
        };
        for (int i = 0; i < titles.length; ++i) {
            // The selected title is bold and the other is normal weight.
            titles[i].setTypeface(null, index == i ? Typeface.BOLD : Typeface.NORMAL);
            titles[i].setTextColor(ResUtil.getColorById(index == i ? R.color.color_ffef4779 : R.color.color_ffb743fa));
        }
        // onClick reads this text back to tell which tab confirm belongs to.
        binding.tvConfirm.setText(index == 0 ? R.string.create : R.string.privateroom_applay_tittle);
    }
    //endregion

    //region 选择背景回调
    @Override
    public void onRoomBgSelected(final AppConfig.RoomBgBean roomBgBean) {
        // While creating, the background is only stored; in edit mode it is applied only after the
        // server accepts the new id.
        if (isCreating) {
            applyRoomBg(roomBgBean);
        } else {
            binding.loadingView.show();
            CommandOut out = CmdGenerator.sendBackgroundId(roomBgBean.getId());
            SocketInstance.getInstance().sendRequest(out, "REQUEST_TAG_VOICE", new CmdListener<AbsCmdInBody>() {

                @Override
                public boolean onCommand(CommandIn command, AbsCmdInBody responseBody, CmdInError error) {
                    binding.loadingView.hide();
                    if (error == null) {
                        applyRoomBg(roomBgBean);
                    } else {
                        ToastUtil.show2(error.errStr);
                    }
                    return true;
                }
            });
        }
    }
    //endregion

    //region  2 密码开启
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking asks the server to cancel the password, and checking asks for one; the
        // reply's password is written into the engine's first room info and shown in the field.
        CommandOut out = CmdGenerator.sendCancel4028(!isChecked);
        SocketInstance.getInstance().sendRequest(out, "REQUEST_TAG_VOICE", new CmdListener<CMD_4028_SetVoiceRoomPassword>() {

            @Override
            public boolean onCommand(CommandIn command, CMD_4028_SetVoiceRoomPassword responseBody, CmdInError error) {
                if (error == null) {
                    VoiceRoomEngine.instance().roomInfo.getFirst().password = responseBody.password;
                    // A reply password of 0 or less clears the field.
                    if (responseBody.password > 0) {
                        binding.layoutCreateGeneralRoom.roomPassword.setText(String.valueOf(responseBody.password));
                    } else {
                        binding.layoutCreateGeneralRoom.roomPassword.setText("");
                    }
                } else {
                    ToastUtil.show2(error.errStr);
                }
                return true;
            }
        });
    }
    //endregion

    //region 3 点击事件
    @Override
    public void onClick(View v) {
        // Views are matched by identity; a view not listed here does nothing.
        if (v == binding.getRoot()) {
            dismiss();
        } else if (v == binding.tvConfirm) {
            // A confirm label equal to the private-room text means tab 1 is showing, which opens
            // the private-room web page instead of creating.
            if (ResUtil.getString(R.string.privateroom_applay_tittle).equals(binding.tvConfirm.getText().toString())) {
                WebViewLauncher.openPrivateRoom();
            } else {
                // Creation stops with a toast when the trimmed name is empty.
                if (StringUtil.isEmpty(roomName)) {
                    ToastUtil.showById(R.string.error_room_name_empty);
                    return;
                }
                // Other types are created at once with 0; Marry first asks for confirmation.
                if (roomType != VoiceRoomType.Marry) {
                    createRoom(0);
                } else {
                    String title = ResUtil.getString(R.string.m_voice_create_room_dialog_title);
                    // The message shows either the random label or the typed number, plus 100 for
                    // random or 200 for custom.
                    String msg = ResUtil.getFormattedString(R.string.m_voice_create_room_dialog_message,
                            (randomRoomNo ? ResUtil.getString(R.string.m_voice_random_room_no) : binding.layoutCreateGeneralRoom.roomNo.getText().toString()),
                            (randomRoomNo ? 100 : 200));
                    MessageDialog.Config config = new MessageDialog.Config();
                    config.title = title;
                    config.message = msg;
                    config.cancelText = ResUtil.getString(R.string.VoiceRoom_QuietPass_Cancel);
                    config.confirmText = ResUtil.getString(R.string.confirm);
                    config.confirmColor = 0xFF56B837;
                    config.dimAmount = 0.85f;
                    config.confirmListener = new OnConfirmListener() {

                        @Override
                        public void onConfirm() {
                            createRoom(randomRoomNo ? 100 : 200);
                        }
                    };
                    new MessageDialog(getContext(), config).show();
                }
            }
        } else if (v == binding.tvRule) {
            WebViewLauncher.openAppDocs();
        } else if (v == binding.layoutCreateGeneralRoom.layoutLabel) {
            WKBottomSheetDialog.Config config = new WKBottomSheetDialog.Config();
            config.dimAmount = 0.85f;
            config.items = new ArrayList<>();
            // TorviNo is listed only when shouldSkipGuide returns true; every other type is always
            // listed.
            for (VoiceRoomType type : VoiceRoomType.values()) {
                // TorviNo is listed only when shouldSkipGuide returns true.
                if (UserSettingProvider.getInstance().shouldSkipGuide() || type != VoiceRoomType.TorviNo) {
                    config.items.add(new SheetItem(type.label, type.id));
                }
            }
            config.listener = new OnItemClickListener() {

                @Override
                public void onItemClick(SheetItem item, int position) {
                    // The sheet item carries the type id as an Integer.
                    VoiceRoomType newRoomType = VoiceRoomType.fromId((Integer) item.data);
                    // In edit mode, changing from Marry or to Marry is refused with a toast and
                    // nothing changes; picking the current type again passes through.
                    if (roomType != newRoomType) {
                        if (!isCreating && roomType == VoiceRoomType.Marry) {
                            ToastUtil.showById(R.string.m_voice_marry_room_create_constraint);
                            return;
                        } else if (!isCreating && newRoomType == VoiceRoomType.Marry) {
                            ToastUtil.showById(R.string.m_voice_marry_room_create_time_constraint);
                            return;
                        }
                    }
                    // Moving into or out of Marry resets backgroundId to 0 so the new type's
                    // default applies; entering Marry also forces random mode, and a switch
                    // between two other types keeps the background.
                    if (roomType == VoiceRoomType.Marry) {
                        if (newRoomType != VoiceRoomType.Marry) {
                            backgroundId = 0;
                        }
                    } else if (newRoomType == VoiceRoomType.Marry) {
                        backgroundId = 0;
                        randomRoomNo = true;
                    }
                    roomType = newRoomType;
                    binding.layoutCreateGeneralRoom.labelImg.setImageResource(labelImageIds[roomType.id - 1]);
                    refreshRoomNoViews();
                    // The preview is redrawn only while creating; in edit mode the type change is
                    // reported on dismiss.
                    if (isCreating) {
                        backgroundUrl = VoiceRoomBg.forRoomType(roomType.id).imageUrl;
                        ImageLoadUtils.loadRoundedImage(backgroundUrl, binding.layoutCreateGeneralRoom.backgroundImg,
                                DimenUtil.dp2px(2.0f));
                    }
                }
            };
            new WKBottomSheetDialog(v.getContext(), config).show();
        } else if (v == binding.layoutCreateGeneralRoom.layoutCover) {
            pickCoverImage();
        } else if (v == binding.layoutCreateGeneralRoom.layoutRoomBg) {
            // Opens the picker on the current type and background; its choice comes back through
            // onRoomBgSelected.
            SelectRoomBgDialog dialog = new SelectRoomBgDialog(v.getContext(), roomType, backgroundId);
            dialog.setOnSelectListener(this);
            dialog.show();
        } else if (v == binding.layoutCreateGeneralRoom.randomRoomNo) {
            randomRoomNo = true;
            refreshRoomNoViews();
        } else if (v == binding.layoutCreateGeneralRoom.selfDefineRoomNo) {
            randomRoomNo = false;
            refreshRoomNoViews();
        } else if (v == binding.layoutCreateGeneralRoom.layoutRoomNo) {
            WKBottomSheetDialog.Config config = new WKBottomSheetDialog.Config();
            config.items = new ArrayList<>();
            // Each sheet item carries the number both as its text and as its data.
            for (int roomNumber : roomNumbers) {
                config.items.add(new SheetItem(String.valueOf(roomNumber), roomNumber));
            }
            config.dimAmount = 0.85f;
            config.listener = new OnItemClickListener() {

                @Override
                public void onItemClick(SheetItem item, int position) {
                    // Only the text is updated; createRoom parses the field when confirm is
                    // tapped.
                    binding.layoutCreateGeneralRoom.roomNo.setText(item.text);
                }
            };
            new WKBottomSheetDialog(getContext(), config).show();
        } else if (v == binding.layoutPrivateRoom) {
            // Uses roomId, which is 0 while creating.
            WebViewLauncher.openFansList(roomId);
        } else if (v == binding.layoutFamilyPrivateRoom) {
            // Opens the user's own family page when the family id matches theirs, otherwise that
            // family's detail page.
            if (privateRoom.family_info.fid == UserInfoProvider.getInstance().getFamilyId()) {
                ActivityLaunchUtil.startActivity(getContext(), FamilyMineActivity.class);
            } else {
                FamilyDetailActivity.launch(getContext(), privateRoom.family_info.fid);
            }
        } else if (v == binding.layoutPersonalPrivateRoom) {
            // Opens the owner's profile; the false flag is passed as is to startWithRoomFlag.
            UserProfileActivity.startWithRoomFlag(getContext(), privateRoom.user_info.uid, false);
        } else if (v == binding.tvTitle) {
            // Tapping the title returns to the general tab.
            switchTab(0);
        } else if (v == binding.layoutPrivateRoomTitle) {
            switchTab(1);
        }
    }
    //endregion

}
