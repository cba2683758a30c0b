/*
 * Provides press-and-hold voice recording with a slide-to-cancel target. onTouchEvent drives the
 * flow. A press inside the record button starts a MediaRecorder once RECORD_AUDIO is granted,
 * moves track whether the finger is over the cancel icon, and release or cancel sends or discards
 * the file. Recordings shorter than one second are deleted with a toast, and confirmed ones with a
 * non-empty file reach RecordCallback together with their elapsed milliseconds. A one-minute
 * CountDownTimer updates the elapsed-time label each second. The hit rectangles are re-read after
 * size changes and when recording starts.
 */
package com.talvavia.werewolfkill.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.PermissionChecker;

import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.wkPermission.WKPermission;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.databinding.AudioRecordViewBinding;
import com.talvavia.werewolfkill.util.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 语音录制控件
 */
public class RecordView extends ConstraintLayout {
    /**
     * Receives the cache file and its length in milliseconds; this view does not delete a file it
     * hands over.
     */
    public interface RecordCallback {
        void onRecordFinished(File file, long duration);
    }

    private AudioRecordViewBinding binding;

    /**
     * Bounds of the button and the cancel icon, filled by updateHitRects and tested against touch
     * coordinates.
     */
    private Rect recordRect;
    private Rect cancelRect;

    private MediaRecorder recorder;
    private File recordFile;
    private boolean recording;
    private long startTime;  // 录音开始时间，使用 SystemClock 累计
    private boolean inCancelArea; // 是否在取消区域
    private RecordCallback callback;


    private SimpleDateFormat timeFormat;
    private CountDownTimer timer;

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = AudioRecordViewBinding.inflate(LayoutInflater.from(context), this, true);
        recordRect = new Rect();
        cancelRect = new Rect();
        timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
        // UTC stops the formatter from shifting elapsed milliseconds by the device's time zone, so
        // the value reads as a plain duration.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private void cancelTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * Runs on every up or cancel, even when nothing is being recorded, so the button image, cancel
     * icon and label always return to their idle state.
     */
    private void finishRecording() {
        // 根据 flag 决定是取消还是发送
        if (recording) {
            if (inCancelArea) {
                LogUtil.d("cancel");
                stopRecording(false); // 停止录音，但不发送
            } else {
                LogUtil.d("send");
                stopRecording(true); // 停止录音并发送
            }
        }
        recording = false;
        inCancelArea = false;
        binding.btnRecord.setImageResource(R.mipmap.record_view_btn_record);
        binding.imgCancel.setVisibility(View.INVISIBLE);
        resetTimeText();
    }

    private void onTouchDown(float downX, float downY) {
        // Ignored while a recording is already running or when the press lands outside the button.
        if (!recording && recordRect.contains((int) downX, (int) downY)) {
            startRecordWithPermission();
        }
    }

    private void onTouchMove(MotionEvent event) {
        float downX = event.getX();
        float downY = event.getY();
        // 判断是否在取消区域内部
        boolean inCancelArea = cancelRect.contains((int) downX, (int) downY);
        // The UI changes only while recording and only when the area actually changes. Leaving the
        // cancel area shows the elapsed time at once instead of waiting for the next tick.
        if (recording && inCancelArea != this.inCancelArea) {
            binding.imgCancel.setBackgroundResource(inCancelArea ? R.drawable.record_view_img_cancel : R.drawable.record_view_img_cancel_2);
            if (inCancelArea) {
                binding.tvTime.setText(R.string.record_release_to_cancel);
            } else {
                long elapsedTime = SystemClock.elapsedRealtime() - startTime;
                binding.tvTime.setText(formatTime(elapsedTime));
            }
        }
        this.inCancelArea = inCancelArea;
    }

    /**
     * Called through post after a size change and again after a start, because the rects stay
     * empty until the children have been laid out.
     */
    private void updateHitRects() {
        binding.btnRecord.getHitRect(recordRect);
        binding.imgCancel.getHitRect(cancelRect);
    }

    private static Unit onPermissionResult(Boolean isGranted) {
        if (isGranted) {
            ToastUtil.show2("授权成功");
        }
        return null;
    }

    /**
     * 开始录音
     */
    private void startRecordWithPermission() {
        // 检查RECORD_AUDIO权限，有权限则立即录音
        if (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startRecording();
        } else {
            // Without the permission, only a request is made. onPermissionResult just shows a
            // toast, so recording waits for a new press after the permission is granted.
            AppCompatActivity activity = (AppCompatActivity) ActivityHelper.getLatestActivity();
            WKPermission.INSTANCE.requestAudioPermission(activity, RecordView::onPermissionResult);
        }
    }

    private void resetTimeText() {
        binding.tvTime.setText(R.string.record_slide_up_to_cancel);
    }

    /**
     * 通知录音成功
     */
    private void notifyRecordFinished(File file, long duration) {
        if (callback != null) {
            callback.onRecordFinished(file, duration);
        }
    }

    private void startRecording() {
        // A random UUID name in the cache directory keeps recordings from overwriting one another.
        File outFile = new File(getContext().getCacheDir(), UUID.randomUUID().toString());
        try {
            recorder = new MediaRecorder();
            // MediaRecorder needs this order: audio source, then output format, then encoder and
            // its settings, then the output file, prepare and start. 32000 is the bit rate in bits
            // per second.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioEncodingBitRate(32000);
            recorder.setOutputFile(outFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();

            // State is set only after start() succeeds, so a failed setup leaves recording false.
            recording = true;
            startTime = SystemClock.elapsedRealtime();

            binding.btnRecord.setImageDrawable(new ColorDrawable(Color.GREEN));

            recordFile = outFile;
            startTimer();
        } catch (Exception e) {
            ToastUtil.show2("录音出错，请检查录音权限是否开启");
            FileUtil.deleteQuietly(outFile);
            recordFile = null;
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            stopRecording(false);
            return;
        }
        // These lines run only after a successful start.
        binding.btnRecord.setImageResource(R.mipmap.record_view_recorder);
        binding.imgCancel.setVisibility(View.VISIBLE);
        updateHitRects();
    }

    private void startTimer() {
        cancelTimer();
        // Counts down sixty seconds in one-second ticks, and elapsed time is derived from the time
        // left. For example, 47000 ms left gives 13000 ms, shown as 00:13.
        this.timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (inCancelArea) {
                    binding.tvTime.setText(R.string.record_release_to_cancel);
                } else {
                    long elapsedTime = 60 * 1000 - millisUntilFinished;
                    binding.tvTime.setText(formatTime(elapsedTime));
                }
            }

            @Override
            public void onFinish() {
                // After a minute only the label is reset; the recorder keeps running until
                // stopRecording.
                binding.tvTime.setText(R.string.record_slide_up_to_cancel);
            }
        };
        this.timer.start();
    }

    private void stopRecording(boolean confirm) {
        // Returns early when idle, so a call from finishRecording or onDetachedFromWindow after a
        // stop has no effect.
        if (!recording) {
            return;
        }
        binding.btnRecord.setImageResource(R.mipmap.record_view_btn_record);
        binding.imgCancel.setVisibility(View.INVISIBLE);
        try {
            if (recorder != null) {
                // stop() can throw, for instance when almost no audio was captured. The catch
                // block reports that case using the same one-second rule.
                recorder.stop();
                long duration = SystemClock.elapsedRealtime() - startTime;
                // Under 1000 ms the file is always discarded, even when confirm is true. Otherwise
                // confirm decides between handing the file to the callback and deleting it.
                if (duration < 1000) {
                    ToastUtil.showById(R.string.record_too_short);
                    FileUtil.deleteQuietly(recordFile);
                } else if (confirm) {
                    if (recordFile != null && recordFile.length() > 0) {
                        notifyRecordFinished(recordFile, duration);
                    }
                } else {
                    FileUtil.deleteQuietly(recordFile);
                }
            }
        } catch (Exception e) {
            long duration = SystemClock.elapsedRealtime() - startTime;
            if (duration < 1000) {
                ToastUtil.showById(R.string.record_too_short);
            } else {
                ToastUtil.show2("录音失败" + e);
            }
            FileUtil.deleteQuietly(recordFile);
        } finally {
            // Runs on every path, releasing the recorder and resetting the state, timer and label.
            recordFile = null;
            recording = false;
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
            cancelTimer();
            resetTimeText();
        }
    }

    public String formatTime(long time) {
        // Prints elapsed milliseconds as mm:ss, so 65000 gives 01:05. The eight added hours change
        // only the hour field, which is not printed.
        return timeFormat.format(time + TimeUnit.HOURS.toMillis(8));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the window discards any recording in progress without sending it.
        stopRecording(false);
        cancelTimer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so the hit rects are read after the children are laid out at the new size.
        post(this::updateHitRects);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action, including ACTION_DOWN, keeps the rest of the gesture
        // coming to this view.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event.getX(), event.getY());
                break;

            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;

            case MotionEvent.ACTION_UP:
            // Cancel is handled like release, so a gesture that ends in ACTION_CANCEL still sends
            // unless the finger was over the cancel icon.
            case MotionEvent.ACTION_CANCEL:
                finishRecording();
                break;
        }

        // 返回true表示我们已处理该事件
        return true;
    }

    public void setCallback(RecordCallback callback) {
        this.callback = callback;
    }
}
