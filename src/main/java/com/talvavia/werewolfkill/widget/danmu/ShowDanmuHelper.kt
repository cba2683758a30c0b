/*
 * Builds one scrolling danmu item for each CMD_2009_Danmu command and animates it across the
 * screen from right to left. show inflates the item into the IDanmuView container, composes its
 * text from the seat, nickname and word, colours it by noble level, and gives it one of five
 * vertical lanes in turn. The animation starts through a posted call, so the item's measured width
 * is known. The item removes itself from the container when the animation ends.
 */
package com.talvavia.werewolfkill.widget.danmu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.databinding.DanmuItemBinding
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2009_Danmu
import com.talvavia.werewolfkill.util.DeviceUtil

class ShowDanmuHelper(private val danmuView: IDanmuView) {


    /**
     * Lane counter shared by every show call. It is incremented before use, so lanes run from 1 to
     * 5 and then wrap.
     */
    private var danmuIndex = 0
    /**
     * These fields hold only the parts of the latest message, and each show call overwrites them
     * before building the text.
     */
    private var seatString = ""
    private var nicknameString = ""
    private var separator = "："
    private var word = ""

    fun show(cmd: CMD_2009_Danmu) {
        val binding: DanmuItemBinding = DanmuItemBinding.inflate(
            LayoutInflater.from(danmuView.getContainer().context),
            danmuView.getContainer(),
            false
        )
        // seat
        val seat = cmd.seat
        // A negative seat means no seat prefix, so the text starts with the nickname.
        seatString =
            if (seat < 0) "" else ResUtil.getFormattedString(R.string.danmu_seat_no, seat)

        // text
        nicknameString = cmd.nickname.trim { it <= ' ' }
        // The trim above removes leading and trailing spaces and control characters from the
        // nickname. Newlines in the word become spaces so the item stays on one line.
        word = StringUtil.replaceNewlinesWithSpace(cmd.word)
        binding.danmuTv.text = seatString + nicknameString + separator + word
        // Levels 4 to 12 set text colours, and from level 6 they also set a stroke on the root.
        // Any other level keeps the layout's default look. Each level passes a whole colour array
        // of two or more entries.
        when (cmd.noble_level) {
            4 -> binding.danmuTv.setDanmuColor(
                intArrayOf(
                    ResUtil.getColorById(R.color.color_0CDDEC),
                    ResUtil.getColorById(R.color.color_0CDDEC)
                )
            )

            5 -> binding.danmuTv.setDanmuColor(
                intArrayOf(
                    ResUtil.getColorById(R.color.color_FFFFFF),
                    ResUtil.getColorById(R.color.color_FFFFFF)
                )
            )

            6 -> {
                binding.danmuTv.setDanmuColor(
                    intArrayOf(
                        ResUtil.getColorById(R.color.color_EC5AFF),
                        ResUtil.getColorById(R.color.color_EC5AFF)
                    )
                )
                binding.root.setDanmuStroke(
                    intArrayOf(
                        ResUtil.getColorById(R.color.color_EC5AFF),
                        ResUtil.getColorById(R.color.color_EC5AFF)
                    )
                )
            }

            7 -> {
                binding.danmuTv.setDanmuColor(
                    intArrayOf(
                        ResUtil.getColorById(R.color.color_FC7D1C),
                        ResUtil.getColorById(R.color.color_FC7D1C)
                    )
                )
                binding.root.setDanmuStroke(
                    intArrayOf(
                        ResUtil.getColorById(R.color.color_FC7D1C),
                        ResUtil.getColorById(R.color.color_FC7D1C)
                    )
                )
            }

            8 -> {
                binding.danmuTv.setDanmuColor(
                    intArrayOf(
                        ResUtil.getColorById(R.color.color_FEC132),
                        ResUtil.getColorById(R.color.color_FEC132)
                    )
                )
                binding.root.setDanmuStroke(
                    intArrayOf(
                        ResUtil.getColorById(R.color.color_CC5C42),
                        ResUtil.getColorById(R.color.color_FDD965),
                        ResUtil.getColorById(R.color.color_FDD16D)
                    )
                )
            }

            // These four levels share the same five text colours and three stroke colours.
            9, 10, 11, 12 -> {
                binding.danmuTv.setDanmuColor(
                    intArrayOf(
                        ResUtil.getColorById(R.color.color_7ADFF7),
                        ResUtil.getColorById(R.color.color_D0D9FF),
                        ResUtil.getColorById(R.color.color_BFCDF7),
                        ResUtil.getColorById(R.color.color_F5DADA),
                        ResUtil.getColorById(R.color.color_F7EABD)
                    )
                )
                binding.root.setDanmuStroke(
                    intArrayOf(
                        ResUtil.getColorById(R.color.color_BAE1FF),
                        ResUtil.getColorById(R.color.color_F9E2AA),
                        ResUtil.getColorById(R.color.color_DDCACE)
                    )
                )
            }
        }
        // ====== 弹幕颜色处理 end ======

        // ====== 布局start ======
        // 添加
        danmuView.addDanmuItemView(binding.root)

        // Lanes span the top three fifths of the container. For example, a 1000 px container gives
        // 600, and successive items get danmuIndex 1 to 5 and translationY 120, 240, 360, 480 and
        // 600. The index then resets to 0, so the next item lands at 120 again. A container that
        // has not been laid out has height 0, which puts every item at the top.
        val containerHeight = (danmuView.getContainer().height * 3f / 5).toInt()
        // 偏移位置
        val translationY = (++danmuIndex / 5f * containerHeight).toInt()
        if (danmuIndex >= 5) {
            danmuIndex %= 5
        }
        if (danmuIndex >= 5) {
            danmuIndex %= 5
        }
        // Starts the item just past the right edge so it is not visible before the animation
        // begins.
        binding.root.translationX = DeviceUtil.screenWidth.toFloat()
        binding.root.translationY = translationY.toFloat()
        // Posting waits until after layout, when binding.root.width holds the measured item width
        // that animateDanmu needs for its end point and duration.
        binding.root.post { animateDanmu(binding, this) }
    }

    companion object {
        /**
         * Lives in the companion, so it takes the helper as a parameter to reach its private
         * danmuView for removal.
         */
        private fun animateDanmu(
            binding: DanmuItemBinding,
            helper: ShowDanmuHelper,
        ) {
            val mWidth = DeviceUtil.screenWidth
            val h1 =
                Keyframe.ofFloat(0f, mWidth.toFloat())
            // Ending at minus the item width moves the item fully off the left edge.
            val h2 =
                Keyframe.ofFloat(1f, -binding.root.width.toFloat())

            val pvhTransition = PropertyValuesHolder.ofKeyframe(
                "translationX",
                h1, h2
            )
            // 速度保持一致
            val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                binding.root,
                pvhTransition
            )
            // Duration scales with distance, so every item moves at the same speed of one screen
            // width per 5000 ms. For example, a 1080 px screen and a 540 px item give 5000 / 1080
            // * 1620 = 7500 ms.
            objectAnimator.duration= ((5000f / mWidth * (mWidth + binding.root.width)).toLong())
            // Linear timing keeps the speed constant over the whole path.
            objectAnimator.interpolator=LinearInterpolator()
            objectAnimator.addListener(object : AnimatorListenerAdapter() {
                // Removing the view here stops finished items from piling up in the container.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // 移除自身
                    helper.danmuView.removeDanmuItemView(binding.root)
                }
            })
            objectAnimator.start()
        }
    }
}
