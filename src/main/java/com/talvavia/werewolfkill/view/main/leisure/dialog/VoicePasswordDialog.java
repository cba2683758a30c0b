/*
 * Dialog that collects a four-digit room password in four single-character fields, where only one
 * field is editable at a time. Typing into a field stores its trimmed text, enables and focuses
 * the next field, and disables the current one. A delete on an empty field moves focus back one
 * field, but only on the second such press. Confirm joins the stored digits, requires exactly four
 * characters, and passes the parsed number with the room id to the listener before closing.
 */
package com.talvavia.werewolfkill.view.main.leisure.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.qiniu.android.utils.StringUtils;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.AbsTextWatcher;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.databinding.VoicePasswordDialogBinding;

public class VoicePasswordDialog extends BaseAppCompatDialog {
    private VoicePasswordDialogBinding binding;
    private long roomId;
    /**
     * One slot per input field, each written only by that field's text watcher.
     */
    private String[] passwordDigits = new String[4];
    private InputPasswordListener listener;
    // A delete on an empty field first arms this flag; the next delete moves focus back.
    private boolean backspacePending = true;

    public interface InputPasswordListener {
        void onPasswordEntered(long roomId, int password);
    }

    public VoicePasswordDialog(Context context, long roomId, InputPasswordListener listener) {
        super(context);
        this.roomId = roomId;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(VoicePasswordDialogBinding.class);
        setContentView(binding.getRoot());
        // Opens the soft keyboard on the first field, the only one enabled at start.
        QMUIKeyboardHelper.showKeyboard(binding.passwordInput1, true);

        binding.passwordInput1.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Written on every change, including when the field is cleared.
                passwordDigits[0] = s.toString().trim();
                // Entering a digit hands input to field 2 and locks field 1, so digits can only be
                // typed in order.
                if (s.toString().trim().length() > 0) {
                    binding.passwordInput2.setEnabled(true);
                    binding.passwordInput2.requestFocus();
                    binding.passwordInput1.setEnabled(false);
                }
            }
        });
        // Fields 2 to 4 start disabled and are unlocked one by one as the previous field fills.
        binding.passwordInput2.setEnabled(false);
        binding.passwordInput2.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                passwordDigits[1] = s.toString().trim();
                if (s.toString().trim().length() > 0) {
                    binding.passwordInput3.setEnabled(true);
                    binding.passwordInput3.requestFocus();
                    binding.passwordInput2.setEnabled(false);
                }
            }
        });
        binding.passwordInput2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Field 1 has no key listener, since there is no field before it to return to.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    EditText editText = (EditText) v;
                    if (editText.getText().length() > 0) {
                        // A non-empty field handles the delete itself; false lets the EditText
                        // remove the character.
                        return false;
                    }
                    // backspacePending is shared by fields 2 to 4. For example, with field 3
                    // empty, the first delete only sets the flag to false. The second delete
                    // re-enables and focuses field 2, disables field 3, and re-arms the flag.
                    if (!backspacePending) {
                        binding.passwordInput1.setEnabled(true);
                        binding.passwordInput1.requestFocus();
                        binding.passwordInput2.setEnabled(false);
                        backspacePending = true;
                    } else {
                        backspacePending = false;
                    }
                }
                // Returns false in every case, so the key is never consumed here.
                return false;
            }
        });
        binding.passwordInput3.setEnabled(false);
        binding.passwordInput3.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                passwordDigits[2] = s.toString().trim();
                if (s.toString().trim().length() > 0) {
                    binding.passwordInput4.setEnabled(true);
                    binding.passwordInput4.requestFocus();
                    binding.passwordInput3.setEnabled(false);
                }
            }
        });
        binding.passwordInput3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    EditText editText = (EditText) v;
                    if (editText.getText().length() > 0) {
                        return false;
                    }
                    if (!backspacePending) {
                        binding.passwordInput2.setEnabled(true);
                        binding.passwordInput2.requestFocus();
                        binding.passwordInput3.setEnabled(false);
                        backspacePending = true;
                    } else {
                        backspacePending = false;
                    }
                }
                return false;
            }
        });
        binding.passwordInput4.setEnabled(false);
        binding.passwordInput4.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The last field does not advance or lock; it stays editable until confirm.
                passwordDigits[3] = s.toString().trim();
            }
        });
        binding.passwordInput4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    EditText editText = (EditText) v;
                    if (editText.getText().length() > 0) {
                        return false;
                    }
                    if (!backspacePending) {
                        binding.passwordInput3.setEnabled(true);
                        binding.passwordInput3.requestFocus();
                        binding.passwordInput4.setEnabled(false);
                        backspacePending = true;
                    } else {
                        backspacePending = false;
                    }
                }
                return false;
            }
        });

        binding.iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the four slots without a separator. For example, "1", "2", "3", "4" gives
                // "1234" and the password 1234. A leading zero is lost in the int: "0123" is
                // passed on as 123.
                String password = StringUtils.join(passwordDigits, "");
                // Anything other than four characters shows an invalid-password toast and keeps
                // the dialog open.
                if (password.length() != 4) {
                    ToastUtil.showById(R.string.leisure_password_invalid);
                    return;
                }
                // Without a listener the password is dropped, but the dialog still closes.
                if(listener != null){
                    listener.onPasswordEntered(roomId, Integer.parseInt(password));
                }
                dismiss();
            }
        });
    }


}
