/*
 * onCreateView walks up the class hierarchy to the first parameterized superclass and takes its
 * type argument as the binding class. It builds the view through that class's static
 * three-argument inflate. onCreate calls onCreateAfter before any view exists, and onViewCreated
 * calls initListeners once the binding is in place, so initListeners may use viewBinding. c,
 * getLifecycleActivity and lu give the host context, host activity and the signed-in local user.
 */
package com.selsatec.android.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;

import java.lang.reflect.ParameterizedType;

/**
 * 以ViewBinding为界面的Fragment：viewBinding由子类声明的VB类型的inflate方法创建；
 * 创建时调用onCreateAfter，界面创建后调用initListeners。
 */
public abstract class BaseViewBindingFragment<VB extends ViewBinding> extends Fragment {
    protected VB viewBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateAfter();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            Class<?> c = getClass();
            // Walking up lets a fragment sit several levels below this class. The first
            // parameterized superclass found is used, and its first type argument must be a
            // concrete binding class for the cast below.
            while (!(c.getGenericSuperclass() instanceof ParameterizedType))
                c = c.getSuperclass();
            Class<?> vb = (Class<?>) ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
            // attachToParent is false because the fragment framework adds the returned view to the
            // container itself; passing the container still gives the root matching layout params.
            viewBinding = (VB) vb.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class).invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Each time the view is recreated, a new binding replaces the previous one.
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListeners();
    }

    /** Fragment创建时调用 */
    public void onCreateAfter() {
    }

    /** 界面创建后调用：设置事件监听、加载数据 */
    protected void initListeners() {
    }

    /** 所在的Context */
    public Context c() {
        // getContext returns null while the fragment is not attached to a host.
        return getContext();
    }

    /** 所在的Activity */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /** 本地登录用户 */
    protected RosterElementEntityNew lu() {
        return MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
    }
}
