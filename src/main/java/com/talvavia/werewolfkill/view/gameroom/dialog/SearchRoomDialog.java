/*
 * Lets the user type a room number and enter either a game room or a voice room, depending on the
 * flag given at construction. onCreate inflates the layout and calls setupInput. setupInput reads
 * the last-entered number for that room kind from user storage to build the hint, and wires the
 * confirm button. A confirmed number goes to enterRoom, which closes the dialog before passing the
 * id and the unchanged sourceTag to the matching launcher.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.common.storage.StorageUser;
import com.talvavia.werewolfkill.databinding.SearchRoomDialogBinding;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.util.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.util.ToastUtil;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomLauncher;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomLauncher;

/**
 * 搜索房间的Dialog
 */
public class SearchRoomDialog extends BaseAppCompatDialog {

    private SearchRoomDialogBinding binding;

    private boolean gameRoom;
    private String sourceTag = "";


    public SearchRoomDialog(Context context, boolean isGameRoom, String sourceTag) {
        super(context);
        this.gameRoom = isGameRoom;
        this.sourceTag = sourceTag;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(SearchRoomDialogBinding.class);
        setContentView(binding.getRoot());
        // A tap on the root view closes the dialog without entering a room.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setupInput();
    }

    private void setupInput(){
        // Game rooms and leisure rooms keep separate last-number entries, so the flag decides
        // which stored number is offered.
        String key = gameRoom ? "__LAST_ENTER_GAME_ROOM_NUM__" : "__LAST_ENTER_LEISURE_ROOM_NUM__";
        String lastRoomNum = StorageUser.getString(key, "");
        if (StringUtil.isNotEmpty(lastRoomNum)) {
            binding.edtRoomNum.setHint(ResUtil.getString(R.string.last_room_num, lastRoomNum));
        } else {
            binding.edtRoomNum.setHint(R.string.please_input_room_num);
        }
        binding.imgConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field falls back to the stored last number, read again at click time;
                // e.g. a stored "8521" parses to 8521, which is positive, so that room is entered.
                if (StringUtil.isEmpty(binding.edtRoomNum.getText())) {
                    long roomId = NumberUtil.parseLong(StorageUser.getString(key, ""));
                    if (roomId>0) {
                        enterRoom(roomId);
                    }else{
                        ToastUtil.show(R.string.please_input_room_num);
                    }
                } else {
                    // Typed text that parses to zero or less is refused with a toast, and the
                    // dialog stays open.
                    long roomId = NumberUtil.parseLong(binding.edtRoomNum.getText().toString());
                    if (roomId>0) {
                        enterRoom(roomId);
                    } else {
                        ToastUtil.show(R.string.enter_correct_rid);
                    }
                }
            }
        });
        QMUIKeyboardHelper.showKeyboard(binding.edtRoomNum, true);
    }

    private void enterRoom(long roomId){
        dismiss();
        if (gameRoom) {
            GameRoomLauncher.enterRoomWithoutPassword(getContext(), roomId, sourceTag, 0);
        } else {
            VoiceRoomLauncher.launch(getContext(), roomId, sourceTag);
        }
    }

}
