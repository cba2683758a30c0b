/*
 * Lists game modes as cards sized to half the usable screen width and tracks one selected mode. A
 * click or selectModeById sets selectedMode and rebinds all rows. A click also fires
 * selectListener, and the host reads the choice back through getSelectedMode. The selectable flag
 * changes only the look: when true, rows other than the selected one are dimmed; when false, every
 * row stays at full opacity.
 */
package com.talvavia.werewolfkill.view.torvino.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ScreenUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.bean.config.TorviNoConfig
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.databinding.BloodTwModeItemLayoutBinding

class BloodTwModeSelectNewAdapter(private val selectable: Boolean) : BaseRecyclerAdapter<TorviNoConfig.Mode, BloodTwModeSelectNewAdapter.BloodTwModeVH>() {

    /**
     * 当前选中的模式
     */
    private var selectedMode :TorviNoConfig.Mode? = null

    fun getSelectedMode():TorviNoConfig.Mode?{
        return selectedMode
    }

    override fun onBindViewHolder(holder: BloodTwModeVH, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = items[position]
        // Matching uses the mode field rather than object identity, so an equal Mode from a
        // reloaded list still shows as selected.
        val isSelected = selectedMode?.mode == item.mode
        holder.bindView(item,isSelected,selectable)

        holder.itemView.setOnClickListener {
            selectMode(item)
            this.selectListener?.invoke()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BloodTwModeVH {
        return BloodTwModeVH(
            BloodTwModeItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * 选中模式回调
     */
    private var selectListener:(() -> Unit)? = null

    fun setSelectListener(selectBlock: () -> Unit) {
        this.selectListener = selectBlock
    }

    fun selectMode(mode:TorviNoConfig.Mode){
        this.selectedMode = mode
        notifyDataSetChanged()
    }

    fun selectModeById(gameType:Int){
        // Matches on gameType, not on mode, and takes the first hit. An unknown gameType leaves
        // the selection unchanged.
        items.find { it.gameType == gameType }?.let {
            selectMode(it)
        }
    }

    class BloodTwModeVH(private val binding: BloodTwModeItemLayoutBinding) : BaseRecyclerAdapter.BaseViewHolder<TorviNoConfig.Mode>(binding.root) {

        fun bindView(mode:TorviNoConfig.Mode,isSelected:Boolean,isSelectable:Boolean){
            // Dimming applies only in selectable lists, and only to rows that are not selected.
            val shouldDark = isSelectable && !isSelected
            binding.bloodTwModeBg.alpha = if (shouldDark) 0.2f else 1f
            binding.bloodTwModeName.alpha = if (shouldDark) 0.5f else 1f
            binding.bloodTwModeDesc.alpha = if (shouldDark) 0.5f else 1f
            binding.bloodTwModeTipsIv.alpha = if (shouldDark) 0.5f else 1f

            // Takes the screen width minus 16dp margins on both sides and a 20dp gap, then halves
            // it. For example, 1080px at density 3 gives (1080 - 96 - 60) / 2 = 462px.
            var modeBgWidth = (ScreenUtil.getScreenWidth() - (DimenUtil.dp2px(16f) *2) - DimenUtil.dp2px(20f))  /2f
            if(modeBgWidth <= 0) {
                modeBgWidth = DimenUtil.dp2px(162f).toFloat()
            }
            // Keeps a 162:67 aspect ratio, so a 462px width gives 191px of height.
            val modeBgHeight = modeBgWidth / 162f * 67
            val layoutParams = binding.bloodTwModeBg.layoutParams
            layoutParams.width = (modeBgWidth).toInt()
            layoutParams.height =modeBgHeight.toInt()
            binding.bloodTwModeBg.layoutParams = layoutParams
            ImageLoadUtils.loadRoundedImageWithLoading(
                mode.bgImg,
                binding.bloodTwModeBg,
                8,
                R.mipmap.blood_tw_mode_select_new_adapter_mipmap
            )


            binding.bloodTwModeName.text = mode.name
            binding.bloodTwModeDesc.text = mode.subtitle
            // The tips icon opens the mode's introduceH5 page in the app's web view.
            binding.bloodTwModeTipsIv.setOnClickListener {
                WebViewLauncher.openUrlFromApp(mode.introduceH5)
            }
        }
    }
}
