/*
 * Keeps one database record per device uid holding the newest firmware version announced in a JSON
 * message and the version the device itself reports, and uses the two to decide whether to show a
 * forced-update overlay. saveMqttVersion and saveGetStateCgi each insert or update that record.
 * showUpdateUi compares the two versions, shows the overlay and wires its buttons. Tapping "update
 * now" clears the device version and calls startUpdate, which binds BridgeService; once the
 * connection arrives, bindService starts the native upgrade. The single instance shares static and
 * instance state (activity, callback, service connection) across these calls, and release stops
 * the update and unbinds.
 */
package vstc.BDRD.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.R;

import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.bean.FirmwareForceUpdateBean;
import vstc.BDRD.db.LoginTokenDB;
import vstc.BDRD.dialog.FirmwareUpdateDialog;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

import vstc2.nativecaller.NativeCaller;

public class FirmwareForceUpdateImpl implements ForceUpadte
{
    private final String Tag = this.getClass().getSimpleName(); // 获取Tag 作为打印log
    /**
     * Assigned only inside getInstance, so getInstance must have run before any method that reads
     * the database.
     */
    private static MyDBUtils myDBUtils;//数据库	
    private static Activity mActivity; //上下文

    /**
     * Reassigns the shared database helper on every call, then returns the one instance, which the
     * holder class creates the first time it is touched.
     */
    public static FirmwareForceUpdateImpl getInstance()
    {
        myDBUtils = MyDBUtils.getDbUtils(BaseApplication.getContext());//数据库实例化
        return FirmwareForceUpdateHolder.manager;
    }

    /**
     * Short alias that behaves exactly like getInstance.
     */
    public static FirmwareForceUpdateImpl l()
    {
        return getInstance();
    }

    /**
     * Null or empty input is ignored. The JSON must carry the keys new, url, remarks and did; if
     * any is missing, getString throws JSONException, which is printed and nothing is saved. The
     * record is looked up by did and updated, or created if absent.
     */
    @Override
    public void saveMqttVersion(String arg0)
    {
        if(arg0!=null &&!arg0.equals(""))
        {
            try
            {
                JSONObject jsonObject=new JSONObject(arg0);
                String version =jsonObject.getString("new");//最新的版本
                String url =jsonObject.getString("url");
                String remarks = jsonObject.getString("remarks");//备注
                String uid=jsonObject.getString("did");//uid
                LogTools.print(Tag+" saveMqttVersion uid:"+uid+" ,url:"+url+" ,version:"+version+" ,remarks:"+remarks);
                FirmwareForceUpdateBean bean=myDBUtils.findSingleBean(FirmwareForceUpdateBean.class, "uid", uid);
                if (bean!=null)
                {
                    String[] urls= url.split("/firmware");
                    bean.setDownload_server(urls[0].replace("http://", ""));
                    bean.setFilePath_sys("/firmware"+urls[1]);
                    bean.setMqttViersion(version);
                    bean.setRemarks(remarks);
                    LogTools.print(Tag+" update bean:"+uid+bean.toString());
                    myDBUtils.update(bean);

                }else
                {
                    // A new record starts with the uid and empty strings, then receives the same
                    // server, path, version and remarks as the update branch.
                    FirmwareForceUpdateBean mData=new FirmwareForceUpdateBean(uid, "", "","","","");
                    String[] urls= url.split("/firmware");
                    mData.setDownload_server(urls[0].replace("http://", ""));
                    mData.setFilePath_sys("/firmware"+urls[1]);
                    mData.setMqttViersion(version);
                    mData.setRemarks(remarks);
                    LogTools.print(Tag+" bean:"+uid+mData.toString());
                    myDBUtils.save(mData);
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

    }

    /**
     * True when a record exists and a newest version has been stored. Unlike showUpdateUi, it does
     * not compare that version with the device's version.
     */
    @Override
    public boolean showUpdateContent(String uid)
    {
        FirmwareForceUpdateBean bean=myDBUtils.findSingleBean(FirmwareForceUpdateBean.class, "uid", uid);
        return bean != null && !bean.getMqttViersion().equals("");
    }

    /**
     * Stores the version the device reports. A new record gets only the uid and this version; the
     * other fields stay empty until saveMqttVersion fills them.
     */
    @Override
    public void saveGetStateCgi(String uid, String version)
    {
        LogTools.print(Tag+" saveGetStateCgi uid:"+uid+" ,version:"+version);
        FirmwareForceUpdateBean bean=myDBUtils.findSingleBean(FirmwareForceUpdateBean.class, "uid", uid);
        if (bean!=null) {
            bean.setCgiVersion(version);
            myDBUtils.update(bean);
        }else
        {
            FirmwareForceUpdateBean mData=new FirmwareForceUpdateBean(uid, "",version,"","","");
            myDBUtils.save(mData);
        }
    };

    /**
     * 设置更新的ui
     * @param activity 上下文
     * @param uid 设备uid,用于查询数据库
     * @param mCallBack 开始更新后的回调
     * @param views 更新遮罩, 立即更新按钮, 查看详情按钮, 背景布局, 拦截布局
     * @return 是否显示更新的view
     */
    @Override
    public boolean showUpdateUi(Activity activity,String uid,FirmWareUpdateCall mCallBack,View... views)
    {
        // Static and overwritten on each call. startUpdate and the "busy" toast use this last
        // activity, not the one passed to them.
        mActivity=activity;
        this.mCallBack=mCallBack;
        FirmwareForceUpdateBean bean=myDBUtils.findSingleBean(FirmwareForceUpdateBean.class, "uid", uid);
        
        // views is read by index without a length check, so it must hold at least five elements in
        // this order.
        View updateCoverbg=views[0];
        View beginNow=views[1];
        View beginDetails=views[2];
        View updateDetails=views[3];
        View bgLayout=views[4];
        
        //显示详情按钮
        showDetailsButton(activity,uid,bean,(TextView)beginDetails);
        // A null fifth view skips this first check.
        if (bgLayout!=null) {//第一次拦截
			
            // If the background is visible and this uid is the one bindService stored as the
            // device being updated, touches on the background are swallowed and the details button
            // stays visible. The method returns false without changing the overlay.
            if ( bgLayout.getVisibility()==View.VISIBLE && uid.equals(BridgeService.updateUid)) {
                setOnTouch(bgLayout);
                beginDetails.setVisibility(View.VISIBLE);
                LogTools.print(Tag+uid+"第一次拦截");
                return false;
            }
        }
        if (bean==null) {                 //拦截 不显示更新的view
            LogTools.print(Tag+uid+"bean==null");
            return false;
        }
        // Both versions must be known. The device version is cleared to "" when "update now" is
        // tapped, so the overlay stays hidden until the device reports its version again.
        if (bean.getCgiVersion().equals("")||bean.getMqttViersion().equals("")) {
            LogTools.print(Tag+uid+"getCgiVersion&&getMqttViersion==\"\"");
            return false;
        }
        // Equal strings mean the device is current, so the overlay is hidden. For example, new 1.3
        // against device 1.3 hides it, while 1.3 against 1.2 goes on to show it.
        if (bean.getMqttViersion().equals(bean.getCgiVersion()))
        {                                       //拦截 对比版本号是否已经更新
            LogTools.print(Tag+uid+" updateCoverbg.setVisibility(View.GONE) uid:"+uid);
            updateCoverbg.setVisibility(View.GONE);
            return false;
        }
        if (views!=null) {

            LogTools.print(Tag+uid+"updateCoverbg setv VISIBLE uid:"+uid);
            updateCoverbg.setVisibility(View.VISIBLE);
            //设置触摸事件,拦截下面view的点击触摸事件
            setOnTouch(updateCoverbg);
            //设置立即更新按钮的点击监听
            setStartUpdateClick(uid, bean, updateCoverbg, beginNow);
            //动态设置背景的大小
            if (updateDetails!=null) {
                setUpdateBgLayout( updateCoverbg,updateDetails);
            }
        }
        // True only on the path where the overlay was made visible and its listeners were set.
        return true;
    }
    //设置查看详情按钮显示
    //查看详情功能实现，展示文字内容，从查看详情中获取更新文件的内容
    private void showDetailsButton(Activity activity,String uid, FirmwareForceUpdateBean bean,TextView updateDetails) {
        // Shows the details text whenever a newest version exists and differs from the device
        // version. This includes a device version of "", so the button stays active right after an
        // update has started.
        if (bean!=null&&!bean.getMqttViersion().equals("")&&!bean.getMqttViersion().equals(bean.getCgiVersion()))
        {
            LogTools.print(Tag+uid+"升级内容 显示 uid:"+uid);
            updateDetails.setText(R.string.update_description);
            setViewUpdateDetials(activity, uid, bean, updateDetails);
        }else
        {
            LogTools.print(Tag+uid+"升级内容 隐藏 uid:"+uid);
            updateDetails.setText("");//解决闪光的问题
        }
    }
	
	//设置弹出框背景的大小
    private void setUpdateBgLayout(final View updateCoverbg,final View bgLayout) {
        // The resize is posted so that it runs after the layout pass. Before that pass, getWidth
        // and getHeight can still be 0.
        updateCoverbg.setVisibility(View.VISIBLE);
        updateCoverbg.post(new Runnable() {

            @Override
            public void run() {
                // Only RelativeLayout parameters are resized; any other layout type keeps its
                // size.
                if (updateCoverbg.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams mLayoutParams=(RelativeLayout.LayoutParams)updateCoverbg.getLayoutParams();
                    mLayoutParams.width=bgLayout.getWidth();
                    mLayoutParams.height=bgLayout.getHeight();
                    updateCoverbg.setLayoutParams(mLayoutParams);
                }
            }
        });
    }
    //查看详情按钮的监听
    private FirmwareUpdateDialog mFirmwareUpdateDialog;
    private void setViewUpdateDetials(final Activity activity,final String uid, final FirmwareForceUpdateBean bean, View updateDetails)
    {
        updateDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	
            	// A new dialog is created only when none exists or the previous one was dismissed,
            	// so repeated taps do not stack dialogs.
            	if(null == mFirmwareUpdateDialog || !mFirmwareUpdateDialog.isShowing()){
            		
            		mFirmwareUpdateDialog = new FirmwareUpdateDialog(activity);
            		// The bean was captured when showUpdateUi ran, so the title and content
            		// reflect the record as read at that time.
            		mFirmwareUpdateDialog.setTv_title(uid, bean.getMqttViersion());
            		mFirmwareUpdateDialog.setTv_content(bean.getRemarks());
            		mFirmwareUpdateDialog.show();
            	}
            }
        });
    }
	//设置立即更新按钮的监听
    private void setStartUpdateClick(final String uid, final FirmwareForceUpdateBean bean,
            final View updateCoverbg, View beginNow)
    {
        beginNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the device version first makes showUpdateUi return false at its
                // empty-version check on later calls, which keeps the overlay from returning while
                // the upgrade runs.
                bean.setCgiVersion("");
                myDBUtils.update(bean);
                LogTools.print(Tag+uid+" onClick uid:"+uid);
                startUpdate(mActivity,bean,updateCoverbg);//更新固件 
            }
            
        });
    }
    
    //更新固件 方法
    private BridgeService bridgeService;
    /**
     * Set by showUpdateUi; bindService notifies it with the uid after the upgrade command is sent.
     */
    private FirmWareUpdateCall mCallBack;
    /**
     * At most one connection is kept. Each startUpdate replaces it, and release unbinds it.
     */
    private ServiceConnection conn=null;
    @Override
    public void startUpdate(Activity activity,final FirmwareForceUpdateBean bean,final View updateCoverbg) {
        LogTools.print(Tag+" startUpdate uid:"+bean.getUid()+" ,activity:"+mActivity.getClass().getSimpleName());
        // Unbinds the previous connection before creating a new one. unbindService throws
        // IllegalArgumentException for a connection that is not registered; that exception is
        // caught here.
        if (conn!=null) {
            try {
                activity.unbindService(conn);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // Binding is asynchronous, so the upgrade starts only when onServiceConnected delivers the
        // binder.
        conn=new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                LogTools.print(Tag+" startUpdate onServiceDisconnected name:"+arg0);
            }

            @Override
            public void onServiceConnected(ComponentName arg0, IBinder service) {
                LogTools.print(Tag+" startUpdate onServiceConnected name:"+arg0);
                bindService(bean,(BridgeService.ControllerBinder)service,bean.getUid(),updateCoverbg);
            }
        };
        Intent intent=new  Intent(BaseApplication.getContext(),BridgeService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        activity.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }
    //启动bind后返回的对象
    private void bindService(FirmwareForceUpdateBean bean,BridgeService.ControllerBinder obj,String uid,View updateCoverbg)
    {

        LogTools.print(Tag+"  bindService:"+uid);
        bridgeService=obj.getBridgeService();
        bridgeService.getCameraSystemData(FirmwareForceUpdateImpl.this, uid, 13);//获取系统数据
        if(bridgeService!=null)
        {
            LogTools.e(Tag, "1---bridgeService.isUpdateWireLock="+BridgeService.isUpdateWireLock);
            // The static lock flag means another upgrade is in progress. In that case only a toast
            // is shown and no upgrade command is sent.
            if(!BridgeService.isUpdateWireLock)
            {
                // showUpdateUi compares against this uid at its first check.
                BridgeService.updateUid = bean.getUid();//获取更新的uid
                bridgeService.startUpdateWire();
                LoginTokenDB db=new LoginTokenDB(BaseApplication.getContext());
                db.open();
                db.insertNoInspectDid(uid, 0);
                db.close();

                LogTools.print(Tag+"  getDownload_server:"+bean.getDownload_server()+" ,getFilePath_sys:"+bean.getFilePath_sys());
                // Sends the upgrade using the server and path that saveMqttVersion split out of
                // the url.
                NativeCaller.UpgradeFirmware(uid,bean.getDownload_server(), bean.getFilePath_sys(), 0);
                updateCoverbg.setVisibility(View.GONE);
                if (mCallBack!=null) {
                    mCallBack.update(bean.getUid());
                }
            }else
            {
                ToastUtils.showInThread(mActivity, R.string.firmware_updating);
            }
        }
    }

    /**
     * Only logs each received field; no state is changed.
     */
    public void CallBack_CameraStatusParams(String did,String sysver,String devname,String devid,String appver,String oemid,
            int alarmstatus,int sdcardstatus,int sdcardtotalsize,int sdcardremainsize)
    {
        LogTools.print(Tag+"  did:"+did);
        LogTools.print(Tag+"  sysver:"+sysver);
        LogTools.print(Tag+"  devname:"+devname);
        LogTools.print(Tag+"  devid:"+devid);
        LogTools.print(Tag+"  appver:"+appver);
        LogTools.print(Tag+"  oemid:"+oemid);
        LogTools.print(Tag+"  alarmstatus:"+alarmstatus);
        LogTools.print(Tag+"  sdcardstatus:"+sdcardstatus);
        LogTools.print(Tag+"  sdcardtotalsize:"+sdcardtotalsize);
        LogTools.print(Tag+"  sdcardremainsize:"+sdcardremainsize);
    }

    
    //释放此类占有的资源
    @Override
    public void release() {
        LogTools.print("stopUpdateWire 2");
        LogTools.print(Tag+"  release");
        if (mActivity!=null) {
            if (bridgeService!=null) {
                BridgeService.stopUpdateWire();
                mActivity.unbindService(conn);
            }
        }
    }
	// 拦截事件响应
    private void setOnTouch(View v) {
        // Returning true consumes every touch event, so views underneath receive none.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * The JVM initialises this class, and with it the single instance, the first time getInstance
     * reads the field.
     */
    private static class FirmwareForceUpdateHolder
    {
        private static FirmwareForceUpdateImpl manager = new FirmwareForceUpdateImpl();
    }
}
