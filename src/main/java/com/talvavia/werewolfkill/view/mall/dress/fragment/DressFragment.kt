/*
 * Shows one tab of dress items in a three-column grid and opens a type-specific detail dialog when
 * an item is tapped. The hosting activity passes the tab type and the item list at construction,
 * and the fragment hands that list to the adapter each time its view is created. For the tab whose
 * type equals allTabId, the list is rebuilt from family box and family reward items for the
 * store's box level. That tab also fetches store info, which refreshes the grid and the activity's
 * coin count. The family dialogs call getStore when they finish, so store data is fetched again
 * after an action.
 */
package com.talvavia.werewolfkill.view.mall.dress.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.dispose.DisposableBundle
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.werewolfkill.base.BaseFragment
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.bean.config.AppConfig.BaseDressBean
import com.talvavia.werewolfkill.bean.config.FamilyBoxDressInfo
import com.talvavia.werewolfkill.bean.config.FamilyRewardDressInfo
import com.talvavia.werewolfkill.common.itemdecoration.GridSpaceItemDecoration
import com.talvavia.werewolfkill.common.listener.OnItemClickListener
import com.talvavia.werewolfkill.databinding.DressFragmentBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.FamilyConfigProvider
import com.talvavia.werewolfkill.view.family.mine.bean.StoreInfo
import com.talvavia.werewolfkill.view.mall.dress.DressNewActivity
import com.talvavia.werewolfkill.view.mall.dress.adapter.DressNewAdapter
import com.talvavia.werewolfkill.view.mall.dress.dialog.AvatarBoxDialog
import com.talvavia.werewolfkill.view.mall.dress.dialog.BubbleDialog
import com.talvavia.werewolfkill.view.mall.dress.dialog.EnterEffectDialog
import com.talvavia.werewolfkill.view.mall.dress.dialog.FamilyBoxDialog
import com.talvavia.werewolfkill.view.mall.dress.dialog.FamilyRewardsDialog
import com.talvavia.werewolfkill.view.mall.dress.dialog.HomeCardDialog
import com.talvavia.werewolfkill.view.mall.dress.dialog.MicDialog
import com.talvavia.werewolfkill.view.mall.dress.dialog.ProfileCardDialog
import com.talvavia.werewolfkill.view.mall.dress.dialog.RingsDialog
import com.talvavia.werewolfkill.view.mall.dress.dialog.RoomBgDialog
import com.talvavia.werewolfkill.view.mall.dress.dialog.SpiritDialog
import com.talvavia.werewolfkill.view.mall.dress.dialog.VehicleDialog

/**
 * 时装 Tab Fragment
 */
class DressFragment(activity: DressNewActivity, tabType: Int, dressList: ArrayList<AppConfig.BaseDressBean>?) : BaseFragment(), OnItemClickListener<BaseDressBean> {

    /**
     * Created lazily in setRecyclerViewData and kept for the fragment's life, so a recreated view
     * reuses the same adapter and click listener.
     */
    private var adapter: DressNewAdapter? = null
    private lateinit var binding: DressFragmentBinding
    /**
     * Null until a store request succeeds; clicks on family items do nothing while it is null.
     */
    private var storeInfo: StoreInfo? = null
    private var activity: DressNewActivity? = null
    /**
     * Holds the same list object passed to the constructor; setStoreData clears and refills it in
     * place.
     */
    private var dressList: ArrayList<BaseDressBean>? = null
    /**
     * Tab type whose list is replaced by store-based family items.
     */
    private val allTabId = 10
    //当前的类型ID
    private var tabType = 0

    init {
        this.activity = activity
        this.tabType = tabType
        this.dressList = dressList
    }

    /**
     * Rebuilds the list as box items for the store's level followed by reward items, then pushes
     * it to the adapter. A boxLevel of 0 falls back to level 1, so boxLevel 0 loads level 1 boxes
     * while 3 loads level 3. With no store info the list is left untouched.
     */
    private fun setStoreData() {
        if (storeInfo == null) {
            return
        }
        var boxLevel = 1
        if (storeInfo != null && storeInfo!!.boxLevel != 0) {
            boxLevel = storeInfo!!.boxLevel
        }
        val familyBoxDressInfos: List<FamilyBoxDressInfo> = FamilyConfigProvider.getInstance().getBoxDressInfos(boxLevel)
        val familyRewardDressInfos: List<FamilyRewardDressInfo> = FamilyConfigProvider.getInstance().getDressInfoList()
        // With a null list nothing is added and the adapter receives null.
        dressList?.clear()
        dressList?.addAll(familyBoxDressInfos)
        dressList?.addAll(familyRewardDressInfos)
        adapter?.setItems(dressList)
    }

    /**
     * Each call creates a new DisposableBundle and issues a fresh store request; several calls can
     * be in flight at once.
     */
    private fun getStore() {
        val disposableBundle = DisposableBundle()
        ApiHelper.request(
            WKNetWorkApi.getFamilyService().storeInfo, object :BaseAutoObserver<BaseResponse<StoreInfo>>(disposableBundle){
            override fun onSuccess(t: BaseResponse<StoreInfo>) {
                // If the response carries no data, storeInfo becomes null and setStoreData leaves
                // the list as it was.
                storeInfo = t.data
                setStoreData()
                // The activity shows 0 coins when the data or its familyCurrency is null.
                activity?.updateCoinCounts(storeInfo?.familyCurrency ?: 0L)
            }

            override fun onFailure(error: NetworkThrowable) {
                ToastUtil.show2(error.message)
            }

        })
    }

    /**
     * Redraws the current items only; it fetches nothing and does not rebuild the list.
     */
    fun reload(){
        adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DressFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRecyclerViewData()
    }

    /**
     * Called from onViewCreated for each new view.
     */
    fun setRecyclerViewData() {
        // The adapter is created only once. Each new RecyclerView gets its decoration, layout
        // manager and adapter once. Later calls just push dressList again.
        if (adapter == null) {
            adapter = DressNewAdapter()
            adapter?.setItemClickListener(this)
        }
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.addItemDecoration(GridSpaceItemDecoration(3, 0, DimenUtil.dp2px(14f)))
            binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
            binding.recyclerView.adapter = adapter
        }
        adapter?.setItems(dressList)
        //如果为全部界面 需要做数据添加
        if (tabType == allTabId) {
            // Runs before the fetch so a recreated view shows the last fetched store items at
            // once; on first display storeInfo is null, so the passed list stays until getStore
            // answers.
            setStoreData()
            getStore()
        }
    }

    /**
     * 点击的控制
     */
    override fun onItemClick(position: Int, item: BaseDressBean, view: View) {
        // Family items need store info for their dialogs, while the other types need only the
        // context and the item.
        if (item is FamilyBoxDressInfo) {
            if (storeInfo != null) {
                // 弹窗回调后重新拉取商店信息
                FamilyBoxDialog(requireContext(), item, storeInfo) { getStore() }.show()
            }
        } else if (item is FamilyRewardDressInfo) {
            if (storeInfo != null) {
                // The non-null assertion relies on the null check just above.
                FamilyRewardsDialog(requireContext(), item, storeInfo!!) { getStore() }.show()
            }
        } else if (item is AppConfig.RingsBean) {
            // Items of a type not matched by any branch are ignored.
            RingsDialog(context, item).show()
        } else if (item is AppConfig.SpiritBean) {
            SpiritDialog(context, item).show()
        } else if (item is AppConfig.AvatarBoxBean) {
            AvatarBoxDialog(context, item).show()
        } else if (item is AppConfig.MicBean) {
            MicDialog(context, item).show()
        } else if (item is AppConfig.HomeCardBean) {
            HomeCardDialog(context, item).show()
        } else if (item is AppConfig.RoomBgBean) {
            RoomBgDialog(context, item).show()
        } else if (item is AppConfig.ProfileCardBean) {
            ProfileCardDialog(context, item).show()
        } else if (item is AppConfig.VehicleBean) {
            VehicleDialog(context, item).show()
        } else if(item is AppConfig.EnterEffectBean){
            EnterEffectDialog(context, item).show()
        } else if(item is AppConfig.BubbleBean){
            BubbleDialog(context, item).show()
        }
    }

}
