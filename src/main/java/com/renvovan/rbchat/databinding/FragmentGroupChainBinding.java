/*
 * Binds the fragment_group_chain layout by looking up a list, a refresh container and three
 * checked tabs in the constructor. There is no bind method, so inflate is the only way to build
 * one, and the root is kept as a plain View with no cast.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renvovan.rbchat.R;

public final class FragmentGroupChainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ListView lv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshView;

  @NonNull
  public final CheckedTextView tvTab1;

  @NonNull
  public final CheckedTextView tvTab2;

  @NonNull
  public final CheckedTextView tvTab3;

  private FragmentGroupChainBinding(@NonNull View rootView) {
    // Lookups are unchecked: findViewById returns null for an id absent from the layout, so that
    // field stays null instead of throwing.
    this.rootView = rootView;
    lv = rootView.findViewById(R.id.lv);
    swipeRefreshView = rootView.findViewById(R.id.swipeRefreshView);
    tvTab1 = rootView.findViewById(R.id.tvTab1);
    tvTab2 = rootView.findViewById(R.id.tvTab2);
    tvTab3 = rootView.findViewById(R.id.tvTab3);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupChainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupChainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the addView below attaches when asked, and it needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.fragment_group_chain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentGroupChainBinding(root);
  }
}
