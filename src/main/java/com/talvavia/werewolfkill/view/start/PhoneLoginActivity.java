/*
 * Phone-number screen that either logs in with an SMS code or binds or changes the current user's
 * phone, depending on the KEY_IS_CHANGE_PHONE extra. Text watchers on the phone and code fields
 * call refreshConfirmState, which enables the confirm button only when both fields pass their
 * length checks. sendCode requests a code, and startCountdown then locks the send button for 60
 * seconds; a link in the voice tips requests the code by voice call instead. submit either binds
 * the phone and closes, or logs in, fetches the profile with the returned token, stores session
 * and settings, then opens the main screen. Buttons are detached while a request runs and
 * reattached when it fails.
 */
package com.talvavia.werewolfkill.view.start;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.talvavia.lib.baseutil.FreeUtil;
import com.talvavia.lib.baseutil.PkgUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.AbsTextWatcher;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.ui.dialog.CommonTipsDialog;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.bean.AuthInfo;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.bean.UserSettingInfo;
import com.talvavia.werewolfkill.bean.config.SendCaptchaRsp;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.launcher.MainLauncher;
import com.talvavia.werewolfkill.common.stat.StatInst;
import com.talvavia.werewolfkill.common.stat.TDInst;
import com.talvavia.werewolfkill.databinding.PhoneLoginActivityBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.SidProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.provider.UserSettingProvider;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.util.PrivacyInfoUtil;
import com.talvavia.werewolfkill.util.deviceid.DeviceIdUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PhoneLoginActivity extends BaseActivity {
    /**
     * Read once from the launch intent. It decides the title, the button text and whether submit
     * binds the phone or logs in.
     */
    private boolean isChangePhone;

    private PhoneLoginActivityBinding binding;

    /**
     * Holds the running countdown so that onDestroy can stop it.
     */
    private Disposable countdownDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        isChangePhone = getIntent().getBooleanExtra(KEY_IS_CHANGE_PHONE, false);
        binding = PhoneLoginActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImageLoadUtils.loadObjectImageWithPlaceholder(R.drawable.img_logo, binding.imgLogo, 0, null);
        UserInfo user = UserInfoProvider.getInstance().getUserInfo();
        if (isChangePhone) {
            // In change-phone mode the title depends on whether the stored user already has a
            // phone. In both modes the confirm button starts dimmed.
            binding.title.setText(StringUtil.isNotEmpty(user.phone) ? R.string.change_phone : R.string.bind_phone);
            binding.tvConfirm.setText(R.string.confirm);
            binding.tvConfirm.setAlpha(0.3f);
        } else {
            binding.title.setText(R.string.login);
            binding.tvConfirm.setText(R.string.login_now);
            binding.tvConfirm.setAlpha(0.3f);
        }
        binding.tvCancel.setOnClickListener(clickListener);
        binding.tvSendCode.setOnClickListener(clickListener);
        // Confirm starts with no listener. refreshConfirmState attaches one once both fields are
        // valid.
        binding.tvConfirm.setOnClickListener(null);

        // setup voice delivery tips
        binding.tvVoiceTips.setVisibility(View.GONE);
        // Builds the text only. The tips stay hidden until a send succeeds with the try-voice flag
        // set.
        setupVoiceTips();

        binding.edtPhone.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                refreshConfirmState();
            }
        });
        binding.edtCode.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                refreshConfirmState();
            }
        });
    }

    /**
     * One listener serves all three buttons. Each button is enabled or disabled by attaching or
     * detaching this listener.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.tvCancel) {
                finish();
            } else if (v == binding.tvSendCode) {
                sendCode();
            } else if (v == binding.tvConfirm) {
                submit();
            }
        }
    };

    /**
     * Counts down on the send button after a code is sent. intervalRange(0, 61, 0, 1000 ms) emits
     * 0 to 60, one value per second starting at once, and map turns these into 60 down to 0, so
     * the label shows try_again with 60, 59, … 1. At 0, sixty seconds in, the colour and label are
     * restored and clickListener is reattached, which ends the lock set by sendCode. Ticks are
     * produced on the computation scheduler but handled on the main thread because they change
     * views.
     */
    private void startCountdown() {
        binding.tvSendCode.setTextColor(ResUtil.getColor(R.color.E2_E9_EB));
        countdownDisposable = Observable.intervalRange(0, 61, 0L, 1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long aLong) throws Exception {
                        return 60 - aLong;
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long integer) throws Exception {
                        if (integer == 0) {
                            binding.tvSendCode.setTextColor(ResUtil.getColor(R.color.E04C3E));
                            binding.tvSendCode.setOnClickListener(clickListener);
                            binding.tvSendCode.setText(R.string.verification_code);
                        } else {
                            binding.tvSendCode.setText(ResUtil.getFormattedString(R.string.try_again, integer));
                        }
                    }
                });
    }

    private static final String KEY_IS_CHANGE_PHONE = "KEY_IS_CHANGE_PHONE";

    /**
     * Checks length only, after trimming: exactly 4 characters. For example " 1234 " passes and
     * "12345" fails; the characters are not checked to be digits.
     */
    private boolean isCodeValid() {
        String code = binding.edtCode.getText().toString().trim();
        if (StringUtil.isNotEmpty(code) && code.length() == 4) {
            return true;
        }
        return false;
    }

    /**
     * The same length-only check, for exactly 11 characters after trimming; a 10-character input
     * fails.
     */
    private boolean isPhoneValid() {
        String phone = binding.edtPhone.getText().toString().trim();
        if (StringUtil.isNotEmpty(phone) && phone.length() == 11) {
            return true;
        }
        return false;
    }

    public static void launch(Context context, boolean isChangePhone) {
        launchWithSource(context, isChangePhone, false);
    }

    public static void launchWithSource(Context context, boolean isChangePhone, boolean fromCocos) {
        // Builds the intent through ActivityLaunchUtil and adds the mode flag and the fromCocos
        // flag as extras.
        Intent intent = ActivityLaunchUtil.createIntent(context, PhoneLoginActivity.class);
        intent.putExtra(KEY_IS_CHANGE_PHONE, isChangePhone);
        intent.putExtra("isFromCocos", fromCocos);
        context.startActivity(intent);
    }

    /**
     * Second step of login: fetches the user's profile with the uid and token returned by
     * phoneLogin. On success it passes both to onLoginSuccess. On failure it shows the message and
     * reattaches confirm so the user can try again.
     */
    private void loginWithToken(String uid, final String token) {

        ApiHelper.request(WKNetWorkApi.getAccountService().getUserInfo(uid, token), new BaseActivityObserver<BaseResponse<UserInfoDTO>>(this) {
            @Override
            public void onSuccess(BaseResponse<UserInfoDTO> baseResponse) {
                onLoginSuccess(baseResponse, token);
            }

            @Override
            public void onFailure(NetworkThrowable e) {
                ToastUtil.show2(e.getMessage());
                e.printStackTrace();
                binding.tvConfirm.setOnClickListener(clickListener);
            }
        });
    }

    private void submit() {
        // Checks the phone first and then the code, showing the matching toast and stopping at the
        // first check that fails.
        if (!isPhoneValid()) {
            ToastUtil.showById(R.string.number_error);
            return;
        }
        if (!isCodeValid()) {
            ToastUtil.showById(R.string.correct_verification_code_tips);
            return;
        }
        // Detaches confirm so repeated taps cannot send a second request while one is running.
        // Each onFailure reattaches it.
        binding.tvConfirm.setOnClickListener(null);
        showLoading2();
        final String phone = binding.edtPhone.getText().toString().trim();
        final String code = binding.edtCode.getText().toString().trim();
        if (isChangePhone) {  //绑定、修改手机号
            // Bind mode: on success the stored user's phone is updated locally, then the screen
            // closes.
            ApiHelper.request(WKNetWorkApi.getAccountService().bindPhone(phone, code), new BaseActivityObserver<BaseResponse<Void>>(this) {
                @Override
                public void onSuccess(BaseResponse<Void> baseResponse) {
                    //bind success
                    UserInfoProvider.getInstance().setPhone(phone);
                    ToastUtil.showById(R.string.bind_success);
                    finish();
                }

                @Override
                public void onFailure(NetworkThrowable e) {
                    super.onFailure(e);
                    binding.tvConfirm.setOnClickListener(clickListener);
                }
            });
        } else {  //登录
            // Login mode: sends the phone, the code and the privacy info from PrivacyInfoUtil,
            // with an empty string as the last argument.
            ApiHelper.request(WKNetWorkApi.getAccountService().phoneLogin(phone, code, PrivacyInfoUtil.getPrivacyInfo(), ""), new BaseActivityObserver<BaseResponse<AuthInfo>>(this) {
                @Override
                public void onSuccess(BaseResponse<AuthInfo> baseResponse) {
                    ToastUtil.showById(R.string.login_success);
                    // The token alone does not finish login; loginWithToken fetches the profile.
                    // The sign-up report for new users fires right after that request is started,
                    // without waiting for it.
                    loginWithToken(String.valueOf(baseResponse.data.uid), baseResponse.data.token);
                    if (baseResponse.data.is_new_user) {
                        // report sign-up event
                        TDInst.onRegister(String.valueOf(baseResponse.data.uid));
                    }
                }

                @Override
                public void onFailure(NetworkThrowable e) {
                    super.onFailure(e);
                    binding.tvConfirm.setOnClickListener(clickListener);
                }
            });
        }
    }

    /**
     * Runs after every edit of either field. It resets the confirm label for the current mode. If
     * both fields are valid it shows confirm at full alpha and attaches the listener; otherwise it
     * dims confirm to 0.3 and detaches it.
     */
    private void refreshConfirmState() {
        binding.tvConfirm.setText(isChangePhone ? R.string.confirm : R.string.login_now);

        if (isPhoneValid() && isCodeValid()) {
            //登录按钮
            binding.tvConfirm.setAlpha(1.0f);
            binding.tvConfirm.setOnClickListener(clickListener);
        } else {
            //是否取消登录按钮
            binding.tvConfirm.setAlpha(0.3f);
            binding.tvConfirm.setOnClickListener(null);
        }

        String phone = binding.edtPhone.getText().toString().trim();
        TextView tvSendCode = binding.tvSendCode;
        // highlight the send button only when it is clickable and the phone number is complete
        tvSendCode.setTextColor(ResUtil.getColor(tvSendCode.hasOnClickListeners() && phone.length() >= 11 ? R.color.E04C3E : R.color.E2_E9_EB));
    }

    /**
     * Checks only the phone, then detaches the send button so a second request cannot start. On
     * success startCountdown keeps the button locked for 60 seconds; on failure it is reattached
     * at once.
     */
    private void sendCode() {
        if (!isPhoneValid()) {
            ToastUtil.showById(R.string.number_error);
            return;
        }
        //对发送验证码按钮做频率限制
        binding.tvSendCode.setOnClickListener(null);
        showLoading2();
        String phone = binding.edtPhone.getText().toString().trim();
        // The false argument asks for an SMS code. The voice link in setupVoiceTips sends the same
        // request with true.
        ApiHelper.request(WKNetWorkApi.getAccountService().sendCaptcha(phone, false), new BaseActivityObserver<BaseResponse<SendCaptchaRsp>>(this) {
            @Override
            public void onSuccess(BaseResponse<SendCaptchaRsp> baseResponse) {
                //显示发送验证码状态
                ToastUtil.showById(R.string.verification_code_has_been_sent);
                startCountdown();

                //show try-voice-tips
                if (baseResponse != null && baseResponse.data != null && baseResponse.data.isTryVoice()) {
                    binding.tvVoiceTips.setVisibility(View.VISIBLE);
                } else {
                    binding.tvVoiceTips.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(NetworkThrowable e) {
                super.onFailure(e);
                binding.tvSendCode.setOnClickListener(clickListener);
            }
        });
    }

    /**
     * Stores the token as the session id and saves the profile before anything reads them, because
     * LogUtil.userInit and TDInst.onLogin take the uid from UserInfoProvider. Settings are
     * requested next, and both success and failure go to goToMain, so a settings error does not
     * block entry. The stats and device-report calls below run without waiting for that request.
     */
    private void onLoginSuccess(BaseResponse<UserInfoDTO> baseResponse, String token) {
        SidProvider.getInstance().setSid(token);
        UserInfoProvider.getInstance().updateUserInfo(baseResponse.data);
        LogUtil.userInit(UserInfoProvider.getInstance().getUid(), DeviceIdUtil.getDeviceId(), PkgUtil.getVersionName(this));

        UserSettingProvider.getInstance().requestSettings(new BaseAutoObserver<BaseResponse<UserSettingInfo>>(disposables) {
            @Override
            public void onSuccess(BaseResponse<UserSettingInfo> baseResponse) {
                UserSettingProvider.getInstance().setSettings(baseResponse.data);
                goToMain();
            }

            @Override
            public void onFailure(NetworkThrowable e) {
                goToMain();
            }
        });

        StatInst.login(baseResponse.data.user_info);

        TDInst.onLogin(UserInfoProvider.getInstance().getUid());

        StartActivity.reportDeviceInfo(this);
    }

    /**
     * Launches the main screen first, then finishes all activities, which closes this screen as
     * well.
     */
    private void goToMain() {
        MainLauncher.launchMain(this);
        ActivityHelper.finishAllActivities();
    }

    // make the voice link span text indicator
    private void setupVoiceTips() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        final String txt = ResUtil.getString(R.string.not_receive_sms_code_tip);
        final String linkTxt = ResUtil.getString(R.string.voice_tips);
        // indexOf returns -1 when the link text is not found in the full tip. In that case the tip
        // is shown as plain text with no spans.
        final int linkStartIndex = txt.indexOf(linkTxt);
        builder.append(txt);
        if (linkStartIndex >= 0) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResUtil.getColor(R.color.common_theme_color));
            builder.setSpan(colorSpan, linkStartIndex, linkStartIndex + linkTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Tapping the link requests a voice code for the current phone field, without the
            // length check that sendCode makes, and shows a one-button dialog on success.
            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    String phone = binding.edtPhone.getText().toString().trim();
                    ApiHelper.request(WKNetWorkApi.getAccountService().sendCaptcha(phone, true), new BaseActivityObserver<BaseResponse<SendCaptchaRsp>>(PhoneLoginActivity.this) {
                        @Override
                        public void onSuccess(BaseResponse<SendCaptchaRsp> baseResponse) {
                            new CommonTipsDialog.Builder()
                                    .setTitle(ResUtil.getString(R.string.voice_tips_dialog_title))
                                    .setMessage(ResUtil.getString(R.string.voice_tips_dialog_message))
                                    .setConfirmText(ResUtil.getString(R.string.i_sure))
                                    .setCancelVisible(false)
                                    .setCentered(true)
                                    .build(PhoneLoginActivity.this)
                                    .show();
                        }

                        @Override
                        public void onFailure(NetworkThrowable e) {
                            super.onFailure(e);
                            ToastUtil.show2(e.getMessage());
                        }
                    });
                }
            };
            builder.setSpan(clickSpan, linkStartIndex, linkStartIndex + linkTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.tvVoiceTips.setText(builder);
        // LinkMovementMethod is what lets the ClickableSpan receive taps. The transparent
        // highlight hides the pressed background on the link.
        binding.tvVoiceTips.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvVoiceTips.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that no later tick writes to the views of a destroyed activity.
        FreeUtil.dispose(countdownDisposable);
    }
}
