/*
 * Carries a seat view, the check-user dialog and a player across an asynchronous user-list load.
 * It then hands all three, plus the loaded users, to one static dispatch method, and failures go
 * to the shared error helper instead.
 */
package app.avalon.callback;

import callback.util.DataCallbackHelper;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonCheckUserDialog;
import com.talvavia.werewolfkill.view.chat.bean.IUser;
import com.talvavia.werewolfkill.view.voiceroom.widget.RoomSeatView;
import java.util.List;

/**
 * All three references are fixed at construction, so the dispatch uses the seat view and player
 * captured when the load began.
 */
public final class CheckUserCallback implements DataCallback<List<IUser>> {
    public final RoomSeatView seatView;
    public final AvalonCheckUserDialog dialog;
    public final Player player;

    public CheckUserCallback(RoomSeatView seatView, AvalonCheckUserDialog dialog, Player player) {
        this.seatView = seatView;
        this.dialog = dialog;
        this.player = player;
    }

    @Override
    public void onError(Throwable throwable, int errorCode, String message) {
        DataCallbackHelper.handleError(this, throwable, errorCode, message);
    }

    @Override
    public final void onSuccess(List<IUser> users) {
        AvalonCheckUserDialog.dispatchSeatUser(seatView, dialog, player, users);
    }
}
