/*
 * Drives the drawing panel in the voice room's bottom bar. Tool buttons open a picker of pencil
 * sizes, eraser sizes or palette colors, and the picked item sets the stroke width and color for
 * new strokes. Each stroke reported by drawActionView is drawn at once into drawPathView and
 * queued in pendingLines; a batch goes out when the caller asks for a flush, when 100 strokes are
 * queued, or when a Handler message fires. Every batch or clear is encoded by TraceTransformUtil,
 * parsed back to publish on VoiceRoomEngine.drawLine, and sent as a raw 4039 command. bind() sets
 * up views and listeners, resets the tool state and, while a round is drawing, fetches the current
 * board with a 4040 request that is parsed off the main thread and applied on it.
 */
package com.talvavia.werewolfkill.view.voiceroom.uahandler

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ScreenUtil
import com.talvavia.lib.baseutil.ThreadUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.libsocket.proto.ProtoDraw
import com.talvavia.network.utils.LogUtil
import com.talvavia.ui.dialog.MessageDialog
import com.talvavia.ui.widget.SimpleOutlineProvider
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.common.listener.OnItemClickListener
import com.talvavia.werewolfkill.databinding.DrawToolItemViewBinding
import com.talvavia.werewolfkill.databinding.VoiceRoomBottomBinding
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4040_DrawTraceInfo
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.listener.CmdListener
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.werewolfkill.util.DeviceUtil
import com.talvavia.werewolfkill.util.FileUtil
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine
import com.talvavia.werewolfkill.view.voiceroom.model.DrawOp
import com.talvavia.werewolfkill.view.voiceroom.widget.draw.trace.Line
import com.talvavia.werewolfkill.view.voiceroom.widget.draw.trace.LineInfo
import com.talvavia.werewolfkill.view.voiceroom.widget.draw.trace.TraceTransformUtil

import java.lang.ref.WeakReference

/**
 * @desc: 游戏-绘画
 */
class UAHandlerDraw(vra: VoiceRoomActivity) : BaseUAHandler(vra), OnItemClickListener<UAHandlerDraw.DrawItem> {
    /**
     * Default marks only the toolbar indicator icons built in refreshToolState, and onItemClick
     * ignores it. ColorCircleSizeDrawable treats Plate and Default sizes as pixels but Pencil and
     * Eraser sizes as dp.
     */
    enum class ToolType {
        Pencil, Plate, Eraser, Default
    }

    /**
     * Must be declared before eraserItems, whose initializer reads binding.root.context; Kotlin
     * runs property initializers in declaration order.
     */
    private val binding: VoiceRoomBottomBinding = vra.binding.voiceRoomBottom
    /**
     * Receives this while the object is still being built; the adapter reports taps back to
     * onItemClick.
     */
    private val toolAdapter = Adapter(this)
    /**
     * Any message this handler gets ends in flushPending, so it only needs to be sent flushMsgWhat
     * messages.
     */
    private val handler = MsgHandler(this)

    // 本地记录当前数据
    private var pencilSize = 1
    /**
     * Selections store DrawItem.index, which is 1-based, not a list position; Adapter compares
     * them against item.index.
     */
    private var plateSelected = 1
    private var eraserSize = 1
    /**
     * Current stroke color and width, copied into every LineInfo built by addLineToPathView,
     * sendLines and sendClear.
     */
    private var color = Color.BLACK
    private var strokeWidth = 2

    // 图纸高度占比
    private val heightRatio = 0.8f

    /**
     * Sizes here are dp values that ColorCircleSizeDrawable converts when drawing. The same raw
     * number, 2 to 15, becomes strokeWidth through DrawItem.size.
     */
    private val pencilItems = listOf(
        DrawItem(ToolType.Pencil, 1,
            ColorCircleSizeDrawable(Color.BLACK, 2, type = ToolType.Pencil)
        ),
        DrawItem(ToolType.Pencil, 2,
            ColorCircleSizeDrawable(Color.BLACK, 4, type = ToolType.Pencil)
        ),
        DrawItem(ToolType.Pencil, 3,
            ColorCircleSizeDrawable(Color.BLACK, 8, type = ToolType.Pencil)
        ),
        DrawItem(ToolType.Pencil, 4,
            ColorCircleSizeDrawable(Color.BLACK, 12, type = ToolType.Pencil)
        ),
        DrawItem(ToolType.Pencil, 5,
            ColorCircleSizeDrawable(Color.BLACK, 15, type = ToolType.Pencil)
        )
    )
    /**
     * Holds five widths plus a sixth clear item. The clear item's icon is not a
     * ColorCircleSizeDrawable, so its color and size fall back to white and 2, and onItemClick
     * clears the board instead of reading them.
     */
    private val eraserItems = listOf(
        DrawItem(ToolType.Eraser, 1,
            ColorCircleSizeDrawable(Color.BLACK, 2, type = ToolType.Eraser)
        ),
        DrawItem(ToolType.Eraser, 2,
            ColorCircleSizeDrawable(Color.BLACK, 4, type = ToolType.Eraser)
        ),
        DrawItem(ToolType.Eraser, 3,
            ColorCircleSizeDrawable(Color.BLACK, 8, type = ToolType.Eraser)
        ),
        DrawItem(ToolType.Eraser, 4,
            ColorCircleSizeDrawable(Color.BLACK, 12, type = ToolType.Eraser)
        ),
        DrawItem(ToolType.Eraser, 5,
            ColorCircleSizeDrawable(Color.BLACK, 15, type = ToolType.Eraser)
        ),
        DrawItem(ToolType.Eraser, 6,
            ContextCompat.getDrawable(binding.root.context, R.drawable.draw_icon_clear)
                ?: ColorDrawable(Color.TRANSPARENT),
            true
        )
    )
    /**
     * Sizes are already converted with dp2px, so the Plate type makes the drawable use them as
     * pixels; the first entry is the color resetState restores.
     */
    private val plateItems = listOf(
        DrawItem(ToolType.Plate, 1, ColorCircleSizeDrawable(Color.parseColor("#333333"), DimenUtil.dp2px(24f), type = ToolType.Plate)),
        DrawItem(ToolType.Plate, 2, ColorCircleSizeDrawable(Color.parseColor("#FF4D5C"), DimenUtil.dp2px(24f), type = ToolType.Plate)),
        DrawItem(ToolType.Plate, 3, ColorCircleSizeDrawable(Color.parseColor("#FF945B"), DimenUtil.dp2px(24f), type = ToolType.Plate)),
        DrawItem(ToolType.Plate, 4, ColorCircleSizeDrawable(Color.parseColor("#FFDD66"), DimenUtil.dp2px(24f), type = ToolType.Plate)),
        DrawItem(ToolType.Plate, 5, ColorCircleSizeDrawable(Color.parseColor("#47DF7C"), DimenUtil.dp2px(24f), type = ToolType.Plate)),
        DrawItem(ToolType.Plate, 6, ColorCircleSizeDrawable(Color.parseColor("#53EEDB"), DimenUtil.dp2px(24f), type = ToolType.Plate)),
        DrawItem(ToolType.Plate, 7, ColorCircleSizeDrawable(Color.parseColor("#4EB4FF"), DimenUtil.dp2px(24f), type = ToolType.Plate)),
        DrawItem(ToolType.Plate, 8, ColorCircleSizeDrawable(Color.parseColor("#4E55FF"), DimenUtil.dp2px(24f), type = ToolType.Plate)),
        DrawItem(ToolType.Plate, 9, ColorCircleSizeDrawable(Color.parseColor("#914EFF"), DimenUtil.dp2px(24f), type = ToolType.Plate)),
        DrawItem(ToolType.Plate, 10, ColorCircleSizeDrawable(Color.parseColor("#DC4EFF"), DimenUtil.dp2px(24f), type = ToolType.Plate)),
        DrawItem(ToolType.Plate, 11, ColorCircleSizeDrawable(Color.parseColor("#FF4EA3"), DimenUtil.dp2px(24f), type = ToolType.Plate)),
        DrawItem(ToolType.Plate, 12, ColorCircleSizeDrawable(Color.parseColor("#BB694F"), DimenUtil.dp2px(24f), type = ToolType.Plate)),
        DrawItem(ToolType.Plate, 13, ColorCircleSizeDrawable(Color.parseColor("#999999"), DimenUtil.dp2px(24f), type = ToolType.Plate)),
    )

    private fun showPlateTools() {
        // hideTools hides the mask as well; showTools shows it again together with the list.
        hideTools()
        binding.rvTools.visibility = View.VISIBLE
        showTools(plateItems, plateSelected)
    }

    /**
     * Confirming sends a DrawOp.DELAY request through sendDelay; cancelling sends nothing.
     */
    private fun showClearConfirm() {
        val config = MessageDialog.Config()
        config.title = ResUtil.getString(R.string.tip_clear_draw_title)
        config.message = ResUtil.getString(R.string.tip_clear_draw_content)
        config.confirmListener = {
            sendDelay()
        }

        MessageDialog(binding.root.context, config).show()
    }

    private fun showEraserTools() {
        hideTools()
        binding.rvTools.visibility = View.VISIBLE
        showTools(eraserItems, eraserSize)
    }

    private fun showPencilTools() {
        hideTools()
        binding.rvTools.visibility = View.VISIBLE
        showTools(pencilItems, pencilSize)
    }

    /**
     * Reads list[0], so the list must not be empty. Palettes scroll horizontally; sizes use a grid
     * whose span count equals the item count, which puts all of them on one row. The mask is shown
     * so that a tap outside the picker closes it through handleClick.
     */
    private fun showTools(list: List<DrawItem>, selected: Int) {
        binding.rvTools.layoutManager = if (list[0].type == ToolType.Plate) {
            LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        } else {
            GridLayoutManager(binding.root.context, list.size)
        }
        toolAdapter.setItems(list)
        toolAdapter.selectedIndex = selected
        binding.rvMask.visibility = View.VISIBLE
    }

    /**
     * Matches the tapped view by identity against the binding's views; a view not listed falls
     * through with no action.
     */
    private fun handleClick(vra: VoiceRoomActivity, v: View) {
        when (v) {
            binding.drawToolPencil -> {
                showPencilTools()
            }

            binding.drawToolEraser -> {
                showEraserTools()
            }

            binding.drawToolPlate -> {
                showPlateTools()
            }

            binding.rvMask -> {
                hideTools()
            }

            binding.timeViewBg -> {
                showClearConfirm()
            }

            binding.drawToolSave -> {
                FileUtil.saveImage(binding.drawPathView.getSnapshot())
            }

            // 收起绘画按钮
            binding.ivDrawHide -> {
                // The snapshot is taken before recording is turned off and is handed to the center
                // drawStateView, so that view can keep showing the picture.
                val bmp = binding.drawPathView.getSnapshot()

                vra.binding.layoutVoiceRoomCenter.drawStateView.setCacheDrawBmp(bmp)
                VoiceRoomEngine.instance().recordingEnabled.setValue(false)
            }
        }
    }

    /**
     * Draws locally first, then queues the stroke. With flush, or once 100 strokes are queued, it
     * sends now. Otherwise deltaT, the time since the last flush, decides: 10 ms or less sends
     * now, under 500 ms reschedules the flush deltaT ms ahead, and anything longer schedules it
     * 500 ms ahead. E.g. last flush at 1000 and now 1300 gives deltaT 300, so the flush runs at
     * 1600 unless another stroke reschedules it. On the first stroke lastDrawTime is 0, so deltaT
     * is the whole uptime and the 500 ms delay is used.
     */
    private fun addLine(line: Line, flush: Boolean) {
        // 先添加到 PathView ,添加到pendingLines
        addLineToPathView(line)
        pendingLines.add(line)

        if (!flush && pendingLines.size < maxBatchSize) {
            // 距上次发送的时间间隔
            var deltaT = SystemClock.elapsedRealtime() - lastDrawTime

            if (deltaT <= 10) {
                flushPending()
            } else if (deltaT < flushDelayMs) {
                // Removing the queued message first keeps at most one flush scheduled, so each new
                // stroke replaces the earlier timer.
                handler.removeMessages(flushMsgWhat)
                handler.sendEmptyMessageDelayed(flushMsgWhat, deltaT)
            } else {
                handler.removeMessages(flushMsgWhat)
                handler.sendEmptyMessageDelayed(flushMsgWhat, flushDelayMs)
            }
        } else {
            flushPending()
        }
    }

    /**
     * Each stroke becomes its own one-line LineInfo with the current width and color. lineSeq is
     * shared with sendLines and sendClear, so the seq values that get sent skip the numbers used
     * here.
     */
    private fun addLineToPathView(line: Line) {
        val info = LineInfo()
        info.lineWidth = strokeWidth
        info.color = color
        info.drawerWidth = binding.drawActionView.drawerWidth
        info.type = "draw"
        info.seq = lineSeq++
        info.lines.add(line)

        binding.drawPathView.addLine(info)
    }

    /**
     * Sends the whole queue as one LineInfo and empties it. The timer is cancelled and
     * lastDrawTime reset even when nothing was queued, and addLine's timing relies on that value.
     */
    private fun flushPending() {
        if (pendingLines.isNotEmpty()) {
            sendLines(pendingLines)
            // sendLines copies the elements with addAll and encodes them during the call, so
            // clearing afterwards does not affect what was sent.
            pendingLines.clear()
        }

        handler.removeMessages(flushMsgWhat)
        lastDrawTime = SystemClock.elapsedRealtime()
    }

    /**
     * Always clears the local view; only with isSend does it also call sendClear, which sends only
     * on the user's turn.
     */
    private fun clearPath(isSend: Boolean) {
        binding.drawPathView.clear()
        if (isSend) {
            sendClear()
        }
    }

    private fun hideTools() {
        binding.rvTools.visibility = View.GONE
        binding.rvMask.visibility = View.GONE
    }

    /**
     * Pencil and eraser buttons share one gray indicator drawable and show their selected index as
     * text. The palette button takes the selected color, or white if plateSelected matches no
     * item.
     */
    private fun refreshToolState() {
        val color = Color.parseColor("#E5E5E5")
        val icon = ColorCircleSizeDrawable(color, DimenUtil.dp2px(9f), outlineColor = Color.BLACK, type = ToolType.Default)

        binding.tvDrawToolEraser.background = icon
        binding.tvDrawToolPencil.background = icon
        binding.tvDrawToolPencil.text = pencilSize.toString()
        binding.tvDrawToolEraser.text = eraserSize.toString()

        plateItems.find { plateSelected == it.index }?.let { plateItem ->
            val icon = ColorCircleSizeDrawable(plateItem.color, DimenUtil.dp2px(9f), outlineColor = Color.BLACK, type = ToolType.Default)
            binding.tvDrawToolPlate.background = icon
        } ?: run {
            binding.tvDrawToolPlate.background = ColorCircleSizeDrawable(Color.WHITE, DimenUtil.dp2px(9f), outlineColor = Color.BLACK, type = ToolType.Default)
        }
    }

    /**
     * Restores the palette color, because setEraserWidth switches to white; the width is the
     * pencil item's size.
     */
    private fun setPencilWidth(width: Int) {
        val defColor = plateItems.find { it.index == plateSelected }?.color ?: Color.BLACK
        this.color = defColor
        this.strokeWidth = width
        refreshToolState()
    }

    /**
     * Erasing paints white strokes of the chosen width through the same path as drawing.
     */
    private fun setEraserWidth(width: Int) {
        this.strokeWidth = width
        this.color = Color.WHITE
        refreshToolState()
    }

    /**
     * Changes only the color; strokeWidth stays whatever the pencil or eraser set last.
     */
    private fun setPlateColor(newColor: Int) {
        this.color = newColor
        refreshToolState()
    }

    /**
     * One picker entry. index is the 1-based selection key, and color and size are read from the
     * icon when it is a ColorCircleSizeDrawable.
     */
    class DrawItem(val type: ToolType, val index: Int, val icon: Drawable, val isEraserClear: Boolean = false) {
        // Pencil & Plate
        val color: Int
            get() = (icon as? ColorCircleSizeDrawable)?.color ?: Color.WHITE

        val size: Int
            get() = (icon as? ColorCircleSizeDrawable)?.size ?: 2

        /**
         * Icons are compared with Drawable's equals, which Drawable does not override, so two
         * items are equal only when they hold the same icon instance.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DrawItem) return false

            if (type != other.type) return false
            if (index != other.index) return false
            if (icon != other.icon) return false
            if (isEraserClear != other.isEraserClear) return false

            return true
        }

        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + index
            result = 31 * result + icon.hashCode()
            result = 31 * result + if (isEraserClear) 1 else 0
            return result
        }

        override fun toString(): String {
            return "DrawItem(type=$type, index=$index, icon=$icon, isEraserClear=$isEraserClear)"
        }
    }

    /**
     * Highlights the item whose index equals selectedIndex, using vPlateSelect for palette rows
     * and vSelect for all others.
     */
    class Adapter(listener: OnItemClickListener<DrawItem>) : BaseRecyclerAdapter<DrawItem, Holder>(listener) {
        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = getItem(position)
            val selected = selectedIndex == item.index

            if (item.type == ToolType.Plate) {
                holder.binding.vPlateSelect.visibility = if (selected) View.VISIBLE else View.INVISIBLE
                holder.binding.vSelect.visibility = View.INVISIBLE
                // Palette swatches are sized so that 8.5 fit across the screen width minus 38 dp.
                // E.g. 1080 px at density 3 gives (1080 − 114) / 8.5 ≈ 113 px each.
                holder.binding.root.layoutParams.width = ((ScreenUtil.getScreenWidth() - DimenUtil.dp2px(38f)) / 8.5f).toInt()
            } else {
                holder.binding.vSelect.visibility = if (selected) View.VISIBLE else View.INVISIBLE
                holder.binding.vPlateSelect.visibility = View.INVISIBLE
                holder.binding.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }

            holder.binding.ivTool.setImageDrawable(item.icon)
            // Captures the position at bind time; onItemClick uses only item, which carries its
            // own index.
            holder.binding.root.setOnClickListener { itemClickListener.onItemClick(position, item, it) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(DrawToolItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        /**
         * Compared with DrawItem.index, so the initial 0 matches no item.
         */
        var selectedIndex = 0
    }

    class Holder(val binding: DrawToolItemViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Draws a filled circle of diameter size centered in its bounds, optionally inside a 1 dp ring
     * of outlineColor.
     */
    class ColorCircleSizeDrawable(val color: Int, val size: Int, private val outlineColor: Int = Color.TRANSPARENT, private val type: ToolType = ToolType.Pencil) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val bounds = RectF()

        override fun draw(canvas: Canvas) {
            // Pencil and Eraser sizes are dp and are converted here; other types already hold
            // pixel sizes. E.g. a 72 px Plate swatch in 100×100 bounds covers 14 to 86 on both
            // axes.
            val isDpSize = type == ToolType.Pencil || type == ToolType.Eraser
            val size = if (isDpSize) DimenUtil.dp2px(size).toFloat() else size.toFloat()

            bounds.left = (getBounds().width() - size) / 2F
            bounds.right = (getBounds().width() + size) / 2F

            bounds.top = (getBounds().height() - size) / 2F
            bounds.bottom = (getBounds().height() + size) / 2F

            paint.style = Paint.Style.FILL

            // The ring is a larger oval drawn first and then covered by the fill, which leaves a 1
            // dp border; a transparent outlineColor skips it.
            if (outlineColor != Color.TRANSPARENT) {
                val outlineWidth = DimenUtil.dp2px(1f)
                paint.color = outlineColor
                canvas.drawOval(
                    bounds.left - outlineWidth,
                    bounds.top - outlineWidth,
                    bounds.right + outlineWidth,
                    bounds.bottom + outlineWidth,
                    paint
                )
            }

            paint.color = color
            canvas.drawOval(bounds, paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        override fun getOpacity(): Int {
            return PixelFormat.TRANSLUCENT
        }
    }

    /**
     * Serves as the batch limit in addLine and as the initial capacity of pendingLines.
     */
    private val maxBatchSize = 100
    /**
     * Message code for the delayed flush; addLine posts and removes it, and flushPending removes
     * it.
     */
    private val flushMsgWhat = 101
    private val flushDelayMs = 500L // 延迟发送时间
    private var lastDrawTime = 0L // 上次发送的时间
    private val pendingLines = ArrayList<Line>(maxBatchSize) // 待发送数据
    /**
     * Only grows; resetState does not reset it.
     */
    private var lineSeq = 0

    // 点击事件监听
    private val clickListener = View.OnClickListener { handleClick(vra, it) }
    /**
     * Passed to every lines, clear and delay request this class sends.
     */
    private val cmdListener = DrawCmdListener()

    /**
     * Leaves the panel hidden, sizes the board, wires the clicks, resets the tools and finally
     * asks for the current board.
     */
    override fun bind() {
        binding.layoutDraw.visibility = View.GONE

        // 设置绘图板的高度
        val img_height = ((DeviceUtil.screenWidth - DimenUtil.dp2px(32f)) * heightRatio).toInt()
        // Both views get the same height: (screen width − 32 dp) × 0.8. E.g. 1080 px at density 3
        // gives (1080 − 96) × 0.8 = 787 px.
        binding.drawActionView.layoutParams.height = img_height
        binding.drawPathView.layoutParams.height = img_height

        // 初始化点击事件
        binding.drawToolEraser.setOnClickListener(clickListener)
        binding.drawToolPencil.setOnClickListener(clickListener)
        binding.drawToolPlate.setOnClickListener(clickListener)
        binding.drawToolSave.setOnClickListener(clickListener)
        binding.ivDrawHide.setOnClickListener(clickListener)
        binding.timeViewBg.setOnClickListener(clickListener)
        binding.rvMask.setOnClickListener(clickListener)

        // 圆角
        binding.layDrawContent.outlineProvider = SimpleOutlineProvider(DimenUtil.dp2px(16f).toFloat())
        binding.layDrawContent.clipToOutline = true

        binding.rvTools.adapter = toolAdapter
        binding.rvMask.visibility = View.GONE
        hideTools()

        // 重置画笔等参数信息
        resetState()

        // The two middle callback values are ignored; only the line and the flush flag reach
        // addLine.
        binding.drawActionView.setListener { line, _, _, flush -> addLine(line, flush) }
        strokeWidth = pencilItems[0].size

        // 请求当前画板的信息
        requestSnapshot()
    }

    /**
     * Clears only the local board; nothing is sent.
     */
    fun clearCanvas() {
        clearPath(false)
    }
    /**
     * Sends a DrawOp.DELAY op with 0 as its value; the clear confirmation dialog is its only
     * caller here.
     */
    private fun sendDelay() {
        val cmd = CmdGenerator.sendDrawOp(DrawOp.DELAY, 0L)
        SocketInstance.getInstance().sendRequest(cmd, "REQUEST_TAG_VOICE", cmdListener)
    }

    /**
     * The clear item clears and sends without changing eraserSize; Default items are ignored.
     */
    override fun onItemClick(position: Int, item: DrawItem, view: View) {
        // 先隐藏掉绘画工具框
        hideTools()
        when(item.type) {
            ToolType.Plate -> {
                plateSelected = item.index
                setPlateColor(item.color)
            }
            ToolType.Pencil -> {
                pencilSize = item.index
                setPencilWidth(item.size)
            }
            ToolType.Eraser -> {
                if (item.isEraserClear) {
                    clearPath(true)
                } else {
                    eraserSize = item.index
                    setEraserWidth(item.size)
                }
            }
            else -> {}
        }
    }

    /**
     * Returns early unless drawInfo reports it is this user's turn, and that includes a null
     * drawInfo.
     */
    private fun sendClear() {
        val drawInfo = VoiceRoomEngine.instance().drawInfo.value
        if (drawInfo?.isMyTurn() != true) {
            return
        }

        val lineInfo = LineInfo()
        lineInfo.lineWidth = strokeWidth
        lineInfo.color = color
        lineInfo.drawerWidth = binding.drawActionView.drawerWidth
        lineInfo.type = "clear"
        lineInfo.seq = lineSeq++

        val traceInfo = TraceTransformUtil.encodeLineInfo(lineInfo)
        // Decodes the encoded string back into proto bytes so that observers of drawLine get the
        // same LineInfo that is sent. A parse error is only logged, and the command is still sent.
        val traceInfoByteArr = Base64.decode(traceInfo, Base64.NO_PADDING or Base64.NO_WRAP)
        try {
            val protoDrawEntity = TraceTransformUtil.decodeLineInfo(ProtoDraw.DTraceInfo.parseFrom(traceInfoByteArr))
            VoiceRoomEngine.instance().drawLine.setValue(protoDrawEntity)
        } catch (e: Exception) {
            LogUtil.d("draw error parse snap info, {}", e)
        }

        val cmd = CmdGenerator.sendRawString4039(traceInfo)
        SocketInstance.getInstance().sendRequest(cmd, "REQUEST_TAG_VOICE", cmdListener)

    }

    /**
     * Width and color are read at flush time, so a batch carries the tool state current when it is
     * sent, not when each stroke was drawn.
     */
    private fun sendLines(lines: List<Line>) {
        val lineInfo = LineInfo()
        lineInfo.lineWidth = strokeWidth
        lineInfo.color = color
        lineInfo.drawerWidth = binding.drawActionView.drawerWidth
        lineInfo.type = "draw"
        lineInfo.seq = lineSeq++
        lineInfo.lines.addAll(lines)

        val traceInfo = TraceTransformUtil.encodeLineInfo(lineInfo)
        val traceInfoByteArr = Base64.decode(traceInfo, Base64.NO_PADDING or Base64.NO_WRAP)
        try {
            val protoDrawEntity = TraceTransformUtil.decodeLineInfo(ProtoDraw.DTraceInfo.parseFrom(traceInfoByteArr))
            VoiceRoomEngine.instance().drawLine.setValue(protoDrawEntity)
        } catch (e: Exception) {
            LogUtil.d("draw error parse snap info, {}", e)
        }

        val cmd = CmdGenerator.sendRawString4039(traceInfo)
        SocketInstance.getInstance().sendRequest(cmd, "REQUEST_TAG_VOICE", cmdListener)
    }

    /**
     * Built with Handler(), so it uses the Looper of the thread that creates UAHandlerDraw. The
     * weak reference lets the owner be collected while a flush is still queued; in that case the
     * message does nothing.
     */
    private class MsgHandler(view: UAHandlerDraw) : Handler() {
        private val viewRef: WeakReference<UAHandlerDraw> = WeakReference(view)
        /**
         * Flushes after any message, whatever its what value.
         */
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            viewRef.get()?.let {
                it.flushPending()
            }
        }
    }

    /**
     * Runs only while drawInfo reports drawing, and requests 4040 with seq 0. An error is logged.
     * A body clears drawPathView at once, then the snapshot is parsed on the IO thread and applied
     * on the main thread.
     */
    fun requestSnapshot() {
        // 拉取绘画板中已经绘制的线条数据，并显示
        if (VoiceRoomEngine.instance().drawInfo.value?.isDrawing() == true) {
            val cmd = CmdGenerator.sendSeq4040(0)
            SocketInstance.getInstance().sendRequest(
                cmd,
                "REQUEST_TAG_VOICE",
                object : CmdListener<CMD_4040_DrawTraceInfo> {
                    override fun onCommand(
                        cmdIn: CommandIn?,
                        cmdCmdIn: CMD_4040_DrawTraceInfo?,
                        error: CmdInError?
                    ): Boolean {
                        if (error != null) {
                            WSLogUtil.logErrorTagged(
                                "UAHandlerDraw",
                                "SyncTraceInfo Fail! reason: ${error.errStr}"
                            )
                        } else if (cmdCmdIn != null) {
                            binding.drawPathView.clear()

                            ThreadUtil.runOnIoThread {
                                parseSnapInfo(cmdCmdIn, this@UAHandlerDraw)
                            }
                        }
                        return true
                    }

                    private fun parseSnapInfo(
                        cmdBody: CMD_4040_DrawTraceInfo,
                        owner: UAHandlerDraw
                    ) {
                        try {
                            val traceInfo = cmdBody.snapInfo
                            val traceInfoByteArr =
                                Base64.decode(traceInfo, Base64.NO_PADDING or Base64.NO_WRAP)

                            // The snapshot is a list of trace records, each decoded to a LineInfo;
                            // any failure while decoding drops the whole snapshot with a log line.
                            val snapInfo = ProtoDraw.SnapInfo.parseFrom(traceInfoByteArr)

                            val traceInfoList = snapInfo.traceInfoList
                            val lineInfoList = ArrayList<LineInfo>()
                            for (info in traceInfoList) {
                                lineInfoList.add(TraceTransformUtil.decodeLineInfo(info))
                            }

                            // An empty snapshot leaves the board cleared.
                            if (lineInfoList.isNotEmpty()) {
                                ThreadUtil.runOnMainThread {
                                    applyLineInfos(owner, lineInfoList)
                                }
                            }
                        } catch (e: Exception) {
                            LogUtil.d("draw error parse snap info, {}", e)
                        }
                    }

                    // On the drawer's own turn the lines go to drawPathView; otherwise they go to
                    // the activity's center drawStateView.
                    private fun applyLineInfos(
                        owner: UAHandlerDraw,
                        lineInfoList: List<LineInfo>
                    ) {
                        val drawInfo = VoiceRoomEngine.instance().drawInfo.value
                        if (drawInfo?.isMyTurn() == true) {
                            owner.binding.drawPathView.addLines(lineInfoList)
                        } else {
                            owner.activity.binding.layoutVoiceRoomCenter.drawStateView.addLineInfos(
                                lineInfoList
                            )
                        }
                    }
                })
        }
    }

    /**
     * Restores the first pencil size (width 2) and the first palette color, clears the board
     * locally only, and refreshes the indicators.
     */
    fun resetState() {
        pencilSize = 1
        plateSelected = 1
        eraserSize = 1
        strokeWidth = pencilItems[0].size
        color = plateItems[0].color
        clearPath(false)
        refreshToolState()
    }

    companion object {
        /**
         * Result of the draw commands this handler sends (lines, clear, delay).
         */
        @JvmStatic
        fun onDrawCmdResult(cmdIn: CommandIn?, body: AbsCmdInBody?, e: CmdInError?): Boolean {
            // Errors are shown as a toast; success needs no handling, and true is returned either
            // way.
            if (e != null) {
                ToastUtil.show2(e.errStr)
            }
            return true
        }
    }
}
