/*
 * Lists gift records of one type page by page, with load-more handled by the refresh layout. Once
 * the view exists, initRecycler sets up the adapter and requests offset 0. Each later page uses
 * the adapter's current item count as its offset, so the offset tracks how many records are
 * already shown. The first page decides between the list and the empty or failure message; later
 * pages only append and finish the load-more state. Tapping an avatar opens a user profile or a
 * family screen.
 */
package com.talvavia.werewolfkill.view.giftrecord;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.ui.widget.HideLastDividerItemDecoration;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.base.BaseFragment;
import com.talvavia.werewolfkill.bean.GiftRecord;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.GiftRecordFragmentBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.view.family.detail.FamilyDetailActivity;
import com.talvavia.werewolfkill.view.family.mine.FamilyMineActivity;
import com.talvavia.werewolfkill.view.giftrecord.bean.GiftRecordList;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;

import java.util.List;

public class GiftRecordFragment extends BaseFragment implements OnItemClickListener<GiftRecord>, OnLoadMoreListener {

    private GiftRecordFragmentBinding binding;
    private GiftRecordRecyclerAdapter adapter;

    // 送礼记录类型
    private int type;

    /**
     * type is set here, before onViewCreated triggers the first load.
     */
    public GiftRecordFragment(int type) {
        this.type = type;
    }

    private void initRecycler() {

        adapter = new GiftRecordRecyclerAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        Drawable drawable = ResUtil.getDrawable(R.drawable.shape_divider_line_EEEEEE);
        HideLastDividerItemDecoration dividerItemDecoration = new HideLastDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(drawable);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        // Load-more is wired before the first request, but layoutRefresh is made visible only
        // after a non-empty first page.
        binding.layoutRefresh.setOnLoadMoreListener(this);

        loadRecords(0);

    }

    private void loadRecords(int offset) {

        // The observer captures offset, so each callback knows whether it is answering the first
        // page. The cast requires the hosting activity to be a BaseActivity.
        ApiHelper.request(WKNetWorkApi.getGiftRecordService().getGiftRecord(type, offset), new BaseActivityObserver<BaseResponse<GiftRecordList>>((BaseActivity) getActivity()) {
            @Override
            public void onSuccess(BaseResponse<GiftRecordList> response) {
                List<GiftRecord> records = response.data.records;
                // On the first page, an empty result shows the empty view, whose text depends on
                // whether type equals 2. Otherwise setItems replaces the list's contents with the
                // records.
                if (offset == 0) {
                    if (CollectionUtil.isEmpty(records)) {
                        // 为空
                        binding.emptyView.setVisibility(View.VISIBLE);
                        binding.emptyView.setText(type == 2? R.string.profile_gift_no_record_other : R.string.profile_gift_no_record);
                    } else {
                        binding.layoutRefresh.setVisibility(View.VISIBLE);
                        adapter.setItems(records);
                    }
                } else {
                    if (CollectionUtil.isEmpty(records)) {
                        // An empty later page calls finishLoadMoreWithNoMoreData(). A non-empty page appends and calls
                        // finishLoadMore(true).
                        binding.layoutRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        adapter.addItems(records);
                        binding.layoutRefresh.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onFailure(NetworkThrowable networkThrowable) {
                super.onFailure(networkThrowable);
                // If the first page fails, the empty view shows the load-fail text and
                // layoutRefresh is left as it was.
                if (offset == 0) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.emptyView.setText(R.string.social_generic_load_fail);
                } else {
                    // A failed later page keeps the records already shown and only calls finishLoadMore(false).
                    binding.layoutRefresh.finishLoadMore(false);
                }
            }
        });
    }

    @Override
    public void onItemClick(int position, GiftRecord info, View view) {

        // Only taps on the avatar act here, and the adapter attaches the listener only to that
        // view.
        if (view.getId() == R.id.gift_record_avatar) {

            // With to_type 0, uid is treated as a user id. Any other value treats it as a family
            // id: it opens the own-family screen when it equals the current user's family id, and
            // the family detail screen otherwise.
            if (info.to_type == 0) {
                UserProfileActivity.start(getContext(), info.uid);
            } else {
                if (UserInfoProvider.getInstance().getFamilyId() == info.uid) {
                    ActivityLaunchUtil.launchActivity(getContext(), FamilyMineActivity.class);
                } else {
                    FamilyDetailActivity.launch(getContext(), info.uid);
                }
            }

        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, after a first page of 20 records and one more page of 20, the next request
        // uses offset 40.
        loadRecords(adapter.getItemCount());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initRecycler and the request callbacks all reach views through this field. It is set
        // here, before onViewCreated runs.
        binding = GiftRecordFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRecycler();
    }
}
