/*
 * Completes an asynchronous user-list load for the team confirmation dialog by passing the dialog,
 * its team player adapter and the users to onProposeUsersLoaded. Errors are handed to the shared
 * error helper.
 */
package app.avalon.callback;

import callback.util.DataCallbackHelper;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.avalon.adapter.AvalonTeamPlayerAdapter;
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonTeamConfirmDialog;
import com.talvavia.werewolfkill.view.chat.bean.IUser;
import java.util.List;

public final class TeamConfirmRefreshCallback implements DataCallback<List<IUser>> {
    public final AvalonTeamConfirmDialog dialog;
    public final AvalonTeamPlayerAdapter adapter;

    public TeamConfirmRefreshCallback(AvalonTeamConfirmDialog dialog, AvalonTeamPlayerAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onError(Throwable throwable, int errorCode, String message) {
        DataCallbackHelper.handleError(this, throwable, errorCode, message);
    }

    @Override
    public final void onSuccess(List<IUser> users) {
        // This callback and the update callback hold the same pair of fields but reach different
        // handlers: the proposal one here and the vote one there.
        AvalonTeamConfirmDialog.onProposeUsersLoaded(dialog, adapter, users);
    }
}
