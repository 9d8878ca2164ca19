/*
 * ViewPager that catches IllegalArgumentException from its touch handling and treats the affected
 * event as neither handled nor intercepted.
 */
package com.selsatec.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager：忽略多点触控时ViewPager自身抛出的“pointerIndex out of range”异常。
 */
public class ViewPager4Fixed extends ViewPager {
    public ViewPager4Fixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false reports the event as not consumed rather than letting the exception
            // end the app.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // false here means the pager does not take this event away from its children.
            return false;
        }
    }
}
