/*
 * Shows a dialog with the goods' price and lets the user pay with WeChat or Alipay. A tap first
 * checks that the chosen app is installed, then shows the loading view and asks the mall service
 * to create an order. The order is then handed to WX_SNS for WeChat, or run through the Alipay
 * PayTask inside the request stream. Both paths dismiss the dialog in onFinish, whether the
 * request succeeded or failed. Success is reported through OnPayListener: for Alipay inside the
 * observer, and for WeChat later through wxPayListener, which may fire after the dialog is gone.
 */
package com.talvavia.werewolfkill.common.pay;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.talvavia.lib.baseutil.PkgUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.pay.bean.AliPayOrder;
import com.talvavia.werewolfkill.common.pay.bean.WxOrderInfo;
import com.talvavia.werewolfkill.databinding.PayDialogBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.view.mall.dress.bean.Goods;
import com.talvavia.werewolfkill.wxapi.WX_SNS;
import com.talvavia.werewolfkill.wxapi.WxPayListener;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

/**
 * 商城购买选择充值方式（微信，支付宝）
 */

public class PayDialog extends BaseAppCompatDialog {


    /**
     * This is called on Alipay status "9000" and on a successful WeChat result, with the goods
     * that were bought.
     */
    public interface OnPayListener {
        void onPaySuccess(Goods goods);
    }

    private OnPayListener payListener;
    private Goods goods;
    private PayDialogBinding binding;
    /**
     * This is passed unchanged to both order-creation calls; the three-argument constructor sets
     * it to 0.
     */
    private int payType;


    public PayDialog(Context context, Goods goods, OnPayListener listener) {
        this(context, goods, 0, listener);
    }

    public PayDialog(Context context, Goods goods, int payType, OnPayListener listener) {
        super(context);

        this.goods = goods;
        this.payType = payType;
        this.payListener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding is created here, and the click listener compares views against its fields, so
        // the listener is attached only after this point.
        binding = PayDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        ((TextView) binding.getRoot().findViewById(R.id.tv_pay_amount)).setText(ResUtil.getFormattedString(R.string.coin_yuan_pay, goods.price));

        binding.layoutPayWx.setOnClickListener(clickListener);
        binding.layoutPayAli.setOnClickListener(clickListener);
        binding.layoutCancel.setOnClickListener(clickListener);
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Views are matched by identity against the binding fields; a view that is not one of the
     * three is ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.layoutCancel) {
                dismiss();
            } else if (v == binding.layoutPayWx) {
                // The install check runs before any order request, so no order is created when the
                // app is missing.
                if (!PkgUtil.isWeChatInstalled(getContext())) {
                    ToastUtil.show(R.string.pay_wechat_not_installed);
                    return;
                }
                payByWechat();
            } else if (v == binding.layoutPayAli) {
                if (!PkgUtil.isAlipayInstalled(getContext())) {
                    ToastUtil.show(R.string.pay_alipay_not_installed);
                    return;
                }
                payByAlipay();
            }
        }
    };


    // 微信支付
    private void payByWechat() {
        String uid = UserInfoProvider.getInstance().getUidString();
        Observable observable = WKNetWorkApi.getMallService().createOrder(
                goods.id, "1", uid, "", payType, true);
        BaseAutoObserver observer = new BaseAutoObserver<BaseResponse<WxOrderInfo>>(disposables) {
            @Override
            public void onSuccess(BaseResponse<WxOrderInfo> data) {
                // With no data or no client_params, nothing is launched, but onFinish still
                // dismisses the dialog.
                if (data == null || data.data == null
                        || data.data.client_params == null) {
                    return;
                }
                // The payment outcome arrives asynchronously through wxPayListener, not in this
                // observer.
                WX_SNS.getInstance().pay(data.data, wxPayListener);
            }
            @Override
            public void onFailure(NetworkThrowable throwable) {
                ToastUtil.show(throwable.getMessage());
            }
            @Override
            public void onFinish() {
                // Dismissal happens on success and on failure alike.
                super.onFinish();
                dismiss();
            }
        };
        // The loading view is not hidden here; it goes away when onFinish dismisses the dialog.
        binding.loadingView.show();
        ApiHelper.request(observable, observer);
    }


    // 支付宝支付
    private void payByAlipay() {
        // The Alipay SDK call runs inside map, so the observer receives payV2's result map rather
        // than the order itself.
        Observable observable = WKNetWorkApi.getMallService().createAliPayOrder(
                goods.id + "", 1, 6, payType)
                .map(new Function<BaseResponse<AliPayOrder>, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(BaseResponse<AliPayOrder> baseResponse) throws Exception {
                        AliPayOrder data = baseResponse.data;
                        // With no order data, the server message is toasted and an empty map is
                        // returned. onSuccess then finds no resultStatus and returns without a
                        // result toast.
                        if (data == null) {
                            ToastUtil.show(baseResponse.message);
                            return new HashMap<>();
                        }
                        String param_str = data.param_str;
                        // PayTask is built from the most recently tracked activity, not from the
                        // dialog's context.
                        PayTask alipay = new PayTask(ActivityHelper.getLatestActivity());
                        return alipay.payV2(param_str, true);
                    }
                });
        BaseAutoObserver observer = new BaseAutoObserver<Map<String, String>>(disposables) {
            @Override
            public void onSuccess(Map<String, String> result) {
                //支付结果
                String resultStatus = result.get("resultStatus");
                // An empty or missing status, as with the empty map above, ends handling silently.
                if (StringUtil.isEmpty(resultStatus)) {
                    return;
                }
                LogUtil.e(result.get("result"));
                // "9000" is treated as success and "6001" as a user cancel. Any other status gets
                // a generic error toast.
                if (StringUtil.equalsStr(resultStatus, "9000")) {
                    if (payListener != null) {
                        payListener.onPaySuccess(goods);
                    }
                    ToastUtil.show(ResUtil.getString(R.string.pay_success));
                    // After success, the cached user info is refreshed as well.
                    UserInfoProvider.getInstance().refreshUserInfo();
                } else if (StringUtil.equalsStr(resultStatus, "6001")) {
                    ToastUtil.show("用户取消支付");
                } else {
                    ToastUtil.show("支付宝支付错误");
                }
            }
            @Override
            public void onFailure(NetworkThrowable throwable) {
                ToastUtil.show(throwable.getMessage());
            }
            @Override
            public void onFinish() {
                super.onFinish();
                dismiss();
            }
        };
        binding.loadingView.show();
        ApiHelper.request(observable, observer);
    }


    /**
     * Only success is forwarded. A failed or cancelled WeChat payment produces no toast here, and
     * unlike the Alipay path no user info refresh is made.
     */
    private WxPayListener wxPayListener = new WxPayListener() {
        @Override
        public void onResult(boolean isSuccess) {
            if (payListener != null && isSuccess) {
                payListener.onPaySuccess(goods);
            }
        }
    };
}
