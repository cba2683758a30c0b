/*
 * Receives fetched user info. Errors are handed to DataCallbackHelper, and a successful result
 * goes to CmdHandler5009's teen-mode check.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;

import callback.util.DataCallbackHelper;

//get UserInfoDTO callback
public final class UserInfoCallback implements DataCallback<UserInfoDTO> {

    @Override
    public void onError(Throwable e, int code, String msg) {
        DataCallbackHelper.handleError(this, e, code, msg);
    }

    @Override
    public final void onSuccess(UserInfoDTO data) {
        CmdHandler5009.applyTeenModeCheck(data);
    }
}
