/*
 * Shows an editable declaration of at most 50 characters, prefilled with the text given to the
 * constructor, and passes the final text to a registered listener when submit is tapped. The
 * constructor's flag picks the title and hint resources. onCreate binds the layout and attaches a
 * watcher that keeps the declaration field and the character counter in step with every edit. The
 * dialog closes on submit whether or not a listener was set.
 */
package com.talvavia.werewolfkill.view.rmdMaster.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.lang.AbsTextWatcher;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.databinding.MasterDeclarationDialogBinding;

public class MasterDeclarationDialog extends BaseAppCompatDialog {
    private MasterDeclarationDialogBinding binding;
    private boolean isMyDeclaration;
    private OnDeclarationListener listener;
    private String declaration;

    public MasterDeclarationDialog(Context context, boolean isMyDeclaration, String declaration) {
        super(context);
        this.isMyDeclaration = isMyDeclaration;
        this.declaration = declaration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MasterDeclarationDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());


        binding.edtContent.setText(declaration);
        // Puts the cursor after the prefilled text, for example at 5 for "hello"; a null or empty
        // prefill puts it at 0.
        binding.edtContent.setSelection(StringUtil.isEmpty(declaration) ? 0 : declaration.length());
        binding.edtContent.addTextChangedListener(new AbsTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The field follows each edit, so submit sends the current text and not the
                // prefill.
                declaration = s.toString();
                binding.tvCount.setText(ResUtil.getFormattedString(R.string.apprentice_prestige_value, declaration.length(), 50));
            }
        });
        binding.tvTitle.setText(isMyDeclaration ? R.string.declaration_dialog_title_mine : R.string.declaration_dialog_title_other);
        binding.edtContent.setHint(isMyDeclaration ? R.string.declaration_hint_mine : R.string.declaration_hint_other);
        // Caps typed input at 50 characters, the same limit shown in the counter.
        binding.edtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        // The counter is set here because the watcher was attached after the prefill text was set,
        // so it never saw that text.
        binding.tvCount.setText(ResUtil.getFormattedString(R.string.apprentice_prestige_value, StringUtil.isEmpty(declaration) ? 0 : declaration.length(), 50));
        binding.tvSubmit.setOnClickListener(submitClickListener);
    }

    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The callback fires only for the submit view and only when a listener exists; dismiss
            // runs in every case.
            if (v == binding.tvSubmit && listener != null) {
                listener.onDeclared(declaration);
            }
            dismiss();
        }
    };

    /**
     * Must be called before submit is tapped; otherwise the text is not delivered to anyone.
     */
    public void setListener(OnDeclarationListener listener) {
        this.listener = listener;
    }

    public interface OnDeclarationListener {
        void onDeclared(String declaration);
    }
}
