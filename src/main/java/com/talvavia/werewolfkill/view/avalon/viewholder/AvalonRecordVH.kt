/*
 * Binds one task record row from a TaskRecordInfo. setData fills the turn title, protect marker,
 * status label, vote result, a row of seat badges, an optional inspection line and a nested team
 * list. The nested list is set up once in init with one AvalonRecordTeamAdapter owned by this
 * holder, and each bind refills that adapter. A null record skips every step and leaves the views
 * as the last bind set them.
 */
package com.talvavia.werewolfkill.view.avalon.viewholder

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.common.itemdecoration.ListSpaceItemDecoration
import com.talvavia.werewolfkill.databinding.AvalonRecordItemBinding
import com.talvavia.werewolfkill.view.avalon.adapter.AvalonRecordTeamAdapter
import com.talvavia.werewolfkill.view.avalon.bean.TaskRecordInfo
import com.talvavia.werewolfkill.widget.rv.NestLinearLayoutManager

class AvalonRecordVH(private val binding: AvalonRecordItemBinding) :
  BaseRecyclerAdapter.BaseViewHolder<TaskRecordInfo>(binding.root) {

  /**
   * Made once per holder and reused on every bind; setData only hands it new items and never
   * builds a new adapter.
   */
  private val teamAdapter = AvalonRecordTeamAdapter()

  init {
    binding.rvTeamRecord.run {
      layoutManager = NestLinearLayoutManager(context)
      // Added once in init; adding it in setData would stack one more decoration on each rebind.
      addItemDecoration(ListSpaceItemDecoration(DimenUtil.dp2px(4f), 0, 0))
      adapter = teamAdapter
    }
  }

  override fun setData(data: TaskRecordInfo?) {
    super.setData(data)
    data?.let {
      binding.tvRecordTurnTitle.text = ResUtil.getFormattedString(R.string.avalon_logic_turn_title, data.turn)
      // Each view state here is set on both branches because the holder is recycled, so a branch
      // left out would carry the previous row's state over.
      if (data.is_protect_turn) binding.tvRecordTurnProtect.visibility = View.VISIBLE
      else binding.tvRecordTurnProtect.visibility = View.GONE

      // Task state label: text plus a tinted background per status
      when (data.task_status) {
        1 -> {
          binding.tvRecordTurnState.text = ResUtil.getString(R.string.avalon_logic_progress_turn1)
          binding.tvRecordTurnState.background = ResUtil.getTintedDrawable(R.drawable.avalon_record_vh_tv_record_turn_state, Color.parseColor("#00CF48"))
        }

        2 -> {
          binding.tvRecordTurnState.text = ResUtil.getString(R.string.avalon_logic_progress_turn2)
          binding.tvRecordTurnState.background = ResUtil.getTintedDrawable(R.drawable.avalon_record_vh_tv_record_turn_state, Color.parseColor("#FF4D5C"))
        }

        else -> {
          // Any status other than 1 or 2, including 0 or an unknown code, gets this label and
          // tint.
          binding.tvRecordTurnState.text = ResUtil.getString(R.string.avalon_logic_progress_turn0)
          binding.tvRecordTurnState.background = ResUtil.getTintedDrawable(R.drawable.avalon_record_vh_tv_record_turn_state, Color.parseColor("#9F72FF"))
        }
      }
      // A count of 3 shows the oppose text with 3 filled in; zero or a negative count shows the
      // adopt text.
      binding.tvRecordTurnResult.text =
        if (data.oppose_vote_num > 0) ResUtil.getFormattedString(R.string.avalon_logic_record_oppose, data.oppose_vote_num)
        else ResUtil.getString(R.string.avalon_logic_record_adopt)

      // Cleared first so badges from the row this holder last showed don't pile up with the new
      // ones.
      binding.recordTurnTeamResult.removeAllViews()
      // A null or empty seat list also hides the result text, so the vote result shows only
      // alongside a team.
      if (data.player_seat_list.isNullOrEmpty()) {
        binding.recordTurnTeamResult.visibility = View.GONE
        binding.tvRecordTurnResult.visibility = View.GONE
      } else {
        // Each seat becomes a 16dp square badge; five seats give five badges in list order.
        for (seat in data.player_seat_list!!) {
          val textView = TextView(binding.recordTurnTeamResult.context)
          textView.text = seat.toString()
          textView.setTextColor(Color.parseColor("#C8D4FF"))
          textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
          textView.gravity = Gravity.CENTER
          textView.background = ResUtil.getDrawable(R.drawable.avalon_team_player_card)
          val lp = LinearLayout.LayoutParams(DimenUtil.dp2px(16f), DimenUtil.dp2px(16f))
          binding.recordTurnTeamResult.addView(textView, lp)
        }
        binding.recordTurnTeamResult.visibility = View.VISIBLE
        binding.tvRecordTurnResult.visibility = View.VISIBLE
      }
      val inspectInfo = data.goddess_inspect_info
      if (inspectInfo != null) {
        binding.tvGoddessInfo.text = ResUtil.getFormattedString(
          R.string.avalon_logic_record_goddess,
          inspectInfo.goddess_seat,
          inspectInfo.inspect_seat
        )
        binding.tvGoddessInfo.visibility = View.VISIBLE
      } else {
        binding.tvGoddessInfo.visibility = View.GONE
      }
      //设置封装队伍信息
      if (!data.team_list.isNullOrEmpty()) {
        // When team_list is null or empty only the list is hidden, and the adapter keeps its old
        // items until a non-empty list replaces them.
        teamAdapter.setItems(data.team_list)
        binding.rvTeamRecord.visibility = View.VISIBLE
      } else {
        binding.rvTeamRecord.visibility = View.GONE
      }
    }
  }
}
