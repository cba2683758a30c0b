/*
 * Draws a vertical column of section labels beside a list and scrolls the bound RecyclerView to
 * the section under the finger. bindRecyclerView supplies the labels, takes the adapter as the
 * SectionIndexer and sizes the view to one row per label plus one. A touch maps y to a row, looks
 * up the list position through the indexer and scrolls there. While the finger moves, a letter tip
 * in a separate application window follows it and the row is highlighted. The tip window is added
 * in the constructor and is removed through release or on detach, with attached preventing a
 * second removal.
 */
package com.talvavia.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.ui.R;

import java.util.Locale;

/**
 * RecyclerView侧边索引条
 */
public class RecyclerViewSideBar extends View {

    private Context context;
    private Paint paint;
    //item的高度
    private final int itemHeight = DimenUtil.dp2px(20f);
    //边栏的宽度
    private final int sideBarWidth = DimenUtil.dp2px(50f);
    //数据
    private String[] sections;
    //数据索引
    private SectionIndexer indexer;
    //列表
    private RecyclerView recyclerView;
    //选中item的坐标
    private int selectedIndex = 0;

    private TextView tipView;
    private View tipContainer;

    private WindowManager windowManager;
    /**
     * True while tipContainer is added to the window manager.
     */
    private boolean attached = false;
    private boolean showTips = true;
    /**
     * Holds a colour resource id, which onDraw resolves through getResources().getColor.
     */
    private int textColor = R.color.side_bar_text;

    public RecyclerViewSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("InflateParams")
    private void init(Context context) {
        this.context = context;
        //初始化画笔
        paint = new Paint();

        // Inflated without a parent because it becomes the root of its own window.
        tipContainer = LayoutInflater.from(this.context).inflate(R.layout.side_bar_tip, null);
        tipView = tipContainer.findViewById(R.id.tip_text);
        tipContainer.setVisibility(View.INVISIBLE);

        // A full-screen overlay that cannot take focus or touches, so the tip shows without
        // stealing input from the list below it.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            lp.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        }
        lp.format = PixelFormat.TRANSLUCENT;
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(tipContainer, lp);
        attached = true;
    }

    /**
     * 隐藏侧边索引提示
     */
    public void hideTips() {
        // release and onDetachedFromWindow check attached before calling this.
        windowManager.removeViewImmediate(tipContainer);
        attached = false;
    }

    /**
     * Removes the index tip from the window if it is showing; safe to call at any time.
     */
    public void release() {
        if (attached) {
            hideTips();
        }
    }

    //绑定RecyclerView和数据
    public void bindRecyclerView(RecyclerView recyclerView, String[] sections) {
        this.recyclerView = recyclerView;
        // The adapter must implement SectionIndexer or this cast throws. The touch handler reads
        // the adapter again if the indexer is still null.
        this.indexer = (SectionIndexer) recyclerView.getAdapter();
        this.sections = sections;

        //设置边栏的宽高
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        if (layoutParams == null) {
            // One row per label plus a spare row: 26 labels at 20dp give 540dp. Existing params
            // must be ConstraintLayout params for the cast above.
            layoutParams = new ConstraintLayout.LayoutParams(sideBarWidth, itemHeight * (sections.length + 1));
        } else {
            layoutParams.width = sideBarWidth;
            layoutParams.height = itemHeight * (sections.length + 1);
        }

        setLayoutParams(layoutParams);

        // An index equal to the label count matches no row, so nothing is highlighted.
        selectedIndex = sections.length;
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (attached)
            hideTips();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(DimenUtil.sp2px(10f));
        paint.setTextAlign(Paint.Align.CENTER);

        // Labels are centred at three quarters of the width, toward the right edge.
        float widthCenter = getMeasuredWidth() * 3 / 4f;

        if (sections!= null) {
            for (int i = 0; i < sections.length; i++) {
                String text;
                if (i == selectedIndex) {
                    //选中绘制白色
                    paint.setColor(Color.parseColor("#FFFFFF"));
                    text = String.valueOf(sections[i]).toUpperCase(Locale.US);
                    // The baseline of row i sits at the bottom of that row, itemHeight * (i + 1).
                    canvas.drawText(text, widthCenter, itemHeight + (i * itemHeight), paint);
                } else {
                    //其他的字母颜色
                    paint.setColor(getResources().getColor(textColor));
                    text = String.valueOf(sections[i]).toUpperCase(Locale.US);
                    canvas.drawText(text, widthCenter, itemHeight + (i * itemHeight), paint);
                }
            }
        }

        super.onDraw(canvas);
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        // The gesture is consumed even without labels, so later events still reach this view.
        if (sections == null || sections.length == 0) {
            return true;
        }

        // Finds the row under the finger and clamps it to a valid label. With itemHeight 40px, y
        // 65 gives row 1. Touches past the last row snap to the last label.
        int index = (int) event.getY() / itemHeight;

        if (index >= sections.length) {
            index = sections.length - 1;
        } else if (index < 0) {
            index = 0;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (indexer == null) {
                //获取indexer
                indexer = (SectionIndexer) recyclerView.getAdapter();
            }
            //获取section在列表中的位置，并滚动到该位置
            int position = indexer.getPositionForSection(index);// 对应项

            // -1 means the indexer has no position for this section, so nothing scrolls.
            if (position == -1) {
                return true;
            }
            // The layout manager must be a LinearLayoutManager. Offset 0 puts the section's first
            // item at the top.
            recyclerView.scrollToPosition(position);
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            tipView.setText("" + sections[index]);//显示文本框中的内容

            //设置浮窗位置
            int[] location = new int[2];
            getLocationOnScreen(location);

            // Screen coordinates are used because the tip window spans the screen; the tip sits
            // 45dp above the touched row.
            tipView.setTranslationY(location[1] + itemHeight * index - DimenUtil.dp2px(45f));
            if (showTips)
                tipContainer.setVisibility(View.VISIBLE);

            if (indexer == null) {
                //获取indexer
                indexer = (SectionIndexer) recyclerView.getAdapter();
            }
            //获取section在列表中的位置，并滚动到该位置
            int position = indexer.getPositionForSection(index);// 对应项

            if (position == -1) {
                return true;
            }
            recyclerView.scrollToPosition(position);
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);

            // Redraws only when the highlighted row changes.
            if (selectedIndex != index) {
                selectedIndex = index;
                postInvalidate();
            }

        } else {
            // Any other action, such as up or cancel, hides the tip and clears the highlight.
            tipContainer.setVisibility(View.INVISIBLE);
            selectedIndex = sections.length;
            postInvalidate();
        }
        return true;
    }

    public void setShowTips(boolean showTips) {
        this.showTips = showTips;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }
}
