/*
 * Starts the SmAntiFraud SDK and exposes its device ID. init configures the SDK with an
 * organization, a channel read from the package, an app ID, a public key and a set of data
 * categories it must not collect, then logs the result of create. getDeviceId only forwards to the
 * SDK and logs the returned value.
 */
package com.talvavia.werewolfkill.util.deviceid;

import android.app.Application;
import android.os.Build;

import com.ishumei.smantifraud.SmAntiFraud;
import com.talvavia.lib.baseutil.PkgUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.network.utils.LogUtil;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class ShuMeiUtil {
    private final static AtomicBoolean initialized = new AtomicBoolean(false);

    public static String getDeviceId() {
        String deviceId = SmAntiFraud.getDeviceId();
        LogUtil.w("ShuMeiUtil", "getDeviceId：" + deviceId);
        return deviceId;
    }

    public static void init(Application application) {
        // Calls made off the main thread are ignored. The get-then-set means only the first
        // main-thread call configures the SDK, and because both steps run on the single main
        // thread they cannot interleave.
        if (ThreadUtil.isMainThread() && !initialized.get()) {
            initialized.set(true);
            SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();

            option.setOrganization("YOUR_SHUMEI_ORGANIZATION");
            option.setChannel(PkgUtil.getChannel(application));
            option.setAppId("default");
            option.setPublicKey("MIIDOzCCAiOgAwIBAgIBMDANBgkqhkiG9w0BAQUFADA4MQswCQYDVQQGEwJDTjENMAsGA1UECwwEQ05DQjEaMBgGA1UEAwwRZS5iYW5rLmVjaXRpYy5jb20wHhcNMTgwMjExMDg0NTIyWhcNMzgwMjA2MDg0NTIyWjA4MQswCQYDVQQGEwJDTjENMAsGA1UECwwEQ05DQjEaMBgGA1UEAwwRZS5iYW5rLmVjaXRpYy5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCkF+2AicVKj7SaHw3dbJt3i6fkL1WfLw1WRqe8r8Cc7qJOshaqNvCzW1qRX6E5H/umtl1Uj99V07uewUFk96xY/+s/GuBnbGoSrcu3OAHDgEGuY5atZo+umIk7LufAif2VUcNGY3nWxGcig20ExO/6nAf/G3Xxo4QL8fBdPG/prOXxSvtJiPls1Qg9zzSgAH+HMCAINMsuJmzDQiTt6Me8k7YHts+jWQF7KF25plITcW1Qmy3Aw8qYjVhbHn8KTAEeuQhmM5RS6KP1Hu71q4DYOWcx44QThSbiAYwG1JQBBwM8XnBfVYMpr6Qi0owibNYoZ/S6xwfRFGB0W1HeG9WfAgMBAAGjUDBOMB0GA1UdDgQWBBT0iLEXY9HIKNy5DG4d72l+R7Nf1zAfBgNVHSMEGDAWgBT0iLEXY9HIKNy5DG4d72l+R7Nf1zAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQB5MWz1RGFG537rJCtHp+LqxR9iJSFsHiW3ZoLIAeyD0oJ69RcL2gE/TNWmE9zYUkd9TdNtXqxlNPpj1P1/+x781neWnGou/n/XFS82T5S339X3DIjHc/IqOzwnxEOKH2V0NmK9iKgx6H05Q9MMvUXFsL3QK2hDMAVY28roRiC4S1yfJJaA08DfvXZf6cVx1xfWl+ks57+3knkoWap1rjwh1RdGk5ChPbzD0AnAcWTMWRCbjuJnttlmWZnI1I6mhcQUKUEMoj8sR8m11YJ5woscYPsIle/rJOOosuMghczD1vRcg3eLUaWn1A5rsBa82RyxhiuYocEQVX59Hy6v3npT");
            // Excluded categories are passed by name; imei is also excluded when the API level is
            // above 28.
            Set<String> notCollect = new HashSet<>();
            notCollect.add("imsi");
            notCollect.add("mac");
            notCollect.add("apps");
            notCollect.add("locationCls");
            notCollect.add("sdCacheLimit");
            if(Build.VERSION.SDK_INT > 28) {
                notCollect.add("imei");
            }
            option.setNotCollect(notCollect);
            // The create result is only logged. initialized stays true whatever it returns, so
            // init never runs the setup twice.
            LogUtil.w("ShuMeiUtil", "init：" + SmAntiFraud.create(application, option));
        }
    }
}
