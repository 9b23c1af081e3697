package vstc.BDRD.mk.dvdoor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import com.common.util.AppUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import vstc.BDRD.bean.RziInfraredDevice;
import vstc.BDRD.client.R;
import vstc.BDRD.fisheye.FisheyeC61SRenderer;
import vstc.BDRD.fisheye.FisheyeRenderer;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.mk.cameraplay.view.CircleTouchView;
import vstc.BDRD.mk.cameraplay.view.DevControlAdapter;
import vstc.BDRD.mk.cameraplay.view.ICameraPlayView;
import vstc.BDRD.mk.cameraplay.view.MyCameraPlayVideoSurface;
import vstc.BDRD.mk.cameraplay.view.OtherCameraAdapter;
import vstc.BDRD.mk.cameraplay.view.TakeSpeakDialog;
import vstc.BDRD.mk.widgts.HorizontalListView;
import vstc.BDRD.utilss.MyGridView;

/**
 * Camera play screen. Most ICameraPlayView calls only post a message to mHandler, keyed by its
 * what code, and leave the view work to the handler. Shared fields are assigned before the message
 * is posted.
 */
public class DvCameraPlayView extends AbsBaseView implements ICameraPlayView, View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack, AdapterView.OnItemClickListener{


    protected boolean isSupper = false;
    protected boolean mPixelCurrent = false;
    private String oemid = "";
    private MyCameraPlayVideoSurface videoSurfaceView;
    private DevControlAdapter mDevControlAdapter;
    private HorizontalListView devContolView;
    private OtherCameraAdapter mOtherCameraAdapter;
    private MyGridView otherCamera;

    protected View loadingView;
    
    private String did;
    protected View pan_circle_crl_yun_tf;
    private CircleTouchView mCircleTouchView;
    private ImageView sub_icon;
    protected View landView;

    protected View cameraFunctionView;
    protected ImageView iv_phone;
    protected ScrollView mControlScrollLayout;
    private FisheyeC61SRenderer mFisheyeC61SRenderer;
    private FisheyeRenderer mFisheyeRenderer;
    protected int mVideoHeight;
    protected int mVideoHeight2;
    protected ICameraPlayView.ICameraPlayViewCallBack mViewCallBack;
    protected View otherCmaerLayout;
    protected View pan_circle_layout;
    protected View rziDevLayout;
    protected int sharkNextIndex;
    protected View topView;
    protected View videoView;
    protected boolean isFullSecreen = false;
    protected boolean isOldT = false;
    protected boolean isPictureCameraView = false;
    private Bitmap oldTbitmap = null;
    protected boolean haveRziDevList = false;
    protected boolean isDeviceNum = false;
    protected int topCircle = 0;
    protected int bottomCircle = 0;
    protected int tempTopCircle = 0;
    protected int tempBottomCircle = 0;
    protected int smallCircleWidth = 0;
    protected int smallCircleHeight = 0;
    private boolean isListenResume = false;
    protected Handler mHandler;
    private boolean changeLand;
    boolean isFisher;
    Context context;
    protected int screenWidth;

    protected void cameraFunctionShow(boolean flag){
        if(flag){
            cameraFunctionView.setVisibility(VISIBLE);
            cameraFunctionView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    // The listener removes itself, so each call records the position only once,
                    // after the next layout pass.
                    cameraFunctionView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    int position[] = new int[2];
                    cameraFunctionView.getLocationOnScreen(position);
                    int x = position[0];
                    int y = position[1];
                    // The on-screen top of cameraFunctionView becomes the lower edge of the circle
                    // area used in the push layout.
                    tempBottomCircle = y;
                }
            });
        }else {
            cameraFunctionView.setVisibility(GONE);
        }
    }

    private void circleShow(boolean flag){
        if(flag){
            pan_circle_layout.setVisibility(VISIBLE);
            // Outside push mode the circle area is sized from the screen width alone, so 0 is
            // passed as the height.
            if(!pushVideoType){
                //处理布局的问题
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pan_circle_layout.getLayoutParams();
                params.width = screenWidth;
                params.height = CircleTouchView.areaHeightCalculation(getContext(),screenWidth,0);
                pan_circle_layout.setLayoutParams(params);

                mCircleTouchView.requestOnLayout(screenWidth,0);

                int[] sizes = CircleTouchView.areaSmallCalculation(getContext(),screenWidth,0);
                smallCircleWidth = sizes[0];
                smallCircleHeight = sizes[1];
                initLaser();
                initRoute();
                // The phone icon is scaled to the same small-circle size so it fits inside the
                // circle.
                iv_phone.setImageDrawable(CircleTouchView.zoomImage(getContext(),R.drawable.phone_circle_view_press,smallCircleWidth,smallCircleHeight));

            }else {
                pan_circle_crl_yun_tf.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override
                    public void onGlobalLayout()
                    {
                        pan_circle_crl_yun_tf.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int position[] = new int[2];
                        pan_circle_crl_yun_tf.getLocationOnScreen(position);
                        int x = position[0];
                        int y = position[1];
                        // The bottom edge of pan_circle_crl_yun_tf is the upper edge of the circle
                        // area. For example, a top of 300 and a height of 100 give 400. With a
                        // lower edge of 1000, the circle gets 600 px.
                        tempTopCircle = y+pan_circle_crl_yun_tf.getHeight();
                        // After a landscape change this reuses the stored edges instead of the
                        // fresh ones. The flag is cleared so this happens only once.
                        if(changeLand){
                            changeLand = false;
                            if(bottomCircle!=0 && topCircle!=0 && screenWidth != 0){
                                mCircleTouchView.requestOnLayoutPush(screenWidth,bottomCircle-topCircle);
                                int[] sizes = CircleTouchView.areaSmallCalculationPush(getContext(),screenWidth,bottomCircle-topCircle);
                                smallCircleWidth = sizes[0];
                                smallCircleHeight = sizes[1];
                                initLaser();
                                initRoute();
                                iv_phone.setImageDrawable(CircleTouchView.zoomImage(getContext(),R.drawable.phone_circle_view_press,smallCircleWidth,smallCircleHeight));
                            }
                        } else {
                            // The layout is redone only when an edge has moved. A zero edge means
                            // it has not been measured yet, so it is skipped.
                            if (tempBottomCircle!=bottomCircle || tempTopCircle!=topCircle){
                                if(tempBottomCircle!=0 && tempTopCircle!=0 && screenWidth != 0){
                                    //处理布局的问题
                                    bottomCircle = tempBottomCircle;
                                    topCircle = tempTopCircle;

                                    mCircleTouchView.requestOnLayoutPush(screenWidth,bottomCircle-topCircle);
                                    int[] sizes = CircleTouchView.areaSmallCalculationPush(getContext(),screenWidth,bottomCircle-topCircle);
                                    smallCircleWidth = sizes[0];
                                    smallCircleHeight = sizes[1];
                                    initLaser();
                                    initRoute();
                                    iv_phone.setImageDrawable(CircleTouchView.zoomImage(getContext(),R.drawable.phone_circle_view_press,smallCircleWidth,smallCircleHeight));
                                }
                            }
                        }
                    }
                });
            }
        }else {
            pan_circle_layout.setVisibility(GONE);
        }
    }

    @Override
    public void setICameraPlayViewCallBack(ICameraPlayViewCallBack mViewCallBack) {
        this.mViewCallBack = mViewCallBack;
    }

    @Override
    public void setVideoData(byte[] data, int type, int length, int width, int height) {
        // Runs on the first frame only. The record key joins the device id with the class name, so
        // each device and view class keeps its own record.
        if (!isFisher){
            mFisheyeRenderer.EnableLastOperateRecord(getContext(),did + getClass().getName());
            mFisheyeC61SRenderer.EnableLastOperateRecord(getContext(),did + getClass().getName());
            isFisher = true;
        }
        // While the loading view is visible, every frame posts message 1 after a 100 ms delay.
        if(loadingView.isShown()){
            mHandler.sendEmptyMessageDelayed(1,100);
        }
        // One-shot: only the first frame after isListenResume is set posts message 41.
        if(isListenResume){
            isListenResume = false;
            mHandler.sendEmptyMessageDelayed(41,500);
        }
            // Type 1 frames need a positive width. This also keeps the division below from using
            // zero. Any other frame is treated as a whole encoded image with a fixed 638x355 size.
            if (type == 1 && width > 0) {
                isOldT = false;
            } else {
                width = 638;
                height = 355;
                isOldT = true;
            }
            int videoH = videoView.getWidth() * height / width;
            if (!isVrCameraView && mVideoHeight != videoH && !isFullSecreen) {
                // Integer math example: a 1080 px wide screen gives 648 x 1152, which is 3/5 of
                // the width at a 9:16 ratio.
                int videoW = AppUtils.getWidth(context)*3/5;
                videoH = videoW*16/9;
                mVideoHeight = videoH;
                mVideoHeight2 = videoH;
                Message message =  mHandler.obtainMessage();
                message.what = 11;
                message.arg1 = videoW;
                message.arg2 = videoH;
                message.sendToTarget();
            }

            // The surface is resized, and message 5 is posted, only when the frame size differs
            // from the last one.
            if (mVideoQulity != width || mVideoQulityHeight != height) {
                videoSurfaceView.setViewSize(width, height);
                mVideoQulity = width;
                mVideoQulityHeight = height;
                Message message = mHandler.obtainMessage();
                message.what = 5;
                message.arg1 = width;
                message.arg2 = height;
                message.sendToTarget();
            }

            // Non-VR frames go to the surface with their pixel count. VR frames go to the C61S
            // renderer for picture cameras and to the fisheye renderer otherwise.
            if (type == 1) {
                if (!isVrCameraView) {
                    videoSurfaceView.update(data, width * height);
                } else if (isPictureCameraView) {
                    mFisheyeC61SRenderer.update(data, width, height, length);
                } else {
                    mFisheyeRenderer.update(data, width, height, length);
                }
            } else {
                // The whole buffer up to length is decoded as one image. The result is handed to
                // the handler as a drawable in message 17.
                oldTbitmap = BitmapFactory.decodeByteArray(data, 0, length);
                BitmapDrawable drawable = new BitmapDrawable(oldTbitmap);
                Message message = mHandler.obtainMessage();
                message.what = 17;
                message.obj = drawable;
                mHandler.sendMessage(message);
                oldTbitmap.getHeight();
            }
    }
    @Override
    public void setCameraSpeed(String loadText){
        Message message = mHandler.obtainMessage();
        message.what = 3;
        message.obj = loadText;
        message.sendToTarget();
    }
    @Override
    public void showBabyView(boolean flag) {
        Message message = mHandler.obtainMessage();
        message.what = 4;
        message.obj = flag;
        message.sendToTarget();
    }
    protected int selectIndex;
    @Override
    public void setOtherCameraList(List<Map<String, Object>> data, int select) {
        // More than two cameras sets isDeviceNum. Message 35 is posted either way.
        if (data.size() <= 2) {
            isDeviceNum = false;
        }else {
            isDeviceNum = true;
        }
        Message message = mHandler.obtainMessage();
        message.what = 35;
        message.sendToTarget();

        // With zero or one camera there is nothing to switch to, so the grid is hidden.
        if (data.size() <= 1) {
            otherCmaerLayout.setVisibility(View.GONE);
        } else {
            // Three columns for 3 or for 5 and more cameras. Two columns for 2 or 4, so 4 shows as
            // a 2x2 grid.
            int numColumns = data.size()>2 && data.size()!=4? 3 : 2;
            if (otherCamera== null) {
                otherCamera = (MyGridView) findViewById(R.id.other_camera);
                otherCamera.setOnItemClickListener(this);
                // Item width is fixed from the grid width when the adapter is first made. Later
                // calls only refresh the data.
                mOtherCameraAdapter = new OtherCameraAdapter(getContext(), data,otherCamera.getWidth()/(numColumns));
                otherCamera.setAdapter(mOtherCameraAdapter);
            } else {
                mOtherCameraAdapter.notifyDataSetChanged(data);
            }
            otherCamera.setNumColumns(numColumns);
            // Both indexes are reset to the selected camera on every update.
            selectIndex = select;
            sharkNextIndex = select;
            mControlScrollLayout.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void setPushCheck(boolean check){
        if(check){
            sub_icon.setImageResource(R.drawable.play_red_set);
        } else {
            sub_icon.setImageResource(R.drawable.play_set);
        }
    }

    @Override
    public void setRziDevList(List<RziInfraredDevice> list) {
         // An empty list hides the device row. Message 35 is still posted afterwards.
         if(list.size()>0){
             rziDevLayout.setVisibility(VISIBLE);
             haveRziDevList = true;
         } else {
             rziDevLayout.setVisibility(GONE);
             haveRziDevList = false;
         }
        Message msg = mHandler.obtainMessage();
        msg.what = 35;
        msg.sendToTarget();

        // The adapter and click listener are created once. Clicks reach the callback only if one
        // is set.
        if (mDevControlAdapter == null) {
            mDevControlAdapter = new DevControlAdapter(getContext(), list);
            devContolView.setAdapter(mDevControlAdapter);
            devContolView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> av, View v, int postion, long id) {
                    if (mViewCallBack != null) {
                        mViewCallBack.selectDev(mDevControlAdapter.getItem(postion));
                    }
                }
            });
        } else {
            mDevControlAdapter.notifyDataSetChanged(list);
        }
    }

    @Override
    public void updatePanPopwindow() {
        mHandler.sendEmptyMessage(20);
    }

    protected int mVideoQulity,mVideoQulityHeight;
    @Override
    public boolean backIsFullSecreen() {
        // The state is read before onClick runs, so the caller gets the state as it was at the
        // time of the back press.
        boolean isFull = isFullSecreen;
        if(isFullSecreen){
            // In full screen the landscape back button is simulated and the system UI is shown
            // again. Otherwise the portrait back button is used.
            onClick(landView.findViewById(R.id.back_btn_land));
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            onClick(topView.findViewById(R.id.back_btn));
        }
        return isFull;
    }

    @Override
    public void setBaby(String start, String end, String temp, int power) {
        // A start of "-1" means there is nothing to show, so no message is posted.
        if (start.equals("-1")) {
            return;
        } else {
            Message message = mHandler.obtainMessage();
            message.what = 7;
            // Keys 1 to 4 carry start, end, temp and power, in that order.
            HashMap<Integer,Object> map= new HashMap<>();
            map.put(1,start);
            map.put(2,end);
            map.put(3,temp);
            map.put(4,power);
            message.obj = map;
            message.sendToTarget();
        }
    }

    @Override
    public void showPwdDialog() {
        Message message = mHandler.obtainMessage();
        message.what = 21;
        message.obj = true;
        message.sendToTarget();
    }


    @Override
    public void setQuilityText(boolean supper, boolean mPixelCurrent,final int quality,String oemid,boolean state) {
        this.isSupper = supper;
        this.mPixelCurrent = mPixelCurrent;
        this.oemid = oemid;

        Message message = mHandler.obtainMessage();
        message.what = 8;
        message.arg1 = quality;
        message.sendToTarget();
    }

    @Override
    public void MStarUpdate(boolean flag) {
        Message message = mHandler.obtainMessage();
        message.what = 45;
        message.obj = flag;
        message.sendToTarget();
    }

    /**
     * Starts at 2 until update54CameraView supplies a value.
     */
    protected int is54CameraView = 2;
    protected boolean isVrCameraView = false;
    @Override
    public void update54CameraView(int is54) {
        is54CameraView = is54;
        Message msg = mHandler.obtainMessage();
        msg.what = 10;
        msg.sendToTarget();
    }

    @Override
    public void updateLight(boolean flag) {
        Message msg = mHandler.obtainMessage();
        msg.what = 37;
        msg.obj = flag;
        msg.sendToTarget();
    }
    @Override
    public void updateSiren(boolean flag) {
        Message msg = mHandler.obtainMessage();
        msg.what = 38;
        msg.obj = flag;
        msg.sendToTarget();
    }
    @Override
    public void updateRed(boolean isRed){
        Message msg = mHandler.obtainMessage();
        msg.what = 43;
        msg.obj = isRed;
        msg.sendToTarget();
    }
    @Override
    public void showHorn(boolean flag) {
        Message msg = mHandler.obtainMessage();
        msg.what = 25;
        msg.obj = flag;
        msg.sendToTarget();
    }
    @Override
    public void showMic(boolean flag ) {
        Message msg = mHandler.obtainMessage();
        msg.what = 26;
        msg.obj = flag;
        msg.sendToTarget();
    }


    @Override
    public void showLinght(boolean flag ) {
        Message msg = mHandler.obtainMessage();
        msg.what = 30;
        msg.obj = flag;
        msg.sendToTarget();
    }


    @Override
    public void showTFCardView(boolean flag ) {
        Message msg = mHandler.obtainMessage();
        msg.what = 27;
        msg.obj = flag;
        msg.sendToTarget();
    }

    @Override
    public void showYUNView(boolean flag ) {
        Message msg = mHandler.obtainMessage();
        msg.what = 28;
        msg.obj = flag;
        msg.sendToTarget();
    }

    protected boolean isLaser = false;
    @Override
    public void showLaser(boolean isLaser) {
        // Set before message 32 is posted so the flag is in place when it is handled.
        this.isLaser=isLaser;
        mHandler.sendEmptyMessage(32);
    }
    protected boolean isOpenLaser = false;
    @Override
    public void upLaserStateView(boolean isOpen) {
        // Set before message 31 is posted so the flag is in place when it is handled.
        this.isOpenLaser=isOpen;
        mHandler.sendEmptyMessage(31);
    }
    protected boolean pushVideoType = false;
    @Override
    public void focusChanged(boolean focusState) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidths = dm.widthPixels;
        int screenHeight = dm.heightPixels;
    }

    @Override
    public void isShareCamera(boolean flag) {
        Message msg = mHandler.obtainMessage();
        msg.what = 33;
        msg.obj = flag;
        msg.sendToTarget();
    }

}
