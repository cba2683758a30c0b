/*
 * Wraps the super_user_activity layout, whose root is a ConstraintLayout, and exposes nineteen of
 * its descendant views as public final fields. These include buttons, two radio buttons with their
 * RadioGroup, two EditTexts, an ImageView, text views and a LinearLayout. The inflate overloads
 * build the tree and hand it to bind. bind resolves every ID in a fixed order and only then calls
 * the private constructor, so a returned binding never holds a null field. If any ID is missing,
 * bind throws NullPointerException, naming the first absent view.
 */
package com.talvavia.werewolfkill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvavia.werewolfkill.R;

public final class SuperUserActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button httpCompress;

  @NonNull
  public final Button httpEnc;

  /**
   * The radio buttons and their group are separate fields. Each is found independently by ID,
   * whether or not the buttons sit inside the group in the layout.
   */
  @NonNull
  public final RadioButton superOnlineServer;

  /**
   * Bound as a RadioGroup, so the view with ID super_server_radio must be a RadioGroup or
   * subclass.
   */
  @NonNull
  public final RadioGroup superServerRadio;

  @NonNull
  public final TextView superServerTitle;

  @NonNull
  public final RadioButton superTestServer;

  @NonNull
  public final Button testBombCatBtn;

  @NonNull
  public final Button testCommonBtn;

  @NonNull
  public final Button testCrashBtn;

  @NonNull
  public final Button testHideFloatBtn;

  @NonNull
  public final ImageView testImg;

  /**
   * EditText fields are bound as EditText, not TextView. Changing either view's type in the layout
   * to a plain TextView would break the cast made when the lookup result is assigned.
   */
  @NonNull
  public final EditText testImgUrl;

  @NonNull
  public final Button testShowFloatBtn;

  @NonNull
  public final Button testimgBtn;

  @NonNull
  public final EditText timeEditTest;

  @NonNull
  public final Button timeSure;

  @NonNull
  public final TextView timeTipTv;

  @NonNull
  public final Button trtcMic;

  @NonNull
  public final LinearLayout yunYinTimeLay;

  /**
   * Private, and takes every view already resolved. Adding a view means adding a parameter here, a
   * field, and a lookup in bind, all in the same order.
   */
  private SuperUserActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button httpCompress,
      @NonNull Button httpEnc, @NonNull RadioButton superOnlineServer,
      @NonNull RadioGroup superServerRadio, @NonNull TextView superServerTitle,
      @NonNull RadioButton superTestServer, @NonNull Button testBombCatBtn,
      @NonNull Button testCommonBtn, @NonNull Button testCrashBtn, @NonNull Button testHideFloatBtn,
      @NonNull ImageView testImg, @NonNull EditText testImgUrl, @NonNull Button testShowFloatBtn,
      @NonNull Button testimgBtn, @NonNull EditText timeEditTest, @NonNull Button timeSure,
      @NonNull TextView timeTipTv, @NonNull Button trtcMic, @NonNull LinearLayout yunYinTimeLay) {
    this.rootView = rootView;
    this.httpCompress = httpCompress;
    this.httpEnc = httpEnc;
    this.superOnlineServer = superOnlineServer;
    this.superServerRadio = superServerRadio;
    this.superServerTitle = superServerTitle;
    this.superTestServer = superTestServer;
    this.testBombCatBtn = testBombCatBtn;
    this.testCommonBtn = testCommonBtn;
    this.testCrashBtn = testCrashBtn;
    this.testHideFloatBtn = testHideFloatBtn;
    this.testImg = testImg;
    this.testImgUrl = testImgUrl;
    this.testShowFloatBtn = testShowFloatBtn;
    this.testimgBtn = testimgBtn;
    this.timeEditTest = timeEditTest;
    this.timeSure = timeSure;
    this.timeTipTv = timeTipTv;
    this.trtcMic = trtcMic;
    this.yunYinTimeLay = yunYinTimeLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root passed to bind, typed narrower than the interface's View.
    return rootView;
  }

  @NonNull
  public static SuperUserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperUserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this call, so the returned view is the inflated root and not
    // parent. The attach flag is then honoured separately below.
    View root = inflater.inflate(R.layout.super_user_activity, parent, false);
    // addView is called on parent only when attachToParent is true. In that case parent must not
    // be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperUserActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id. When a lookup returns null, the break jumps past the
    // constructor call to the throw, which uses the recorded ID.
    missingId: {
      id = R.id.http_compress;
      // ViewBindings.findChildViewById checks each of rootView's children and their subtrees.
      // Views nested in inner layouts such as yun_yin_time_lay are still found, but the root
      // itself is not matched.
      Button httpCompress = ViewBindings.findChildViewById(rootView, id);
      if (httpCompress == null) {
        break missingId;
      }

      id = R.id.http_enc;
      Button httpEnc = ViewBindings.findChildViewById(rootView, id);
      if (httpEnc == null) {
        break missingId;
      }

      id = R.id.super_online_server;
      RadioButton superOnlineServer = ViewBindings.findChildViewById(rootView, id);
      if (superOnlineServer == null) {
        break missingId;
      }

      // The group is looked up after super_online_server but before super_test_server. If both
      // super_online_server and super_server_radio were missing, only super_online_server would be
      // reported.
      id = R.id.super_server_radio;
      RadioGroup superServerRadio = ViewBindings.findChildViewById(rootView, id);
      if (superServerRadio == null) {
        break missingId;
      }

      id = R.id.super_server_title;
      TextView superServerTitle = ViewBindings.findChildViewById(rootView, id);
      if (superServerTitle == null) {
        break missingId;
      }

      id = R.id.super_test_server;
      RadioButton superTestServer = ViewBindings.findChildViewById(rootView, id);
      if (superTestServer == null) {
        break missingId;
      }

      id = R.id.test_bomb_cat_btn;
      Button testBombCatBtn = ViewBindings.findChildViewById(rootView, id);
      if (testBombCatBtn == null) {
        break missingId;
      }

      id = R.id.test_common_btn;
      Button testCommonBtn = ViewBindings.findChildViewById(rootView, id);
      if (testCommonBtn == null) {
        break missingId;
      }

      id = R.id.test_crash_btn;
      Button testCrashBtn = ViewBindings.findChildViewById(rootView, id);
      if (testCrashBtn == null) {
        break missingId;
      }

      id = R.id.test_hide_float_btn;
      Button testHideFloatBtn = ViewBindings.findChildViewById(rootView, id);
      if (testHideFloatBtn == null) {
        break missingId;
      }

      id = R.id.test_img;
      ImageView testImg = ViewBindings.findChildViewById(rootView, id);
      if (testImg == null) {
        break missingId;
      }

      id = R.id.test_img_url;
      EditText testImgUrl = ViewBindings.findChildViewById(rootView, id);
      if (testImgUrl == null) {
        break missingId;
      }

      id = R.id.test_show_float_btn;
      Button testShowFloatBtn = ViewBindings.findChildViewById(rootView, id);
      if (testShowFloatBtn == null) {
        break missingId;
      }

      id = R.id.testimg_btn;
      Button testimgBtn = ViewBindings.findChildViewById(rootView, id);
      if (testimgBtn == null) {
        break missingId;
      }

      id = R.id.time_edit_test;
      EditText timeEditTest = ViewBindings.findChildViewById(rootView, id);
      if (timeEditTest == null) {
        break missingId;
      }

      id = R.id.time_sure;
      Button timeSure = ViewBindings.findChildViewById(rootView, id);
      if (timeSure == null) {
        break missingId;
      }

      id = R.id.time_tip_tv;
      TextView timeTipTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTipTv == null) {
        break missingId;
      }

      // The lookup for trtcMic uses its ID exactly as declared in the layout. Renaming it there
      // means changing R.id.trtcMic here too.
      id = R.id.trtcMic;
      Button trtcMic = ViewBindings.findChildViewById(rootView, id);
      if (trtcMic == null) {
        break missingId;
      }

      id = R.id.yun_yin_time_lay;
      LinearLayout yunYinTimeLay = ViewBindings.findChildViewById(rootView, id);
      if (yunYinTimeLay == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. A different root element type
      // would throw ClassCastException here, after all nineteen lookups succeeded.
      return new SuperUserActivityBinding((ConstraintLayout) rootView, httpCompress, httpEnc,
          superOnlineServer, superServerRadio, superServerTitle, superTestServer, testBombCatBtn,
          testCommonBtn, testCrashBtn, testHideFloatBtn, testImg, testImgUrl, testShowFloatBtn,
          testimgBtn, timeEditTest, timeSure, timeTipTv, trtcMic, yunYinTimeLay);
    }
    // Only reached after a break. id still holds the last ID assigned, which is the one whose
    // lookup returned null, and getResourceName gives it a readable package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
