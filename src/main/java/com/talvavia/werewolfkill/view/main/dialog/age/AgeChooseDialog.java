/*
 * Asks the user once whether they are under age or adult, records the answer locally and on the
 * server, and then reports completion. Callers go through showIfNeeded, which either calls the
 * finish listener at once or shows the dialog. The dialog cannot be cancelled, and within this
 * class only a successful update calls dismiss. The overridden dismiss calls the same finish
 * listener, so the listener fires on either path.
 */
package com.talvavia.werewolfkill.view.main.dialog.age;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.common.stat.StatInst;
import com.talvavia.werewolfkill.common.storage.StorageUser;
import com.talvavia.werewolfkill.databinding.AgeChooseDialogBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.ToastUtil;

public class AgeChooseDialog extends BaseAppCompatDialog {

    private AgeChooseDialogBinding binding;

    /**
     * Called from dismiss rather than from the choice handlers, so it runs whenever the dialog is
     * dismissed.
     */
    private OnFinishListener finishListener;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.imgAgeYong){
                chooseAge(0);
            }else if (v == binding.imgAgeOld){
                chooseAge(1);
            }
        }
    };

    public AgeChooseDialog(Context context) {
        super(context);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        if (this.finishListener != null) {
            this.finishListener.onFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        StatInst.onEvent("adulBoxtShow");
        binding = AgeChooseDialogBinding.inflate(LayoutInflater.from(getContext()));
        // The done flag is stored as soon as the dialog is created, before any answer, so later
        // needsAgeChoice calls return false even if no update ever succeeds.
        setContentView(binding.getRoot());
        // 标记已弹过
        StorageUser.putBoolean("__AGE_CHOOSE_DONE__", true);

        binding.imgAgeYong.setOnClickListener(clickListener);
        binding.imgAgeOld.setOnClickListener(clickListener);
    }


    private void chooseAge(int adult){
        //adult : 0未成年 1 成年。
        UserInfoProvider.getInstance().getData().user_info.adult = adult;
        // The local user data is changed and observers are notified before the request is sent, so
        // the new value is visible even if the request fails.
        UserInfoProvider.getInstance().notifyChanged();

        StatInst.onEvent("chooseAdult");
        ApiHelper.request(WKNetWorkApi.getApi().updateAdult(adult), new BaseAutoObserver<BaseResponse<Void>>(disposables) {
            @Override
            public void onSuccess(BaseResponse<Void> data) {
                dismiss();
            }

            @Override
            public void onFailure(NetworkThrowable throwable) {
                // On failure the error is shown and the dialog stays open, so the user can tap
                // again.
                ToastUtil.showText(throwable.getMessage());
            }
        });
    }


    /**
     * 是否需要弹年龄选择
     */
    public static boolean needsAgeChoice(){
        // An adult value of 0, which chooseAge writes for a minor, still passes the last test, so
        // it is the stored done flag that keeps such a user from being asked again.
        return !StorageUser.getBoolean("__AGE_CHOOSE_DONE__", false) &&  //没弹过
                UserInfoProvider.getInstance().getData() != null &&  //有用户信息
                UserInfoProvider.getInstance().getData().user_info.adult <= 0; //未设置年龄
    }

    /**
     * 如果需要的话，弹年龄选择框，否则直接回调完成。
     */
    public static void showIfNeeded(Context context, OnFinishListener finishListener){
        if (!needsAgeChoice()) {
            if (finishListener != null) {
                finishListener.onFinish();
            }
            return;
        }
        AgeChooseDialog dialog = new AgeChooseDialog(context);
        dialog.setFinishListener(finishListener);
        dialog.show();
    }


    public void setFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface OnFinishListener {
        /**
         * 完成
         */
        public void onFinish();
    }
}
