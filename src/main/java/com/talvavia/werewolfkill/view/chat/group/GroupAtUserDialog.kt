/*
 * Bottom sheet for picking a group member to mention, showing an indexed member list with a search
 * box. The caller sets the member supplier and the selection callback before the dialog is shown,
 * because onCreate reads the supplier only once, through loadUsers. Each IUser is wrapped in a
 * GroupAtItemBean and handed to the adapter, which filters the list as the search text changes.
 * After every load or filter, updateEmptyState shows or hides the side index and the empty layout.
 * A tap on a member passes that user to the selection callback, and the dialog closes shortly
 * after.
 */
package com.talvavia.werewolfkill.view.chat.group

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talvavia.lib.baseutil.ScreenUtil
import com.talvavia.network.dispose.DisposableBundle
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.common.listener.OnItemClickListener
import com.talvavia.werewolfkill.databinding.GroupAtListDialogLayoutBinding
import com.talvavia.werewolfkill.view.chat.bean.GroupAtItemBean
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.view.chat.group.adapter.GroupAtUserAdapter

/**
 * @ 用户弹窗
 */
class GroupAtUserDialog(context: Context) : BottomSheetDialog(context),
    OnItemClickListener<GroupAtItemBean> {
    // ------------------------------
    // 成员变量
    // ------------------------------

    private lateinit var binding: GroupAtListDialogLayoutBinding
    /**
     * Read only once, in loadUsers during onCreate, so later changes do not reload the list. If it
     * is null, the list stays empty.
     */
    private var userListBlock: (() -> List<IUser>)? = null
    /**
     * If this is null, a tap on a member only closes the dialog.
     */
    private var selectBlock: ((IUser) -> Unit)? = null
    /**
     * Disposed at the end of dismiss.
     */
    private var disposables = DisposableBundle()

    /**
     * 适配器：字母索引列表 + 搜索时过滤结果
     */
    private val adapter = GroupAtUserAdapter()

    // ------------------------------
    // 生命周期
    // ------------------------------

    /**
     * @param savedInstanceState 是否恢复
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before content is added, so this comes before
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = GroupAtListDialogLayoutBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // The adapter and listeners are wired first, so loadUsers can fill the list and bind the
        // side index to a ready RecyclerView.
        initListAndSearch()
        loadUsers()
    }

    /**
     * Uses binding, so it must only run after binding is inflated, as it is in onCreate.
     */
    override fun setContentView(view: View) {
        super.setContentView(view)
        val window = window
        // Clears the Material coordinator's background, so only the content layout's own
        // background shows.
        window?.findViewById<View>(com.google.android.material.R.id.coordinator)
            ?.setBackgroundResource(R.color.transparent)
        //底色全透明
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The content and the peek height are both 75% of the screen height, e.g. 2000 px becomes
        // 1500 px. The sheet therefore opens showing all of its content.
        val screenHeight = (ScreenUtil.getScreenHeight() * 0.75).toInt()
        binding.dialogContentLayout.layoutParams.height = screenHeight
        behavior.peekHeight = screenHeight
    }

    override fun show() {
        super.show()
        // Applied after super.show(), so the width, gravity and dim settings act on the window
        // being shown, each time it is shown.
        setFullWidthBottom()
    }

    // ------------------------------
    // 初始化
    // ------------------------------

    /**
     * 初始化 @ 用户列表（字母索引侧边栏）与搜索框
     */
    private fun initListAndSearch() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)

        //字母索引侧边栏文字颜色
        binding.indexSideView.setTextColor(R.color.purple_cycle_red)

        //搜索框监听，过滤并展示搜索结果
        binding.searchLayout.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is treated as an empty keyword, which means no filtering.
                val keyword = s?.toString() ?: ""
                adapter.filterByKeyword(keyword)
                // Must follow the filter, because it reads the new item count.
                updateEmptyState()
            }
        })
    }

    // ------------------------------
    // 数据加载
    // ------------------------------

    /**
     * 从 userListBlock 拉取用户列表并刷新字母索引列表
     */
    private fun loadUsers() {
        //加载群成员列表
        val ret = userListBlock?.invoke() ?: ArrayList()
        // Each IUser is wrapped one-to-one, in the order given, with any duplicates kept.
        val beans: MutableList<GroupAtItemBean> = ArrayList()
        for (i in ret) {
            beans.add(GroupAtItemBean(i))
        }
        adapter.setItems(beans)
        //字母索引侧边条绑定列表
        binding.indexSideView.bindRecyclerView(binding.recyclerView, adapter.sections)
        //刷新空状态
        updateEmptyState()
    }

    // ------------------------------
    // UI 刷新
    // ------------------------------


    private fun updateEmptyState() {
        //字母索引侧栏：无搜索词时显示，有搜索词时隐藏
        if (TextUtils.isEmpty(binding.searchLayout.edtSearch.text)) {
            binding.indexSideView.visibility = View.VISIBLE
        } else {
            binding.indexSideView.visibility = View.GONE
        }
        // When there are no members or no search matches, the empty layout replaces the list.
        if (adapter.itemCount > 0) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.layoutEmpty.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * Stretches the window to the full screen width, anchors it to the bottom and removes the dim
     * behind it. The changed attributes are written back so the window applies them.
     */
    private fun setFullWidthBottom() {
        val window = window
        val lp = window?.attributes
        lp?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            dimAmount = 0.0f
            gravity = Gravity.BOTTOM
            window?.attributes = this
        }
    }

    // ------------------------------
    // 回调设置
    // ------------------------------

    fun setUserListBlock(getUserListBlock: () -> List<IUser>) {
        this.userListBlock = getUserListBlock
    }

    /**
     * The callback receives the tapped user's IUser. It runs before the dialog closes.
     */
    fun setSelectBlock(selectBlock: (IUser) -> Unit) {
        this.selectBlock = selectBlock
    }

    // ------------------------------
    // 列表交互回调
    // ------------------------------

    override fun onItemClick(position: Int, itemData: GroupAtItemBean?, v: View?) {
        // Search rows are ignored entirely: they trigger no callback and no dismissal.
        if (itemData == null || itemData.isSearch) return
        itemData.userInfo?.let { selectBlock?.invoke(it) }
        // Dismissal is posted 100 ms later, after the selection callback has already run.
        binding.recyclerView.postDelayed({ dismiss() }, 100)
    }

    // ------------------------------
    // 销毁
    // ------------------------------

    override fun dismiss() {
        // Hides the index letter tip before the window is removed, and disposes the bundle last.
        binding.indexSideView.hideTips()
        super.dismiss()
        disposables.dispose()
    }
}
