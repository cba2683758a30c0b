/*
 * Shows a panel anchored to the bottom of the screen, with no dim, where the user picks a magic
 * emoji to send to one target user; that user's avatar and nickname head the panel. On creation it
 * splits the configured emoji list into pages of four and hands them to MagicEmojiPageAdapter
 * inside a ViewPager2. It then builds the page indicator and asks UserInfoProvider to refresh the
 * user's info. A tap checks the bean or coin balance against the price. If the balance is short it
 * offers a top-up dialog; otherwise it sends a socket command, and on success it deducts the price
 * locally and closes.
 */
package com.talvavia.werewolfkill.widget.magic_emoji

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.ui.dialog.CommonTipsDialog
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.bean.PageData
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.databinding.MagicEmojiPanelLayoutBinding
import com.talvavia.werewolfkill.provider.ConfigProvider
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.listener.CmdListener
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.ScaleCircleNavigator
import com.talvavia.werewolfkill.view.mall.recharge.RechargeActivity

/**
 * targetId goes into the send command. sendMode picks which of the two command builders
 * sendMagicEmoji uses.
 */
class MagicEmojiDialog(
    private val mContext: Context,
    private val senderId: Long,
    private val targetId: Long,
    private val targetName: String,
    private val targetAvatar: String,
    private val sendMode: Int
) : BaseAppCompatDialog(mContext) {

    private lateinit var binding: MagicEmojiPanelLayoutBinding
    /**
     * Number of emojis per ViewPager page. With the four-column grid in MagicEmojiPageAdapter, a
     * full page fills exactly one row.
     */
    private val pageSize = 4
    private var pageAdapter: MagicEmojiPageAdapter? = null
    /**
     * onPageSelected keeps this updated. During setup, updateIndicator receives only its initial
     * value of 0.
     */
    private var currentPage = 0

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getDimAmount(): Float = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(MagicEmojiPanelLayoutBinding::class.java)
        setContentView(binding.root)

        setupContent()
        // sendMagicEmoji reads UserInfoProvider's userInfo at tap time, so its balance checks rely
        // on the figures requested here.
        UserInfoProvider.getInstance().refreshUserInfo()
    }

    private fun setupContent() {
        ImageLoadUtils.loadObjectImageDefault(targetAvatar, binding.ivAvatar, R.mipmap.default_user)
        binding.tvNickname.text = targetName

        populatePages()
        updateIndicator(currentPage)
    }

    private fun populatePages() {
        val allEmojis = ConfigProvider.getInstance().value.magic_emoji
        val pages = mutableListOf<PageData<AppConfig.MagicEmojiBean>>()

        if (allEmojis.isEmpty()) {
            // Nothing configured: show a single page of empty placeholders
            val placeholders = PageData<AppConfig.MagicEmojiBean>()
            placeholders.page_list = mutableListOf()
            // Four placeholders fill one grid row. Their isEmpty flag makes MagicEmojiAdapter draw
            // blank cells with no click handler.
            for (i in 0 until 4) {
                val placeholder = AppConfig.MagicEmojiBean()
                placeholder.isEmpty = true
                placeholders.page_list?.add(placeholder)
            }
            pages.add(placeholders)
        } else {
            var page = PageData<AppConfig.MagicEmojiBean>()
            for (i in allEmojis.indices) {
                // A new page opens at each multiple of pageSize, so page always refers to the
                // newest page, and the first pass replaces the initial PageData. With 10 emojis, i
                // = 0, 4 and 8 open pages holding 4, 4 and 2 items.
                if (i % pageSize == 0) {
                    page = PageData<AppConfig.MagicEmojiBean>()
                    page.page_list = mutableListOf()
                    pages.add(page)
                }
                page.page_list?.add(allEmojis[i])
            }
        }

        // The dialog's listener is attached to the page adapter, which forwards taps from each
        // page's inner MagicEmojiAdapter to sendMagicEmoji.
        pageAdapter = MagicEmojiPageAdapter(pages)
        pageAdapter?.setItemClickListener(object : MagicEmojiAdapter.MagicEmojiItemClickListener {
            override fun onItemClick(magicEmoji: AppConfig.MagicEmojiBean) {
                sendMagicEmoji(magicEmoji)
            }
        })

        binding.viewPager.adapter = pageAdapter
        binding.viewPager.setPageTransformer(CompositePageTransformer())
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Every page event is forwarded to pageIndicator. onPageSelected also stores the position in
        // currentPage.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.pageIndicator.onPageScrollStateChanged(state)
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.pageIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage = position
                binding.pageIndicator.onPageSelected(position)
            }
        })
    }

    /**
     * Rebuilds the indicator with one circle per page and selects position on it. Later page
     * changes reach the indicator through the callback registered in populatePages, not through
     * this method.
     */
    private fun updateIndicator(position: Int) {
        val itemCount = pageAdapter?.itemCount ?: 0
        val navigator = ScaleCircleNavigator(context)
        navigator.setCircleCount(itemCount)
        binding.pageIndicator.setNavigator(navigator)
        binding.pageIndicator.onPageSelected(position)
        // With a single page, including the placeholder page, the indicator is hidden but keeps
        // its space.
        if (itemCount > 1) {
            binding.pageIndicator.visibility = View.VISIBLE
        } else {
            binding.pageIndicator.visibility = View.INVISIBLE
        }
    }

    private fun sendMagicEmoji(magicEmoji: AppConfig.MagicEmojiBean) {
        // Type 1 is checked against the bean balance and any other type against the coin balance.
        // A balance equal to the price counts as enough.
        val hasEnoughCurrency = if (magicEmoji.currency_type == 1) {
            UserInfoProvider.getInstance().userInfo.bean >= magicEmoji.price
        } else {
            UserInfoProvider.getInstance().userInfo.coin >= magicEmoji.price
        }

        if (!hasEnoughCurrency) {
            val title: String
            val message: String
            val confirmText: String
            if (magicEmoji.currency_type == 1) {
                title = ResUtil.getString(R.string.bean_not_enough_title)
                message = ResUtil.getString(R.string.bean_not_enough)
                confirmText = ResUtil.getString(R.string.mall_to_bean)
            } else {
                title = ResUtil.getString(R.string.coin_not_enough_title)
                message = ResUtil.getString(R.string.coin_not_enough)
                confirmText = ResUtil.getString(R.string.mall_to_coin)
            }
            // The tips dialog opens over this panel without dismissing it. Confirming opens
            // WebViewLauncher.openMainTask for a bean shortfall or RechargeActivity for a coin
            // shortfall.
            CommonTipsDialog.Builder()
                .setTitle(title)
                .setMessage(message)
                .setCancelText(ResUtil.getString(R.string.say_next))
                .setConfirmText(confirmText)
                .setMessageVisible(true)
                .setCancelVisible(true)
                .setConfirmListener {
                    if (magicEmoji.currency_type == 1) {
                        WebViewLauncher.openMainTask(context)
                    } else {
                        RechargeActivity.start(context)
                    }
                }
                .build(context)
                .show()
            return
        }

        // sendMode 1 builds the request with sendMagicEmoji4046 and any other value with
        // sendMagicEmoji1069. Both receive the emoji id and targetId.
        val cmdObj = if (sendMode == 1) {
            CmdGenerator.sendMagicEmoji4046(magicEmoji.magic_emoji_id, targetId)
        } else {
            CmdGenerator.sendMagicEmoji1069(magicEmoji.magic_emoji_id, targetId)
        }

        SocketInstance.getInstance().sendRequest(cmdObj, null, object : CmdListener<AbsCmdInBody> {
            override fun onCommand(cmdIn: CommandIn?, body: AbsCmdInBody?, err: CmdInError?): Boolean {
                // On an error, the error text is shown as a toast, no balance changes and the
                // panel stays open.
                if (err != null) {
                    ToastUtil.show2(err.errStr)
                    return false
                }
                // The local balance is reduced only after a reply without an error, and the
                // currency follows the same split as the balance check. The bean deduction takes
                // the price converted with toInt; the coin deduction takes it as it is.
                if (magicEmoji.currency_type == 1) {
                    UserInfoProvider.getInstance().deductBean(magicEmoji.price.toInt())
                } else {
                    UserInfoProvider.getInstance().spendCoins(magicEmoji.price)
                }
                // The panel is dismissed only on this success path, after the deduction.
                dismiss()
                return true
            }
        })
    }

    companion object {
    }
}
