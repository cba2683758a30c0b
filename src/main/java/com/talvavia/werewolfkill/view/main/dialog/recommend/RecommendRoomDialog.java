/*
 * Asks the game server once per user for a recommended room, and shows a dialog with the reply's
 * avatar, nickname and room label, letting the user skip it or join. triggerRecommend sends the
 * request, and its callback builds the dialog, stores the reply in it, then calls show(), which
 * runs onCreate. The reply field is therefore a precondition of onCreate and must be set before
 * show(). The "done" flag is only written once the dialog is built, so a failed request or an
 * empty recommendation leaves later calls free to ask again.
 */
package com.talvavia.werewolfkill.view.main.dialog.recommend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.storage.StorageUser;
import com.talvavia.werewolfkill.databinding.RecommendRoomDialogBinding;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1034_RecommendRoom;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.util.ResUtil;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomLauncher;
import com.talvavia.werewolfkill.view.gameroom.model.GameType;
import com.talvavia.werewolfkill.view.main.MainActivity;

public class RecommendRoomDialog extends BaseAppCompatDialog {

    private RecommendRoomDialogBinding binding;
    /**
     * Server reply that onCreate and the join button read; it stays null unless triggerRecommend
     * assigns it.
     */
    private CMD_1034_RecommendRoom cmd1034RecommendRoom;

    public static void triggerRecommend(final MainActivity mainActivity) {
        // Only shown once per user
        boolean recommendDone = StorageUser.getBoolean("__RECOMMEND_ROOM_DONE__", false);
        if (recommendDone) {
            return;
        }
        CommandOut out = CmdGenerator.cmdRecommendRoom();
        SocketInstance.getInstance().sendRequest(out, null, new CmdListener<CMD_1034_RecommendRoom>() {
            @Override
            public boolean onCommand(CommandIn commandIn, CMD_1034_RecommendRoom cmd, CmdInError error) {
                // The reply can arrive after the activity is gone, so no dialog is shown on a
                // destroyed window.
                if (mainActivity.isDestroyed()) {
                    return false;
                }
                // A null reply or a rid of zero or less shows nothing and leaves the done flag
                // unset.
                if (cmd != null && cmd.rid > 0) {
                    RecommendRoomDialog dialog = new RecommendRoomDialog(mainActivity);
                    // Assigned before show(), because show() runs onCreate, which reads this field
                    // at once.
                    dialog.cmd1034RecommendRoom = cmd;
                    dialog.show();
                }
                return true;
            }
        }, "REQUEST_TAG_GAME");
    }

    public RecommendRoomDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecommendRoomDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        // Set here rather than when sending, so "once" counts only a dialog that was actually
        // built.
        StorageUser.putBoolean("__RECOMMEND_ROOM_DONE__", true);

        ImageLoadUtils.loadAvatar(cmd1034RecommendRoom.avatar, binding.recommendAvatar);
        binding.recommendName.setText(cmd1034RecommendRoom.nickname);
        // The game type's name and the rid are joined without a separator, so a type name T and
        // rid 1205 give "T1205" for the format string.
        binding.recommendRoom.setText(ResUtil.getFormattedString(R.string.recommend_room,
                GameType.find(cmd1034RecommendRoom.game_type).type_name + cmd1034RecommendRoom.rid));

        binding.nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.btnAudience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameRoomLauncher.launchActivityByRid(getContext(), cmd1034RecommendRoom.rid);
                dismiss();
            }
        });
    }
}
