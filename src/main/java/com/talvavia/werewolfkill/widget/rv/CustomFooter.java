/*
 * A load-more footer for the SmartRefreshLayout classic-style base class, built from an inflated
 * layout holding an arrow, a progress image and a title. The constructor reads the ClassicsFooter
 * styled attributes for sizes, margins, drawables, colours and seven status texts. Each text falls
 * back to a static default, and then to a string resource. Afterwards onStateChanged, onFinish and
 * setNoMoreData swap the title text and show or hide the arrow. Once no-more-data is set, the
 * state and finish callbacks stop changing the title, so the nothing text stays on screen.
 */
package com.talvavia.werewolfkill.widget.rv;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.classics.ArrowDrawable;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.talvavia.werewolfkill.R;

public class CustomFooter extends ClassicsAbstract<CustomFooter> implements RefreshFooter {

    /**
     * Process-wide fallbacks shared by every instance; they are read only in the constructor, so
     * setting them affects footers created afterwards.
     */
    public static String defaultTextNormal;
    public static String defaultTextRelease;
    public static String defaultTextLoading;
    public static String defaultTextRefreshing;
    public static String defaultTextPullUp;
    public static String defaultTextDragDown;
    public static String defaultTextNothing;

    /**
     * When true, state and finish updates are suppressed so the title keeps showing nothingText.
     */
    protected boolean noMoreData = false;

    protected SpannableString normalText,releaseText,loadingText,refreshingText,dragUpText,dragDownText,nothingText;

    public CustomFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        View.inflate(context, R.layout.view_custom_footer, this);
        ImageView ivArrow = findViewById(R.id.srl_classics_arrow);
        mArrowView = ivArrow;
        ImageView ivProgress = findViewById(R.id.srl_classics_progress);
        mProgressView = ivProgress;
        TextView textView = findViewById(R.id.srl_classics_title);
        mTitleText = textView;

        // The numeric arguments below are indices into this styled attribute array; each call
        // falls back to its second argument when the attribute is absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsFooter);

        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) ivArrow.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) ivProgress.getLayoutParams();
        // Arrow and progress share one right margin, defaulting to 20dp.
        lpArrow.rightMargin = lpProgress.rightMargin = ta.getDimensionPixelSize(4, SmartUtil.dp2px(20));

        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);

        // Runs after the separate arrow and progress sizes, so when this attribute is present it
        // overrides both of them.
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);

        mFinishDuration = ta.getInt(8, mFinishDuration);
        // The stored int is an ordinal into SpinnerStyle.values; the default keeps the style
        // inherited from the base class.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(1, mSpinnerStyle.ordinal)];

        // A drawable from XML wins; otherwise a tinted ArrowDrawable is created only if the layout
        // gave the view no image.
        if (ta.hasValue(2)) {
            ivArrow.setImageDrawable(ta.getDrawable(2));
        } else if (ivArrow.getDrawable() == null) {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xFF666666);
            ivArrow.setImageDrawable(mArrowDrawable);
        }
        if (ta.hasValue(5)) {
            ivProgress.setImageDrawable(ta.getDrawable(5));
        } else if (ivProgress.getDrawable() == null) {
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xFF666666);
            ivProgress.setImageDrawable(mProgressDrawable);
        }

        if (ta.hasValue(17)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(17, SmartUtil.dp2px(16)));
        }
        if (ta.hasValue(9)) {
            super.setPrimaryColor(ta.getColor(9, 0));
        }
        if (ta.hasValue(0)) {
            super.setAccentColor(ta.getColor(0, 0));
        }

        // Each text resolves in order: XML attribute, then the static default, then the library
        // string resource.
        if (ta.hasValue(14)) { normalText = new SpannableString(ta.getString(14)); }
        else if (defaultTextNormal != null) { normalText = new SpannableString(defaultTextNormal); }
        else { normalText = new SpannableString(context.getString(R.string.srl_footer_pulling)); }
        if (ta.hasValue(16)) { releaseText = new SpannableString(ta.getString(16)); }
        else if (defaultTextRelease != null) { releaseText = new SpannableString(defaultTextRelease); }
        else { releaseText = new SpannableString(context.getString(R.string.srl_footer_release)); }
        if (ta.hasValue(12)) { loadingText = new SpannableString(ta.getString(12)); }
        else if (defaultTextLoading != null) { loadingText = new SpannableString(defaultTextLoading); }
        else { loadingText = new SpannableString(context.getString(R.string.srl_footer_loading)); }
        if (ta.hasValue(15)) { refreshingText = new SpannableString(ta.getString(15)); }
        else if (defaultTextRefreshing != null) { refreshingText = new SpannableString(defaultTextRefreshing); }
        else { refreshingText = new SpannableString(context.getString(R.string.srl_footer_refreshing)); }
        if (ta.hasValue(11)) { dragUpText = new SpannableString(ta.getString(11)); }
        else if (defaultTextPullUp != null) { dragUpText = new SpannableString(defaultTextPullUp); }
        else { dragUpText = new SpannableString(context.getString(R.string.srl_footer_finish)); }
        if (ta.hasValue(10)) {
            dragDownText = new SpannableString(ta.getString(10)); }
        else if (defaultTextDragDown != null) { dragDownText = new SpannableString(defaultTextDragDown); }
        else { dragDownText = new SpannableString(context.getString(R.string.srl_footer_failed)); }
        if (ta.hasValue(13)) {
            nothingText = new SpannableString(ta.getString(13));
        } else if (defaultTextNothing != null) { nothingText = new SpannableString(defaultTextNothing); }
        else { nothingText = new SpannableString(context.getString(R.string.srl_footer_nothing)); }

        // Recycled only after every attribute read, since the TypedArray cannot be used after
        // this.
        ta.recycle();

        ivProgress.animate().setInterpolator(null);
        // In the layout editor the footer previews its loading look with the arrow hidden; at
        // runtime it starts in the pull state with the progress image hidden.
        textView.setText(isInEditMode() ? loadingText : normalText);
        if (isInEditMode()) { ivArrow.setVisibility(View.GONE); }
        else { ivProgress.setVisibility(View.GONE); }

    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only on a real change, so repeated calls do not reset the title. The method returns
        // true whatever the input.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            View arrowView = mArrowView;
            if (noMoreData) {
                mTitleText.setText(this.nothingText);
                arrowView.setVisibility(GONE);
            } else {
                mTitleText.setText(normalText);
                arrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    /**
     * 完成刷新
     *
     * @param layout     RefreshLayout
     * @param success 数据是否成功刷新
     * @return 完成刷新动作的延时
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Base-class finish handling runs first; the title is set afterwards so the success or
        // failure text is the last one written.
        super.onFinish(layout, success);
        // Success shows dragUpText and failure shows dragDownText, then the base finish delay is
        // returned. With no more data the title is left alone and 0 is returned, so the footer
        // closes without a delay.
        if (!noMoreData) {
            mTitleText.setText(success ? dragUpText : dragDownText);
        } else {
            return 0;
        }
        return mFinishDuration;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        View arrowView = mArrowView;
        // Ignored entirely while noMoreData is set; states not listed leave the views unchanged.
        if (!noMoreData) {
            switch (newState) {
                // There is no break here: None makes the arrow visible again, then shares
                // PullUpToLoad's text and 180° rotation.
                case None:
                    arrowView.setVisibility(View.VISIBLE);
                case PullUpToLoad:
                    mTitleText.setText(normalText);
                    arrowView.animate().rotation(180);
                    break;
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(View.GONE);
                    mTitleText.setText(loadingText);
                    break;
                // Rotating back to 0 flips the arrow relative to the pull state's 180°, signalling
                // that releasing will load.
                case ReleaseToLoad:
                    mTitleText.setText(releaseText);
                    arrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    mTitleText.setText(refreshingText);
                    arrowView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // Theme colours are applied only for the FixedBehind spinner style; for every other style
        // the call is ignored.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }

    /**
     * Only the stored text changes; it reaches the title the next time setNoMoreData switches from
     * false to true.
     */
    public void setRefreshFooterNothing(SpannableString footer_nothing_tip) {
        this.nothingText = footer_nothing_tip;
    }
}
