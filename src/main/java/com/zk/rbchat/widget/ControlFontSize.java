/*
 * A SeekBar limited to positions 0 to 5 that reports each progress change to one
 * OnPointResultListener.
 */
package com.zk.rbchat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 字体大小滑块：六档（0..5），停在某档时回调OnPointResultListener。
 */
public class ControlFontSize extends SeekBar {
    public interface OnPointResultListener {
        void onPointResult(int num);
    }

    public ControlFontSize(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(5);
    }

    public void setCurrentProgress(int progress) {
        setProgress(progress);
    }

    public void setOnPointResultListener(OnPointResultListener listener) {
        // Replaces any earlier OnSeekBarChangeListener on this bar, so only the listener set last
        // gets results.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for user drags and for setCurrentProgress alike, because fromUser is not
                // checked.
                listener.onPointResult(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
