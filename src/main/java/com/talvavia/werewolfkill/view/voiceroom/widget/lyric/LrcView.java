/*
 * Shows three centered lyric lines: the previous and next lines in the normal paint, spaced above
 * and below the current line in the highlight paint. Each draw reads the playback time from the
 * ProgressProvider, updates the current index from the LrcBean time windows, draws, and schedules
 * another draw 200 ms later, so the view keeps refreshing itself once it has been drawn. With no
 * provider the time is 0.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget.lyric;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.R;

import java.util.List;

/**
 * 歌词控件
 */
public class LrcView extends View {
    /**
     * Held by reference as passed to setLrcContent; a null or empty list draws nothing.
     */
    private List<LrcBean> lrcList;//歌词列表

    private ProgressProvider progressProvider;
    /**
     * Kept between draws and left unchanged when no time window matches.
     */
    private int currentIndex;//这是现在的歌词的索引
    private int lastIndex = 0;
    private int measuredWidth;
    private int measuredHeight;
    private Paint normalPaint, highlightPaint;
    private int normalColor; 
    private int highlightColor; // 高亮颜色
    private int textSize; // 文本大小
    private int lineSpacing; // 行间距

    public interface ProgressProvider {
        int getProgress();
    }

    public LrcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LrcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 读取XML属性
        TypedArray atr = context.obtainStyledAttributes(attrs, R.styleable.LrcView);
        // Attributes are read by position in the LrcView styleable: 0 highlight color, 1 line
        // spacing, 2 normal color, 3 text size. The defaults are gray for normal, blue for
        // highlight, 16sp text and 30dp spacing.
        normalColor = atr.getColor(2, Color.GRAY); // 非高亮颜色
        highlightColor = atr.getColor(0, Color.BLUE); // 高亮颜色
        textSize = atr.getDimensionPixelSize(3, (int) (16 * context.getResources().getDisplayMetrics().scaledDensity)); // 文本大小
        lineSpacing = atr.getDimensionPixelSize(1, (int) (30 * context.getResources().getDisplayMetrics().density)); // 行间距
        atr.recycle();
        // This must follow the attribute reads, because the paints copy the colors and text size
        // when they are created.
        initPaints();
    }

    /**
     * 设置歌词颜色
     * 
     * @param normalColor 非高亮歌词颜色
     * @param highlightColor 高亮歌词颜色
     */
    public void setColors(@ColorInt int normalColor, @ColorInt int highlightColor) {

        this.normalColor = normalColor;
        this.highlightColor = highlightColor;
        // The paints hold copies of the colors, so they are rebuilt here; changing the fields
        // alone would not change what is drawn.
        initPaints();
        postInvalidate();
    }

    private void initPaints() {
        // 非高亮画笔
        normalPaint = new Paint();
        normalPaint.setStyle(Paint.Style.FILL);//实心
        normalPaint.setAntiAlias(true);//抗锯齿
        normalPaint.setColor(normalColor);
        normalPaint.setTextSize(textSize);
        normalPaint.setTextAlign(Paint.Align.CENTER);//居中显示

        // 高亮画笔
        highlightPaint = new Paint();
        highlightPaint.setStyle(Paint.Style.FILL);//实心
        highlightPaint.setAntiAlias(true);//抗锯齿
        highlightPaint.setColor(highlightColor);
        highlightPaint.setTextSize(textSize);
        highlightPaint.setTextAlign(Paint.Align.CENTER);//居中显示
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        updateCurrentIndex();
        //画歌词
        drawLines(canvas);
        //每200毫秒刷新一次
        postInvalidateDelayed(200);
    }

    /**
     * 根据当前进度更新正在播放的歌词索引
     */
    private void updateCurrentIndex() {
        //获得歌曲此时的播放时间
        int currentTime = getCurrentTime();

        // 获得现在播放的是第几句
        if (CollectionUtil.isEmpty(lrcList)) {
            return;
        }
        // Before the first start time the first line is current, and after the last start time the
        // last line is, so times past the last start need no end time.
        if(currentTime <CollectionUtil.getFirst(lrcList).getStartTime()){
            currentIndex = 0;
            return ;
        }else if(currentTime > CollectionUtil.getLast(lrcList).getStartTime()){
            currentIndex = lrcList.size()-1;
            return ;
        }
        //匹配对应的歌词起始时间与当前歌曲进度
        for (int i = 0; i < lrcList.size(); i++) {
            if(currentTime >= lrcList.get(i).getStartTime() && currentTime <= lrcList.get(i).getEndTime()){
                currentIndex = i;
                return;
            }
        }
    }


    /**
     * 绘制歌词
     * @param canvas 绘制歌词的画布
     */
    private void drawLines(Canvas canvas) {

        //歌词有有时候会出现空
        if ( CollectionUtil.isEmpty(lrcList)) {
            return;
        }


        // getDisplayText draws a null neighbor as empty text.
        LrcBean previous = CollectionUtil.getAt(lrcList,currentIndex-1);
        LrcBean current  =  CollectionUtil.getAt(lrcList,currentIndex);//获得当前的精准歌词
        LrcBean next =  CollectionUtil.getAt(lrcList,currentIndex+1);//下一句歌词

        //获得歌词的基线
        Rect bounds = new Rect();
        highlightPaint.getTextBounds("高度", 0, 1, bounds);
        Paint.FontMetrics fontMetrics = highlightPaint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        // Offset from the vertical center of the font box to its baseline, so the current line is
        // centered at half the height; for example, top -40 and bottom 10 give 25 - 10 = 15.
        float baseLineY = (bottom - top) / 2 - bottom;


        float y = measuredHeight / 2 + baseLineY;
        float x = getWidth() / 2;

        // 前一句歌词
        String previousText = getDisplayText(previous);
        canvas.drawText(previousText, x, y - lineSpacing, normalPaint);

        // 当前歌词
        String currentText = getDisplayText(current);
        canvas.drawText(currentText, x, y, highlightPaint);

        // 后一句歌词
        String nextText = getDisplayText(next);
        canvas.drawText(nextText, x, y + lineSpacing, normalPaint);

    }
    
    
    private String getDisplayText(LrcBean bean) {
        if (bean == null) {
            return "";
        }

        String text = bean.getText();

        // 超过14个字符需要省略
        if (text.length() > 14) {
            return text.substring(0, 14) + "...";
        }
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }


    /**
     * 设置歌词内容
     *
     * @param srcList 歌词数据
     */
    public void setLrcContent(List<LrcBean> srcList) {
        // There is no invalidate here; the next scheduled draw picks up the list, and currentIndex
        // keeps its old value until then.
        lrcList = srcList;
    }


    public void setProgressProvider(ProgressProvider provider) {
        progressProvider = provider;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            // Forces a draw so that onDraw runs again and restarts its 200 ms refresh chain.
            this.invalidate();
        }
    }

    /**
     * 获取当前歌曲进度
     * @return 当前进度，也是歌词的时间
     */
    private int getCurrentTime() {
        // This is compared directly with LrcBean times, so the provider must report milliseconds.
        if (progressProvider != null) {
            return progressProvider.getProgress();
        } else {
            return 0;
        }
    }
}
