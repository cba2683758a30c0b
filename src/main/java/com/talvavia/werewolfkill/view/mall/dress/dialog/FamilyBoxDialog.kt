/*
 * Shows a bottom sheet for buying a chosen number of one family treasure box and sends the
 * purchase to the server after a confirmation dialog. onCreate sizes the sheet, then initContent
 * fills the title, the reward list, the luck line, the start quantity and the level tip, and
 * bindListeners wires the buttons and the seek bar. The seek bar's progress is the single quantity
 * value, read by the price text, the confirm dialog and the buy request. binding is set in
 * initViews and must exist before initContent runs, and storeInfo is the shared state that a
 * successful purchase updates in place.
 */
package com.talvavia.werewolfkill.view.mall.dress.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.lib.baseutil.lang.Mapper
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.dispose.DisposableBundle
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.ui.dialog.MessageDialogNew
import com.talvavia.ui.dialog.listener.OnConfirmListener
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseSheetDialog
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.bean.config.FamilyBoxDressInfo
import com.talvavia.werewolfkill.common.dialog.PrizeListNewDialog
import com.talvavia.werewolfkill.common.itemdecoration.ListSpaceItemDecoration
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.databinding.FamilyBoxDialogBinding
import com.talvavia.werewolfkill.databinding.PopWindowLuckyTipsBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.FamilyConfigProvider
import com.talvavia.werewolfkill.view.family.mine.bean.BuyBoxResult
import com.talvavia.werewolfkill.view.family.mine.bean.StoreInfo
import com.talvavia.werewolfkill.view.mall.dress.adapter.FamilyBoxAdapter
import io.reactivex.Observable

/**
 * storeInfo may be null, in which case the buy request uses box level 1 and the level tip treats
 * the family level as 0; callback is told about every successful purchase.
 */
class FamilyBoxDialog(
    context: Context,
    private val boxInfo: FamilyBoxDressInfo,
    storeInfo: StoreInfo?,
    val callback: DataCallback<Any>
) : BaseSheetDialog(context!!), View.OnClickListener {
    /**
     * Readable from outside but only reassigned here; after a purchase its currency and luck
     * fields are changed on this same object rather than replaced.
     */
    var storeInfo: StoreInfo? = storeInfo
        private set

    private lateinit var binding: FamilyBoxDialogBinding
    private var adapter: FamilyBoxAdapter? = null

    /**
     * Main-thread handler used to defer price refreshes by one message-loop turn.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The same 474dp value is used as the layout height and the peek height, so the sheet
        // opens at its full height.
        baseBinding.root.layoutParams.apply {
            val heightPx: Int = DimenUtil.dp2Px(474f)
            this.height = heightPx
            baseBinding.root.layoutParams = this
            getBehavior().setPeekHeight(this.height)
        }
        initContent()
        bindListeners()
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    override fun initViews() {
        binding = FamilyBoxDialogBinding.inflate(LayoutInflater.from(context!!))
        baseBinding.contentLayout.addView(binding.root)
        baseBinding.root.setBackgroundResource(R.drawable.bg_f1eff0_top_r12_beize7)
    }

    /**
     * An empty reward list dismisses the dialog before any views are filled, so nothing else in
     * this method runs.
     */
    fun initContent() {
        binding.boxTitle.text = boxInfo.name
        val rewards: List<AppConfig.RewardItem> = boxInfo.rewards

        if (rewards.isEmpty()) {
            dismiss()
            return
        }

        // Reward names are joined with "、", so rewards named A and B give "A、B"; a null element
        // would throw at the !!.
        val rewardNames: String = CollectionUtil.join<AppConfig.RewardItem?>(
            rewards,
            "、",
            object : Mapper<AppConfig.RewardItem?, String> {
                override fun transform(element: AppConfig.RewardItem?): String {
                    return element!!.rewardName
                }
            })

        binding.tvContent.text = ResUtil.getResources2()
            .getString(R.string.family_box_dialog_content, boxInfo.name, rewardNames)
        val context = binding.rv.context
        binding.rv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val horizontalSpace: Int = DimenUtil.dp2Px(8f)
        val headerSpace: Int = DimenUtil.dp2Px(16f)
        binding.rv.addItemDecoration(
            ListSpaceItemDecoration(
                horizontalSpace,
                headerSpace,
                0,
                true
            )
        )

        // The adapter gets the same rewards list whose names appear in the content text.
        adapter = FamilyBoxAdapter()
        binding.rv.adapter = adapter
        adapter?.setItems(rewards)

        updateLuckyView()

        // The price is scheduled explicitly because setting progress to a value it already holds
        // does not call onProgressChanged.
        binding.seekBar.progress = 1
        schedulePriceUpdate()
        updateLevelTip()
    }

    /**
     * Views are matched by identity, so only the six views registered in bindListeners reach this
     * method.
     */
    override fun onClick(v: View) {
        if (v === binding.ivAdd) {
            // 100 is the upper limit for the plus button and 1 the lower limit for the minus
            // button; each step moves the quantity by exactly one.
            if (binding.seekBar.progress == 100) {
                ToastUtil.show(R.string.family_box_dialog_num_max_toast)
            } else {
                binding.seekBar.incrementProgressBy(1)
            }
        } else if (v === binding.ivSub) {
            if (binding.seekBar.progress == 1) {
                ToastUtil.show(R.string.family_box_dialog_num_min_toast)
            } else {
                binding.seekBar.incrementProgressBy(-1)
            }
        } else if (v === binding.layoutButton) {
            showConfirmDialog()
        } else if (v === binding.tvBoxPublish) {
            val url = "https://help.example/doc.html?id=381a7e19e6c490e007cbab9509989f92"
            WebViewLauncher.openUrlFromApp(url)
        } else if (v === binding.tvBoxRecord) {
            FamilyBoxRecordNewDialog(v.context).show()
        } else if (v === binding.ivLucky && (boxInfo.boxType == 3 || boxInfo.boxType == 2)) {
            showLuckyTips()
        }
    }

    /**
     * The price is converted through text to a double and truncated to an int before multiplying,
     * so a price of 12.7 with quantity 3 shows 36; if the conversion throws, the old price text
     * stays.
     */
    private fun updatePriceView() {
        val progress: Int = binding.seekBar.progress
        binding.tvNum.text =
            ResUtil.getResources2().getString(R.string.family_box_dialog_num, progress)
        try {
            val price: Int = boxInfo.price.toString().toDouble().toInt() * progress
            binding.price.text = price.toString()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Posting means the price is read from the seek bar after the current change has finished.
     */
    private fun schedulePriceUpdate() {
        handler.post(Runnable { this.updatePriceView() })
    }

    /**
     * The confirm title uses the same price formula as updatePriceView; if that formula throws, no
     * dialog is shown.
     */
    private fun showConfirmDialog() {
        try {
            val progress: Int = binding.seekBar.progress
            val price: Int = boxInfo.price.toString().toDouble().toInt() * progress

            val config = MessageDialogNew.Config().apply {
                this.showMessage = false
                this.dimAmount = 0.85f
                this.title =
                    ResUtil.getFormattedString(R.string.family_box_dialog_confirm, price, boxInfo.name)
                // The purchase is only sent from this confirm button.
                this.confirmListener =
                    OnConfirmListener { this@FamilyBoxDialog.buyBox() }
                this.showCancel = true
            }

            MessageDialogNew(context!!, config).show()
        } catch (_: Exception) {
        }
    }

    /**
     * The box type, the store's box level (1 without storeInfo) and the current seek bar quantity
     * form the request.
     */
    private fun buyBox() {
        val observable: Observable<BaseResponse<BuyBoxResult>> = WKNetWorkApi.getFamilyService()
            .buyTreasureBox(boxInfo.boxType, if (storeInfo != null) storeInfo!!.boxLevel else 1, binding.seekBar.progress)
        // The request's subscription is registered with the dialog's own disposable bundle.
        val disposables: DisposableBundle = this.disposables

        ApiHelper.request(observable, object :
            BaseAutoObserver<BaseResponse<BuyBoxResult>>(disposables) {
            override fun onSuccess(storeInfoBaseResponse: BaseResponse<BuyBoxResult>) {
                // The response carries both the new currency and luck values and the rewards shown
                // in the prize dialog.
                val buyBoxResult: BuyBoxResult = storeInfoBaseResponse.data
                if (storeInfo != null) {
                    storeInfo!!.familyCurrency = buyBoxResult.familyCurrency
                    storeInfo!!.lotteryDressLucky = buyBoxResult.lotteryDressLucky
                    storeInfo!!.lotteryRingLucky = buyBoxResult.lotteryRingLucky
                }
                // The luck text is refreshed from the updated storeInfo before the prize dialog
                // opens and this sheet closes.
                this@FamilyBoxDialog.updateLuckyView()
                PrizeListNewDialog(context, storeInfoBaseResponse.data.rewards).show()
                if (callback != null) {
                    callback.onSuccess(context)
                }
                dismiss()
            }

            // On failure the sheet stays open with the same quantity so the user can try again.
            override fun onFailure(e: NetworkThrowable) {
                ToastUtil.show(e.message)
            }
        })
    }

    private fun bindListeners() {
        binding.ivAdd.setOnClickListener(this)
        binding.ivSub.setOnClickListener(this)
        binding.layoutButton.setOnClickListener(this)
        binding.tvBoxPublish.setOnClickListener(this)
        binding.tvBoxRecord.setOnClickListener(this)
        binding.ivLucky.setOnClickListener(this)

        // A progress of 0 is set back to 1, which calls this listener again with 1 and then
        // schedules the price update; every other change schedules it directly.
        val seekBarListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // At least one box is always selected
                if (progress == 0) {
                    seekBar.progress = 1
                } else {
                    schedulePriceUpdate()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        }
        binding.seekBar.setOnSeekBarChangeListener(seekBarListener)
    }

    /**
     * The popup is shown below the lucky icon, shifted 95dp left and 72dp up.
     */
    private fun showLuckyTips() {
        val popupWindow = PopupWindow(
            PopWindowLuckyTipsBinding.inflate(LayoutInflater.from(context!!)).root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        popupWindow.showAsDropDown(
            binding.ivLucky,
            -DimenUtil.dp2Px(95f),
            -DimenUtil.dp2Px(72f)
        )
    }

    private fun hideLucky() {
        binding.tvLucky.visibility = View.GONE
        binding.ivLucky.visibility = View.GONE
    }

    /**
     * For type 3 the ring luck value and 500 are passed to the text, for type 2 the dress luck
     * value and 300; without storeInfo the luck value is null.
     */
    private fun showLuckyInfo() {
        binding.tvLucky.visibility = View.VISIBLE
        binding.ivLucky.visibility = View.VISIBLE
        if (boxInfo.boxType == 3) {
            binding.tvLucky.text = ResUtil.getFormattedString(
                R.string.family_box_dialog_lucky,
                if (storeInfo != null) storeInfo!!.lotteryRingLucky else null,
                500
            )
        } else if (boxInfo.boxType == 2) {
            binding.tvLucky.text = ResUtil.getFormattedString(
                R.string.family_box_dialog_lucky,
                if (storeInfo != null) storeInfo!!.lotteryDressLucky else null,
                300
            )
        }
    }

    /**
     * Only box types 3 and 2 show the luck views; every other type hides both the text and the
     * icon.
     */
    private fun updateLuckyView() {
        if (boxInfo.boxType == 3) {
            showLuckyInfo()
        } else if (boxInfo.boxType == 2) {
            showLuckyInfo()
        } else {
            hideLucky()
        }
    }

    /**
     * Below level 10 a tip names the next unlock: level 4 gives level 6, the love_ring name and
     * box infos of type 2, while level 8 gives level 10, the dress box name and type 3; level 10
     * or more hides the tip.
     */
    private fun updateLevelTip() {
        val level: Int = if (storeInfo != null) storeInfo!!.familyLevel else 0
        if (level < 10) {
            binding.tvLevelExchangeTip.visibility = View.VISIBLE
            val nextLevel: Int = if (level < 6) 6 else 10
            val nextLevelName: String =
                ResUtil.getString(if (level < 6) R.string.love_ring else R.string.skin_str_dressBox)
            val list: List<FamilyBoxDressInfo> =
                FamilyConfigProvider.Companion.getInstance()
                    .getBoxDressInfos(if (level < 6) 2 else 3)
            var rewardName = ""
            // The first entry with this dialog's box type and at least one reward supplies its
            // first reward name; with no match the name stays empty.
            for (info: FamilyBoxDressInfo in list) {
                if (info.boxType == boxInfo.boxType && !info.rewards.isEmpty()) {
                    rewardName = info.rewards.get(0).rewardName
                    break
                }
            }

            // The next-level name is passed twice because the format string takes it in two
            // places.
            var content: CharSequence = ResUtil.getResources2().getString(
                R.string.family_box_dialog_level_tip,
                nextLevel,
                nextLevelName,
                nextLevelName,
                rewardName
            )

            // Highlight the reward name inside the tip
            val start: Int = content.indexOf(rewardName)
            // Only a match that starts after the first character is colored; otherwise the plain
            // text is shown.
            if (start > 0) {
                val spannableString = SpannableString(content)
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF945B")),
                    start,
                    start + rewardName.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                content = spannableString
            }

            binding.tvLevelExchangeTip.setText(content)
        } else {
            binding.tvLevelExchangeTip.visibility = View.GONE
        }
    }
}
