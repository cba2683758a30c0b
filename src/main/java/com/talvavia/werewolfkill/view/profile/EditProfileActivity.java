/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday, area, charm
 * threshold and signature. onCreate registers a keyboard layout listener and then fetches the
 * profile; bindUserInfo fills the views and attaches every click and text listener, so no editing
 * action can run before the profile has loaded. Each user change is recorded only in editUserInfo,
 * while the loaded userInfo stays as the baseline. On save, editUserInfo is compared with userInfo
 * and merged into it, and a locally picked avatar is uploaded before the profile update is sent.
 * After a successful save the page shows a toast and finishes.
 */
package com.talvavia.werewolfkill.view.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.AbsTextWatcher;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.ui.dialog.CityPickDialog;
import com.talvavia.ui.dialog.DatePickDialog;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.WKBottomSheetDialog;
import com.talvavia.ui.dialog.listener.OnItemClickListener;
import com.talvavia.ui.dialog.module.SheetItem;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.base.BaseTitleActivity_New;
import com.talvavia.werewolfkill.bean.AreaInfo;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.bean.value_enum.GenderEnum;
import com.talvavia.werewolfkill.bean.value_enum.PropCardEnum;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.launcher.SelectPicLauncher;
import com.talvavia.werewolfkill.common.qiniu.QiNiuUpload;
import com.talvavia.werewolfkill.common.startresult.ActivityResultListener;
import com.talvavia.werewolfkill.databinding.EditProfileActivityBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.StorageUtil;
import com.talvavia.werewolfkill.view.profile.bean.EditUserInfo;
import com.talvavia.werewolfkill.view.profile.bean.WorthType;
import com.talvavia.werewolfkill.widget.KeyboardLayoutListener;
import com.talvavia.werewolfkill.widget.dialog.LoadingDialog;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 编辑个人资料页面
 */
public class EditProfileActivity extends BaseTitleActivity_New<EditProfileActivityBinding> implements View.OnClickListener {

    /**
     * Compared with the error message of a failed save in submitChanges. A matching message gets
     * no toast. It is static, so the string is resolved once when the class loads.
     */
    private static final String ignoredErrorText = ResUtil.getString(R.string.edit_profile_ignored_error);

    /**
     * Kept as a field so that onDestroy removes the same instance that onCreate added to the view
     * tree observer.
     */
    private KeyboardLayoutListener keyboardListener;
    /**
     * Null until loadUserInfo succeeds. submitChanges does nothing while it is null. The onClick
     * branches that read it are reachable only after bindUserInfo has set it, because the
     * listeners are attached there.
     */
    private UserInfo userInfo;
    // 记录用户可能进行修改的资料
    private final EditUserInfo editUserInfo = new EditUserInfo();
    // 选择的生日年月日
    private int birthYear, birthMonth, birthDay;
    /**
     * Created on the first save and reused after that. Its showing state also blocks a second save
     * while one is already running.
     */
    private LoadingDialog loadingDialog2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBinding.ivBg.setImageDrawable(null);
        setTitle(R.string.edit_profile_title);

        // Only onKeyboardShown does anything. When the nickname field has focus, it moves the
        // cursor to the end of the text. For example, "Wolf" gives selection 4 and empty text
        // gives 0.
        keyboardListener = new KeyboardLayoutListener(getWindow().getDecorView()) {
            @Override
            public void onKeyboardShown(boolean isShown) {
                if (contentBinding.nicknameInput.isFocused()) {
                    contentBinding.nicknameInput.setSelection(TextUtils.isEmpty(contentBinding.nicknameInput.getText()) ? 0 : contentBinding.nicknameInput.getText().length());
                }
            }

            @Override
            public void onKeyboardHidden() {

            }

            @Override
            public void onKeyboardHeightChanged(int height) {

            }
        };
        // 当软键盘出现推出时调整layout，查看展示全部View
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Registered after the soft input mode is set. The listener stays attached until
        // onDestroy.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);

        // Runs after the keyboard setup. The views are only filled when the request succeeds.
        loadUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each step is checked for null before the listener registered in onCreate is removed.
        if (getWindow() != null && getWindow().getDecorView() != null &&
                getWindow().getDecorView().getViewTreeObserver() != null) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
    }

    @Override
    public EditProfileActivityBinding createContentBinding(ViewGroup style) {
        return EditProfileActivityBinding.inflate(LayoutInflater.from(this));
    }

    private void loadUserInfo() {
        showLoading2();
        // Requests the personal page for the current uid from UserInfoProvider. Only the success
        // path is handled here, and it passes the user_info part of the response to bindUserInfo.
        ApiHelper.request(WKNetWorkApi.getUserService().getPersonalPageByUid(UserInfoProvider.getInstance().getUid()), new BaseActivityObserver<BaseResponse<UserInfoDTO>>(this) {
            @Override
            public void onSuccess(BaseResponse<UserInfoDTO> response) {
                bindUserInfo(response.data.user_info);
            }
        });
    }

    /**
     * 显示服务端返回的用户信息
     */
    private void bindUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;

        // 顶部头像
        ImageLoadUtils.loadAvatar(userInfo.avatar, contentBinding.avatar);
        contentBinding.layoutAvatar.setOnClickListener(this);

        // 昵称
        contentBinding.nicknameInput.setText(userInfo.nickname);
        // The watchers are attached after setText, so the initial fill does not write into
        // editUserInfo. Only edits made by the user are recorded. The nickname is trimmed, so "
        // Ann " is stored as "Ann".
        contentBinding.nicknameInput.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                editUserInfo.nickname = s.toString().trim();

            }
        });
        // 性别
        GenderEnum genderEnum = GenderEnum.fromCode(userInfo.gender);
        // 如果值不合法，重置0或负数为默认值:男
        genderEnum = genderEnum != null ? genderEnum : GenderEnum.Man;
        // A missing code makes fromCode's result null, which falls back to Man. Any code of zero
        // or below is also shown as Man.
        if (userInfo.gender <= 0) {
            genderEnum = GenderEnum.Man;
        }
        contentBinding.gender.setText(genderEnum.label);
        contentBinding.layoutGender.setOnClickListener(this);
        // 生日
        Calendar calendar = Calendar.getInstance();
        // 移动日历到今天，获取显示的时间
        birthYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so 1 is added to store months as 1 to 12. The date
        // picker therefore opens on today's date, not on the stored birthday.
        birthMonth = calendar.get(Calendar.MONTH) + 1;
        birthDay = calendar.get(Calendar.DAY_OF_MONTH);
        // An empty birthday shows the red dot and the unset text. Otherwise the date is shown with
        // its constellation, the red dot is hidden and the highlight colour is applied.
        if (StringUtil.isEmpty(userInfo.birthday)) {
            contentBinding.birthdayRedDot.setVisibility(View.VISIBLE);
            contentBinding.birthday.setText(R.string.edit_profile_birthday_unset);
        } else {
            contentBinding.birthday.setText(ResUtil.format(R.string.edit_profile_birthday_value, userInfo.birthday, UserProfileActivity.getConstellation(userInfo.birthday)));
            contentBinding.birthday.setTextColor(ResUtil.getColor(R.color.edit_profile_activity_color));
            contentBinding.birthdayRedDot.setVisibility(View.GONE);
        }
        contentBinding.birthdayHelp.setOnClickListener(this);
        contentBinding.layoutBirthday.setOnClickListener(this);
        // 地区
        AreaInfo area = userInfo.area;
        // The stored area is shown only when both province and city are non-empty. Otherwise the
        // unset text is shown.
        if (area != null && StringUtil.isNotEmpty(area.province) && StringUtil.isNotEmpty(area.city)) {
            showArea(area.province, area.city);
        } else {
            contentBinding.area.setText(R.string.edit_profile_birthday_unset);
        }
        contentBinding.layoutArea.setOnClickListener(this);
        // 魅力值
        contentBinding.worthHelp.setOnClickListener(this);
        // The label is derived from the stored social_status value.
        contentBinding.worth.setText(WorthType.labelForCharm(userInfo.social_status));
        contentBinding.layoutWorth.setOnClickListener(this);
        // 签名
        updateSignatureCount(userInfo.signature);
        contentBinding.signatureInput.setText(userInfo.signature);
        // Unlike the nickname, the signature is stored untrimmed. The watcher runs on every text
        // change and refreshes the character counter each time.
        contentBinding.signatureInput.addTextChangedListener(new AbsTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editUserInfo.signature = s.toString();
                updateSignatureCount(editUserInfo.signature);
            }
        });

        // 底部按钮
        contentBinding.saveBtn.setOnClickListener(this);

        // 更新是否应该消耗更新次数<如果有免费修改次数，显示免费修改次数，如果有改名卡，显示改名卡，否则，显示确认修改提示>
        refreshEditHint();
    }

    private void pickAvatar() {
        // Request code 1000 must match the check below, or the result is ignored.
        SelectPicLauncher.launchWithCallback(this, 1000, new ActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
                if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
                    List<Uri> uriList = Matisse.obtainResult(data);
                    final Uri pickedUri = CollectionUtil.getFirst(uriList);
                    // The picked image is copied into a temp file in the cache directory on an io
                    // thread, and the result comes back on the main thread. A non-empty path
                    // becomes editUserInfo.avatar. Because this path does not start with "http",
                    // saveWithAvatarUpload knows it must upload the file first.
                    Observable.just(pickedUri).map(new Function<Uri, String>() {
                        @Override
                        public String apply(@NonNull Uri uri) throws Exception {
                            return StorageUtil.copyUriToTempFile(getContentResolver(), pickedUri, getCacheDir());
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(String s) {
                            if (StringUtil.isNotEmpty(s)) {
                                editUserInfo.avatar = s;
                                ImageLoadUtils.loadAvatar(s, contentBinding.avatar);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed copy only shows its message. The current avatar and the
                            // pending edit are left as they were.
                            ToastUtil.showText(e.getMessage());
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
     * Offers only Man and Woman. The chosen enum's code goes into editUserInfo.gender and its
     * label into the view.
     */
    private void showGenderPicker() {
        WKBottomSheetDialog.Config bsDialogConfig = new WKBottomSheetDialog.Config();
        bsDialogConfig.items = new ArrayList<>();
        bsDialogConfig.items.add(new SheetItem(GenderEnum.Man.label, GenderEnum.Man));
        bsDialogConfig.items.add(new SheetItem(GenderEnum.Woman.label, GenderEnum.Woman));
        bsDialogConfig.listener = new OnItemClickListener() {
            @Override
            public void onItemClick(SheetItem item, int position) {
                GenderEnum genderEnum = (GenderEnum) item.data;
                editUserInfo.gender = genderEnum.code;
                contentBinding.gender.setText(genderEnum.label);
            }
        };
        new WKBottomSheetDialog(this, bsDialogConfig).show();
    }

    /**
     * Offers four thresholds. The chosen charmValue becomes the pending social_status.
     */
    private void showWorthPicker() {
        WKBottomSheetDialog.Config bsDialogConfig = new WKBottomSheetDialog.Config();
        bsDialogConfig.items = new ArrayList<>();
        bsDialogConfig.items.add(new SheetItem(WorthType.NOT_LIMIT.label, WorthType.NOT_LIMIT));
        bsDialogConfig.items.add(new SheetItem(WorthType.CHARM_50.label, WorthType.CHARM_50));
        bsDialogConfig.items.add(new SheetItem(WorthType.CHARM_150.label, WorthType.CHARM_150));
        bsDialogConfig.items.add(new SheetItem(WorthType.CHARM_500.label, WorthType.CHARM_500));
        bsDialogConfig.listener = new OnItemClickListener() {
            @Override
            public void onItemClick(SheetItem item, int position) {
                WorthType worthType = (WorthType) item.data;
                editUserInfo.social_status = worthType.charmValue;
                contentBinding.worth.setText(worthType.label);
            }
        };
        new WKBottomSheetDialog(this, bsDialogConfig).show();
    }


    /**
     * 更新地区显示
     */
    private void showArea(String province, String city) {
        // If both values are empty, nothing changes. If one is empty, or both are equal, only the
        // non-empty one is shown, so ("Beijing", "Beijing") shows "Beijing". Otherwise the pair is
        // formatted together, and the text is given the highlight colour.
        if (StringUtil.isEmpty(province) && StringUtil.isEmpty(city)) {
        } else {
            if (StringUtil.isEmpty(province) || StringUtil.isEmpty(city) || StringUtil.isEqual(province, city)) {
                contentBinding.area.setText(StringUtil.isEmpty(province) ? city : province);
            } else {
                contentBinding.area.setText(ResUtil.format(R.string.edit_profile_birthday_value, province, city));
            }
            contentBinding.area.setTextColor(ResUtil.getColor(R.color.edit_profile_activity_color));
        }
    }

    /**
     * 根据用户仓库中拥有的 免费修改次数，或者 改名卡 数量，提示用户是否应该首先使用对应卡片
     */
    private void refreshEditHint() {
        // Priority is free edits first, then a rename card, then the cost text. For example, a
        // free edit count of 2 shows the free-edits message with 2.
        if (UserInfoProvider.getInstance().getFreeEditCount() > 0) {
            int freeNum = UserInfoProvider.getInstance().getFreeEditCount();
            contentBinding.editHint.setText(ResUtil.format(R.string.edit_profile_free_edits, freeNum));
        } else {
            if (UserInfoProvider.getInstance().hasPropCard(PropCardEnum.RE_NAME)) {
                contentBinding.editHint.setText(R.string.edit_profile_rename_card);
            } else {
                contentBinding.editHint.setText(R.string.edit_profile_rename_cost);
            }
        }
    }

    /**
     * 保存修改，成功后根据免费修改次数或改名卡进行不同提示
     */
    private void submitChanges() {
        if (userInfo != null) {
            // Guards against double taps while a save is in flight.
            if (loadingDialog2 != null && loadingDialog2.isShowing()) {
                return;
            }
            // Nothing is sent when the pending edits do not differ from the loaded profile.
            if (!editUserInfo.isChanged(userInfo)) {
                ToastUtil.show(R.string.edit_profile_nothing_changed);
                return;
            }
            if (loadingDialog2 == null) {
                loadingDialog2 = new LoadingDialog(this, ResUtil.getString(R.string.edit_profile_saving));
            }
            loadingDialog2.show();
            ApiHelper.request(saveWithAvatarUpload(), new BaseActivityObserver<BaseResponse<Void>>(this) {
                @Override
                protected boolean shouldShowToast(NetworkThrowable ex) {
                    // Every error shows a toast except one whose message equals ignoredErrorText.
                    return !StringUtil.isEqual(ex.getMessage(), ignoredErrorText);
                }

                @Override
                public void onSuccess(BaseResponse<Void> response) {
                    // The success message follows the same priority as refreshEditHint: free edit,
                    // then rename card, then coins. The free count is decreased by 1, or 10 coins
                    // are recorded as spent through the provider, before the page closes.
                    UserInfoProvider.getInstance().refresh();
                    if (UserInfoProvider.getInstance().getFreeEditCount() > 0) {
                        ToastUtil.show(R.string.edit_profile_saved_free);
                        // 免费次数减少一次
                        UserInfoProvider.getInstance().decreaseFreeEditCount(1);
                    } else if (UserInfoProvider.getInstance().hasPropCard(PropCardEnum.RE_NAME)) {
                        ToastUtil.show(R.string.edit_profile_saved_card);
                    } else {
                        ToastUtil.show(R.string.edit_profile_saved_coins);
                        UserInfoProvider.getInstance().spendCoins(10L);
                    }
                    finish();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // loadingDialog2 is always non-null here, because it is created before the
                    // request starts. It is dismissed on success and on failure alike.
                    loadingDialog2.dismiss();
                }
            });
        }
    }

    /**
     * 存储修改，首先把头像上传七牛，上传成功后返回头像地址；然后再把其他资料数据和头像地址统一提交服务端
     */
    private Observable<BaseResponse<Void>> saveWithAvatarUpload() {
        // 编辑了头像
        if (StringUtil.isNotEmpty(editUserInfo.avatar) && !editUserInfo.avatar.startsWith("http")) {
            // A non-empty avatar that does not start with "http" is a local file from pickAvatar.
            // The chain fetches an "avatar" upload token, uploads the file, and only then sends
            // the profile update. If any step fails, the update request is never made. An
            // unchanged or remote avatar goes straight to requestUpdateUserInfo.
            return
                    // 上传头像到七牛
                    WKNetWorkApi.getFamilyService().getUploadToken("avatar").flatMap(QiNiuUpload.upload(editUserInfo.avatar))
                            // 头像上传成功后，提交修改信息到服务端
                            .flatMap(new Function<String, ObservableSource<BaseResponse<Void>>>() {
                                @Override
                                public ObservableSource<BaseResponse<Void>> apply(@NonNull String s) throws Exception {
                                    // The uploaded address replaces the local path. If that
                                    // address begins with "http", a later save after a failed
                                    // update skips the upload.
                                    editUserInfo.avatar = s;
                                    return requestUpdateUserInfo();
                                }
                            })
                            // 在后台线程执行网络请求
                            .subscribeOn(Schedulers.io())
                            // 在Android的主线程执行并返回结果，方便手机更新UI
                            .observeOn(AndroidSchedulers.mainThread());
        }
        // 没有编辑头像
        return requestUpdateUserInfo();
    }

    /**
     * mergeUserInfo fills the fields the user did not change from the loaded userInfo. As a
     * result, every field is sent in the single updateAvatar call, whatever the user edited.
     */
    private Observable<BaseResponse<Void>> requestUpdateUserInfo() {
        // 把涉及到的修改信息合并到服务端返回的用户数据上
        EditUserInfo info = editUserInfo.mergeUserInfo(userInfo);
        String avatar = info.avatar;
        String nickname = info.nickname;
        String province = info.area.province;
        String city = info.area.city;
        String signature = info.signature;
        String birthday = info.birthday;
        return WKNetWorkApi.getUserService().updateAvatar(avatar, nickname, province, city,
                signature, info.gender, info.social_status, birthday).subscribeOn(Schedulers.io());
    }

    private void updateSignatureCount(String text) {
        // A null or empty text counts as 0. For example, "hello" shows 5 against the limit of 140.
        int currentLength = StringUtil.isEmpty(text) ? 0 : text.length();
        int maxLength = 140;
        contentBinding.signatureCount.setText(ResUtil.format(R.string.edit_profile_signature_count, currentLength, maxLength));
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the binding's fields. A click on any other view
        // does nothing.
        if (v == contentBinding.layoutGender) {
            showGenderPicker();
        } else if (v == contentBinding.layoutArea) {
            // A confirmed province and city replace the pending area and update the displayed
            // text.
            CityPickDialog cityPickDialog = new CityPickDialog(activity);
            cityPickDialog.setOnConfirmListener(new CityPickDialog.OnConfirmListener() {
                @Override
                public void onConfirm(String provinceName, String cityName) {
                    editUserInfo.area = new AreaInfo(provinceName, cityName);
                    showArea(provinceName, cityName);
                }
            });
            cityPickDialog.show();
        } else if (v == contentBinding.layoutWorth) {
            showWorthPicker();
        } else if (v == contentBinding.worthHelp) {
            // This help dialog and the birthday one below each show a single acknowledge button
            // and no cancel.
            MessageDialog.Config config = new MessageDialog.Config();
            config.title = ResUtil.getString(R.string.edit_profile_worth_title);
            config.message = ResUtil.getString(R.string.edit_profile_worth_content);
            config.confirmText = ResUtil.getString(R.string.dialog_got_it);
            config.showCancel = false;
            new MessageDialog(this, config).show();
        } else if (v == contentBinding.saveBtn) {
            submitChanges();
        } else if (v == contentBinding.layoutAvatar) {
            pickAvatar();
        } else if (v == contentBinding.birthdayHelp) {
            MessageDialog.Config config = new MessageDialog.Config();
            config.title = ResUtil.getString(R.string.edit_profile_birthday_title);
            config.message = ResUtil.getString(R.string.edit_profile_birthday_content);
            config.confirmText = ResUtil.getString(R.string.dialog_got_it);
            config.showCancel = false;
            new MessageDialog(this, config).show();
        } else if (v == contentBinding.layoutBirthday) {
            // Once the server marks the birthday as changed, the picker is not offered and a
            // locked message is shown.
            if (!userInfo.changed_birthday) {
                DatePickDialog datePickDialog = new DatePickDialog(activity, birthYear, birthMonth, birthDay);
                datePickDialog.setDateSelectListener(new DatePickDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(int year, int month, int day) {
                        Calendar calendarSelect = Calendar.getInstance();
                        calendarSelect.set(Calendar.YEAR, year);
                        calendarSelect.set(Calendar.MONTH, month - 1);
                        calendarSelect.set(Calendar.DAY_OF_MONTH, day);
                        // A date later than now is refused. Today passes, because both calendars
                        // carry the current time of day and the selected one was created first.
                        if (calendarSelect.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                            ToastUtil.show(R.string.edit_profile_birthday_future);
                            return;
                        }
                        // 调整显示数据
                        birthYear = year;
                        // The picker supplies months from 1 to 12, which is why month minus 1 is
                        // set on the Calendar above. The remembered values reopen the picker on
                        // this date.
                        birthMonth = month;
                        birthDay = day;
                        // The month and day are padded to two digits, so 2000-3-7 is passed as
                        // 2000, "03", "07". The display then shows the formatted date with its
                        // constellation and hides the red dot.
                        editUserInfo.birthday = ResUtil.format(R.string.edit_profile_birthday_format,
                                year, (month < 10) ? "0" + month : String.valueOf(month), (day < 10) ? "0" + day : String.valueOf(day));
                        contentBinding.birthdayRedDot.setVisibility(View.GONE);
                        contentBinding.birthday.setText(ResUtil.format(R.string.edit_profile_birthday_value,
                                editUserInfo.birthday, UserProfileActivity.getConstellation(editUserInfo.birthday)));
                        contentBinding.birthday.setTextColor(ResUtil.getColor(R.color.edit_profile_activity_color));
                    }
                });
                datePickDialog.show();
            } else {
                ToastUtil.show(R.string.edit_profile_birthday_locked);
            }
        }
    }
}
