/*
 * Binds the activity_transfer_money layout: a LinearLayout root with an edit field etTransfer, a
 * CustomeTitleBar title, image and text views, a button and two description labels. Callers get an
 * instance from inflate or from bind on an existing view; bind looks up the seven children in a
 * fixed order and fails fast on the first missing id.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;
import com.selsatec.android.widget.CustomeTitleBar;

public final class ActivityTransferMoneyBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the other views are public final fields set once.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTransfer;

  @NonNull
  public final CustomeTitleBar title;

  @NonNull
  public final ImageView tmIv;

  @NonNull
  public final TextView tmTv;

  @NonNull
  public final Button transferBtn;

  @NonNull
  public final TextView transferDescTv;

  @NonNull
  public final TextView transferEditDescTv;

  /**
   * Private, so every instance passes through bind and holds no null view.
   */
  private ActivityTransferMoneyBinding(@NonNull LinearLayout rootView, @NonNull EditText etTransfer,
      @NonNull CustomeTitleBar title, @NonNull ImageView tmIv, @NonNull TextView tmTv,
      @NonNull Button transferBtn, @NonNull TextView transferDescTv, @NonNull TextView transferEditDescTv) {
    this.rootView = rootView;
    this.etTransfer = etTransfer;
    this.title = title;
    this.tmIv = tmIv;
    this.tmTv = tmTv;
    this.transferBtn = transferBtn;
    this.transferDescTv = transferDescTv;
    this.transferEditDescTv = transferEditDescTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the layout's root element are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it shape the root's LayoutParams without attaching, leaving
    // attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_transfer_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferMoneyBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that came back null.
    int id;
    missingId: {
      id = R.id.etTransfer;
      EditText etTransfer = ViewBindings.findChildViewById(rootView, id);
      if (etTransfer == null) {
        break missingId;
      }

      id = R.id.title;
      // The custom title bar is looked up like any view; a view of another class with this id
      // fails the assignment with ClassCastException rather than returning null.
      CustomeTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tmIv;
      ImageView tmIv = ViewBindings.findChildViewById(rootView, id);
      if (tmIv == null) {
        break missingId;
      }

      id = R.id.tmTv;
      TextView tmTv = ViewBindings.findChildViewById(rootView, id);
      if (tmTv == null) {
        break missingId;
      }

      id = R.id.transferBtn;
      Button transferBtn = ViewBindings.findChildViewById(rootView, id);
      if (transferBtn == null) {
        break missingId;
      }

      id = R.id.transferDescTv;
      TextView transferDescTv = ViewBindings.findChildViewById(rootView, id);
      if (transferDescTv == null) {
        break missingId;
      }

      id = R.id.transferEditDescTv;
      TextView transferEditDescTv = ViewBindings.findChildViewById(rootView, id);
      if (transferEditDescTv == null) {
        break missingId;
      }

      // Reached only after all seven checks pass.
      return new ActivityTransferMoneyBinding((LinearLayout) rootView, etTransfer, title, tmIv, tmTv,
          transferBtn, transferDescTv, transferEditDescTv);
    }
    // The numeric id becomes its resource name for the message, so a missing button gives one
    // ending in id/transferBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
