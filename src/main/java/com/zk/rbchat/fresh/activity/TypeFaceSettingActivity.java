/*
 * Lets the user pick a chat font size. The saved value is an offset stored in SPUtils under
 * "font_size", and the sample text is drawn at 14sp plus that offset. The ControlFontSize slider's
 * positions map to offsets, which are previewed on the three sample TextViews. The title bar's
 * general button saves the offset and closes; the back button closes without saving.
 */
package com.zk.rbchat.fresh.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.selsatec.android.widget.BaseNewActivity;
import com.jaeger.library.StatusBarUtil;
import com.renvovan.rbchat.R;
import com.zk.rbchat.widget.ControlFontSize;

public class TypeFaceSettingActivity extends BaseNewActivity implements View.OnClickListener {
    private RecyclerView rv;
    View il_title;
    TextView widget_title_textView;
    TextView widget_title_left_generalBtn;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private ControlFontSize mControlFontSize;
    /**
     * The offset the save button will write. The slider produces 0, 1, 2, 4, 5 or 6, never 3.
     */
    private int size = 0;

    @Override
    public void initToolbar() throws Exception {
        setLightStatusBarForM(true);
    }

    @Override
    public void init() throws Exception {
        StatusBarUtil.setTranslucentForImageView(this, 0, il_title = findViewById(R.id.il_title));
        widget_title_textView = findViewById(R.id.widget_title_textView);
        widget_title_textView.setText("字体大小");
        rv = findViewById(R.id.rv);
        widget_title_left_generalBtn = findViewById(R.id.widget_title_left_generalBtn);
        // The title bar's general button acts as Save; its label is set just below.
        widget_title_left_generalBtn.setOnClickListener(this::onClick);
        initView();
        widget_title_left_generalBtn.setText("保存");
        widget_title_left_generalBtn.setEnabled(true);
        findViewById(R.id.widget_title_left_backBtn).setOnClickListener((v) -> {
            finish();
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.widget_title_left_generalBtn) {
            // The stored number is the offset, not a text size. For example, 18sp is saved as 4.
            SPUtils.getInstance().put("font_size", size);
            finish();
        }
    }

    private void initView() {
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        mControlFontSize = findViewById(R.id.control_font);
        // The field's initial 0 is the default, so a first visit shows 14sp at slider position 0.
        size = SPUtils.getInstance().getInt("font_size", size);
        tv1.setTextSize(size + 14);
        tv2.setTextSize(size + 14);
        tv3.setTextSize(size + 14);
        // Offsets above 3 move down one place to give the slider position, reversing the switch
        // below. For example, a stored 5 puts the slider at position 4.
        mControlFontSize.setCurrentProgress(size > 3 ? size - 1 : size);
        mControlFontSize.setOnPointResultListener(new ControlFontSize.OnPointResultListener() {
            @Override
            public void onPointResult(int num) {
                // Positions 0 to 2 map to the same offset, and positions 3 to 5 to the position
                // plus one. The preview is always 14 plus the offset; for example, position 3
                // gives offset 4 and 18sp. Positions outside 0 to 5 change nothing.
                switch (num) {
                    case 0:
                        size = 0;
                        setTextSize(14);
                        break;
                    case 1:
                        size = 1;
                        setTextSize(15);
                        break;
                    case 2:
                        size = 2;
                        setTextSize(16);
                        break;
                    case 3:
                        size = 4;
                        setTextSize(18);
                        break;
                    case 4:
                        size = 5;
                        setTextSize(19);
                        break;
                    case 5:
                        size = 6;
                        setTextSize(20);
                        break;
                }
            }
        });
    }

    /**
     * The parameter is an sp value and hides the size field, so this changes only the preview
     * views, not the stored offset.
     */
    private void setTextSize(int size) {
        tv1.setTextSize(size);
        tv2.setTextSize(size);
        tv3.setTextSize(size);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_typeface_setting;
    }

}
