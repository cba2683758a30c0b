/*
 * Lets the game-record dialog receive socket commands. Registration happens only when onDone runs.
 * After that, each incoming command goes to the dialog's static onRecordResult, with its body cast
 * to the Avalon game record info type and together with any error object.
 */
package app.avalon.callback;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6505_AvalonGameRecordInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonRecordDialog;

public final class AvalonRecordCmdListener implements CmdListener {
    public final AvalonRecordDialog dialog;

    public AvalonRecordCmdListener(AvalonRecordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDone() {
        CmdListenerRegistry.register(this);
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // The cast fails with ClassCastException for a body of another type, while a null body is
        // passed on.
        return AvalonRecordDialog.onRecordResult(dialog, commandIn, (CMD_6505_AvalonGameRecordInfo) absCmdInBody, cmdInError);
    }
}
