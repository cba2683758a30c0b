/*
 * Shows a bottom sheet of room statistics whose ViewPager2 holds an online list, a gift ranking
 * and, only when the engine has private room data, a third ranking. onCreate inflates the views,
 * sizes the pager to 70% of the screen, reads the cached private room from VoiceRoomEngine and
 * builds the tabs, then requests fresh private room info. A successful reply is written back to
 * the engine and bound to the header. Header views and pager stay in step through one click
 * listener that changes pages and a page callback that restyles the headers.
 */
package com.talvavia.werewolfkill.view.voiceroom.stat;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.PrivateRoom;
import com.talvavia.werewolfkill.bean.RoomInfo;
import com.talvavia.werewolfkill.bean.value_enum.PrivateRoomOwnerType;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.databinding.StatDialogBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.util.DeviceUtil;
import com.talvavia.werewolfkill.util.ViewUtil;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.stat.online.RoomOnlineFragment;
import com.talvavia.werewolfkill.view.voiceroom.stat.rank.RoomRankFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间在线与榜单弹框
 */
public class StatDialog extends BaseAppCompatDialog {

    // 页面点击事件
    private final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Header views map to page indexes 0, 1 and 2; the follower count and the close icon
            // don't change pages.
            if (v == binding.layoutOnline) {
                // 切到在线
                binding.viewPager2.setCurrentItem(0);
            } else if (v == binding.tvGiftRank) {
                // 切到礼物榜
                binding.viewPager2.setCurrentItem(1);
            } else if (v == binding.tvAllRank) {
                // 切到全服榜
                binding.viewPager2.setCurrentItem(2);
            } else if (v == binding.followCount) {
                // 粉丝列表
                WebViewLauncher.openFansList(VoiceRoomEngine.instance().getRoomId());
            } else if (v == binding.iconClose) {
                // 关闭
                StatDialog.this.dismiss();
            }
        }
    };
    private VoiceRoomActivity activity; // 语音房
    /**
     * Page index shown first; the one-argument constructor passes 0.
     */
    private int initialTab; // 初始展示tab
    /**
     * Created in onCreate; every listener and bind method reads it, so none of them may run before
     * onCreate.
     */
    private StatDialogBinding binding;

    /**
     * Last online page created by the adapter; it is handed the dialog's count view.
     */
    private RoomOnlineFragment onlineFragment;

    /**
     * Last rank page created; with two rank pages this holds whichever was created most recently.
     */
    private RoomRankFragment rankFragment;

    /**
     * Null means no private room: the third tab is hidden and the pager has two pages.
     */
    private PrivateRoom privateRoom;

    public StatDialog(VoiceRoomActivity activity) {
        this(activity, 0);
    }

    public StatDialog(VoiceRoomActivity activity, int initialTab) {
        super(activity);
        this.activity = activity;
        this.initialTab = initialTab;
    }

    /**
     * The dialog sits at the bottom of the window over a 0.4 background dim.
     */
    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected float getDimAmount() {
        return 0.4f;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView((binding = StatDialogBinding.inflate(LayoutInflater.from(getContext()))).getRoot());
        // 弹框高度为屏幕高度的70%
        int statDialogHeight = (int) (DeviceUtil.screenHeight * 0.7f);
        // A 2000 px tall screen gives a 1400 px tall pager; the width fills the parent.
        ViewUtil.setViewSize(binding.viewPager2, ViewGroup.LayoutParams.MATCH_PARENT, statDialogHeight);

        // Read before setupDialog, because the tab count, header visibility and follower click all
        // depend on it.
        this.privateRoom = VoiceRoomEngine.instance().privateRoom.getValue();
        setupDialog();

        // Set after the adapter exists; false jumps there without animation, and the page callback
        // then bolds the matching header.
        binding.viewPager2.setCurrentItem(initialTab, false);
        // Runs after setup so the header can first show cached data and be refreshed later.
        loadPrivateRoom();

    }

    /**
     * 加载私有房间信息
     */
    private void loadPrivateRoom() {
        // Room id and host uid come from the engine; the subscription is added to the dialog's
        // disposables.
        ApiHelper.request(WKNetWorkApi.getRoomService().getCharteredRoomInfo(VoiceRoomEngine.instance().getRoomId(), VoiceRoomEngine.instance().getHostUid()), new BaseAutoObserver<BaseResponse<PrivateRoom>>(this.disposables) {
            @Override
            public void onSuccess(BaseResponse<PrivateRoom> response) {
                // 更新缓存的私有房信息
                VoiceRoomEngine.instance().privateRoom.setValue(response.data);
                // Keeps the dialog's copy equal to the engine's, so later reads of privateRoom see
                // the reply.
                StatDialog.this.privateRoom = response.data;
                bindPrivateRoom();
            }

            // On failure the header keeps whatever the cached data showed.
            @Override
            public void onFailure(NetworkThrowable t) {
            }

        });
    }

    /**
     * 绑定私有房数据
     */
    private void bindPrivateRoom() {
        // Fills the private room header from room_info: rounded cover, owner type icon looked up
        // by owner_type, name and follower count.
        RoomInfo roomInfo = privateRoom.room_info;
        ImageLoadUtils.loadRoundedImage(roomInfo.cover, binding.roomCover, DimenUtil.dp2px(2.0f));// 圆角
        binding.roomOwnerType.setImageResource(PrivateRoomOwnerType.fromId(roomInfo.owner_type).iconRes);
        binding.roomName.setText(roomInfo.name);
        // The follower count is formatted through the stat_room_follower string resource.
        binding.followCount.setText(ResUtil.getFormattedString(R.string.stat_room_follower, roomInfo.follower_num));
    }

    /**
     * 设置弹框
     */
    private void setupDialog() {
        // Only with a private room does the follower count become clickable and the private room
        // header become visible.
        if (privateRoom != null) {
            // 填充现存的数据
            bindPrivateRoom();
            // 绑定点击
            binding.followCount.setOnClickListener(tabClickListener);
            binding.layoutPrivateRoom.setVisibility(View.VISIBLE);
        } else {
            binding.tvAllRank.setVisibility(View.GONE); // 没有私有房 隐藏全服榜
        }
        binding.viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        binding.viewPager2.setAdapter(new FragmentStateAdapter(activity) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Page 0 is the online list; it receives the dialog's count view so it can write
                // the room total there.
                if (position == 0) {
                    onlineFragment = new RoomOnlineFragment(activity);
                    onlineFragment.setOnlineCountView(binding.tvOnlineCount);
                    return onlineFragment;
                }
                // Page 1 builds a RoomRankFragment with 1; any other page, here only page 2, with
                // 3.
                rankFragment = new RoomRankFragment(position == 1 ? 1 : 3);
                return rankFragment;
            }

            @Override
            public int getItemCount() {
                // Evaluated each time the adapter asks, so it reads the current privateRoom.
                return privateRoom != null ? 3 : 2;
            }

        });

        // Shows the tag stored on the room top bar's count view until the online page writes its
        // own total.
        binding.tvOnlineCount.setText(String.valueOf(activity.binding.voiceRoomTop.tvOnlineCount.getTag()));
        binding.layoutOnline.setOnClickListener(tabClickListener);
        binding.tvGiftRank.setOnClickListener(tabClickListener);
        binding.tvAllRank.setOnClickListener(tabClickListener);
        binding.iconClose.setOnClickListener(tabClickListener);
        // Swipes and setCurrentItem calls both end here, so the header follows the pager.
        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectTab(position);
            }
        });
    }

    /**
     * 选中标签
     *
     * @param selectedTabPosition 选中标签
     */
    private void selectTab(int selectedTabPosition) {
        // Each group is one tab; the online tab groups its title and count so both change style
        // together.
        List<TextView[]> textViews = new ArrayList<>();
        textViews.add(new TextView[]{binding.tvOnlineTitle, binding.tvOnlineCount});
        textViews.add(new TextView[]{binding.tvGiftRank});
        // 私有房有单独的榜单
        if (privateRoom != null) {
            textViews.add(new TextView[]{binding.tvAllRank});
        }
        // Group index equals page index. For position 1 only tvGiftRank is selected and bold,
        // while the online title and count go normal.
        for (int i = 0; i < CollectionUtil.listSize(textViews); i++) {
            for (TextView view : textViews.get(i)) {
                view.setSelected((selectedTabPosition == i));
                // 选中加粗
                if (view.isSelected()) {
                    view.setTypeface(null, Typeface.BOLD);
                } else {
                    view.setTypeface(null, Typeface.NORMAL);
                }
            }
        }
    }
}
