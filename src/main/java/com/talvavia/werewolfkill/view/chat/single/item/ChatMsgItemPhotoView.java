/*
 * Renders an image chat message inside a message row and handles taps and long presses on it.
 * bindPayload runs with the inherited msg already set and picks a source for the image. With no
 * local path, it loads msg.getText() on the main thread. Otherwise it checks the local file on an
 * IO thread, then returns to the main thread to load that file or fall back to the text. A tap
 * opens the image full screen. A long press opens a dialog: forwarding sends the image through
 * SingleChatManager with PhotoForwardCallback, and reporting opens a report page with voice-room
 * evidence.
 */
package com.talvavia.werewolfkill.view.chat.single.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.libchat.IChatMsg;
import com.talvavia.lib.libchat.SingleMsg;
import com.talvavia.lib.libchat.ext.ExtPhoto;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.FriendBean;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.imageloader.listener.ImageLoaderListener;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.common.media.view.MediaViewActivity;
import com.talvavia.werewolfkill.databinding.ChatMsgItemPhotoBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.view.broadcast.dialog.FriendListDialog;
import com.talvavia.werewolfkill.view.chat.data.SingleChatManager;
import com.talvavia.werewolfkill.view.chat.entity.ForwardSingleChatEvent;
import com.talvavia.werewolfkill.view.chat.entity.SendInfo;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.widget.dialog.LongPressTextDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片消息内容
 */
public class ChatMsgItemPhotoView extends ChatMsgItemContentView {

    /**
     * Size bounds for the image view, converted from dp to pixels once when the class loads: at
     * most 144dp and at least 48dp per side.
     */
    private static final int maxWidthPx = DimenUtil.dp2px(144.0F);
    private static final int maxHeightPx = DimenUtil.dp2px(144.0F);
    private static final int minWidthPx = DimenUtil.dp2px(48.0F);
    private static final int minHeightPx = DimenUtil.dp2px(48.0F);

    /**
     * Inflated layout: imageIv shows the photo, and defaultIcon is the placeholder shown when
     * there is no path or loading fails.
     */
    private final ChatMsgItemPhotoBinding binding;
    private ViewGroup container;

    /**
     * 照片消息ui
     *
     * @param context            context
     * @param preloadItemsHolder 预填布局holder
     */
    public ChatMsgItemPhotoView(@NonNull Context context,
                                ViewGroup preloadItemsHolder) {
        super(context);
        this.container = preloadItemsHolder;
        // Inflated with attachToParent true, so the layout becomes a child of this view. Listeners
        // go on its root, so a press anywhere on the bubble reaches them.
        binding = ChatMsgItemPhotoBinding.inflate(LayoutInflater.from(context), this, true);
        binding.getRoot().setOnClickListener(this::onPhotoClick);
        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no message bound yet, returning false leaves the long press unconsumed and
                // no dialog appears.
                if (msg == null) {
                    return false;
                }

                LongPressTextDialog dialog = new LongPressTextDialog(getContext());
                dialog.setOnItemClickListener(new LongPressTextDialog.OnItemClickListener() {
                    @Override
                    public void onForward() {
                        showFriendPicker();
                    }

                    @Override
                    public void onReport(long targetUid, String imageType) {
                        // Forwards the uid and type reported by the dialog; openWebPage adds the
                        // current voice-room context.
                        openWebPage(targetUid, imageType);
                    }

                    @Override
                    public void onAddEmoticon(long targetUid) {

                    }
                });

                dialog.showForChatMsg(binding.imageIv, msg.getSeq(), msg, IChatMsg.TYPE_IMAGE);
                // Returning true consumes the long press, so the root's click listener does not
                // also open the viewer.
                return true;
            }
        };
        binding.getRoot().setOnLongClickListener(longClickListener);
    }

    /**
     * The friends the user selects come back to sendToFriends.
     */
    private void showFriendPicker() {
        new FriendListDialog(
                getContext(),
                this::sendToFriends,
                true
        ).show();
    }

    /**
     * 加载图片
     */
    private void loadImage(String imagePath) {
        // An empty path shows the placeholder and skips loading entirely.
        if (TextUtils.isEmpty(imagePath)) {
            binding.defaultIcon.setVisibility(View.VISIBLE);
            return;
        }
        // The placeholder is hidden before loading starts. The listener shows it again on failure
        // and keeps it hidden on success.
        binding.defaultIcon.setVisibility(View.GONE);
        ImageLoadUtils.loadImageDirect(imagePath, binding.imageIv, new ImageLoaderListener() {
            @Override
            public void onFailed(String url) {
                binding.defaultIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String url, Bitmap bitmap, Object data) {
                binding.defaultIcon.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Opens the media viewer with msg.getText() as the single image URL. Nothing happens before a
     * message is bound.
     */
    private void onPhotoClick(View v) {
        if (msg != null) {
            MediaViewActivity.startSingleUrl(v.getContext(), msg.getText(), true);
        }
    }

    /**
     * Static, so PhotoForwardCallback can call it without a view instance after a forward
     * succeeds. It posts ForwardSingleChatEvent with the sent message on the default EventBus,
     * then shows the forward-success toast.
     */
    public static void forwardMessage(SingleMsg msg) {
        sendForwardEvent(msg);
    }

    private static void sendForwardEvent(SingleMsg msg) {
        EventBus.getDefault().post(new ForwardSingleChatEvent(msg));
        ToastUtil.showById(R.string.forward_success);
    }

    private void sendToFriends(List<FriendBean> friendBeans) {
        // Does nothing for an empty selection or when no message is bound.
        if (friendBeans.isEmpty() || msg == null) return;

        SendInfo sendInfo = new SendInfo(IChatMsg.TYPE_IMAGE);

        sendInfo.text = msg.getText();

        SendInfo.PhotoMedia photoMedia = new SendInfo.PhotoMedia();
        // The message text is used as both the text and the remote URL, matching how onPhotoClick
        // treats it as the image address.
        photoMedia.remoteUrl = msg.getText();
        photoMedia.width = msg.getPhotoExt().getWidth();
        photoMedia.height = msg.getPhotoExt().getHeight();
        sendInfo.photo = photoMedia;
        sendInfo.sendTime = friendBeans.get(0).uid;
        // PhotoForwardCallback receives the result. On success it calls forwardMessage; on error
        // it passes all details to DataCallbackHelper.handleError.
        SingleChatManager.instance.createAndSend(sendInfo, new PhotoForwardCallback());
    }

    /**
     * Runs on an IO thread, started from bindPayload. Any exception while building or probing the
     * File, such as new File(null) throwing for a null path, counts as no local file.
     */
    private void loadPhotoFile(ExtPhoto extPhoto) {
        String localPath = null;
        try {
            File file = new File(extPhoto.getLocalPath());
            if (file.exists()) {
                localPath = file.getAbsolutePath();
            }
        } catch (Exception e) {
            localPath = null;
        }
        final String path = localPath;
        // The load is posted back to the main thread because it touches views.
        ThreadUtil.runOnMainThread(() -> {
            // The row may have been rebound to another message while the IO check ran. Loading
            // goes ahead only if the bound message still has the same local path, so a stale
            // result never lands in a reused view.
            if (msg == null || msg.getPhotoExt() == null
                    || !TextUtils.equals(msg.getPhotoExt().getLocalPath(), extPhoto.getLocalPath())) {
                return;
            }
            // Prefers the existing local file and otherwise falls back to msg.getText(). For
            // example, a local copy that was deleted loads from the text URL instead.
            loadImage(path != null ? path : msg.getText());
        });
    }

    //提交到主线程
    private void postLoadImage(String url) {
        ThreadUtil.runOnMainThread(() -> loadImage(url));
    }

    private void resizePhotoView(ImageView imageView, ExtPhoto ext) {
        int w, h;

        if (ext.getHeight() > ext.getWidth()) {
            //竖着的图
            w = Math.max(Math.min(ext.getHeight(), maxWidthPx), minWidthPx);
            h = w * (ext.getHeight() / ext.getWidth());
            if (h > maxHeightPx) {
                h = maxHeightPx;
                w = h * (ext.getHeight() / ext.getWidth());
            } else if (h < minHeightPx) {
                h = minHeightPx;
                w = h * (ext.getHeight() / ext.getWidth());
            }
        } else {
            //横着的图
            h = Math.max(Math.min(ext.getWidth(), maxHeightPx), minHeightPx);
            w = h * (ext.getHeight() / ext.getWidth());
            if (w > maxWidthPx) {
                w = maxWidthPx;
                h = w * (ext.getHeight() / ext.getWidth());
            } else if (w < minWidthPx) {
                w = minWidthPx;
                h = w * (ext.getHeight() / ext.getWidth());
            }
        }

        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = h;
        lp.height = w;
        imageView.setLayoutParams(lp);
    }

    /**
     * Reporting sends the current voice room id and key, plus the uids of every seated player. A
     * null map from seatPlayers.getValue() gives an empty list.
     */
    private void openWebPage(long targetUid, String imageType) {
        long roomId = VoiceRoomEngine.instance().getRoomId();
        String roomKey = VoiceRoomEngine.instance().roomKey;

        Map<?, Player> players = VoiceRoomEngine.instance().seatPlayers.getValue();
        List<Long> voices = new ArrayList<>();
        if (players != null) {
            // Copies the map's values into a list, then maps each Player to its uid, in the map's
            // value iteration order.
            voices.addAll(CollectionUtil.mapList(new ArrayList<>(players.values()), (Player item) -> item.uid));
        }
        WebViewLauncher.openReportWithEvidence(targetUid, imageType, roomId, roomKey, voices);
    }

    /**
     * 填充消息
     */
    @Override
    protected void bindPayload() {
        //加载图片
        //重置背景大小
        ExtPhoto photoExt = msg.getPhotoExt();

        // Without photo metadata nothing is resized or loaded, so the view keeps its earlier
        // content.
        if (photoExt != null) {
            // Sizing happens before the load is posted, so the layout params are set for this
            // message before the image arrives.
            resizePhotoView(binding.imageIv, photoExt);
            if (TextUtils.isEmpty(photoExt.getLocalPath())) { //如果没有本地图片信息就直接用url
                postLoadImage(msg.getText());
            } else {
                //如果有本地图片信息，就尝试看看本地文件存不存在
                ThreadUtil.runOnIoThread(() -> loadPhotoFile(photoExt));
            }
        }
    }
}
