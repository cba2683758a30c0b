/*
 * Message dialog with confirm and optional cancel buttons, driven entirely by a Config. onCreate
 * inflates the layout, makes taps on the root dismiss only when cancelable is set, and then
 * bindContent applies the light or dark colours, title, message, button texts, colours and
 * listeners. Width ratio and dim amount also come from Config, and a dim of 0 falls back to
 * BaseDialog's default. setCancelText and setMessage write to the views directly, so they only
 * work after onCreate.
 */
package com.talvavia.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.talvavia.ui.R;
import com.talvavia.ui.databinding.MessageDialogBinding;
import com.talvavia.ui.dialog.base.BaseDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.ui.dialog.listener.OnRevokeListener;

public class MessageDialog extends BaseDialog {

	public static class Config {

		public OnConfirmListener confirmListener;
		public OnRevokeListener cancelListener;
		public String title, message, confirmText, cancelText;

		/**
		 * 0 means fall back to BaseDialog's dim amount; see getDimAmount.
		 */
		public float dimAmount;

		public boolean showTitle = true;
		public boolean messageIsHtml = false;

		public boolean showCancel = true;

		/**
		 * ARGB colour ints passed directly to setTextColor; these defaults are grey and purple.
		 */
		public int cancelColor = 0xff999999;
		public int confirmColor = 0xff6200EE;

		public boolean darkTheme = false;

		/**
		 * Dialog width as a fraction of the screen width; 0 keeps the full width.
		 */
		public float widthRatio;

		/**
		 * false keeps the dialog open on back press and outside taps.
		 */
		public boolean cancelable = true;
	}

	/**
	 * The click handlers read config when clicked rather than when bound, so setConfirmListener
	 * still takes effect after the dialog is shown.
	 */
	private Config config;

	private MessageDialogBinding binding;

	public MessageDialog(Context context, Config config) {
		super(context);
		this.config = config;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = MessageDialogBinding.inflate(LayoutInflater.from(getContext()));
		setContentView(binding.getRoot());
		binding.getRoot().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) { if (config.cancelable) dismiss(); }
		});
		bindContent();
	}

	@Override
	protected float getWidthRatio() {
		return config.widthRatio;
	}

	@Override
	protected float getDimAmount() {
		return config.dimAmount == 0 ? super.getDimAmount() : config.dimAmount;
	}

	private void bindContent() {

		// confirmBtn holds the background the confirm button takes when it is the only button; it
		// is applied only if showCancel is false.
		int confirmBtn;

		if (config.darkTheme) {
			// 深色对话框
			binding.layoutContent.setBackgroundResource(R.drawable.i);
			binding.tvTitle.setTextColor(Color.parseColor("#F8F8F8"));
			binding.tvMsg.setTextColor(Color.parseColor("#80FFFFFF"));
			binding.tvCancel.setBackgroundResource(R.color.c);
			binding.tvConfirm.setBackgroundResource(R.color.c);
			confirmBtn = R.color.c;
			binding.line.setBackgroundResource(R.color.a);
			binding.divider.setBackgroundResource(R.color.a);
		} else {
			// 普通对话框
			binding.layoutContent.setBackgroundResource(R.drawable.m);
			binding.tvTitle.setTextColor(Color.parseColor("#161616"));
			binding.tvMsg.setTextColor(Color.parseColor("#333333"));
			binding.tvCancel.setBackgroundResource(R.drawable.e);
			binding.tvConfirm.setBackgroundResource(R.drawable.g);
			confirmBtn = R.drawable.f;
			binding.line.setBackgroundResource(R.color.b);
			binding.divider.setBackgroundResource(R.color.b);
		}

		// A null or empty title keeps whatever text the layout already has.
		if (config.title != null && config.title.length() > 0) {
			binding.tvTitle.setText(config.title);
		}

		binding.tvTitle.setVisibility(config.showTitle ? View.VISIBLE : View.GONE);

		if (config.messageIsHtml) {
			binding.tvMsg.setText(Html.fromHtml(config.message));
		} else {
			binding.tvMsg.setText(config.message);
		}
		// setCancelable covers back press and outside taps, and the root click handler checks the
		// same flag.
		setCancelable(config.cancelable);

		// Makes links in the message clickable, mainly useful when messageIsHtml is set.
		binding.tvMsg.setMovementMethod(LinkMovementMethod.getInstance());

		// With no title shown, the message is centred on its own.
		if (!config.showTitle) {
			binding.tvMsg.setGravity(Gravity.CENTER);
		}

		if (config.showCancel) {
			if (isNotEmpty(config.cancelText)) {
				binding.tvCancel.setText(config.cancelText);
			}
			binding.tvCancel.setTextColor(config.cancelColor);
			binding.tvCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (config.cancelListener != null) {
						config.cancelListener.onRevoke();
					}
					dismiss();
				}
			});
			binding.tvCancel.setVisibility(View.VISIBLE);
			binding.divider.setVisibility(View.VISIBLE);
		} else {
			binding.tvCancel.setVisibility(View.GONE);
			binding.divider.setVisibility(View.GONE);
			// When cancel is hidden, confirm takes the single-button background: a drawable in the
			// light theme, the same colour in the dark theme.
			binding.tvConfirm.setBackgroundResource(confirmBtn);
		}

		if (isNotEmpty(config.confirmText)) {
			binding.tvConfirm.setText(config.confirmText);
		}

		binding.tvConfirm.setTextColor(config.confirmColor);
		binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The listener runs before dismiss, in the same order as the cancel button.
				if (config.confirmListener != null) {
					config.confirmListener.onConfirm();
				}
				dismiss();
			}
		});
	}

	/**
	 * Uses binding directly, so calling it before onCreate throws a NullPointerException.
	 */
	public void setCancelText(String message) { binding.tvCancel.setText(message); }

	public void setConfirmListener(OnConfirmListener listener) {
		config.confirmListener = listener;
	}

	public void setMessage(String message) {
		binding.tvMsg.setText(message);
	}
}
