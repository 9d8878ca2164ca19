/*
 * Binds the dialog_prohibition_bottom layout, a LinearLayout root with two text views,
 * tvProhibitionAdd and tvProhibitionList. inflate builds the tree and optionally adds it to a
 * parent, then bind checks both children by id and either returns a binding or throws naming the
 * missing one.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class DialogProhibitionBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvProhibitionAdd;

  @NonNull
  public final TextView tvProhibitionList;

  /**
   * Private; reached only through bind once both views were found.
   */
  private DialogProhibitionBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvProhibitionAdd, @NonNull TextView tvProhibitionList) {
    this.rootView = rootView;
    this.tvProhibitionAdd = tvProhibitionAdd;
    this.tvProhibitionList = tvProhibitionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProhibitionBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProhibitionBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given, so the parent only supplies
    // LayoutParams and the addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_prohibition_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProhibitionBottomBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; tvProhibitionAdd is checked first, so it is the one reported
    // when both are absent.
    int id;
    missingId: {
      id = R.id.tvProhibitionAdd;
      TextView tvProhibitionAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvProhibitionAdd == null) {
        break missingId;
      }

      id = R.id.tvProhibitionList;
      TextView tvProhibitionList = ViewBindings.findChildViewById(rootView, id);
      if (tvProhibitionList == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new DialogProhibitionBottomBinding((LinearLayout) rootView, tvProhibitionAdd,
          tvProhibitionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
