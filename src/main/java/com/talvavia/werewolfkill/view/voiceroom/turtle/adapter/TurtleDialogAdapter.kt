/*
 * Fills one puzzle card per item in the puzzle dialog's list with the puzzle name, its content, up
 * to three tag labels, a difficulty label, the like count and the publisher avatar. The tag labels
 * are looked up in the first tag group of TurtlePuzzleConfigProvider. Two tabs on the card swap
 * the content view between the puzzle text and its answer, and every bind starts on the puzzle
 * tab. The select button sends a SoupComplete action for the puzzle through TurtleCmdSender. On a
 * reply with no error it dismisses the dialog; on an error it logs and toasts the message. The one
 * dialog given to the adapter is passed to every holder and supplies both the context for profile
 * launches and the dismissal.
 */
package com.talvavia.werewolfkill.view.voiceroom.turtle.adapter

import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.NoodleDialogItemBinding
import com.talvavia.werewolfkill.provider.TurtlePuzzleConfigProvider
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4043_TurtleOpResult
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.listener.CmdListener
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.werewolfkill.view.profile.UserProfileActivity
import com.talvavia.werewolfkill.view.voiceroom.model.TurtleAction
import com.talvavia.werewolfkill.view.voiceroom.turtle.bean.TurtlePuzzleData
import com.talvavia.werewolfkill.view.voiceroom.turtle.dialog.TurtleSoupNoodlesDialog
import com.talvavia.werewolfkill.view.voiceroom.turtle.utils.TurtleCmdSender

/**
 * Items come from the base adapter's list, and the same dialog instance is handed to the holder on
 * every bind.
 */
class TurtleDialogAdapter(private var dialog: TurtleSoupNoodlesDialog) : BaseRecyclerAdapter<TurtlePuzzleData, TurtleDialogAdapter.NoodledialogItemVH>() {

    override fun onBindViewHolder(holder: NoodledialogItemVH, position: Int) {
        val item = items[position]
        holder.bindPuzzle(item, dialog)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoodledialogItemVH {
        return NoodledialogItemVH(NoodleDialogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class NoodledialogItemVH(private val binding: NoodleDialogItemBinding) : BaseRecyclerAdapter.BaseViewHolder<AppConfig.BaseDressBean>(binding.root) {
        fun bindPuzzle(puzzleData: TurtlePuzzleData, dialog: TurtleSoupNoodlesDialog) {
            binding.tvNoodleName.text = puzzleData.puzzleName
            binding.tvNoodleContent.text = puzzleData.puzzleContent
            // Lets long puzzle or answer text scroll inside the fixed-size content view instead of
            // being cut off.
            binding.tvNoodleContent.movementMethod = ScrollingMovementMethod()

            // Tag views are reset before filling because holders are recycled. For example, a
            // holder that last showed three tags, rebound to a puzzle with one tag, hides the
            // second and third labels here and does not set them again.
            binding.tvNoodleType1.text = ""
            binding.tvNoodleType2.visibility = View.GONE
            binding.tvNoodleType3.visibility = View.GONE
            val provider = TurtlePuzzleConfigProvider
            // With no tag groups configured, the first label stays empty and the other two stay
            // hidden.
            if (provider.value.searchCond.isNotEmpty()) {
                // The puzzle's tag values index into the first tag group of the config
                val infos = provider.value.searchCond[0].tagInfoList
                val tags = puzzleData.tagList
                if (tags.isNotEmpty()) {
                    // Tag values are used directly as positions in tagInfoList. A tagList of [2,
                    // 0] shows tagInfoList[2] and then tagInfoList[0], and any tags after the
                    // third are not shown.
                    binding.tvNoodleType1.text = infos[tags[0]].tagName
                }
                if (tags.size > 1) {
                    binding.tvNoodleType2.visibility = View.VISIBLE
                    binding.tvNoodleType2.text = infos[tags[1]].tagName
                }
                if (tags.size > 2) {
                    binding.tvNoodleType3.visibility = View.VISIBLE
                    binding.tvNoodleType3.text = infos[tags[2]].tagName
                }
            }

            // A level other than 1, 2 or 3 leaves the label untouched, so a recycled holder keeps
            // the level text of the item it showed before.
            when (puzzleData.puzzleLevel) {
                1 -> {
                    binding.tvNoodleLevel.text = ResUtil.getString(R.string.turtle_soup_level1)
                }
                2 -> {
                    binding.tvNoodleLevel.text = ResUtil.getString(R.string.turtle_soup_level2)
                }
                3 -> {
                    binding.tvNoodleLevel.text = ResUtil.getString(R.string.turtle_soup_level3)
                }
            }
            binding.tvLikeNum.text = puzzleData.likeNum.toString()
            ImageLoadUtils.loadObjectImageWithSize(puzzleData.publishAvatar, binding.ivProfileIcon, R.mipmap.profile_circle_placeholder, R.mipmap.profile_circle_placeholder, null)
            // Opens the publisher's profile using the dialog's context.
            binding.ivProfileIcon.setOnClickListener {
                UserProfileActivity.startWithRoomFlag(dialog.context, puzzleData.publishUid, false)
            }
            // The puzzle tab puts puzzleContent back in the content view and shows only the second
            // of the three radian views.
            binding.tvNoodles.setOnClickListener {
                binding.tvNoodles.setBackgroundResource(R.drawable.noodle_tag_bg)
                binding.tvNoodles.setTextColor(ResUtil.getColorById(R.color.white))
                binding.tvNoodleContent.setBackgroundResource(R.drawable.noodle_content_bg)
                binding.tvNoodleContent.text = puzzleData.puzzleContent
                binding.tvSoup.setBackgroundResource(R.drawable.tortle_soup_bg)
                binding.tvSoup.setTextColor(ResUtil.getColorById(R.color.noodle_light_grey))
                binding.radian1.visibility = View.GONE
                binding.radian2.visibility = View.VISIBLE
                binding.radian3.visibility = View.GONE
            }
            // Fires the puzzle tab's listener right away, after it has been set, so a recycled
            // holder that was left on the answer tab starts on the puzzle text.
            binding.tvNoodles.callOnClick()
            // The answer tab shows puzzleAnswer and reverses the tab styling. It shows the first
            // and third radian views and hides the second.
            binding.tvSoup.setOnClickListener {
                binding.tvNoodles.setBackgroundResource(R.drawable.noodle_no_bg)
                binding.tvNoodles.setTextColor(ResUtil.getColorById(R.color.noodle_light_grey))
                binding.tvNoodleContent.setBackgroundResource(R.drawable.noodle_content_white_bg)
                binding.tvNoodleContent.text = puzzleData.puzzleAnswer
                binding.tvSoup.setBackgroundResource(R.drawable.tortle_soup_selected_bg)
                binding.tvSoup.setTextColor(ResUtil.getColorById(R.color.white))
                binding.radian1.visibility = View.VISIBLE
                binding.radian2.visibility = View.GONE
                binding.radian3.visibility = View.VISIBLE
            }
            // The reply arrives in the listener below. Nothing on the card changes until that
            // reply comes.
            binding.selectThisNoodle.setOnClickListener {
                TurtleCmdSender.sendTurtleAction(
                    TurtleAction.SoupComplete,
                    puzzleData.puzzleId,
                    0,
                    object : CmdListener<CMD_4043_TurtleOpResult> {
                        override fun onCommand(cmdIn: CommandIn?, body: CMD_4043_TurtleOpResult?, err: CmdInError?): Boolean {
                            // On an error the dialog stays open so another puzzle can still be
                            // picked; only a reply without an error dismisses it.
                            if (err != null) {
                                logError("err=${err.errCode}, ${err.errStr}")
                                ToastUtil.show2(err.errStr)
                            } else {
                                dialog.dismissAndFinish()
                            }
                            return true
                        }
                    }
                )
            }
        }

        /**
         * Tags the log line with the dialog's class name, so these errors appear under the dialog
         * rather than under the adapter.
         */
        private fun logError(msg: String) {
            WSLogUtil.logInfoTagged("TurtleSoupNoodlesDialog", msg)
        }
    }
}
