/*
 * Shows a bottom-anchored, undimmed emoji picker built from the app config, and sends the chosen
 * emoji to the room over the socket. setupEmojiPages filters the configured emoji, splits them
 * into pages for a ViewPager2, and registers a page callback that redraws the dot indicator on
 * each selection. The adapter reports picks back through onEmojiSelected, which acts only once the
 * room's game has started and then closes the dialog.
 */
package com.talvavia.werewolfkill.view.torvino.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.bean.PageData
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.common.emotion.EmojiContext
import com.talvavia.werewolfkill.common.emotion.VoiceEmojiPageAdapter
import com.talvavia.werewolfkill.databinding.VoiceBottomEmojiDialogBinding
import com.talvavia.werewolfkill.provider.ConfigProvider
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.util.MathUtil
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel

/** 底部弹出的 emoji 面板 */
class BloodBottomEmojiDialog(context: Context) : BaseAppCompatDialog(context), EmojiContext {

    private lateinit var binding: VoiceBottomEmojiDialogBinding
    private lateinit var adapter: VoiceEmojiPageAdapter


    /**
     * No background dimming, so the room stays fully visible behind the panel.
     */
    override fun getDimAmount(): Float = 0f

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = VoiceBottomEmojiDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // 初始化emoji数据
        setupEmojiPages()
        binding.iconClose.setOnClickListener { dismiss() }
    }

    private fun setupEmojiPages() {
        // 准备emoji数据，每页12个
        val pageDataList = mutableListOf<PageData<AppConfig.EmojiBean>>()

        // 从配置中获取emoji数据
        with(ConfigProvider.getInstance().get()) {
            // Keeps an emoji when its filter_scene list is null, empty, or lacks 2; any bean whose
            // list includes 2 is left out of this panel.
            val emojiList = emoji.filter { bean ->
                // 如果 filter_scene 为空或者不包含 2，则保留
                val scenes = bean.filter_scene
                scenes.isNullOrEmpty() || !scenes.contains(2)
            }
            // This first instance is replaced at index 0 before any emoji is added, so it never
            // reaches pageDataList.
            var pageData = PageData<AppConfig.EmojiBean>()
            for (i in emojiList.indices) {
                val emojiBean = emojiList[i]

                // A new page starts at every multiple of 12: with 25 emoji, pages begin at indices
                // 0, 12 and 24, giving pages of 12, 12 and 1. An empty list yields no pages at
                // all.
                if (i % 12 == 0) {
                    // 每12个创建一个新页面
                    pageData = PageData()
                    pageData.page_list = mutableListOf()
                    pageDataList.add(pageData)
                }
                pageData.page_list.add(emojiBean)
            }

            // The dialog itself is passed as the EmojiContext, so taps inside the adapter come
            // back to onEmojiSelected.
            adapter = VoiceEmojiPageAdapter(this@BloodBottomEmojiDialog, pageDataList)
            binding.viewPager.adapter = adapter

            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    updatePageIndicator(position)
                }
            })
        }
    }

    private fun updatePageIndicator(selectedIndex: Int) {
        // Dots are rebuilt from scratch on each selection rather than updated, so their count
        // always follows adapter.itemCount.
        binding.pageIndicator.removeAllViews()

        val indicatorSize = DimenUtil.dpToPx(6f)
        val indicatorMargin = DimenUtil.dpToPx(4f)

        for (i in 0 until adapter.itemCount) {
            val indicator = View(binding.pageIndicator.context)
            indicator.setBackgroundResource(R.drawable.selector_emotion_indicator)
            // Only the dot at the selected position is marked, which lets the selector drawable
            // switch its look.
            if (i == selectedIndex) {
                indicator.isSelected = true
            }
            val layoutParams = ViewGroup.MarginLayoutParams(indicatorSize, indicatorSize)
            layoutParams.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin)
            binding.pageIndicator.addView(indicator, layoutParams)
        }
    }

    override fun onEmojiSelected(data: AppConfig.EmojiBean?) {
        if (data == null) return

        // Before the game starts, the pick is rejected with a toast and the dialog stays open.
        if (!TorviNoRoomViewModel.instance.gameInfo.isGameStarted) {
            ToastUtil.showById(R.string.WD00183)
            return
        }

        // When the emoji has resource URLs, a random index from MathUtil.randomInt(0, size) is
        // sent; otherwise index 0 is used.
        val resIndex = if (CollectionUtil.isNotEmpty(data.res_url)) {
            MathUtil.randomInt(0, CollectionUtil.listSize(data.res_url))
        } else 0

        val command = CmdGenerator.sendEmojiResult(data.emoji_id, resIndex)
        // Dismissal follows the send, so the panel closes after each accepted emoji.
        SocketInstance.getInstance().sendCommand(command)

        // 关闭弹窗
        dismiss()
    }

}
