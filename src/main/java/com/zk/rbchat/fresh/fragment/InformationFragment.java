/*
 * An article reader. It first fetches the category list from the article server and adds one tab
 * per category, then loads the selected category's articles into a RecyclerView. Tapping an
 * article opens its web page. Tab positions index into categoryBeanList, which is why tabs are
 * only created from that list.
 */
package com.zk.rbchat.fresh.fragment;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsatec.android.widget.BaseViewBindingFragment;
import com.example.http.HttpClient;
import com.google.android.material.tabs.TabLayout;
import com.renvovan.rbchat.databinding.FragmentInformationBinding;
import com.zk.bean.ArticleCategoryBean;
import com.zk.rbchat.Const;
import com.zk.rbchat.fresh.adapter.ArticleAdapter;
import com.zk.rbchat.httputils.HttpCallbackTz;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends BaseViewBindingFragment<FragmentInformationBinding> implements OnRecyclerMultipleClickListener {

    private static final String TAG = "InformationFragment";
    private ArticleAdapter adapter;
    /**
     * The list starts empty and is replaced by the parsed response; tab position i corresponds to
     * element i.
     */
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
        // The listener is attached before any tab exists. TabLayout selects the first tab added to
        // an empty layout and reports it here, so the first category's articles load without a
        // click.
        viewBinding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                loadArticles(categoryBeanList.get(tab.getPosition()).id);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        loadData();
    }

    private void loadData() {
        HttpClient.getInstance().getIM(Const.ARTICLE_SERVER_IP + "/api/front/article/category/list", TAG)
                .execute(new HttpCallbackTz() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        // The parsed list replaces the field before any tab is added, so
                        // onTabSelected, fired by the first addTab, already indexes the new list.
                        categoryBeanList = JSONObject.parseArray(data, ArticleCategoryBean.class);
                        // A null or empty category list adds no tabs, so no articles are ever
                        // requested.
                        if(categoryBeanList != null && categoryBeanList.size()>0){
                            for(int i=0 ; i<categoryBeanList.size() ; i++){
                                TabLayout.Tab tab = viewBinding.tab.newTab();
                                tab.setText(categoryBeanList.get(i).getName());
                                viewBinding.tab.addTab(tab);
                            }
                        }
                    }
                });
    }

    /** 分类cid的文章 */
    private void loadArticles(String cid) {
        // The category id is appended as the last path segment of the article list endpoint.
        HttpClient.getInstance().getIM(Const.ARTICLE_SERVER_IP + "/api/front/article/list/" + cid, TAG)
                .execute(new HttpCallbackTz() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        // The adapter holds raw JSONObjects; onclick later reads their "id" and
                        // "title" keys.
                        adapter.setData(JSON.parseArray(data, JSONObject.class));
                    }
                });
    }

    /** 打开文章的网页 */
    @Override
    public void onclick(int position, int type) {
        // The page URL is the article server address plus "/article/" and the item's id. For
        // example, id "12" gives ".../article/12", titled with the item's title.
        startActivity(IntentFactory.createCommonWebActivity2Intent(getContext(), Const.ARTICLE_SERVER_IP + "/article/" + adapter.getmData().get(position).getString("id"),
                adapter.getmData().get(position).getString("title"), true));
    }
}
