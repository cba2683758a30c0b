/*
 * Turns a socket command error into a dialog for four specific error codes and tells the caller
 * whether it did. Every dialog is shown on the most recent activity from ActivityHelper. A null
 * error, or any other code, returns false, so the caller keeps handling it.
 */
package com.talvavia.werewolfkill.view.gameroom.errhandler;

import android.app.Activity;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.network.errorhandler.CoinMissErrorHandler;
import com.talvavia.werewolfkill.network.errorhandler.RealNameAuthErrorHandler;
import com.talvavia.werewolfkill.socket.cmd.CmdErrorEnum;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.view.gameroom.dialog.WKMessageDialog;

public class CmdErrHandler {
    /**
     * 处理异常
     * @return 是否已经处理
     */
    public static boolean handleCmdError(CmdInError err) {
        // A missing error counts as not handled.
        if(err==null){
            return false;
        }
        // The activity is looked up once and shared by whichever branch runs.
        Activity activity = ActivityHelper.getLatestActivity();
        if(err.errCode== CmdErrorEnum.E_666.code){
            // Shows the server's errStr as the message in a dialog with only a confirm button.
            WKMessageDialog.Config config=new WKMessageDialog.Config();
            config.showCancel=false;
            config.confirmText= ResUtil.getString(R.string.dialog_ok);
            config.title=ResUtil.getString(R.string.dialog_warm_feel);
            config.message=err.errStr;
            new WKMessageDialog(activity,config).show();
            return true;
        }else if(err.errCode==CmdErrorEnum.E_10054.code){
            // This code and the next two are each delegated to a dialog helper's showIfNotShowing
            // and reported as handled.
            CoinMissErrorHandler.CoinMissDialog.showIfNotShowing(activity);
            return true;
        }else if(err.errCode == CmdErrorEnum.E_10125.code){
            RealNameAuthErrorHandler.RealNameAuthDialog.showIfNotShowing(activity);
            return true;
        }else if(err.errCode == CmdErrorEnum.E_10133.code){
            RealNameAuthErrorHandler.RealNameBindPhoneDialog.showIfNotShowing(activity);
            return true;
        }
        // Any unlisted code falls through as unhandled, and no dialog is shown.
        return false;
    }
}
