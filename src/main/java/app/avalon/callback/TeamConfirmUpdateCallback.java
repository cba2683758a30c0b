package app.avalon.callback;

import callback.util.DataCallbackHelper;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.avalon.adapter.AvalonTeamPlayerAdapter;
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonTeamConfirmDialog;

import java.util.List;

/**
 * Keeps the dialog and its player adapter together so both reach onVoteUsersLoaded once the list
 * arrives.
 */
public final class TeamConfirmUpdateCallback implements DataCallback {
    public final AvalonTeamConfirmDialog dialog;
    public final AvalonTeamPlayerAdapter adapter;

    public TeamConfirmUpdateCallback(AvalonTeamConfirmDialog dialog, AvalonTeamPlayerAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onError(Throwable throwable, int i, String str) {
        DataCallbackHelper.handleError(this, throwable, i, str);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Non-List results throw ClassCastException; the list is passed on raw, with no check of
        // element types.
        AvalonTeamConfirmDialog.onVoteUsersLoaded(dialog, adapter, (List) obj);
    }
}
