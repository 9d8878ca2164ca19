/*
 * Holds typed references to the views of the activity_add_zfb layout, so callers avoid repeated id
 * lookups. inflate creates the layout and hands its root to bind. bind looks up each of the seven
 * required children by id and builds the object only if all are found; otherwise it throws a
 * NullPointerException naming the first missing id. getRoot returns the LinearLayout root.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

public final class ActivityAddZfbBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etBank;

  @NonNull
  public final TextView etName;

  @NonNull
  public final TextView submit;

  @NonNull
  public final CustomeTitleBar title;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityAddZfbBinding(@NonNull LinearLayout rootView, @NonNull EditText etAccount,
      @NonNull EditText etBank, @NonNull TextView etName, @NonNull TextView submit,
      @NonNull CustomeTitleBar title, @NonNull TextView tvAccount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etBank = etBank;
    this.etName = etName;
    this.submit = submit;
    this.title = title;
    this.tvAccount = tvAccount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddZfbBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddZfbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root afterwards, so bind receives the layout root;
    // an attaching inflate would return the parent instead. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_add_zfb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddZfbBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still holding the
    // missing view's id. Success always leaves through the return.
    missingId: {
      id = R.id.etAccount;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.etBank;
      EditText etBank = ViewBindings.findChildViewById(rootView, id);
      if (etBank == null) {
        break missingId;
      }

      id = R.id.etName;
      TextView etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      CustomeTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's LinearLayout root; any other view type
      // throws ClassCastException.
      return new ActivityAddZfbBinding((LinearLayout) rootView, etAccount, etBank, etName, submit,
          title, tvAccount, tvName);
    }
    // Turns the numeric id into its resource name, such as one ending in id/etBank, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
