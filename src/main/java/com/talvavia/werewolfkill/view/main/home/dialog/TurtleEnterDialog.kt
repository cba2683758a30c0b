/*
 * Shows a bottom sheet with two image buttons for a lateral-thinking-puzzle voice room. The join
 * button sends a match request over the shared socket and, on a reply without error, joins the
 * room id it returns through VoiceRoomLauncher. The create button checks real-name verification,
 * loads the user's rooms, and either offers a found personal leisure room or creates a new one
 * with the turtle variant of the launcher. Paths that enter a room dismiss this dialog, while
 * failures show a toast and keep it open.
 */
package com.talvavia.werewolfkill.view.main.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.dispose.DisposableBundle
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.ui.dialog.WKBottomSheetDialog
import com.talvavia.ui.dialog.module.SheetItem
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseSheetDialog
import com.talvavia.werewolfkill.bean.UserRoom
import com.talvavia.werewolfkill.bean.value_enum.PrivateRoomOwnerType
import com.talvavia.werewolfkill.bean.value_enum.PrivateRoomType
import com.talvavia.werewolfkill.common.activity.ActivityHelper
import com.talvavia.werewolfkill.common.stat.StatInst
import com.talvavia.werewolfkill.databinding.TurtleEnterDialogBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.network.errorhandler.RealNameAuthErrorHandler
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.listener.CmdListener
import com.talvavia.werewolfkill.view.main.leisure.dialog.CreateVoiceRoomDialog
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomLauncher
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceEnterType
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceRoomType

/**
 * setListeners reads the lateinit binding, so initViews must run before onCreate calls it, or the
 * access throws.
 */
class TurtleEnterDialog(context: Context) : BaseSheetDialog(context) {
    private lateinit var binding: TurtleEnterDialogBinding
    override fun initViews() {
        binding = TurtleEnterDialogBinding.inflate(LayoutInflater.from(context))
        baseBinding.contentLayout.addView(binding.root)
        // A plain color background is set and the base help line is hidden, so this sheet looks
        // different from other BaseSheetDialog users.
        baseBinding.root.setBackgroundColor(ResUtil.getColorById(R.color.kill_bg_f))
        baseBinding.lineHelp.visibility = View.GONE
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setListeners()
    }

    /**
     * The window behind the sheet is dimmed by 0.7 on the 0 to 1 scale.
     */
    override fun getDimAmount(): Float {
        return 0.7f
    }

    /**
     * The same key goes to stats, room-join builders, the creation dialog and the launcher.
     */
    fun sourceKey(): String {
        return "first_page"
    }

    private fun setListeners() {
        binding.imvEnter.setOnClickListener{ v: View? -> onJoinClick(v) }
        binding.imvCreate.setOnClickListener { v: View? -> onCreateClick(v) }
    }

    /**
     * The click is tracked before the request is sent, so failed matches still count.
     */
    private fun onJoinClick(v: View?) {
        StatInst.trackButtonClick(sourceKey(), "joinRoomSoup")
        // Match type 1 is passed as is; the reply's rid names the room to join.
        val out = CmdGenerator.sendMatchType(1)
        SocketInstance.getInstance().sendRequest(out, null, object : CmdListener<AbsCmdInBody> {
            override fun onCommand(commandIn: CommandIn?, absCmdInBody: AbsCmdInBody, error: CmdInError?): Boolean {
                // An error leaves the dialog open with only a toast, so the user can retry.
                if (error != null) {
                    ToastUtil.show2(error.errStr)
                } else {
                    // Joins through VoiceRoomLauncher.joinVoiceRoom, and the builder sets no
                    // from-page.
                    VoiceRoomLauncher.joinVoiceRoom(
                        EnterRoomBuilder.create(context)
                            .withRoomId(absCmdInBody.rid)
                            .withSource(this@TurtleEnterDialog.sourceKey())
                    )
                    dismiss()
                }
                return true
            }
        })
    }



    /**
     * Friend is always the type requested; the stat fires once createRoomIfVerified returns,
     * possibly before the room list arrives.
     */
    private fun onCreateClick(v: View?) {
        createRoomIfVerified(VoiceRoomType.Friend)
        StatInst.trackButtonClick(sourceKey(), "createRoomSoup")
    }

    /**
     * 是否实名，没有实名打开实名弹框，实名后选择加入或创建自己房间
     *
     * @param type 房间类型
     */
    private fun createRoomIfVerified(type: VoiceRoomType) {
        // Verification is read per click and nothing resumes after the auth dialog, so a newly
        // verified user has to tap create again.
        if (UserInfoProvider.getInstance().getUserInfo().verified) {
            loadRoomsAndEnter(type)
        } else {
            RealNameAuthErrorHandler.RealNameAuthDialog.showIfNotShowing(
                ActivityHelper.getLatestActivity()
            )
        }
    }

    /**
     * Of the user's rooms only the first personal leisure one is considered.
     */
    private fun loadRoomsAndEnter(type: VoiceRoomType) {
        val observable = WKNetWorkApi.getRoomService().getUserRooms()
        val dispose = DisposableBundle()
        ApiHelper.request(observable, object : BaseAutoObserver<BaseResponse<List<UserRoom>>>(dispose) {
            public override fun onSuccess(response: BaseResponse<List<UserRoom>>) {
                // An empty list falls through to creating a room, exactly like a list with no
                // match.
                if (CollectionUtil.isNotEmpty(response.data)) {
                    // With rooms [leisure/personal X, leisure/personal Y], X is picked and Y is
                    // never offered.
                    val room = CollectionUtil.findFirst(response.data) { room -> isPersonalLeisureRoom(room) }
                    if (room != null) {
                        val config = WKBottomSheetDialog.Config()
                        config.items = ArrayList()
                        // Tag 0 means join the found room and tag 1 means open the creation
                        // dialog; onRoomOptionSelected depends on these values.
                        config.items.add(SheetItem(ResUtil.getString(R.string.create_turtle_room_join_item), 0))
                        config.items.add(SheetItem(ResUtil.getString(R.string.create_voice_room_warp_item), 1))
                        config.listener =
                            { item: SheetItem, position: Int -> onRoomOptionSelected(room, item, position) }
                        // This dialog stays under the option sheet until the join option dismisses
                        // it.
                        WKBottomSheetDialog(context, config).show()
                    } else {
                        enterRoom(type, sourceKey())
                    }
                } else {
                    enterRoom(type, sourceKey())
                }
            }

            // On a failed room-list request nothing is created and the dialog remains open.
            override fun onFailure(e: NetworkThrowable) {
                ToastUtil.show2(e.message)
            }
        })
    }

    /**
     * 是否是个人的休闲类型房间
     *
     * @param room
     */
    private fun isPersonalLeisureRoom(room: UserRoom): Boolean {
        // Both conditions must hold; a personal room of another type is skipped.
        return (room.room_type == PrivateRoomType.LEISURE.id
                && room.owner_type == PrivateRoomOwnerType.PERSONAL.id)
    }

    /**
     * The branch depends only on the tag, which must be an Int for the cast to succeed; position
     * is unused.
     */
    private fun onRoomOptionSelected(room: UserRoom, item: SheetItem, position: Int) {
        if ((item.tag as Int) == 0) {
            VoiceRoomLauncher.joinVoiceRoom(
                EnterRoomBuilder.create(context)
                    .withRoomId(room.rid)
                    .withSource(sourceKey())
            )
            dismiss()
        } else if ((item.tag as Int) == 1) {
            // Option 1 opens the creation dialog with the Marry type and leaves this dialog
            // showing.
            CreateVoiceRoomDialog(context, VoiceRoomType.Marry, sourceKey()).show()
        }
    }

    /**
     * Uses the turtle-specific launcher with a fixed room name and the user's avatar; the three
     * zeros and GET_HOT are the same on every call.
     */
    private fun enterRoom(type: VoiceRoomType, source: String) {
        VoiceRoomLauncher.createRoomAndEnterWithTurtle(
            context,
            "海龟汤",
            type,
            UserInfoProvider.getInstance().getUserInfo().avatar,
            0, 0, 0, VoiceEnterType.GET_HOT, source
        )
        // Dismissed right after the launcher call, without waiting for any outcome from it.
        dismiss()
    }
}
