/*
 * Draws a row of filled dots for a page indicator, centred horizontally and vertically. The dot at
 * selectedIndex uses the chosen color and the rest use the empty color. Colors and radius come
 * from XML attributes or setters.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.werewolfkill.R;

/**
 * @description:一个新的IndicatorView
 */
public class IndicatorView extends View {

  //画实心的
  private Paint emptyPaint = new Paint();
  private Paint choosePaint = new Paint();

  private int radius = DimenUtil.dp2px(4);
  private int dotSpacing = DimenUtil.dp2px(9);

  private int dotCount = 3;
  private int selectedIndex = 0;

  public IndicatorView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // Fallback colors, used with the default radius when XML gives none.
    int emptyColor = 0xFF8B8B8B;
    int chooseColor = 0xFFE1E1E1;
    if (attrs != null) {
      // Attributes are read by index within the IndicatorView styleable: 0 empty color, 1 chosen
      // color, 2 radius.
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView, 0, 0);
      emptyColor = typedArray.getColor(0, emptyColor);
      chooseColor = typedArray.getColor(1, chooseColor);
      radius = typedArray.getDimensionPixelSize(2, radius);

      typedArray.recycle();
    }

    this.emptyPaint.setColor(emptyColor);
    this.emptyPaint.setStyle(Paint.Style.FILL);
    this.emptyPaint.setAntiAlias(true);

    this.choosePaint.setColor(chooseColor);
    this.choosePaint.setStyle(Paint.Style.FILL);
    this.choosePaint.setAntiAlias(true);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (dotCount <= 0) {
      return;
    }
    // Centres the span between the first and last dot centres. Example: width 100, three dots,
    // radius 4 and spacing 9 px give a pitch of 17, start (100 - 34) / 2 = 33, and centres 33, 50
    // and 67.
    int start = (getWidth() - (dotCount - 1) * ((dotSpacing + radius * 2))) / 2;
    int cy = getHeight() / 2;
    for (int i = 0; i < dotCount; i++) {
      // An index outside 0 to dotCount - 1 leaves every dot in the empty color.
      if (selectedIndex == i) {
        canvas.drawCircle(start + (dotSpacing + radius * 2) * i, cy, radius, choosePaint);
      } else {
        canvas.drawCircle(start + (dotSpacing + radius * 2) * i, cy, radius, emptyPaint);
      }
    }
  }

  public void setChooseColor(int color) {
    this.choosePaint.setColor(color);
  }

  /**
   * Takes dp, like setRadius.
   */
  public void setDist(int distance) {
    this.dotSpacing = DimenUtil.dp2px(distance);
  }

  public void setEmptyColor(int color) {
    this.emptyPaint.setColor(color);
  }

  //setRadius单位为dp
  public void setRadius(int r) {
    this.radius = DimenUtil.dp2px(r);
  }

  public void setTotal(int total) {
    this.dotCount = total;
    // postInvalidate may be called from any thread. The color, distance and radius setters do not
    // redraw on their own.
    postInvalidate();
  }

  /**
   * Marks the dot at index as the chosen one.
   */
  public void setCurrentIndex(int index) {
    this.selectedIndex = index;
    postInvalidate();
  }
}
