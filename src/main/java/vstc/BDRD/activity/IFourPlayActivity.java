/*
 * Builds a paged four-camera live view from the cameras in LocalCameraData.listItems whose
 * pppp_status is 2. getDate dedupes and orders those cameras, and groupCameraDidToPlay cuts them
 * into pages of up to four, each shown by a FourPlayFragment in a ViewPager. Only the visible
 * page's cameras get NativeCaller live streams; changing or destroying a page stops the others.
 * Video frames are routed to the RefreshVideoInterface whose index in a static list equals the
 * ViewPager's current item. The BridgeService is bound in onResume and released, together with the
 * streams, in exitActivity.
 */
package vstc.BDRD.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.common.bean.CameraShowBean;
import com.common.data.LocalCameraData;
import com.common.util.MySharedPreferenceUtil;
import com.opgl.decode.GLFrameSurfaceListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.client.R;
import vstc.BDRD.fragment.FourPlayFragment;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.BDRD.mk.dvdoor.core.DvConfig;
import vstc.BDRD.mk.utils.Tools;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.ScreenSensorUtils;
import vstc.BDRD.utils.ToastUtils;
import vstc.BDRD.utilss.CameraEntity;
import vstc.BDRD.utilss.SystemVer;

import vstc2.nativecaller.NativeCaller;

public class IFourPlayActivity extends FragmentActivity implements GLFrameSurfaceListener, BridgeService.PlayFourInterface {
    private static final String TAG = "IFourPlayActivity";

    /**
     * Static and assigned in onCreate; the static goPlayActivity also reads it, so an instance
     * must have been created before that method is called.
     */
    private static Context mContext;
    public ArrayList<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
    /**
     * Final ordered camera list (set-up-flag cameras first, each group newest time first); pages
     * are cut from it in this order.
     */
    private List<CameraEntity> cameraEntities = new ArrayList<CameraEntity>();
    /**
     * Unsorted list filled by AddCamera, holding at most one entry per did.
     */
    private List<CameraEntity> cameraEntitiesBackUp = new ArrayList<CameraEntity>();
    private RelativeLayout af_back_relative;
    private ViewPager viewpager;
    private List<Fragment> fragments;
    /**
     * 当前页的摄像机列表
     */
    private static List<CameraEntity> cPageCamera;

    /**
     * Page index to that page's cameras; keys run 0..n-1 without gaps, so size() is the page count
     * and the key equals the fragment's index in fragments.
     */
    private HashMap<Integer, ArrayList<CameraEntity>> pageUid;

    private BridgeService mBridgeService;
    /**
     * Becomes true only in onServiceConnected and false only in exitActivity;
     * onServiceDisconnected leaves it unchanged.
     */
    private boolean isBind = false;

    /**
     * Only read once in onCreate and never updated; later page tracking uses
     * viewpager.getCurrentItem().
     */
    private int currentPage = 0;

    /**
     * Prefix of the SharedPreferences file that getMultiStreamValue reads stored stream choices
     * from.
     */
    private String userId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature must run before setContentView, or Android throws when the feature
        // is requested after the content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fourplay);
        // mContext is set before getDate because getDate reads per-device preferences through it.
        BaseApplication.getInstance().addActivity(this);
        mContext = this;
        fragments = new ArrayList<>();
        if (fragments.size() > 0) {
            fragments.clear();
        }

        // Must run before groupCameraDidToPlay, which pages whatever cameraEntities holds at that
        // moment.
        getDate();

        userId = MySharedPreferenceUtil.getString(mContext, "userid", "dralenex");

        //对摄像机分页
        groupCameraDidToPlay();

        // With no qualifying cameras the activity finishes right away, so viewpager, cPageCamera
        // and the back button listener are never set up.
        if (pageUid.size() == 0) {
            ToastUtils.showToast(mContext, com.common.R.string.no_conntect_carema);
            finish();
        } else {
            viewpager = (ViewPager) findViewById(R.id.pfull_viewpager);
            // The first page's cameras become current before startCameraStream, which starts
            // streams only for cPageCamera.
            cPageCamera = pageUid.get(currentPage);

            viewpager.setAdapter(new myPagerAdapter(getSupportFragmentManager(), fragments));
            viewpager.setCurrentItem(0);
            viewpager.setOnPageChangeListener(new MyOnPageChangeListener());

            // Computes the page count (size/4 rounded up, e.g. 9 cameras gives 3) and uses it as
            // the offscreen limit, so the ViewPager keeps every page alive.
            if (cameraEntities.size() % 4 == 0) {
                viewpager.setOffscreenPageLimit(cameraEntities.size() / 4);
            } else {
                viewpager.setOffscreenPageLimit((cameraEntities.size() / 4) + 1);
            }

            // Starts live streams for page 0 only; other pages start when selected.
            startCameraStream();

            af_back_relative = (RelativeLayout) findViewById(R.id.af_back_relative);
            af_back_relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitActivity();
                    IFourPlayActivity.this.finish();
                }
            });
        }
    }

    /**
     * 获取全局摄像机，添加到cameraEntitiesBackUp
     */
    private void getDate() {
        List<CameraEntity> mCameraEntities = new ArrayList<CameraEntity>();
        // Reads the shared static list; the (Integer) cast unboxes pppp_status, so an entry
        // missing that key or holding another type throws here.
        ArrayList<Map<String, Object>> tempList = LocalCameraData.listItems;
        if (tempList != null && tempList.size() > 0) {
            for (int i = 0; i < tempList.size(); i++) {
                Map<String, Object> map = tempList.get(i);
                int pppp_status = (Integer) map.get("pppp_status");
                if (pppp_status == 2) {
                    AddCamera((String) map.get("camera_name"), (String) map.get("cameraid"), (String) map.get("camera_user"), (String) map.get("camera_pwd"));
                }
            }
        }
        // Cleared before rebuilding so a repeat call does not duplicate cameras.
        cameraEntities.clear();
        Map<String, CameraEntity> mAreaMap1 = new HashMap<>();
        Map<String, CameraEntity> mAreaMap2 = new HashMap<>();
        ArrayList<CameraShowBean> mOnLine = new ArrayList<>();
        ArrayList<CameraShowBean> mOffline = new ArrayList<>();
        // Splits cameras by the per-device set-up flag, despite the map and list names; a stored
        // time of 0 is replaced by the camera's index k, e.g. the third camera with no stored time
        // sorts with time 2.
        for (int k = 0; k < cameraEntitiesBackUp.size(); k++) {
            String id = cameraEntitiesBackUp.get(k).getCameraDid();
            long time = MySharedPreferenceUtil.getDeviceInformationLong(mContext, id, "device_set_up_time");
            if (MySharedPreferenceUtil.getDeviceInformationBoloean(mContext, id, "device_set_up_flag")) {
                if (time == 0) {
                    time = k;
                }
                mAreaMap1.put(id, cameraEntitiesBackUp.get(k));
                mOnLine.add(new CameraShowBean(id, time));
            } else {
                if (time == 0) {
                    time = k;
                }
                mAreaMap2.put(id, cameraEntitiesBackUp.get(k));
                mOffline.add(new CameraShowBean(id, time));
            }


        }
        // Each group is sorted newest time first; flagged cameras are then placed ahead of
        // unflagged ones. Example: flagged A=500, B=0 at k=1 (becomes 1), C=900 gives C, A, B.
        ArrayList<CameraShowBean> sortOnLine = sortA(mOnLine);
        ArrayList<CameraShowBean> sortOffline = sortA(mOffline);
        ArrayList<CameraEntity> sortOnLineCamera = new ArrayList<>();
        for (int i = 0; i < sortOnLine.size(); i++) {
            // The map lookup by did is unambiguous because AddCamera keeps one entry per did.
            CameraEntity localCamera = mAreaMap1.get(sortOnLine.get(i).getUid());
            sortOnLineCamera.add(localCamera);
        }
        cameraEntities.addAll(sortOnLineCamera);

        ArrayList<CameraEntity> sortOffLineCamera = new ArrayList<>();
        for (int i = 0; i < sortOffline.size(); i++) {
            CameraEntity localCamera = mAreaMap2.get(sortOffline.get(i).getUid());
            sortOffLineCamera.add(localCamera);
        }
        cameraEntities.addAll(sortOffLineCamera);

        try {
            // Logs the final order; the try only guards this logging.
            for (int i = 0; i < cameraEntities.size(); i++) {
                String tempUid = cameraEntities.get(i).getCameraDid();
                String name = cameraEntities.get(i).getCameraName();
                LogTools.debug("play", "add on line camera：*sort* tempUid=" + tempUid + ", tempName=" + name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the given list in place and returns the same list, ordering larger time first;
     * Collections.sort is stable, so equal times keep their insertion order.
     */
    private ArrayList<CameraShowBean> sortA(ArrayList<CameraShowBean> arrayList) {
        Collections.sort(arrayList, new Comparator<CameraShowBean>() {
            @Override
            public int compare(CameraShowBean o1, CameraShowBean t1) {
                if (t1.getTime() - o1.getTime() > 0) {
                    return 1;
                } else if (t1.getTime() - o1.getTime() < 0) {
                    return -1;
                }
                return 0;
            }
        });
        return arrayList;
    }

    /**
     * 添加数据到cameraEntitiesBackUp
     *
     * @param name
     * @param did
     * @param user
     * @param password
     */
    private void AddCamera(String name, String did, String user, String password) {
        // Linear scan for an existing did; the first camera added with a given did wins and later
        // duplicates are dropped.
        if (cameraEntitiesBackUp != null && cameraEntitiesBackUp.size() > 0) {
            for (int i = 0; i < cameraEntitiesBackUp.size(); i++) {
                if (cameraEntitiesBackUp.get(i).getCameraDid().equals(did)) {
                    return;
                }
            }
        }
        CameraEntity camera = new CameraEntity();
        camera.setCameraName(name);
        camera.setCameraDid(did);
        camera.setCameraUser(user);
        camera.setCameraPwd(password);
        // New entries start with type -1 and status 0.
        camera.setCameraType(-1);
        camera.setCameraStatus(0);
        cameraEntitiesBackUp.add(camera);
        LogTools.debug("play", "add on line camera：did=" + did + ", name=" + name);
    }

    /**
     * Builds pageUid and fragments in step: full pages take indices 4i..4i+3, and a remainder r =
     * size % 4 adds one last page keyed size/4 holding the last r cameras. Example: 6 cameras give
     * page 0 = cameras 0-3 and page 1 = cameras 4-5, the second fragment built with (did4, did5,
     * "0", "0", 1). An empty list takes the divisible branch, its loop runs zero times, and
     * pageUid stays empty.
     */
    private void groupCameraDidToPlay() {
        LogTools.debug("play", "对摄像机分页：开始 size=" + cameraEntities.size());
        pageUid = new HashMap<Integer, ArrayList<CameraEntity>>();
        // Each remainder branch repeats the full-page loop before adding its final partial page;
        // only one branch matches a given size.
        if (cameraEntities.size() % 4 == 0) {
            LogTools.debug("play", "对摄像机分页：4整除");
            for (int i = 0; i < cameraEntities.size() / 4; i++) {
                ArrayList<CameraEntity> remotes = new ArrayList<CameraEntity>();
                remotes.add(cameraEntities.get(0 + i * 4));
                remotes.add(cameraEntities.get(1 + i * 4));
                remotes.add(cameraEntities.get(2 + i * 4));
                remotes.add(cameraEntities.get(3 + i * 4));
                pageUid.put(i, remotes);

                // The fragment receives four dids plus its page index, matching the order stored
                // in pageUid.
                FourPlayFragment fourPlayFragment = new FourPlayFragment(cameraEntities.get(0 + i * 4).getCameraDid(),
                        cameraEntities.get(1 + i * 4).getCameraDid(),
                        cameraEntities.get(2 + i * 4).getCameraDid(),
                        cameraEntities.get(3 + i * 4).getCameraDid(), i);
                fragments.add(fourPlayFragment);
            }
        } else {
            if (cameraEntities.size() % 4 == 1) {
                LogTools.debug("play", "对摄像机分页：4不整除, 1 & 5");
                for (int i = 0; i < cameraEntities.size() / 4; i++) {
                    ArrayList<CameraEntity> remotes = new ArrayList<CameraEntity>();
                    remotes.add(cameraEntities.get(0 + i * 4));
                    remotes.add(cameraEntities.get(1 + i * 4));
                    remotes.add(cameraEntities.get(2 + i * 4));
                    remotes.add(cameraEntities.get(3 + i * 4));
                    pageUid.put(i, remotes);
                    FourPlayFragment fourPlayFragment = new FourPlayFragment(cameraEntities.get(0 + i * 4).getCameraDid(),
                            cameraEntities.get(1 + i * 4).getCameraDid(),
                            cameraEntities.get(2 + i * 4).getCameraDid(),
                            cameraEntities.get(3 + i * 4).getCameraDid(), i);
                    fragments.add(fourPlayFragment);
                }
                //补上剩余的1个摄像机
                ArrayList<CameraEntity> remotes = new ArrayList<CameraEntity>();
                // Remainder 1: the last camera alone forms the final page.
                remotes.add(cameraEntities.get(cameraEntities.size() - 1));
                pageUid.put(cameraEntities.size() / 4, remotes);

                // The fragment always takes four did arguments; the slots without a camera are
                // passed as "0".
                FourPlayFragment fourPlayFragment = new FourPlayFragment(cameraEntities.get(cameraEntities.size() - 1).getCameraDid(),
                        "0",
                        "0",
                        "0", cameraEntities.size() / 4);
                fragments.add(fourPlayFragment);
            }
            if (cameraEntities.size() % 4 == 2) {
                LogTools.debug("play", "对摄像机分页：4不整除, 2 & 6");
                for (int i = 0; i < cameraEntities.size() / 4; i++) {
                    ArrayList<CameraEntity> remotes = new ArrayList<CameraEntity>();
                    remotes.add(cameraEntities.get(0 + i * 4));
                    remotes.add(cameraEntities.get(1 + i * 4));
                    remotes.add(cameraEntities.get(2 + i * 4));
                    remotes.add(cameraEntities.get(3 + i * 4));
                    pageUid.put(i, remotes);
                    FourPlayFragment fourPlayFragment = new FourPlayFragment(cameraEntities.get(0 + i * 4).getCameraDid(),
                            cameraEntities.get(1 + i * 4).getCameraDid(),
                            cameraEntities.get(2 + i * 4).getCameraDid(),
                            cameraEntities.get(3 + i * 4).getCameraDid(), i);
                    fragments.add(fourPlayFragment);
                }
                //补上剩余的2个摄像机
                ArrayList<CameraEntity> remotes = new ArrayList<CameraEntity>();
                // Remainder 2: the last two cameras, in list order, form the final page.
                remotes.add(cameraEntities.get(cameraEntities.size() - 2));
                remotes.add(cameraEntities.get(cameraEntities.size() - 1));
                pageUid.put(cameraEntities.size() / 4, remotes);
                FourPlayFragment fourPlayFragment = new FourPlayFragment(cameraEntities.get(cameraEntities.size() - 2).getCameraDid(),
                        cameraEntities.get(cameraEntities.size() - 1).getCameraDid(),
                        "0",
                        "0", cameraEntities.size() / 4);
                fragments.add(fourPlayFragment);
            }
            if (cameraEntities.size() % 4 == 3) {
                LogTools.debug("play", "对摄像机分页：4不整除, 3 & 7");
                for (int i = 0; i < cameraEntities.size() / 4; i++) {
                    ArrayList<CameraEntity> remotes = new ArrayList<CameraEntity>();
                    remotes.add(cameraEntities.get(0 + i * 4));
                    remotes.add(cameraEntities.get(1 + i * 4));
                    remotes.add(cameraEntities.get(2 + i * 4));
                    remotes.add(cameraEntities.get(3 + i * 4));
                    pageUid.put(i, remotes);
                    FourPlayFragment fourPlayFragment = new FourPlayFragment(cameraEntities.get(0 + i * 4).getCameraDid(),
                            cameraEntities.get(1 + i * 4).getCameraDid(),
                            cameraEntities.get(2 + i * 4).getCameraDid(),
                            cameraEntities.get(3 + i * 4).getCameraDid(), i);
                    fragments.add(fourPlayFragment);
                }
                //补上剩余的3个摄像机
                ArrayList<CameraEntity> remotes = new ArrayList<CameraEntity>();
                // Remainder 3: the last three cameras form the final page, and the fourth fragment
                // slot gets "0".
                remotes.add(cameraEntities.get(cameraEntities.size() - 3));
                remotes.add(cameraEntities.get(cameraEntities.size() - 2));
                remotes.add(cameraEntities.get(cameraEntities.size() - 1));
                pageUid.put(cameraEntities.size() / 4, remotes);

                FourPlayFragment fourPlayFragment = new FourPlayFragment(cameraEntities.get(cameraEntities.size() - 3).getCameraDid(),
                        cameraEntities.get(cameraEntities.size() - 2).getCameraDid(),
                        cameraEntities.get(cameraEntities.size() - 1).getCameraDid(),
                        "0", cameraEntities.size() / 4);
                fragments.add(fourPlayFragment);
            }
        }
        LogTools.debug("play", "对摄像机分页：结束 分组=" + pageUid.size());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding is skipped once onServiceConnected has set isBind, so returning to the activity
        // does not bind again.
        if (!isBind) {
            Intent service = new Intent();
            service.setClass(mContext, BridgeService.class);
            bindService(service, conn, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // setCheckSensorTimer(false) null-checks both objects, so the repeat in onStop is
        // harmless.
        setCheckSensorTimer(false);
        ScreenSensorUtils.INSTANCE.stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        setCheckSensorTimer(false);
        ScreenSensorUtils.INSTANCE.stop();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back tears down streams and the service binding first; super.onKeyDown then applies the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The order matters: frame consumers are cleared first so no late frame reaches a fragment,
     * then the current page's streams stop, then the binding is released and the service drops its
     * reference to this screen. The static consumer list would otherwise keep this instance's
     * fragments for the next instance.
     */
    private void exitActivity() {
        LogTools.e("exit four view");
        listRefreshVideoInterface.clear();
        stopCameraStream();
        if (isBind) {
            unbindService(conn);
            isBind = false;
        }
        mBridgeService.unbindSetNull("IFourPlayActivity");
        finish();
    }

    /**
     * The binder is cast to BridgeService.ControllerBinder, which requires the service to run in
     * this process; on connect the service is told to report to this activity through
     * PlayFourInterface.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogTools.e("+++服务已经连接++");
            BridgeService.ControllerBinder controllerBinder = (BridgeService.ControllerBinder) service;
            mBridgeService = controllerBinder.getBridgeService();
            mBridgeService.setPlayFourMyActivity(IFourPlayActivity.this);
            isBind = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    private int checkCount = 0;

    /**
     * Timer and task for sensor polling; both are replaced together and set to null when
     * cancelled.
     */
    private Timer cSensorTimer;
    private TimerTask cSensorTask;

    /**
     * With true, cancels any earlier timer, resets the tick count, and posts CHECK_SENSOR every
     * 250 ms after a 250 ms delay; with false, it only cancels. The Timer thread never touches
     * views directly and works only through vHandler.
     */
    private void setCheckSensorTimer(boolean isTrue) {
        if (isTrue) {
            checkCount = 0;
            try {
                if (cSensorTimer != null) {
                    cSensorTimer.cancel();
                    cSensorTimer = null;
                }
                if (cSensorTask != null) {
                    cSensorTask.cancel();
                    cSensorTask = null;
                }
            } catch (Exception e) {

            }
            cSensorTimer = new Timer();
            cSensorTask = new TimerTask() {
                @Override
                public void run() {
                    // 60 ticks at 250 ms each stop polling after about 15 seconds; the cancel runs
                    // from inside the timer's own task, which ends after the current run.
                    if (checkCount < 60) {
                        checkCount++;
                        vHandler.sendEmptyMessage(CHECK_SENSOR);
                    } else {
                        setCheckSensorTimer(false);
                    }
                }
            };
            cSensorTimer.schedule(cSensorTask, 250, 250);
        } else {
            try {
                if (cSensorTimer != null) {
                    cSensorTimer.cancel();
                    cSensorTimer = null;
                }
                if (cSensorTask != null) {
                    cSensorTask.cancel();
                    cSensorTask = null;
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * What codes handled by vHandler; 9919 is matched as a literal below.
     */
    private final int CHECK_SENSOR = 10;
    private final int PLAY_HANDLER = 11;
    private final int PLAYER_STREAM = 12;

    /**
     * The no-argument Handler binds to the Looper of the creating thread, here the main thread
     * during construction, so handleMessage runs on the UI thread.
     */
    private Handler vHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHECK_SENSOR:
                    // Sensor listening starts only when ScreenSensorUtils reports the sensor
                    // setting on, and it is given vHandler.
                    if (ScreenSensorUtils.INSTANCE.isSensor()) {
                        ScreenSensorUtils.INSTANCE.start(mContext, vHandler);
                    }
                    // falls through: also refreshes the current page
                case PLAYER_STREAM:
                    if (listRefreshVideoInterface != null) {
                        int count = listRefreshVideoInterface.size();
                        // Frames go only to the consumer at the current page index; the bound
                        // check avoids an IndexOutOfBoundsException while fewer consumers are
                        // registered than pages.
                        int viewNum = viewpager.getCurrentItem();
                        if (viewNum < count) {
                            // Message.getData creates an empty Bundle when none was set, so a
                            // message without frame data passes null and zeros to refreshStatus.
                            Bundle bundle = msg.getData();
                            if (bundle != null) {
                                try {
                                    String did = bundle.getString("did");
                                    byte[] buf = bundle.getByteArray("videobuf");
                                    int h264Data = bundle.getInt("h264Data");
                                    int len = bundle.getInt("len");
                                    int width = bundle.getInt("width");
                                    int height = bundle.getInt("height");
                                    int timestamp = bundle.getInt("time");
                                    listRefreshVideoInterface.get(viewNum).refreshStatus(did, buf, h264Data, len, width, height, timestamp);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogTools.d("vbufHandler", "vbufHandler Error: " + e.getMessage());
                                }
                            }
                        }
                    }
                    break;
                case 9919:
                    // Code 9919 is ignored while the sensor setting is on, while changes are not
                    // allowed, or while finishing; arg1 2 exits the screen and arg1 1 is only
                    // logged.
                    if (ScreenSensorUtils.INSTANCE.isSensor()) {
                        break;
                    }
                    if (!ScreenSensorUtils.INSTANCE.isAllowChange()) {
                        break;
                    }
                    if (IFourPlayActivity.this.isFinishing()) {
                        break;
                    }
                    switch (msg.arg1) {
                        case 1:
                            LogTools.d("sssss", msg.arg1 + "");
                            break;
                        case 2:
                            IFourPlayActivity.this.exitActivity();
                            break;
                        default:
                    }
                    break;
                default:
            }
        }
    };


    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float v, int i2) {

        }

        @Override
        public void onPageSelected(int i) {
            LogTools.debug("play", "current fragment：index=" + i);
            for (int j = 0; j < pageUid.size(); j++) {
                if (j == i) {
                    cPageCamera = pageUid.get(i);
                    startCameraStream();
                } else {
                    // This local shadows the activity's cameraEntities field and holds only page
                    // j's cameras.
                    ArrayList<CameraEntity> cameraEntities = pageUid.get(j);
                    int size = cameraEntities.size();
                    for (int k = 0; k < size; k++) {
                        CameraEntity cameraEntity = cameraEntities.get(k);
                        NativeCaller.StopPPPPLivestream(cameraEntity.getCameraDid());
                    }
                }

            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * Uses the activity's fragments list itself, so getItem(i) returns the fragment made for
     * pageUid key i.
     */
    class myPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public myPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int i) {
            if (fragmentList != null && fragmentList.size() != 0) {
                return fragmentList.get(i);
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            LogTools.debug("play", "current fragment：position=" + position);
            ArrayList<CameraEntity> cameraEntities = pageUid.get(position);
            int size = cameraEntities.size();
            for (int i = 0; i < size; i++) {
                CameraEntity cameraEntity = cameraEntities.get(i);
                NativeCaller.StopPPPPLivestream(cameraEntity.getCameraDid());
            }
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }


    /**
     * Holds the most recently registered consumer; frame routing uses the list below instead.
     */
    public static RefreshVideoInterface mRefreshVideo;
    /**
     * Static, so it outlives the activity; a consumer's index must equal its page index, since
     * routing indexes it with getCurrentItem().
     */
    private static List<RefreshVideoInterface> listRefreshVideoInterface = new ArrayList<RefreshVideoInterface>();

    public interface RefreshVideoInterface {
        public void refreshStatus(String did, byte[] buf, int h264Data, int len, int width, int height, int timestamp);
    }

    /**
     * Appends in call order and ignores num, so the order of registration alone decides which page
     * a consumer serves.
     */
    public static void setRefreshVideoInterface(RefreshVideoInterface activity, int num) {
        mRefreshVideo = activity;
        listRefreshVideoInterface.add(mRefreshVideo);
    }


    /**
     * Renders on the calling thread rather than through vHandler; any exception is swallowed and
     * that frame is dropped.
     */
    public void setVideoData(final String did, final byte[] buf, final int h264Data, final int len, final int width, final int height, final int timestamp) {
        try {
            displayJpegData(did, buf, h264Data, len, width, height, timestamp);
        } catch (Exception e) {

        }
    }

    private void displayJpegData(String did, byte[] buf, int h264Data, int len, int width, int height, int timestamp) {
        if (listRefreshVideoInterface != null && listRefreshVideoInterface.size() > 0) {
            // There is no check that the current index is below the list size; an
            // IndexOutOfBoundsException here is swallowed in setVideoData.
            listRefreshVideoInterface.get(viewpager.getCurrentItem()).refreshStatus(did, buf, h264Data, len, width, height, timestamp);
        }
    }

    /**
     * Static entry point that depends on mContext from an earlier onCreate. Statuses 5, 3, 6, 7
     * and 9 stop the device's connection, status 2 opens the single-camera player built by
     * DvConfig.realPlayChoice, and any other status starts a PPPP connection as admin with the
     * stored password and account name.
     */
    public static void goPlayActivity(String cameraDid, boolean showIosAlertDialog, boolean isMicroIntercom) {
        LogTools.debug("play", "go play：did=" + cameraDid);
        String cameraPwd = LocalCameraData.getCameraPwd(cameraDid);
        String cameraName = LocalCameraData.getCameraName(cameraDid);
        int cameraStatus = LocalCameraData.getCameraStatus(cameraDid);

        if (cameraStatus == 5
                || cameraStatus == 3
                || cameraStatus == 6
                || cameraStatus == 7
                || cameraStatus == 9) {
            DualauthenticationUtils.stopPPPPAuto(cameraDid);
        } else {
            if (cameraStatus == 2) {
                Intent intent = DvConfig.realPlayChoice(mContext, "admin", cameraDid, cameraName, cameraPwd,
                        2, 2, showIosAlertDialog, false, -1, -1, -1, 3, null, true);
                mContext.startActivity(intent);
            } else {
                NativeCaller.StartPPPP(cameraDid, "admin", cameraPwd, 1, MySharedPreferenceUtil.getString(mContext, "accountname", null), 0);
            }
        }
    }

    public void setPPPPMsgNotifyData(String did, int type, int param) {

    }

    /**
     * 开始监控
     */
    public void startCameraStream() {
        // Starts each camera of the current page through startPointPPPP; nothing happens before
        // cPageCamera is set.
        if (cPageCamera != null) {
            int cLenght = cPageCamera.size();
            for (int i = 0; i < cLenght; i++) {
                startPointPPPP(cPageCamera.get(i).getCameraDid());
            }
        }
    }

    /**
     * 停止监控
     */
    public void stopCameraStream() {
        // Stops only the current page's streams; other pages were stopped when they lost
        // selection.
        int cLenght = cPageCamera.size();
        for (int i = 0; i < cLenght; i++) {
            NativeCaller.StopPPPPLivestream(cPageCamera.get(i).getCameraDid());
        }
    }


    /**
     * 开启指定摄像机
     *
     * @param did
     */
    public void startPointPPPP(String did) {
        if (cPageCamera != null) {
            // The stream choice is worked out per camera each time, so changed preferences apply
            // on the next start.
            int q = getMultiStreamValue(did);
            LogTools.debug("play", "Livestream：" + "###StartPPPPLivestream###" + " did=" + did + ", mutiStream=" + q);
            NativeCaller.StartPPPPLivestream(did, 10, q);
        }
    }

    /**
     * Starts from the stored choice in "<userId>_Device_MultiStream" (default -1; a non-numeric
     * value makes Integer.valueOf throw). With 265 support, at least 2.8 from
     * Tools.getPhoneTotalMemory and SDK 23+, an unset value becomes 100 when pixel shift is "1"
     * and pixel is "300", else 1; lower memory or SDK forces 2. Without 265 support an unset value
     * becomes 2. Example: nothing stored, capable phone, shift "1", pixel "200" gives 1, and the
     * later steps keep 1.
     */
    public int getMultiStreamValue(String did) {
        int q = -1;
        String systemVer = getSystemVer(did);
        q = Integer.valueOf(mContext.getSharedPreferences(userId + "_Device_MultiStream", Context.MODE_PRIVATE).getString(did, "-1"));
        if (SystemVer.support265(did, systemVer)) {
            if (Tools.getPhoneTotalMemory() >= 2.8 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (q == -1) {
                    String shift = MySharedPreferenceUtil.getDeviceInformation(mContext, did, "camera_pixel_shift");
                    if (shift != null && shift.equals("1")) {
                        String pixel = MySharedPreferenceUtil.getDeviceInformation(mContext, did, "camera_pixel");
                        if (pixel != null) {
                            if (pixel.equals("300")) {
                                q = 100;
                            } else {
                                q = 1;
                            }
                        } else {
                            q = 1;
                        }
                    } else {
                        q = 1;
                    }
                }
            } else {
                q = 2;
            }
        } else {
            if (q == -1) {
                q = 2;
            }
        }
        // These two flags only feed the log line below.
        boolean pixelCurrent = false;
        boolean isSuper = false;
        String oemid = MySharedPreferenceUtil.getDeviceInformation(mContext, did, "camera_oemid");
        String shift = MySharedPreferenceUtil.getDeviceInformation(mContext, did, "camera_pixel_shift");
        String pixel = MySharedPreferenceUtil.getDeviceInformation(mContext, did, "camera_pixel");
        // For oemid ACEL (any case) with shift "1", a 1 becomes 100 when pixel is "300" and 2
        // otherwise.
        if (oemid != null && oemid.toUpperCase().equals("ACEL")) {
            if (shift != null && shift.equals("1")) {
                if (pixel != null && pixel.equals("300")) {
                    if (q == 1) {
                        q = 100;
                    }
                } else {
                    if (q == 1) {
                        q = 2;
                    }
                }
            }
        }
        // Final normalization: 100 survives only with shift "1" and pixel "300", where a 1 instead
        // becomes 2. Example: stored "1", shift "1", pixel "300", oemid not ACEL gives 2; with
        // ACEL the step above already made it 100, which is kept.
        if (shift != null && shift.equals("1")) {
            isSuper = true;
            if (pixel != null) {
                if (pixel.equals("300")) {
                    pixelCurrent = true;
                    if (q == 1) {
                        q = 2;
                    }
                } else {
                    if (q == 100) {
                        q = 2;
                    }
                }
            } else {
                if (q == 100) {
                    q = 2;
                }
            }
        } else {
            if (q == 100) {
                q = 2;
            }
        }
        LogTools.debug("play", "Livestream：" + "isSuper=" + isSuper + ", pixelCurrent=" + pixelCurrent + ", return q="
                + q + ", oemid=" + oemid);
        return q;
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayState(int state) {

    }

    private void setMultiStreamValue(String did, String value) {
        SharedPreferences.Editor edit = getSharedPreferences(did + "_MultiStream", Context.MODE_PRIVATE).edit();
        edit.putString(did, value).commit();
        LogTools.i("info", "多码流保存本地值：" + value);
    }

    /**
     * 获取固件版本号字符串
     */
    private String getSystemVer(String uid) {
        // Reads the firmware version stored under the camera uid in "system_firm", or "0" when
        // none is stored; getMultiStreamValue passes it to SystemVer.support265.
        SharedPreferences shared = mContext.getSharedPreferences("system_firm", MODE_PRIVATE);
        String systemVer = shared.getString(uid, "0");
        return systemVer;
    }

}
