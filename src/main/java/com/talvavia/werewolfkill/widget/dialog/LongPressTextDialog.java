/*
 * Shows a small popup of actions (copy, report, forward, add emoticon) anchored to a long-pressed
 * chat item. The popup and all its click handlers are built once in the constructor. Each show
 * call stores the target uid, text and message in fields that those handlers read later, picks
 * which actions are visible, and shows the popup at the anchor view. A static flag records whether
 * a popup is open: it is set on show and cleared by the popup's dismiss listener. Report, forward
 * and add-emoticon taps go to an optional listener.
 */
package com.talvavia.werewolfkill.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.libchat.IChatMsg;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.databinding.LongPressTextDialogBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.util.ClipUtil;
import com.talvavia.werewolfkill.view.broadcast.model.RoleUid;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.widget.pop.CustomPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LongPressTextDialog {
    private Context context;
    private LongPressTextDialogBinding binding;
    private CustomPopup popup;
    private String text;
    private long uid;
    /**
     * Static, so every instance shares it: it reflects the most recent show or dismiss across all
     * instances, not just this one.
     */
    public static boolean showing;
    private OnItemClickListener itemClickListener;
    private IChatMsg chatMsg;

    public LongPressTextDialog(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        binding = LongPressTextDialogBinding.inflate(LayoutInflater.from(context));
        // The popup has a fixed size of 180dp by 47dp, converted to pixels once here.
        int width = DimenUtil.dp2px(180f);
        int height = DimenUtil.dp2px(47f);
        popup = new CustomPopup(context, width, height);
        popup.view(binding.getRoot())
                .preferredDirection(0)
                .skinManager(QMUISkinManager.defaultInstance(context))
                .offsetYIfTop(QMUIDisplayHelper.dp2px(context, -6))
                .edgeProtection(0, DimenUtil.dp2px(145f), 0, DimenUtil.dp2px(56f))
                .animStyle(3)
                .onDismiss(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Runs on every dismissal, including the ones each action handler below
                        // triggers, so the flag is cleared whichever action closes the popup.
                        showing = false;
                    }
                });
        binding.layoutCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever text the last show call stored. Every action handler dismisses
                // the popup as its final step.
                ClipUtil.copy(text);
                ToastUtil.showById(R.string.text_copied);
                popup.dismiss();
            }
        });
        binding.layoutReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // A set listener takes over reporting entirely, so the voice-room fallback
                    // runs only when no listener is set.
                    itemClickListener.onReport(uid, text);
                } else {
                    // No listener: report through the voice room with the seated players as evidence
                    long roomID = VoiceRoomEngine.instance().getRoomId();
                    String roomKey = VoiceRoomEngine.instance().roomKey;
                    List<Long> userIds = new ArrayList<>();
                    Map<?, Player> seatPlayerMap = VoiceRoomEngine.instance().seatPlayers.getValue();
                    if (seatPlayerMap != null) {
                        // When the seat map is null the evidence list stays empty and the report
                        // page still opens.
                        userIds.addAll(CollectionUtil.mapList(new ArrayList<>(seatPlayerMap.values()), player -> player.uid));
                    }

                    WebViewLauncher.openReportWithEvidence(uid, text, roomID, roomKey, userIds);
                }
                popup.dismiss();
            }
        });
        binding.layoutForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Without a listener, a forward tap only dismisses the popup.
                    itemClickListener.onForward();
                }
                popup.dismiss();
            }
        });
        binding.layoutAddEmoticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is forwarded only when the listener, the message and its emoticon
                // extension are all non-null. Otherwise the tap has no effect beyond popup.dismiss().
                if (itemClickListener != null) {
                    if (chatMsg != null) {
                        if (chatMsg.getEmoticonExt() != null) {
                            itemClickListener.onAddEmoticon(chatMsg.getEmoticonExt().getEmoticonId());
                        }
                    }
                }
                popup.dismiss();
            }
        });
    }

    /**
     * Stays in effect for all later shows of this instance. Passing null brings back the built-in
     * report fallback and turns off forward and add-emoticon handling.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * The report action is shown only when RoleUid.findByUid finds no entry for uid. The forward
     * action's visibility is not set here, so it stays as the last showForText call left it.
     */
    public void showForChatMsg(View view, long uid, IChatMsg msg, int msgType) {
        this.uid = uid;
        this.text = msg.getText();
        this.chatMsg = msg;
        binding.layoutReport.setVisibility(RoleUid.findByUid(uid) == null ? View.VISIBLE : View.GONE);

        // Video messages swap copy for add emoticon, images show neither, and every other type
        // shows copy only.
        if (msgType == IChatMsg.TYPE_VIDEO) {
            binding.layoutCopy.setVisibility(View.GONE);
            binding.layoutAddEmoticon.setVisibility(View.VISIBLE);
        } else if (msgType == IChatMsg.TYPE_IMAGE) {
            binding.layoutCopy.setVisibility(View.GONE);
            binding.layoutAddEmoticon.setVisibility(View.GONE);
        } else {
            binding.layoutCopy.setVisibility(View.VISIBLE);
            binding.layoutAddEmoticon.setVisibility(View.GONE);
        }

        // The arrow is picked after showing because the direction is only known then: a direction
        // of 1 shows the top arrow, and any other value shows the bottom one.
        int position = popup.show(view).getShowDirection();
        if (position == 1) {
            binding.arrowTop.setVisibility(View.VISIBLE);
            binding.arrowBottom.setVisibility(View.GONE);
        } else {
            binding.arrowTop.setVisibility(View.GONE);
            binding.arrowBottom.setVisibility(View.VISIBLE);
        }
        showing = true;
    }

    /**
     * Shorthand for showForText that always shows the forward action.
     */
    public void show(View view, long uid, String text) {
        showForText(view, uid, text, true);
    }

    /**
     * Passing false for forward hides the forward action for this showing. chatMsg is left as an
     * earlier showForChatMsg set it, which has no effect here because add emoticon is hidden.
     */
    public void showForText(View view, long uid, String text, boolean forward) {
        this.uid = uid;
        this.text = text;
        binding.layoutReport.setVisibility(RoleUid.findByUid(uid) == null ? View.VISIBLE : View.GONE);
        if (!forward) {
            binding.layoutForward.setVisibility(View.GONE);
        } else {
            binding.layoutForward.setVisibility(View.VISIBLE);
        }
        // Add-emoticon is always hidden for plain text, and copy is always shown.
        binding.layoutCopy.setVisibility(View.VISIBLE);
        binding.layoutAddEmoticon.setVisibility(View.GONE);

        int position = popup.show(view).getShowDirection();
        if (position == 1) {
            binding.arrowTop.setVisibility(View.VISIBLE);
            binding.arrowBottom.setVisibility(View.GONE);
        } else {
            binding.arrowTop.setVisibility(View.GONE);
            binding.arrowBottom.setVisibility(View.VISIBLE);
        }
        showing = true;
    }

    /**
     * Each callback runs before the popup is dismissed. onAddEmoticon receives the id taken from
     * the message's emoticon extension.
     */
    public interface OnItemClickListener {
        void onForward();

        void onReport(long uid, String text);

        void onAddEmoticon(long emoticonID);
    }
}
