/*
 * Collects an avatar, a family name and a city, then creates a family on the server. The avatar
 * path arrives through setAvatar. The city comes from a CityPickDialog or from the default set in
 * onCreate, and the name from the edit field. submit checks all three, uploads the avatar with a
 * freshly requested token, and passes the upload result, city code and name to createFamily. On
 * success the new fid is written into the stored user info and passed to the OnCreateListener.
 */
package com.talvavia.werewolfkill.view.family.recommend.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.AbsTextWatcher;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.ui.dialog.CityPickDialog;
import com.talvavia.ui.dialog.module.CityData;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.qiniu.QiNiuUpload;
import com.talvavia.werewolfkill.databinding.CreateFamilyDialogBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.view.family.recommend.FamilyRecommendActivity;
import com.talvavia.werewolfkill.view.family.recommend.bean.CreateFamilyBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class CreateFamilyDialog extends BaseAppCompatDialog {

    /**
     * Typed as FamilyRecommendActivity rather than a plain Context because a tap on the avatar
     * calls its pickImage.
     */
    private FamilyRecommendActivity activity;
    private CreateFamilyDialogBinding binding;

    /**
     * Local path of the chosen avatar; it stays null until setAvatar runs, and submit stops with a
     * toast while it is empty.
     */
    private String avatarPath;
    /**
     * City code sent to createFamily; it is preset in onCreate and replaced each time the city
     * picker confirms.
     */
    private String cityCode;

    private OnCreateListener createListener;

    public CreateFamilyDialog(@NonNull FamilyRecommendActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * One listener serves four views: the root dismisses, the avatar asks the activity to pick an
     * image, the city row opens a picker, and the create button runs submit.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.getRoot()) {
                dismiss();
            } else if (v == binding.imgAvatar) {
                activity.pickImage();
            } else if (v == binding.layoutCityInput) {
                CityPickDialog dialog = new CityPickDialog(activity);
                dialog.setOnConfirmListener(new CityPickDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String provinceName, String cityCode) {
                        // Qualified with CreateFamilyDialog.this because the callback parameter of
                        // the same name shadows the field.
                        CreateFamilyDialog.this.cityCode = cityCode;
                        binding.tvCity.setText(ResUtil.getFormattedString(R.string.examine_format, provinceName, cityCode));
                    }
                });
                dialog.show();
            } else if (v == binding.imgCreateFamily) {
                submit();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CreateFamilyDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // The hint is visible only while the name field is empty.
        binding.edtName.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (StringUtil.isEmpty(s)) {
                    binding.tvHint.setVisibility(View.VISIBLE);
                } else {
                    binding.tvHint.setVisibility(View.GONE);
                }
            }
        });

        binding.getRoot().setOnClickListener(clickListener);
        binding.imgAvatar.setOnClickListener(clickListener);
        binding.layoutCityInput.setOnClickListener(clickListener);
        binding.imgCreateFamily.setOnClickListener(clickListener);

        // set default data
        String[] cityCodes = CityData.cities[2];
        // The third provinces entry and the first of its cities are preselected, so cityCode and
        // the city text are set before the picker is ever opened.
        cityCode = cityCodes[0];
        binding.tvCity.setText(ResUtil.getFormattedString(R.string.examine_format, CityData.provinces[2], cityCodes[0]));
    }

    public void submit() {
        if (StringUtil.isEmpty(avatarPath)) {
            ToastUtil.showById(R.string.create_family_no_avatar);
            return;
        }
        // The name is trimmed before all checks, so "  ab  " counts as two characters and passes,
        // while an eight-character name such as "abcdefgh" fails the 2 to 7 limit.
        String name = binding.edtName.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            ToastUtil.showById(R.string.create_family_no_name);
            return;
        }
        if (name.length() < 2 || name.length() > 7) {
            ToastUtil.showById(R.string.create_family_name_limit);
            return;
        }
        // This checks the shown city text, not cityCode.
        if (StringUtil.isEmpty(binding.tvCity.getText())) {
            ToastUtil.showById(R.string.family_city_error);
            return;
        }

        // Chain order: request an upload token, upload the avatar with it, then feed the String
        // emitted by the upload into createFamily as its first argument. The whole chain
        // subscribes on the io scheduler and delivers results on the main thread, where the
        // callbacks touch the views.
        Observable<BaseResponse<CreateFamilyBean>> observable = WKNetWorkApi.getFamilyService().getUploadToken("family")
                .flatMap(QiNiuUpload.uploadWithToken(avatarPath))
                .flatMap(new Function<String, ObservableSource<BaseResponse<CreateFamilyBean>>>() {
                    @Override
                    public ObservableSource<BaseResponse<CreateFamilyBean>> apply(@NonNull String s) throws Exception {
                        return WKNetWorkApi.getFamilyService().createFamily(s, cityCode, name).subscribeOn(Schedulers.io());
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        binding.loadingView.showLoading();
        ApiHelper.request(observable, new BaseAutoObserver<BaseResponse<CreateFamilyBean>>(disposables) {

            @Override
            public void onSuccess(BaseResponse<CreateFamilyBean> response) {
                ToastUtil.show2(response.message);

                dismiss();
                // save fid
                UserInfoProvider.getInstance().refreshUserInfo();
                // Writes the returned fid, cast to int, into the cached user's family_info and
                // saves it, right after refreshUserInfo is called.
                UserInfoProvider.getInstance().getValue().family_info.fid = (int) response.data.fid;
                UserInfoProvider.getInstance().save();

                if (createListener != null) {
                    createListener.onCreated(response.data.fid);
                }
                binding.loadingView.hideLoading();

                // Calls spendCoins with 60 only after creation has succeeded.
                UserInfoProvider.getInstance().spendCoins(60L);
            }

            @Override
            public void onFailure(NetworkThrowable e) {
                binding.loadingView.hideLoading();
                ToastUtil.show2(e.getMessage());
            }
        });
    }


    /**
     * Stores the path that submit requires and shows the image in the avatar view; binding must
     * already exist, so call this after onCreate.
     */
    public void setAvatar(String path) {
        avatarPath = path;
        ImageLoadUtils.loadImageDefault(path, binding.imgAvatar);
    }

    public void setOnCreateListener(OnCreateListener listener) {
        createListener = listener;
    }

    public interface OnCreateListener {

        void onCreated(long fid);
    }
}
