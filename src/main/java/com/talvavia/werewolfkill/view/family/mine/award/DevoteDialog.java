/*
 * Lets the user pick a number of coins to donate to the family, by typing or with add and reduce
 * buttons, and shows the current balance. The amount goes to the family service's devote endpoint.
 * On success the local balance is reduced through UserInfoProvider and the server's DevoteBean is
 * passed to an optional callback. The dialog is dismissed from onFinish rather than from
 * onSuccess.
 */
package com.talvavia.werewolfkill.view.family.mine.award;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.arch.core.util.Function;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.databinding.DevoteFamilyCoinDialogBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.view.family.mine.bean.DevoteBean;

import io.reactivex.Observable;

public class DevoteDialog extends BaseAppCompatDialog {
    private DevoteFamilyCoinDialogBinding binding;
    /**
     * Used as a one-argument callback that receives the DevoteBean; its return value is ignored.
     */
    private Function<DevoteBean, Void> callback;

    public DevoteDialog(Context context) {
        super(context);
    }

    private void setupDialog() {
        // 光标放在末尾
        binding.edtCoin.setSelection(binding.edtCoin.getText().length());

        // 我的金币
        UserInfoDTO userInfo = UserInfoProvider.getInstance().getValue();
        // user_info is dereferenced directly, so the provider must already hold user data when the
        // dialog is created.
        binding.tvMyCoin.setText(ResUtil.getFormattedString(R.string.my_gold_num, userInfo.user_info.coin));

        binding.getRoot().setOnClickListener(clickListener);
        binding.layoutDevote.setOnClickListener(clickListener);
        binding.tvAdd.setOnClickListener(clickListener);
        binding.tvReduce.setOnClickListener(clickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DevoteFamilyCoinDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        setupDialog();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.getRoot()){
                dismiss();
            } else if (v == binding.layoutDevote) {
                // Empty or non-numeric text parses to 0, which devote rejects with the
                // insufficient-coin toast.
                int num = NumberUtil.parseInt(binding.edtCoin.getText().toString(), 0);
                devote(num);
            } else if (v == binding.tvAdd) {
                // Adds one to the parsed value. For example, "5" becomes 6 and "abc" becomes 1,
                // and no upper limit is applied here.
                int num = NumberUtil.parseInt(binding.edtCoin.getText().toString(), 0) + 1;
                binding.edtCoin.setText(String.valueOf(num));
                binding.edtCoin.setSelection(binding.edtCoin.getText().length());
            } else if (v == binding.tvReduce) {
                // Subtracts one but never goes below 1. For example, "5" becomes 4, "1" stays at
                // 1, and empty text becomes max(1, -1) = 1.
                int num = Math.max(1, NumberUtil.parseInt(binding.edtCoin.getText().toString(), 0) - 1);
                binding.edtCoin.setText(String.valueOf(num));
                binding.edtCoin.setSelection(binding.edtCoin.getText().length());
            }
        }
    };

    private void devote(final int coin) {
        // Only positivity is checked locally. coin is not compared with the balance shown in
        // tvMyCoin.
        if (coin <=0) {
            ToastUtil.showById(R.string.coin_insufficient);
            return;
        }

        Observable<BaseResponse<DevoteBean>> observable = WKNetWorkApi.getFamilyService().devoteToFamily(coin);

        ApiHelper.request(observable, new BaseAutoObserver<BaseResponse<DevoteBean>>(disposables) {
            @Override
            public void onSuccess(BaseResponse<DevoteBean> devoteBeanBaseResponse) {
                ToastUtil.show2(devoteBeanBaseResponse.message);
                // The local balance is reduced by the requested amount only after the server
                // accepts the donation.
                UserInfoProvider.getInstance().spendCoins(coin);
                if (callback != null){
                    callback.apply(devoteBeanBaseResponse.data);
                }
            }

            @Override
            public void onFailure(NetworkThrowable networkThrowable) {
                ToastUtil.show2(networkThrowable.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The dialog is closed here, in onFinish, rather than inside onSuccess.
                dismiss();
            }
        });
    }

    public void setCallback(Function<DevoteBean, Void> callback) {
        this.callback = callback;
    }
}
