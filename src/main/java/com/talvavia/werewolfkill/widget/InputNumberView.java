/*
 * Shows a four-cell number entry backed by one EditText, spreading each text change across the
 * cells and passing it to an optional callback. Tapping the view focuses the EditText and opens
 * the soft keyboard. A delayed task started during construction does the same. Keyboard show, hide
 * and height events detected by KeyboardListenerView are forwarded to an optional
 * KeyBoardListener. Each cell's blink is cancelled when the view is detached.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.talvavia.lib.baseutil.IMMHelper;
import com.talvavia.werewolfkill.R;

public class InputNumberView extends KeyboardListenerView {
    /**
     * Fixed at four entries; updateCells sizes its loop by this array, so characters past the
     * fourth reach the callback but no cell.
     */
    private InputNumberCellHolder[] cellHolders = new InputNumberCellHolder[4];
    private EditText numberInput;
    private InputNumberCallback callback;
    private Context context;
    private KeyBoardListener keyBoardListener;

    public InputNumberView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        // Runs after the superclass constructor has already built its own layout listener; this
        // private method is a separate one that happens to share the name.
        initLayoutListener();
    }

    private void initLayoutListener() {
        LayoutInflater.from(context).inflate(R.layout.widget_input_number_view, this);
        cellHolders[0] = new InputNumberCellHolder(findViewById(R.id.number_cell_1), 0);
        cellHolders[1] = new InputNumberCellHolder(findViewById(R.id.number_cell_2), 1);
        cellHolders[2] = new InputNumberCellHolder(findViewById(R.id.number_cell_3), 2);
        cellHolders[3] = new InputNumberCellHolder(findViewById(R.id.number_cell_4), 3);
        numberInput = (EditText) findViewById(R.id.inputview);
        numberInput.addTextChangedListener(new TextWatcher() {
            // Latest full text recorded by onTextChanged and read by afterTextChanged.
            CharSequence text = "";

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                text = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cells are refreshed before the callback fires. clearInput also comes through
                // here, emptying every cell and sending an empty string.
                updateCells(text.toString());
                if (callback != null) {
                    callback.onNumberInput(text.toString());
                }
            }
        });
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                numberInput.requestFocus();
                IMMHelper.showKeyboardWithContext(numberInput, context);
            }
        });
        // Binds every cell once with an empty value, so all four start cleared before any input
        // arrives.
        updateCells("");
        // Focus and the keyboard request are deferred 500 ms after construction rather than run
        // while the view is still being built.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                numberInput.requestFocus();
                IMMHelper.showKeyboard(numberInput);
            }
        }, 500);
    }

    @Override
    public void onKeyboardHeightChanged(int height) {
        // The super call keeps the height returned by getKeyBoardHeight current before the
        // listener hears of the change.
        super.onKeyboardHeightChanged(height);
        if (keyBoardListener != null) {
            keyBoardListener.onKeyboardHeightChanged(height);
        }
    }

    @Override
    public void onKeyboardHidden() {
        if (keyBoardListener != null) {
            keyBoardListener.onKeyboardHidden();
        }
    }

    @Override
    public void onKeyboardShown(boolean isFirst, boolean isLayoutChange) {
        if (keyBoardListener != null) {
            keyBoardListener.onKeyboardShown();
        }
    }

    public void clearInput() {
        numberInput.setText("");
    }

    /**
     * Cell n gets the nth character or an empty string, and every cell also gets the full length.
     * For "12", cells 0 and 1 show "1" and "2", and cells 2 and 3 get "", all with length 2.
     */
    public void updateCells(String value) {
        for (int n = 0; n < cellHolders.length; n++) {
            InputNumberCellHolder holder = cellHolders[n];
            if (n < value.length()) {
                holder.bindValue(String.valueOf(value.charAt(n)), value.length());
            } else {
                holder.bindValue("", value.length());
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The super call runs first and also unregisters the keyboard layout listener.
        for (InputNumberCellHolder holder : cellHolders) {
            holder.cancelBlink();
        }
    }

    public void setCallback(InputNumberCallback callback) {
        this.callback = callback;
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    public interface KeyBoardListener {
        void onKeyboardHidden();

        void onKeyboardHeightChanged(int height);

        void onKeyboardShown();
    }
}
