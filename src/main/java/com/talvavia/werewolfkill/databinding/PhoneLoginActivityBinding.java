/*
 * Binds the phone_login_activity layout, whose ConstraintLayout root holds two EditTexts, an
 * ImageView, three LinearLayout rows, a Space, four TextViews and one AppCompatTextView. The
 * inflate overloads build that tree from the layout resource and pass its root to bind. bind
 * resolves all twelve ids and is the only caller of the private constructor. The object either has
 * every field set or is never created, because bind throws on the first id it cannot find and
 * names it. The root stays private and is read through getRoot.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class PhoneLoginActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field order matches the lookup order in bind, with edt_code first. That order decides which id
   * is named when several are missing.
   */
  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout layCode;

  @NonNull
  public final LinearLayout layPhone;

  @NonNull
  public final LinearLayout layTitle;

  @NonNull
  public final Space spaceStatusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancel;

  /**
   * The only AppCompatTextView here; bind's lookup of tv_confirm must find a view of that type.
   */
  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvVoiceTips;

  private PhoneLoginActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtCode, @NonNull EditText edtPhone, @NonNull ImageView imgLogo,
      @NonNull LinearLayout layCode, @NonNull LinearLayout layPhone,
      @NonNull LinearLayout layTitle, @NonNull Space spaceStatusBar, @NonNull TextView title,
      @NonNull TextView tvCancel, @NonNull AppCompatTextView tvConfirm,
      @NonNull TextView tvSendCode, @NonNull TextView tvVoiceTips) {
    this.rootView = rootView;
    this.edtCode = edtCode;
    this.edtPhone = edtPhone;
    this.imgLogo = imgLogo;
    this.layCode = layCode;
    this.layPhone = layPhone;
    this.layTitle = layTitle;
    this.spaceStatusBar = spaceStatusBar;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvSendCode = tvSendCode;
    this.tvVoiceTips = tvVoiceTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from its XML layout_ attributes
    // and is not attached; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout's own root. A parent, if
    // given, only provides LayoutParams before the explicit addView below.
    View root = inflater.inflate(R.layout.phone_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneLoginActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edt_code;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        // Each break leaves the labeled block, skipping all later lookups and the return, with id
        // still holding the id just tried.
        break missingId;
      }

      id = R.id.edt_phone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.lay_code;
      LinearLayout layCode = ViewBindings.findChildViewById(rootView, id);
      if (layCode == null) {
        break missingId;
      }

      id = R.id.lay_phone;
      LinearLayout layPhone = ViewBindings.findChildViewById(rootView, id);
      if (layPhone == null) {
        break missingId;
      }

      id = R.id.lay_title;
      LinearLayout layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      Space spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      // findChildViewById is generic, so a tv_confirm of another view class would throw
      // ClassCastException on this assignment rather than take the missing-view path.
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_voice_tips;
      TextView tvVoiceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTips == null) {
        break missingId;
      }

      // Thirteen arguments in constructor order. Several share the types EditText, LinearLayout
      // and TextView, so misordering them would still compile but would bind the wrong views.
      return new PhoneLoginActivityBinding((ConstraintLayout) rootView, edtCode, edtPhone, imgLogo,
          layCode, layPhone, layTitle, spaceStatusBar, title, tvCancel, tvConfirm, tvSendCode,
          tvVoiceTips);
    }
    // Example: if every view exists except tv_send_code, id is R.id.tv_send_code here and the
    // message ends with its resource name; tv_voice_tips is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
