/*
 * Shows the people online in a room in a dialog anchored to the bottom of the screen. The dialog
 * can also show a card for the room's private room. onCreate inflates the layout and sizes the
 * list container. It then hands the container and count view to BtRoomOnlineHelper, which requests
 * the list. The private-room card is filled only when the activity's view model holds a private
 * room with room info. The close icon dismisses the dialog, and tapping the card opens the private
 * room through WebViewLauncher.
 */
package com.talvavia.werewolfkill.view.torvino.dialog.online;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.RoomInfo;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.databinding.TorviNoOnlineDialogBinding;
import com.talvavia.werewolfkill.util.DeviceUtil;
import com.talvavia.werewolfkill.util.ViewUtil;
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity;

public class BtOnlineDialog extends BaseAppCompatDialog {
    private TorviNoOnlineDialogBinding binding;
    /**
     * Kept so onCreate can reach the view model and pass the activity to the helper.
     */
    private TorviNoRoomActivity activity;

    public BtOnlineDialog(TorviNoRoomActivity activity) {
        super(activity);
        this.activity = activity;
    }

    private void onPrivateRoomClick(View v) {
        // No room data is passed; the launcher is called with no arguments.
        WebViewLauncher.openPrivateRoom();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TorviNoOnlineDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        // The float result is truncated, so a 2001 px screen gives 1400.7, stored as 1400.
        int height = (int) (DeviceUtil.screenHeight * 0.7f);
        ViewUtil.setSize(binding.onlineContainer, -1, height);

        // The helper works on the container just sized and gets the count view before
        // requestOnlineList runs.
        BtRoomOnlineHelper helper = new BtRoomOnlineHelper(activity, binding.onlineContainer);
        helper.setCountView(binding.tvOnlineCount);
        helper.requestOnlineList();

        binding.layoutPrivateRoom.setOnClickListener(this::onPrivateRoomClick);

        binding.closeImg.setOnClickListener(this::onCloseClick);

        // The card's visibility is only changed when room info exists; otherwise it keeps whatever
        // state the layout gives it.
        if (this.activity.getViewModel().getPrivateRoom().getValue() != null) {
            RoomInfo room_info = this.activity.getViewModel().getPrivateRoom().getValue().room_info;
            if (room_info != null) {
                binding.layoutPrivateRoom.setVisibility(View.VISIBLE);
                // An owner_type of 2 selects ic_500_room, and every other value, including 0,
                // selects ic_1200_room.
                if (room_info.owner_type == 2) {
                    binding.roomOwnerType.setImageResource(R.drawable.ic_500_room);
                } else {
                    binding.roomOwnerType.setImageResource(R.drawable.ic_1200_room);
                }
                // The same default picture is passed for both placeholder arguments.
                ImageLoadUtils.loadRoundedImageWithPlaceholders(room_info.cover, binding.roomCover, 4, R.drawable.pic_default_1_1, R.drawable.pic_default_1_1);
                binding.roomName.setText(room_info.name);
                // The follower count is formatted into the private_room_desc string resource.
                binding.followCount.setText(ResUtil.getFormattedString(R.string.private_room_desc, room_info.follower_num));
            }
        }
    }

    @Override
    protected float getDimAmount() {
        return 0.4f;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}
