/*
 * A three-page pager dialog that opens an alarm-center service for one device and then sets the
 * device's alarm access permission. onCreate inflates the step pages into a ViewPager and
 * immediately calls open(), which posts the request on a background thread. The result is routed
 * through mHandler: success shows the play button and moves to page two, and failure shows a
 * toast. Page two chooses a permission value and sends it to the device through Native_CGI. The
 * device's answer comes back through BridgeService as ipcOpenCallback, which updates the push
 * user, moves to page three and notifies the static OpenSuccessInterface.
 */
package vstc.BDRD.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.common.R;
import com.common.data.LoginData;
import com.common.util.MySharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import vstc.BDRD.adapter.IpcOpenPagerAdapter;
import vstc.BDRD.bean.FieldValue;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.utils.LogTools;

import vstc2.nativecaller.Native_CGI;
import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;

public class IpcOpenDialog extends Dialog implements View.OnClickListener,BridgeService.IpcOpenInterface
{
    
    /**
     * Device id used in the open request, in the native calls, and to match incoming callbacks.
     */
    String did;
    String pwd;
    String opentip;
    
    FieldValue mFieldValue;
    
    Context con = null;
    
    Button close_dialog;
    Button play;
    Button bind_camera;
    Button bind_suc;
    
    ViewPager viewpager;
    RelativeLayout loading_process_1;
    View step1;
    View step2;
    View step3;
    
    RelativeLayout left;
    RelativeLayout middle;
    RelativeLayout right;
    
    /**
     * Value sent by the bind button; left, middle and right set it to 255, 254 and 253, and it
     * stays 255 if no choice is made.
     */
    int Permission=255;
    ImageView alarm_ImageView;//警铃
    ImageView time_ImageView;//布防
    ImageView pretect_ImageView;//联动
    
    /**
     * Message codes: 12 is a successful open (stores alarm status 0 for did, shows play, hides the
     * loader, moves to page two), 4 updates the device push user, and 10 shows a
     * connection-failure toast. The no-argument Handler runs these on the constructing thread's
     * looper, so views are changed there and not on the network thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 12:
                    MySharedPreferenceUtil.saveAlarmStatue(con,did,0);
                    play.setVisibility(View.VISIBLE);
                    loading_process_1.setVisibility(View.GONE);
                    viewpager.setCurrentItem(1);
                    break;
                case 4:
                    Native_CGI.updateDevicePushUser(did,pwd);
                    break;
                case 10:
                    Toast.makeText(con,con.getString(R.string.smart_net_connection_faile), Toast.LENGTH_SHORT).show();
                    break;
            }
        };
    };

    private List<View> views;
    
    /**
     * Leaves did, pwd and mFieldValue null and does not register with BridgeService, while open(),
     * run from onCreate, reads mFieldValue.getAlarmcenter_id().
     */
    public IpcOpenDialog(Context context)
    {
        super(context);
        this.con = context;
    }

    public IpcOpenDialog(Context context, int theme, String did, String pwd, FieldValue mFv)
    {
        super(context, theme);
        this.con = context;
        this.did = did;
        this.mFieldValue = mFv;
        this.pwd = pwd;
        // Registers as soon as the dialog is built, so callbacks that arrive before it starts are
        // delivered to it too; onStart registers again.
        BridgeService.setIpcOpenInterface(this);
    }

    public interface OpenSuccessInterface {
        void successCallback();

        void closeDialog();
    }

    /**
     * Static and shared by every instance, so the last setter wins; it must be set before the
     * close button, the finish button or a matching callback uses it.
     */
    public static OpenSuccessInterface mOpenSuccessInterface;

    public static void setOpenSuccessInterface(OpenSuccessInterface dialogOkListenner){
        mOpenSuccessInterface = dialogOkListenner;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        BridgeService.setIpcOpenInterface(this);
    }

    @Override
    protected void onStop()
    {
        // Clears the BridgeService registration before the stop completes, undoing the
        // registration made in onStart.
        BridgeService.setIpcOpenInterface(null);
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.setContentView(vstc.BDRD.client.R.layout.ipc_open_dialog);

        close_dialog=(Button)findViewById(vstc.BDRD.client.R.id.ipc_close_dialog);
        close_dialog.setOnClickListener(this);

        viewpager=(ViewPager)findViewById(vstc.BDRD.client.R.id.viewpagers);
        LayoutInflater inflater = getLayoutInflater();
        step1=inflater.inflate(vstc.BDRD.client.R.layout.ipc_open_step1, null);

        play = (Button)step1.findViewById(vstc.BDRD.client.R.id.open_serive);
        play.setOnClickListener(this);
        loading_process_1=(RelativeLayout)step1.findViewById(vstc.BDRD.client.R.id.loading_process_1);

        step2=inflater.inflate(vstc.BDRD.client.R.layout.ipc_open_step2, null);
        bind_camera=(Button)step2.findViewById(vstc.BDRD.client.R.id.bind_button);
        bind_camera.setOnClickListener(this);
        left=(RelativeLayout)step2.findViewById(R.id.left);
        left.setOnClickListener(this);
        middle=(RelativeLayout)step2.findViewById(R.id.middle);
        middle.setOnClickListener(this);
        right=(RelativeLayout)step2.findViewById(R.id.right);
        right.setOnClickListener(this);

        time_ImageView=(ImageView)step2.findViewById(vstc.BDRD.client.R.id.time_image);
        time_ImageView.setOnClickListener(this);
        pretect_ImageView=(ImageView)step2.findViewById(vstc.BDRD.client.R.id.pre_image);
        pretect_ImageView.setOnClickListener(this);
        alarm_ImageView=(ImageView)step2.findViewById(vstc.BDRD.client.R.id.alarm_image);
        alarm_ImageView.setOnClickListener(this);
        
        time_ImageView.setBackgroundResource(vstc.BDRD.client.R.drawable.ipc_limit_time_nomor);
        pretect_ImageView.setBackgroundResource(vstc.BDRD.client.R.drawable.ipc_limit_pretect_nomor);
        alarm_ImageView.setBackgroundResource(vstc.BDRD.client.R.drawable.ipc_limit_alarm_nomor);



        step3=inflater.inflate(vstc.BDRD.client.R.layout.ipc_open_step3, null);
        bind_suc=(Button)step3.findViewById(vstc.BDRD.client.R.id.bind_suc);
        bind_suc.setOnClickListener(this);

        views = new ArrayList<View>();
        views.add(step1);
        views.add(step2);
        views.add(step3);


        viewpager.setAdapter(new IpcOpenPagerAdapter(views));
        viewpager.setCurrentItem(0);
        // A limit of 3 with three pages keeps every page built, so the views found in onCreate
        // stay attached while paging.
        viewpager.setOffscreenPageLimit(3);
        // The open request starts as soon as the dialog is created, with no user action.
        open();
    }
    /**
     * Reads the stored user id (empty if absent), builds the form from the login auth key, the
     * user, did and the alarm-center id, and posts it. The callbacks only send message codes,
     * leaving all UI work to mHandler.
     */
    private void open() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String user = MySharedPreferenceUtil.getString(con,"userid", "");
                String params = ParamsForm.setAlarmCertenOpenParams(LoginData.LOGIN_SUCESS_AUTHKEY_NEW,user,did,mFieldValue.getAlarmcenter_id());
                LogTools.d("api","alarm api open");
                VscamApi.L().runPost("https://api.cloud.example/AlarmCenter/open", params, new ApiCallBack() {
                    @Override
                    public void onFailure(String error) {
                        LogTools.d("api","alarm api open fail");
                        mHandler.sendEmptyMessage(10);
                    }

                    @Override
                    public void onResponse(int state, String response) {
                        LogTools.d("api","alarm api open  onResponse" + response);
                        // Any status other than 200 is reported the same way as a failed request.
                        if (state!=200){
                            mHandler.sendEmptyMessage(10);
                            return;
                        }
                        mHandler.sendEmptyMessage(12);
                    }
                });
            }
        }).start();
    }
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {   
            // Hands closing to the static listener; this dialog does not dismiss itself here.
            case vstc.BDRD.client.R.id.ipc_close_dialog:
                mOpenSuccessInterface.closeDialog();
                break;
            case vstc.BDRD.client.R.id.bind_button:
                // Sends whichever Permission value was chosen last, or 255 if none was chosen.
                Native_CGI.setAlarmAccessPermission(did,pwd,Permission);
                break;

            case R.id.left:
                Permission=255;
                break;
            case R.id.middle:
                Permission=254;
                break;
            case R.id.right:
                Permission=253;
                break;

            // Each of the three images marks itself pressed and resets the other two to normal;
            // these clicks change only the visuals, not Permission.
            case vstc.BDRD.client.R.id.time_image:
                time_ImageView.setBackgroundResource(vstc.BDRD.client.R.drawable.ipc_limit_time_press);
                pretect_ImageView.setBackgroundResource(vstc.BDRD.client.R.drawable.ipc_limit_pretect_nomor);
                alarm_ImageView.setBackgroundResource(vstc.BDRD.client.R.drawable.ipc_limit_alarm_nomor);
                break;

            case vstc.BDRD.client.R.id.pre_image:
                time_ImageView.setBackgroundResource(vstc.BDRD.client.R.drawable.ipc_limit_time_nomor);
                pretect_ImageView.setBackgroundResource(vstc.BDRD.client.R.drawable.ipc_limit_pretect_press);
                alarm_ImageView.setBackgroundResource(vstc.BDRD.client.R.drawable.ipc_limit_alarm_nomor);
                break;
            case vstc.BDRD.client.R.id.alarm_image:
                time_ImageView.setBackgroundResource(vstc.BDRD.client.R.drawable.ipc_limit_time_nomor);
                pretect_ImageView.setBackgroundResource(vstc.BDRD.client.R.drawable.ipc_limit_pretect_nomor);
                alarm_ImageView.setBackgroundResource(vstc.BDRD.client.R.drawable.ipc_limit_alarm_press);
                break;

            case vstc.BDRD.client.R.id.bind_suc:
                // The finish button on page three reports success through the same static listener
                // as the device callback.
                mOpenSuccessInterface.successCallback();
                break;
            default:
                break;
        }
    }

    /**
     * Acts only when the callback's did matches this dialog's did (case ignored) and opentip
     * contains "ok". The push-user update goes through mHandler, but the page change and
     * successCallback run directly on the calling thread.
     */
    @Override
    public void ipcOpenCallback(String did, String opentip) {
        LogTools.e("vst", "ipcOpenCallback"+did+"***"+this.did+"***"+opentip);
        if (did.equalsIgnoreCase(this.did)&&opentip.contains("ok")){
            mHandler.sendEmptyMessage(4);
            viewpager.setCurrentItem(2);
            mOpenSuccessInterface.successCallback();
        }
    }
}
