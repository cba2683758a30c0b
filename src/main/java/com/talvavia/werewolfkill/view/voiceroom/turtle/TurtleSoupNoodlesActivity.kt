/*
 * Drives a screen for browsing turtle puzzles page by page under two tag-based filters, and opens
 * a dialog for a tapped puzzle. The two filter rows write their selections into condInfo and
 * trigger a refresh. Refresh and load-more both go through loadPuzzles, which sends condInfo as
 * JSON together with the page number and soupId. Each response either replaces or extends the list
 * adapter, and the full list is also handed to the dialog. The dialog's own load-more request is
 * routed back through the refresh layout, so currentPage is only changed in onRefresh, onLoadMore
 * and the failure rollback.
 */
package com.talvavia.werewolfkill.view.voiceroom.turtle

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseActivityObserver
import com.talvavia.werewolfkill.base.BaseTitleActivity_New
import com.talvavia.werewolfkill.common.itemdecoration.ListSpaceItemDecoration
import com.talvavia.werewolfkill.common.listener.OnItemClickListener
import com.talvavia.werewolfkill.databinding.SelectNoodleActivityBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.TurtlePuzzleConfigProvider
import com.talvavia.werewolfkill.util.ActivityLaunchUtil
import com.talvavia.werewolfkill.view.voiceroom.turtle.adapter.TurtleNoodlesAdapter
import com.talvavia.werewolfkill.view.voiceroom.turtle.adapter.TurtleTabAdapter
import com.talvavia.werewolfkill.view.voiceroom.turtle.bean.TurtlePuzzleData
import com.talvavia.werewolfkill.view.voiceroom.turtle.bean.TurtlePuzzleListResult
import com.talvavia.werewolfkill.view.voiceroom.turtle.bean.TurtlePuzzleTag
import com.talvavia.werewolfkill.view.voiceroom.turtle.dialog.TurtleSoupNoodlesDialog
import com.talvavia.werewolfkill.view.voiceroom.widget.NoodleLinearLayoutManager

import net.lucode.hackware.magicindicator.buildins.UIUtil

class TurtleSoupNoodlesActivity : BaseTitleActivity_New<SelectNoodleActivityBinding>(),
    OnItemClickListener<TurtlePuzzleData>, OnRefreshListener, OnLoadMoreListener {

    /**
     * Puzzle filter read from the launch intent; it is sent with every list request and defaults
     * to 0 when the extra is absent.
     */
    private var soupId = 0L
    private var firstTabAdapter: TurtleTabAdapter? = null
    private var secondTabAdapter: TurtleTabAdapter? = null
    private var noodlesAdapter: TurtleNoodlesAdapter? = null
    /**
     * Created in onCreate after initView, so it must not be touched before that point.
     */
    lateinit var dialog: TurtleSoupNoodlesDialog
    private val pageSize = 10
    /**
     * One-based page number of the last page requested; onRefresh resets it to 1, onLoadMore
     * advances it, and a failed load-more rolls it back.
     */
    private var currentPage = 1
    /**
     * Filter conditions keyed "tag" and "level", serialized with fastjson for every request. A
     * LinkedHashMap keeps the keys in insertion order, so onCreate's defaults give
     * {"tag":[0],"level":[0]}.
     */
    private val condInfo = LinkedHashMap<String, List<Long>>()

    private val binding: SelectNoodleActivityBinding
        get() = contentBinding

    /**
     * Replaces each row's items wholesale and sets its multi-select flag before notifying, so the
     * adapter redraws with the matching selection mode.
     */
    private fun updateTabs(tagInfo1: TurtlePuzzleTag, tagInfo2: TurtlePuzzleTag) {
        firstTabAdapter?.items?.clear()
        firstTabAdapter?.items?.addAll(tagInfo1.tagInfoList)
        firstTabAdapter?.setMultiSelect(tagInfo1.tagMeta.multi)
        firstTabAdapter?.notifyDataSetChanged()

        secondTabAdapter?.items?.clear()
        secondTabAdapter?.items?.addAll(tagInfo2.tagInfoList)
        secondTabAdapter?.setMultiSelect(tagInfo2.tagMeta.multi)
        secondTabAdapter?.notifyDataSetChanged()
    }

    /**
     * Sets up both horizontal filter rows and the vertical puzzle list, then starts the config
     * fetch that fills the rows.
     */
    private fun initView() {
        binding.firstTab.addItemDecoration(
            ListSpaceItemDecoration(
                DimenUtil.dp2px(8f), DimenUtil.dp2px(16f), 0, true
            )
        )
        val firstLayoutManager = NoodleLinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.firstTab.layoutManager = firstLayoutManager
        val tabs1 = arrayListOf<Long>(0)

        firstTabAdapter = TurtleTabAdapter(tabs1, firstLayoutManager, binding.firstTab)
        // A change in the first row replaces the "tag" condition, and autoRefresh then runs
        // onRefresh, which reloads from page 1.
        firstTabAdapter?.setCallback(object : TurtleTabAdapter.TurtleTabItemCallback {
            override fun onSelectionChanged(tagsSelected: ArrayList<Long>) {
                condInfo.put("tag", tagsSelected)
                binding.refreshLayout.autoRefresh()
            }
        })
        binding.firstTab.adapter = firstTabAdapter

        binding.secondTab.addItemDecoration(
            ListSpaceItemDecoration(
                DimenUtil.dp2px(8f), DimenUtil.dp2px(16f), 0, true
            )
        )
        val secondLayoutManager = NoodleLinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.secondTab.layoutManager = secondLayoutManager
        val tabs2 = arrayListOf<Long>(0)

        secondTabAdapter = TurtleTabAdapter(tabs2, secondLayoutManager, binding.secondTab)
        // The second row does the same for the "level" condition.
        secondTabAdapter?.setCallback(object : TurtleTabAdapter.TurtleTabItemCallback {
            override fun onSelectionChanged(tagsSelected: ArrayList<Long>) {
                condInfo.put("level", tagsSelected)
                binding.refreshLayout.autoRefresh()
            }
        })
        binding.secondTab.adapter = secondTabAdapter
        // The first two tag groups of the config fill the two filter rows
        TurtlePuzzleConfigProvider.refreshConfig(object : DataCallback<String> {
            override fun onSuccess(t: String?) {
                // Needs at least two tag groups in the config; with fewer, indexing
                // searchCond[1] throws inside the callback.
                updateTabs(
                    TurtlePuzzleConfigProvider.value.searchCond[0],
                    TurtlePuzzleConfigProvider.value.searchCond[1]
                )
            }

            override fun onError(e: Throwable?, code: Int, responseBody: String?) {
            }
        })

        // The guard keeps a second call from stacking another item decoration or replacing the
        // list adapter.
        if (noodlesAdapter == null) {
            noodlesAdapter = TurtleNoodlesAdapter(baseContext, this)
            binding.recyclerView.addItemDecoration(
                ListSpaceItemDecoration(
                    UIUtil.dip2px(this, 12.0), 0, 0
                )
            )
            binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.adapter = noodlesAdapter
        }

        // Both listeners point back at this activity, so pull-to-refresh and load-more land in
        // onRefresh and onLoadMore.
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleBinding.ivBg.setImageDrawable(null) // 清除title背景大图
        setTitle(R.string.voice_turtle_title)
        initView()

        // initView runs first, so the config fetch is already under way before the filter and
        // default conditions are set here.
        soupId = intent.getLongExtra(filterSoupIdKey, 0)

        condInfo["tag"] = (listOf(0L))
        condInfo["level"] = (listOf(0L))

        dialog = TurtleSoupNoodlesDialog(this)
        // The dialog asks for more puzzles through the refresh layout rather than calling
        // loadPuzzles directly, so paging follows the normal onLoadMore path.
        dialog.setLoadMoreCallback(object : TurtleSoupNoodlesDialog.LoadMoreCallback {
            override fun onLoadMore() {
                binding.refreshLayout.autoLoadMore()
            }
        })
        // This first load passes isRefresh = false, so only finishLoadMore is called when it
        // completes.
        loadPuzzles(currentPage, JSON.toJSONString(condInfo), false)
    }

    /**
     * Fetches one page with pageSize 10, using condJson as the filter. Page 1 replaces the list
     * and any other page appends to it.
     */
    private fun loadPuzzles(page: Int, condJson: String, isRefresh: Boolean) {
        ApiHelper.request(
            WKNetWorkApi.getTurtlePuzzleService().getSoupList(page, pageSize, condJson, soupId),
            object : BaseActivityObserver<BaseResponse<TurtlePuzzleListResult>>(this) {
                override fun onSuccess(response: BaseResponse<TurtlePuzzleListResult>) {
                    // On page 1 the empty-state view is toggled and the list scrolls back to the
                    // top, because the items were replaced.
                    if (page == 1) {
                        noodlesAdapter?.setItems(response.data.puzzles)
                        if (CollectionUtil.isEmpty(response.data.puzzles)) {
                            binding?.noData?.visibility = View.VISIBLE
                        } else {
                            binding?.noData?.visibility = View.GONE
                            binding.recyclerView.smoothScrollToPosition(0)
                        }
                    } else {
                        noodlesAdapter?.addItems(response.data.puzzles)
                    }
                    // The dialog is given the adapter's whole accumulated list, not just this
                    // page.
                    dialog.setPuzzleList(noodlesAdapter?.items ?: ArrayList())
                    if (isRefresh) {
                        binding.refreshLayout.finishRefresh(true)
                    }
                    // Only an empty page marks the end. A page of 3 items, fewer than pageSize,
                    // still leaves load-more enabled, and the following empty page ends it.
                    if (CollectionUtil.isEmpty(response.data.puzzles)) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.refreshLayout.finishLoadMore(true)
                    }
                }

                override fun onFailure(e: NetworkThrowable) {
                    super.onFailure(e)
                    if (isRefresh) {
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        // Rollback example: after onLoadMore moves currentPage from 1 to 2, a
                        // failure resets it to 1, so the next load-more asks for page 2 again. If
                        // a refresh has already set currentPage to 1, the check for currentPage ==
                        // page is false and nothing changes.
                        if (page > 1 && currentPage == page) {
                            currentPage = page - 1
                        }
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }
            })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        currentPage = 1
        loadPuzzles(currentPage, JSON.toJSONString(condInfo), true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page counter advances before the request; onFailure undoes this when the request
        // fails.
        currentPage++
        loadPuzzles(currentPage, JSON.toJSONString(condInfo), false)
    }

    /**
     * Passes the current filters, the loaded list and the tapped position, so the dialog opens on
     * that puzzle and can page through the same results.
     */
    override fun onItemClick(position: Int, puzzleData: TurtlePuzzleData, view: View?) {
        dialog.setCondInfo(JSON.toJSONString(condInfo))
        dialog.setPuzzleList(noodlesAdapter?.items ?: ArrayList())
        dialog.setCurrentPage(position)
        dialog.show()
    }

    override fun createContentBinding(parent: ViewGroup?): SelectNoodleActivityBinding {
        // Inflates the content and attaches it directly to the parent supplied by the base class.
        return SelectNoodleActivityBinding.inflate(LayoutInflater.from(this), parent, true)
    }

    override fun isNotStartOrLogin(): Boolean {
        return false
    }

    companion object {
        private val filterSoupIdKey = "FILTER_SOUP_ID"
        /**
         * Builds the launch intent through ActivityLaunchUtil and stores soupId under
         * filterSoupIdKey, which onCreate reads back.
         */
        fun start(context: Context, soupId: Long) {
            val intent = ActivityLaunchUtil.createIntent(context, TurtleSoupNoodlesActivity::class.java)
            intent.putExtra(filterSoupIdKey, soupId)
            context.startActivity(intent)
        }
    }
}
