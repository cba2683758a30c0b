/*
 * Forwards the outcome of an asynchronous user-list load to the assassination result dialog.
 * Success and failure both go to static handlers, so the only state the callback keeps is the
 * dialog.
 */
package app.avalon.callback;

import callback.util.DataCallbackHelper;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonAssassinateResultDialog;
import com.talvavia.werewolfkill.view.chat.bean.IUser;
import java.util.List;

public final class AssassinateResultCallback implements DataCallback<List<IUser>> {
    public final AvalonAssassinateResultDialog dialog;

    public AssassinateResultCallback(AvalonAssassinateResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(Throwable throwable, int errorCode, String message) {
        DataCallbackHelper.handleError(this, throwable, errorCode, message);
    }

    @Override
    public final void onSuccess(List<IUser> users) {
        // The users list is passed on unchanged, so any null or empty handling is left to
        // bindPlayer.
        AvalonAssassinateResultDialog.bindPlayer(dialog, users);
    }
}
