/*
 * Stateless helpers that open the turtle-soup dialogs. The three tips methods build a
 * CommonTipsDialog the same way: title, message and confirm text from string resources, centered,
 * with extra tips hidden. They run the caller's block only from the confirm listener, so nothing
 * happens until the user confirms. The remaining methods construct the option, detail or over
 * dialog from their arguments and show it at once.
 */
package com.talvavia.werewolfkill.view.voiceroom.turtle.utils

import android.content.Context
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.ui.dialog.CommonTipsDialog
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.view.voiceroom.turtle.bean.TurtleInfo
import com.talvavia.werewolfkill.view.voiceroom.turtle.dialog.TurtleDetailDialog
import com.talvavia.werewolfkill.view.voiceroom.turtle.dialog.TurtleOptionDialog
import com.talvavia.werewolfkill.view.voiceroom.turtle.dialog.TurtleOverDialog

object TurtleDialogUtil {

	/**
	 * Each wrapper just invokes its block; they differ only in name.
	 */
	private fun runChangeRoomBlock(changeRoomBlock: () -> Unit) = changeRoomBlock.invoke()
	private fun runPublishAnswerBlock(publishBlock: () -> Unit) = publishBlock.invoke()
	private fun runPublishClueBlock(publishBlock: () -> Unit) = publishBlock.invoke()

	fun showChangeRoomTips(context: Context, changeRoomBlock: () -> Unit) {
		val builder = CommonTipsDialog.Builder()
		builder
			.setTitle(ResUtil.getString(R.string.turtle_change_room_tips_title))
			.setMessage(ResUtil.getString(R.string.turtle_change_room_tips_msg))
			.setConfirmText(ResUtil.getString(R.string.turtle_change_room_confirm))
			.setCentered(true)
			.setExtraTipsVisible(false)
			.setConfirmListener {
				// The block is attached only to confirm, so closing the dialog any other way never
				// runs it.
				runChangeRoomBlock(changeRoomBlock)
			}
		// The Context passed in must be able to host a dialog.
		builder.build(context).show()
	}

	fun showOptionDialog(context: Context, isOwner: Boolean) {
		TurtleOptionDialog(context, isOwner).show()
	}

	fun showPublishAnswerTips(context: Context, publishBlock: () -> Unit) {
		val builder = CommonTipsDialog.Builder()
		builder
			.setTitle(ResUtil.getString(R.string.turtle_publish_answer_tips_title))
			.setMessage(ResUtil.getString(R.string.turtle_publish_answer_tips_msg))
			.setConfirmText(ResUtil.getString(R.string.turtle_publish_answer_confirm))
			.setCentered(true)
			.setExtraTipsVisible(false)
			.setConfirmListener {
				runPublishAnswerBlock(publishBlock)
			}
		builder.build(context).show()
	}

	fun showPublishClueTips(context: Context, publishBlock: () -> Unit) {
		val builder = CommonTipsDialog.Builder()
		builder
			.setTitle(ResUtil.getString(R.string.turtle_publish_clue_tips_title))
			.setMessage(ResUtil.getString(R.string.turtle_publish_clue_tips_msg))
			.setConfirmText(ResUtil.getString(R.string.turtle_publish_clue_confirm))
			.setCentered(true)
			.setExtraTipsVisible(false)
			.setConfirmListener {
				runPublishClueBlock(publishBlock)
			}
		builder.build(context).show()
	}

	fun showDetailDialog(context: Context, isOwner: Boolean, turtleInfo: TurtleInfo) {
		TurtleDetailDialog(context, isOwner, turtleInfo).show()
	}

	/**
	 * Parameter order differs from showDetailDialog: info comes before isOwner here.
	 */
	fun showOverDialog(context: Context, info: TurtleInfo, isOwner: Boolean) {
		TurtleOverDialog(context, info, isOwner).show()
	}

}
