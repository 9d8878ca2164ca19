/*
 * A bottom sheet style dialog: the constructor inflates a view binding and sets it as the content.
 * It then pins the window to the screen bottom at full width and content height, with a window
 * animation style and a transparent background. Callers fill in or wire up its views through
 * getMainView.
 */
package com.zk.rbchat.fresh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.renvovan.rbchat.R;
import com.renvovan.rbchat.databinding.DialogProhibitionBottomBinding;

public class BottomProhibitionDialog extends Dialog {

    private DialogProhibitionBottomBinding mainView;
    public BottomProhibitionDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        mainView = DialogProhibitionBottomBinding.inflate(getLayoutInflater());
        setContentView(mainView.getRoot());

        // 设置窗口显示在底部，宽度铺满
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.dialog_animation; // 设置动画
        getWindow().setAttributes(params);
        // With a transparent window background, only the inflated layout's own background is
        // drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent); // 设置背景透明
    }

    public DialogProhibitionBottomBinding getMainView(){
        return mainView;
    }

}
