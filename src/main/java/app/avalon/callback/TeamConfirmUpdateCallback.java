/*
 * Hands a loaded user list to the team confirmation dialog's onVoteUsersLoaded, along with the
 * dialog and its team player adapter, both fixed when the callback is built. Load errors are
 * passed to the shared helper with this callback as the source.
 */
package app.avalon.callback;

import callback.util.DataCallbackHelper;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.avalon.adapter.AvalonTeamPlayerAdapter;
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonTeamConfirmDialog;
import com.talvavia.werewolfkill.view.chat.bean.IUser;
import java.util.List;

public final class TeamConfirmUpdateCallback implements DataCallback<List<IUser>> {
    public final AvalonTeamConfirmDialog dialog;
    public final AvalonTeamPlayerAdapter adapter;

    public TeamConfirmUpdateCallback(AvalonTeamConfirmDialog dialog, AvalonTeamPlayerAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onError(Throwable throwable, int errorCode, String message) {
        DataCallbackHelper.handleError(this, throwable, errorCode, message);
    }

    @Override
    public final void onSuccess(List<IUser> users) {
        // The list is forwarded as delivered, with no null check here.
        AvalonTeamConfirmDialog.onVoteUsersLoaded(dialog, adapter, users);
    }
}
