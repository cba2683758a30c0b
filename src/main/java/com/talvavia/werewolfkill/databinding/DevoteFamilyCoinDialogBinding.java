/*
 * Wraps the devote_family_coin_dialog layout, whose views include an EditText under edt_coin, the
 * tvAdd, tvReduce, tvMyCoin and tvTitle text views, and an ImageView stored under the
 * layout_devote id. Callers either inflate the layout or bind an existing root, and both paths
 * reach bind. bind finds eight children in a fixed order and builds the object only when all of
 * them are present. Fields are final and filled once, so each one stays non-null for the life of
 * the binding.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class DevoteFamilyCoinDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentPanel;

  /**
   * This class does no parsing or checking of the field's text; it only exposes the view.
   */
  @NonNull
  public final EditText edtCoin;

  @NonNull
  public final LinearLayout layoutCoinInput;

  /**
   * Typed as ImageView despite its layout_ prefix, because that is the type bind stores from its
   * lookup; changing the view type in the layout means changing this field and that lookup too.
   */
  @NonNull
  public final ImageView layoutDevote;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvMyCoin;

  @NonNull
  public final TextView tvReduce;

  @NonNull
  public final TextView tvTitle;

  private DevoteFamilyCoinDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentPanel, @NonNull EditText edtCoin,
      @NonNull LinearLayout layoutCoinInput, @NonNull ImageView layoutDevote,
      @NonNull TextView tvAdd, @NonNull TextView tvMyCoin, @NonNull TextView tvReduce,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.edtCoin = edtCoin;
    this.layoutCoinInput = layoutCoinInput;
    this.layoutDevote = layoutDevote;
    this.tvAdd = tvAdd;
    this.tvMyCoin = tvMyCoin;
    this.tvReduce = tvReduce;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevoteFamilyCoinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevoteFamilyCoinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root itself comes back for bind; when attachToParent is true,
    // parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.devote_family_coin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevoteFamilyCoinDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      // The inner content_panel is a second ConstraintLayout, separate from the root, and is found
      // like any other child; id is reassigned before each lookup so the exception names the first
      // absent view.
      id = R.id.content_panel;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.edt_coin;
      EditText edtCoin = ViewBindings.findChildViewById(rootView, id);
      if (edtCoin == null) {
        break missingId;
      }

      id = R.id.layout_coin_input;
      LinearLayout layoutCoinInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoinInput == null) {
        break missingId;
      }

      id = R.id.layout_devote;
      ImageView layoutDevote = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevote == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_my_coin;
      TextView tvMyCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoin == null) {
        break missingId;
      }

      id = R.id.tv_reduce;
      TextView tvReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvReduce == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast requires the layout's
      // outermost view to be a ConstraintLayout.
      return new DevoteFamilyCoinDialogBinding((ConstraintLayout) rootView, contentPanel, edtCoin,
          layoutCoinInput, layoutDevote, tvAdd, tvMyCoin, tvReduce, tvTitle);
    }
    // For an absent edt_coin, for example, the message becomes Missing required view with ID:
    // followed by the package-qualified name ending in id/edt_coin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
