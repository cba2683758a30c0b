/*
 * Edits a family's avatar, name and city in a dialog prefilled from a FamilyDetailBean, then sends
 * the changes to the family service. The avatar image is chosen through the owning
 * FamilyMineActivity. processAvatarUri and setAvatarPath are the public entry points for the
 * chosen image, and both set the avatarChanged flag, which later picks the submit path. The plain
 * submit sends the existing icon URL with the new name and city. The avatar submit first fetches
 * an upload token, uploads the local file and then sends the returned picture URL. Both paths
 * detach the submit click while a request runs and report the family id to OnModifyListener on
 * success.
 */
package com.talvavia.werewolfkill.view.family.mine;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;

import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.AbsTextWatcher;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.ui.dialog.CityPickDialog;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.qiniu.QiNiuUpload;
import com.talvavia.werewolfkill.databinding.ModifyFamilyDialogBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.util.StorageUtil;
import com.talvavia.werewolfkill.view.family.detail.FamilyDetailBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ModifyFamilyDialog extends BaseAppCompatDialog {
    private ModifyFamilyDialogBinding binding;

    private OnModifyListener modifyListener;
    private FamilyDetailBean familyDetail;

    /**
     * Local file path of a newly chosen avatar. It is read only by submitModifyWithAvatar and is
     * meaningful only once avatarChanged is true.
     */
    private String avatarPath;
    /**
     * Set to true by setAvatarPath and never reset in this class. Once any image has been chosen,
     * every later submit click goes through the upload path.
     */
    private boolean avatarChanged;
    /**
     * Kept as the concrete activity type because avatar picking is delegated to its
     * pickFamilyImage, and it also serves as the context for CityPickDialog.
     */
    private FamilyMineActivity activity;

    public ModifyFamilyDialog(FamilyMineActivity activity, FamilyDetailBean familyDetail) {
        super(activity);
        this.activity = activity;
        this.familyDetail = familyDetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding exists only from here on. The click listener, setAvatarPath and both submit
        // methods all dereference binding, so they depend on onCreate having run.
        binding = ModifyFamilyDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        // 家族头像
        ImageLoadUtils.loadImageDefault(familyDetail.icon, binding.imgAvatar);

        // 家族名称
        if (StringUtil.isNotEmpty(familyDetail.name)){
            binding.edtName.setText(familyDetail.name);
            // Puts the cursor after the prefilled name. The hint is hidden because the field is no
            // longer empty.
            binding.edtName.setSelection(binding.edtName.getText().length());
            binding.tvHint.setVisibility(View.GONE);
        }

        // Keeps the hint label in step with the field, so it acts as a placeholder that is visible
        // exactly when the name text is empty.
        binding.edtName.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                if (StringUtil.isEmpty(editable)){
                    binding.tvHint.setVisibility(View.VISIBLE);
                } else {
                    binding.tvHint.setVisibility(View.GONE);
                }
            }
        });

        // 家族所在地
        binding.tvCity.setText(familyDetail.city);

        // One shared listener serves four views. A click that reaches the root view, rather than
        // being handled by a child, dismisses the dialog.
        binding.getRoot().setOnClickListener(clickListener);
        binding.imgAvatar.setOnClickListener(clickListener);
        binding.layoutCityInput.setOnClickListener(clickListener);
        binding.imgModifyFamily.setOnClickListener(clickListener);
    }

    /**
     * Dispatches by comparing the clicked view with binding views. binding is read only at click
     * time, so this works even though the field is initialised at construction.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.getRoot()){
                dismiss();
            } else if (v == binding.imgAvatar) {
                activity.pickFamilyImage();
            } else if (v == binding.layoutCityInput) {
                CityPickDialog cityPickDialog = new CityPickDialog(activity);
                cityPickDialog.setOnConfirmListener(new CityPickDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String provinceName, String cityName) {
                        // Stores the picker result as province and city joined by one space, and
                        // that joined text is what gets submitted as the city. It matches
                        // familyDetail.city only if the stored value has the same format.
                        binding.tvCity.setText(StringUtil.format("%s %s", provinceName, cityName));
                    }
                });
                cityPickDialog.show();
            } else if (v == binding.imgModifyFamily) {
                // avatarChanged alone decides whether the request also uploads the new image.
                if (avatarChanged){
                    submitModifyWithAvatar();
                } else {
                    submitModify();
                }
            }
        }
    };

    /**
     * 将图片资源uri转换成本地文件路径，并设置为头像
     *
     * @param avatarUri 图片资源uri
     */
    public void processAvatarUri(Uri avatarUri) {
        // Copies the picked content into a temporary file under the cache directory on the io
        // scheduler, then continues on the main thread. An empty path is ignored and leaves the
        // avatar state untouched. An exception from the copy reaches onError and is shown as a
        // toast.
        Observable.just(avatarUri)
            .map(new Function<Uri, String>() {
                @Override
                public String apply(@NonNull Uri uri) throws Exception {
                    // avatarUri and the uri parameter are the same object here, because the chain
                    // starts from just(avatarUri).
                    return StorageUtil.copyUriToTempFile(getContext().getContentResolver(), avatarUri, getContext().getCacheDir());
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(String avatarPath) {
                    if (StringUtil.isNotEmpty(avatarPath)) {
                        setAvatarPath(avatarPath);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    ToastUtil.show2(throwable.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
    }

    /**
     * Marks the avatar as changed and previews the local file in the avatar view. It touches
     * binding, so it must not be called before onCreate.
     */
    public void setAvatarPath(String avatarPath) {
        this.avatarChanged = true;
        this.avatarPath = avatarPath;
        ImageLoadUtils.loadImageDefault(avatarPath, binding.imgAvatar);
    }

    public void setModifyListener(OnModifyListener modifyListener) {
        this.modifyListener = modifyListener;
    }

    /**
     * Receives the family id after a successful update. By that point dismiss has already been
     * called.
     */
    public interface OnModifyListener {
        public abstract void onFamilyModified(long fid);
    }

    // 提交修改(没有头像的改变)
    public void submitModify() {
        // Both submit paths validate the name first, then the city. The first empty field shows
        // its hint toast and stops the submit.
        if (StringUtil.isEmpty(binding.edtName.getText())){
            ToastUtil.showById(R.string.family_hint_name);
            return;
        }

        if (StringUtil.isEmpty(binding.tvCity.getText())){
            ToastUtil.showById(R.string.family_hint_city);
            return;
        }

        String familyName = binding.edtName.getText().toString();
        String city = binding.tvCity.getText().toString();

        // This no-change check exists only on this path. If the name and city both equal the
        // bean's values, no request is sent. A new avatar always counts as a change, so the avatar
        // path skips this check.
        if (StringUtil.equalsStr(familyName, familyDetail.name)
                && StringUtil.equalsStr(city, familyDetail.city)){
            ToastUtil.showById(R.string.nothing_change);
            return;
        }

        // Passes the current icon unchanged so only the name and city differ. This chain sets
        // subscribeOn(io) but, unlike the avatar chain, adds no observeOn.
        Observable<BaseResponse<Void>> observable = WKNetWorkApi.getFamilyService().updateFamilyInfo(
                familyDetail.fid,
                familyDetail.icon,
                familyName,
                city
        ).subscribeOn(Schedulers.io());

        // 更新事件禁用
        binding.loadingView.show();
        // Detaching the listener makes further submit clicks do nothing while the request is in
        // flight. onFinish attaches clickListener again.
        binding.imgModifyFamily.setOnClickListener(null);

        ApiHelper.request(observable, new BaseAutoObserver<BaseResponse<Void>>(disposables) {
            @Override
            public void onSuccess(BaseResponse<Void> baseResponse) {
                ToastUtil.show2(baseResponse.message);
                // The dialog is dismissed first. The listener is then notified, and the loading
                // view is hidden last.
                dismiss();

                if (modifyListener != null) {
                    modifyListener.onFamilyModified(familyDetail.fid);
                }
                binding.loadingView.hide();
            }

            @Override
            public void onFailure(NetworkThrowable networkThrowable) {
                // On failure the dialog stays open with the entered values, so the user can submit
                // again once the button is re-attached.
                binding.loadingView.hide();
                ToastUtil.show2(networkThrowable.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                binding.imgModifyFamily.setOnClickListener(clickListener);
            }
        });
    }

    // 提交修改（包含头像的改变）
    public void submitModifyWithAvatar() {
        if (StringUtil.isEmpty(binding.edtName.getText())){
            ToastUtil.showById(R.string.family_hint_name);
            return;
        }

        if (StringUtil.isEmpty(binding.tvCity.getText())){
            ToastUtil.showById(R.string.family_hint_city);
            return;
        }

        // These values are captured before any request starts, so the later flatMap sends what was
        // on screen at click time.
        String familyName = binding.edtName.getText().toString();
        String city = binding.tvCity.getText().toString();

        // The steps run in sequence: the token request, then
        // QiNiuUpload.uploadWithToken(avatarPath), which yields the picture URL as a String, then
        // updateFamilyInfo with that URL. If the token or upload step errors, updateFamilyInfo is
        // never called.
        Observable<BaseResponse<Void>> observable = WKNetWorkApi.getFamilyService().getUploadToken("family")
                .flatMap(QiNiuUpload.uploadWithToken(avatarPath))
                .flatMap(new Function<String, ObservableSource<BaseResponse<Void>>>() {
                    @Override
                    public ObservableSource<BaseResponse<Void>> apply(@NonNull String picUrl) throws Exception {
                        return WKNetWorkApi.getFamilyService().updateFamilyInfo(
                                familyDetail.fid,
                                picUrl,
                                familyName,
                                city
                        ).subscribeOn(Schedulers.io());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // loading 和事件禁用
        binding.loadingView.show();
        // Same guard as the plain submit: the submit click does nothing until onFinish restores
        // clickListener.
        binding.imgModifyFamily.setOnClickListener(null);

        ApiHelper.request(observable, new BaseAutoObserver<BaseResponse<Void>>(disposables) {
            @Override
            public void onSuccess(BaseResponse<Void> baseResponse) {
                ToastUtil.show2(baseResponse.message);
                dismiss();

                if (modifyListener != null) {
                    modifyListener.onFamilyModified(familyDetail.fid);
                }
                binding.loadingView.hide();
            }

            @Override
            public void onFailure(NetworkThrowable networkThrowable) {
                binding.loadingView.hide();
                ToastUtil.show2(networkThrowable.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                binding.imgModifyFamily.setOnClickListener(clickListener);
            }
        });
    }
}
