/*
 * Wraps the views of the dialog_live_set layout in typed final fields. The inflate overloads build
 * the tree and pass its root to bind, which finds each required child by ID and hands them all to
 * the private constructor. If any child is missing, bind stops with an exception naming it.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;
import com.zk.rbchat.widget.SwitchButton;

public final class DialogLiveSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchButton ck1;

  @NonNull
  public final SwitchButton ck2;

  @NonNull
  public final SwitchButton ck3;

  @NonNull
  public final SwitchButton ck4;

  @NonNull
  public final FrameLayout ff1;

  @NonNull
  public final FrameLayout ff2;

  @NonNull
  public final FrameLayout ff3;

  @NonNull
  public final FrameLayout ff4;

  /**
   * Not a separate child: bind fills it with the root view itself, so rl and getRoot() return the
   * same instance.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final AppCompatTextView tvContent;

  private DialogLiveSetBinding(@NonNull RelativeLayout rootView, @NonNull SwitchButton ck1,
      @NonNull SwitchButton ck2, @NonNull SwitchButton ck3, @NonNull SwitchButton ck4,
      @NonNull FrameLayout ff1, @NonNull FrameLayout ff2, @NonNull FrameLayout ff3,
      @NonNull FrameLayout ff4, @NonNull RelativeLayout rl,
      @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.ck1 = ck1;
    this.ck2 = ck2;
    this.ck3 = ck3;
    this.ck4 = ck4;
    this.ff1 = ff1;
    this.ff2 = ff2;
    this.ff3 = ff3;
    this.ff4 = ff4;
    this.rl = rl;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs, while
    // parent still supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_live_set, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveSetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id on the view that
    // failed. For example, if ck1 and ck2 are found but ck3 is not, the block exits there, id is
    // R.id.ck3, and ff1 onward are never searched.
    missingId: {
      id = R.id.ck1;
      SwitchButton ck1 = ViewBindings.findChildViewById(rootView, id);
      if (ck1 == null) {
        break missingId;
      }

      id = R.id.ck2;
      SwitchButton ck2 = ViewBindings.findChildViewById(rootView, id);
      if (ck2 == null) {
        break missingId;
      }

      id = R.id.ck3;
      SwitchButton ck3 = ViewBindings.findChildViewById(rootView, id);
      if (ck3 == null) {
        break missingId;
      }

      id = R.id.ck4;
      SwitchButton ck4 = ViewBindings.findChildViewById(rootView, id);
      if (ck4 == null) {
        break missingId;
      }

      id = R.id.ff1;
      FrameLayout ff1 = ViewBindings.findChildViewById(rootView, id);
      if (ff1 == null) {
        break missingId;
      }

      id = R.id.ff2;
      FrameLayout ff2 = ViewBindings.findChildViewById(rootView, id);
      if (ff2 == null) {
        break missingId;
      }

      id = R.id.ff3;
      FrameLayout ff3 = ViewBindings.findChildViewById(rootView, id);
      if (ff3 == null) {
        break missingId;
      }

      id = R.id.ff4;
      FrameLayout ff4 = ViewBindings.findChildViewById(rootView, id);
      if (ff4 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout, before tvContent is
      // even looked up.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogLiveSetBinding((RelativeLayout) rootView, ck1, ck2, ck3, ck4, ff1, ff2, ff3,
          ff4, rl, tvContent);
    }
    // Reached only through a break; turns the integer ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
