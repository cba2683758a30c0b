/*
 * Shows the player's box purchase records in a list that grows by pages of 50 when the user pulls
 * up to load more. onCreate sets up the background, adapter and listeners, then loadRecords
 * fetches the first page. pageNo counts the pages already added, and each request asks for the
 * next one. A total of zero shows the empty text instead of the list, and an empty page after a
 * non-zero total ends loading.
 */
package com.talvavia.werewolfkill.view.mall.recharge.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.talvavia.werewolfkill.util.ToastUtil;
import com.talvavia.werewolfkill.view.family.mine.bean.BuyBoxRecordsResult;
import com.talvavia.werewolfkill.widget.VerticalPatchDrawable;
import com.talvavia.werewolfkill.widget.adapter.QuickAdapter;

/**
 * 礼品盒兑换记录弹窗，使用Dialog的布局和样式
 */
public class FamilyBoxRecordDialog extends BaseAppCompatDialog implements View.OnClickListener {

    private FamilyBoxRecordsDialogBinding binding;
    /**
     * Number of pages appended so far. It starts at 0, so the first request asks for page 1, and
     * it rises only after a non-empty page.
     */
    private int pageNo = 0;


    private final QuickAdapter<FamilyBoxRecordsItemBinding, BuyBoxRecordsResult.Record>
            recordAdapter = new QuickAdapter<FamilyBoxRecordsItemBinding, BuyBoxRecordsResult.Record>(FamilyBoxRecordsItemBinding.class) {
        @Override
        public void onBindViewHolder(@NonNull Holder<FamilyBoxRecordsItemBinding> holder, int itemPosition) {
            BuyBoxRecordsResult.Record record = getItem(itemPosition);
            // record.createTime is in seconds and is scaled to milliseconds for formatting: 60 becomes
            // 60000.
            String time = TimeUtil.formatDashDateTime(record.createTime * 1000L);
            // Each row is the formatted time, a space, then the record's message.
            holder.binding.tvContent.setText(time + " " + record.rewardMsg);
        }
    };

    public FamilyBoxRecordDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = inflateBinding(FamilyBoxRecordsDialogBinding.class);
        setContentView(binding.getRoot());

        VerticalPatchDrawable verticalPatchDrawable = new VerticalPatchDrawable();
        BitmapDrawable evenLoveBg = (BitmapDrawable) ContextCompat.getDrawable(binding.bottomBtn.getContext(), R.mipmap.buysuccess_bg);
        verticalPatchDrawable.setPatch(evenLoveBg.getBitmap(), 200, 202);
        binding.contentPanel.setBackground(verticalPatchDrawable);

        binding.rv.setAdapter(recordAdapter);
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty text starts hidden and appears only when the server reports a total of 0 or
        // less.
        binding.tvRecordEmpty.setVisibility(View.GONE);
        setupListeners();
        loadRecords();
    }

    private void setupListeners() {
        binding.bottomBtn.setOnClickListener(this);
        // Pull-to-refresh and automatic loading are off, so a new page loads only from an explicit
        // pull-up, which calls loadRecords.
        binding.refreshLay.setEnableRefresh(false);
        binding.refreshLay.setEnableAutoLoadMore(false);
        binding.refreshLay.setOnLoadMoreListener(refreshLayout -> loadRecords());
    }

    private void loadRecords() {
        ApiHelper.request(WKNetWorkApi.getFamilyService().getTreasureRecord(pageNo + 1, 50), new BaseAutoObserver<BaseResponse<BuyBoxRecordsResult>>(disposables) {
            @Override
            public void onSuccess(BaseResponse<BuyBoxRecordsResult> response) {
                BuyBoxRecordsResult result = response.data;
                if (result.count <= 0) {
                    binding.tvRecordEmpty.setVisibility(View.VISIBLE);
                    binding.rv.setVisibility(View.GONE);
                } else {
                    // A positive total with an empty page means every record is already loaded.
                    // The footer shows "no more data" and further loads are switched off.
                    if (result.records.isEmpty()) {
                        binding.refreshLay.finishLoadMoreWithNoMoreData();
                        binding.refreshLay.setEnableLoadMore(false);
                    } else {
                        pageNo += 1;
                        // Records are appended, not replaced, so page 2 follows page 1 in the
                        // list.
                        recordAdapter.addItems(response.data.records);
                        binding.refreshLay.finishLoadMore();
                    }
                }
            }

            @Override
            public void onFailure(NetworkThrowable throwable) {
                // pageNo is unchanged on failure, so the next pull asks for the same page again.
                // Finishing the load resets the footer.
                ToastUtil.showMessage(throwable.getMessage());
                binding.refreshLay.finishLoadMore();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == binding.bottomBtn) {
            dismiss();
        }
    }
}
