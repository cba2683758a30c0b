/*
 * Binds a layout whose root ConstraintLayout holds a header ConstraintLayout, an ImageView, a
 * FlashTextView, three TextViews, and the BubbleView, CharmView and NobleView widgets. The inflate
 * overloads create the view tree from the layout resource and pass it to bind, and bind can also
 * take an existing tree. bind finds the nine children by id in the order shown, throws naming the
 * first missing one, and otherwise returns a binding whose fields are all non-null.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.BubbleView;
import com.talvavia.werewolfkill.widget.CharmView;
import com.talvavia.werewolfkill.widget.FlashTextView;
import com.talvavia.werewolfkill.widget.NobleView;

public final class BloodMsgItemChatTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BubbleView bubbleView;

  @NonNull
  public final CharmView charmView;

  @NonNull
  public final ImageView msgHeadIcon;

  /**
   * Found by id among rootView's descendants, so it is a different object from the root that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout msgHeaderLayout;

  @NonNull
  public final FlashTextView msgNameView;

  @NonNull
  public final TextView msgRoleView;

  @NonNull
  public final TextView msgSeatNo;

  @NonNull
  public final NobleView nobleView;

  @NonNull
  public final TextView tvMsgText;

  /**
   * Private, so instances exist only through bind, after all nine lookups have returned views.
   */
  private BloodMsgItemChatTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull BubbleView bubbleView, @NonNull CharmView charmView,
      @NonNull ImageView msgHeadIcon, @NonNull ConstraintLayout msgHeaderLayout,
      @NonNull FlashTextView msgNameView, @NonNull TextView msgRoleView,
      @NonNull TextView msgSeatNo, @NonNull NobleView nobleView, @NonNull TextView tvMsgText) {
    this.rootView = rootView;
    this.bubbleView = bubbleView;
    this.charmView = charmView;
    this.msgHeadIcon = msgHeadIcon;
    this.msgHeaderLayout = msgHeaderLayout;
    this.msgNameView = msgNameView;
    this.msgRoleView = msgRoleView;
    this.msgSeatNo = msgSeatNo;
    this.nobleView = nobleView;
    this.tvMsgText = tvMsgText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodMsgItemChatTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodMsgItemChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater lets it create root's layout params, while attachToRoot false
    // keeps the return value as root rather than parent.
    View root = inflater.inflate(R.layout.blood_msg_item_chat_text, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodMsgItemChatTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // bubble_view is checked first, so a layout missing both bubble_view and tv_msg_text reports
    // bubble_view. Each id is stored before its lookup, so a break always leaves the failing id in
    // id.
    missingId: {
      id = R.id.bubble_view;
      BubbleView bubbleView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.charm_view;
      CharmView charmView = ViewBindings.findChildViewById(rootView, id);
      if (charmView == null) {
        break missingId;
      }

      id = R.id.msg_head_icon;
      ImageView msgHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (msgHeadIcon == null) {
        break missingId;
      }

      id = R.id.msg_header_layout;
      ConstraintLayout msgHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgHeaderLayout == null) {
        break missingId;
      }

      id = R.id.msg_name_view;
      FlashTextView msgNameView = ViewBindings.findChildViewById(rootView, id);
      if (msgNameView == null) {
        break missingId;
      }

      id = R.id.msg_role_view;
      TextView msgRoleView = ViewBindings.findChildViewById(rootView, id);
      if (msgRoleView == null) {
        break missingId;
      }

      id = R.id.msg_seat_no;
      TextView msgSeatNo = ViewBindings.findChildViewById(rootView, id);
      if (msgSeatNo == null) {
        break missingId;
      }

      id = R.id.noble_view;
      NobleView nobleView = ViewBindings.findChildViewById(rootView, id);
      if (nobleView == null) {
        break missingId;
      }

      id = R.id.tv_msg_text;
      TextView tvMsgText = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgText == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; the cast requires rootView to be a
      // ConstraintLayout, or a ClassCastException is thrown here.
      return new BloodMsgItemChatTextBinding((ConstraintLayout) rootView, bubbleView, charmView,
          msgHeadIcon, msgHeaderLayout, msgNameView, msgRoleView, msgSeatNo, nobleView, tvMsgText);
    }
    // Converts the numeric id into its resource name so the exception names the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
