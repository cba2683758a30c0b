/*
 * BagFragment shows one bag tab's items in a three-column grid and opens a detail dialog for each
 * kind of item. It reads its item list from the hosting BagActivityNew, chosen by the tab key.
 * Each dialog reports back through the OnBtnClickListener callbacks with the adapter position. A
 * callback then updates that row's view model, sometimes the current-item ids in UserInfoProvider,
 * and refreshes only that row. For most wearable categories, equipping an item first unmarks the
 * previous in-use item of the same bean class through clearMatchingSelection. The adapter must be
 * built in onViewCreated before any load or callback touches it.
 */
package com.talvavia.werewolfkill.view.mall.bag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.lang.Comparator2
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseFragment
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.common.listener.OnItemClickListener
import com.talvavia.werewolfkill.databinding.BagFragmentBinding
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.view.mall.bag.adapter.BagNewAdapter
import com.talvavia.werewolfkill.view.mall.bag.dialog.BagDressAvatarBoxDialog
import com.talvavia.werewolfkill.view.mall.bag.dialog.BagDressBubbleViewDialog
import com.talvavia.werewolfkill.view.mall.bag.dialog.BagDressEnterEffectDialog
import com.talvavia.werewolfkill.view.mall.bag.dialog.BagDressHomeCardDialog
import com.talvavia.werewolfkill.view.mall.bag.dialog.BagDressMicDialog
import com.talvavia.werewolfkill.view.mall.bag.dialog.BagDressProfileCardDialog
import com.talvavia.werewolfkill.view.mall.bag.dialog.BagDressRingDialog
import com.talvavia.werewolfkill.view.mall.bag.dialog.BagDressRoomBgDialog
import com.talvavia.werewolfkill.view.mall.bag.dialog.BagDressSpiritDialog
import com.talvavia.werewolfkill.view.mall.bag.dialog.BagDressVehicleDialog
import com.talvavia.werewolfkill.view.mall.bag.dialog.BagGiftCardDialog
import com.talvavia.werewolfkill.view.mall.bag.dialog.BagPropDialog
import com.talvavia.werewolfkill.view.mall.bag.dialog.BagTitleDialog
import com.talvavia.werewolfkill.view.mall.bag.dialog.OnBtnClickListener
import com.talvavia.werewolfkill.view.mall.bag.model.BagTab
import com.talvavia.werewolfkill.view.mall.bag.model.BagTabData
import com.talvavia.werewolfkill.view.mall.bag.vm.BagItemVM
import com.talvavia.werewolfkill.view.mall.bag.vm.BaseBagVM
import com.talvavia.werewolfkill.view.mall.bag.vm.BaseBagVMType
import com.talvavia.werewolfkill.view.mall.dress.bean.Tab

/**
 * The fragment is both the grid's click listener and the button listener passed to most item
 * dialogs, so every state change made in a dialog comes back through the overrides below.
 */
class BagFragment : BaseFragment, OnItemClickListener<BaseBagVM>, OnBtnClickListener {
    /**
     * Its key picks the activity list to show in loadData and the empty-state text in
     * showEmptyView.
     */
    private val tab: Tab
    /**
     * Source of the dress, prop and title item lists; it is passed in through the constructor, not
     * through fragment arguments.
     */
    private val activity: BagActivityNew
    private lateinit var binding: BagFragmentBinding
    private lateinit var adapter: BagNewAdapter
    /**
     * onTitleChanged rewrites curDressIds on the first entry of this list when one exists.
     */
    private var tabDataList = ArrayList<BagTabData<*>>()

    constructor(tab: Tab, activity: BagActivityNew) {
        this.tab = tab
        this.activity = activity
    }

    /**
     * 清除匹配项的选择
     */
    private fun clearMatchingSelection(comparator: DressComparator) {
        // Finds the first BagItemVM whose item matches the comparator and is in use. Entries that
        // are not BagItemVM, such as title headers, count as no match. Only that first hit is
        // cleared, so a second in-use item of the same kind would stay marked.
        val position = adapter.getItems().indexOfFirst { vm ->
            (vm as? BagItemVM<*>)?.let { bagItemVM ->
                comparator.matches(bagItemVM.item) && bagItemVM.inUse
            } ?: false
        }
        // -1 means nothing of that kind was in use, so no row is refreshed.
        if (position != -1) {
            (adapter.getItems()[position] as BagItemVM<*>).inUse = false
            adapter.notifyItemChanged(position)
        }
    }

    private fun initRecyclerView() {
        this.adapter = BagNewAdapter(this)
        // Three cells per row; the span lookup below lets header rows fill the whole width.
        val manager = GridLayoutManager(this.context, 3)
        binding.rvBag.layoutManager = manager
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Title rows take all 3 spans and act as section headers, and every other row takes
            // one. For example, a title followed by four items lays out as one header row, a full
            // row of three, and a row holding one item.
            override fun getSpanSize(position: Int): Int= if (adapter.getItem(position).type == BaseBagVMType.Title) 3 else 1
        }
        binding.rvBag.adapter = adapter
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // An unknown tab key falls back to the dress items.
        val items = when {
            tab.key == BagTab.DRESS.key -> activity.dressItems
            tab.key == BagTab.PROPS.key -> activity.propItems
            tab.key == BagTab.TITLE.key -> activity.titleItems
            else -> activity.dressItems
        }

        // When the list is empty, the adapter is never given items and the empty layout replaces
        // the grid.
        if (items.isEmpty()) {
            showEmptyView()
        } else {
            adapter.setItems(items)
        }
    }

    /**
     * 显示空视图
     */
    private fun showEmptyView() {
        binding.rvBag.visibility = View.GONE
        binding.emptyLayout.visibility = View.VISIBLE
        // This when has no else branch, so an unknown key that loadData mapped to dress items
        // keeps the layout's default empty text.
        when {

            tab.key == BagTab.DRESS.key -> binding.tvEmpty.text = ResUtil.getString(R.string.wd_no_dress)
            tab.key == BagTab.PROPS.key -> binding.tvEmpty.text = ResUtil.getString(R.string.wd_no_card)

            tab.key == BagTab.TITLE.key -> binding.tvEmpty.text = ResUtil.getString(R.string.wd_no_title)
        }
    }

    override fun onPropUsed(position: Int) {
        val vm = adapter.getItem(position) as BagItemVM<*>
        val propCard = vm.item as AppConfig.PropCardBean
        // Uses up one card and sets its expiry to 24 hours from now, in epoch seconds. For
        // example, if currentTimeMillis returns 5,000,000, the expiry becomes 5,000 + 86,400 =
        // 91,400.
        propCard.num -= 1

        // 设置24小时后过期时间
        propCard.expire_time = System.currentTimeMillis() / 1000 + 24 * 60 * 60

        // Rebinds the row so it shows the new count and expiry.
        adapter.notifyItemChanged(position)
    }

    /**
     * Clearing runs before vm.inUse is set, so the scan finds only the avatar box worn before. The
     * newly chosen box is then marked in use and is not unmarked again.
     */
    override fun onWearChanged(position: Int, use: Boolean) {
        if (use) {
            clearMatchingSelection(object : DressComparator {
                override fun matches(item: Any?): Boolean {
                    return item is AppConfig.AvatarBoxBean
                }
            })
        }
        val vm = adapter.getItem(position) as BagItemVM<*>
        val bean = vm.item as AppConfig.AvatarBoxBean
        // Id 0 is stored when the box is taken off.
        UserInfoProvider.getInstance().setCurrentAvatar(if (use) bean.id else 0)
        vm.inUse = use
        adapter.notifyItemChanged(position)
    }

    /**
     * Dispatches on the bean class. Only home cards and bubbles update UserInfoProvider here.
     * Spirits, enter effects, vehicles and profile cards only swap the in-use mark in the list.
     * Any other class skips clearing but still gets its inUse flag set below.
     */
    override fun onEquipStateChanged(position: Int, use: Boolean) {
        val vm = adapter.getItem(position) as BagItemVM<*>
        when (vm.item) {
                is AppConfig.HomeCardBean -> {
                    if (use) {
                        clearMatchingSelection(object : DressComparator {
                            override fun matches(item: Any?): Boolean {
                                return item is AppConfig.HomeCardBean
                            }
                        })
                    }
                    // As with the avatar box, 0 records that no home card is current.
                    UserInfoProvider.getInstance().setCurrentHomeCard(
                        if (use) (vm.item as AppConfig.HomeCardBean).id else 0
                    )
                }
                is AppConfig.BubbleBean -> {
                    if (use) {
                        clearMatchingSelection(object : DressComparator {
                            override fun matches(item: Any?): Boolean {
                                return item is AppConfig.BubbleBean
                            }
                        })
                    }
                    UserInfoProvider.getInstance().setCurrentBubble(
                        if (use) (vm.item as AppConfig.BubbleBean).id else 0
                    )
                }
                is AppConfig.SpiritBean -> {
                    if (use) {
                        clearMatchingSelection(object : DressComparator {
                            override fun matches(item: Any?): Boolean {
                                return item is AppConfig.SpiritBean
                            }
                        })
                    }
                }
            is AppConfig.EnterEffectBean -> {
                if (use) {
                    clearMatchingSelection(object : DressComparator {
                        override fun matches(item: Any?): Boolean {
                            return item is AppConfig.EnterEffectBean
                        }
                    })
                }
            }
            is AppConfig.VehicleBean -> {
                if (use) {
                    clearMatchingSelection(object : DressComparator {
                        override fun matches(item: Any?): Boolean {
                            return item is AppConfig.VehicleBean
                        }
                    })
                }
            }

            is AppConfig.ProfileCardBean -> {
                if (use) {
                    clearMatchingSelection(object : DressComparator {
                        override fun matches(item: Any?): Boolean {
                            return item is AppConfig.ProfileCardBean
                        }
                    })
                }
            }
        }
        // Applied for every bean class, including ones not matched above.
        vm.inUse = use
        adapter.notifyItemChanged(position)
    }

    /**
     * Same clear-then-mark order as onWearChanged, applied to mic items.
     */
    override fun onSelectionChanged(position: Int, selected: Boolean) {
        if (selected) {
            clearMatchingSelection(object : DressComparator {
                override fun matches(item: Any?): Boolean {
                    return item is AppConfig.MicBean
                }
            })
        }
        val vm = adapter.getItem(position) as BagItemVM<*>
        val bean = vm.item as AppConfig.MicBean
        // Stores the mic id, or 0 when it is deselected.
        UserInfoProvider.getInstance().setCurrentMic(if (selected) bean.id else 0)
        vm.inUse = selected
        adapter.notifyItemChanged(position)
    }

    /**
     * Titles are not cleared against each other, so several can be in use at once.
     * UserInfoProvider and the first tab's curDressIds both track the set of worn title ids.
     */
    override fun onTitleChanged(position: Int, use: Boolean) {
        val vm = adapter.getItem(position) as BagItemVM<*>
        val titleBean = vm.item as AppConfig.TitleBean

        // 更新用户信息
        UserInfoProvider.getInstance().updateCurrentTitle(titleBean.title_id, use)

        // 更新 tabDataList
        val firstTabData = CollectionUtil.getFirst(tabDataList)
        firstTabData?.let { tabData ->
            val currentDressIds = tabData.curDressIds.toMutableList()
            // The comparator returns zero for equal ids. A result of -1 is treated as "not in the
            // list".
            val titleIdx = CollectionUtil.indexOfMatch(currentDressIds, titleBean.title_id,
                object : Comparator2<Int, Int> {
                    override fun compare(o1: Int, o2: Int): Int {
                        return o1 - o2
                    }
                }
            )

            // Adds an id only when it is absent and removes it only when it is present, so the
            // array never holds duplicates. For example, with [3, 7], wearing 7 leaves it
            // unchanged and taking off 3 gives [7].
            if (use) {
                if (titleIdx == -1) {
                    currentDressIds.add(titleBean.title_id)
                }
            } else {
                if (titleIdx != -1) {
                    currentDressIds.removeAt(titleIdx)
                }
            }

            // 转换回原来的数组类型
            tabData.curDressIds = currentDressIds.toTypedArray()
        }

        // Runs even when tabDataList is empty, so the row still reflects the new state.
        vm.inUse = use
        adapter.notifyItemChanged(position)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        binding = BagFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before loadData calls setItems on it.
        initRecyclerView()
        loadData()
    }

    /**
     * Only BagItemVM rows open a dialog, so taps on title headers do nothing. Ring and
     * room-background dialogs receive no listener, so changes made in them never reach the
     * callbacks here. Bean classes not listed open nothing.
     */
    override fun onItemClick(position: Int, vm: BaseBagVM?, view: View?) {
        if (vm is BagItemVM<*>) {
            val itemVm:BagItemVM<*> = vm
            when (itemVm.item) {


                is AppConfig.RingsBean -> {
                    BagDressRingDialog(requireContext(), itemVm.item as AppConfig.RingsBean, itemVm.inUse, position).show()
                }

                is AppConfig.AvatarBoxBean -> {
                    BagDressAvatarBoxDialog(requireContext(), itemVm.item as AppConfig.AvatarBoxBean, itemVm.inUse, position,this).show()
                }

                is AppConfig.MicBean -> {
                    BagDressMicDialog(requireContext(), itemVm.item as AppConfig.MicBean, itemVm.inUse, position,this).show()
                }

                is AppConfig.SpiritBean -> {
                    BagDressSpiritDialog(requireContext(), itemVm.item as AppConfig.SpiritBean, itemVm.inUse, position,this).show()
                }

                is AppConfig.HomeCardBean -> {
                    BagDressHomeCardDialog(requireContext(), itemVm.item as AppConfig.HomeCardBean, itemVm.inUse, position,this).show()
                }

                is AppConfig.RoomBgBean -> {
                    BagDressRoomBgDialog(requireContext(), itemVm.item as AppConfig.RoomBgBean, itemVm.inUse, position).show()
                }

                is AppConfig.ProfileCardBean -> {
                    BagDressProfileCardDialog(requireContext(), itemVm.item as AppConfig.ProfileCardBean, itemVm.inUse, position,this).show()
                }

                is AppConfig.BubbleBean -> {
                    BagDressBubbleViewDialog(requireContext(), itemVm.item as AppConfig.BubbleBean, itemVm.inUse, position,this).show()
                }

                is AppConfig.EnterEffectBean -> {
                    BagDressEnterEffectDialog(requireContext(), itemVm.item as AppConfig.EnterEffectBean, itemVm.inUse, position,this).show()
                }

                is AppConfig.VehicleBean -> {
                    BagDressVehicleDialog(requireContext(), itemVm.item as AppConfig.VehicleBean, itemVm.inUse, position,this).show()
                }

                is AppConfig.PropCardBean -> {
                    BagPropDialog(requireContext(), itemVm.item as AppConfig.PropCardBean, itemVm.inUse, position,this).show()
                }
                is AppConfig.GiftCardBean -> {
                   BagGiftCardDialog(requireContext(), itemVm.item as AppConfig.GiftCardBean, itemVm.inUse, position,this).show()
                }
                is AppConfig.TitleBean -> {
                    BagTitleDialog(requireContext(), itemVm.item as AppConfig.TitleBean, itemVm.inUse, position,this).show()
                }


            }

        }
    }

    /**
     * 用于比较不同物品的匹配器接口
     */
    interface DressComparator {
        /**
         * 判断物品是否匹配
         * @param item 要比较的物品
         * @return 如果物品匹配则返回true
         */
        fun matches(item: Any?): Boolean
    }
}
