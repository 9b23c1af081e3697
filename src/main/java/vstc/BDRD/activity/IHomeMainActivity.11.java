package vstc.BDRD.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import com.common.data.LocalCameraData;
import java.util.ArrayList;
import java.util.Set;
import vstc.BDRD.GlobalActivity;
import vstc.BDRD.dialog.CustomProgressDialog;
import vstc.BDRD.fragment.MenuIndexFragment;
import vstc.BDRD.mk.dualauthentication.ap.ApNotify;
import vstc.BDRD.service.DoorBellCallBackInterface;
import vstc.BDRD.service.NVSCameraListInterface;
import vstc.BDRD.service.SensorListActivityAllDataInterface;
import vstc.BDRD.service.UpdateInterface;
import vstc.BDRD.service.ZigbeeInterface;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

import vstc2.nativecaller.NativeCaller;
import vstc2.nativecaller.Native_CGI;

@SuppressLint({"ValidFragment", "Instantiatable"})
public class IHomeMainActivity extends GlobalActivity implements View.OnClickListener
        , DoorBellCallBackInterface, AdapterView.OnItemClickListener,
        SensorListActivityAllDataInterface, NVSCameraListInterface,
        UpdateInterface, ZigbeeInterface, CustomProgressDialog.OnTimeOutListener, ApNotify
{
    private Context mContext;
    private ArrayList<Fragment> fragList = new ArrayList<Fragment>();

    private Set<String> tags;                                //设备的唯一标识列表

    public static RefreshDeviceInterface mRefreshDevice;
    public static RegisPushInterface regisPush;
    public ImageView ihmtb_rotate_iv;

    /**
     * 更新设备在线状态的回调
     */
    public interface RefreshDeviceInterface
    {
        void refreshStatus(int status);
    }

    /**
     * 注册推送的回调
     */
    public interface RegisPushInterface
    {
        void regisPush();
    }

    /**
     * 更新设备设防在线状态的回调
     */
    public interface RefreshProtectInterface
    {
        void refreshProtectStatus(String extraMsg, int status);
    }

    Handler stopppppHandler;

    // Handles two broadcasts: "com.setting.del" removes one device by its DID, and
    // "device.update.ip.port" refreshes the device list.
    public class MyDelBroadReciver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (action.equals("com.setting.del"))
            {
                final String backDid = intent.getStringExtra("DID");

                // Runs before delCamera below, while this DID is still in LocalCameraData and its
                // password can be read.
                Native_CGI.updateDevicePushUser(backDid, LocalCameraData.getCameraParams(backDid).getPwd());
                if (IHomeMainActivity.this.tags.contains(backDid))
                {
                    IHomeMainActivity.this.tags.remove(backDid);
                }

                // 延迟一秒后通知 handler 该设备已删除
                Thread thread = new Thread()
                {
                    public void run()
                    {
                        try
                        {
                            // If interrupted, the sleep ends early and the message is still sent.
                            sleep(1000);
                        } catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }

                        // The handler gets message 1 with the deleted DID about one second later,
                        // normally after the cleanup below has finished on this thread.
                        Message message = stopppppHandler.obtainMessage();
                        message.what = 1;
                        message.obj = backDid;
                        message.sendToTarget();
                    }
                };
                thread.start();
                LocalCameraData.delCamera(backDid);
                // Counted after delCamera, so this is the number of cameras that remain.
                int count = LocalCameraData.listItems.size();
                LogTools.d("IHomeMainActivity", "onActivityResult -- count:" + count);
                MyDBUtils.getDbUtils(mContext).deleteFromUid(backDid);
                // The rotate icon shows only when two or more cameras remain.
                if (count == 0 || count == 1)
                {

                    ihmtb_rotate_iv.setVisibility(View.GONE);
                    LogTools.d("IHomeMainActivityindexRotate", "2229--GONE");
                } else
                {
                    ihmtb_rotate_iv.setVisibility(View.VISIBLE);
                    LogTools.d("IHomeMainActivityindexRotate", "2232--VISIBLE");
                }

                // Both status codes are sent in this order; nothing is sent when no listener is
                // registered.
                if (mRefreshDevice != null)
                {
                    mRefreshDevice.refreshStatus(91);
                    mRefreshDevice.refreshStatus(100);
                }
                // Asks each remaining camera for system params 13; indices stay below the
                // post-delete count.
                for (int i = 0; i < count; i++)
                {
                    NativeCaller.PPPPGetSystemParams((String) LocalCameraData.listItems.get(i).get("cameraid"), 13);
                }
                getFirstUid();
            } else if (action.equals("device.update.ip.port"))
            {
                /**
                 * 更新devices list control
                 */
                MenuIndexFragment menuIndexFragment = (MenuIndexFragment) fragList.get(1);
                menuIndexFragment.updateDeviceList();
            }
        }

    }

}
