/*
 * Holds typed references to the views of the fragment_my_group layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * the seven child views by id and throws a NullPointerException naming the first one that is
 * absent. The constructor only stores what bind found, and getRoot hands the root to the host as
 * its content.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class FragmentMyGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvMyService;

  @NonNull
  public final TextView imgEdit;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView rlOpenVip;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTxt;

  private FragmentMyGroupBinding(@NonNull LinearLayout rootView, @NonNull GridView gvMyService,
      @NonNull TextView imgEdit, @NonNull ImageView imgHead, @NonNull TextView rlOpenVip,
      @NonNull TextView tvId, @NonNull TextView tvName, @NonNull TextView tvTxt) {
    this.rootView = rootView;
    this.gvMyService = gvMyService;
    this.imgEdit = imgEdit;
    this.imgHead = imgHead;
    this.rlOpenVip = rlOpenVip;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching still lets the inflater build the root's layout params
    // from it. Attaching is then done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyGroupBinding bind(@NonNull View rootView) {
    // The order of ids fixes each found view's index in v, and the constructor call below casts
    // v[0] to v[6] in that same order. Reordering one without the other gives a ClassCastException
    // or swaps fields.
    int[] ids = {R.id.gvMyService, R.id.imgEdit, R.id.imgHead, R.id.rlOpenVip, R.id.tvId, R.id.tvName, R.id.tvTxt};
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      v[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (v[i] == null) {
        // The message carries the resource name of the first id not found; ids after it are not
        // checked because this throws.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // The cast of rootView assumes the layout's root element is a LinearLayout, matching the type
    // getRoot returns.
    return new FragmentMyGroupBinding((LinearLayout) rootView, (GridView) v[0], (TextView) v[1],
        (ImageView) v[2], (TextView) v[3], (TextView) v[4], (TextView) v[5], (TextView) v[6]);
  }
}
