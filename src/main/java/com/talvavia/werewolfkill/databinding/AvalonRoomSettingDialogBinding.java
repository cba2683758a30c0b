/*
 * Binds the avalon_room_setting_dialog layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which finds eleven child views by id and hands them, with the root, to
 * the private constructor. The fields cover a close icon, three LinearLayout containers, a
 * LoadingView, an EditText for room_name, three SwitchCompat toggles and two text views, and
 * callers read them once inflate or bind returns. If any of these ids is missing from the layout,
 * bind throws instead of returning.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.LoadingView;

public final class AvalonRoomSettingDialogBinding implements ViewBinding {
	/**
	 * Root of the inflated dialog layout, cast from the view given to bind and returned by
	 * getRoot.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final AppCompatImageView closeIcon;

	@NonNull
	public final LinearLayout contentPanel;

	@NonNull
	public final LinearLayout layoutPublic;

	@NonNull
	public final LinearLayout layoutRoomType;

	@NonNull
	public final LoadingView loadingView;

	/**
	 * Editable field bound to room_name. Reading or setting its text is left to the code that
	 * holds this binding.
	 */
	@NonNull
	public final EditText roomName;

	/**
	 * The three SwitchCompat fields come from switch_auto_stand, switch_forbidden_chat and
	 * switch_public. Their checked state belongs to the views themselves, not to this class.
	 */
	@NonNull
	public final SwitchCompat switchAutoStand;

	@NonNull
	public final SwitchCompat switchForbiddenChat;

	@NonNull
	public final SwitchCompat switchPublic;

	@NonNull
	public final TextView tvRoomType;

	@NonNull
	public final AppCompatTextView tvTitle;

	/**
	 * Private, so only bind creates instances, and only after every lookup has returned a non-null
	 * view. Arguments are stored by position in the same order bind passes them.
	 */
	private AvalonRoomSettingDialogBinding(@NonNull ConstraintLayout rootView,
			@NonNull AppCompatImageView closeIcon, @NonNull LinearLayout contentPanel,
			@NonNull LinearLayout layoutPublic, @NonNull LinearLayout layoutRoomType,
			@NonNull LoadingView loadingView, @NonNull EditText roomName,
			@NonNull SwitchCompat switchAutoStand, @NonNull SwitchCompat switchForbiddenChat,
			@NonNull SwitchCompat switchPublic, @NonNull TextView tvRoomType,
			@NonNull AppCompatTextView tvTitle) {
		this.rootView = rootView;
		this.closeIcon = closeIcon;
		this.contentPanel = contentPanel;
		this.layoutPublic = layoutPublic;
		this.layoutRoomType = layoutRoomType;
		this.loadingView = loadingView;
		this.roomName = roomName;
		this.switchAutoStand = switchAutoStand;
		this.switchForbiddenChat = switchForbiddenChat;
		this.switchPublic = switchPublic;
		this.tvRoomType = tvRoomType;
		this.tvTitle = tvTitle;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static AvalonRoomSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Always inflates with attachToRoot false and adds the root afterwards if attachToParent is
	 * true. In that case parent must be non-null for addView.
	 */
	@NonNull
	public static AvalonRoomSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.avalon_room_setting_dialog, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Checks the ids in the order listed and stops at the first absent one, whose id is then named
	 * in the exception. A root that is not a ConstraintLayout fails at the cast in the return
	 * statement.
	 */
	@NonNull
	public static AvalonRoomSettingDialogBinding bind(@NonNull View rootView) {
		// Each lookup records its id so that a missing view can be reported by name.
		int id;
		missingId: {
			id = R.id.close_icon;
			AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
			if (closeIcon == null) {
				break missingId;
			}

			id = R.id.content_panel;
			LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
			if (contentPanel == null) {
				break missingId;
			}

			id = R.id.layout_public;
			LinearLayout layoutPublic = ViewBindings.findChildViewById(rootView, id);
			if (layoutPublic == null) {
				break missingId;
			}

			id = R.id.layout_room_type;
			LinearLayout layoutRoomType = ViewBindings.findChildViewById(rootView, id);
			if (layoutRoomType == null) {
				break missingId;
			}

			// This id is loadingView, not snake_case like the others, so renaming it in the layout
			// means renaming it here too.
			id = R.id.loadingView;
			LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
			if (loadingView == null) {
				break missingId;
			}

			id = R.id.room_name;
			EditText roomName = ViewBindings.findChildViewById(rootView, id);
			if (roomName == null) {
				break missingId;
			}

			id = R.id.switch_auto_stand;
			SwitchCompat switchAutoStand = ViewBindings.findChildViewById(rootView, id);
			if (switchAutoStand == null) {
				break missingId;
			}

			id = R.id.switch_forbidden_chat;
			SwitchCompat switchForbiddenChat = ViewBindings.findChildViewById(rootView, id);
			if (switchForbiddenChat == null) {
				break missingId;
			}

			id = R.id.switch_public;
			SwitchCompat switchPublic = ViewBindings.findChildViewById(rootView, id);
			if (switchPublic == null) {
				break missingId;
			}

			id = R.id.tv_room_type;
			TextView tvRoomType = ViewBindings.findChildViewById(rootView, id);
			if (tvRoomType == null) {
				break missingId;
			}

			id = R.id.tv_title;
			AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}

			// Runs only after all eleven lookups returned views. The argument order must match the
			// constructor's parameters.
			return new AvalonRoomSettingDialogBinding((ConstraintLayout) rootView, closeIcon,
					contentPanel, layoutPublic, layoutRoomType, loadingView, roomName,
					switchAutoStand, switchForbiddenChat, switchPublic, tvRoomType, tvTitle);
		}
		// Only a break reaches this point, so id is the first missing view's id, turned into its
		// resource name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
