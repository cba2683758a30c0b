package com.talvavia.werewolfkill.view.mall.bag.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.common.FileConfig
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.BagCommonDialogBinding
import com.talvavia.werewolfkill.util.DownloadUtil
import com.talvavia.werewolfkill.view.mall.dress.model.RoomBgType

/**
 * View-only dialog for a room background in the bag (a background is chosen when a room is set
 * up, not worn): shows the picture, or its looping video once downloaded, and the room type badge.
 * dressItem must be an AppConfig.RoomBgBean.
 */
class BagDressRoomBgDialog<T>(
    context: Context,
    private val dressItem: T,
    private val isWearing: Boolean,
    private val index: Int
) : BaseAppCompatDialog(context), View.OnClickListener {

    private lateinit var binding: BagCommonDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(BagCommonDialogBinding::class.java)
        setContentView(binding.root)
        bindData()
    }

    /**
     * Only confirmBtn, labelled string_mall_iknow, is shown; it just closes the dialog.
     */
    private fun setupBottomButtons() {
        binding.confirmBtn.setText(R.string.string_mall_iknow)
        binding.cancel.visibility = View.GONE
        binding.bottomBtn.visibility = View.GONE
        binding.confirmBtn.visibility = View.VISIBLE
        binding.confirmBtn.setOnClickListener(this)
    }

    fun bindData() {
        val roomBg = dressItem as AppConfig.RoomBgBean
        binding.dressTitle.text = roomBg.name
        ImageLoadUtils.loadRoundedImage(roomBg.head_image, binding.roomBgView, 8)
        ImageLoadUtils.loadRoundedImage(RoomBgType.getUrl(roomBg.type), binding.roomImgView, 8)
        if (StringUtil.isNotEmpty(roomBg.mp4)) {
            DownloadUtil.downloadFile(roomBg.mp4, FileConfig.getRoomBgDir()) { path ->
                binding.roomBgView.visibility = View.GONE
                binding.dynamicRoomBgView.visibility = View.VISIBLE
                binding.dynamicRoomBgView.setLooping(true)
                binding.dynamicRoomBgView.setVideoFromLocalFile(path)
            }
        }
        binding.layoutRoomBg.visibility = View.VISIBLE
        binding.dressDesc.text = roomBg.expireTime
        binding.dressDesc.visibility = View.VISIBLE
        setupBottomButtons()
    }

    override fun onClick(view: View?) {
        if (view == binding.confirmBtn) {
            dismiss()
        }
    }
}
