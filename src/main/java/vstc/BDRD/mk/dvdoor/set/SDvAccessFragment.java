/*
 * Shows the list of access nodes attached to one door unit and lets the user add a node or open
 * one for editing. The node rows come from DvManager's local store, keyed by the device id.
 * onResume re-reads that store and rebuilds the adapter and swipe menu each time, so changes made
 * in the add or edit screens appear on return. The device fields are copied into the fragment
 * arguments so that a re-created instance can restore them in onCreate. A progress dialog with a
 * 30-second timeout is shown and hidden through message codes sent to mHandle.
 */
package vstc.BDRD.mk.dvdoor.set;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dralenex.swipemenulistview.SwipeMenu;
import com.dralenex.swipemenulistview.SwipeMenuCreator;
import com.dralenex.swipemenulistview.SwipeMenuItem;
import com.dralenex.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;

import vstc.BDRD.BaseMenuFragment;
import vstc.BDRD.client.R;
import vstc.BDRD.dialog.CustomProgressDialog;
import vstc.BDRD.mk.dvdoor.core.DvManager;
import vstc.BDRD.mk.dvdoor.set.adapter.DvAccessListAdapter;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.ScreenUtils;

/**
 * 门口机：接入节点列表Fragment
 */
public class SDvAccessFragment extends BaseMenuFragment implements View.OnClickListener,CustomProgressDialog.OnTimeOutListener{
    /**
     * Swipeable list of nodes; it is hidden whenever the local store returns no rows.
     */
    private SwipeMenuListView dv_access_list;
    private LinearLayout dv_access_add;
    private Context mContext;
    /**
     * Rows read from the local store, one map per node with keys such as dv_access_id and
     * dv_access_name; the reference is replaced on every resume.
     */
    private ArrayList<HashMap<String, Object>> dvAccessList;
    private String did,name,pwd,deviceType;
    /**
     * Device state handed in by the caller; only the value 2 triggers a list request here.
     */
    private int  status;
    private DvAccessListAdapter mDvAccessListAdapter;

    private CustomProgressDialog progressDialog;

    /** The system re-creates the fragment (rotation, restore) through this; onCreate reads its arguments. */
    public SDvAccessFragment() {
        super();
    }

    /**
     * Saves the values both in fields and in the arguments Bundle, so onCreate can read them back
     * after the system re-creates the fragment with the no-argument constructor.
     */
    public SDvAccessFragment(String did,String name,String pwd,String deviceType, int status){
        super();
        this.did = did;
        this.name = name;
        this.pwd = pwd;
        this.deviceType = deviceType;
        this.status = status;
        Bundle args = new Bundle();
        args.putString("did", did);
        args.putString("name", name);
        args.putString("pwd", pwd);
        args.putString("deviceType", deviceType);
        args.putInt("status", status);
        setArguments(args);
        LogTools.debug("dv","did="+did+", name="+name+", pwd=***"
                +", deviceType="+deviceType+", status="+status);
        // When status is 2, asks DvManager to fetch the node list from the device; onResume only
        // reads what is already stored locally.
        if (status == 2) {
            DvManager.getInstance().sendGetAccessList(did,pwd);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A did that is still null means this instance came through the no-argument constructor,
        // so the values are taken from the arguments instead.
        if (did == null && getArguments() != null) {
            did = getArguments().getString("did");
            name = getArguments().getString("name");
            pwd = getArguments().getString("pwd");
            deviceType = getArguments().getString("deviceType");
            status = getArguments().getInt("status");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // mContext is taken from the inflated view, so it is set only once this runs; every later
        // use of mContext depends on it.
        View view = inflater.inflate(R.layout.dv_set_access, null);
        mContext = view.getContext();
        initViews(view);
        initValues();
        initListener();
        return view;
    }

    /**
     * 初始化组件
     */
    private void initViews(View view){
        dv_access_list = (SwipeMenuListView)view.findViewById(R.id.dv_access_list);
        dv_access_add = (LinearLayout) view.findViewById(R.id.dv_access_add);

    }



    /**
     * 组件事件
     */
    @Override
    public void initListener(){
        dv_access_add.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads rows on every resume, including the return from DvAddAccessActivity or
        // DvEditAccessActivity, so the list reflects their changes.
        getDvAccessData(did,pwd);
        LogTools.debug("dv","dvAccess："+"show list size="+(dvAccessList==null?0:dvAccessList.size())+", did="+did);

        if (dvAccessList != null && dvAccessList.size() > 0) {
            dv_access_list.setVisibility(View.VISIBLE);
            // A new adapter and listeners are built on each resume rather than reusing the old
            // ones, because dvAccessList now points to a freshly loaded list.
            mDvAccessListAdapter = new DvAccessListAdapter(mContext,dvAccessList);
            dv_access_list.setAdapter(mDvAccessListAdapter);

            SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
                @Override
                public void create(SwipeMenu menu) {
                    // create "delete" item
                    SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                    // set item background
                    deleteItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
                    // set item width
                    deleteItem.setWidth(ScreenUtils.dipConvertPx(mContext, 90));
                    deleteItem.setTitle(getString(com.common.R.string.delete_this_picture));
                    deleteItem.setTitleSize(18);
                    deleteItem.setTitleColor(Color.RED);
                    // add to menu
                    menu.addMenuItem(deleteItem);
                }
            };
            dv_access_list .setMenuCreator(menuCreator);
            dv_access_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the row by its position in the list that was loaded on the last
                    // resume; missing keys fall back to defaults, for example type 1, language "0"
                    // and data "1".
                    if (dvAccessList!=null) {
                        HashMap<String, Object> hashmap = dvAccessList.get(position);
                        if (hashmap != null) {
                            DvEditAccessActivity.start( mContext,  did, pwd,
                                    hashmap.containsKey("dv_access_id")?((String)hashmap.get("dv_access_id")):"",  //access_id
                                    hashmap.containsKey("dv_access_address")?((String)hashmap.get("dv_access_address")):"",  //access_address
                                    hashmap.containsKey("dv_access_type")?((int)hashmap.get("dv_access_type")):1,   //access_type,
                                    hashmap.containsKey("dv_access_name")?((String)hashmap.get("dv_access_name")):"",   //access_name,
                                    hashmap.containsKey("dv_access_defaultlanguage")?((String)hashmap.get("dv_access_defaultlanguage")):"0",   //默认语言参数
                                    hashmap.containsKey("dv_access_defaultdata")?((String)hashmap.get("dv_access_defaultdata")):"1"   //默认数值
                            );
                        }
                    }
                }
            });
        }else{
            // Hidden when the read failed or returned nothing, so an empty device shows only the
            // add control.
            dv_access_list.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the list held by this fragment when it is destroyed.
        if (dvAccessList!=null){
            dvAccessList.clear();
        }
    }

    /**
     * 初始化数据
     */
    @Override
    public void initValues(){

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dv_access_add:  //添加接入节点
                // Opens the add screen; the new node appears when onResume reloads the local
                // store.
                DvAddAccessActivity.start(mContext,did, pwd);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 获取节点列表
     * @param devId
     */
    private void  getDvAccessData(String devId,String devPwd){
        try {
            // The old list is cleared before the reference is replaced; if the read then throws,
            // dvAccessList stays as that empty list and onResume hides the view.
            if(dvAccessList!=null){
                dvAccessList.clear();
            }
            dvAccessList = DvManager.getInstance().getDvAccessAllFromLocal(devId);
            int size = (dvAccessList != null) ? dvAccessList.size() : 0;

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 显示进度对话框
     */
    private void startProgressDialog() {
        // The dialog is created lazily and reused until stopProgressDialog clears the reference;
        // 30000L is the timeout in milliseconds, after which onTimeOut runs.
        if (progressDialog == null){
            progressDialog = CustomProgressDialog.createDialog(mContext,30000L,this);
        }
        progressDialog.show();
    }

    @Override
    public void onTimeOut(Dialog dialog) {
        // Called by the dialog when 30 seconds pass without a stop; it only shows a toast.
        Toast.makeText(mContext,getString(com.common.R.string.sensor_delete_falie),Toast.LENGTH_SHORT).show();
    }

    /**
     * 进度对话框取消
     */
    private void stopProgressDialog() {
        // Dismisses only while the dialog is showing and the host activity is not finishing;
        // nulling it makes the next start create a new dialog.
        if (progressDialog != null&& progressDialog.isShowing() && !getActivity().isFinishing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that builds the
     * fragment. Code 0 shows the dialog and code 2 hides it; any other code is ignored.
     */
    private Handler mHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    startProgressDialog();
                    // startProgressDialog always leaves progressDialog non-null, so this call is
                    // reached with a live dialog.
                    progressDialog.setActivity(getActivity());
                    break;
                case 2:
                    stopProgressDialog();
                    break;
                default:
                    break;

            }
        }

    };



}
