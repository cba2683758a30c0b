/*
 * Binds the avalon_room_seat layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which finds all 40 child views by id and hands them, with the root, to the private
 * constructor. The views form a boss set of four (bossView, bossLabLay, bossReady, bossTagLay)
 * and, for each number from 1 to 9, a RoomSeatView with its own lab, ready and tag view. Callers
 * read the public final fields after inflate or bind returns. No field is ever null, because bind
 * throws before it constructs anything if a lookup fails.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.view.voiceroom.widget.RoomSeatView;

/**
 * Holds only the views found by bind; it never looks them up again, so it reflects the tree passed
 * to bind and no later one.
 */
public final class AvalonRoomSeatBinding implements ViewBinding {
	/**
	 * Root of the inflated layout, typed as ConstraintLayout because bind casts the root to that
	 * type; exposed only through getRoot.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * The four boss fields come from the boss_lab_lay, boss_ready, boss_tag_lay and boss_view ids
	 * and stand apart from the numbered seats.
	 */
	@NonNull
	public final LinearLayoutCompat bossLabLay;

	@NonNull
	public final AppCompatImageView bossReady;

	@NonNull
	public final LinearLayoutCompat bossTagLay;

	@NonNull
	public final RoomSeatView bossView;

	/**
	 * user1 to user9 come from the ids user_1 to user_9. The digit in a field name matches the
	 * digit in its id, and the same digit ties a seat to its userLabLay, userReady and userTagLay
	 * fields.
	 */
	@NonNull
	public final RoomSeatView user1;

	@NonNull
	public final RoomSeatView user2;

	@NonNull
	public final RoomSeatView user3;

	@NonNull
	public final RoomSeatView user4;

	@NonNull
	public final RoomSeatView user5;

	@NonNull
	public final RoomSeatView user6;

	@NonNull
	public final RoomSeatView user7;

	@NonNull
	public final RoomSeatView user8;

	@NonNull
	public final RoomSeatView user9;

	/**
	 * userLabLay1 to userLabLay9 come from user_lab_lay_1 to user_lab_lay_9. Because each lookup
	 * is assigned to a LinearLayoutCompat variable, a layout that gives one of these ids to
	 * another view type makes bind fail with a ClassCastException.
	 */
	@NonNull
	public final LinearLayoutCompat userLabLay1;

	@NonNull
	public final LinearLayoutCompat userLabLay2;

	@NonNull
	public final LinearLayoutCompat userLabLay3;

	@NonNull
	public final LinearLayoutCompat userLabLay4;

	@NonNull
	public final LinearLayoutCompat userLabLay5;

	@NonNull
	public final LinearLayoutCompat userLabLay6;

	@NonNull
	public final LinearLayoutCompat userLabLay7;

	@NonNull
	public final LinearLayoutCompat userLabLay8;

	@NonNull
	public final LinearLayoutCompat userLabLay9;

	/**
	 * userReady1 to userReady9 come from user_ready_1 to user_ready_9 and must be
	 * AppCompatImageView instances in the layout.
	 */
	@NonNull
	public final AppCompatImageView userReady1;

	@NonNull
	public final AppCompatImageView userReady2;

	@NonNull
	public final AppCompatImageView userReady3;

	@NonNull
	public final AppCompatImageView userReady4;

	@NonNull
	public final AppCompatImageView userReady5;

	@NonNull
	public final AppCompatImageView userReady6;

	@NonNull
	public final AppCompatImageView userReady7;

	@NonNull
	public final AppCompatImageView userReady8;

	@NonNull
	public final AppCompatImageView userReady9;

	/**
	 * userTagLay1 to userTagLay9 come from user_tag_lay_1 to user_tag_lay_9, again typed as
	 * LinearLayoutCompat.
	 */
	@NonNull
	public final LinearLayoutCompat userTagLay1;

	@NonNull
	public final LinearLayoutCompat userTagLay2;

	@NonNull
	public final LinearLayoutCompat userTagLay3;

	@NonNull
	public final LinearLayoutCompat userTagLay4;

	@NonNull
	public final LinearLayoutCompat userTagLay5;

	@NonNull
	public final LinearLayoutCompat userTagLay6;

	@NonNull
	public final LinearLayoutCompat userTagLay7;

	@NonNull
	public final LinearLayoutCompat userTagLay8;

	@NonNull
	public final LinearLayoutCompat userTagLay9;

	/**
	 * Private, so instances come only from bind, which has already checked each argument for null.
	 * Arguments are matched by position, and many neighbours share a type, so a swapped pair would
	 * still compile but bind the wrong view.
	 */
	private AvalonRoomSeatBinding(@NonNull ConstraintLayout rootView,
			@NonNull LinearLayoutCompat bossLabLay, @NonNull AppCompatImageView bossReady,
			@NonNull LinearLayoutCompat bossTagLay, @NonNull RoomSeatView bossView,
			@NonNull RoomSeatView user1, @NonNull RoomSeatView user2, @NonNull RoomSeatView user3,
			@NonNull RoomSeatView user4, @NonNull RoomSeatView user5, @NonNull RoomSeatView user6,
			@NonNull RoomSeatView user7, @NonNull RoomSeatView user8, @NonNull RoomSeatView user9,
			@NonNull LinearLayoutCompat userLabLay1, @NonNull LinearLayoutCompat userLabLay2,
			@NonNull LinearLayoutCompat userLabLay3, @NonNull LinearLayoutCompat userLabLay4,
			@NonNull LinearLayoutCompat userLabLay5, @NonNull LinearLayoutCompat userLabLay6,
			@NonNull LinearLayoutCompat userLabLay7, @NonNull LinearLayoutCompat userLabLay8,
			@NonNull LinearLayoutCompat userLabLay9, @NonNull AppCompatImageView userReady1,
			@NonNull AppCompatImageView userReady2, @NonNull AppCompatImageView userReady3,
			@NonNull AppCompatImageView userReady4, @NonNull AppCompatImageView userReady5,
			@NonNull AppCompatImageView userReady6, @NonNull AppCompatImageView userReady7,
			@NonNull AppCompatImageView userReady8, @NonNull AppCompatImageView userReady9,
			@NonNull LinearLayoutCompat userTagLay1, @NonNull LinearLayoutCompat userTagLay2,
			@NonNull LinearLayoutCompat userTagLay3, @NonNull LinearLayoutCompat userTagLay4,
			@NonNull LinearLayoutCompat userTagLay5, @NonNull LinearLayoutCompat userTagLay6,
			@NonNull LinearLayoutCompat userTagLay7, @NonNull LinearLayoutCompat userTagLay8,
			@NonNull LinearLayoutCompat userTagLay9) {
		this.rootView = rootView;
		this.bossLabLay = bossLabLay;
		this.bossReady = bossReady;
		this.bossTagLay = bossTagLay;
		this.bossView = bossView;
		this.user1 = user1;
		this.user2 = user2;
		this.user3 = user3;
		this.user4 = user4;
		this.user5 = user5;
		this.user6 = user6;
		this.user7 = user7;
		this.user8 = user8;
		this.user9 = user9;
		this.userLabLay1 = userLabLay1;
		this.userLabLay2 = userLabLay2;
		this.userLabLay3 = userLabLay3;
		this.userLabLay4 = userLabLay4;
		this.userLabLay5 = userLabLay5;
		this.userLabLay6 = userLabLay6;
		this.userLabLay7 = userLabLay7;
		this.userLabLay8 = userLabLay8;
		this.userLabLay9 = userLabLay9;
		this.userReady1 = userReady1;
		this.userReady2 = userReady2;
		this.userReady3 = userReady3;
		this.userReady4 = userReady4;
		this.userReady5 = userReady5;
		this.userReady6 = userReady6;
		this.userReady7 = userReady7;
		this.userReady8 = userReady8;
		this.userReady9 = userReady9;
		this.userTagLay1 = userTagLay1;
		this.userTagLay2 = userTagLay2;
		this.userTagLay3 = userTagLay3;
		this.userTagLay4 = userTagLay4;
		this.userTagLay5 = userTagLay5;
		this.userTagLay6 = userTagLay6;
		this.userTagLay7 = userTagLay7;
		this.userTagLay8 = userTagLay8;
		this.userTagLay9 = userTagLay9;
	}

	/**
	 * Returns the ConstraintLayout that bind received. Putting it on screen is up to the caller
	 * unless inflate was asked to attach it.
	 */
	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates with no parent and no attach, so the root's own layout attributes get no parent to
	 * build layout params from. The caller must add getRoot() to a container itself.
	 */
	@NonNull
	public static AvalonRoomSeatBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Always inflates with attachToRoot false and then adds the root by hand when asked. A
	 * non-null parent still lets the inflater build layout params for the root. When
	 * attachToParent is true, parent must be non-null, because addView is called on it.
	 */
	@NonNull
	public static AvalonRoomSeatBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.avalon_room_seat, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Looks up each view in the fixed order below and stops at the first one not found. For
	 * example, if user_lab_lay_3 is absent, every lookup after it is skipped, id still holds
	 * R.id.user_lab_lay_3, and that id's resource name ends the exception message. The root itself
	 * must be a ConstraintLayout, or the cast in the constructor call fails.
	 */
	@NonNull
	public static AvalonRoomSeatBinding bind(@NonNull View rootView) {
		// Each lookup records its id so that a missing view can be reported by name.
		int id;
		// Every failed lookup breaks out of this labelled block to the error path below, while the
		// success path returns from inside it. Code after the block therefore runs only on
		// failure.
		missingId: {
			id = R.id.boss_lab_lay;
			LinearLayoutCompat bossLabLay = ViewBindings.findChildViewById(rootView, id);
			if (bossLabLay == null) {
				break missingId;
			}

			id = R.id.boss_ready;
			AppCompatImageView bossReady = ViewBindings.findChildViewById(rootView, id);
			if (bossReady == null) {
				break missingId;
			}

			id = R.id.boss_tag_lay;
			LinearLayoutCompat bossTagLay = ViewBindings.findChildViewById(rootView, id);
			if (bossTagLay == null) {
				break missingId;
			}

			id = R.id.boss_view;
			RoomSeatView bossView = ViewBindings.findChildViewById(rootView, id);
			if (bossView == null) {
				break missingId;
			}

			// The lookup order decides which id is reported when several are missing: the boss
			// views first, then the seats, then the lab, ready and tag views, each group from 1 to
			// 9.
			id = R.id.user_1;
			RoomSeatView user1 = ViewBindings.findChildViewById(rootView, id);
			if (user1 == null) {
				break missingId;
			}

			id = R.id.user_2;
			RoomSeatView user2 = ViewBindings.findChildViewById(rootView, id);
			if (user2 == null) {
				break missingId;
			}

			id = R.id.user_3;
			RoomSeatView user3 = ViewBindings.findChildViewById(rootView, id);
			if (user3 == null) {
				break missingId;
			}

			id = R.id.user_4;
			RoomSeatView user4 = ViewBindings.findChildViewById(rootView, id);
			if (user4 == null) {
				break missingId;
			}

			id = R.id.user_5;
			RoomSeatView user5 = ViewBindings.findChildViewById(rootView, id);
			if (user5 == null) {
				break missingId;
			}

			id = R.id.user_6;
			RoomSeatView user6 = ViewBindings.findChildViewById(rootView, id);
			if (user6 == null) {
				break missingId;
			}

			id = R.id.user_7;
			RoomSeatView user7 = ViewBindings.findChildViewById(rootView, id);
			if (user7 == null) {
				break missingId;
			}

			id = R.id.user_8;
			RoomSeatView user8 = ViewBindings.findChildViewById(rootView, id);
			if (user8 == null) {
				break missingId;
			}

			id = R.id.user_9;
			RoomSeatView user9 = ViewBindings.findChildViewById(rootView, id);
			if (user9 == null) {
				break missingId;
			}

			id = R.id.user_lab_lay_1;
			LinearLayoutCompat userLabLay1 = ViewBindings.findChildViewById(rootView, id);
			if (userLabLay1 == null) {
				break missingId;
			}

			id = R.id.user_lab_lay_2;
			LinearLayoutCompat userLabLay2 = ViewBindings.findChildViewById(rootView, id);
			if (userLabLay2 == null) {
				break missingId;
			}

			id = R.id.user_lab_lay_3;
			LinearLayoutCompat userLabLay3 = ViewBindings.findChildViewById(rootView, id);
			if (userLabLay3 == null) {
				break missingId;
			}

			id = R.id.user_lab_lay_4;
			LinearLayoutCompat userLabLay4 = ViewBindings.findChildViewById(rootView, id);
			if (userLabLay4 == null) {
				break missingId;
			}

			id = R.id.user_lab_lay_5;
			LinearLayoutCompat userLabLay5 = ViewBindings.findChildViewById(rootView, id);
			if (userLabLay5 == null) {
				break missingId;
			}

			id = R.id.user_lab_lay_6;
			LinearLayoutCompat userLabLay6 = ViewBindings.findChildViewById(rootView, id);
			if (userLabLay6 == null) {
				break missingId;
			}

			id = R.id.user_lab_lay_7;
			LinearLayoutCompat userLabLay7 = ViewBindings.findChildViewById(rootView, id);
			if (userLabLay7 == null) {
				break missingId;
			}

			id = R.id.user_lab_lay_8;
			LinearLayoutCompat userLabLay8 = ViewBindings.findChildViewById(rootView, id);
			if (userLabLay8 == null) {
				break missingId;
			}

			id = R.id.user_lab_lay_9;
			LinearLayoutCompat userLabLay9 = ViewBindings.findChildViewById(rootView, id);
			if (userLabLay9 == null) {
				break missingId;
			}

			id = R.id.user_ready_1;
			AppCompatImageView userReady1 = ViewBindings.findChildViewById(rootView, id);
			if (userReady1 == null) {
				break missingId;
			}

			id = R.id.user_ready_2;
			AppCompatImageView userReady2 = ViewBindings.findChildViewById(rootView, id);
			if (userReady2 == null) {
				break missingId;
			}

			id = R.id.user_ready_3;
			AppCompatImageView userReady3 = ViewBindings.findChildViewById(rootView, id);
			if (userReady3 == null) {
				break missingId;
			}

			id = R.id.user_ready_4;
			AppCompatImageView userReady4 = ViewBindings.findChildViewById(rootView, id);
			if (userReady4 == null) {
				break missingId;
			}

			id = R.id.user_ready_5;
			AppCompatImageView userReady5 = ViewBindings.findChildViewById(rootView, id);
			if (userReady5 == null) {
				break missingId;
			}

			id = R.id.user_ready_6;
			AppCompatImageView userReady6 = ViewBindings.findChildViewById(rootView, id);
			if (userReady6 == null) {
				break missingId;
			}

			id = R.id.user_ready_7;
			AppCompatImageView userReady7 = ViewBindings.findChildViewById(rootView, id);
			if (userReady7 == null) {
				break missingId;
			}

			id = R.id.user_ready_8;
			AppCompatImageView userReady8 = ViewBindings.findChildViewById(rootView, id);
			if (userReady8 == null) {
				break missingId;
			}

			id = R.id.user_ready_9;
			AppCompatImageView userReady9 = ViewBindings.findChildViewById(rootView, id);
			if (userReady9 == null) {
				break missingId;
			}

			id = R.id.user_tag_lay_1;
			LinearLayoutCompat userTagLay1 = ViewBindings.findChildViewById(rootView, id);
			if (userTagLay1 == null) {
				break missingId;
			}

			id = R.id.user_tag_lay_2;
			LinearLayoutCompat userTagLay2 = ViewBindings.findChildViewById(rootView, id);
			if (userTagLay2 == null) {
				break missingId;
			}

			id = R.id.user_tag_lay_3;
			LinearLayoutCompat userTagLay3 = ViewBindings.findChildViewById(rootView, id);
			if (userTagLay3 == null) {
				break missingId;
			}

			id = R.id.user_tag_lay_4;
			LinearLayoutCompat userTagLay4 = ViewBindings.findChildViewById(rootView, id);
			if (userTagLay4 == null) {
				break missingId;
			}

			id = R.id.user_tag_lay_5;
			LinearLayoutCompat userTagLay5 = ViewBindings.findChildViewById(rootView, id);
			if (userTagLay5 == null) {
				break missingId;
			}

			id = R.id.user_tag_lay_6;
			LinearLayoutCompat userTagLay6 = ViewBindings.findChildViewById(rootView, id);
			if (userTagLay6 == null) {
				break missingId;
			}

			id = R.id.user_tag_lay_7;
			LinearLayoutCompat userTagLay7 = ViewBindings.findChildViewById(rootView, id);
			if (userTagLay7 == null) {
				break missingId;
			}

			id = R.id.user_tag_lay_8;
			LinearLayoutCompat userTagLay8 = ViewBindings.findChildViewById(rootView, id);
			if (userTagLay8 == null) {
				break missingId;
			}

			id = R.id.user_tag_lay_9;
			LinearLayoutCompat userTagLay9 = ViewBindings.findChildViewById(rootView, id);
			if (userTagLay9 == null) {
				break missingId;
			}

			// Reached only when all 40 lookups succeeded. The argument order must mirror the
			// constructor's parameter list exactly.
			return new AvalonRoomSeatBinding((ConstraintLayout) rootView, bossLabLay, bossReady,
					bossTagLay, bossView, user1, user2, user3, user4, user5, user6, user7, user8,
					user9, userLabLay1, userLabLay2, userLabLay3, userLabLay4, userLabLay5,
					userLabLay6, userLabLay7, userLabLay8, userLabLay9, userReady1, userReady2,
					userReady3, userReady4, userReady5, userReady6, userReady7, userReady8,
					userReady9, userTagLay1, userTagLay2, userTagLay3, userTagLay4, userTagLay5,
					userTagLay6, userTagLay7, userTagLay8, userTagLay9);
		}
		// Reached only through a break, so id holds the first missing view's id. getResourceName
		// turns it into a "package:type/entry" string for the message.
		String missingId = rootView.getResources().getResourceName(id);
		// Throwing here means a caller never gets a partly filled binding.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
