/*
 * Input bar for a chat screen: a text field with a send button, plus toggles for an emoji panel, a
 * hold-to-record voice button and a "more" panel that picks photos, shares a room or opens the
 * gift dialog. Each outgoing item is built as a SendInfo and handed to the IChatMsgHandler given
 * through setCallback, so that handler must be set before the user interacts. The input modes
 * exclude each other: each show method first calls resetInputState, and keyboardShown records
 * whether the keyboard or a panel is the active mode. In group chats a TextWatcher keeps the
 * mention ranges in atInfoList aligned with every edit, and those ranges go out with the next text
 * message. Picked photos return through handleActivityResult and are copied and measured on a
 * background scheduler before being sent on the main thread.
 */
package com.talvavia.werewolfkill.widget.send;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ContextHolder;
import com.talvavia.lib.baseutil.IMMHelper;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.lib.libchat.IChatMsg;
import com.talvavia.lib.libchat.MsgAtInfo;
import com.talvavia.lib.libchat.ext.ExtEmoticon;
import com.talvavia.lib.libchat.ext.ExtRoom;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.EmoticonInfo;
import com.talvavia.werewolfkill.bean.RoomInfo;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.launcher.SelectPicLauncher;
import com.talvavia.werewolfkill.common.manager.IUserProvider;
import com.talvavia.werewolfkill.databinding.SendViewSingleChatBinding;
import com.talvavia.werewolfkill.network.errorhandler.RealNameAuthErrorHandler;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.FileUtil;
import com.talvavia.werewolfkill.util.StorageUtil;
import com.talvavia.werewolfkill.view.chat.bean.IUser;
import com.talvavia.werewolfkill.view.chat.entity.SendInfo;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.AbsSendGiftListener;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.IMulPlayerProvider;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftDialog;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftSense;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.TargetType;
import com.talvavia.werewolfkill.widget.KeyboardListenerView;
import com.talvavia.werewolfkill.widget.dialog.SendRoomDialog;
import com.talvavia.werewolfkill.widget.record.RecordButton;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on its own controls and acts as the SendRoomDialog callback, so a chosen or
 * typed room comes back here and is sent as a room message.
 */
public class SingleChatSendView extends KeyboardListenerView
        implements View.OnClickListener, SendRoomDialog.SendRoomCallback {

    /**
     * Called when the keyboard is shown and when the emoji or more panel opens.
     */
    public interface ShowExtViewCallBack {
        void onExtViewShown();
    }

    /**
     * Context from the constructor, used to build the SendRoomDialog.
     */
    private Context context;
    private final SendViewSingleChatBinding binding;

    /**
     * Receives every SendInfo; also supplies the activity for the photo picker and is told to
     * dismissPanel when '@' is typed by hand.
     */
    private IChatMsgHandler msgHandler;

    /**
     * Target of the chat; written by both setChatUid and setChatInfo and fetched as the gift
     * receiver.
     */
    private long chatUid;
    /**
     * Passed unchanged to SendGiftDialog; stays 0 unless setChatInfo sets it.
     */
    private long giftRoomId;//记录点击礼物时赠送礼物的房间id
    /**
     * Turns on mention tracking in the TextWatcher and picks the group target type and scene for
     * gifts.
     */
    private boolean isGroupChat;
    private IMulPlayerProvider giftPlayerProvider;

    /**
     * Created lazily on first room share and reused after that.
     */
    private SendRoomDialog sendRoomDialog;
    /**
     * onKeyboardHidden resets the bar only while this is true; every panel sets it false before
     * hiding the keyboard so that the hide does not close the new panel.
     */
    private boolean keyboardShown = true;//标志当前显示的为键盘
    private ShowExtViewCallBack extViewCallBack;
    /**
     * Text before the current edit, captured in beforeTextChanged; comparing lengths with it tells
     * an insert from a delete.
     */
    private String lastText = "";
    /**
     * Mention ranges in the current text, start inclusive and end exclusive; handed to the next
     * text message and then cleared.
     */
    private List<MsgAtInfo> atInfoList = new ArrayList<>();

    public void setShowExtViewCallBack(ShowExtViewCallBack extViewCallBack) {
        this.extViewCallBack = extViewCallBack;
    }

    /**
     * Delegates with defStyleAttr 0.
     */
    public SingleChatSendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated with attachToParent true, so its root becomes a child of this view
     * before the listeners are wired.
     */
    public SingleChatSendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = SendViewSingleChatBinding.inflate(inflater, this, true);
        initListeners();
    }

    /**
     * Wires every control once; the send button starts hidden at the end.
     */
    private void initListeners() {
        binding.tvSend.setOnClickListener(this);
        binding.ivEmoji.setOnClickListener(this);
        binding.ivMic.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        binding.etContent.setOnClickListener(this);
        binding.speakBtn.setOnClickListener(this);
        binding.emojiView.setInputEt(binding.etContent);
        binding.emojiView.setSendEmoticonCallBack(new SendEmojiView.SendEmoticonCallBack() {
            @Override
            public void onEmoticonSelected(EmoticonInfo emoticonInfo) {
                sendEmoticon(emoticonInfo);
            }
        });
        binding.moreView.setSelectPhotoBlock(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                selectPhoto();
                return null;
            }
        });

        binding.moreView.setShareRoomBlock(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showShareRoom();
                return null;
            }
        });

        binding.moreView.setSendGiftBlock(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showSendGiftDialog();
                return null;
            }
        });

        // A finished recording is sent only if its file is readable; the duration is whatever
        // RecordButton reports.
        binding.speakBtn.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {

            @Override
            public void onFinishedRecord(String audioPath, int recordTime) {
                if (FileUtil.isReadableFile(audioPath)) {
                    File audioFile = new File(audioPath);
                    SendInfo info = new SendInfo(IChatMsg.TYPE_AUDIO);
                    info.audio = new SendInfo.AudioMedia();
                    info.audio.duration = recordTime;
                    info.audio.localPath = audioFile.getAbsolutePath();
                    msgHandler.onSendInfo(info);
                }
            }
        });

        // Drives the send button and, in group chats only, mention tracking.
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Snapshot taken before the change so onMentionTextChanged can compare the old and
                // new text.
                lastText = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String curText = charSequence.toString();
                // Any non-empty text shows the send button, which also hides the more button.
                setSendButtonVisible(!"".equals(curText));
                if (isGroupChat) {
                    onMentionTextChanged(curText, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Builds a new filter array that keeps every filter already on the field and appends one
        // more at the end.
        InputFilter[] currentFilters = binding.etContent.getFilters();
        int originalFiltersLength = currentFilters.length;
        InputFilter[] newFilters = new InputFilter[originalFiltersLength + 1];
        // 复制原有的过滤器
        for (int i = 0; i < originalFiltersLength; i++) {
            newFilters[i] = binding.etContent.getFilters()[i];
        }
        // 添加自定义的过滤器
        newFilters[originalFiltersLength] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String input = source.toString();
                if (input.length() == 1) {
                    input = input.replace("\n", "");
                } else if (StringUtil.hasNewline(input)) {
                    input = StringUtil.normalizeNewlines(input);
                }

                // Returning null keeps the source as typed, as the InputFilter contract defines; a
                // returned string replaces it.
                if (!input.contentEquals(source)) {
                    return input;
                }
                return null;
            }
        };

        binding.etContent.setFilters(newFilters);

        // Empty field at start, so send is hidden and more is shown.
        setSendButtonVisible(false);
    }

    @Override
    public void onKeyboardHeightChanged(int height) {
        super.onKeyboardHeightChanged(height);
        setCoverHeight(height);
    }

    @Override
    public void onKeyboardShown(boolean orientationChanged, boolean isFullscreen) {
        if (isFullscreen) {
            showCover();
        }
        keyboardShown = true;
        resetInputIcons();
        if (this.extViewCallBack != null) {
            this.extViewCallBack.onExtViewShown();
        }
    }

    @Override
    public void onKeyboardHidden() {
        if (keyboardShown) {
            resetInputState();
        }
    }

    public void setCallback(IChatMsgHandler msgHandler) {
        this.msgHandler = msgHandler;
    }

    public void setChatUid(long uid) {
        this.chatUid = uid;
    }

    /**
     * Sets the target, the gift room and group mode together; only group mode enables mention
     * tracking.
     */
    public void setChatInfo(long targetId, long giftRoomId, boolean isGroupChat) {
        this.chatUid = targetId;
        this.giftRoomId = giftRoomId;
        this.isGroupChat = isGroupChat;
    }

    public void setGiftMulUserProvider(IMulPlayerProvider giftMulUserProvider) {
        this.giftPlayerProvider = giftMulUserProvider;
    }

    public void requestInputFocus() {
        IMMHelper.showKeyboard(binding.etContent);
    }

    /**
     * Arguments are the TextWatcher's start, before and count. A mention is dropped if the edit
     * starts strictly inside it, or if the end of the replaced span falls in (start, end].
     * Otherwise, mentions at or after the edit shift by count minus before. Example: a mention at
     * [3,8) with one character typed at 0 moves to [4,9); one character deleted at 5 drops it.
     */
    public void updateAtInfos(int textStart, int replaceLen, int replaceAfterLen) {
        List<MsgAtInfo> toDelAtInfos = new ArrayList<>();
        for (int i = 0; i < atInfoList.size(); i++) {
            MsgAtInfo atInfo = atInfoList.get(i);
            if ((textStart > atInfo.getStartIndex() && textStart < atInfo.getEndIndex())
                    || (textStart + replaceLen > atInfo.getStartIndex() && textStart + replaceLen <= atInfo.getEndIndex())) {
                toDelAtInfos.add(atInfo);
            } else {
                //后续调整startIndex与endIndex
                if (textStart <= atInfo.getStartIndex()) {
                    int startIndex = atInfo.getStartIndex();
                    int endIndex = atInfo.getEndIndex();
                    int newStart = startIndex - replaceLen + replaceAfterLen;
                    int newEnd = endIndex - replaceLen + replaceAfterLen;
                    atInfo.setStartIndex(newStart);
                    atInfo.setEndIndex(newEnd);
                }
            }
        }
        if (!CollectionUtil.isEmpty(toDelAtInfos)) {
            atInfoList.removeAll(toDelAtInfos);
        }
    }

    public void insertAtMention(long id, String name, boolean manual) {
        int startIndex = binding.etContent.getSelectionStart();
        Editable editable = binding.etContent.getText();

        String mention = name + String.valueOf((char) 0x2005);

        editable.insert(startIndex, mention);

        MsgAtInfo atInfo = new MsgAtInfo();
        atInfo.setUid(id);
        int endIndex;
        if (!manual) {
            startIndex--;
            endIndex = startIndex + mention.length();
        } else {
            endIndex = startIndex + name.length();
        }
        atInfo.setStartIndex(startIndex);
        atInfo.setEndIndex(endIndex);
        atInfoList.add(atInfo);
    }

    /**
     * Realigns the ranges first, then handles two cases: a single '@' typed by hand, and a
     * single-character backspace over a mention separator.
     */
    private void onMentionTextChanged(String currentText, int start, int before, int count) {
        updateAtInfos(start, before, count);
        // The text grew, exactly one character was inserted and it is '@'; inserting a mention has
        // count greater than 1, so it never triggers this.
        if (currentText.length() != 0
                && lastText.length() < currentText.length() && "@".equals(currentText.substring(start, start + 1)) && count == 1
        ) {
            // 手动输入@符号
            if (msgHandler != null) {
                msgHandler.dismissPanel();
            }
        }

        // start > 0 is required because the backward scan begins at start - 1.
        if (lastText.length() > currentText.length() && start > 0) {
            int removedChars = lastText.length() - currentText.length();
            // Only when exactly the separator was removed. Example: "hi @Bob" followed by U+2005,
            // with a backspace at 7: the scan finds '@' at 3 and delete(3,7) leaves "hi ". That
            // nested edit reenters the watcher, and updateAtInfos drops the [3,7) range because 3
            // + 4 lands on its end.
            if (String.valueOf((char) 0x2005).equals(lastText.substring(start, start + 1)) && removedChars == 1) {
                int index = -1;
                // Takes the nearest '@' before the cursor.
                for (int i = start - 1; i >= 0; i--) {
                    char currentChar = currentText.charAt(i);
                    if (currentChar == '@') {
                        index = i;
                        break;
                    }
                }

                if (index >= 0) {
                    binding.etContent.getText().delete(index, start);
                }
            }
        }

    }

    /**
     * Checks real-name status before anything else, and ignores empty text.
     */
    private void sendTextMessage() {
        if (!checkRealNameAuth()) {
            return;
        }
        String newContent = String.valueOf(binding.etContent.getText());
        if (TextUtils.isEmpty(newContent)) {
            return;
        }
        SendInfo info = new SendInfo(IChatMsg.TYPE_TEXT);
        info.text = newContent;
        // Ranges move into the message and the list is cleared before setText(""), so the text
        // change that follows finds no ranges left to update.
        info.atInfos.addAll(atInfoList);
        atInfoList.clear();
        msgHandler.onSendInfo(info);
        binding.etContent.setText("");
    }

    /**
     * Resets the panels, then covers the area where the keyboard sits.
     */
    private void showCover() {
        resetInputState();
        binding.viewCover.setVisibility(VISIBLE);
    }

    /**
     * keyboardShown is set false before the keyboard is hidden; in the other order,
     * onKeyboardHidden would reset the bar and close this panel.
     */
    private void showEmojiPanel() {
        resetInputState();
        keyboardShown = false;
        IMMHelper.hideKeyboard(binding.etContent);
        binding.emojiView.setVisibility(VISIBLE);
        binding.emojiView.loadEmojiTypes();

        // A selected emoji icon makes the next tap on it return to the keyboard.
        binding.ivEmoji.setSelected(true);
        binding.ivEmoji.setImageResource(R.drawable.nim_emoji_select);

        if (this.extViewCallBack != null) {
            this.extViewCallBack.onExtViewShown();
        }
    }

    /**
     * Resets the bar and marks the keyboard as the active mode before opening it.
     */
    private void showKeyboard() {
        resetInputState();
        keyboardShown = true;
        IMMHelper.showKeyboard(binding.etContent);
    }

    /**
     * Swaps the text field for the record button; the selected mic makes the next tap on it return
     * to the keyboard.
     */
    private void showVoiceInput() {
        if (!checkRealNameAuth()) {
            return;
        }
        resetInputState();
        keyboardShown = false;
        IMMHelper.hideKeyboard(binding.etContent);
        binding.etContent.setVisibility(GONE);
        binding.speakBtn.setVisibility(VISIBLE);

        binding.ivMic.setSelected(true);
        binding.ivMic.setImageResource(R.drawable.nim_emoji_select);
    }

    /**
     * The more icon becomes a close icon, and while it is selected a tap on it just resets the
     * bar.
     */
    private void showMorePanel() {
        resetInputState();
        keyboardShown = false;
        IMMHelper.hideKeyboard(binding.etContent);
        binding.moreView.setVisibility(VISIBLE);

        binding.ivMore.setSelected(true);
        binding.ivMore.setImageResource(R.drawable.send_ic_close_more);

        if (this.extViewCallBack != null) {
            this.extViewCallBack.onExtViewShown();
        }
    }

    /**
     * Gated by real-name status; clears the input mode before the room picker opens.
     */
    private void showShareRoom() {
        if (!checkRealNameAuth()) {
            return;
        }
        resetInputState();
        keyboardShown = false;
        IMMHelper.hideKeyboard(binding.etContent);
        showRoomDialog();
    }

    /**
     * Reuses one dialog; its callbacks land in onNumberEntered or onRoomSelected.
     */
    private void showRoomDialog() {
        if (this.sendRoomDialog == null) {
            this.sendRoomDialog = new SendRoomDialog(this.context);
            this.sendRoomDialog.setCallback(this);
        }
        this.sendRoomDialog.show();
    }

    /**
     * Looks up IUserProvider through ContextHolder and fetches chatUid asynchronously; the dialog
     * is built in the callback from the fetched uid, nickname and avatar, and shown on the latest
     * activity. Group mode selects the GroupChat target type and scene.
     */
    private void showSendGiftDialog() {
        IUserProvider userProvider = ContextHolder.get(getContext(), IUserProvider.class);
        userProvider.fetchUser(chatUid, new DataCallback<IUser>() {
            @Override
            public void onSuccess(IUser data) {
                SendGiftDialog giftDialog = new SendGiftDialog(ActivityHelper.getLatestActivity(),
                        (isGroupChat ? TargetType.GroupChat : TargetType.SingleChat),
                        0L, data.getUid(), giftRoomId, true, binding.getRoot(),
                        data.getNickname(), data.getAvatar(), isGroupChat ? SendGiftSense.GroupChat : SendGiftSense.SingleChat);
                giftDialog.setSendGiftListener(new AbsSendGiftListener() {
                    @Override
                    public void onGiftClick(AppConfig.GiftListBean giftBean) {
                        super.onGiftClick(giftBean);
                    }

                    @Override
                    public void onGiftSent(AppConfig.GiftListBean curSelectGiftBean, List<Long> receiverUids, String effectUrl) {
                        super.onGiftSent(curSelectGiftBean, receiverUids, effectUrl);
                    }
                });
                giftDialog.setMultiPlayerProvider(giftPlayerProvider);
                giftDialog.show();
            }

            @Override
            public void onError(Throwable error, int errorCode, String errorMessage) {
                // Fetch failures go to the interface's default onError, and no dialog appears.
                DataCallback.super.onError(error, errorCode, errorMessage);
            }
        });
    }

    /**
     * Writes the height into the cover's existing layout params in place.
     */
    private void setCoverHeight(int height) {
        ViewGroup.LayoutParams params = binding.viewCover.getLayoutParams();
        params.height = height;
    }

    /**
     * The host must forward its activity results here; only RESULT_OK with data and request code
     * 1011, the code selectPhoto uses, is acted on.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (resultCode != Activity.RESULT_OK) return;
            switch (requestCode) {
                case 1011:
                    handleSelectedPhotos(data);
                    break;
            }


        }
    }

    /**
     * Each uri starts its own send chain from an IO thread, with 100 ms between starts; an
     * interrupted sleep is only logged and the loop goes on.
     */
    private void handleSelectedPhotos(Intent data) {
        List<Uri> uris = Matisse.obtainResult(data);
        if (uris == null || uris.isEmpty()) {
            return;
        }

        ThreadUtil.runOnIoThread(new Runnable() {
            @Override
            public void run() {
                for (Uri uri : uris) {
                    try {
                        sendPhotoAsync(uri);
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Copies and measures on Schedulers.io, then sends on the main thread, and only when a local
     * path came back; any exception from the copy shows its message as a toast.
     */
    private void sendPhotoAsync(Uri uri) {
        Observable.just(uri)
                .map(this::buildPhotoMessage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SendInfo>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull SendInfo info) {
                        if (!TextUtils.isEmpty(info.photo.localPath)) {
                            msgHandler.onSendInfo(info);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtil.show2(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reads the verified flag of the current user; if it is false, the real-name dialog is shown
     * on the latest activity unless it is already showing. Text send, voice mode, room share and
     * photo pick check this; emoticons and gifts do not.
     */
    private boolean checkRealNameAuth() {
        UserInfo userInfo = UserInfoProvider.getInstance().getUserInfo();
        if (!userInfo.verified) {
            RealNameAuthErrorHandler.RealNameAuthDialog.showIfNotShowing(ActivityHelper.getLatestActivity());
        }
        return userInfo.verified;
    }

    /**
     * text holds the emoticon's path, and the emoticon extension holds its id and the size read
     * from its payload.
     */
    private void sendEmoticon(EmoticonInfo emoticonInfo) {
        SendInfo sendInfo = new SendInfo();
        sendInfo.msgType = IChatMsg.TYPE_VIDEO;
        sendInfo.text = emoticonInfo.getPath();

        sendInfo.emoticon = new ExtEmoticon();
        sendInfo.emoticon.setEmoticonId(emoticonInfo.getId());

        fillEmoticonSize(sendInfo, emoticonInfo);

        msgHandler.onSendInfo(sendInfo);
    }

    /**
     * Returns to the plain text-field layout. It changes neither keyboardShown nor the keyboard
     * itself.
     */
    private void resetInputState() {
        binding.viewCover.setVisibility(GONE);
        binding.emojiView.setVisibility(GONE);
        binding.moreView.setVisibility(GONE);
        binding.etContent.setVisibility(VISIBLE);
        binding.speakBtn.setVisibility(GONE);
        resetInputIcons();
    }

    /**
     * Clears the selection on all three icons, so the next tap on each opens its mode.
     */
    private void resetInputIcons() {
        binding.ivMic.setImageResource(R.drawable.nim_switch_voice);
        binding.ivEmoji.setImageResource(R.drawable.nim_select_emoji);
        binding.ivMore.setImageResource(R.drawable.chat_view_options_icon);
        binding.ivMic.setSelected(false);
        binding.ivEmoji.setSelected(false);
        binding.ivMore.setSelected(false);
    }

    /**
     * Send and more swap places. The fade-in runs only on the hidden-to-visible change, so typing
     * more characters does not restart it.
     */
    private void setSendButtonVisible(boolean visible) {
        boolean changedToVisible = false;
        if (binding.tvSend.getVisibility() != VISIBLE && visible) {
            changedToVisible = true;
        }

        binding.tvSend.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.ivMore.setVisibility(visible ? View.GONE : View.VISIBLE);
        binding.emojiView.setDeleteIconVisible(visible);

        if (changedToVisible) {
            PropertyValuesHolder pvh = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(binding.tvSend, pvh);
            animator.setDuration(200);
            animator.start();
        }
    }

    /**
     * Does nothing until a handler is set. Taps on the text field and the record button match no
     * branch and are ignored.
     */
    @Override
    public void onClick(View v) {
        if (msgHandler == null) {
            return;
        }
        if (v == binding.tvSend) {
            sendTextMessage();
        } else if (v == binding.ivMic) {
            if (binding.ivMic.isSelected()) {
                showKeyboard();
            } else {
                showVoiceInput();
            }
        } else if (v == binding.ivEmoji) {
            if (binding.ivEmoji.isSelected()) {
                showKeyboard();
            } else {
                showEmojiPanel();
            }
        } else if (v == binding.ivMore) {
            if (binding.ivMore.isSelected()) {
                resetInputState();
            } else {
                showMorePanel();
            }
        }
    }

    /**
     * Leaves voice mode untouched; otherwise hides the keyboard and any panel.
     */
    public void resetInputIfNotVoice() {
        if (binding.ivMic.isSelected()) {
            return;
        }
        IMMHelper.hideKeyboard(binding.etContent);
        resetInputState();
    }

    /**
     * A room typed by number has no known name, so the default room name is used.
     */
    @Override
    public void onNumberEntered(int roomId) {
        SendInfo info = new SendInfo(IChatMsg.TYPE_ROOM);
        info.room = new ExtRoom();
        info.room.setRid(roomId);
        info.room.setName(ResUtil.getString(R.string.default_room_name));
        msgHandler.onSendInfo(info);
    }

    /**
     * An empty room name falls back to the default; cover and room type are copied as given.
     */
    @Override
    public void onRoomSelected(RoomInfo roomInfo) {
        SendInfo info = new SendInfo(IChatMsg.TYPE_ROOM);
        info.room = new ExtRoom();
        info.room.setRid(roomInfo.rid);
        if (StringUtil.isEmpty(roomInfo.name)) {
            info.room.setName(ResUtil.getString(R.string.default_room_name));
        } else {
            info.room.setName(roomInfo.name);
        }
        info.room.setImage(roomInfo.cover);
        info.room.setType(roomInfo.room_type);
        msgHandler.onSendInfo(info);
    }

    /**
     * Request code 1011 must match the case in handleActivityResult.
     */
    private void selectPhoto() {
        if (!checkRealNameAuth()) {
            return;
        }
        SelectPicLauncher.launchForResult(msgHandler.getActivity(), 9, 1011);
    }

    /**
     * Runs on the IO scheduler. The content uri is copied to a temp file in the cache dir so it
     * can be decoded by path; an exception here reaches the chain's onError.
     */
    private SendInfo buildPhotoMessage(Uri uri) throws Exception {
        SendInfo sendInfo = new SendInfo();
        sendInfo.msgType = IChatMsg.TYPE_IMAGE;

        String localPath = StorageUtil.copyUriToTempFile(getContext().getContentResolver(), uri, getContext().getCacheDir());
        sendInfo.photo = new SendInfo.PhotoMedia();
        sendInfo.photo.localPath = localPath;

        fillPhotoSize(sendInfo);

        return sendInfo;
    }

    /**
     * inJustDecodeBounds reads only the size without decoding pixels, and a failed decode leaves
     * -1 in outWidth and outHeight. The EXIF orientation value goes into photo.thumbnail.
     * Exceptions are only logged, and the message keeps whatever was filled before the failure.
     */
    private void fillPhotoSize(SendInfo sendInfo) {
        try {
            BitmapFactory.Options tempOptions = new BitmapFactory.Options();
            tempOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(sendInfo.photo.localPath, tempOptions);

            sendInfo.photo.width = tempOptions.outWidth;
            sendInfo.photo.height = tempOptions.outHeight;
            ExifInterface exifInterface = new ExifInterface(sendInfo.photo.localPath);
            sendInfo.photo.thumbnail = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects the payload to be JSON with an image_info object holding integer w and h. A missing
     * key or bad JSON is only logged, the size stays unset, and the emoticon is still sent.
     */
    private void fillEmoticonSize(SendInfo sendInfo, EmoticonInfo emoticonInfo) {
        try {
            String payload = emoticonInfo.getPayload();
            JSONObject payloadObj = new JSONObject(payload);
            JSONObject imageInfo = payloadObj.getJSONObject("image_info");

            sendInfo.emoticon.setWidth(imageInfo.getInt("w"));
            sendInfo.emoticon.setHeight(imageInfo.getInt("h"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
