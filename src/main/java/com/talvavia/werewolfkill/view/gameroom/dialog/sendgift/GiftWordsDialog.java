/*
 * Collects a short message and hands it to a listener. A text watcher keeps the trimmed input in a
 * field as the user types. The button passes the field's current value to the listener, if one was
 * given, and then closes the dialog.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.sendgift;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import com.talvavia.lib.baseutil.lang.AbsTextWatcher;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.databinding.GiftWordsDialogBinding;

public class GiftWordsDialog extends BaseAppCompatDialog {

    private GiftWordsDialogBinding binding;
    /**
     * Keeps its default of null until the first edit, and that value is what a send passes on.
     */
    private String text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(GiftWordsDialogBinding.class);
        setContentView(binding.getRoot());
        binding.tvWords.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Trimming here means the value sent never has leading or trailing whitespace;
                // input made only of spaces becomes an empty string.
                text = s.toString().trim();
            }
        });
        binding.tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSend(text);
                }
                // The dialog closes on the button even when no listener was supplied.
                dismiss();
            }
        });
    }

    private GiftWordsSendListener listener;


    protected GiftWordsDialog(Context context, GiftWordsSendListener listener) {
        super(context);
        this.listener = listener;
    }

    public interface GiftWordsSendListener {
        void onSend(String text);
    }
}
