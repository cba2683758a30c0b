/*
 * Gives typed access to the views of the search_user_dialog layout, whose root is a
 * ConstraintLayout. The children are a contentPanel ConstraintLayout, an EditText for a user id, a
 * confirm ImageView and two TextViews. Both inflate overloads lead into bind, which checks the
 * five children by id in a fixed order. bind returns a holder with every field set, or throws an
 * error naming the first id it could not find.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.R;

public final class SearchUserDialogBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Found by id under the root, so it is a distinct reference from rootView unless the root itself
   * carries that id.
   */
  @NonNull public final ConstraintLayout contentPanel;

  @NonNull public final EditText edtUserId;

  @NonNull public final ImageView imgConfirm;

  @NonNull public final TextView tvMyId;

  @NonNull public final TextView tvTitle;

  private SearchUserDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentPanel, @NonNull EditText edtUserId,
      @NonNull ImageView imgConfirm, @NonNull TextView tvMyId, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.edtUserId = edtUserId;
    this.imgConfirm = imgConfirm;
    this.tvMyId = tvMyId;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. The caller places getRoot(), for example as a
    // dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The addView below handles attachToParent and requires a
    // non-null parent when it is true.
    View root = inflater.inflate(R.layout.search_user_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchUserDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content_panel;
      ConstraintLayout contentPanel = rootView.findViewById(id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.edt_user_id;
      EditText edtUserId = rootView.findViewById(id);
      if (edtUserId == null) {
        break missingId;
      }

      id = R.id.img_confirm;
      ImageView imgConfirm = rootView.findViewById(id);
      if (imgConfirm == null) {
        break missingId;
      }

      id = R.id.tv_my_id;
      TextView tvMyId = rootView.findViewById(id);
      if (tvMyId == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // By this point every lookup has returned a view, so the holder never contains null fields.
      // A non-ConstraintLayout root fails at this cast.
      return new SearchUserDialogBinding((ConstraintLayout) rootView, contentPanel, edtUserId,
          imgConfirm, tvMyId, tvTitle);
    }
    // The id of the lookup that broke out is turned into its full resource name for the message.
    // For example, a missing img_confirm is reported after content_panel and edt_user_id were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
