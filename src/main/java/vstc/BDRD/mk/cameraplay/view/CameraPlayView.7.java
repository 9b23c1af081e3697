package vstc.BDRD.mk.cameraplay.view;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import vstc.BDRD.bean.RziInfraredDevice;
import vstc.BDRD.client.R;
import vstc.BDRD.fisheye.FisheyeC61SRenderer;
import vstc.BDRD.fisheye.FisheyeRenderer;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.mk.widgts.HorizontalListView;
import vstc.BDRD.utilss.MyGridView;

/**
 * Playback screen for one camera. Most setters only post a numbered message to mHandler, and the
 * view work happens when that handler runs it. setOtherCameraList, setRziDevList, setPushCheck and
 * circleShow change views directly, so they need the thread that owns the views.
 */
public class CameraPlayView extends AbsBaseView implements ICameraPlayView,View.OnClickListener,TakeSpeakDialog.TakeSpeakDialogCallBack, AdapterView.OnItemClickListener {
    protected int mVideoQulity;
    protected int mVideoQulityHeight;
    protected int mVideoHeight;
    protected int mVideoHeight2;
    protected View landView;
    protected View topView;
    protected View videoView;
    protected View otherCmaerLayout;
    protected View rziDevLayout;
    private MyGridView otherCamera;
    private HorizontalListView devContolView;
    protected ScrollView mControlScrollLayout;
    protected View loadingView;
    protected int selectIndex;
    protected int sharkNextIndex;
    protected int is54CameraView = 2;
    protected boolean isVrCameraView = false;

    protected boolean isFullSecreen = false;
    protected boolean isOldT = false;
    protected boolean isPictureCameraView = false;
    protected boolean isOpenLaser = false;
    protected boolean isHumanMotion = false;
    protected boolean isHuman = false;

    protected boolean isSupper = false;
    protected boolean mPixelCurrent = false;
    private String oemid = "";
    private Bitmap  oldTbitmap = null;

    protected boolean haveRziDevList = false;
    protected boolean isDeviceNum = false;
    protected boolean isLaser = false;
    protected boolean pushVideoType = false;

    protected View pan_circle_layout, pan_circle_crl_yun_tf;
    private LinearLayout ll_beijiao_coin;
    protected int topCircle = 0,bottomCircle = 0,tempTopCircle = 0,tempBottomCircle = 0,smallCircleWidth = 0,smallCircleHeight = 0;
    private CircleTouchView mCircleTouchView;
    protected ImageView iv_phone;
    private OtherCameraAdapter mOtherCameraAdapter;
    private DevControlAdapter mDevControlAdapter;
    private MyCameraPlayVideoSurface videoSurfaceView;
    private FisheyeRenderer mFisheyeRenderer;
    private FisheyeC61SRenderer mFisheyeC61SRenderer;
    protected ICameraPlayViewCallBack mViewCallBack;
    private byte[] newVideobuf;
    private String did;
    private boolean isHightSuper = false;
    private boolean isListenResume=false;

    @Override
    public void setICameraPlayViewCallBack(ICameraPlayViewCallBack viewCallBack) {
        mViewCallBack = viewCallBack;
    }
    private   boolean changeLand;
    @Override
    public void setVideoData(byte[] arg0, int videoType, int length, int videoW, int videoH) {
        newVideobuf = arg0;
        // Runs once, on the first frame. Both renderers store their last operation under the key
        // did plus this class name, so each device has its own record.
        if (!isFisher) {
            mFisheyeRenderer.EnableLastOperateRecord(getContext(), did + getClass().getName());
            mFisheyeC61SRenderer.EnableLastOperateRecord(getContext(), did + getClass().getName());
            isFisher = true;
        }
        // Every frame that arrives while the loading view is shown posts message 1 again after 100
        // ms.
        if (loadingView.isShown())
            mHandler.sendEmptyMessageDelayed(1, 100);
        // One-shot flag: it is cleared here, so only the next frame posts message 41.
        if(isListenResume) {
            isListenResume = false;
            mHandler.sendEmptyMessageDelayed(41, 500);
        }

        // A frame that is not type 1, or whose width is not positive, falls back to a fixed
        // 638x355 size. This keeps videoW above zero for the division below.
        if (videoType == 1 && videoW > 0) {
            isOldT = false;
        } else {
            isOldT = true;
            videoW = 638;
            videoH = 355;
        }

        int videoViewW = videoView.getWidth();
        // Scales the height to the view width and keeps the aspect ratio. For example, a view 1080
        // wide and a 1280x720 frame give 1080*720/1280 = 607, because integer division drops .5.
        int videoViewH = videoViewW * videoH / videoW;

        // Resizes only when the height changed, and never in VR mode or fullscreen, so a steady
        // stream does not flood the handler.
        if (!isVrCameraView && mVideoHeight != videoViewH && !isFullSecreen) {
            mVideoHeight = videoViewH;
            mVideoHeight2 = videoViewH;
            Message m = mHandler.obtainMessage();
            m.what = 11;
            m.arg1 = videoViewW;
            m.arg2 = videoViewH;
            m.sendToTarget();
        }

        // The surface is told the new size only when the resolution changes between frames.
        if (mVideoQulity != videoW || mVideoQulityHeight != videoH) {
            videoSurfaceView.setViewSize(videoW, videoH);
            Log.e("xxx", "ViewSize---w:" + videoW + ",h:" + videoH);
            mVideoQulity = videoW;
            mVideoQulityHeight = videoH;
            Message mg1 = mHandler.obtainMessage();
            mg1.what = 5;
            mg1.arg1 = videoW;
            mg1.arg2 = videoH;
            mg1.sendToTarget();
        }

        if (videoType == 1) {
            if (!isVrCameraView) {// 正常
                // The raw update gets the pixel count, width times height, not the byte length.
                videoSurfaceView.update(arg0, videoW * videoH);
            } else {
                if (isPictureCameraView) {// c61s
                    mFisheyeC61SRenderer.update(arg0, videoW, videoH, length);
                } else {
                    mFisheyeRenderer.update(arg0, videoW, videoH, length);
                }
            }
        } else {// jpg
            // Decodes the first length bytes on the calling thread; only the finished drawable
            // goes to the handler as message 17.
            oldTbitmap=BitmapFactory.decodeByteArray(arg0, 0, length);
            BitmapDrawable drawable=new BitmapDrawable(oldTbitmap);
            Message mg1 = mHandler.obtainMessage();
            mg1.what = 17;
            mg1.obj=drawable;
            mHandler.sendMessage(mg1);
            oldTbitmap.getHeight();
        }
    }

    protected int screenWidth;
    protected int screenHeight;

    boolean isFisher;

    /**
     * Shows or hides the pan circle. In push mode the size depends on on-screen positions, so it
     * is measured after the next layout pass.
     */
    private void circleShow(boolean isShow) {
        if (isShow) {
            this.pan_circle_layout.setVisibility(View.VISIBLE);
            if (this.ll_beijiao_coin != null) {
                this.ll_beijiao_coin.setVisibility(View.VISIBLE);
            }
            // Outside push mode the circle area and the small phone icon are sized only from
            // screenWidth.
            if (!pushVideoType) {
                LinearLayout.LayoutParams l_L_square_lp = (LinearLayout.LayoutParams) pan_circle_layout.getLayoutParams();
                l_L_square_lp.width = screenWidth;
                l_L_square_lp.height = CircleTouchView.areaHeightCalculation(getContext(), screenWidth, 0);
                pan_circle_layout.setLayoutParams(l_L_square_lp);
                mCircleTouchView.requestOnLayout(screenWidth, 0);
                int[] phoneWH = CircleTouchView.areaSmallCalculation(getContext(), screenWidth, 0);
                smallCircleWidth = phoneWH[0];
                smallCircleHeight = phoneWH[1];

                initLaser();
                initRoute();
                iv_phone.setImageDrawable(CircleTouchView.zoomImage(getContext(), R.drawable.phone_circle_view_press, smallCircleWidth, smallCircleHeight));
            } else {
                pan_circle_crl_yun_tf.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so this callback handles a single layout pass per
                        // circleShow call.
                        pan_circle_crl_yun_tf.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int[] topLoc = new int[2];
                        pan_circle_crl_yun_tf.getLocationOnScreen(topLoc);
                        int tempTopLocX = topLoc[0];
                        // Screen y of the bottom edge of pan_circle_crl_yun_tf; the top of the
                        // circle area.
                        tempTopCircle = topLoc[1] + pan_circle_crl_yun_tf.getHeight();
                        // After a landscape change, the stored bounds are reused once, and only if
                        // all of them are non-zero.
                        if (changeLand){
                            changeLand=false;
                            if (bottomCircle!=0&&topCircle!=0&&screenWidth!=0){
                                mCircleTouchView.requestOnLayoutPush(screenWidth, bottomCircle - topCircle);
                                int[] phoneWH = CircleTouchView.areaSmallCalculationPush(getContext(), screenWidth, bottomCircle - topCircle);
                                smallCircleWidth = phoneWH[0];
                                smallCircleHeight = phoneWH[1];

                                initLaser();
                                initRoute();
                                iv_phone.setImageDrawable(CircleTouchView.zoomImage(getContext(), R.drawable.phone_circle_view_press, smallCircleWidth, smallCircleHeight));
                            }
                        }else {
                            // Relayout happens only when a measured bound differs from the stored
                            // one and no value is zero. The area height is bottomCircle -
                            // topCircle.
                            if ((tempBottomCircle != bottomCircle || tempTopCircle != topCircle) && tempBottomCircle != 0 && tempTopCircle != 0 && screenWidth != 0) {
                                bottomCircle = tempBottomCircle;
                                topCircle = tempTopCircle;
                                mCircleTouchView.requestOnLayoutPush(screenWidth, bottomCircle - topCircle);
                                int[] phoneWH = CircleTouchView.areaSmallCalculationPush(getContext(), screenWidth, bottomCircle - topCircle);
                                smallCircleWidth = phoneWH[0];
                                smallCircleHeight = phoneWH[1];

                                initLaser();
                                initRoute();
                                iv_phone.setImageDrawable(CircleTouchView.zoomImage(getContext(), R.drawable.phone_circle_view_press, smallCircleWidth, smallCircleHeight));
                            }
                        }
                    }
                });
            }
        } else {
            this.pan_circle_layout.setVisibility(View.GONE);
            if (this.ll_beijiao_coin != null) {
                this.ll_beijiao_coin.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setCameraSpeed(String speed) {
        Message msg = mHandler.obtainMessage();
        msg.what = 3;
        msg.obj = speed;
        msg.sendToTarget();
    }

    @Override
    public void showBabyView(boolean havebaby) {
        Message msg = mHandler.obtainMessage();
        msg.what = 4;
        msg.obj = havebaby;
        msg.sendToTarget();
    }

    @Override
    public void setOtherCameraList(List<Map<String, Object>> otherCameralist, int selectIndex) {
        // More than two cameras sets isDeviceNum. Message 35 is posted even when the list is then
        // hidden.
        if(otherCameralist.size()<=2)isDeviceNum = false;
        else isDeviceNum=true;
        Message msg1 = mHandler.obtainMessage();
        msg1.what = 35;
        msg1.sendToTarget();
        // With zero or one camera there is nothing else to switch to, so the grid is hidden and
        // left unchanged.
        if (otherCameralist.size() <= 1) {
            otherCmaerLayout.setVisibility(View.GONE);
            return;
        }
        // Column count by list size: 2 gives 2, 3 gives 3, 4 gives 2 (a 2x2 grid), 5 or more gives
        // 3.
        int columnNum = 2;
        if (otherCameralist.size() > 2 && otherCameralist.size() != 4) {
            columnNum = 3;
        }
        if (otherCamera == null) {
            otherCamera = (MyGridView) findViewById(R.id.other_camera);
            otherCamera.setOnItemClickListener(this);
            // Item width is taken from the grid width only when the adapter is first made; later
            // lists reuse the adapter with that width.
            mOtherCameraAdapter = new OtherCameraAdapter(getContext(), otherCameralist, otherCamera.getWidth() / columnNum);
            otherCamera.setAdapter(mOtherCameraAdapter);
        } else {
            mOtherCameraAdapter.notifyDataSetChanged(otherCameralist);
        }
        otherCamera.setNumColumns(columnNum);
        // Both indexes restart at the selected camera, and the control panel scrolls back to the
        // top.
        this.selectIndex = selectIndex;
        this.sharkNextIndex = selectIndex;
        mControlScrollLayout.smoothScrollTo(0, 0);
    }

    private ImageView sub_icon;
    @Override
    public void setPushCheck(boolean isCheck){
        if(isCheck){
            sub_icon.setImageResource(R.drawable.play_red_set);
        }else{
            sub_icon.setImageResource(R.drawable.play_set);
        }
    }

    @Override
    public void setRziDevList(List<RziInfraredDevice> list) {
        // An empty list hides the device row, but the adapter still gets the list.
        if (list.size() > 0) {
            rziDevLayout.setVisibility(View.VISIBLE);
            haveRziDevList = true;
        } else {
            rziDevLayout.setVisibility(View.GONE);
            haveRziDevList = false;
        }
        Message msg1 = mHandler.obtainMessage();
        msg1.what = 35;
        msg1.sendToTarget();
        if (mDevControlAdapter == null) {
            mDevControlAdapter = new DevControlAdapter(getContext(), list);
            devContolView.setAdapter(mDevControlAdapter);
            devContolView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    if (mViewCallBack != null) {
                        // Reads from the adapter, so a click uses the latest list passed to
                        // notifyDataSetChanged.
                        mViewCallBack.selectDev(mDevControlAdapter.getItem(arg2));
                    }
                }
            });
        } else {
            mDevControlAdapter.notifyDataSetChanged(list);
        }
    }

    @Override
    public void updateVrVideoView(boolean isVrCameraView) {
        // Posts a resize only when switching into VR outside fullscreen, using half the screen
        // height. arg1 stays 0. The flag is stored in every case.
        if (isVrCameraView && !isFullSecreen) {
            if (this.isVrCameraView != isVrCameraView) {
                Message m = mHandler.obtainMessage();
                m.what = 11;
                int heightcontrol = screenHeight / 2;
                m.arg2 = heightcontrol;
                m.sendToTarget();
            }
        }
        this.isVrCameraView = isVrCameraView;
    }

    @Override
    public void updatePanPopwindow() {
        mHandler.sendEmptyMessage(20);
    }

    @Override
    public boolean backIsFullSecreen() {
        // Read before onClick, because the back click can change isFullSecreen; callers get the
        // state from before the click.
        boolean isFSecreen = isFullSecreen;
        if(isFSecreen){
            onClick(landView.findViewById(R.id.back_btn_land));
            setSystemUiVisibility(View.VISIBLE);
        }else{
            onClick(topView.findViewById(R.id.back_btn));
        }
        return isFSecreen;
    }

    @Override
    public void setBaby(String humidity, String temperature, String temperature2, int isSleep) {
        // A humidity of "-1" drops the whole update, including the temperatures and sleep state.
        if (humidity.equals("-1")) {
            return;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = 7;
        // Keys 1-4 hold humidity, temperature, temperature2 and isSleep, in that order.
        Map<Integer, Object> map = new HashMap<Integer, Object>();
        map.put(1, humidity);
        map.put(2, temperature);
        map.put(3, temperature2);
        map.put(4, isSleep);
        msg.obj = map;
        msg.sendToTarget();
    }

    @Override
    public void showPwdDialog() {
        Message msg = mHandler.obtainMessage();
        msg.what = 21;
        msg.obj = true;
        msg.sendToTarget();
    }

    @Override
    public void setQuilityText(boolean isSupper, boolean mPixelCurrent, int mPixelPro, String part, boolean isVR) {
        this.isSupper = isSupper;
        this.mPixelCurrent = mPixelCurrent;
        this.oemid = part;
        Message msg = mHandler.obtainMessage();
        msg.what = 8;
        msg.arg1 = mPixelPro;
        msg.sendToTarget();
    }

    @Override
    public void setQuilityHightText(boolean isSupper, boolean mPixelCurrent, int mPixelPro, String part, boolean isVR) {
        // Marks the high-quality variant and forces isSupper off, whatever isSupper value is
        // passed in.
        this.isHightSuper = true;
        this.isSupper = false;
        this.mPixelCurrent = mPixelCurrent;
        this.oemid = part;
        Message msg = mHandler.obtainMessage();
        msg.what = 8;
        msg.arg1 = mPixelPro;
        msg.sendToTarget();
    }


    @Override
    public void MStarUpdate(boolean isMStar) {
        Message msg = mHandler.obtainMessage();
        msg.what = 45;
        msg.obj = isMStar;
        msg.sendToTarget();
    }

    @Override
    public void update54CameraView(int is54DView) {
        this.is54CameraView = is54DView;
        Message msg = mHandler.obtainMessage();
        msg.what = 10;
        msg.sendToTarget();
    }

    @Override
    public void updateLight(boolean isOpenLight) {
        Message msg = mHandler.obtainMessage();
        msg.what = 37;
        msg.obj = isOpenLight;
        msg.sendToTarget();
    }

    @Override
    public void updateSiren(boolean isOpenSiren) {
        Message msg = mHandler.obtainMessage();
        msg.what = 38;
        msg.obj = isOpenSiren;
        msg.sendToTarget();
    }

    @Override
    public void updateRed(boolean isOpenRed) {
        Message msg = mHandler.obtainMessage();
        msg.what = 43;
        msg.obj = isOpenRed;
        msg.sendToTarget();
    }

    @Override
    public void showHorn(boolean support_niuer) {
        Message msg1 = mHandler.obtainMessage();
        msg1.what = 25;
        msg1.obj = support_niuer;
        msg1.sendToTarget();
    }

    @Override
    public void showMic(boolean isMic) {
        Message msg1 = mHandler.obtainMessage();
        msg1.what = 26;
        msg1.obj = isMic;
        msg1.sendToTarget();
    }

    @Override
    public void showLinght(boolean removeLight) {
        Message msg = mHandler.obtainMessage();
        msg.what = 30;
        msg.obj = removeLight;
        msg.sendToTarget();
    }

    @Override
    public void showTFCardView(boolean isTFCardCamera) {
        Message msg1 = mHandler.obtainMessage();
        msg1.what = 27;
        msg1.obj = isTFCardCamera;
        msg1.sendToTarget();
    }

    @Override
    public void showYUNView(boolean isYUNCamera) {
        Message msg1 = mHandler.obtainMessage();
        msg1.what = 28;
        msg1.obj = isYUNCamera;
        msg1.sendToTarget();
    }

    @Override
    public void showLaser(boolean removeLaser) {
        // Stored in fields before posting, because messages 32 and 31 carry no payload.
        this.isLaser = removeLaser;
        Message msg1 = mHandler.obtainMessage();
        msg1.what = 32;
        msg1.sendToTarget();
    }

    @Override
    public void upLaserStateView(boolean isOpenLaser) {
        this.isOpenLaser = isOpenLaser;
        Message msg1 = mHandler.obtainMessage();
        msg1.what = 31;
        msg1.sendToTarget();
    }

    @Override
    public void focusChanged(boolean isOpen) {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
    }

    @Override
    public void isShareCamera(boolean shareCamera) {
        Message msg = mHandler.obtainMessage();
        msg.what = 33;
        msg.obj = shareCamera;
        msg.sendToTarget();
    }

    @Override
    public void isCameraHumanMotion(boolean havaHumanMotion) {
        isHumanMotion = havaHumanMotion;
    }

    @Override
    public void isCameraHuman(boolean havaHumanBody) {
        isHuman = havaHumanBody;
    }

    protected Handler mHandler;
}
