/*
 * Shows a list of group members or friends in one of thirteen modes, and the mode integer read
 * from the launching Intent decides the title, whether rows have checkboxes, how rows are filtered
 * and what the OK button sends. initDataFromIntent stores the mode, group id, owner flag and a
 * default-selected uid. initViews sets per-mode flags and then calls loadData, which fetches
 * friends or group members through HttpUtil; refreshToViews narrows them per mode and hands them
 * to GroupMemberListAdapter. Selection is a flag on each member entity, so the OK button label,
 * the selection getters and the request builders all rescan the adapter's list. Most actions
 * finish the screen when the request succeeds, sometimes passing data back through setResult.
 */
package com.zk.rbchat.logic.sns_group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.selsatec.android.widget.AListAdapter2;
import com.selsatec.android.widget.DataLoadableActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.example.http.HttpClient;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;
import com.renvovan.rbchat.R;
import com.zk.bean.GroupEntityNew;
import com.zk.bean.GroupMemberEntityNew;
import com.zk.bean.GroupMemberUser;
import com.zk.bean.RosterElementEntityNew;
import com.zk.bean.SetAdminBean;
import com.zk.bean.SetProhibitBean;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.FriendsListProvider;
import com.zk.rbchat.cache.GroupsProvider;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.fresh.bean.JRedBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.network.http.async.QueryFriendInfo;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.OtherUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 选择和邀请用户列表界面Activity.
 * <p>
 * 本Activity可用作创建群聊时选择群员功能、邀请已注册用户入群等功能.
 */
public class GroupMemberActivity extends DataLoadableActivity {

    /**
     * LOG tag.
     */
    private final static String TAG = "GroupMemberActivity";

    /**
     * "创建群聊"时选择联系人使用此Activity.
     */
    public static final int USED_FOR_CREATE_GROUP = 0;

    /**
     * "查看和管理群成员"功能时使用此Activity.
     */
    public static final int USED_FOR_VIEW_OR_MANAGER_MEMBERS = 1;//管理群聊

    /**
     * 邀请其它用户进入群聊时，选择用户使用此Activity.
     */
    public static final int USED_FOR_INVITE_MEMBERS = 2;//邀请成员

    /**
     * 转让群聊时，选择用户使用此Activity
     */
    public static final int USED_FOR_TRANSFER = 3;

    /**
     * 群内@ 某人
     */
    public static final int USED_FOR_AITE = 4;

    /**
     * Mode that lists members who are neither admins nor the group owner, so they can be ticked
     * and sent as new admins. See the ADD_ADMIN branches of refreshToViews and of the OK handler.
     */
    public static final int ADD_ADMIN = 5;//添加管理员

    /**
     * Mode that lists current admins other than the owner; the OK handler sends the ticked ones in
     * the SetAdminBean built by getSelectedItemsSimpleDelAdmin.
     */
    public static final int ADMIN_LIST = 6;//删除管理员

    /**
     * Mode that lists members whose getProhibitMsg() is 1, owner excluded. It also shows the tvAdd
     * entry and labels the OK button 移除.
     */
    public static final int PROHIBITION_LIST = 7;//删除禁言

    /**
     * 发红包时指定领取人
     */
    public static final int SEND_RED = 8;


    /**
     * Mode that lists members other than admins, the owner and the row matching u.getUser_uid();
     * the ticked entities go to redEnvelopeGroupPermissionAddPersons.
     */
    public static final int ADD_RED = 9;

    /**
     * In this mode the rows come only from getJred, which initViews calls. loadData has no branch
     * for this value, so nothing else replaces that list.
     */
    public static final int RED_LIST = 10;//删除红包名单


    /**
     * 禁言列表 添加
     */
    public static final int PROHIBITION_LIST_ADD = 11;

    /**
     * 复制群成员
     */
    public static final int COPY_GROUP_MEMBER = 12;

    /**
     * 成员列表.
     */
    private ListView groupListView = null;
    /**
     * Built in initViews only after staticListData is non-null, because its createListData returns
     * that field. Its notifyDataSetChanged override also switches the empty-state layout and
     * relabels the OK button.
     */
    private GroupMemberListAdapter groupListAdapter = null;
    //------------------------------------------------------------------------------- FOR TITLE VIEW BEGIN

    private EditText searchEt; // 按昵称搜索

    /**
     * Shown in place of the ListView whenever the adapter holds no rows and hidden otherwise; the
     * adapter's notifyDataSetChanged toggles both views together.
     */
    private ViewGroup addGroupLL = null;//添加好友按钮
    /**
     * Right-hand title bar button. setOkButtonForSelected rewrites its text and enabled state on
     * every adapter refresh, and its click handler in initListeners branches on the mode.
     */
    private Button btnOK = null;//确定
    /**
     * Made visible only in PROHIBITION_LIST mode. A click opens the PROHIBITION_LIST_ADD screen
     * for the same group and closes this one.
     */
    private TextView tvAdd;//添加禁言人员
    /**
     * Made visible only in USED_FOR_AITE mode when the owner flag is set. A click returns one
     * GroupMemberUser that carries every listed uid.
     */
    private TextView atAll;//@所有成员
    //------------------------------------------------------------------------------- FOR TITLE VIEW END

    //------------------------------------------------------------------------------- FOR DATA POST QUERY BEGIN
    /**
     * 本Activity的用途标识，取值见上方各常量.<br>
     * <p>
     * 不同的值，本Activity在数据加载、标题栏布局（主要是标题栏按钮布局）等显示逻辑会有所不同。<br>
     * 请参考 {@link #loadData()}、{@link #initViews(android.os.Bundle)}、{@link #refreshToViews(ArrayList)}中与之相关的代码.
     */
    private int usedForForInit = -1;

    /**
     * 准备传递进来的群id.
     */
    private String gidForInit = null;
    /**
     * 准备传递进来的是否是群主的标识.
     */
    private boolean isGroupOwnerForInit = false;
    /**
     * In USED_FOR_CREATE_GROUP mode, the friend whose uid equals this value starts selected and is
     * marked non-editable, so a row click cannot untick it.
     */
    private String defaultSelectedUidForInit = null;


    /**
     * Looked up by gidForInit in initViews before loadData runs. refreshToViews, tvAdd and
     * isGroupOwnerCanNotDeleteHimself all read its owner uid, so those paths need the group to be
     * in the local cache.
     */
    private GroupEntityNew ge;
    //------------------------------------------------------------------------------- FOR DATA POST QUERY END
    private boolean aiteSelection = false;//@ 某人
    /**
     * Decides whether rows show a checkbox and which listener getView binds to the row body. It
     * must not change once rows exist, because getView later casts the row's tag back to the
     * listener type chosen from this flag.
     */
    private boolean showCheckBox = true;//是否显示勾选框

    /**
     * Set only for USED_FOR_TRANSFER. A row click then clears every selection before ticking the
     * clicked member, so getSingleSelectedUser finds at most one.
     */
    private boolean singleSelection = false;//单选

    /**
     * 存放各种数据
     */
    private ArrayList<GroupMemberEntityNew> staticListData = null;


    /**
     * Reads the positional list from IntentFactory: index 0 is the mode, 1 the group id, 2 the
     * owner flag and 3 the default-selected uid. Indices 0 and 2 are unboxed, so they must be
     * non-null. initViews and loadData branch on these fields, so they must be filled first.
     */
    @Override
    protected void initDataFromIntent() {
        ArrayList<Object> intentParams = IntentFactory.parseGroupMemberActivityIntent(getIntent());
        usedForForInit = (Integer) intentParams.get(0);
        gidForInit = (String) intentParams.get(1);
        isGroupOwnerForInit = (Boolean) intentParams.get(2);
        defaultSelectedUidForInit = (String) intentParams.get(3);

        Log.w(TAG, "【群成员查看】Intent传进来的参数：" + "usedForForInit=" + usedForForInit + ", gidForInit=" + gidForInit + ", isGroupOwnerForInit=" + isGroupOwnerForInit);
    }

    /**
     * Replaced with the parsed rows each time getJred gets a response.
     */
    private List<JRedBean> jRedBeans = new ArrayList<>();
    private List<GroupMemberEntityNew> mOne = new ArrayList<>();

    /**
     * Re-running the adapter's override after returning from another screen brings the empty-state
     * layout and the OK button label back in line with the current selection.
     */
    @Override
    protected void onResume() {
        super.onResume();

        groupListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The title bar id is set before setContentView, and btnOK is taken from that title bar.
        // This happens before _setOkButtonEnable(false), which writes to btnOK.
        customeTitleBarResId = R.id.groupchat_groupmember_list_view_titleBar;
        //本Activity的主layout为 R.layout.groupchat_groupmember_list;
        setContentView(R.layout.groupchat_groupmember_list);

        //主界面上的控件变量初始化
        addGroupLL = findViewById(R.id.groupchat_groupmember_list_view_addGroupLL);

        atAll = findViewById(R.id.atAll);
        searchEt = findViewById(R.id.sns_add_friend_form_strict_uidEdit);
        tvAdd = findViewById(R.id.tvAdd);//禁言列表界面中用于添加禁言人员
        //---- 「标题栏」中的控件初始化
        //> 初始化标题栏控件
        btnOK = this.getCustomeTitleBar().getRightGeneralButton();
        //重置按钮字体大小
        btnOK.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Forces btnOK visible with a fixed margin and height. Modes that should hide it set it to
        // GONE again in the mode branches below, so this call must come first.
        setTextButtonStyleForTitle(this, btnOK);

        //OK按钮默认不可用
        _setOkButtonEnable(false);

        // Needed before loadData: the mode filters in refreshToViews compare each member's uid
        // with this group's owner uid.
        ge = MyApplication.getInstance(this).getIMClientManager().getGroupsProvider().getGroupInfoByGid(gidForInit);

        groupListView = findViewById(R.id.groupchat_groupmember_list_listView);

        // The adapter's createListData returns this field, so it gets an empty list before the
        // adapter is constructed.
        if (staticListData == null)
            staticListData = new ArrayList<GroupMemberEntityNew>();

        groupListAdapter = new GroupMemberListAdapter(this);
        groupListView.setAdapter(groupListAdapter);


        //---- 「标题栏」中的控件初始化
        //根据不同功能，在标题栏上显示不同的按钮
        if (this.usedForForInit == USED_FOR_CREATE_GROUP) {
            //> 设置标题栏中的按钮和文字
            setTitle("创建群聊");//"创建群聊"
            //显示标题栏按钮
            btnOK.setVisibility(View.VISIBLE);
            //勾选框也要显示
            showCheckBox = true;
        } else if (this.usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS) {
            // Only the owner gets checkboxes and a visible OK button. For other members the list
            // is read-only and a row click opens the member's profile.
            if (!this.isGroupOwnerForInit) {
                //> 设置标题栏中的按钮和文字
                setTitle("查看群员");
                //隐藏标题栏按钮
                btnOK.setVisibility(View.GONE);
                //勾选框隐藏
                showCheckBox = false;
            } else {
                //> 设置标题栏中的按钮和文字
                setTitle("管理群员");
                //显示标题栏按钮
                btnOK.setVisibility(View.VISIBLE);
                //勾选框显示
                showCheckBox = true;
            }
        } else if (this.usedForForInit == USED_FOR_INVITE_MEMBERS) {
            //> 设置标题栏中的按钮和文字
            setTitle("邀请入群");
        } else if (this.usedForForInit == USED_FOR_TRANSFER) {
            //> 设置标题栏中的按钮和文字
            setTitle("选择新群主");
            // showCheckBox keeps its default of true, so rows stay tickable, but
            // ContentOnClickListener turns each click into a single selection.
            singleSelection = true;
        } else if (this.usedForForInit == USED_FOR_AITE) {
            //> 设置标题栏中的按钮和文字
            setTitle("选择提醒的人");
            //隐藏标题栏按钮
            btnOK.setVisibility(View.GONE);
            //勾选框隐藏
            showCheckBox = false;
            aiteSelection = true;//@ 标签显示
            // Only the owner is offered the @all entry. aiteSelection makes a row tap return that
            // member instead of opening a profile.
            if (isGroupOwnerForInit) atAll.setVisibility(View.VISIBLE);
        } else if (this.usedForForInit == ADD_ADMIN) {//添加管理员
            setTitle("添加管理员");
            showCheckBox = true;
        } else if (this.usedForForInit == ADMIN_LIST) {//删除管理员
            setTitle("删除管理员");
            showCheckBox = true;
        } else if (this.usedForForInit == PROHIBITION_LIST) {//删除禁言
            setTitle("禁言列表");
            showCheckBox = true;
            tvAdd.setVisibility(View.VISIBLE);
        } else if (this.usedForForInit == SEND_RED) {//指定领取人
            //> 设置标题栏中的按钮和文字
            setTitle("指定领取人");
            //隐藏标题栏按钮
            btnOK.setVisibility(View.GONE);
            //勾选框隐藏
            showCheckBox = false;
            // The same tap-to-return behaviour as @ mode. The chosen member is sent back under the
            // selected_user extra by HeadIconOnClickListener.
            aiteSelection = true;//@ 标签显示
        } else if (this.usedForForInit == ADD_RED) {//添加红包的人
            setTitle("添加人员");
            showCheckBox = true;
        } else if (this.usedForForInit == RED_LIST) {//删除红包的人
            setTitle("删除人员");
            showCheckBox = true;
            // Starts the request that fills this mode's rows. loadData skips this mode, so the
            // list shows whatever getJred publishes.
            getJred();
        } else if (this.usedForForInit == PROHIBITION_LIST_ADD) {//添加禁言人员
            setTitle("添加禁言人员");
            showCheckBox = true;
        } else if (this.usedForForInit == COPY_GROUP_MEMBER) {
            setTitle("选择群成员");
            showCheckBox = true;
        }

        //界面控价数据初始化
        //列表中需要显示的数据
        loadData();


        //搜索
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke reruns ArrayFilter. It replaces the adapter's rows with the
                // members whose nickname matches the text.
                groupListAdapter.getFilter().filter(s.toString());//进行过滤
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        //添加禁言
        tvAdd.setOnClickListener(v -> {
            // Opens the add-to-mute screen for the same group, recomputing the owner flag from ge
            // instead of reusing isGroupOwnerForInit, and then finishes this screen right away.
            Intent intent = IntentFactory.createGroupMemberActivityIntent(GroupMemberActivity.this, PROHIBITION_LIST_ADD, ge.getG_id(), GroupsProvider.isGroupOwner(ge.getG_owner_user_uid()), null);

            ActivityCompat.startActivityForResult(GroupMemberActivity.this, intent, 1019, null);
            finish();
        });

    }

    @Override
    protected void initListeners() {
        //@所有人
        findViewById(R.id.atAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupMemberUser groupMemberUser = new GroupMemberUser();
                List<String> uids = new ArrayList<>();
                for (GroupMemberEntity groupMemberEntity : staticListData) {
                    uids.add(groupMemberEntity.getUser_uid());
                }
                // Needs at least one listed member, because element 0 supplies the group id, group
                // nickname and avatar of the returned object and get(0) throws on an empty list.
                // The uid field holds every listed uid joined by OtherUtil.strListToString, under
                // the nickname 所有人.
                groupMemberUser.setG_id(staticListData.get(0).getG_id());
                groupMemberUser.setUser_uid(OtherUtil.strListToString(uids));
                groupMemberUser.setNickname("所有人");
                groupMemberUser.setNickname_ingroup(staticListData.get(0).getNickname_ingroup());
                groupMemberUser.setUserAvatarFileName(staticListData.get(0).getUserAvatarFileName());
                Intent intent = new Intent();
                intent.putExtra("selected_user", groupMemberUser);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        btnOK.setOnClickListener(v -> {
            //> 根据不同的用途，执行不同的把选择传递给上层的逻辑
            if (GroupMemberActivity.this.usedForForInit == USED_FOR_CREATE_GROUP) {
                // Creating a group needs at least one ticked friend; otherwise only a warning
                // toast is shown and no request is sent.
                if (getSelectedItems().size() > 0) {
                    new SubmitCreateGroupAsyncTask().execute();
                } else {
                    WidgetUtils.showToast(this, "请选择要加入群聊的好友！", WidgetUtils.ToastType.WARN);
                }
            } else if (GroupMemberActivity.this.usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS) {
                if (GroupMemberActivity.this.isGroupOwnerForInit) {
                    // Only the owner can remove members. Each ticked row becomes [group id, uid,
                    // nickname], and OperationsAsyncTask posts them and adjusts the member count
                    // if the request succeeds.
                    ArrayList<ArrayList> selectedItemsSimple = getSelectedItemsSimple();
                    if (selectedItemsSimple != null && selectedItemsSimple.size() > 0) {
                        new OperationsAsyncTask().execute(OperationsAsyncTask.SAC_DELETE_FROM_GROUP, selectedItemsSimple);
                    }
                }
            } else if (GroupMemberActivity.this.usedForForInit == USED_FOR_INVITE_MEMBERS) {
                // Sends the ticked friends as SAC_INVITE_TO_GROUP. The reply is handled in
                // onPostExecuteImpl, which checks the group's verification setting.
                new OperationsAsyncTask().execute(OperationsAsyncTask.SAC_INVITE_TO_GROUP, getSelectedItemsSimple());
            } else if (GroupMemberActivity.this.usedForForInit == USED_FOR_TRANSFER) {
                // No list is passed: the transfer branch reads the single ticked member itself
                // through getSingleSelectedUser.
                new OperationsAsyncTask().execute(OperationsAsyncTask.SAC_TRANSFERENCE_TO_GROUP);
            } else if (GroupMemberActivity.this.usedForForInit == ADD_ADMIN) {//
                // The SetAdminBean is serialised to JSON with Gson. Only onSuccess is overridden
                // here, so the screen closes only on that callback.
                HttpUtil.groupSetAdminPerson(new Gson().toJson(getSelectedItemsSimpleSetAdmin()), Tag, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String t) {
                        GroupMemberActivity.this.finish();
                    }
                });
            } else if (GroupMemberActivity.this.usedForForInit == ADMIN_LIST) {//
                // The same request as adding admins, but the bean from
                // getSelectedItemsSimpleDelAdmin carries the removal flag.
                HttpUtil.groupSetAdminPerson(new Gson().toJson(getSelectedItemsSimpleDelAdmin()), Tag, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String t) {
                        GroupMemberActivity.this.finish();
                    }
                });
            } else if (GroupMemberActivity.this.usedForForInit == PROHIBITION_LIST) {//
                // Sends the unmute bean from getSelectedItemsSimpleDelProhibit and closes the
                // screen on success.
                HttpUtil.groupSetProhibitMsg(new Gson().toJson(getSelectedItemsSimpleDelProhibit()), Tag, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String t) {
                        GroupMemberActivity.this.finish();
                    }
                });
            } else if (GroupMemberActivity.this.usedForForInit == SEND_RED){
                GroupMemberUser groupMemberUser = new GroupMemberUser();
                // Every selected row overwrites the same object, so the last selected member in
                // list order wins. With nothing selected, an empty GroupMemberUser is returned.
                for (GroupMemberEntity groupMemberEntity : groupListAdapter.getListData()) {
                    if (groupMemberEntity.isSelected()) {
                        groupMemberUser.setG_id(groupMemberEntity.getG_id());
                        groupMemberUser.setUser_uid(groupMemberEntity.getUser_uid());
                        groupMemberUser.setNickname(groupMemberEntity.getNickname());
                        groupMemberUser.setNickname_ingroup(groupMemberEntity.getNickname_ingroup());
                        groupMemberUser.setUserAvatarFileName(groupMemberEntity.getUserAvatarFileName());
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("selected_user", groupMemberUser);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else if (GroupMemberActivity.this.usedForForInit == ADD_RED) {//添加发红包人员
                ArrayList<GroupMemberEntity> selectedItems = getSelectedItems();
                // Unlike the admin and mute modes, this sends the selected entities themselves
                // together with the group id, not a bean.
                HttpUtil.redEnvelopeGroupPermissionAddPersons(u.getUser_uid(), gidForInit, selectedItems, Tag, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String t) {
                        GroupMemberActivity.this.finish();
                    }
                });
            } else if (GroupMemberActivity.this.usedForForInit == RED_LIST) {//删除发红包人员
                ArrayList<GroupMemberEntity> selectedItems = getSelectedItems();
                // The removal counterpart of ADD_RED. The rows here are the ones getJred built, so
                // only their gid, uid, nickname and avatar field are set.
                HttpUtil.redEnvelopeGroupPermissionDelPersons(u.getUser_uid(), gidForInit, selectedItems, Tag, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String t) {
                        GroupMemberActivity.this.finish();
                    }
                });
            } else if (GroupMemberActivity.this.usedForForInit == PROHIBITION_LIST_ADD) {//
                // Sends the mute bean from getSelectedItemsSimpleDelProhibitAdd and closes the
                // screen on success.
                HttpUtil.groupSetProhibitMsg(new Gson().toJson(getSelectedItemsSimpleDelProhibitAdd()), Tag, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String t) {
                        GroupMemberActivity.this.finish();
                    }
                });
            } else if (GroupMemberActivity.this.usedForForInit == COPY_GROUP_MEMBER) {
                // Reuses the create-group flow. refreshToViews pre-selects every copied member, so
                // the count is normally non-zero unless the user unticked everyone.
                if (getSelectedItems().size() > 0) {
                    new SubmitCreateGroupAsyncTask().execute();
                } else {
                    WidgetUtils.showToast(this, "请选择要加入群聊的好友！", WidgetUtils.ToastType.WARN);
                }
            }
        });
    }

    /**
     * 转让时获得唯一的一个选择.
     *
     * @return GroupMemberEntity
     */
    private GroupMemberEntity getSingleSelectedUser() {
        // Returns the first selected row in list order, or null if none is selected. In transfer
        // mode single selection keeps at most one ticked, so "first" is also "only".
        GroupMemberEntity singleSelectedItem = null;

        Iterator<GroupMemberEntityNew> it = this.groupListAdapter.getListData().iterator();
        while (it.hasNext()) {
            GroupMemberEntity entity = it.next();
            if (entity.isSelected()) {
                singleSelectedItem = entity;
                break;
            }
        }

        return singleSelectedItem;
    }

    /**
     * 获取选中成员的简要信息（群id、uid、昵称）.
     *
     * @return ArrayList <ArrayList> 选中成员的简要信息集合
     */
    private ArrayList<ArrayList> getSelectedItemsSimple() {
        // Each selected member becomes a raw three-element list [group id, uid, nickname];
        // OperationsAsyncTask passes it on as params[1] to HttpRestHelper. An empty selection
        // gives an empty list, not null.
        ArrayList<ArrayList> resultSet = new ArrayList<ArrayList>();

        Iterator<GroupMemberEntityNew> it = this.groupListAdapter.getAllRows().iterator();
        while (it.hasNext()) {
            GroupMemberEntity item = it.next();
            if (item.isSelected()) {
                //① 将选中的群成员必要字段存入ArrayList中
                ArrayList simpleMember = new ArrayList();
                simpleMember.add(item.getG_id());
                simpleMember.add(item.getUser_uid());
                simpleMember.add(item.getNickname());

                //② 将①结果合并到结果集中
                resultSet.add(simpleMember);
            }
        }

        return resultSet;
    }

    /**
     * 指定管理员.
     *
     * @return 设置管理员的请求数据
     */
    private SetAdminBean getSelectedItemsSimpleSetAdmin() {

        // Built the same way as getSelectedItemsSimpleDelAdmin, apart from the isAdmin value: "1"
        // here and "2" there. Each selected member adds one Persons entry with uid and nickname.
        SetAdminBean setAdminBean = new SetAdminBean();
        setAdminBean.setIsAdmin("1");
        setAdminBean.setGroupId(gidForInit);
        setAdminBean.setOwnerUid(u.getUser_uid());

        List<SetAdminBean.Persons> persons = new ArrayList<>();

        Iterator<GroupMemberEntityNew> it = groupListAdapter.getAllRows().iterator();
        while (it.hasNext()) {
            GroupMemberEntity item = it.next();
            if (item.isSelected()) {
                SetAdminBean.Persons person = new SetAdminBean.Persons();
                person.setUserId(item.getUser_uid());
                person.setUserName(item.getNickname());

                persons.add(person);
            }
        }

        setAdminBean.setPersons(persons);

        return setAdminBean;
    }

    /**
     * 取消管理员.
     *
     * @return 取消管理员的请求数据
     */
    private SetAdminBean getSelectedItemsSimpleDelAdmin() {

        SetAdminBean setAdminBean = new SetAdminBean();
        setAdminBean.setIsAdmin("2");
        setAdminBean.setGroupId(gidForInit);
        setAdminBean.setOwnerUid(u.getUser_uid());

        List<SetAdminBean.Persons> persons = new ArrayList<>();


        Iterator<GroupMemberEntityNew> it = groupListAdapter.getAllRows().iterator();
        while (it.hasNext()) {
            GroupMemberEntity item = it.next();
            if (item.isSelected()) {
                SetAdminBean.Persons person = new SetAdminBean.Persons();
                person.setUserId(item.getUser_uid());
                person.setUserName(item.getNickname());

                persons.add(person);

            }
        }

        setAdminBean.setPersons(persons);

        return setAdminBean;
    }

    /**
     * 禁言列表移除
     *
     * @return 解除禁言的请求数据
     */
    private SetProhibitBean getSelectedItemsSimpleDelProhibit() {
        // Per the code's own note in onLongClick, ProhibitMsg "2" lifts a mute. Each selected
        // member becomes one Persons entry.
        SetProhibitBean setProhibitBean = new SetProhibitBean();
        setProhibitBean.setAllPersonProhibitMsg("");
        setProhibitBean.setGroupId(gidForInit);
        setProhibitBean.setOwnerUid(u.getUser_uid());
        setProhibitBean.setProhibitMsg("2");

        List<SetProhibitBean.Persons> persons = new ArrayList<>();


        Iterator<GroupMemberEntityNew> it = groupListAdapter.getAllRows().iterator();
        while (it.hasNext()) {
            GroupMemberEntity item = it.next();
            if (item.isSelected()) {
                SetProhibitBean.Persons person = new SetProhibitBean.Persons();
                person.setUserId(item.getUser_uid());
                person.setUserName(item.getNickname());

                persons.add(person);

            }
        }
        setProhibitBean.setPersons(persons);
        return setProhibitBean;
    }

    /**
     * 禁言列表添加
     *
     * @return 禁言的请求数据
     */
    private SetProhibitBean getSelectedItemsSimpleDelProhibitAdd() {
        SetProhibitBean setProhibitBean = new SetProhibitBean();
        setProhibitBean.setAllPersonProhibitMsg("");
        setProhibitBean.setGroupId(gidForInit);
        setProhibitBean.setOwnerUid(u.getUser_uid());
        // ProhibitMsg "1" mutes, matching the long-click menu. Otherwise it is the same bean shape
        // as the unmute builder above.
        setProhibitBean.setProhibitMsg("1");

        List<SetProhibitBean.Persons> persons = new ArrayList<>();


        Iterator<GroupMemberEntityNew> it = groupListAdapter.getAllRows().iterator();
        while (it.hasNext()) {
            GroupMemberEntity item = it.next();
            if (item.isSelected()) {
                SetProhibitBean.Persons person = new SetProhibitBean.Persons();
                person.setUserId(item.getUser_uid());
                person.setUserName(item.getNickname());

                persons.add(person);

            }
        }
        setProhibitBean.setPersons(persons);

        return setProhibitBean;
    }

    /**
     * 获取当前被选中的成员.
     *
     * @return 被选中的成员集合
     */
    private ArrayList<GroupMemberEntity> getSelectedItems() {
        // Returns the entity objects themselves, not copies made here. Callers use it for
        // create-group, the red-envelope modes and to size the member-count change after a delete
        // or an invite.
        ArrayList<GroupMemberEntity> resultSet = new ArrayList<>();

        Iterator<GroupMemberEntityNew> it = groupListAdapter.getAllRows().iterator();
        while (it.hasNext()) {
            GroupMemberEntity item = it.next();
            if (item.isSelected()) {
                resultSet.add(item);
            }
        }
        return resultSet;
    }


    /**
     * 获取当前 listView中，被“勾选”的项数：用于在“确定”按钮旁边显示被选中的条数：例：（15）.
     *
     * @return 被勾选的项数
     */
    public int getSelectedCount() {
        // Called from the adapter's notifyDataSetChanged to label the OK button. For example, two
        // ticked rows return 2, and in most modes the button then reads 确定(2).
        int selectedCount = 0;
        Iterator<GroupMemberEntityNew> it = this.groupListAdapter.getAllRows().iterator();
        while (it.hasNext()) {
            GroupMemberEntity item = it.next();
            if (item.isSelected()) {
                selectedCount++;
            }
        }

        return selectedCount;
    }


    /**
     * 让"确定"这个（标题栏）按钮恢复到初始时的不可用状态（即：没有选中任何成员）.
     * <p>
     * 群主管理群成员时显示为：&lt;删除&gt;，禁言列表时显示为：&lt;移除&gt;，<br>
     * 其他情况恢复为：&lt;确定&gt;.
     *
     * @see #_setOkButtonEnable(boolean)
     */
    private void _resetOkButton() {
        //直接调用通用重置方法即可
        setTextButtonEnableForTitle(this, btnOK, false);
        // The PROHIBITION_LIST check runs after this if/else, so its 移除 label overwrites the 确定
        // set here.
        if (this.usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS && this.isGroupOwnerForInit) {
            btnOK.setText("删除");
        } else {//其它情况下的功能重置成默认的“确定”文字
            btnOK.setText("确定");
        }

        if (this.usedForForInit == PROHIBITION_LIST) {
            btnOK.setText("移除");
        }
    }

    /**
     * 设置"确定"这个（标题栏）按钮是否可用.
     *
     * @param enabled false表示按钮不可以用（未 "勾选" 任何成员之前的样式），否则为可用
     */
    private void _setOkButtonEnable(boolean enabled) {
        // Enabling only restyles the button; the caller then sets the label. Disabling also resets
        // the label through _resetOkButton.
        if (enabled) {
            setTextButtonEnableForTitle(this, btnOK, true);
        } else {
            _resetOkButton();
        }
    }

    /**
     * 设置"确定"这个（标题栏）按钮的数字提示状态.
     *
     * @param selectedCount 选中的人数
     * @see #_setOkButtonEnable(boolean)
     */
    private void setOkButtonForSelected(int selectedCount) {
        // Example: an owner managing members with three rows ticked sees 删除(3); in
        // PROHIBITION_LIST mode the later check turns this into 移除(3).
        if (selectedCount > 0) {
            //启用按钮
            _setOkButtonEnable(true);

            if (this.usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS && this.isGroupOwnerForInit) {
                btnOK.setText("删除(" + selectedCount + ")");
            } else if (this.usedForForInit == USED_FOR_TRANSFER) {
                // Transfer allows only one pick, so no count is shown.
                btnOK.setText("确定");
            } else {
                btnOK.setText("确定(" + selectedCount + ")");
            }

            if (this.usedForForInit == PROHIBITION_LIST) {
                btnOK.setText("移除(" + selectedCount + ")");
            }
        } else {
            //禁用按钮并重置按钮文本回成原样
            _setOkButtonEnable(false);
        }
    }

    /**
     * Starts the request that feeds refreshToViews. In create-group mode it fetches the friend
     * list; in every other listed mode it fetches the group's members. RED_LIST is not listed, so
     * for it this method does nothing.
     */
    private void loadData() {
        if (this.usedForForInit == USED_FOR_CREATE_GROUP) {//创建群 选择成员
            final ArrayList<GroupMemberEntityNew> allFriends = new ArrayList<>();

            // The roster request body comes from FriendsListProvider.getRosterDatasFromServer and
            // is serialised with Gson. The reply is parsed by
            // HttpRestHelper.parseGetRosterFromServer.
            HttpUtil.queryFriendsList(new Gson().toJson(FriendsListProvider.getRosterDatasFromServer(this)), "f", new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String t) {
                    // 把服务器返回的数据转换成好友列表
                    ArrayList<RosterElementEntityNew> friends = HttpRestHelper.parseGetRosterFromServer(t);

                    if (friends != null && friends.size() > 0) {
                        //遍历所有有效好友
                        for (RosterElementEntityNew friend : friends) {
                            //只取允许拉进群的好友
                            if (friend.getOpenJoinGroup() == 1) {//开放加群
                                //构造群对应的成员实体
                                GroupMemberEntityNew gme = constructFromRosterElement(friend);//好友实体转群员实体
                                if (gme != null) {
                                    //来自activity启动参数的默认选中者：设为选中且不可取消
                                    if (defaultSelectedUidForInit != null && (defaultSelectedUidForInit).equals(gme.getUser_uid())) {
                                        gme.setSelected(true);
                                        gme.setEditable(false);//此人不可编辑（即：不可取消选中了）
                                    }

                                    allFriends.add(gme);//添加到数组对象中
                                }
                            }
                        }
                    }

                    //刷新界面显示
                    refreshToViews(allFriends);
                }
            });
        }
        // 其它用途：直接加载群成员列表
        else if ((this.usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS) || (this.usedForForInit == USED_FOR_INVITE_MEMBERS)
                || (this.usedForForInit == USED_FOR_TRANSFER) || (this.usedForForInit == USED_FOR_AITE)
                || (this.usedForForInit == ADD_ADMIN) || (this.usedForForInit == ADMIN_LIST) || (this.usedForForInit == PROHIBITION_LIST)
                || (this.usedForForInit == SEND_RED) || (this.usedForForInit == ADD_RED)
                || (this.usedForForInit == PROHIBITION_LIST_ADD) ||(this.usedForForInit == COPY_GROUP_MEMBER)
        ) {
            // The request body is built by HttpRestHelper.submitGetGroupMembersListFromServer for
            // gidForInit.
            HttpUtil.queryGroupPersonList(new Gson().toJson(HttpRestHelper.submitGetGroupMembersListFromServer(gidForInit)), Tag, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String t) {
                    // fastjson parses the body straight into member entities, and refreshToViews
                    // then filters them per mode.
                    ArrayList<GroupMemberEntityNew> data = (ArrayList<GroupMemberEntityNew>) JSONArray.parseArray(t, GroupMemberEntityNew.class);//返回List数组
                    //刷新界面显示
                    refreshToViews(data);
                }
            });
        }
    }

    /**
     * 刷新界面显示.
     * <p>
     * 本方法被调用时，说明数据已加载完毕，按不同用途筛选后刷新ListView.
     *
     * @param currentGroupMembers 数据源
     */
    protected void refreshToViews(ArrayList<GroupMemberEntityNew> currentGroupMembers) {
        //创建群聊：显示可选的好友
        if (this.usedForForInit == USED_FOR_CREATE_GROUP) {
            // Friends arrive already filtered and converted by loadData, so they are used as they
            // are.
            staticListData = currentGroupMembers;
        }
        else if (this.usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS) {//查看/管理群员
            // A null list keeps the previous rows instead of clearing them.
            if (currentGroupMembers != null) {
                staticListData = currentGroupMembers;
            }

        } else if (this.usedForForInit == USED_FOR_INVITE_MEMBERS) {//邀请成员

            //用来装载所有有效的好友
            final ArrayList<GroupMemberEntityNew> allEffectiveFriends = new ArrayList<GroupMemberEntityNew>();
            // Invite mode needs both lists: the members just loaded and the user's friends. It
            // starts a second request and builds the candidates in its callback.
            if (currentGroupMembers != null) {
                HttpUtil.queryFriendsList(new Gson().toJson(FriendsListProvider.getRosterDatasFromServer(this)), "f", new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String t) {
                        // 把服务器返回的数据转换成好友列表
                        ArrayList<RosterElementEntityNew> friends = HttpRestHelper.parseGetRosterFromServer(t);


                        //遍历所有有效好友
                        for (RosterElementEntityNew friend : friends) {
                            //找出“允许拉进群”的好友
                            if (friend.getOpenJoinGroup() == 1) {
                                //与当前群成员逐个比对，不在群内的好友才可被邀请
                                for (int i = 0; i < currentGroupMembers.size(); i++) {
                                    GroupMemberEntity member = currentGroupMembers.get(i);
                                    // A friend is added only when the scan reaches the last member
                                    // without a match. Example: members [A, B, C] and friend D
                                    // give no match at i=0, 1 or 2, and at i=2 == size-1 D is
                                    // added; friend B breaks out at i=1. With an empty member list
                                    // the inner loop never runs, so no friend is added.
                                    boolean isMeangingless = friend.getUser_uid().equals(member.getUser_uid());

                                    //好友已在群成员中，无须再邀请
                                    if (isMeangingless) {
                                        Log.i(TAG, "[i=" + i + "]A正在匹配friend.getUser_uid()=" + friend.getUser_uid() + "，member.getUser_uid()=" + member.getUser_uid() + "， 匹配了吗？" + isMeangingless);
                                        break;
                                    }
                                    //比对到最后一个成员仍未匹配，说明好友不在群内，加入到可邀请列表中
                                    else {
                                        Log.i(TAG, "[i=" + i + "]B正在匹配friend.getUser_uid()=" + friend.getUser_uid() + "，member.getUser_uid()=" + member.getUser_uid() + "， 匹配了吗？" + isMeangingless);
                                        if (i == currentGroupMembers.size() - 1) {//i从0开始，所以currentGroupMembers.size()-1是最后一个元素那个索引
                                            //构造群对应的成员对象并放入集合
                                            GroupMemberEntityNew frinedEntity = constructFromRosterElement(friend);
                                            if (frinedEntity != null) {
                                                allEffectiveFriends.add(frinedEntity);
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        // Control has already passed on to the shared tail of refreshToViews
                        // before this callback runs, so the adapter first gets the previous
                        // staticListData. This callback then assigns and publishes the candidates
                        // itself.
                        staticListData = allEffectiveFriends;
                        mOne.addAll(staticListData);
                        groupListAdapter.setListData(staticListData);
                        groupListAdapter.notifyDataSetChanged();

                    }
                });
            }
        } else if (this.usedForForInit == USED_FOR_TRANSFER) {//转让群
            // Drops the local user from the candidates, since ownership is handed to someone else.
            // If there is no local user or the list is empty, staticListData is left unchanged.
            RosterElementEntityNew localUser = MyApplication.getInstance(GroupMemberActivity.this).getIMClientManager().getLocalUserInfo();
            if (localUser != null && currentGroupMembers.size() > 0) {
                int removeCandidateIndex = -1;
                for (int i = 0; i < currentGroupMembers.size(); i++) {
                    if (localUser.getUser_uid().equals(currentGroupMembers.get(i).getUser_uid())) {
                        removeCandidateIndex = i;
                        break;
                    }
                }
                if (removeCandidateIndex != -1)
                    currentGroupMembers.remove(removeCandidateIndex);

                staticListData = currentGroupMembers;//把自己删除
            }
        } else if (this.usedForForInit == USED_FOR_AITE) {//群内@

            ArrayList<GroupMemberEntityNew> aiteMembers = new ArrayList<>();

            for (GroupMemberEntityNew groupMemberEntity : currentGroupMembers) {
                // Rows whose uid equals u.getUser_uid() are left out of the @ list.
                if (!u.getUser_uid().equals(groupMemberEntity.getUser_uid())) aiteMembers.add(groupMemberEntity);
            }
            staticListData = aiteMembers;
        } else if (this.usedForForInit == ADD_ADMIN) {//添加管理员
            ArrayList<GroupMemberEntityNew> memberEntityArrayList = new ArrayList<>();
            for (GroupMemberEntityNew groupMemberEntity : currentGroupMembers) {
                // Candidates for promotion are members whose getIsAdmin() is not 1 and who are not
                // the owner named in ge.
                if (groupMemberEntity.getIsAdmin() != 1 && !(ge.getG_owner_user_uid().equals(groupMemberEntity.getUser_uid())))
                    memberEntityArrayList.add(groupMemberEntity);
            }
            staticListData = memberEntityArrayList;
        } else if (this.usedForForInit == ADMIN_LIST) {//删除管理员
            ArrayList<GroupMemberEntityNew> memberEntityArrayList = new ArrayList<>();
            for (GroupMemberEntityNew groupMemberEntity : currentGroupMembers) {
                // The inverse of the ADD_ADMIN filter: only rows with getIsAdmin() == 1, owner
                // excluded.
                if (groupMemberEntity.getIsAdmin() == 1 && !(ge.getG_owner_user_uid().equals(groupMemberEntity.getUser_uid())))
                    memberEntityArrayList.add(groupMemberEntity);
            }
            staticListData = memberEntityArrayList;
        } else if (this.usedForForInit == PROHIBITION_LIST) {//删除禁言
            ArrayList<GroupMemberEntityNew> memberEntityArrayList = new ArrayList<>();
            for (GroupMemberEntityNew groupMemberEntity : currentGroupMembers) {
                // Only rows with getProhibitMsg() == 1, owner excluded. PROHIBITION_LIST_ADD below
                // takes the complement.
                if (groupMemberEntity.getProhibitMsg() == 1 && !(ge.getG_owner_user_uid().equals(groupMemberEntity.getUser_uid())))
                    memberEntityArrayList.add(groupMemberEntity);
            }
            staticListData = memberEntityArrayList;
        } else if (this.usedForForInit == SEND_RED) {//发红包时指定领取人
            staticListData = currentGroupMembers;
            // Removing while indexing needs i-- so the element that shifts into the freed slot is
            // still checked. Example: [A, X, B], where X matches u.getUser_uid(); X is removed at
            // i=1, i goes back to 0, and the loop's increment then checks B at index 1.
            for (int i = 0; i < staticListData.size(); i++) {
                if (staticListData.get(i).getUser_uid().equals(u.getUser_uid())) {
                    staticListData.remove(i);
                    i--;
                }
            }
        } else if (this.usedForForInit == ADD_RED) {//添加发红包人员界面
            staticListData = currentGroupMembers;
            for (int i = 0; i < staticListData.size(); i++) {
                // Drops the row matching u.getUser_uid(), admins and the owner, using the same i--
                // step as SEND_RED.
                if (staticListData.get(i).getUser_uid().equals(u.getUser_uid()) || (staticListData.get(i).getIsAdmin() == 1)
                        || (staticListData.get(i).getUser_uid().equals(ge.getG_owner_user_uid()))
                ) {
                    staticListData.remove(i);
                    i--;
                }
            }
        } else if (this.usedForForInit == COPY_GROUP_MEMBER) {

            // Every row is ticked before the removal check, so all copied members except the one
            // matching u.getUser_uid() start selected and the OK button is enabled at once.
            for (int i = 0; i < currentGroupMembers.size(); i++) {
                currentGroupMembers.get(i).setSelected(true);
                if (currentGroupMembers.get(i).getUser_uid().equals(u.getUser_uid())) {
                    currentGroupMembers.remove(i);
                    i--;
                }
            }
            staticListData = currentGroupMembers;

        } else if (this.usedForForInit == PROHIBITION_LIST_ADD) {//添加禁言
            ArrayList<GroupMemberEntityNew> memberEntityArrayList = new ArrayList<>();
            for (GroupMemberEntityNew groupMemberEntity : currentGroupMembers) {
                // Mute candidates are members whose getProhibitMsg() is not 1, owner excluded.
                if (groupMemberEntity.getProhibitMsg() != 1 && !(ge.getG_owner_user_uid().equals(groupMemberEntity.getUser_uid())))
                    memberEntityArrayList.add(groupMemberEntity);
            }
            staticListData = memberEntityArrayList;
        } else {
            //其余情况：全部默认选中，并去掉自己
            for (int i = 0; i < currentGroupMembers.size(); i++) {
                // Reached only for a mode value that no branch above names. It ticks every row and
                // drops the one matching u.getUser_uid().
                currentGroupMembers.get(i).setSelected(true);
                if (currentGroupMembers.get(i).getUser_uid().equals(u.getUser_uid())) {
                    currentGroupMembers.remove(i);
                    --i;
                }
            }


            //刷新界面显示
            staticListData = currentGroupMembers;
        }
        mOne.addAll(staticListData);

        //把最终数据交给adapter并刷新列表
        groupListAdapter.setListData(staticListData);

        // Runs the adapter's override, which toggles the empty layout and relabels the OK button
        // from the new rows.
        groupListAdapter.notifyDataSetChanged();
    }

    /**
     * 把RosterElementEntity (好友)对象变为目标GroupMemberEntity(群成员)对象.
     * <p>
     * 转换后的目标对象中只会有RosterElementEntity对象的部分属性值.
     *
     * @param re 待转换的RosterElementEntity（好友）对象
     * @return 从re生成好的GroupMemberEntity（群成员）对象
     */
    private GroupMemberEntityNew constructFromRosterElement(RosterElementEntityNew re) {
        // A null friend gives null, and the callers skip null. Only gid, uid, nickname and avatar
        // file name are copied, and the row starts unselected.
        GroupMemberEntityNew result = null;
        if (re != null) {
            result = new GroupMemberEntityNew();
            result.setG_id(gidForInit);
            result.setUser_uid(re.getUser_uid());
            result.setNickname(re.getNickname());
            result.setSelected(false);//默认不为选中状态
            result.setUserAvatarFileName(re.getUserAvatarFileName());
        }
        return result;
    }

    /***
     * 设置标题栏中的按钮的显示、样式等通用逻辑.
     *
     * @param context
     * @param btn
     */
    public static void setTextButtonStyleForTitle(Context context, Button btn) {
        // A null button is ignored. Otherwise the button is made visible, with a 15dp right margin
        // and a 32dp height converted to pixels.
        if (btn == null) return;

        btn.setVisibility(View.VISIBLE);
        WidgetUtils.setMargins(btn, 0, 0, WidgetUtils.dip2px(context, 15), 0);
        WidgetUtils.setHeight(btn, WidgetUtils.dip2px(context, 32));
    }

    /**
     * 设置标题栏按钮的可用性.
     *
     * @param btn
     * @param enable 为true则按钮可用，否则按钮显示为半透明文字并不可点击
     */
    public static void setTextButtonEnableForTitle(Context context, Button btn, boolean enable) {
        // Both states use the same background. Only the text colour (white or the half-transparent
        // white) and setEnabled differ.
        if (btn == null) return;

        if (enable) {
            btn.setBackgroundResource(R.drawable.common_btn_red_2018);
            btn.setTextColor(context.getResources().getColor(R.color.white));
            btn.setEnabled(true);
        } else {
            btn.setBackgroundResource(R.drawable.common_btn_red_2018);
            btn.setTextColor(context.getResources().getColor(R.color.white_50transparent));
            btn.setEnabled(false);
        }
    }


    /**
     * 群成员增减后，更新本地群信息中的成员人数，并通过setResult把新的人数回传给上层界面.
     *
     * @param activity    调用者界面（更新谁？）
     * @param gid         群id（更新哪个群的成员列表信息？）
     * @param deltaNumber 新增（正数）加入群的成员个数 或者减少（负数）的个数，本方法就是根据此值
     *                    来更新界面的：加或减
     */
    public static void updateCurrentGroupMemberGroupAfterSubmit(Activity activity, String gid, int deltaNumber) {
        // Works on the cached group object, so the new count shows anywhere that object is read.
        // Nothing happens if the group is not cached.
        GroupEntity groupEntity = MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupInfoByGid(gid);
        if (groupEntity != null) {
            //更新界面的群人数（只是视觉上的）
            int currentGroupMemberCount = CommonUtils.getIntValue(groupEntity.getG_member_count(), 1) + deltaNumber;
            if (currentGroupMemberCount < 1) {//人数至少为1
                currentGroupMemberCount = 1;
            }

            //更新当前群成员对象数据的“成员人数”属性值是正确的数值
            groupEntity.setG_member_count(currentGroupMemberCount + "");

            // The caller receives the new count as a string under __currentGroupMemberCount__. A
            // later setResult in the same screen would replace this one.
            Intent data = new Intent();
            data.putExtra("__currentGroupMemberCount__", (currentGroupMemberCount + ""));
            activity.setResult(Activity.RESULT_OK, data);
        }
    }


    /**
     * Despite its name, this class has no threading of its own: execute calls doInBackground
     * directly on the caller's thread, and results arrive only through the HttpCallback, which
     * calls onPostExecuteImpl. One instance handles one action, chosen by params[0].
     */
    protected class OperationsAsyncTask {

        public static final int SAC_DELETE_FROM_GROUP = 1;
        public static final int SAC_INVITE_TO_GROUP = 2;
        public static final int SAC_TRANSFERENCE_TO_GROUP = 3;

        private int sysActionConst = 0;
        private Object[] params = null;
        private RosterElementEntityNew localUser = null;

        public OperationsAsyncTask() {
            // The local user is captured once at construction. The delete and invite branches are
            // skipped without any message when it is null.
            localUser = MyApplication.getInstance(GroupMemberActivity.this).getIMClientManager().getLocalUserInfo();
        }

        public void execute(Object... params) {
            doInBackground(params);
        }

        protected void doInBackground(Object... params) {
            this.params = params;
            // params[0] must be one of the SAC_ constants. For delete and invite, params[1] must
            // be the list from getSelectedItemsSimple.
            this.sysActionConst = (int) params[0];

            if (this.sysActionConst == SAC_DELETE_FROM_GROUP) {
                if (localUser != null) {
                    // The final argument 1 and the group nickname from getMyNickNameInGroupEx are
                    // passed unchanged to HttpRestHelper.submitDeleteOrQuitGroupToServer.
                    HttpUtil.deleteGroupPerson(new Gson().toJson(HttpRestHelper.submitDeleteOrQuitGroupToServer
                            (localUser.getUser_uid(), GroupsProvider.getMyNickNameInGroupEx(GroupMemberActivity.this, gidForInit), gidForInit, (ArrayList<ArrayList>) params[1], 1)), Tag, new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String t) {
                            onPostExecuteImpl(t);
                        }
                    });
                }
            } else if (this.sysActionConst == SAC_INVITE_TO_GROUP) {
                if (localUser != null) {
                    HttpUtil.inviteToJoinTheGroup(new Gson().toJson(HttpRestHelper.submitInviteToGroupToServer("0", localUser.getUser_uid(), GroupsProvider.getMyNickNameInGroupEx(GroupMemberActivity.this, gidForInit), gidForInit, (ArrayList<ArrayList>) params[1])), Tag, new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String t) {
                            onPostExecuteImpl(t);
                        }
                    });

                }
            } else if (this.sysActionConst == SAC_TRANSFERENCE_TO_GROUP) { // 转让群
                // The transfer target is read from the current selection at send time, and no
                // request is sent without both a target and a cached group.
                GroupMemberEntity transferTo = getSingleSelectedUser();
                GroupEntityNew ge = MyApplication.getInstance(GroupMemberActivity.this).getIMClientManager().getGroupsProvider().getGroupInfoByGid(gidForInit);
                Log.i(TAG, "【转让群主-DEBUG-A】" + "gme=" + transferTo + ", ge=" + ge + ", GroupsProvider.sie=" + MyApplication.getInstance(GroupMemberActivity.this).getIMClientManager().getGroupsProvider().size());
                if (transferTo != null && ge != null) {
                    Log.e(TAG, "【转让群主-DEBUG-B】" + "HTTP请求已经提交了！！！");
                    // The target's display name comes from getNickNameInGroup, which receives both
                    // the nickname and the group nickname.
                    HttpUtil.transferenceGroup(new Gson().toJson(HttpRestHelper.submitTransferGroupToServer(localUser.getUser_uid(), transferTo.getUser_uid(), GroupsProvider.getNickNameInGroup(transferTo.getNickname(), transferTo.getNickname_ingroup()), gidForInit)), Tag, new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String t) {
                            onPostExecuteImpl(t);
                        }
                    });
                }
            }
        }

        /**
         * A reply equal to "1" counts as success, and any other value, including null, counts as
         * failure. On success the branch for sysActionConst updates the cached group and result;
         * the toast and finish at the end depend only on success.
         */
        protected void onPostExecuteImpl(Object result) {
            String resultStr = (String) result;
            boolean updateSucess = "1".equals(resultStr);

            String msg = (updateSucess ? $$(R.string.user_info_update_success) : $$(R.string.general_faild));

            Log.e(TAG, "【转让群主-DEBUG-C】" + "进onPostExecuteImpl里了，" + "updateSucess=" + updateSucess + "， result=" + result);

            //> 如果当前操作是成功的，那么就要同步更新当前界面关于group信息的显示了。
            if (updateSucess) {
                if (this.sysActionConst == SAC_DELETE_FROM_GROUP) {//删除群成员
                    // The count change uses the rows still ticked when the reply arrives. Example:
                    // three removed members lower the stored count by 3.
                    ArrayList al = getSelectedItems();
                    updateCurrentGroupMemberGroupAfterSubmit(GroupMemberActivity.this, gidForInit, -al.size());

                    GroupEntityNew ge = MyApplication.getInstance(GroupMemberActivity.this).getIMClientManager().getGroupsProvider().getGroupInfoByGid(gidForInit);
                    if (ge != null)
                        MyApplication.getInstance(GroupMemberActivity.this).getIMClientManager().getGroupsProvider().refreshGroupImageUpdateTimestamp(ge);
                } else if (this.sysActionConst == SAC_TRANSFERENCE_TO_GROUP) { // 转让群
                    GroupMemberEntity transferTo = getSingleSelectedUser();
                    Log.e(TAG, "【转让群主-DEBUG-D】" + "transferTo=" + transferTo);

                    if (transferTo != null) {

                        GroupEntityNew ge = MyApplication.getInstance(GroupMemberActivity.this).getIMClientManager().getGroupsProvider().getGroupInfoByGid(gidForInit);

                        Log.e(TAG, "【转让群主-DEBUG-E】" + "ge=" + ge);


                        if (ge != null) {
                            // The cached group's owner is updated in place and returned under
                            // __updatedGroupInfo__, so the caller can refresh without reloading.
                            ge.setG_owner_user_uid(transferTo.getUser_uid());
                            ge.setG_owner_name(GroupsProvider.getNickNameInGroup(transferTo.getNickname(), transferTo.getNickname_ingroup()));

                            // 群已转让，自己不再是群主
                            GroupMemberActivity.this.isGroupOwnerForInit = false;

                            Intent data = new Intent();
                            data.putExtra("__updatedGroupInfo__", ge);
                            GroupMemberActivity.this.setResult(Activity.RESULT_OK, data);
                            activityFinish();
                            Log.e(TAG, "【转让群主-DEBUG-F】" + "activityFinish了！");

                        }
                    }
                } else if (this.sysActionConst == SAC_INVITE_TO_GROUP) {//邀请成员

                    GroupEntityNew ge = MyApplication.getInstance(GroupMemberActivity.this).getIMClientManager().getGroupsProvider().getGroupInfoByGid(gidForInit);

                    // When getGroupingVerification() is "1", the invite waits for approval, so the
                    // member count is left unchanged and only the message changes.
                    if (ge.getGroupingVerification().equals("1")) {

                        msg = "邀请成功，等待审核";
                    } else {
                        ArrayList al = getSelectedItems();
                        updateCurrentGroupMemberGroupAfterSubmit(GroupMemberActivity.this, gidForInit, al.size());


                        if (ge != null)
                            MyApplication.getInstance(GroupMemberActivity.this).getIMClientManager().getGroupsProvider().refreshGroupImageUpdateTimestamp(ge);

                        msg = "邀请成功！";
                    }
                }
            } else {
                if (this.sysActionConst == SAC_TRANSFERENCE_TO_GROUP) {
                    // The server's failure codes for transfer: "2" gives the no-longer-owner
                    // message and "3" names the target who is not in the group. Any other value
                    // keeps the generic failure text.
                    if ("2".equals(resultStr)) {
                        msg = "您已不是群主，本次转让失败！";
                    } else if ("3".equals(resultStr)) {
                        GroupMemberEntity transferTo = getSingleSelectedUser();
                        if (transferTo != null) {
                            msg = (GroupsProvider.getNickNameInGroup(transferTo.getNickname(), transferTo.getNickname_ingroup()) + "不在群内，本次转让失败！");
                        }
                    }
                }
            }


            // Success always ends the screen, even for transfer, which has already finished it
            // above. Failure only shows a warning toast and leaves the selection in place for
            // another try.
            if (updateSucess) {
                WidgetUtils.showToast(GroupMemberActivity.this, msg, WidgetUtils.ToastType.OK);
                activityFinish();
            } else {
                WidgetUtils.showToast(GroupMemberActivity.this, msg, WidgetUtils.ToastType.WARN);
            }
        }

        private void activityFinish() {
            GroupMemberActivity.this.finish();
        }
    }

    /**
     * Sends one create-group request with the ticked members plus the creator and, if the reply
     * parses, opens the new group's chat. Like OperationsAsyncTask, execute calls doInBackground
     * directly, and the reply arrives through the HttpCallback.
     */
    private class SubmitCreateGroupAsyncTask {
        private RosterElementEntityNew localUser = null;

        public SubmitCreateGroupAsyncTask() {
            localUser = MyApplication.getInstance(GroupMemberActivity.this).getIMClientManager().getLocalUserInfo();
        }

        /**
         * Executes the task with the specified parameters.
         *
         * @param params The parameters of the task.
         */
        public void execute(String... params) {
            doInBackground(params);
        }

        protected void doInBackground(String... params) {

            // This callback is built with the activity and true, unlike the other HttpUtil calls
            // here, which use the no-argument constructor.
            HttpUtil.createGroup(new Gson().toJson(HttpRestHelper.
                    submitCreateGroupToServer(localUser.getUser_uid(), GroupsProvider.getMyNickNameInGroupEx(GroupMemberActivity.this, gidForInit), constructMembersForCreateGroup(true))), Tag, new HttpCallback(GroupMemberActivity.this, true) {

                @Override
                public void onSuccess(int code, String msg, String t) {
                    onPostExecuteImpl(t);
                }
            });

        }

        /**
         * A null reply does nothing. A reply that parses to null shows an error dialog and keeps
         * the screen open; otherwise the new chat opens and this screen returns RESULT_OK.
         */
        protected void onPostExecuteImpl(Object result) {
            if (result != null) {
                GroupEntityNew ge = HttpRestHelper.parseCreateGroupFromServer((String) result);

                //返回的对象为null时，应该是有异常发生
                if (ge == null) {
                    new AlertDialog.Builder(GroupMemberActivity.this).setTitle(R.string.general_error).setMessage("建群失败，请稍后再试！").setPositiveButton(R.string.general_ok, null).setNegativeButton(R.string.general_cancel, null).show();
                } else {
                    WidgetUtils.showToast(GroupMemberActivity.this, "建群成功了！", WidgetUtils.ToastType.OK);
                    startActivity(IntentFactory.createGroupChatIntent(GroupMemberActivity.this, ge.getG_id(), ge.getG_name()));
                    GroupMemberActivity.this.setResult(Activity.RESULT_OK);
                    GroupMemberActivity.this.finish();
                }
            }
        }

        private ArrayList<GroupMemberEntity> constructMembersForCreateGroup(boolean withCreator) {
            ArrayList<GroupMemberEntity> groupMembers = getSelectedItems();
            // The creator is added only when at least one other member is ticked. Example: two
            // ticked friends give a three-member request.
            if (withCreator && localUser != null && groupMembers.size() > 0) { // 当选中人员>0时才添加群主
                //群主须填入以下必要字段
                GroupMemberEntity joinCreatorMember = new GroupMemberEntity();
                joinCreatorMember.setNickname(GroupsProvider.getMyNickNameInGroupEx(GroupMemberActivity.this, gidForInit));
                joinCreatorMember.setUser_uid(localUser.getUser_uid());
                joinCreatorMember.setUserAvatarFileName(localUser.getUserAvatarFileName());
                groupMembers.add(joinCreatorMember);
            }
            return groupMembers;
        }
    }

    @Override
    protected DataFromServer queryData(String... params) {
        return null;
    }

    @Override
    protected void refreshToView(Object result) {

    }

    /**
     * Fetches the red-envelope permission list for gidForInit with a GET request and builds member
     * rows from it. These rows are set on the adapter directly, bypassing staticListData and
     * refreshToViews.
     */
    private void getJred() {
        HttpClient.getInstance().get("redEnvelopeGroupPermission/queryList", Tag)
                .params("groupId", gidForInit).execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String t) {
                // jRedBeans is replaced, not appended, so the list shows only the latest reply.
                jRedBeans = JSONObject.parseArray(t, JRedBean.class);
                ArrayList<GroupMemberEntityNew> groupMembers = new ArrayList<>();

                for (JRedBean jRedBean : jRedBeans) {
                    GroupMemberEntityNew groupMemberEntity = new GroupMemberEntityNew();
                    groupMemberEntity.setG_id(gidForInit);
                    groupMemberEntity.setUser_uid(jRedBean.getUserUid());
                    groupMemberEntity.setNickname(jRedBean.getNickname());
                    groupMemberEntity.setUserAvatarFileName(jRedBean.getUserUid());
                    groupMembers.add(groupMemberEntity);
                }

                groupListAdapter.setListData(groupMembers);
                groupListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 成员列表数据填充Adapter，它同时是Filterable的实现类，以便实现按昵称过滤.
     *
     */
    private class GroupMemberListAdapter extends AListAdapter2<GroupMemberEntityNew> implements Filterable {
        // 锁对象，在复制原始数据时保证线程安全
        private final Object mLock = new Object();
        /**
         * Created lazily in getFilter and reused for every search.
         */
        private ArrayFilter mFilter;
        /**
         * Copied from the adapter's rows on the first filter call and reused afterwards, so every
         * later query filters that first copy.
         */
        private ArrayList<GroupMemberEntity> mOriginalValues;//用于保存过滤器 原始数据



        public GroupMemberListAdapter(Activity context) {
            super(context, R.layout.groupchat_groupmember_list_item);
        }

        /** 全部行：搜索中连同未显示的行（勾选的人从中取） */
        @SuppressWarnings({"unchecked", "rawtypes"})
        ArrayList<GroupMemberEntityNew> getAllRows() {
            return mOriginalValues != null ? (ArrayList) mOriginalValues : getListData();
        }

        @Override
        protected ArrayList<GroupMemberEntityNew> createListData() {
            // Hands the adapter the activity's staticListData field itself, so the adapter starts
            // out reading that list.
            return GroupMemberActivity.this.staticListData;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so a new view gets its listeners once, and every call rebinds the
            // data and visual state.
            boolean needInit = convertView == null;
            GroupMemberEntityNew gme = listData.get(position);
            View cv = needInit ? layoutInflater.inflate(itemResId, null) : convertView;

            ViewGroup selfLayout = cv.findViewById(R.id.groupchat_groupmember_list_item_contentLL);
            TextView nameView = cv.findViewById(R.id.groupchat_groupmember_list_item_nameView);
            TextView idView = cv.findViewById(R.id.groupchat_groupmember_list_item_idView);
            CheckBox selectCB = cv.findViewById(R.id.groupchat_groupmember_list_item_selectCb);
            ImageView avatarView = cv.findViewById(R.id.groupchat_groupmember_list_item_imageView);
            TextView ownerView = cv.findViewById(R.id.groupchat_groupmember_list_item_ownerFlagView);
            TextView myselfView = cv.findViewById(R.id.groupchat_groupmember_list_item_myselfFlagView);
            ImageView ivLiang = cv.findViewById(R.id.ivLiang);
            ImageView ivVip = cv.findViewById(R.id.ivVip);
            TextView groupchat_groupmember_list_item_admin = cv.findViewById(R.id.groupchat_groupmember_list_item_admin);
            ImageView ivMyHeadK = cv.findViewById(R.id.ivMyHeadK);

            // Even when checkboxes are on, the owner's own row is hidden when
            // isGroupOwnerCanNotDeleteHimself holds, so the owner cannot tick themselves for
            // removal.
            if (showCheckBox) {
                if (this.isGroupOwnerCanNotDeleteHimself(gme)) {
                    selectCB.setVisibility(View.GONE);
                } else {
                    selectCB.setVisibility(View.VISIBLE);
                }
            } else {
                selectCB.setVisibility(View.GONE);
            }

            // A default-selected friend in create mode shows a ticked but disabled box.
            selectCB.setEnabled(gme.isEditable());

            // The owner label shows for the group owner. The admin label is set only for non-owner
            // rows, where getIsAdmin() == 1 shows it.
            GroupEntity groupInfo = MyApplication.getInstance(context).getIMClientManager().getGroupsProvider().getGroupInfoByGid(gidForInit);
            if (groupInfo != null && gme.getUser_uid().equals(groupInfo.getG_owner_user_uid())) {
                ownerView.setVisibility(View.VISIBLE);
                groupchat_groupmember_list_item_admin.setVisibility(View.GONE);
            } else {
                ownerView.setVisibility(View.GONE);
                if (gme.getIsAdmin() == 1) {
                    groupchat_groupmember_list_item_admin.setVisibility(View.VISIBLE);
                } else {
                    groupchat_groupmember_list_item_admin.setVisibility(View.GONE);
                }
            }

            // Marks the local user's row, compared by uid with getLocalUserInfo().
            myselfView.setVisibility(this.isMyself(gme) ? View.VISIBLE : View.GONE);

            //* 监听器只在item视图初次创建时绑定一次，之后复用时只需更新监听器中的数据（见本方法末尾）
            if (needInit) {
                //绑定item内容部分的监听器：勾选模式下为勾选/长按菜单，否则与点击头像相同
                if (showCheckBox) {
                    // In checkbox modes one object handles both click (toggle) and long click
                    // (mute menu). Storing it in the tag lets recycled rows rebind it with
                    // setContentData at the end of getView.
                    ContentOnClickListener ocl = new ContentOnClickListener();
                    selfLayout.setOnClickListener(ocl);
                    selfLayout.setOnLongClickListener(ocl);
                    selfLayout.setTag(ocl);
                } else {
                    HeadIconOnClickListener oih = new HeadIconOnClickListener();
                    selfLayout.setOnClickListener(oih);
                    selfLayout.setTag(oih);
                }

                //绑定头像部分的监听器
                HeadIconOnClickListener oih = new HeadIconOnClickListener();
                // The avatar always gets its own HeadIconOnClickListener, so tapping it opens the
                // profile or returns the member even in checkbox modes.
                avatarView.setOnClickListener(oih);
                avatarView.setTag(oih);
            }

            nameView.setText(GroupsProvider.getNickNameInGroup(gme.getNickname(), gme.getNickname_ingroup()));
            idView.setText("ID：" + gme.getUser_uid());

            // set data for toggle button
            selectCB.setChecked(gme.isSelected());

            // Colour, badges and frame are reset first, because a recycled view may still show
            // another member's VIP or number badge.
            nameView.setTextColor(GroupMemberActivity.this.getColor(R.color.gray_dark_for_title));
            ivLiang.setVisibility(View.GONE);
            ivVip.setVisibility(View.GONE);
            ivMyHeadK.setImageDrawable(null);
            // A getUserVip() of 1 and of 2 each select their own badge and frame pair; any other
            // value leaves them cleared.
            if (gme.getUserVip() == 1) {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.icon_vip_head);
                ivMyHeadK.setImageResource(R.mipmap.icon_vip_head_k);
            } else if (gme.getUserVip() == 2) {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.icon_svip_head);
                ivMyHeadK.setImageResource(R.mipmap.icon_svip_head_k);
            } else {
                ivVip.setVisibility(View.GONE);
            }
            if (gme.getUserGoodNumber() == 1) {
                ivLiang.setVisibility(View.VISIBLE);
                nameView.setTextColor(GroupMemberActivity.this.getResources().getColor(R.color.vipColor));

            }

            // Clears any Glide request still attached to the recycled ImageView, so a late image
            // for a previous row cannot replace this member's avatar.
            Glide.with(context).clear(avatarView);
            //* 先显示默认头像，有头像文件名时再加载用户头像
            avatarView.setImageResource(R.drawable.default_avatar_yuan_50_3x);
            if (!CommonUtils.isStringEmpty(gme.getUserAvatarFileName(), true)) {
                // With no avatar file name the default image set above stays. Otherwise
                // ImageCacheLoader loads by uid and file name, using the same default as
                // placeholder.
                ImageCacheLoader.loadAvatarImgWithGlide(context, gme.getUser_uid(), gme.getUserAvatarFileName(),
                        avatarView, 100,
                        R.drawable.default_avatar_yuan_50_3x, false, false);
            }

            //convertView会被复用，需把监听器的数据重新指向当前item对应的成员
            if (showCheckBox)
                ((ContentOnClickListener) selfLayout.getTag()).setContentData(gme);
            else
                ((HeadIconOnClickListener) selfLayout.getTag()).setContentData(gme);
            ((HeadIconOnClickListener) avatarView.getTag()).setContentData(gme);

            return cv;
        }

        /**
         * 群主管理群成员时，群主本人不可被勾选删除.
         */
        private boolean isGroupOwnerCanNotDeleteHimself(GroupMemberEntity gme) {
            // True only when an owner is managing members and the row is the local user or the
            // owner uid in ge. Such rows lose their checkbox and ignore clicks.
            return ((GroupMemberActivity.this.usedForForInit == USED_FOR_VIEW_OR_MANAGER_MEMBERS)
                    && GroupMemberActivity.this.isGroupOwnerForInit && (isMyself(gme) || GroupMemberActivity.this.ge.getG_owner_user_uid().equals(gme.getUser_uid())));
        }

        /**
         * 判断给定uid的用户（群成员）是否是自己.
         */
        private boolean isMyself(GroupMemberEntity friend) {
            RosterElementEntityNew myInfo = MyApplication.getInstance(GroupMemberActivity.this).getIMClientManager().getLocalUserInfo();
            // False when there is no local user info or no entity, so such rows never get the self
            // marker.
            return (myInfo != null) && (friend != null) && friend.getUser_uid().equals(myInfo.getUser_uid());
        }

        @Override
        public void notifyDataSetChanged() {
            // Every refresh, from loading, filtering or a row click, passes through here. It keeps
            // the empty layout and the OK button label in step with the rows.
            super.notifyDataSetChanged();

            //每次更新列表数据后，都做一次空列表判定
            if (getListData().size() > 0) {
                // 不显示“添加群成员”的布局
                addGroupLL.setVisibility(View.GONE);
                groupListView.setVisibility(View.VISIBLE);
            } else {
                // 显示“添加群成员”的布局
                addGroupLL.setVisibility(View.VISIBLE);
                groupListView.setVisibility(View.GONE);
            }

            //统计当前“勾选”的条数（以便确定OK按钮上要显示的文字）
            setOkButtonForSelected(getSelectedCount());
        }


        /**
         * Used before ticking in single-selection mode; only the rows the adapter currently holds
         * are cleared.
         */
        private void deSelectedAll() {
            for (GroupMemberEntity entity : getListData()) {
                entity.setSelected(false);
            }
        }

        private class ContentOnClickListener implements View.OnClickListener, View.OnLongClickListener {
            private GroupMemberEntity contentData = null;

            public void setContentData(GroupMemberEntity contentData) {
                this.contentData = contentData;
            }

            @Override
            public void onClick(View v) {
                if (this.contentData != null) {
                    // Locked rows, such as the default-selected friend in create mode, ignore
                    // clicks entirely.
                    if (!contentData.isEditable()) {
                        return;
                    }

                    //当为群主身份打开时，自己的删除勾选项将不可被选中
                    if (GroupMemberListAdapter.this.isGroupOwnerCanNotDeleteHimself(contentData)) {
                        // do nothing，自己不能删除自己
                    } else {

                        // In multi-select mode the click flips the row's flag. In transfer mode it
                        // clears all and ticks this one, so repeated clicks on the same row keep
                        // it selected.
                        if (!singleSelection)
                            this.contentData.setSelected(!this.contentData.isSelected());
                        else {
                            deSelectedAll();
                            this.contentData.setSelected(true);
                        }
                        // * 在点击选中/取消人员时，及时更新一下Adapter里的数据哦
                        GroupMemberListAdapter.this.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public boolean onLongClick(View v) {
                if (this.contentData != null) {
                    //当为群主身份打开时，自己不可被操作
                    if (GroupMemberActivity.this.ge != null && !GroupMemberListAdapter.this.isGroupOwnerCanNotDeleteHimself(contentData)) {
                        // Menu index 0 (禁言) sends ProhibitMsg "1" and index 1 (解除禁言) sends "2".
                        // The request applies only to the long-pressed member and shows a toast on
                        // success without refreshing the list.
                        BottomMenu.show(new String[]{"禁言", "解除禁言"},
                                new OnMenuItemClickListener<BottomMenu>() {
                                    @Override
                                    public boolean onClick(BottomMenu dialog, CharSequence text, int which) {
                                        GroupEntity ge = imc().getGroupsProvider().getGroupInfoByGid(contentData.getG_id());
                                        SetProhibitBean setProhibitBean = new SetProhibitBean();
                                        setProhibitBean.setAllPersonProhibitMsg("");
                                        setProhibitBean.setGroupId(contentData.getG_id());
                                        // The owner uid in the request comes from the cached group
                                        // of the member's own gid, not from the local user.
                                        setProhibitBean.setOwnerUid(ge.getG_owner_user_uid());
                                        // ProhibitMsg=1 禁言，ProhibitMsg=2 解除禁言
                                        setProhibitBean.setProhibitMsg(which == 1 ?
                                                "2" : "1");
                                        List<SetProhibitBean.Persons> persons = new ArrayList<>();

                                        SetProhibitBean.Persons person = new SetProhibitBean.Persons();
                                        person.setUserId(contentData.getUser_uid());
                                        person.setUserName(contentData.getNickname());
                                        persons.add(person);
                                        setProhibitBean.setPersons(persons);

                                        HttpUtil.groupSetProhibitMsg(new Gson().toJson(setProhibitBean), Tag, new HttpCallback() {
                                            @Override
                                            public void onSuccess(int code, String msg, String t) {
                                                ToastUtils.showShort("操作成功");

                                            }
                                        });


                                        return false;
                                    }
                                }

                        );
                    }
                }

                return false;
            }
        }

        /**
         * 点击头像：@选择模式下返回所选成员并关闭本界面，否则打开该成员的个人信息界面.
         *
         */
        private class HeadIconOnClickListener implements View.OnClickListener {
            private GroupMemberEntity contentData = null;

            public void setContentData(GroupMemberEntity contentData) {
                this.contentData = contentData;
            }

            @Override
            public void onClick(View v) {

                // In @ and red-envelope recipient modes, a tap returns the member under the
                // selected_user extra and closes the screen; nothing is selected or counted.
                if (GroupMemberActivity.this.aiteSelection) {
                    GroupMemberUser groupMemberUser = new GroupMemberUser();
                    groupMemberUser.setG_id(contentData.getG_id());
                    groupMemberUser.setUser_uid(contentData.getUser_uid());
                    groupMemberUser.setNickname(contentData.getNickname());
                    groupMemberUser.setNickname_ingroup(contentData.getNickname_ingroup());
                    groupMemberUser.setUserAvatarFileName(contentData.getUserAvatarFileName());
                    Intent intent = new Intent();
                    intent.putExtra("selected_user", groupMemberUser);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    //弹出个人信息界面前的检查
                    if (this.contentData != null && this.contentData.getUser_uid() != null) {
                        //传入群id，以便个人信息界面与本群关联
                        QueryFriendInfo.gotoWatchUserInfo(self(), contentData.getUser_uid(), null, gidForInit, 1);
                    }
                }
            }
        }

        @Override
        public Filter getFilter() {
            // Reuses one ArrayFilter, so the snapshot in mOriginalValues persists across searches.
            if (mFilter == null) {
                mFilter = new ArrayFilter();
            }
            return mFilter;
        }

        /**
         * 成员列表按昵称过滤的过滤器
         *
         */
        private class ArrayFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                FilterResults results = new FilterResults();
                // The snapshot is taken under mLock, because performFiltering may run off the UI
                // thread while publishResults changes listData.
                if (mOriginalValues == null) {
                    synchronized (mLock) {
                        mOriginalValues = new ArrayList<GroupMemberEntity>(listData);

                    }
                }
                // An empty query returns a copy of the full snapshot, which restores the
                // unfiltered rows.
                if (prefix == null || prefix.length() == 0) {
                    ArrayList<GroupMemberEntity> list;
                    synchronized (mLock) {
                        list = new ArrayList<GroupMemberEntity>(mOriginalValues);
                    }
                    results.values = list;
                    results.count = list.size();
                } else {
                    String prefixString = prefix.toString().toLowerCase();

                    ArrayList<GroupMemberEntity> values;
                    synchronized (mLock) {
                        values = new ArrayList<GroupMemberEntity>(mOriginalValues);
                    }

                    final int count = values.size();
                    final ArrayList<GroupMemberEntity> newValues = new ArrayList<GroupMemberEntity>();
                    for (int i = 0; i < count; i++) {
                        GroupMemberEntity value = values.get(i);
                        // Matching is case-insensitive on the nickname. Example: the query "an"
                        // matches "Zhang San", because "zhang san" contains "an" at index 2.
                        String valueText = value.getNickname().toLowerCase();

                        // First match against the whole, non-splitted value
                        if (valueText.startsWith(prefixString) || (valueText.indexOf(prefixString) != -1)) {
                            newValues.add(value);
                        } else {
                            final String[] words = valueText.split(" ");
                            final int wordCount = words.length;

                            // Start at index 0, in case valueText starts with space(s)
                            for (int k = 0; k < wordCount; k++) {
                                if (words[k].startsWith(prefixString)) {
                                    newValues.add(value);
                                    break;
                                }
                            }
                        }
                    }

                    results.values = newValues;
                    results.count = newValues.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // listData is cleared and refilled in place. When there are no matches,
                // notifyDataSetInvalidated is called instead of the overridden
                // notifyDataSetChanged, so the empty-state switch and the button relabel run only
                // when there are matches.
                listData.clear();
                listData.addAll((ArrayList) results.values);
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }

    }

}
