/*
 * Opens a share dialog for the current room when the invite icon is tapped. The listener copies
 * fields from presenter.roomInfo into a new RoomInfo and wraps it in CommonShareData for
 * ShareDialog. It also passes a callback that shares the room through WX_SNS, using the
 * presenter's room id and game type.
 */
package com.talvavia.werewolfkill.view.gameroom.useraction.impl;

import android.view.View;

import com.talvavia.werewolfkill.bean.RoomInfo;
import com.talvavia.werewolfkill.common.share.CommonShareData;
import com.talvavia.werewolfkill.common.share.ShareDialog;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.useraction.AbsBaseUAHandler;
import com.talvavia.werewolfkill.wxapi.WX_SNS;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class UAHandlerInvite extends AbsBaseUAHandler{

    public UAHandlerInvite(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    @Override
    public void init2() {
        activity.binding.layoutBottom.imgInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == activity.binding.layoutBottom.imgInvite) {
                    RoomInfo roomInfo = new RoomInfo();
                    // The cast narrows the presenter's room id to int before it goes into the
                    // share data.
                    roomInfo.rid = (int) presenter.roomInfo.rid;
                    roomInfo.cover = presenter.roomInfo.cover;
                    roomInfo.name = presenter.roomInfo.name;
                    // room_type is set to 1 for every room, whatever the presenter holds.
                    roomInfo.room_type = 1;
                    // The onlooker count fills follower_num, and owner_type is taken from
                    // private_type.
                    roomInfo.follower_num = presenter.roomInfo.num_onlookers;
                    roomInfo.game_type = presenter.getGameType().server_type_value;
                    roomInfo.owner = presenter.roomInfo.owner;
                    roomInfo.owner_type = presenter.roomInfo.private_type;

                    CommonShareData shareData = new CommonShareData(roomInfo);
                    // From Java, a Kotlin Function0<Unit> must return a Unit value, so the
                    // callback returns null in place of one.
                    ShareDialog dialog = new ShareDialog(activity, shareData, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            // The callback reads the room id and game type from the presenter
                            // again, not from the RoomInfo built above.
                            WX_SNS.getInstance().shareRoomOfType(presenter.getRoomId(), presenter.getGameType());
                            return null;
                        }
                    });
                    dialog.show();
                }
            }
        });
    }
}
