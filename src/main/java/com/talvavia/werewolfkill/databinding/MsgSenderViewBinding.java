/*
 * Binds the six child views of the msg_sender_view layout, which is inflated straight into a
 * container that the caller supplies. inflate adds the layout's views to parent and then binds
 * parent itself, so getRoot returns that container, not a view of the layout's own. bind checks
 * the children in a fixed order and throws a NullPointerException that names the first one
 * missing.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.CharmView;
import com.talvavia.werewolfkill.widget.FlashTextView;
import com.talvavia.werewolfkill.widget.NobleView;

/**
 * View binding for {@code msg_sender_view.xml}.
 *
 * <p>This binding class provides type-safe access to views in the layout.
 */
public final class MsgSenderViewBinding implements ViewBinding {
  /**
   * Typed only as View, because the root is whatever container bind receives, and bind makes no
   * cast on it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final CharmView charmView;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final NobleView nobleView;

  @NonNull
  public final FlashTextView tvNickName;

  @NonNull
  public final TextView tvSeatNo;

  private MsgSenderViewBinding(@NonNull View rootView, @NonNull ImageView avatarView,
      @NonNull CharmView charmView, @NonNull ConstraintLayout layoutTop,
      @NonNull NobleView nobleView, @NonNull FlashTextView tvNickName, @NonNull TextView tvSeatNo) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.charmView = charmView;
    this.layoutTop = layoutTop;
    this.nobleView = nobleView;
    this.tvNickName = tvNickName;
    this.tvSeatNo = tvSeatNo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent and no attach flag, so the layout always becomes
   * children of parent.
   */
  @NonNull
  public static MsgSenderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is stopped here with the message
    // "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the new views to parent. Its
    // return value is not needed, since parent is bound next and searched for the six ids.
    inflater.inflate(R.layout.msg_sender_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MsgSenderViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Falling off the end of this block means a lookup failed; the return is taken only when all
    // six views exist under rootView.
    missingId: {
      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.charm_view;
      CharmView charmView = ViewBindings.findChildViewById(rootView, id);
      if (charmView == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.noble_view;
      NobleView nobleView = ViewBindings.findChildViewById(rootView, id);
      if (nobleView == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      FlashTextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_seat_no;
      TextView tvSeatNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatNo == null) {
        break missingId;
      }

      return new MsgSenderViewBinding(rootView, avatarView, charmView, layoutTop, nobleView,
          tvNickName, tvSeatNo);
    }
    // If avatar_view is found but charm_view is not, id still holds R.id.charm_view here, so the
    // message names that entry; the remaining ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
