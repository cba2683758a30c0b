/*
 * Hosts the draw-and-guess panel: a ready area, a word-choice area for the drawer or for watchers,
 * and a drawing area built around drawPathView. updateDrawInfo switches between them by
 * DrawInfo.state (0 or 1 waiting, 2 choosing a word, 3 drawing) and updates buttons, the countdown
 * and the tracked drawer. User actions become socket commands sent through sendCommand, whose
 * shared listener only reports errors. Word lists come from an HTTP request tied to the
 * disposables bundle. Strokes arrive through addLineInfo or addLineInfos and go to drawPathView;
 * during the user's own turn, certain stroke counts trigger a snapshot upload.
 * onDetachedFromWindow cancels the timer and disposes pending requests.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.ui.dialog.WKBottomSheetDialog;
import com.talvavia.ui.dialog.listener.OnItemClickListener;
import com.talvavia.ui.dialog.module.SheetItem;
import com.talvavia.ui.widget.SimpleOutlineProvider;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.config.ClientConfig;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.databinding.DrawStateViewBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.DrawInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.util.FileUtil;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.model.DrawGetWords;
import com.talvavia.werewolfkill.view.voiceroom.model.DrawOp;
import com.talvavia.werewolfkill.view.voiceroom.widget.draw.report.DrawReportUtil;
import com.talvavia.werewolfkill.view.voiceroom.widget.draw.trace.LineInfo;
import com.talvavia.werewolfkill.widget.DrawableUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DrawStatusView extends ConstraintLayout {
    private final DrawStateViewBinding binding;
    /**
     * Last state applied by updateDrawInfo, or the state-0 placeholder made by show; clicks while
     * it is null just hide the panel.
     */
    private DrawInfo drawInfo;
    private CountDownTimer countDownTimer;
    private final DisposableBundle disposables = new DisposableBundle();

    /**
     * Drawer whose picture is on the canvas. States 0 to 2 reset it to 0, so the first state-3
     * update after them clears the canvas for any nonzero drawer.
     */
    private long currentDrawerId = 0;
    /**
     * Strokes added during the user's own turn, checked against the censor config's listed counts;
     * reset in states 0 to 2 and whenever a stroke arrives outside the user's turn.
     */
    private int drawLineCount = 0;
    /**
     * The four word buttons, filled by index from the fetched word list.
     */
    private final List<TextView> wordViews = new ArrayList<>();
    private final long selfUid = UserInfoProvider.getInstance().getUid();
    private final int touchSlop;
    /**
     * One listener for all panel buttons, routed by view identity; tvJoin and the owner menu act
     * on the current drawInfo.
     */
    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (drawInfo == null) {
                hide();
                return;
            }

            if (v == binding.tvClose) {
                sendLeave();
            } else if (v == binding.tvJoin) {
                joinOrReady(drawInfo);
            } else if (v == binding.ivHelp) {
                WebViewLauncher.openDrawingRule();
            } else if (v == binding.tvDrawContinue) {
                VoiceRoomEngine.instance().recordingEnabled.setValue(true);
            } else if (v == binding.layChangeWord) {
                requestWords(true);
            } else if (v == binding.vSave) {
                FileUtil.saveImage(binding.drawPathView.getSnapshot());
            } else if (v == binding.ivOwnerMenu){
                showOwnerMenu();
            }
        }
    };

    private void joinOrReady(DrawInfo drawInfo) {
        // Three-way choice: a current participant cancels ready, a seated user readies, anyone
        // else asks to join. The second argument is 0 here, whereas sendSetOver passes the
        // drawer's uid.
        boolean isCurrentParty = drawInfo.isSelfPlaying();
        CommandOut out;
        if (isCurrentParty) {
            out = CmdGenerator.sendDrawOp(DrawOp.CANCEL_READY, 0L);
        } else {
            // A seat index of 0 or more means the user holds a mic seat in the room engine.
            boolean isOnMic = VoiceRoomEngine.instance().getSeatByUid(selfUid) >= 0;
            if (isOnMic) {
                out = CmdGenerator.sendDrawOp(DrawOp.READY, 0L);
            } else {
                out = CmdGenerator.sendDrawOp(DrawOp.JOIN_GAME, 0L);
            }
        }
        sendCommand(out);
    }

    private void sendSetOver() {
        if (drawInfo != null) {
            // Sent only when there is a current drawer with a uid above zero.
            if (drawInfo.curOperator > 0) {
                sendCommand(CmdGenerator.sendDrawOp(DrawOp.SET_OVER, drawInfo.curOperator));
            }
        }
    }

    private void sendLeave() {
        sendCommand(CmdGenerator.sendButtonFour());
    }

    private void hideCountdown() {
        stopCountdown(true);
    }

    /**
     * Passing false keeps the counter visible; startCountdown uses this before replacing the
     * timer, and detach uses it to cancel.
     */
    private void stopCountdown(boolean hideCounter) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (hideCounter) {
            binding.tvCounter.setVisibility(View.GONE);
        }
    }

    private void bindClicks() {
        binding.tvJoin.setOnClickListener(clickListener);
        binding.tvClose.setOnClickListener(clickListener);
        binding.ivHelp.setOnClickListener(clickListener);
        binding.tvDrawContinue.setOnClickListener(clickListener);
        binding.layChangeWord.setOnClickListener(clickListener);
        binding.vSave.setOnClickListener(clickListener);
        binding.ivOwnerMenu.setOnClickListener(clickListener);
    }

    private void logDebug(String msg) {
        Log.e("DrawStatusView", msg);
    }

    /**
     * Shared by every request this panel sends. It only reports errors, logging and toasting
     * errStr, and returns true for every command, error or not.
     */
    private final CmdListener<AbsCmdInBody> cmdListener = new CmdListener<AbsCmdInBody>() {
        @Override
        public boolean onCommand(CommandIn in, AbsCmdInBody body, CmdInError err) {
            if (err != null) {
                logDebug("err=" + err.errCode + ", " + err.errStr);
                ToastUtil.show2(err.errStr);
            }
            return true;
        }
    };

    private void sendCommand(CommandOut out) {
        SocketInstance.getInstance().sendRequest(out, "REQUEST_TAG_VOICE", cmdListener);
    }

    private void showOwnerMenu() {
        WKBottomSheetDialog.Config config = new WKBottomSheetDialog.Config();
        config.dimAmount = 0.85f;
        config.items = new ArrayList<>();
        // The menu has one item, so position 0 is the set-over action; the dialog closes after any
        // item click.
        config.items.add(new SheetItem(getResources().getString(R.string.draw_set_over),1));
        WKBottomSheetDialog dialog = new WKBottomSheetDialog(getContext(),config);
        config.listener = new OnItemClickListener() {
            @Override
            public void onItemClick(SheetItem item, int position) {
                if (position ==0){
                    sendSetOver();
                }
                dialog.dismiss();
            }
        };
        dialog.show();
    }

    private void startCountdown(long millis) {
        stopCountdown(false);
        // The extra second is added before counting: with 30000 ms left the timer runs 31000 ms,
        // the first tick shows 31 by integer division, and ticks every 500 ms step the
        // whole-second text down until onFinish hides the counter.
        countDownTimer = new CountDownTimer(millis + 1000, 500L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Visibility is set on each tick, so a counter hidden by an earlier hideCountdown
                // shows again once a new timer runs.
                binding.tvCounter.setVisibility(View.VISIBLE);
                binding.tvCounter.setText(getResources()
                        .getString(R.string.draw_time_left, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                binding.tvCounter.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();
    }

    private void showOtherDrawer(DrawInfo drawInfo) {
        UserInfoMini mini = VoiceRoomEngine.instance().getUserInfo(drawInfo.curOperator);
        // When the engine has no cached info for the drawer, the avatar, seat and name views keep
        // their previous content.
        if (mini != null) {
            int seat = VoiceRoomEngine.instance().getSeatByUid(drawInfo.curOperator);

            ImageLoadUtils.loadImageDefault(mini.avatar, binding.ivOtherAvatar);
            // The host is labelled with a string instead of a seat number.
            if (VoiceRoomEngine.instance().isHostUid(drawInfo.curOperator)) {
                binding.tvOtherSeatNum.setText(R.string.host);
            } else {
                binding.tvOtherSeatNum.setText(String.valueOf(seat));
            }
            binding.tvOtherName.setText(mini.nickname);
        }
    }

    private void showWords(DrawGetWords drawGetWords) {
        // A positive refreshCoin shows the price and stores it as the change button's tag, which
        // the next requestWords(true) reads as the amount to charge.
        if (drawGetWords.refreshCoin > 0) {
            binding.tvExchangeCause.setText(
                    getResources().getString(R.string.draw_exchange_cause, drawGetWords.refreshCoin));
            binding.tvExchangeCause.setVisibility(View.VISIBLE);
            binding.tvExchangeFree.setVisibility(View.GONE);
            binding.layChangeWord.setTag(drawGetWords.refreshCoin);
        } else {
            binding.tvExchangeCause.setVisibility(View.GONE);
            binding.tvExchangeFree.setVisibility(View.VISIBLE);
        }

        // Each button is bound to the word at its own index; a click sends that word as a key-word
        // command through the shared error listener.
        for (int i = 0; i < wordViews.size(); i++) {
            TextView textView = wordViews.get(i);
            String word = CollectionUtil.getAt(drawGetWords.wordList, i);
            textView.setText(word);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 选词
                    CommandOut out = CmdGenerator.sendKeyWord(word);
                    SocketInstance.getInstance()
                            .sendRequest(out, "REQUEST_TAG_VOICE", cmdListener);
                }
            });
        }
    }

    private void requestWords(boolean isChange) {
        ApiHelper.request(WKNetWorkApi.getGameService().getDrawingWords(isChange),
                new BaseAutoObserver<BaseResponse<DrawGetWords>>(disposables) {
                    @Override
                    public void onSuccess(BaseResponse<DrawGetWords> response) {
                        if (response.data != null) {
                            try {
                                // A paid change lowers the local coin balance by the price stored
                                // from the previous response; with no Integer tag, 0 is spent.
                                if (isChange) {
                                    int consumeCount = 0;
                                    if (binding.layChangeWord.getTag() != null
                                            && binding.layChangeWord.getTag() instanceof Integer) {
                                        consumeCount = (int) binding.layChangeWord.getTag();
                                    }
                                    UserInfoProvider.getInstance().spendCoins(consumeCount);
                                }
                            } catch (ClassCastException e) {
                                e.printStackTrace();
                            }
                            // A response without data leaves the current words and balance
                            // unchanged.
                            showWords(response.data);
                        }
                    }

                    @Override
                    public void onFailure(NetworkThrowable t) {
                        ToastUtil.show2(t.getMessage());
                    }
                });
    }

    private void updateJoinButton(DrawInfo configInfo) {
        // While waiting, only the host sees the close button, and the join button reflects this
        // user's part in the game.
        if (configInfo.isWaiting()) {
            if (VoiceRoomEngine.instance().isHost()) {
                binding.tvClose.setVisibility(View.VISIBLE);
            } else {
                binding.tvClose.setVisibility(View.GONE);
            }
            boolean isCurrentParty = configInfo.isSelfPlaying();
            if (isCurrentParty) {
                // Alpha 0x80 makes the same yellow half transparent, used for cancel and during
                // play; 0xFF is fully opaque for join or ready.
                binding.tvJoin.setBackground(DrawableUtil.createRoundDrawable(0x80F4E589, 300));
                binding.tvJoin.setText(R.string.cancel_join_game);
            } else {
                boolean isOnMic = VoiceRoomEngine.instance().getSeatByUid(selfUid) >= 0;
                if (isOnMic) {
                    binding.tvJoin.setText(R.string.g_ready);
                } else {
                    binding.tvJoin.setText(R.string.join_game);
                }
                binding.tvJoin.setBackground(DrawableUtil.createRoundDrawable(0xFFF4E589, 300));
            }
        } else {
            binding.tvClose.setVisibility(View.GONE);
            binding.tvJoin.setBackground(DrawableUtil.createRoundDrawable(0x80F4E589, 300));
            binding.tvJoin.setText(R.string.drawing_guessing);
        }
    }

    private void updateStatus(DrawInfo configInfo) {
        // Shows the active count over the number of seatPlayers entries, e.g. 3 of 8; with no seat
        // map the maximum is 0.
        int readyCount = configInfo.countActiveGamers();
        int maxCount = 0;
        Map<Integer, Player> seatPlayers = VoiceRoomEngine.instance().seatPlayers.getValue();
        if (seatPlayers != null && seatPlayers.values() != null) {
            maxCount = seatPlayers.values().size();
        }
        binding.tvStatus.setText(getResources().getString(R.string.draw_status, readyCount, maxCount));
    }

    public DrawStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledEdgeSlop();

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        binding = DrawStateViewBinding.inflate(layoutInflater, this, true);

        // This order sets which word index each button shows.
        wordViews.add(binding.tvWord1);
        wordViews.add(binding.tvWord2);
        wordViews.add(binding.tvWord3);
        wordViews.add(binding.tvWord4);

        // Clips the canvas to 12 dp rounded corners.
        binding.drawPathView.setClipToOutline(true);
        binding.drawPathView.setOutlineProvider(new SimpleOutlineProvider(DimenUtil.dp2px(12.0f)));

        bindClicks();
    }

    public void show() {
        setVisibility(VISIBLE);
        // A fresh state-0 placeholder lets refresh render the waiting layout before any server
        // update arrives.
        drawInfo = new DrawInfo();
        drawInfo.state = 0;
        refresh();
        binding.layReady.setVisibility(VISIBLE);
        binding.layDrawPath.setVisibility(GONE);
        binding.laySelectWordSelf.setVisibility(GONE);
        binding.laySelectWordOther.setVisibility(GONE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountdown(false);
        disposables.dispose();
    }

    public void refresh() {
        if (drawInfo != null) {
            updateDrawInfo(drawInfo);
        }
    }

    public void updateDrawInfo(DrawInfo drawInfo) {
        logDebug("onUpdate " + drawInfo);
        // States outside 0 to 3 change no views but are still stored at the end.
        switch (drawInfo.state) {
            // 等待开始
            case 1:
            case 0: {
                drawLineCount = 0;
                binding.layReady.setVisibility(VISIBLE);
                binding.layDrawPath.setVisibility(GONE);
                binding.laySelectWordSelf.setVisibility(View.GONE);
                binding.laySelectWordOther.setVisibility(View.GONE);
                currentDrawerId = 0;
                updateStatus(drawInfo);
                updateJoinButton(drawInfo);
                // A countdown runs only when the info reports it is not waiting; otherwise the
                // counter is hidden.
                if (!drawInfo.isWaiting()) {
                    startCountdown(drawInfo.getLeftTimeMillis());
                } else {
                    hideCountdown();
                }
                break;
            }
            // 私人选词
            case 2: {
                drawLineCount = 0;
                // Only the drawer fetches a word list; every other user sees the drawer's avatar,
                // seat and name instead.
                if (selfUid == drawInfo.curOperator) {
                    requestWords(false);
                    binding.laySelectWordSelf.setVisibility(View.VISIBLE);
                    binding.laySelectWordOther.setVisibility(View.GONE);
                } else {
                    showOtherDrawer(drawInfo);
                    binding.laySelectWordSelf.setVisibility(View.GONE);
                    binding.laySelectWordOther.setVisibility(View.VISIBLE);
                }
                startCountdown(drawInfo.getLeftTimeMillis());
                binding.layReady.setVisibility(GONE);
                binding.layDrawPath.setVisibility(GONE);
                currentDrawerId = 0;
                break;
            }
            // 作画中
            case 3: {
                // A new drawer wipes the canvas; repeated state-3 updates for the same drawer keep
                // existing strokes.
                if (currentDrawerId != drawInfo.curOperator) {
                    binding.drawPathView.clear();
                }
                // The drawer sees the key word with the mask and continue button, while guessers
                // see the prompts joined by spaces and can save a snapshot.
                if (drawInfo.isMyTurn()) {
                    // 展示遮罩
                    binding.drawMaskView.setVisibility(VISIBLE);
                    binding.tvDrawContinue.setVisibility(VISIBLE);
                    binding.tvWordTip.setText(drawInfo.keyWord);
                    binding.vSave.setVisibility(GONE);
                } else {
                    binding.drawMaskView.setVisibility(GONE);
                    binding.tvDrawContinue.setVisibility(GONE);
                    binding.vSave.setVisibility(VISIBLE);
                    binding.tvWordTip.setText(CollectionUtil.join(drawInfo.prompts, " ", word -> {
                        return formatWord(word);
                    }));
                }

                boolean isHost = VoiceRoomEngine.instance().isHost();
                // Only the host gets the owner menu with the set-over action.
                binding.ivOwnerMenu.setVisibility(isHost ? VISIBLE : GONE);
                startCountdown(drawInfo.getLeftTimeMillis());
                currentDrawerId = drawInfo.curOperator;
                binding.layReady.setVisibility(GONE);
                binding.laySelectWordSelf.setVisibility(View.GONE);
                binding.laySelectWordOther.setVisibility(View.GONE);
                binding.layDrawPath.setVisibility(VISIBLE);
                break;
            }
        }
        // Stored after rendering, so the branches above compare against earlier state only through
        // currentDrawerId and drawLineCount.
        this.drawInfo = drawInfo;
    }

    /**
     * Returns the prompt unchanged; it is the mapper used when joining prompts for guessers.
     */
    private static String formatWord(String word) {
        return word;
    }

    /**
     * 添加用户画的画
     */
    public void addLineInfo(LineInfo lineInfo) {
        logDebug("update line info: " + lineInfo);
        // Receiving a stroke forces the drawing layout into view whatever the last state was.
        binding.layDrawPath.setVisibility(VISIBLE);
        binding.layReady.setVisibility(GONE);
        binding.laySelectWordOther.setVisibility(GONE);
        binding.laySelectWordSelf.setVisibility(GONE);
        binding.drawPathView.addLine(lineInfo);

        // Example: if the censor list holds 5 and 20, the 5th and 20th strokes of the user's own
        // turn upload a snapshot with the room id and key word; anyone else's stroke resets the
        // count to 0.
        if (drawInfo != null && drawInfo.isMyTurn()) {
            drawLineCount++;
            ClientConfig config = ConfigProvider.getInstance().getClientConfig();
            // 截图上报
            if (config != null && config.getDrawImageCensor().getDrawGuess().contains(drawLineCount)) {
                Bitmap bitmap = binding.drawPathView.getSnapshot();
                DrawReportUtil.INSTANCE.saveAndUpload(disposables, VoiceRoomEngine.instance().getRoomId(),
                        bitmap, 1, drawInfo.keyWord);
            }
        } else {
            drawLineCount = 0;
        }
    }

    public void clearDrawing() {
        binding.drawPathView.clear();
    }

    /**
     * Returns drawPathView's 500x400 snapshot, or its small blank image before any drawing.
     */
    public Bitmap getCacheDrawBmp() {
        return binding.drawPathView.getSnapshot();
    }

    public void setCacheDrawBmp(Bitmap cacheBmp) {
        // A restored image is scaled back up to fill the full drawing canvas.
        binding.drawPathView.restoreBitmap(cacheBmp);
    }

    /**
     * Unlike addLineInfo, a batch here does not count toward censor snapshots.
     */
    public void addLineInfos(List<LineInfo> lineInfos) {
        binding.layDrawPath.setVisibility(VISIBLE);
        binding.layReady.setVisibility(GONE);
        binding.laySelectWordOther.setVisibility(GONE);
        binding.laySelectWordSelf.setVisibility(GONE);
        binding.drawPathView.addLines(lineInfos);
    }
}
