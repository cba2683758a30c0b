/*
 * Asks the user to type a fixed confirmation phrase before calling the family exit endpoint. A tap
 * on the root view dismisses the dialog, and a tap on the free-family button runs exitFamily.
 * exitFamily checks the phrase, shows loading and sends the request. On success a message is shown
 * and the exit listener runs; in onFinish the loading view is hidden and the dialog closes.
 */
package com.talvavia.werewolfkill.view.family.recommend.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.arch.core.util.Function;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.databinding.FreeFamilyDialogBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;

public class FreeFamilyDialog extends BaseAppCompatDialog {

    private FreeFamilyDialogBinding binding;

    /**
     * Called with null after a successful exit; the androidx Function serves as a plain callback
     * and its return value is ignored.
     */
    private Function<Void, Void> exitListener;

    public FreeFamilyDialog(Context context) {
        super(context);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.getRoot()) {
                dismiss();
            } else if (v == binding.imgFreeFamily) {
                exitFamily();
            }
        }
    };

    public void exitFamily() {
        // The typed text must equal the agree_dissolve_family string exactly; it is not trimmed,
        // so a trailing space fails and shows common_input_error.
        if (!StringUtil.equalsStr(binding.edtConfirm.getText().toString(), ResUtil.getString(R.string.agree_dissolve_family))) {
            ToastUtil.showById(R.string.common_input_error);
            return;
        }

        binding.loadingView.showLoading();
        ApiHelper.request(WKNetWorkApi.getFamilyService().exit(), new BaseAutoObserver<BaseResponse<Void>>(disposables) {

            @Override
            public void onSuccess(BaseResponse<Void> response) {
                ToastUtil.show2(response.message);
                if (exitListener != null) {
                    exitListener.apply(null);
                }
            }

            @Override
            public void onFailure(NetworkThrowable e) {
                ToastUtil.show2(e.getMessage());
            }

            // Hides loading and dismisses the dialog; neither onSuccess nor onFailure does this
            // itself.
            @Override
            public void onFinish() {
                super.onFinish();
                binding.loadingView.hideLoading();
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FreeFamilyDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        binding.getRoot().setOnClickListener(clickListener);
        binding.imgFreeFamily.setOnClickListener(clickListener);
    }

    public void setOnExitListener(Function<Void, Void> listener) {
        exitListener = listener;
    }
}
