/*
 * Shows a user's gift wall as a four-column grid, or an empty view when the server returns no
 * entries. Setup runs once the view exists: onCreateView inflates the binding, then onViewCreated
 * calls loadWall. loadWall builds the adapter and grid, then requests the wall for userId. On
 * success, the returned map goes to the adapter and only then is the list made visible.
 */
package com.talvavia.werewolfkill.view.giftrecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.common.itemdecoration.GridSpaceItemDecoration;
import com.talvavia.werewolfkill.databinding.GiftWallFragmentBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.view.giftrecord.bean.GiftWallList;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class GiftWallFragment extends BaseFragment {

    private GiftWallFragmentBinding binding;
    
    private GiftWallAdapter adapter;

    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it at 0.
     */
    private long userId;

    public GiftWallFragment() {
    }

    public GiftWallFragment(long userId) {
        this.userId = userId;
    }

    /**
     * Runs on every view creation, so each new view gets a fresh adapter and a single item
     * decoration.
     */
    private void loadWall() {
        adapter = new GiftWallAdapter();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.recyclerView.setAdapter(adapter);

        // The first argument repeats the span count of 4 used by the layout manager above; the 8dp
        // value is converted to pixels for the current screen.
        binding.recyclerView.addItemDecoration(new GridSpaceItemDecoration(4, 0, UIUtil.dip2px(getActivity(), 8.0)));



        ApiHelper.request(WKNetWorkApi.getGiftRecordService().getGiftWall(userId), new BaseActivityObserver<BaseResponse<GiftWallList>>((BaseActivity) getActivity()) {
            @Override
            public void onSuccess(BaseResponse<GiftWallList> response) {
                // Either the grid or the empty view is made visible, never both; an empty map
                // takes the else branch.
                if (response.data.wall.size()>0) {
                    adapter.setGiftCounts(response.data.wall);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = GiftWallFragmentBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadWall();
    }

}
