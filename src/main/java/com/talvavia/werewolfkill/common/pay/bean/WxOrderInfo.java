/*
 * Response body for a WeChat order. client_params holds the app payment fields, and PayDialog
 * requires it to be non-null before calling WX_SNS.pay. The top-level fields map separately named
 * camel-case keys.
 */
package com.talvavia.werewolfkill.common.pay.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class WxOrderInfo {

    public long order_id;

    /****** app参数 ********/
    public WxClientParam client_params;

    @AntiProGuard
    public static class WxClientParam {
        public String appid;
        public String noncestr;
        public String partnerid;
        public String prepayid;
        public String timestamp;
        /**
         * The JSON key "package" is a Java keyword, so it is mapped onto packageX.
         */
        @SerializedName("package")
        public String packageX;
    }


    @SerializedName("nonceStr")
    public String nonceStr;

    @SerializedName("package")
    public String packageX;

    @SerializedName("signType")
    public String signType;

    @SerializedName("paySign")
    public String paySign;

    @SerializedName("timeStamp")
    public String timeStamp;

}
