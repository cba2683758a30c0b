/*
 * Routes a socket command error by its code. Three codes each open their own real-name or
 * teen-limit dialog over the latest activity, and any other code shows errStr as a toast.
 */
package com.talvavia.werewolfkill.network.errorhandler;

import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.socket.cmd.CmdErrorEnum;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;

public class ErrorHandleUtil {

    public static void handleError(CmdInError errorRsp) {
        if (errorRsp.errCode == CmdErrorEnum.E_10132.code) {
            RealNameAuthErrorHandler.TeenLimitDialog.showIfNotShowing(ActivityHelper.getLatestActivity());
        } else if (errorRsp.errCode == CmdErrorEnum.E_10125.code) {
            RealNameAuthErrorHandler.RealNameAuthDialog.showIfNotShowing(ActivityHelper.getLatestActivity());
        } else if (errorRsp.errCode == CmdErrorEnum.E_10133.code) {
            RealNameAuthErrorHandler.RealNameBindPhoneDialog.showIfNotShowing(ActivityHelper.getLatestActivity());
        } else {
            // Fallback for every other code, so an unmatched error still reaches the user as text.
            ToastUtil.show(errorRsp.errStr);
        }
    }
}
