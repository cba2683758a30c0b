/*
 * Gives typed access to a layout whose root is a LinearLayout holding nine views, each typed
 * TextView. Control moves from inflate to bind to the private constructor: inflate builds the
 * tree, bind finds each id under the root in a fixed order, and the constructor stores the nine
 * references. If any lookup fails, bind stops at once and throws with that id's resource name, so
 * no partly filled binding is ever created. The instance keeps only final references and has no
 * behaviour of its own.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class TorviNoHostOptionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view at this id may be a TextView or any subclass of it, such as
   * Button.
   */
  @NonNull
  public final TextView damuOptionBtn;

  @NonNull
  public final TextView exitOptionBtn;

  @NonNull
  public final TextView gameOverOptionBtn;

  @NonNull
  public final TextView inviteShareOptionBtn;

  @NonNull
  public final TextView legendOptionBtn;

  @NonNull
  public final TextView musicOptionBtn;

  @NonNull
  public final TextView noticeOptionBtn;

  @NonNull
  public final TextView settingOptionBtn;

  @NonNull
  public final TextView voteOptionBtn;

  /**
   * Private so instances come only from bind, after all nine lookups have succeeded.
   */
  private TorviNoHostOptionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView damuOptionBtn, @NonNull TextView exitOptionBtn,
      @NonNull TextView gameOverOptionBtn, @NonNull TextView inviteShareOptionBtn,
      @NonNull TextView legendOptionBtn, @NonNull TextView musicOptionBtn,
      @NonNull TextView noticeOptionBtn, @NonNull TextView settingOptionBtn,
      @NonNull TextView voteOptionBtn) {
    this.rootView = rootView;
    this.damuOptionBtn = damuOptionBtn;
    this.exitOptionBtn = exitOptionBtn;
    this.gameOverOptionBtn = gameOverOptionBtn;
    this.inviteShareOptionBtn = inviteShareOptionBtn;
    this.legendOptionBtn = legendOptionBtn;
    this.musicOptionBtn = musicOptionBtn;
    this.noticeOptionBtn = noticeOptionBtn;
    this.settingOptionBtn = settingOptionBtn;
    this.voteOptionBtn = voteOptionBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was inflated or handed to bind.
    return rootView;
  }

  @NonNull
  public static TorviNoHostOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the root receives no LayoutParams from its XML until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorviNoHostOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind needs;
    // the parent, if given, still lets the root receive matching LayoutParams.
    View root = inflater.inflate(R.layout.blood_tower_host_option_layout, parent, false);
    // Attaching is manual, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorviNoHostOptionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // Ids are checked in this order; when several are absent, the exception names the earliest
      // one here, for example damuOption_btn before voteOption_btn.
      id = R.id.damuOption_btn;
      TextView damuOptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (damuOptionBtn == null) {
        break missingId;
      }

      id = R.id.exitOption_btn;
      TextView exitOptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitOptionBtn == null) {
        break missingId;
      }

      id = R.id.gameOverOption_btn;
      TextView gameOverOptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (gameOverOptionBtn == null) {
        break missingId;
      }

      id = R.id.inviteShareOption_btn;
      TextView inviteShareOptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteShareOptionBtn == null) {
        break missingId;
      }

      id = R.id.legendOption_btn;
      TextView legendOptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (legendOptionBtn == null) {
        break missingId;
      }

      id = R.id.musicOption_btn;
      TextView musicOptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (musicOptionBtn == null) {
        break missingId;
      }

      id = R.id.noticeOption_btn;
      TextView noticeOptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (noticeOptionBtn == null) {
        break missingId;
      }

      id = R.id.settingOption_btn;
      TextView settingOptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingOptionBtn == null) {
        break missingId;
      }

      id = R.id.voteOption_btn;
      TextView voteOptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (voteOptionBtn == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; a root that is not a LinearLayout throws
      // ClassCastException on this cast.
      return new TorviNoHostOptionLayoutBinding((LinearLayout) rootView, damuOptionBtn,
          exitOptionBtn, gameOverOptionBtn, inviteShareOptionBtn, legendOptionBtn, musicOptionBtn,
          noticeOptionBtn, settingOptionBtn, voteOptionBtn);
    }
    // getResourceName turns the failing id into a readable name for the message and throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
