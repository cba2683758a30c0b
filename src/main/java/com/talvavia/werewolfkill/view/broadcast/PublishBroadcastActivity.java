/*
 * Lets the user write a broadcast of up to 140 characters, pick a target on one of three tabs (a
 * friend, their family or a room), and send it using a broadcast prop card. onCreate wires the
 * listeners: the text watcher keeps `content` and the publish button in sync, and the radio tabs
 * set `broadcastType` and show the matching panel. The friend and room dialogs fill
 * `selectedFriend` and `roomId`, and `rooms` is loaded in the background for the room list.
 * publishBroadcast reads all of this shared state, sends the request, and on success spends the
 * card, posts an event and closes the screen. `headBinding` is created only in applyTitleBarInset,
 * so that hook has to run before onCreate's own code uses the header.
 */
package com.talvavia.werewolfkill.view.broadcast;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.AbsTextWatcher;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.ui.dialog.CommonBottomSelectDialog;
import com.talvavia.ui.dialog.CommonEditDialog;
import com.talvavia.ui.dialog.base.BaseDialog;
import com.talvavia.ui.dialog.module.CommonSelectItem;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.base.BaseTitleActivity_New;
import com.talvavia.werewolfkill.bean.FamilyInfo;
import com.talvavia.werewolfkill.bean.FriendBean;
import com.talvavia.werewolfkill.bean.UserRoom;
import com.talvavia.werewolfkill.bean.value_enum.PrivateRoomOwnerType;
import com.talvavia.werewolfkill.bean.value_enum.PrivateRoomType;
import com.talvavia.werewolfkill.bean.value_enum.PropCardEnum;
import com.talvavia.werewolfkill.databinding.BroadcastPublishHeadLayoutBinding;
import com.talvavia.werewolfkill.databinding.PublishBroadcastActivityBinding;
import com.talvavia.werewolfkill.event.BroadcastPublishEvent;
import com.talvavia.werewolfkill.event.UserInfoRefreshEvent;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.network.service.BroadcastService;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.util.VibrateUtil;
import com.talvavia.werewolfkill.util.ViewUtil;
import com.talvavia.werewolfkill.view.broadcast.dialog.FriendListDialog;
import com.talvavia.werewolfkill.view.broadcast.model.BroadcastType;
import com.talvavia.werewolfkill.view.mall.recharge.RechargeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the single click listener for the charge button, the friend and room panels and the
 * publish button, and receives picks from FriendListDialog through onSelected.
 */
public class PublishBroadcastActivity extends BaseTitleActivity_New<PublishBroadcastActivityBinding> implements View.OnClickListener, FriendListDialog.SelectFriendListener {
    /**
     * Header row holding the broadcast card count and the charge button. It is inflated lazily and
     * attached to the title bar's extra area.
     */
    private BroadcastPublishHeadLayoutBinding headBinding;

    @Override
    protected void applyTitleBarInset() {
        // The null check reuses one header if this hook runs again, so the listener and count text
        // set later stay on the attached view.
        if (headBinding == null) {
            headBinding = BroadcastPublishHeadLayoutBinding.inflate(LayoutInflater.from(this));
        }
        titleBinding.titleBar.addTitleExtraView(headBinding.getRoot());
        // The extra area is fixed at 44dp, and the content and background are both pushed down by
        // the immersive title bar height plus the same 44dp so nothing sits under the header.
        // Changing one of these heights means changing all three.
        ViewUtil.setHeight(titleBinding.titleBar.binding.titleExtraLayout, DimenUtil.dp2px(44.0F));
        ViewUtil.setMargins(contentBinding.getRoot(), 0, titleBar.getTitleBarHeightImmersive() + DimenUtil.dp2px(44.0F), 0, 0);
        titleBinding.ivBg.setPadding( 0, titleBar.getTitleBarHeightImmersive() + DimenUtil.dp2px(44.0F), 0, 0);
    }

    /**
     * Tab order matters: index 0 is express, 1 is family and 2 is room. This matches the radio
     * mapping in onCreate and the panel array in showTab.
     */
    private static final List<BroadcastType> broadcastTypes = Collections.unmodifiableList(new ArrayList<BroadcastType>() {
        {
            add(BroadcastType.EXPRESS);
            add(BroadcastType.FAMILY);
            add(BroadcastType.ROOM);
        }
    });

    /**
     * Holds the trimmed input text; an empty value keeps publishing disabled.
     */
    private String content = "";
    /**
     * Defaults to EXPRESS, which matches the switchTab(0) call in initView.
     */
    private BroadcastType broadcastType = broadcastTypes.get(0);
    /**
     * Stays null until the friend dialog returns a pick.
     */
    private FriendBean selectedFriend;

    /**
     * An index of -1 leaves the type and panels unchanged. Otherwise the type is updated before
     * the panel is redrawn, so publishBroadcast always sees the tab on screen.
     */
    private void switchTab(int index) {
        if (index == -1) {
            return;
        }
        broadcastType = broadcastTypes.get(index);
        showTab(index);
    }

    public static void start(Activity activity) {
        activity.startActivity(ActivityLaunchUtil.createIntent(activity, PublishBroadcastActivity.class));
    }

    @Override
    public PublishBroadcastActivityBinding createContentBinding(ViewGroup parent) {
        // The binding is attached to `parent` directly because the last argument is true.
        return PublishBroadcastActivityBinding.inflate(LayoutInflater.from(this), parent, true);
    }

    private void publishBroadcast() {
        // A room id shorter than three digits is refused with a toast before anything is sent. For
        // example, 12 gives "12" of length 2. A value of 0 passes this check and is handled below
        // as no room.
        if (broadcastType == BroadcastType.ROOM && roomId != 0 && String.valueOf(roomId).length() < 3) {
            // 非法的包厢rid
            ToastUtil.showById(R.string.room_id_tips);
            return;
        }
        // Family data comes from the cached user info. A fid above 0 is the only test used for
        // having a family.
        FamilyInfo familyInfo = UserInfoProvider.getInstance().getData().family_info;
        boolean hasFamily = familyInfo != null && familyInfo.fid > 0;
        // If the chosen tab has no target (no friend, no family, or no room), the broadcast is
        // sent as NORMAL. Only this request is affected; the tab's type in the field is kept.
        BroadcastType sendType = broadcastType;
        if (sendType == BroadcastType.EXPRESS && selectedFriend == null) {
            sendType = BroadcastType.NORMAL;
        } else if (sendType == BroadcastType.FAMILY && !hasFamily) {
            sendType = BroadcastType.NORMAL;
        } else if (sendType == BroadcastType.ROOM && roomId == 0) {
            sendType = BroadcastType.NORMAL;
        }
        // Removing the click listener blocks repeat taps while the request is in flight. It is
        // restored only on failure, because success finishes the activity.
        contentBinding.btnPublish.setOnClickListener(null);
        BroadcastService service = WKNetWorkApi.getBroadcastService();
        // Only the id that matches `sendType` is sent; the others are 0. For example, a FAMILY
        // send with fid 88 passes (code, content, 88, 0, 0L). The ternaries also mean `familyInfo`
        // and `selectedFriend` are never read after a fallback to NORMAL.
        ApiHelper.request(service.sendBroadcast(sendType.code, content,
                sendType == BroadcastType.FAMILY ? familyInfo.fid : 0,
                sendType == BroadcastType.ROOM ? roomId : 0,
                sendType == BroadcastType.EXPRESS ? selectedFriend.uid : 0L
        ), new BaseActivityObserver<BaseResponse<Void>>(this) {
            @Override
            public void onSuccess(BaseResponse<Void> response) {
                ToastUtil.showById(R.string.broadcast_publish_success);
                // Records the spent broadcast card with the user info provider, then posts
                // BroadcastPublishEvent on the default EventBus before closing.
                UserInfoProvider.getInstance().usePropCard(PropCardEnum.BROADCAST);
                BroadcastPublishEvent event = new BroadcastPublishEvent();
                EventBus.getDefault().post(event);
                PublishBroadcastActivity.this.finish();
            }

            @Override
            public void onFailure(@NonNull NetworkThrowable e) {
                super.onFailure(e);
                contentBinding.btnPublish.setOnClickListener(PublishBroadcastActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.publish_broadcast);
        initView();
        // This dereferences `headBinding`, which must already have been inflated by
        // applyTitleBarInset.
        headBinding.chargeBtn.setOnClickListener(this);
        contentBinding.broadcastInput.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Because the text is trimmed, input made only of spaces keeps the button
                // disabled.
                content = s.toString().trim();
                updatePublishButton();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The counter shows the trimmed length against 140, but the colour turns red only
                // when the raw length is exactly 140.
                contentBinding.contentNum.setText(ResUtil.getFormattedString(R.string.input_text_num, s.toString().trim().length(), 140));
                contentBinding.contentNum.setTextColor(ResUtil.getColorById(s.length() == 140 ? R.color.colorCancelButtonTextRed : R.color.C2));
            }
        });
        contentBinding.tabLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id outside the three tabs falls back to index 0, so this listener
                // never passes -1 to switchTab.
                int index = 0;
                if (checkedId == contentBinding.tabExpress.getId()) {
                    index = 0;
                } else if (checkedId == contentBinding.tabFamily.getId()) {
                    index = 1;
                } else if (checkedId == contentBinding.tabRoom.getId()) {
                    index = 2;
                }
                switchTab(index);
                VibrateUtil.vibrateClick();
            }
        });
        // The family panel gets no listener, so it only displays data.
        contentBinding.layoutExpress.setOnClickListener(this);
        contentBinding.btnPublish.setOnClickListener(this);
        contentBinding.layoutRoom.setOnClickListener(this);
        // Sets the initial state: the button is disabled because `content` starts empty.
        updatePublishButton();
        // Rooms arrive asynchronously. Until they do, the room editor hides its extra select
        // button.
        loadUserRooms();
    }

    /**
     * Stays null until loadUserRooms succeeds; a failed request leaves it null.
     */
    private List<UserRoom> rooms;

    /**
     * A value of 0 means no room is chosen. It is set from the room editor or the room list.
     */
    private int roomId = 0;

    private void loadUserRooms() {
        ApiHelper.request(WKNetWorkApi.getRoomService().getUserRooms(), new BaseActivityObserver<BaseResponse<List<UserRoom>>>(this) {
            @Override
            public void onSuccess(BaseResponse<List<UserRoom>> response) {
                // The response list is stored as returned, and it may be empty.
                rooms = response.data;
            }
        });
    }

    private void showTab(int index) {
        // Every panel is hidden first and then the one at `index` is shown, so only one is
        // visible. The index must be 0 to 2 to stay inside this array.
        View[] views = new View[]{contentBinding.layoutExpress, contentBinding.layoutFamily, contentBinding.layoutRoom};
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.GONE);
        }
        View currentTab = views[index];
        if (currentTab == contentBinding.layoutExpress) {
            // With no friend chosen, the panel shows a prompt and the default express icon.
            if (selectedFriend == null) {
                contentBinding.friendName.setText(R.string.select_friend);
                contentBinding.friendAvatar.setInnerImageRes(R.drawable.icon_broadcast_express);
            } else {
                showSelectedFriend();
            }
        } else if (currentTab == contentBinding.layoutFamily) {
            // This uses the same fid > 0 test as publishBroadcast, so the panel matches what would
            // be sent.
            FamilyInfo familyInfo = UserInfoProvider.getInstance().getData().family_info;
            if (familyInfo != null && familyInfo.fid > 0) {
                contentBinding.familyAvatar.setFamilyInfo(familyInfo.icon, familyInfo.current_accessory, familyInfo.level);
                contentBinding.familyName.setText(familyInfo.name);
                contentBinding.familyAvatar.setVisibility(View.VISIBLE);
                contentBinding.familyName.setVisibility(View.VISIBLE);
            } else {
                contentBinding.familyName.setText(R.string.no_family);
                contentBinding.familyAvatar.setVisibility(View.GONE);
                contentBinding.familyName.setVisibility(View.VISIBLE);
            }
        } else if (currentTab == contentBinding.layoutRoom) {
            // Shows the chosen id, or the hint text when no room is set.
            if (roomId > 0) {
                contentBinding.roomRid.setText(String.valueOf(roomId));
            } else {
                contentBinding.roomRid.setText(R.string.room_id_hint);
            }
        }
        currentTab.setVisibility(View.VISIBLE);
    }

    private void showFriendDialog() {
        // Uses this activity as both context and listener, and preselects the current friend so
        // reopening the dialog shows it checked.
        FriendListDialog dialog = new FriendListDialog(this, this, false);
        List<FriendBean> selectedFriends = new ArrayList<>();
        if (selectedFriend != null) {
            selectedFriends.add(selectedFriend);
        }
        dialog.setSelectedFriends(selectedFriends);
        dialog.show();
    }

    /**
     * The parameter shadows the field; it is used only to prefill the input.
     */
    private void showRoomEditDialog(int roomId) {
        // The extra select button appears only when `rooms` has loaded and is not empty.
        boolean showRoomButton = CollectionUtil.isNotEmpty(rooms);
        CommonEditDialog.Builder builder = new CommonEditDialog.Builder();
        builder.setTitle(ResUtil.getString(R.string.nick_room_id))
                .setContent(roomId > 0 ? String.valueOf(roomId) : "")
                .setHint(ResUtil.getString(R.string.input_nick_room_id))
                .setExtraStr(ResUtil.getString(R.string.select_nick_room))
                .setCancelStr(ResUtil.getString(R.string.cancel))
                .setConfirmStr(ResUtil.getString(R.string.sure))
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setMaxLength(6)
                .setFocusable(true)
                .setTipsVisible(false)
                .setCancelVisible(true)
                .setExtraVisible(showRoomButton)
                .setAutoShowKeyboard(true);
        CommonEditDialog editDialog = builder.create(this);
        editDialog.setInputListener(new CommonEditDialog.InputListener() {
            @Override
            public void onCancel() {
                // This callback dismisses the editor and then opens the room list.
                editDialog.dismiss();
                showRoomSelectDialog();
            }
            @Override
            public void onConfirm(@NonNull String input, boolean isFromKeyBoard) {
                // The parsed value is stored whatever it is; anything not above 0 shows the hint
                // text.
                PublishBroadcastActivity.this.roomId = NumberUtil.parseInt(input.trim());
                if (PublishBroadcastActivity.this.roomId > 0) {
                    contentBinding.roomRid.setText(String.valueOf(PublishBroadcastActivity.this.roomId));
                } else {
                    contentBinding.roomRid.setText(R.string.room_id_hint);
                }
            }
        });
        editDialog.show();
    }

    private void showRoomSelectDialog() {
        ArrayList<CommonSelectItem> items = new ArrayList<>();
        ArrayList<CommonSelectItem> selectItems = new ArrayList<>();
        // Each room becomes an item labelled with its rid and its owner and room type names, and
        // the rid is kept as the item's tag. The item matching the current `roomId` is
        // preselected.
        for (UserRoom room : rooms) {
            CommonSelectItem item = new CommonSelectItem(
                    ResUtil.getFormattedString(
                            R.string.private_room_type,
                            room.rid,
                            PrivateRoomOwnerType.fromId(room.owner_type).name,
                            PrivateRoomType.fromId(room.room_type).name
                    ),
                    "",
                    0,
                    room.rid
            );
            items.add(item);
            if (this.roomId > 0 && this.roomId == room.rid) {
                selectItems.add(item);
            }
        }
        BaseDialog dialog = new CommonBottomSelectDialog.Builder()
                .setTitle(ResUtil.getString(R.string.select_nick_room))
                .setCancelText(ResUtil.getString(R.string.cancel))
                .setConfirmText(ResUtil.getString(R.string.sure))
                .setSheetItems(items)
                .setSelectItems(selectItems)
                .setCompactMode(true)
                .setBottomMode(false)
                .setConfirmListener((items1, dialog1) -> {
                    // Only the first chosen item is used. Its tag is turned back into an int
                    // through String.valueOf and parseInt.
                    if (items1.size() > 0) {
                        CommonSelectItem item = items1.get(0);
                        roomId = NumberUtil.parseInt(String.valueOf(item.getTag()));
                        if (roomId > 0) {
                            contentBinding.roomRid.setText(String.valueOf(roomId));
                        } else {
                            contentBinding.roomRid.setText(R.string.room_id_hint);
                        }
                    }
                    if (dialog1 != null) {
                        dialog1.dismiss();
                    }

                    return null;
                })
                .build(this);
        // Skips showing the dialog if the activity is already finishing.
        if (!isFinishing()) {
            dialog.show();
        }

    }

    private void showSelectedFriend() {
        contentBinding.friendAvatar.showAvatar(selectedFriend.avatar, selectedFriend.current_avatar);
        // The nickname is trimmed before it is shown.
        contentBinding.friendName.setText(selectedFriend.nickname.trim());
    }

    private void updatePublishButton() {
        // Publishing is allowed only when the trimmed text is not empty and the provider reports a
        // broadcast card.
        boolean enable = content.length() > 0 && UserInfoProvider.getInstance().hasPropCard(PropCardEnum.BROADCAST);
        contentBinding.btnPublish.setAlpha(enable ? 1.0f : 0.3f);
        contentBinding.btnPublish.setEnabled(enable);
    }

    private void initView() {
        // Fills the header count, resets the counter to 0/140 in the normal colour, and selects
        // the first tab.
        int count = UserInfoProvider.getInstance().getPropCardCount(PropCardEnum.BROADCAST);
        headBinding.tvBroadcastCardNum.setText(ResUtil.getFormattedString(R.string.broadcast_num, count));
        contentBinding.contentNum.setText(ResUtil.getFormattedString(R.string.input_text_num, 0, 140));
        contentBinding.contentNum.setTextColor(ResUtil.getColorById(R.color.C2));
        switchTab(0);
    }

    /**
     * Runs on the main thread; refreshes the card count and the button state from the provider's
     * latest data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoRefreshEvent(UserInfoRefreshEvent event) {
        headBinding.tvBroadcastCardNum.setText(ResUtil.getFormattedString(R.string.broadcast_num, UserInfoProvider.getInstance().getPropCardCount(PropCardEnum.BROADCAST)));
        updatePublishButton();
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by comparing the view itself, since one listener serves four
        // views.
        if (v == headBinding.chargeBtn) {
            RechargeActivity.Companion.start(this);
        } else if (v == contentBinding.layoutExpress) {
            showFriendDialog();
        } else if (v == contentBinding.layoutRoom) {
            showRoomEditDialog(roomId);
        } else if (v == contentBinding.btnPublish) {
            publishBroadcast();
        }
    }

    @Override
    public void onSelected(List<FriendBean> friends) {
        // Only the first picked friend is kept, and it replaces any earlier choice.
        selectedFriend = CollectionUtil.getAt(friends, 0);
        showSelectedFriend();
    }
}
