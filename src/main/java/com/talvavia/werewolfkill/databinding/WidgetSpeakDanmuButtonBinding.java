/*
 * Holds the views of the widget_speak_danmu_button layout, which is inflated straight into a
 * caller-supplied parent rather than under a root of its own. inflate adds the layout's views
 * under parent and then hands parent to bind, so the parent itself becomes the binding's root.
 * bind looks up five child views by id in a fixed order, from the barrage button to the speaking
 * frame. It either returns a binding holding all of them or throws naming the first id it could
 * not find.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.widget.BarrageButton;

public final class WidgetSpeakDanmuButtonBinding implements ViewBinding {
  /**
   * The view passed to bind. After inflate it is the parent the layout was added into, not a
   * separate layout root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BarrageButton btnBarrage;

  @NonNull
  public final ImageView imgClickSpeak;

  @NonNull
  public final ImageView imgSpeakBtn;

  @NonNull
  public final ImageView imgSpeaking;

  @NonNull
  public final FrameLayout layoutSpeaking;

  private WidgetSpeakDanmuButtonBinding(@NonNull View rootView, @NonNull BarrageButton btnBarrage,
      @NonNull ImageView imgClickSpeak, @NonNull ImageView imgSpeakBtn,
      @NonNull ImageView imgSpeaking, @NonNull FrameLayout layoutSpeaking) {
    this.rootView = rootView;
    this.btnBarrage = btnBarrage;
    this.imgClickSpeak = imgClickSpeak;
    this.imgSpeakBtn = imgSpeakBtn;
    this.imgSpeaking = imgSpeaking;
    this.layoutSpeaking = layoutSpeaking;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSpeakDanmuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with a message
    // before the inflater sees it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, which is why bind searches parent instead of a returned view.
    inflater.inflate(R.layout.widget_speak_danmu_button, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetSpeakDanmuButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching. When a view is missing and the block is left early, id
    // still holds the id that failed, so only the first missing view in this order is reported.
    missingId: {
      id = R.id.btn_barrage;
      BarrageButton btnBarrage = ViewBindings.findChildViewById(rootView, id);
      if (btnBarrage == null) {
        break missingId;
      }

      id = R.id.img_click_speak;
      ImageView imgClickSpeak = ViewBindings.findChildViewById(rootView, id);
      if (imgClickSpeak == null) {
        break missingId;
      }

      id = R.id.img_speak_btn;
      ImageView imgSpeakBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgSpeakBtn == null) {
        break missingId;
      }

      id = R.id.img_speaking;
      ImageView imgSpeaking = ViewBindings.findChildViewById(rootView, id);
      if (imgSpeaking == null) {
        break missingId;
      }

      id = R.id.layout_speaking;
      FrameLayout layoutSpeaking = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeaking == null) {
        break missingId;
      }

      return new WidgetSpeakDanmuButtonBinding(rootView, btnBarrage, imgClickSpeak, imgSpeakBtn,
          imgSpeaking, layoutSpeaking);
    }
    // Turns the failing integer id into its resource name so the message points at the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
