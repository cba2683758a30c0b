/*
 * Asks the user to confirm leaving the family. A tap on cancel or on the root view only closes the
 * dialog, while confirm calls the family service's exit endpoint. On success the server message is
 * shown and an optional callback is notified. The dialog is dismissed from onFinish.
 */
package com.talvavia.werewolfkill.view.family.mine.award;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.arch.core.util.Function;

import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.databinding.ExitFamilyDialogBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;

public class ExitFamilyDialog extends BaseAppCompatDialog {
    private ExitFamilyDialogBinding binding;
    /**
     * Used purely as a notification hook. It is always applied with null and its result is
     * ignored.
     */
    private Function<Void, Void> callback;

    public ExitFamilyDialog(Context context) {
        super(context);
    }

    private void setupDialog() {
        binding.getRoot().setOnClickListener(clickListener);
        binding.imgCancel.setOnClickListener(clickListener);
        binding.imgConfirm.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The root view and the cancel button both just close the dialog without sending any
            // request.
            if (v == binding.getRoot()){
                dismiss();
            } else if (v == binding.imgCancel) {
                dismiss();
            } else if (v == binding.imgConfirm) {
                exitFamily();
            }
        }
    };

    private void exitFamily() {
        ApiHelper.request(
                WKNetWorkApi.getFamilyService().exit(),
                new BaseAutoObserver<BaseResponse<Void>>(disposables) {
                    @Override
                    public void onSuccess(BaseResponse<Void> voidBaseResponse) {
                        ToastUtil.show2(voidBaseResponse.message);
                        // The callback runs only from onSuccess. It receives null because the
                        // response carries no payload.
                        if (callback != null) callback.apply(null);
                    }

                @Override
                public void onFailure(NetworkThrowable networkThrowable) {
                    ToastUtil.show2(networkThrowable.getMessage());
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismiss();
                }
            });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ExitFamilyDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        // Listeners are attached only after inflation, because clickListener identifies the
        // clicked view by comparing it with binding views.
        setupDialog();
    }

    public void setCallback(Function<Void, Void> callback) {
        this.callback = callback;
    }

}
