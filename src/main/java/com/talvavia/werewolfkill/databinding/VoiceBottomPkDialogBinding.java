/*
 * Binds the bottom PK dialog layout, exposing a ConstraintLayout root and nineteen required views
 * as final fields: two player slots that each have a container, avatar and name, four duration
 * TextViews, a gift section and a vote section that each have a container, title and hint, a
 * dialog container, a close icon and a confirm button. Callers get an instance from one of the
 * inflate overloads or from bind on an existing view. bind finds every child by id, in a fixed
 * order, before it calls the private constructor. If any child is absent, it throws and names the
 * first missing id.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class VoiceBottomPkDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView duration15;

  @NonNull
  public final TextView duration30;

  @NonNull
  public final TextView duration300;

  @NonNull
  public final TextView duration60;

  @NonNull
  public final TextView giftPkHint;

  @NonNull
  public final TextView giftPkTitle;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final LinearLayout layoutGiftPk;

  /**
   * Only a container reference. bind searches the whole root for pk1Avatar and pk1Name, not inside
   * this layout, so nothing checks that they are nested here. The same holds for layoutPk2 and the
   * vote and gift sections.
   */
  @NonNull
  public final LinearLayout layoutPk1;

  @NonNull
  public final LinearLayout layoutPk2;

  @NonNull
  public final LinearLayout layoutPkDialog;

  @NonNull
  public final LinearLayout layoutVotePk;

  @NonNull
  public final ImageView pk1Avatar;

  @NonNull
  public final TextView pk1Name;

  @NonNull
  public final ImageView pk2Avatar;

  @NonNull
  public final TextView pk2Name;

  @NonNull
  public final TextView votePkHint;

  @NonNull
  public final TextView votePkTitle;

  /**
   * Private, so bind is the only way to build an instance, and it passes in only views it has
   * already found.
   */
  private VoiceBottomPkDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView duration15, @NonNull TextView duration30,
      @NonNull TextView duration300, @NonNull TextView duration60, @NonNull TextView giftPkHint,
      @NonNull TextView giftPkTitle, @NonNull ImageView iconClose,
      @NonNull LinearLayout layoutGiftPk, @NonNull LinearLayout layoutPk1,
      @NonNull LinearLayout layoutPk2, @NonNull LinearLayout layoutPkDialog,
      @NonNull LinearLayout layoutVotePk, @NonNull ImageView pk1Avatar, @NonNull TextView pk1Name,
      @NonNull ImageView pk2Avatar, @NonNull TextView pk2Name, @NonNull TextView votePkHint,
      @NonNull TextView votePkTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.duration15 = duration15;
    this.duration30 = duration30;
    this.duration300 = duration300;
    this.duration60 = duration60;
    this.giftPkHint = giftPkHint;
    this.giftPkTitle = giftPkTitle;
    this.iconClose = iconClose;
    this.layoutGiftPk = layoutGiftPk;
    this.layoutPk1 = layoutPk1;
    this.layoutPk2 = layoutPk2;
    this.layoutPkDialog = layoutPkDialog;
    this.layoutVotePk = layoutVotePk;
    this.pk1Avatar = pk1Avatar;
    this.pk1Name = pk1Name;
    this.pk2Avatar = pk2Avatar;
    this.pk2Name = pk2Name;
    this.votePkHint = votePkHint;
    this.votePkTitle = votePkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceBottomPkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceBottomPkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, because an attaching inflate returns the parent instead of this
    // layout's root. The parent is still passed so its layout params apply.
    View root = inflater.inflate(R.layout.voice_bottom_pk_dialog, parent, false);
    if (attachToParent) {
      // Attaches by hand. A true attachToParent with a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceBottomPkDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break out of this block leaves it holding the first id
    // that could not be found.
    missingId: {
      id = R.id.btnConfirm;
      // Each assignment also casts the found view to the declared type, so a view with the right
      // id but the wrong class throws ClassCastException instead of breaking.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The four duration views are checked in the order 15, 30, 300, 60. For example, if
      // duration30 and pk2Name are both missing, the break happens at duration30 and that is the
      // id reported.
      id = R.id.duration15;
      TextView duration15 = ViewBindings.findChildViewById(rootView, id);
      if (duration15 == null) {
        break missingId;
      }

      id = R.id.duration30;
      TextView duration30 = ViewBindings.findChildViewById(rootView, id);
      if (duration30 == null) {
        break missingId;
      }

      id = R.id.duration300;
      TextView duration300 = ViewBindings.findChildViewById(rootView, id);
      if (duration300 == null) {
        break missingId;
      }

      id = R.id.duration60;
      TextView duration60 = ViewBindings.findChildViewById(rootView, id);
      if (duration60 == null) {
        break missingId;
      }

      id = R.id.giftPkHint;
      TextView giftPkHint = ViewBindings.findChildViewById(rootView, id);
      if (giftPkHint == null) {
        break missingId;
      }

      id = R.id.giftPkTitle;
      TextView giftPkTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftPkTitle == null) {
        break missingId;
      }

      id = R.id.iconClose;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.layoutGiftPk;
      LinearLayout layoutGiftPk = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftPk == null) {
        break missingId;
      }

      id = R.id.layoutPk1;
      LinearLayout layoutPk1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPk1 == null) {
        break missingId;
      }

      id = R.id.layoutPk2;
      LinearLayout layoutPk2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPk2 == null) {
        break missingId;
      }

      id = R.id.layoutPkDialog;
      LinearLayout layoutPkDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutPkDialog == null) {
        break missingId;
      }

      id = R.id.layoutVotePk;
      LinearLayout layoutVotePk = ViewBindings.findChildViewById(rootView, id);
      if (layoutVotePk == null) {
        break missingId;
      }

      id = R.id.pk1Avatar;
      ImageView pk1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (pk1Avatar == null) {
        break missingId;
      }

      id = R.id.pk1Name;
      TextView pk1Name = ViewBindings.findChildViewById(rootView, id);
      if (pk1Name == null) {
        break missingId;
      }

      id = R.id.pk2Avatar;
      ImageView pk2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (pk2Avatar == null) {
        break missingId;
      }

      id = R.id.pk2Name;
      TextView pk2Name = ViewBindings.findChildViewById(rootView, id);
      if (pk2Name == null) {
        break missingId;
      }

      id = R.id.votePkHint;
      TextView votePkHint = ViewBindings.findChildViewById(rootView, id);
      if (votePkHint == null) {
        break missingId;
      }

      id = R.id.votePkTitle;
      TextView votePkTitle = ViewBindings.findChildViewById(rootView, id);
      if (votePkTitle == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null views.
      return new VoiceBottomPkDialogBinding((ConstraintLayout) rootView, btnConfirm, duration15,
          duration30, duration300, duration60, giftPkHint, giftPkTitle, iconClose, layoutGiftPk,
          layoutPk1, layoutPk2, layoutPkDialog, layoutVotePk, pk1Avatar, pk1Name, pk2Avatar,
          pk2Name, votePkHint, votePkTitle);
    }
    // Turns the numeric id left by the failed step into its resource name, so the exception
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
