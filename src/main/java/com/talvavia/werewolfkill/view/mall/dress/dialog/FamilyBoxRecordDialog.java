/*
 * Shows the family blind-box purchase history as a paged list, fetched 50 records per request.
 * pageIndex counts pages already loaded, and each request asks for page pageIndex + 1. Only a
 * non-empty page advances it. onCreate attaches the adapter and listeners, then fires the first
 * load. Later loads come only from the load-more gesture, since refresh and auto load-more are
 * switched off.
 */
package com.talvavia.werewolfkill.view.mall.dress.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.databinding.FamilyBoxRecordsDialogBinding;
import com.talvavia.werewolfkill.databinding.FamilyBoxRecordsItemBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.view.family.mine.bean.BuyBoxRecordsResult;
import com.talvavia.werewolfkill.widget.VerticalPatchDrawable;
import com.talvavia.werewolfkill.widget.adapter.QuickAdapter;

/**
 * 家族 盲盒记录
 */
public class FamilyBoxRecordDialog extends BaseAppCompatDialog implements View.OnClickListener {

    private FamilyBoxRecordsDialogBinding binding;

    /**
     * 当前 请求页码
     */
    private int pageIndex = 0;

    public FamilyBoxRecordDialog(Context context) {
        super(context);
    }

    private void bindListeners() {
        binding.bottomBtn.setOnClickListener(this);
        // Pull-to-refresh and auto load-more are disabled, so a manual load-more pull through
        // onRefresh is the only way to fetch the next page.
        binding.refreshLay.setEnableRefresh(false);
        binding.refreshLay.setEnableAutoLoadMore(false);
        binding.refreshLay.setOnLoadMoreListener(this::onRefresh);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadRecords();
    }

    private final QuickAdapter<FamilyBoxRecordsItemBinding, BuyBoxRecordsResult.Record> recordAdapter = new QuickAdapter<FamilyBoxRecordsItemBinding, BuyBoxRecordsResult.Record>(
            FamilyBoxRecordsItemBinding.class
    ) {
        @Override
        public void onBindViewHolder(@NonNull Holder<FamilyBoxRecordsItemBinding> holder, int position) {
            BuyBoxRecordsResult.Record record = recordAdapter.getItem(position);
            // createTime is in seconds. Multiplying by 1000L does the math in long milliseconds,
            // so large second values can't overflow int.
            String time = TimeUtil.formatDashDateTime(1000L * record.createTime);
            holder.binding.tvContent.setText(time + " " + record.rewardMsg);
        }
    };

    /**
     * 请求记录 列表
     */
    private void loadRecords() {
        ApiHelper.request(WKNetWorkApi.getFamilyService().getTreasureRecord(
                pageIndex + 1,
                50
        ), new BaseAutoObserver<BaseResponse<BuyBoxRecordsResult>>(disposables) {
            @Override
            public void onSuccess(BaseResponse<BuyBoxRecordsResult> response) {
                BuyBoxRecordsResult responseData = response.data;

                // A total count of zero or less swaps the list for the empty label and stops here.
                if (responseData.count <= 0) {
                    binding.tvRecordEmpty.setVisibility(View.VISIBLE);
                    binding.rv.setVisibility(View.GONE);
                    return;
                }
                // A non-empty page advances pageIndex and appends. After pages 1 and 2 load,
                // pageIndex is 2 and the next pull asks for page 3.
                if (!responseData.records.isEmpty()) {
                    pageIndex++;
                    recordAdapter.addItems(response.data.records);
                    binding.refreshLay.finishLoadMore();
                    return;
                }
                // An empty page while count is positive means the end was reached, so load-more is
                // finished as no-more-data and disabled.
                binding.refreshLay.finishLoadMoreWithNoMoreData();
                binding.refreshLay.setEnableLoadMore(false);
            }

            @Override
            public void onFailure(NetworkThrowable e) {
                ToastUtil.show2(e.getMessage());
                // Failure ends the load-more as failed without touching pageIndex, so the next
                // pull retries the same page.
                binding.refreshLay.finishLoadMore(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == binding.bottomBtn) {
            dismiss();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(FamilyBoxRecordsDialogBinding.class);
        setContentView(binding.getRoot());
        VerticalPatchDrawable patch = new VerticalPatchDrawable();
        patch.setPatch(((BitmapDrawable) ContextCompat.getDrawable(binding.bottomBtn.getContext(),
                R.drawable.tip_btn_bg)).getBitmap(), 200, 202);
        binding.contentPanel.setBackground(patch);
        binding.rv.setAdapter(recordAdapter);
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.tvRecordEmpty.setVisibility(View.GONE);
        bindListeners();

        loadRecords();
    }
}
