/*
 * Holds the error panel, progress bar and WebView of the shop_fragment layout. inflate builds the
 * layout and optionally adds it to the parent. The private constructor then looks each view up on
 * the root with findViewById.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvovan.rbchat.R;

public final class ShopFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout commonWebViewActivityErrorLL;

  @NonNull
  public final ProgressBar commonWebViewActivityProgressbar;

  @NonNull
  public final WebView homeWebview;

  private ShopFragmentBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // No missing-view check is made here: whatever findViewById returns is stored, so an absent id
    // leaves its field null instead of failing when the binding is made.
    commonWebViewActivityErrorLL = rootView.findViewById(R.id.commonWebViewActivityErrorLL);
    commonWebViewActivityProgressbar = rootView.findViewById(R.id.commonWebViewActivityProgressbar);
    homeWebview = rootView.findViewById(R.id.homeWebview);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching layout params; the
    // explicit addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shop_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ShopFragmentBinding(root);
  }
}
