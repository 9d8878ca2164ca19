/*
 * The binding type is read by reflection from the subclass's declared superclass and built through
 * that class's static inflate(LayoutInflater). The local user is read before the binding is made,
 * and initToolbar and init run only after the binding's root is the content. A failed global check
 * finishes the screen before any of this.
 */
package com.selsatec.android.widget;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;

import java.lang.reflect.ParameterizedType;

/**
 * 以ViewBinding为界面的Activity：viewBinding由子类声明的VB类型的inflate方法创建并设为界面，
 * 之后依次调用initToolbar、init。u为本地登录用户，Tag为本界面请求的标识，customeTitleBarResId为标题栏。
 */
public abstract class BaseViewBindingActivity<VB extends ViewBinding> extends BaseActivity {
    protected VB viewBinding;
    /** 本地登录用户 */
    protected RosterElementEntityNew u;
    /** 本界面发出的接口请求的tag */
    protected String Tag = getClass().getSimpleName();
    /** 布局中标题栏（CustomeTitleBar）的id，0表示没有：setTitle的文字显示在其上 */
    protected int customeTitleBarResId;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 【APP全局异常现场检查-第2步】BaseActivity已转去主界面，本界面不再初始化
        if (MyApplication.appHearthCheckFlag == -1) {
            finish();
            return;
        }
        u = lu();
        try {
            // The superclass is read only one level up. This works when the runtime class extends
            // BaseViewBindingActivity directly with a concrete binding type; otherwise the cast to
            // ParameterizedType or Class fails.
            Class<?> vb = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            // invoke with a null target calls the static inflate(LayoutInflater); a binding class
            // without it gives NoSuchMethodException, which is wrapped below.
            viewBinding = (VB) vb.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
            setContentView(viewBinding.getRoot());
            initToolbar();
            init();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The bar is looked up on every call and cast to CustomeTitleBar, so the id must name a
        // view of that type in the current layout.
        if (customeTitleBarResId != 0)
            ((CustomeTitleBar) findViewById(customeTitleBarResId)).setText(title);
    }

    /** 设置标题栏、状态栏 */
    public abstract void initToolbar() throws Exception;

    /** 初始化界面、事件和数据 */
    public abstract void init() throws Exception;
}
