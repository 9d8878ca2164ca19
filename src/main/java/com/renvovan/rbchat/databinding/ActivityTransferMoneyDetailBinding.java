/*
 * Binds the activity_transfer_money_detail layout: a LinearLayout root holding tsMoney,
 * tsStatusIv, tsSureBtn and tsTip1Tv. inflate produces the view tree and bind verifies all four
 * children by id, returning a binding or throwing for the first one absent.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ActivityTransferMoneyDetailBinding implements ViewBinding {
  /**
   * Cast from the View passed to bind, so the root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are camel-cased while the layout ids use underscores, so tsMoney is found under
   * R.id.ts_money.
   */
  @NonNull
  public final TextView tsMoney;

  @NonNull
  public final ImageView tsStatusIv;

  @NonNull
  public final Button tsSureBtn;

  @NonNull
  public final TextView tsTip1Tv;

  private ActivityTransferMoneyDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tsMoney,
      @NonNull ImageView tsStatusIv, @NonNull Button tsSureBtn, @NonNull TextView tsTip1Tv) {
    this.rootView = rootView;
    this.tsMoney = tsMoney;
    this.tsStatusIv = tsStatusIv;
    this.tsSureBtn = tsSureBtn;
    this.tsTip1Tv = tsTip1Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferMoneyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferMoneyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; the parent, if any, only informs the root's LayoutParams until
    // the addView below.
    View root = inflater.inflate(R.layout.activity_transfer_money_detail, parent, false);
    // Requires a non-null parent when true; null with true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferMoneyDetailBinding bind(@NonNull View rootView) {
    // Records which id is being checked so the thrown message can name it.
    int id;
    missingId: {
      id = R.id.ts_money;
      TextView tsMoney = ViewBindings.findChildViewById(rootView, id);
      if (tsMoney == null) {
        break missingId;
      }

      id = R.id.ts_status_iv;
      ImageView tsStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (tsStatusIv == null) {
        break missingId;
      }

      id = R.id.ts_sure_btn;
      Button tsSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (tsSureBtn == null) {
        break missingId;
      }

      id = R.id.ts_tip1_tv;
      TextView tsTip1Tv = ViewBindings.findChildViewById(rootView, id);
      if (tsTip1Tv == null) {
        break missingId;
      }

      // Only reached when all four lookups found a view.
      return new ActivityTransferMoneyDetailBinding((LinearLayout) rootView, tsMoney, tsStatusIv, tsSureBtn, tsTip1Tv);
    }
    // Example: if ts_sure_btn is absent, ts_money and ts_status_iv pass, then the break leaves id
    // at R.id.ts_sure_btn and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
