/*
 * Shows a bottom sheet listing family box purchase records, loaded page by page from the family
 * service. initViews places the record layout inside the base sheet's content area. onCreate sizes
 * the sheet, wires up the list and the load-more gesture, and makes the first request. Each later
 * page is fetched only when the user pulls up to load more. The page counter advances only when a
 * request returns records, so a failed load asks for the same page again.
 */
package com.talvavia.werewolfkill.view.mall.dress.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseSheetDialog
import com.talvavia.werewolfkill.common.itemdecoration.ListSpaceItemDecoration
import com.talvavia.werewolfkill.databinding.FamilyBoxRecordsNewDialogBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.view.family.mine.bean.BuyBoxRecordsResult
import com.talvavia.werewolfkill.view.mall.dress.adapter.FamilyBoxRecordAdapter

class FamilyBoxRecordNewDialog(context: Context) : BaseSheetDialog(context),
    View.OnClickListener {

    /**
     * Last page that returned records; 0 means none yet, so the first request asks for page 1 and,
     * once that returns records, the next asks for page 2.
     */
    private var page = 0
    private var adapter:FamilyBoxRecordAdapter? = null
    /**
     * Set in initViews and read throughout onCreate, so initViews has to have run before onCreate
     * uses it.
     */
    private lateinit var binding: FamilyBoxRecordsNewDialogBinding

    override fun initViews() {
        binding = FamilyBoxRecordsNewDialogBinding.inflate(LayoutInflater.from(context))
        baseBinding.contentLayout.addView(binding.root)
        baseBinding.root.setBackgroundResource(R.drawable.family_box_record_new_dialog_root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sheet has a fixed 474dp height, and the peek height is set to the same value so the
        // collapsed state already shows the whole sheet.
        val dialogHeight = DimenUtil.dp2px(474f)
        baseBinding.root.apply {
            layoutParams = layoutParams.apply {
                height = dialogHeight
            }
        }
        behavior.setPeekHeight(baseBinding.root.layoutParams.height)

        binding.nestedscrollview.apply {
            layoutParams = layoutParams.apply {
                // The scroll container gets the fixed height minus 64dp, leaving that space for
                // the rest of the layout.
                height = dialogHeight - DimenUtil.dp2px(64f)
            }
        }
        adapter = FamilyBoxRecordAdapter()
        binding.rv.adapter = adapter
        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.addItemDecoration(ListSpaceItemDecoration(DimenUtil.dp2px(20f), 0, 0))
        binding.tvRecordEmpty.visibility = View.GONE

        binding.imgBack.setOnClickListener(this)

        // Pull-to-refresh and automatic load-more are off, so new pages come only from an explicit
        // load-more gesture, which calls loadRecords.
        binding.refreshLay.apply {
            setEnableRefresh(false)
            setEnableAutoLoadMore(false)
            setOnLoadMoreListener { refreshLayout -> onRefresh(refreshLayout) }
        }
        loadRecords()
    }

    private fun onRefresh(it: RefreshLayout) {
        loadRecords()
    }

    // Requests the next page of records, 50 per page.
    private fun loadRecords() {
        val observable =
            WKNetWorkApi.getFamilyService().getTreasureRecord(page + 1, 50)
        ApiHelper.request(observable, object : BaseAutoObserver<BaseResponse<BuyBoxRecordsResult>>(disposables) {
            override fun onSuccess(response: BaseResponse<BuyBoxRecordsResult>) {
                val data = response.data
                val count = data.count
                // A total count of zero or less means the user has no records at all, so the empty
                // text replaces the list.
                if (count <= 0L) {
                    binding.tvRecordEmpty.visibility = View.VISIBLE
                    binding.rv.visibility = View.GONE
                    return
                }
                // A positive total with an empty page means earlier pages already held every
                // record, so load-more is closed for good.
                if (data.records.isEmpty()) {
                    binding.refreshLay.finishLoadMoreWithNoMoreData()
                    binding.refreshLay.setEnableLoadMore(false)
                    return
                }
                // The page counter moves only here, so failures and empty pages leave it
                // unchanged.
                page += 1
                adapter!!.addItems(data.records)
                binding.refreshLay.finishLoadMore()
            }

            override fun onFailure(e: NetworkThrowable) {
                // Passing false marks the load as failed; page is untouched, so the next load-more
                // requests the same page again.
                binding.refreshLay.finishLoadMore(false)
                ToastUtil.show(e.message)
            }
        })

    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    override fun onClick(v: View) {
        if (v == binding.imgBack) {
            dismiss()
        }
    }
}
