/*
 * Runs a small press-to-record state machine on the view's own touch events. A press passes a
 * permission check and then starts a MediaRecorder writing AAC into a new cache file. Release,
 * cancel, the one-minute timer and detaching all funnel into stopRecording, the only place the
 * recorder is stopped and released and where the file is either handed to the listener or deleted.
 * The recording flag guards both ends, so repeated starts or stops do nothing.
 */
package com.talvavia.werewolfkill.widget.record;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentActivity;

import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.wkPermission.WKPermission;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.util.FileUtil;

import java.io.File;
import java.util.UUID;

import kotlin.Unit;

/**
 * 按住说话按钮：按下开始录音，松开结束并回调录音文件；上滑到按钮上方松开则取消。
 * The view is selected while recording and activated while the finger is in the cancel zone, so a
 * state-list background can show both. Recordings shorter than MIN_DURATION are dropped.
 */
public class RecordButton extends AppCompatTextView {

    /**
     * Called only for a recording that was sent, stopped cleanly, lasted long enough and produced
     * a non-empty file; that file is left in place for the listener.
     */
    public interface OnFinishedRecordListener {
        /**
         * @param audioPath  the recorded file
         * @param recordTime its length in milliseconds
         */
        void onFinishedRecord(String audioPath, int recordTime);
    }

    /**
     * Measured from start to stop: pressed at 10 000 ms and released at 10 600 ms gives 600, below
     * 1000, so the user gets a toast and the file is deleted.
     */
    private static final long MIN_DURATION = 1000;
    /**
     * Recording stops by itself after a minute, as if released.
     */
    private static final long MAX_DURATION = 60 * 1000;

    /**
     * Non-null only between a successful prepare and releaseRecorder.
     */
    private OnFinishedRecordListener finishedRecordListener;
    private MediaRecorder recorder;
    private File recordFile;
    /**
     * Taken from elapsedRealtime, so a change of the wall clock cannot skew the duration.
     */
    private long startTime;
    private boolean recording;
    /**
     * Updated on each move and reset at each start, so a stale value from an earlier gesture
     * cannot cancel a new recording.
     */
    private boolean inCancelZone;

    /**
     * Posted when recording starts and removed on every stop, so it can only end the recording it
     * was posted for.
     */
    private final Runnable maxDurationReached = new Runnable() {
        @Override
        public void run() {
            stopRecording(true);
        }
    };

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        finishedRecordListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the gesture midway, which would deliver
                    // ACTION_CANCEL and drop the recording.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                startRecordWithPermission();
                break;
            case MotionEvent.ACTION_MOVE:
                // Above the button's top edge counts as the cancel zone.
                inCancelZone = event.getY() < 0;
                // Only shows the cancel state while something is actually recording.
                setActivated(recording && inCancelZone);
                break;
            case MotionEvent.ACTION_UP:
                stopRecording(!inCancelZone);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never sends.
                stopRecording(false);
                break;
            default:
                break;
        }
        // Consuming every event, including the down, is what makes the move and up events of the
        // same gesture arrive here.
        return true;
    }

    private void startRecordWithPermission() {
        if (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startRecording();
        } else if (ActivityHelper.getLatestActivity() instanceof FragmentActivity) {
            // This press only asks for the permission; the next press records.
            WKPermission.INSTANCE.requestAudioPermission((FragmentActivity) ActivityHelper.getLatestActivity(), granted -> Unit.INSTANCE);
        }
    }

    private void startRecording() {
        if (recording) {
            return;
        }
        // A random name per recording, so recordings never overwrite one another.
        File outFile = new File(getContext().getCacheDir(), UUID.randomUUID().toString() + ".aac");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioEncodingBitRate(32000);
            recorder.setOutputFile(outFile.getAbsolutePath());
            // MediaRecorder must be configured and prepared before start.
            recorder.prepare();
            recorder.start();
            // State is set only after start succeeds, so a failure leaves recording false and a
            // later release does nothing.
            recordFile = outFile;
            startTime = SystemClock.elapsedRealtime();
            recording = true;
            inCancelZone = false;
            setSelected(true);
            postDelayed(maxDurationReached, MAX_DURATION);
        } catch (Exception e) {
            // Frees the half-set-up recorder and removes any file it created before reporting the
            // error.
            releaseRecorder();
            FileUtil.deleteQuietly(outFile);
            ToastUtil.show(e.getMessage());
        }
    }

    /**
     * @param send false drops the file (cancelled or interrupted)
     */
    private void stopRecording(boolean send) {
        // Makes stop idempotent, for example when the timer has already stopped and the finger is
        // released afterwards.
        if (!recording) {
            return;
        }
        recording = false;
        removeCallbacks(maxDurationReached);
        setSelected(false);
        setActivated(false);
        long duration = SystemClock.elapsedRealtime() - startTime;
        File file = recordFile;
        recordFile = null;
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (Exception e) {
            // stop throws when nothing was recorded yet.
            stopped = false;
        }
        releaseRecorder();
        // A cancelled send or a failed stop both discard the file.
        if (!send || !stopped) {
            FileUtil.deleteQuietly(file);
        } else if (duration < MIN_DURATION) {
            ToastUtil.showById(R.string.record_too_short);
            FileUtil.deleteQuietly(file);
        } else if (file != null && file.length() > 0 && finishedRecordListener != null) {
            // The cast is exact because MAX_DURATION caps the length near 60 000 ms.
            finishedRecordListener.onFinishedRecord(file.getAbsolutePath(), (int) duration);
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching while recording releases the microphone and discards the file.
        stopRecording(false);
        super.onDetachedFromWindow();
    }
}
