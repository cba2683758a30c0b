/*
 * Dialog with a title and one text field, configured through a public Config whose fields are read
 * once in onCreate. Confirm passes the trimmed text to the listener and then dismisses; Cancel and
 * taps on the root view dismiss without a callback. The static helpers focus an EditText and ask
 * the input method to show the keyboard, either at once or after a delay.
 */
package com.talvavia.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talvavia.ui.databinding.EdittextDialogBinding;
import com.talvavia.ui.dialog.base.BaseDialog;

@Deprecated
public class EditTextDialog extends BaseDialog {

	public EditTextDialog(Context context) {
		super(context);
		// The one-argument constructor supplies a default Config with null strings, zero numbers
		// and false flags, so onCreate applies none of the optional settings.
		config = new Config();
	}

	public Config config;
	private OnInputListener inputListener;

	/**
	 * Uses the system display metrics and truncates to int, e.g. 120 dp at density 2.0 gives 240
	 * px.
	 */
	public int dpToPx(float dp) {
		return (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dp,
				Resources.getSystem().getDisplayMetrics()
		);
	}

	public static class Config {
		public String title, content, hint;
		/**
		 * An inputType of 0 or less keeps the layout's own input type, and a maxLength of 0 or
		 * less adds no length filter.
		 */
		public int inputType;
		public boolean multiLine, showKeyboardOnOpen;
		public int maxLength;
	}

	/**
	 * Does nothing if the view is null or refuses focus. A positive delay posts the request to the
	 * view's message queue; both branches make the same showSoftInput call.
	 */
	public static void showKeyboard(final EditText view, int delay) {
		if (view == null) return;
		if (!view.requestFocus()) return;
		if (delay > 0) {
			view.postDelayed(new Runnable() {
				@Override
				public void run() {
					InputMethodManager imm = (InputMethodManager) view.getContext()
							.getApplicationContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
				}
			}, delay);
		} else {
			InputMethodManager imm = (InputMethodManager) view.getContext()
					.getApplicationContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	public static void showKeyboardDelayed(EditText view, boolean delay) {
		// true maps to a fixed 200 ms delay, false to an immediate request.
		showKeyboard(view, delay ? 200 : 0);
	}

	public EditTextDialog(Context context, Config config) {
		super(context);
		this.config = config;
	}

	public void setOnInputListener(OnInputListener listener) {
		this.inputListener = listener;
	}

	public interface OnInputListener { void onInput(String input); }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final EdittextDialogBinding binding = EdittextDialogBinding.inflate(LayoutInflater.from(getContext()));
		setContentView(binding.getRoot());

		binding.tvTitle.setText(config.title);
		binding.edtContent.setHint(config.hint);

		if (config.inputType > 0)
			binding.edtContent.setInputType(config.inputType);

		binding.edtContent.setText(config.content);
		// Puts the cursor after any prefilled text.
		binding.edtContent.setSelection(binding.edtContent.getText().length());

		if (config.multiLine) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.edtContent.getLayoutParams();
			// multiLine only fixes the field's height at 120 dp. The cast requires the field's
			// parent to be a LinearLayout.
			params.height = dpToPx(120f);
			binding.edtContent.setLayoutParams(params);
		}

		if (config.maxLength > 0) {
			InputFilter[] filters = new InputFilter[1];
			filters[0] = new InputFilter.LengthFilter(config.maxLength);
			// setFilters replaces every filter the field already had, including any from the
			// layout.
			binding.edtContent.setFilters(filters);
		}

		binding.getRoot().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) { dismiss(); }
		});

		binding.tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) { dismiss(); }
		});

		binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The listener receives the trimmed text before the dialog is dismissed.
				if (inputListener != null)
					inputListener.onInput(binding.edtContent.getText().toString().trim());
				dismiss();
			}
		});

		// The delay gives the dialog's window time to appear before the keyboard is requested.
		if (config.showKeyboardOnOpen)
			showKeyboardDelayed(binding.edtContent, true);
	}
}
