/*
 * Shows a vertical list through GuestWePlayAdapter, filled with placeholder room items built
 * locally, and reports the scroll position to the GuestHomeFragment that owns it. When the list
 * has scrolled down past 96 dp, the parent is asked to apply its top background. Scrolling back up
 * above that point asks the parent to clear it. The adapter is only created in onViewCreated, so
 * loadRecommendRooms cannot be called before the view exists.
 */
package com.talvavia.werewolfkill.view.guest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.bean.value_enum.HomeEnum;
import com.talvavia.werewolfkill.databinding.GuestWeplayItemLayoutBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1066_HomeRecommendRoom;
import com.talvavia.werewolfkill.view.main.home.adapter.GuestWePlayAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class GuestWePlayItemFragment extends BaseFragment {

    public GuestWePlayAdapter adapter;
    private GuestWeplayItemLayoutBinding binding;
    /**
     * Running pixel total of every vertical dy since the listener was attached; it is never reset,
     * even when the items are replaced.
     */
    int scrollOffset = 0;
    /**
     * Kept in dp and converted to pixels on each scroll event.
     */
    private int thresholdDp = 96;
    private GuestHomeFragment homeFragment;

    public GuestWePlayItemFragment(GuestHomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = GuestWeplayItemLayoutBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new GuestWePlayAdapter(this);
        binding.weplayFragmentRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.weplayFragmentRv.setAdapter(adapter);
        // Items are set before the scroll listener is attached, so scrollOffset starts at zero
        // with the filled list.
        loadRecommendRooms();

        binding.weplayFragmentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy; // 累积垂直偏移
                // The direction check means only downward moves apply the background and only
                // upward moves clear it. At density 2 the threshold is 192 px: going from 180 to
                // 200 with dy 20 applies it, and going back to 190 with dy -10 clears it. Every
                // further event on the same side repeats the call.
                if (dy > 0 && scrollOffset > UIUtil.dip2px(getContext(), thresholdDp)) {
                    homeFragment.applyTopBackground();
                } else if (dy < 0 && scrollOffset < UIUtil.dip2px(getContext(), thresholdDp)) {
                    homeFragment.clearTopBackground();
                }
            }
        });
    }

    public void loadRecommendRooms() {
        // Builds six items in a fixed order: the broadcast, card and recommend entries, then three
        // entries that only have selected set to true.
        List<CMD_1066_HomeRecommendRoom.RoomItem> list = new ArrayList<>();
        CMD_1066_HomeRecommendRoom.RoomItem item1 = new CMD_1066_HomeRecommendRoom.RoomItem();
        item1.homeType = HomeEnum.Home_Type_Broadcast.id;
        CMD_1066_HomeRecommendRoom.RoomItem item2 = new CMD_1066_HomeRecommendRoom.RoomItem();
        item2.homeType = HomeEnum.Home_Type_Card.id;
        CMD_1066_HomeRecommendRoom.RoomItem item3 = new CMD_1066_HomeRecommendRoom.RoomItem();
        item3.homeType = HomeEnum.Home_Type_Recommend.id;
        list.add(item1);
        list.add(item2);
        list.add(item3);
        for (int i = 0; i < 3; i++) {
            CMD_1066_HomeRecommendRoom.RoomItem item = new CMD_1066_HomeRecommendRoom.RoomItem();
            item.selected = true;
            list.add(item);
        }
        adapter.setItems(list);
    }
}
