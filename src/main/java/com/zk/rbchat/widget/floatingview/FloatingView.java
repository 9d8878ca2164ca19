/*
 * Holds one app-wide floating View and moves it between Activities. attach re-parents the view
 * into the given Activity's content frame using the stored layout params. detach removes the view
 * only from that Activity's frame. The container is held weakly so a destroyed Activity is not
 * kept alive through it.
 */
package com.zk.rbchat.widget.floatingview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * 全局悬浮窗：同一个悬浮View随当前处于前台的Activity挂上或取下。
 */
public class FloatingView {
    private static final FloatingView instance = new FloatingView();
    private View floatView;
    private FrameLayout.LayoutParams layoutParams;
    private WeakReference<FrameLayout> container;

    public static FloatingView get() {
        return instance;
    }

    public FloatingView layoutParams(FrameLayout.LayoutParams params) {
        this.layoutParams = params;
        // Applied at once to an existing view and kept for the next attach.
        if (floatView != null)
            floatView.setLayoutParams(params);
        return this;
    }

    public FloatingView attach(Activity activity) {
        container = new WeakReference<>(activity.findViewById(android.R.id.content));
        if (floatView != null && container.get() != null) {
            // A View can have only one parent, so it is taken off the previous frame before being
            // added here.
            if (floatView.getParent() != null)
                ((ViewGroup) floatView.getParent()).removeView(floatView);
            container.get().addView(floatView, layoutParams);
        }
        return this;
    }

    public FloatingView detach(Activity activity) {
        FrameLayout c = activity.findViewById(android.R.id.content);
        // Removes the view only when it sits in this Activity's frame, so detaching an Activity
        // whose view already moved to a newer one leaves the view in place.
        if (floatView != null && c != null && floatView.getParent() == c)
            c.removeView(floatView);
        if (container != null && container.get() == c)
            container = null;
        return this;
    }
}
