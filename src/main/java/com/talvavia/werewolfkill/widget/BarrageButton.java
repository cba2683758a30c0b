/*
 * A send-barrage button that opens an edit dialog, sends the entered text over the socket as a
 * barrage command, and then locks itself behind a nine-second countdown. Clicking the enabled
 * image builds one dialog config the first time and reuses it after that. The config's send
 * listener routes the text through sendBarrage, which switches to the disabled layout, starts the
 * countdown and sends the command. A send error shows a toast and brings back the enabled image.
 * The countdown subscription lives in the disposables bundle: detaching disposes it, and attaching
 * starts it again if the disabled layout is still showing. setData must supply a presenter before
 * any send, because sendBarrage reads the room and game ids from it.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.FreeUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.WkDanmuButtonBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.profile.EditDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class BarrageButton extends FrameLayout {

    private WkDanmuButtonBinding binding;
    private GameRoomPresenter presenter;

    /**
     * Holds the running countdown subscription. startCountdown hands the old bundle to
     * FreeUtil.dispose and assigns a new one before subscribing, so a restart replaces the earlier
     * countdown instead of running beside it.
     */
    private DisposableBundle disposables = new DisposableBundle();//rxjava对象们的生命周期管理器

    //自定义对话框
    private EditDialog.EditDialogConfig dialogConfig;
    /**
     * Line breaks in the typed text become spaces before the barrage is sent, so a multi-line
     * entry goes out as one line.
     */
    private EditDialog.SendClickListener sendListener = new EditDialog.SendClickListener() {
        @Override
        public void onSend(String string) {
            sendBarrage(StringUtil.replaceNewlinesWithSpace(string));
        }
    };

    public BarrageButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context,  AttributeSet attrs, int defStyleAttr){

        //绑定布局
        binding = WkDanmuButtonBinding.inflate(LayoutInflater.from(context), this);

        binding.imgDanmuEnable.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击弹出自定义对话框

                if(dialogConfig == null){
                    // The config is built only on the first click and reused on later clicks, but
                    // a new EditDialog is created on every click. allowEmpty is set, so an empty
                    // string can reach sendListener and be sent.
                    dialogConfig = new EditDialog.EditDialogConfig();
                    dialogConfig.buttonText = R.string.wk_editdialog_send;
                    dialogConfig.maxLength = 30;
                    dialogConfig.allowEmpty = true;
                    dialogConfig.hint = R.string.wk_send_barrage_hint;   //在弹框中显示提示
                    dialogConfig.listener = sendListener;    //发送
                }

                EditDialog editDialog = new EditDialog(context, dialogConfig);
                editDialog.show();
            }
        });

        // The view starts in the enabled state, with the image visible and the countdown layout
        // hidden.
        showEnabled();
    }

    //开始倒数
    private void startCountdown(final int seconds){

        // intervalRange(0, seconds, 0, 1000ms) emits 0 through seconds-1: the first value right
        // away, then one per second, all on the main thread, and it completes after the last
        // value.
        FreeUtil.dispose(disposables);

        disposables = new DisposableBundle();

        //具体参数查看 Rxjava官方文档
        Observable.intervalRange(0,seconds, 0, 1000,
                TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                       //加入对象生命周期管理
                        disposables.add(d);
                    }

                    // For seconds = 9 the ticks 0..8 give remainSeconds 8..0. The text shows 8 at
                    // once, reaches 0 about eight seconds later, and onComplete then restores the
                    // enabled image.
                    @Override
                    public void onNext(Long aLong) {
                        //计算剩余时间
                        int remainSeconds = (int) (seconds - aLong - 1);
                        //获取格式化字符串
                        String barrage = ResUtil.getFormattedString(R.string.wk_danmu_btn_text,remainSeconds);
                        //设置文本
                        binding.tvDanmu.setText(barrage);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        //倒数结束
                        showEnabled();
                    }
                });

    }

    /**
     * The button locks before the send, whatever the result. Only an error reply unlocks it early;
     * otherwise it waits for the countdown to finish.
     */
    public void sendBarrage(String msg){
        //界面显示不可用状态，但是数据还是要发出去
        showDisabled();

        //弹幕消息
        CommandOut chatCmd = CmdGenerator.createBarrageCmd(
                //当前用户信息
                UserInfoProvider.getInstance().getUid(),
                //具体文本
                msg,
                presenter.getRoomId(),
                presenter.getGameId());
        //发送弹幕数据
        SocketInstance.getInstance().send(chatCmd, "REQUEST_TAG_GAME", new CmdListener<AbsCmdInBody>() {
            @Override
            public boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, @Nullable CmdInError cmdInError) {
                // On an error the toast shows errStr and the image becomes visible again. The
                // countdown is not stopped, so its remaining ticks keep updating the hidden text
                // until onComplete.
                if(cmdInError != null){
                    //发送失败
                    //将错误显示出来，Toast信息
                    ToastUtil.show(cmdInError.errStr);
                    //恢复界面 - 可用状态
                    showEnabled();
                }
                return false;
            }
        });
    }

    //显示不可用状态
    public void showDisabled(){
        // Each call restarts the countdown from the full 9 seconds, even if one is already
        // running.
        binding.imgDanmuEnable.setVisibility(GONE);
        binding.layoutDanmuDisable.setVisibility(VISIBLE);
        //9秒时间倒数计时
        startCountdown(9);
    }

    public void showEnabled(){
        binding.imgDanmuEnable.setVisibility(VISIBLE);
        binding.layoutDanmuDisable.setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A countdown stopped by detaching is started again here, so it still ends in showEnabled.
        if(binding.layoutDanmuDisable.getVisibility() == VISIBLE){
            // The restart always uses the full 9 seconds, not the time that was left when the view
            // detached.
            startCountdown(9);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposing stops the ticks but leaves layoutDanmuDisable visible, and that visibility is
        // what onAttachedToWindow checks to resume.
        super.onDetachedFromWindow();
        //Rxjava对象 - 手动解绑
        FreeUtil.dispose(disposables);
    }

    //设置数据
    public void setData(GameRoomPresenter presenter) {
        // Must be set before sendBarrage runs, because sending reads getRoomId and getGameId from
        // this presenter.
        this.presenter = presenter;
    }
}
