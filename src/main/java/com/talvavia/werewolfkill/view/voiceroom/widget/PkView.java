/*
 * Shows a collapsible banner with the two PK contestants' nicknames, with each name's width
 * weighted by its score. updatePkInfo is the entry point: it stores the activity, collapses the
 * banner when there is no PK, and otherwise fills in the names, sets the weights and expands.
 * animateExpand animates the root height between 0 and 26dp over 200 ms. Clicking the banner opens
 * a dialog for the current PK state. The click handler and the end of an expansion both use the
 * activity, so updatePkInfo must run before either.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.databinding.PkViewBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.model.PkInfo;
import com.talvavia.werewolfkill.util.ViewUtil;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.dialog.VoicePKDialog;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.model.PkStateInfo;

/**
 * func: PK信息悬浮VIEW
 * 展开、收起时带有过场动画。
 * 展开结束后，若挂件开启则强制关闭并刷新歌词信息。
 */
public class PkView extends FrameLayout {
    /**
     * Expanded height in pixels, converted from 26dp once when the class loads.
     */
    private static final int maxHeight = DimenUtil.dp2px(26.0F);
    private PkViewBinding binding;
    private VoiceRoomActivity activity;
    /**
     * Records the target of the latest animateExpand call, set when the animation starts rather
     * than when it ends.
     */
    private boolean expanded = false;
    /**
     * Holds the latest animation so a new call can cancel it.
     */
    private ValueAnimator animator;

    public PkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void animateExpand(boolean expand) {
        // Only a repeated expand is skipped. A repeated collapse still replays the 26dp-to-0
        // animation, even on a view that is already gone.
        if (expand && this.expanded) {
            return;
        }

        this.expanded = expand;
        if (this.animator != null) {
            // Listeners are removed before cancel, because cancel fires onAnimationEnd, and the
            // old callback could otherwise hide the view or change the speaker setting.
            this.animator.removeAllListeners();
            this.animator.cancel();
        }
        ValueAnimator valueAnimator;
        if (expand) {
            // The view is shown first so the growth from height 0 is visible.
            this.setVisibility(VISIBLE);
            valueAnimator = ValueAnimator.ofInt(0, maxHeight);
        } else {
            valueAnimator = ValueAnimator.ofInt(maxHeight, 0);
        }
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewUtil.setHeight(binding.getRoot(), (int) animation.getAnimatedValue());
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A collapse ends as GONE. An expand turns off the speaker flag and hides the
                // lyric widget if the flag was on.
                if (!expand) {
                    setVisibility(GONE);
                } else if (VoiceRoomEngine.instance().isSpeakerEnabled()) {
                    //如果开启了挂件，强制隐藏
                    VoiceRoomEngine.instance().speakerEnabled.setValue(false);
                    activity.binding.layoutVoiceRoomCenter.lyricWidget.hide();
                }
            }
        });
        valueAnimator.setDuration(200);
        this.animator = valueAnimator;
        valueAnimator.start();
    }

    private void initView(Context context, AttributeSet attrs) {
        this.binding = PkViewBinding.inflate(LayoutInflater.from(context), this, true);
        // Stays hidden until the first updatePkInfo call that carries a PK.
        this.setVisibility(GONE);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PkStateInfo state = VoiceRoomEngine.instance().pkState.getValue();
                if (state == null) {
                    return;
                }
                // The flag is set on the shared state object before the dialog is built, and the
                // dialog is kept on the activity.
                state.openPkDialog = true;
                activity.pkDialog = new VoicePKDialog(activity, state);
                activity.pkDialog.show();
            }
        });
    }

    public void updatePkInfo(VoiceRoomActivity activity, PkStateInfo pkState) {
        this.activity = activity;

        if (pkState == null || pkState.pk == null) {
            animateExpand(false);
            return;
        }
        PkInfo pk = pkState.pk;
        // Reads indexes 0 and 1 of pk_uids and pk_score. If a user is missing from the map, the
        // old nickname text stays.
        UserInfoMini pk1 = pkState.pkUserMap.get(pk.pk_uids[0]);
        if (pk1 != null) {
            binding.tvPk1.setText(pk1.nickname);
        }

        UserInfoMini pk2 = pkState.pkUserMap.get(pk.pk_uids[1]);
        if (pk2 != null) {
            binding.tvPk2.setText(pk2.nickname);
        }

        int pk1Score = pk.pk_score[0];
        int pk2Score = pk.pk_score[1];

        LinearLayout.LayoutParams pkLayoutParams1 = (LinearLayout.LayoutParams) binding.tvPk1.getLayoutParams();
        // The weight is score+1 for a positive score and 1 otherwise. For scores 3 and 1, the
        // weights are 4 and 2; 4/2 = 2, so they are clamped to 6:4. For scores 2 and 1, the
        // weights 3 and 2 are used as they are.
        int weight1 = Math.max(1, pk1Score > 0 ? pk1Score + 1 : 0);
        LinearLayout.LayoutParams pkLayoutParams2 = (LinearLayout.LayoutParams) binding.tvPk2.getLayoutParams();
        int weight2 = Math.max(1, pk2Score > 0 ? pk2Score + 1 : 0);
        if (pk1Score > pk2Score) {
            if (weight1 / weight2 >= 2) {
                pkLayoutParams1.weight = 6;
                pkLayoutParams2.weight = 4;
            } else {
                pkLayoutParams1.weight = weight1;
                pkLayoutParams2.weight = weight2;
            }
        } else {
            // Ties land here. Equal weights give a ratio of 1, so both names keep the same width.
            if (weight2 / weight1 >= 2) {
                pkLayoutParams2.weight = 6;
                pkLayoutParams1.weight = 4;
            } else {
                pkLayoutParams1.weight = weight1;
                pkLayoutParams2.weight = weight2;
            }
        }

        // Setting the params again makes the new weights take effect in layout.
        this.binding.tvPk1.setLayoutParams(pkLayoutParams1);
        this.binding.tvPk2.setLayoutParams(pkLayoutParams2);

        // If the banner is already expanded, this returns at once, so only the text and weights
        // change.
        animateExpand(true);
    }
}
