/*
 * Shows the vote record: on creation it sends command 6010 over the socket, turns the reply into
 * one list item per day, and shows them in a RecyclerView, or an empty-tips view when there is
 * nothing to show. The reply comes back through BloodVoteRecordCmdListener, which calls the
 * companion onVoteRecordResponse. That forwards to the instance method, which builds the items and
 * hands them to showRecords. The adapter's items list is shared state: showRecords replaces it,
 * and the item decoration reads it to find the day at each position.
 */
package com.talvavia.werewolfkill.view.torvino.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.databinding.BloodVoteRecordDialogBinding
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6010_BTVoteRecord
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.adapter.BloodVoteDayItemAdapter
import com.talvavia.werewolfkill.view.torvino.bean.BloodVoteDayRecordItemInfo
import com.talvavia.werewolfkill.view.torvino.bean.BloodVoteRecordUser
import com.talvavia.werewolfkill.view.torvino.bean.BloodVoteRecordVoteInfo
import com.talvavia.werewolfkill.view.torvino.widget.VoteRecordItemDecoration
import com.talvavia.werewolfkill.view.gameroom.model.GameType

class BloodVoteRecordDialog(private val activity: TorviNoRoomActivity) :
    BaseAppCompatDialog(activity) {
    private lateinit var binding: BloodVoteRecordDialogBinding
    /**
     * Created with the dialog, so the decoration lambda and showRecords both work on this one
     * items list.
     */
    private val adapter = BloodVoteDayItemAdapter(activity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must be set before the request goes out, because the reply path reaches
        // showRecords, which uses binding.
        binding = BloodVoteRecordDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.closeIcon.setOnClickListener{ dismiss() }
        setupRecyclerView()
        requestVoteRecord()
    }

    private fun setupRecyclerView() {
        binding.voteRecordRv.layoutManager = LinearLayoutManager(context)
        binding.voteRecordRv.adapter = adapter

        val itemDecoration = VoteRecordItemDecoration()
        // Maps an adapter position to that item's day, or -1 when no item exists there; with 3
        // items, position 5 gives -1.
        itemDecoration.setDayTurnBlock{ position ->
            val dayItem = adapter.items.getOrNull(position)
            dayItem?.day ?: -1
        }
        binding.voteRecordRv.addItemDecoration(itemDecoration)
    }

    private fun requestVoteRecord() {
        val requestCommand = CmdGenerator.sendCommand6010()
        // The listener holds this dialog and passes the reply back through the companion
        // onVoteRecordResponse.
        SocketInstance.getInstance().sendRequest(
            requestCommand, "REQUEST_TAG_BLOOD_TOWER", BloodVoteRecordCmdListener(this)
        )
    }

    private fun showRecords(itemList: List<BloodVoteDayRecordItemInfo>?) {
        // A null or empty list only switches the visibility of the two views; the adapter keeps
        // whatever items it already had.
        if (itemList.isNullOrEmpty()) {
            binding.voteRecordRv.visibility = View.GONE
            binding.voteRecordEmptyTips.visibility = View.VISIBLE
            return
        }
        binding.voteRecordRv.visibility = View.VISIBLE
        binding.voteRecordEmptyTips.visibility = View.GONE
        // Replaces the items rather than appending to them, so each reply redraws the whole list.
        adapter.items.clear()
        adapter.items.addAll(itemList)
        adapter.notifyDataSetChanged()
    }

    /**
     * Gives one day item per entry of dateEventList, in order, even when none of that day's events
     * adds a row. The game type is checked again for every event. An event with a null voteInfo
     * adds nothing in either mode.
     */
    private fun buildVoteRecordItems(record: CMD_6010_BTVoteRecord) : List<BloodVoteDayRecordItemInfo> {
        val result = mutableListOf<BloodVoteDayRecordItemInfo>()
        val items = record.dateEventList
        if (items.isNullOrEmpty()) {
            return result
        }
        for (one in items) {
            val turn = one.turn
            val itemInfo = BloodVoteDayRecordItemInfo(turn)
            (one.eventList ?: mutableListOf()).forEach rec@ {
                // Party-wolf mode gives one row per map key that has voters, then one row for
                // abstentions. For example, agreeTeams {5:[1,2], 7:[]} with abandonList [3] gives
                // the rows 5 ← [1,2] and -100 ← [3].
                if (GameType.isPartyWolf(activity.gameInfo.gameType)) {
                    if (null == it.voteInfo) return@rec
                    val agreeTeams = it.voteInfo.agreeTeams ?: mutableMapOf()

                    agreeTeams.entries.forEach subEntry@ { entry ->
                        val abstainUid = entry.key
                        // A key with an empty voter list gets no row.
                        if (entry.value.isEmpty()) return@subEntry
                        val record = BloodVoteRecordUser(
                            uid = abstainUid
                        )
                        val item = BloodVoteRecordVoteInfo(turn, record)
                        (entry.value).mapTo(item.voteList) {
                            BloodVoteRecordUser(uid = it)
                        }
                        itemInfo.dayVoteRecordList.add(item)
                    }

                    // abstentions are grouped under the target uid -100
                    val abstainUid = -100.toLong()
                    val record = BloodVoteRecordUser(
                        uid = abstainUid
                    )
                    // This row is added even when abandonList is null or empty; it then has an
                    // empty voteList.
                    val item = BloodVoteRecordVoteInfo(turn, record)
                    (it.voteInfo.abandonList ?: mutableListOf()).mapTo(item.voteList) { uid ->
                        BloodVoteRecordUser(
                            uid = uid
                        )
                    }
                    itemInfo.dayVoteRecordList.add(item)
                } else {
                    // In other modes each event gives exactly one row: voteInfo.target with the
                    // uids from agreeList as its voters.
                    if (null == it.voteInfo) return@rec
                    val record = BloodVoteRecordUser(
                        uid = it.voteInfo.target
                    )
                    val item = BloodVoteRecordVoteInfo(turn, record)
                    (it.voteInfo.agreeList ?: mutableListOf()).mapTo(item.voteList) {
                        BloodVoteRecordUser(
                            uid = it
                        )
                    }
                    itemInfo.dayVoteRecordList.add(item)
                }
            }

            // The day is added even if it gained no rows.
            result.add(itemInfo)
        }
        return result
    }

    private fun onVoteRecordResponse(commandIn: CommandIn?, body: CMD_6010_BTVoteRecord?, error: CmdInError?): Boolean {
        // An error shows the same empty state as a reply with no records.
        if (null != error) {
            showRecords(mutableListOf())
            return true
        }
        // A null body leaves the view as it was. A non-null body always reaches showRecords,
        // possibly with an empty list. The method returns true in every case.
        body?.let { buildVoteRecordItems(body) }?.let {
            showRecords(it)
        }
        return true
    }

    companion object {
        /**
         * Reply to the vote record request; BloodVoteRecordCmdListener passes it on.
         */
        @JvmStatic
        fun onVoteRecordResponse(
            dialog: BloodVoteRecordDialog,
            commandIn: CommandIn?,
            body: CMD_6010_BTVoteRecord?,
            error: CmdInError?
        ): Boolean {
            // Forwards to the private instance method so the listener can reach it.
            return dialog.onVoteRecordResponse(commandIn, body, error)
        }
    }
}
