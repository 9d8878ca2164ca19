package com.zk.rbchat.fresh.fragment;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.selsatec.android.widget.BaseViewBindingFragment;
import com.example.http.HttpClient;
import com.google.android.material.tabs.TabLayout;
import com.renvovan.rbchat.databinding.FragmentInformationBinding;
import com.zk.bean.ArticleCategoryBean;
import com.zk.rbchat.fresh.adapter.ArticleAdapter;
import com.zk.rbchat.httputils.HttpCallbackTz;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends BaseViewBindingFragment<FragmentInformationBinding> implements OnRecyclerMultipleClickListener {

    private static final String TAG = "InformationFragment";
    private ArticleAdapter adapter;
    private List<ArticleCategoryBean> categoryBeanList= new ArrayList<>();

    public InformationFragment() {
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreateAfter() {
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i(TAG, "@@@@2 AA-onResume已被调用，马上开始 loadGroupsData... " + System.currentTimeMillis());
    }

    @Override
    protected void initListeners() {
        viewBinding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ArticleAdapter(this , getContext());
        viewBinding.rv.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        HttpClient.getInstance().getIM("http://192.168.3.60:8081/api/front/article/category/list", TAG)
                .execute(new HttpCallbackTz() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        categoryBeanList = JSONObject.parseArray(data, ArticleCategoryBean.class);
                        if(categoryBeanList.size()>0){
                            for(int i=0 ; i<categoryBeanList.size() ; i++){
                                TabLayout.Tab tab = viewBinding.tab.newTab();
                                tab.setText(categoryBeanList.get(i).getName());
                                viewBinding.tab.addTab(tab);
                            }
                        }
                    }
                });
    }

    @Override
    public void onclick(int position, int type) {

    }
}
