/*
 * Shows a vehicle from the bag in the shared bag dialog layout and lets the user equip or unequip
 * it. onCreate inflates the binding and calls initVehicleView, which fills the title and expiry
 * text, starts the optional mp4 animation and sets up the buttons through setupBottomButtons.
 * onClick reads the bottom button's label to choose between closing, opening a web page or calling
 * changeDress. changeDress sends the new state to the server and, on success, reports the list
 * position and new state to the listener before closing. item is cast to both
 * AppConfig.BaseDressBean and AppConfig.VehicleBean, so any other type throws ClassCastException.
 */
package com.talvavia.werewolfkill.view.mall.bag.dialog

import android.content.Context
import android.os.Bundle
import android.view.View

import com.tencent.qgame.animplayer.AnimView
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.common.FileConfig
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.databinding.BagCommonDialogBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.util.DownloadUtil
import com.talvavia.werewolfkill.view.mall.dress.model.DressChangeType
import com.talvavia.werewolfkill.view.mall.dress.model.DressType
import com.talvavia.werewolfkill.view.mall.dress.model.RoomBgType

import java.io.File

/**
 * 交通工具弹框
 */
class BagDressVehicleDialog<T>(
    context: Context,
    private val item: T,
    private val equipped: Boolean,
    private val dressPosition: Int,
    onBtnClickListener: OnBtnClickListener
) :
    BaseAppCompatDialog(context), View.OnClickListener {
    /**
     * Assigned in onCreate, so initVehicleView and onClick must not run before it.
     */
    private lateinit var binding: BagCommonDialogBinding
    private val listener = onBtnClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(BagCommonDialogBinding::class.java)
        setContentView(binding.root)

        initVehicleView()
    }

    fun initVehicleView() {
        val data = item as AppConfig.BaseDressBean
        binding.dressTitle.text = data.name
        // An empty mp4 address skips the animation entirely, and only the room background is
        // shown.
        val mp4Url = (item as AppConfig.VehicleBean).mp4
        if (StringUtil.isNotEmpty(mp4Url)) {
            val animView = AnimView(context)
            // Int.MAX_VALUE as the loop count keeps the animation repeating for as long as the
            // dialog is open.
            animView.setLoop(Int.MAX_VALUE)

            // 下载配置的车的动画
            val vehicleSvgaFolderPath = FileConfig.getVehicleDir()
            // The view is added only inside the download callback, so nothing appears in
            // layoutVehicleVap until a local file path is available.
            DownloadUtil.downloadFile(mp4Url, vehicleSvgaFolderPath) { path ->
                binding.layoutVehicleVap.addView(animView)
                animView.startPlay(File(path))
            }
        }

        //添加房间背景图
        val imgUrl = RoomBgType.getUrl(RoomBgType.NORMAL.code)
        // The normal room background is drawn with rounded corners in vehicleImgView.
        ImageLoadUtils.loadRoundedImage(imgUrl, binding.vehicleImgView, 8)
        binding.layoutVehicleBg.visibility = View.VISIBLE

        // The expiry text is used as the description, and !! throws if item is null.
        binding.dressDesc.text = (item as AppConfig.BaseDressBean?)!!.expireTime
        binding.dressDesc.visibility = View.VISIBLE
        setupBottomButtons()
        binding.bottomBtn.setOnClickListener(this)
        binding.cancel.setOnClickListener(this)
    }

    /**
     * 配置下边部分的操作按钮
     */
    private fun setupBottomButtons() {
        binding.cancel.visibility = View.VISIBLE
        binding.bottomBtn.visibility = View.VISIBLE
        binding.confirmBtn.visibility = View.GONE
        // The label is later compared as text in onClick, so equipped gives the unequip string and
        // otherwise the equip string.
        binding.bottomBtn.setText(
            if (equipped) com.talvavia.werewolfkill.R.string.wolf_dress_unequip else com.talvavia.werewolfkill.R.string.wolf_dress_equip
        )
    }

    override fun onClick(v: View?) {
        // The branch is chosen from the visible label text, so the string resources and these
        // comparisons must stay matched.
        if (v === binding.bottomBtn) {
            val btn = v
            if (StringUtil.equalsStr(btn.text.toString(), ResUtil.getString(com.talvavia.werewolfkill.R.string.mall_sure))
                    // 装备中
                    || StringUtil.equalsStr(btn.text.toString(), ResUtil.getString(R.string.text_dress_equipped))
            ) {
                dismiss()
            } else if (StringUtil.equalsStr(
                    btn.text.toString(), ResUtil.getString(
                                R.string.mall_month_vip_push
                        )
                )
            ) {
                // 打开WebView页面
                WebViewLauncher.openWeekdayActivity()
            } else {
                // Any other label reaches this point. For example, the equip label gives toPutOn
                // true and PUT_ON, while the unequip label gives false and TAKE_OFF.
                val dress = item as AppConfig.VehicleBean

                // 解装备、装备
                val toPutOn = (StringUtil.equalsStr(btn.text.toString(), ResUtil.getString(R.string.wolf_dress_equip))
                        || StringUtil.equalsStr(
                    btn.text.toString(),
                    ResUtil.getString(R.string.wolf_dress_renewal) //续期
                )
                        || StringUtil.equalsStr(
                    btn.text.toString(),
                    ResUtil.getString(R.string.wolf_dress_vip_equip)
                )) // 已开通会员，立即装备
                // DressType.Vehicle.code tells the server which kind of dress the id belongs to.
                changeDress(dress.id, DressType.Vehicle.code, toPutOn)
            }
        } else if (v === binding.cancel) {
            dismiss()
        }
    }

    /**
     * 装备/解装备
     */
    private fun changeDress(dressId: Int, dressType: Int, toPutOn: Boolean) {
        val cd = WKNetWorkApi.getMallService()
            .changeDressState(
                dressId,
                (if (toPutOn)
                    DressChangeType.PUT_ON
                else
                    DressChangeType.TAKE_OFF).code, dressType, 0
            )
        ApiHelper.request(
            cd,
            object : BaseAutoObserver<BaseResponse<Void?>>(this@BagDressVehicleDialog.disposables) {
                override fun onSuccess(voidBaseResponse: BaseResponse<Void?>) {
                    if (this@BagDressVehicleDialog.listener != null) {
                        // This passes dressPosition and toPutOn so the caller can update that
                        // entry, and the dialog closes only after the server accepts.
                        this@BagDressVehicleDialog.listener.onEquipStateChanged(dressPosition, toPutOn)
                    }
                    dismiss()
                }

                override fun onFailure(e: NetworkThrowable) {
                    // On failure the dialog stays open with the error shown, so the user can press
                    // again.
                    ToastUtil.show2(e.message)
                }
            })
    }
}
