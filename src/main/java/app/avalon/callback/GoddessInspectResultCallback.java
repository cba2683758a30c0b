/*
 * Feeds the result of an asynchronous user-list load into the inspection result dialog. On
 * success, the stored dialog and the users go to its static onPlayersLoaded. Errors are delegated
 * to the common error helper, with this callback given as the source.
 */
package app.avalon.callback;

import callback.util.DataCallbackHelper;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.avalon.dialog.GoddessInspectResultDialog;
import com.talvavia.werewolfkill.view.chat.bean.IUser;
import java.util.List;

public final class GoddessInspectResultCallback implements DataCallback<List<IUser>> {
    public final GoddessInspectResultDialog dialog;

    public GoddessInspectResultCallback(GoddessInspectResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(Throwable throwable, int errorCode, String message) {
        DataCallbackHelper.handleError(this, throwable, errorCode, message);
    }

    @Override
    public final void onSuccess(List<IUser> users) {
        GoddessInspectResultDialog.onPlayersLoaded(dialog, users);
    }
}
