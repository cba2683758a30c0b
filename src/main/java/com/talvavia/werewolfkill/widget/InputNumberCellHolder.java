/*
 * Wraps one digit cell of a number input: its text, a blinking cursor and a check mark. bindValue
 * sets the text and, when the given index is this cell's, starts a CountDownTimer that toggles the
 * cursor's visibility and shows the check. Any other index stops the timer and hides both.
 */
package com.talvavia.werewolfkill.widget;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvavia.werewolfkill.R;

/**
 * 每一个数字widget的封装，数字可输入 支持闪烁方式播放cursor
 */
public class InputNumberCellHolder {
  private ImageView checkView;
  private TextView textView;
  private View rootView;
  private ImageView cursorView;
  private int cellIndex;
  private CountDownTimer blinkTimer;


  public InputNumberCellHolder(View rootView, int index) {
    this.rootView = rootView;
    this.textView = rootView.findViewById(R.id.game_number);
    this.cursorView = rootView.findViewById(R.id.cursor);
    this.checkView = rootView.findViewById(R.id.check);
    this.cellIndex = index;
    this.cursorView.setBackgroundColor(Color.parseColor("#9966FF"));
  }

  private void startBlink(View view) {
    // Cancelling first keeps one timer per cell.
    this.cancelBlink();
    // Runs for 1,000,000 ms with a tick about every 500 ms. millisUntilFinished / 500 usually
    // moves by one per tick, so its parity flips and the view alternates between visible and
    // invisible.
    this.blinkTimer = new CountDownTimer(1000000, 500) {
      @Override
      public void onTick(long millisUntilFinished) {
        final long seconds = millisUntilFinished / 500;
        final boolean even = (seconds % 2) == 0;
        if (even) {
          view.setVisibility(View.VISIBLE);
        } else {
          view.setVisibility(View.INVISIBLE);
        }
      }

      @Override
      public void onFinish() {
      }
    };
    this.blinkTimer.start();
  }

  public void cancelBlink() {
    if (this.blinkTimer != null) {
      this.blinkTimer.cancel();
    }
  }

  public void bindValue(String text, int index) {
    this.textView.setText(text);
    // Only the cell whose index matches blinks and shows its check mark; all others stop blinking
    // and hide both.
    if (index == this.cellIndex) {
      this.startBlink(this.cursorView);
      this.checkView.setVisibility(View.VISIBLE);
    } else {
      this.cancelBlink();
      this.cursorView.setVisibility(View.GONE);
      this.checkView.setVisibility(View.GONE);
    }
  }
}
