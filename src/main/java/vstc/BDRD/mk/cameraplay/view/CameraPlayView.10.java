package vstc.BDRD.mk.cameraplay.view;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.content.ContentCommon;
import com.common.data.LocalCameraData;
import com.common.util.LocaleUtils;
import java.util.Timer;
import java.util.TimerTask;

import vstc.BDRD.able.ExitLoginCallBack;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.mk.dualauthentication.crl.DualConfig;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.widgets.common.SwitchDialog;

import vstc2.nativecaller.NativeCaller;
import vstc2.nativecaller.Native_CGI;

public class CameraPlayView extends AbsBaseView implements ICameraPlayView, View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack, AdapterView.OnItemClickListener {
    private CircleTouchView mCircleTouchView;

    private RelativeLayout rl_video_switch;
    protected View landView;
    protected ICameraPlayView.ICameraPlayViewCallBack mViewCallBack;
    protected boolean isOpenLaser = false;
    protected boolean isHumanMotion = false;
    protected boolean isSupper = false;
    protected boolean mPixelCurrent = false;
    protected boolean isLaser = false;
    protected int smallCircleWidth = 0;
    protected int smallCircleHeight = 0;
    private ContentCommon.CHOICE_MULTIPLE choiceMultiple = ContentCommon.CHOICE_MULTIPLE.no;
    private LinearLayout cameraplay_c38s_land_layout;
    private ImageView iv_laser, iv_laser_land;
    private ImageView iv_route, iv_route_land;
    private String did;
    private boolean isHightSuper = false;//full hd
    private QVGA_SWITCH qvgaSwitch = QVGA_SWITCH.no;
    private QVGA_SWITCH qvgaSwitchBackup = QVGA_SWITCH.no;

    private TextView tv_qvga_super, tv_qvga, tv_vga, tv_lvga;
    protected TextView tv_qvga_super2, tv_qvga2, tv_vga2, tv_lvga2;
    protected TextView selectQTV;
    protected TextView selectQTV3;


    private SwitchDialog mSwitchDialog;
    boolean isLoaded;

    /**
     * The field starts at no, so the first real selection always differs from qvgaSwitch and is
     * applied.
     */
    private enum QVGA_SWITCH {qvga_super, qvga, vga, lvga, no}


    /**
     * Resets all five zoom icons to the up image, then marks only the matching one down. A
     * multiple outside 1..5 leaves every icon up and sends nothing. With sendMultiple false, only
     * the icons change and no command is issued.
     */
    private void setZoomMultipleView(int multiple, boolean sendMultiple) {
        ImageView zoom5Iv = (ImageView) landView.findViewById(R.id.zoom5_icon);
        zoom5Iv.setImageResource(R.drawable.zoom_5x_up);
        ImageView zoom4Iv = (ImageView) landView.findViewById(R.id.zoom4_icon);
        zoom4Iv.setImageResource(R.drawable.zoom_4x_up);
        ImageView zoom3Iv = (ImageView) landView.findViewById(R.id.zoom3_icon);
        zoom3Iv.setImageResource(R.drawable.zoom_3x_up);
        ImageView zoom2Iv = (ImageView) landView.findViewById(R.id.zoom2_icon);
        zoom2Iv.setImageResource(R.drawable.zoom_2x_up);
        ImageView zoom1Iv = (ImageView) landView.findViewById(R.id.zoom1_icon);
        zoom1Iv.setImageResource(R.drawable.zoom_1x_up);
        if (multiple == 5) {
            zoom5Iv.setImageResource(R.drawable.zoom_5x_down);
            if (sendMultiple) sendMultiple(5);
        } else if (multiple == 4) {
            zoom4Iv.setImageResource(R.drawable.zoom_4x_down);
            if (sendMultiple) sendMultiple(4);
        } else if (multiple == 3) {
            zoom3Iv.setImageResource(R.drawable.zoom_3x_down);
            if (sendMultiple) sendMultiple(3);
        } else if (multiple == 2) {
            zoom2Iv.setImageResource(R.drawable.zoom_2x_down);
            if (sendMultiple) sendMultiple(2);
        } else if (multiple == 1) {
            zoom1Iv.setImageResource(R.drawable.zoom_1x_down);
            if (sendMultiple) sendMultiple(1);
        }
    }

    /**
     * Which callback gets the value depends on choiceMultiple: fourMul calls zoomMultiple, fiveMul
     * calls sendMultiple, and any other mode sends nothing. The value is also dropped when no
     * callback is set.
     */
    private void sendMultiple(int cmd) {
        if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fourMul) {// 4x zoom
            if (mViewCallBack != null) {
                LogTools.debug("play", "multiple：send mul(zoom)" + " choiceMultiple=" + choiceMultiple + ", cmd=" + cmd);
                mViewCallBack.zoomMultiple(cmd);
            }
        } else if (choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fiveMul) {
            if (mViewCallBack != null) {
                LogTools.debug("play", "multiple：send mul(sendMultiple)" + " choiceMultiple=" + choiceMultiple + ", cmd=" + cmd);
                mViewCallBack.sendMultiple(cmd);
            }
        }
    }

    /**
     * Until isLoaded, the loading images are shown. After that, setLaser shows the real on/off
     * state.
     */
    protected void initLaser() {
        // INVISIBLE keeps the button's space in the layout, while the landscape layout uses GONE
        // and gives up its space.
        iv_laser.setVisibility(isLaser ? View.VISIBLE : View.INVISIBLE);
        cameraplay_c38s_land_layout.setVisibility(isLaser ? View.VISIBLE : View.GONE);
        if (isLoaded) {
            setLaser();
        } else {
            if (isLaser) mCircleTouchView.setBgExplicitMode(false);
            // A width or height of zero means no scaled size is known yet, so the unscaled
            // resource is used.
            if (smallCircleWidth != 0 && smallCircleHeight != 0) {
                iv_laser.setImageDrawable(CircleTouchView.zoomImage(getContext(), R.drawable.doudou_loading_ch, smallCircleWidth, smallCircleHeight));
            } else iv_laser.setImageResource(R.drawable.doudou_loading_ch);
            iv_laser_land.setImageResource(R.drawable.doudou_land_up_ch);
        }
    }

    /**
     * Drawn from isOpenLaser. The round view's background is switched to explicit mode before the
     * images are set.
     */
    private void setLaser() {
        mCircleTouchView.setBgExplicitMode(true);
        if (isOpenLaser) {
            if (smallCircleWidth != 0 && smallCircleHeight != 0) {
                iv_laser.setImageDrawable(CircleTouchView.zoomImage(getContext(), R.drawable.doudou_enable_ch, smallCircleWidth, smallCircleHeight));
            } else iv_laser.setImageResource(R.drawable.doudou_enable_ch);
            iv_laser_land.setImageResource(R.drawable.doudou_land_down_ch);
        } else {
            if (smallCircleWidth != 0 && smallCircleHeight != 0) {
                iv_laser.setImageDrawable(CircleTouchView.zoomImage(getContext(), R.drawable.doudou_disable_ch, smallCircleWidth, smallCircleHeight));
            } else iv_laser.setImageResource(R.drawable.doudou_disable_ch);
            iv_laser_land.setImageResource(R.drawable.doudou_land_up_ch);
        }
    }

    /**
     * Visibility follows isLaser here as well. Before isLoaded, the loading image is shown.
     */
    protected void initRoute() {
        iv_route.setVisibility(isLaser ? View.VISIBLE : View.INVISIBLE);
        if (isLoaded) {
            setRoute();
        } else {
            if (smallCircleWidth != 0 && smallCircleHeight != 0) {
                iv_route.setImageDrawable(CircleTouchView.zoomImage(getContext(), R.drawable.route_loading_ch, smallCircleWidth, smallCircleHeight));
            } else iv_route.setImageResource(R.drawable.route_loading_ch);
            iv_route_land.setImageResource(R.drawable.route_land_up);
        }
    }

    /**
     * The image does not depend on any on/off state. Only the background mode and the size scaling
     * apply.
     */
    private void setRoute() {
        mCircleTouchView.setBgExplicitMode(true);
        if (smallCircleWidth != 0 && smallCircleHeight != 0) {
            iv_route.setImageDrawable(CircleTouchView.zoomImage(getContext(), R.drawable.route_up_ch, smallCircleWidth, smallCircleHeight));
        } else iv_route.setImageResource(R.drawable.route_up_ch);
        iv_route_land.setImageResource(R.drawable.route_land_up);
    }

    // reboot progress
    protected ImageView imib_progress_iv;
    private PlayProgressBar imib_progress_progress;
    protected View imib_progress_linear;
    private TextView imib_progress_tv2;
    protected View reboot_progress_whole_linear;
    private RebootTimerTask mRebootTimerTask;

    protected int SEARCHTIMES;
    protected Timer rebootTimer;

    /**
     * Requires rebootTimer to be non-null and not cancelled, so this must not run after
     * releaseReboot. A cancelled Timer refuses new tasks.
     */
    private void startReboot() {
        rl_video_switch.setVisibility(View.GONE);
        this.reboot_progress_whole_linear.setVisibility(View.VISIBLE);
        this.imib_progress_progress.setProgress(0);
        this.imib_progress_linear.setVisibility(View.VISIBLE);
        this.imib_progress_tv2.setText("0%");
        this.imib_progress_iv.setVisibility(View.GONE);
        // Reset so that every reboot counts from zero, even if an earlier task was stopped
        // partway.
        SEARCHTIMES = 0;
        this.mRebootTimerTask = new RebootTimerTask();
        // The first tick runs at once, so SEARCHTIMES reaches 1 immediately and, for example, 31
        // after 30 seconds.
        rebootTimer.schedule(this.mRebootTimerTask, 0, 1000);

    }

    /**
     * Cancels only the task and keeps rebootTimer, so a later startReboot can schedule on it
     * again.
     */
    private void stopReboot() {
        this.reboot_progress_whole_linear.setVisibility(View.GONE);
        if (mRebootTimerTask != null) {
            mRebootTimerTask.cancel();
            mRebootTimerTask = null;
        }
    }

    /**
     * Cancels both the timer and the task and clears both references. After this, startReboot
     * cannot be used.
     */
    private void releaseReboot() {
        if (rebootTimer != null) {
            rebootTimer.cancel();
            rebootTimer = null;
        }
        if (mRebootTimerTask != null) {
            mRebootTimerTask.cancel();
            mRebootTimerTask = null;
        }
    }

    // advances the reboot progress once per second
    class RebootTimerTask extends TimerTask {
        @Override
        public void run() {
            // The counter is incremented on the Timer thread, while the views are updated only
            // inside runOnUiThread.
            SEARCHTIMES += 1;
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Ticks 1 to 60 fill the bar and show the raw count followed by "%". Tick 61
                    // hides the bar and shows the icon. From tick 62 on, stopReboot hides the
                    // whole panel, about 61 seconds after the start.
                    if (SEARCHTIMES <= 60) {
                        imib_progress_progress.setProgress(SEARCHTIMES);
                        imib_progress_tv2.setText(SEARCHTIMES + "%");
                    } else if (SEARCHTIMES > 61) {
                        stopReboot();
                    } else {
                        imib_progress_linear.setVisibility(View.GONE);
                        imib_progress_iv.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    //switch video quality
    private void initQuilityTv() {
        mSwitchDialog = new SwitchDialog(getContext());
        mSwitchDialog.setExitLoginCallback(new ExitLoginCallBack() {
            @Override
            public void exitLogin(int func, int backType) {
                // Each branch that starts the reboot progress passes reboot false, so
                // changeLandQuilityTv applies the stored choice directly instead of opening the
                // dialog again.
                if (func == 2) {//switch quality or switch H.265/H.264
                    if (backType == 1 || backType == 0) {
                        changeLandQuilityTv(qvgaSwitchBackup, false);
                        startReboot();
                    } else if (backType == 3 || backType == 2) {
                        changeLandQuilityTv(qvgaSwitchBackup, false);
                        startReboot();
                    } else if (backType == 4) {// H.265-->H.264, then reboot
                        // The order is: set the format, update the labels, start the progress,
                        // then send the reboot.
                        String pwd = LocalCameraData.getCameraPwd(did);
                        LogTools.debug("play", "reboot：" + " did=" + did + ", pwd=" + pwd + ", H.265-->H.264");
                        Native_CGI.setDeviceVideoFormat(did, pwd, 0);
                        changeLandQuilityTv(qvgaSwitchBackup, false);
                        startReboot();
                        NativeCaller.PPPPRebootDevice(did);
                    } else if (backType == 5) {// H.265-->H.264, then reboot
                        String pwd = LocalCameraData.getCameraPwd(did);
                        LogTools.debug("play", "reboot：" + " did=" + did + ", pwd=" + pwd + ", H.265-->H.264");
                        Native_CGI.setDeviceVideoFormat(did, pwd, 0);
                        startReboot();
                        NativeCaller.PPPPRebootDevice(did);
                    } else if (backType == 6) {
                        changeLandQuilityTv(qvgaSwitchBackup, false);
                        startReboot();
                    }
                } else if (func == 1) {
                    // For func 1 and func 3, only backType 5 does anything.
                    if (backType == 5) {
                        if (mViewCallBack != null) {
                            mViewCallBack.mstarReset();
                        }
                    }
                } else if (func == 3) {
                    if (backType == 5) {
                        if (mViewCallBack != null) {
                            mViewCallBack.backFinish();
                        }
                    }
                }
            }
        });
    }


    private void changeLandQuilityTv(QVGA_SWITCH qvgaSwitch_temp, boolean reboot) {
        LocaleUtils.initLan(getContext());
        // Stored before the equality check so the dialog callback can apply the same choice later
        // through qvgaSwitchBackup, with reboot false.
        this.qvgaSwitchBackup = qvgaSwitch_temp;
        LogTools.debug("play", "Livestream：" + "isSupper=" + isSupper + ", mPixelCurrent=" + mPixelCurrent + ", qvgaSwitch=" + qvgaSwitch + "--->qvgaSwitchBackup=" + qvgaSwitchBackup);
        // Reselecting the current quality does nothing, so no dialog, save or redraw happens.
        if (this.qvgaSwitch == qvgaSwitchBackup) return;
        if (qvgaSwitchBackup == QVGA_SWITCH.qvga_super) {
            // When reboot is true and mPixelCurrent is false, this only opens the dialog and
            // leaves qvgaSwitch unchanged. The change is applied when the dialog answers with
            // backType 0 or 1.
            if (!mPixelCurrent && reboot) {
                mSwitchDialog.showDialog(isHumanMotion ? 1 : 0);
            } else {
                Log.e("xxx", "----超高清--当前是300w");
                this.qvgaSwitch = this.qvgaSwitchBackup;
                tv_qvga_super.setTextColor(getResources().getColor(R.color.theme_color_font));
                tv_qvga.setTextColor(getResources().getColor(R.color.white));
                tv_vga.setTextColor(getResources().getColor(R.color.white));
                tv_lvga.setTextColor(getResources().getColor(R.color.white));
                selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));

                tv_qvga_super2.setTextColor(getResources().getColor(R.color.theme_color_font));
                tv_qvga2.setTextColor(getResources().getColor(R.color.white));
                tv_vga2.setTextColor(getResources().getColor(R.color.white));
                tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                selectQTV3.setText(getResources().getString(com.common.R.string.qvga_super));
                if (mViewCallBack != null) {
                    mViewCallBack.saveQulity(100);
                }
            }
        } else if (qvgaSwitchBackup == QVGA_SWITCH.qvga) {
            Log.e("xxx", "----高清--");
            LogTools.debug("play", "reboot：" + " did=" + did + ", qvgaSwitch=" + this.qvgaSwitch + ", reboot=" + reboot);
            // If vga is current on an H.265 device of this kind, dialog 4 replaces the quality
            // dialog. Its backType 4 answer switches the format, applies this choice and reboots.
            if ((this.qvgaSwitch == QVGA_SWITCH.vga) && reboot && DualConfig.isMStarH265(did)) {// when H.265-->H.264 jump over video quality dialog
                mSwitchDialog.showDialog(4);
                return;
            }
            // This is the reverse of the qvga_super case: the dialog opens only when mPixelCurrent
            // is true.
            if (mPixelCurrent && reboot) {
                mSwitchDialog.showDialog(isHumanMotion ? 3 : 2);
            } else {
                this.qvgaSwitch = this.qvgaSwitchBackup;
                tv_qvga_super.setTextColor(getResources().getColor(R.color.white));
                tv_qvga.setTextColor(getResources().getColor(R.color.theme_color_font));
                tv_vga.setTextColor(getResources().getColor(R.color.white));
                tv_lvga.setTextColor(getResources().getColor(R.color.white));
                selectQTV.setText(getResources().getString(com.common.R.string.qvga));

                tv_qvga_super2.setTextColor(getResources().getColor(R.color.white));
                tv_qvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                tv_vga2.setTextColor(getResources().getColor(R.color.white));
                tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                selectQTV3.setText(getResources().getString(com.common.R.string.qvga));
                // With isHightSuper, the qvga option carries the qvga_super label, but the saved
                // code is still 1.
                if (isHightSuper) {
                    selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));
                    // set text
                    tv_qvga2.setText(getResources().getString(com.common.R.string.qvga_super));

                    selectQTV3.setText(getResources().getString(com.common.R.string.qvga_super));
                }
                if (mViewCallBack != null) {
                    // The codes sent to saveQulity are 100 for qvga_super, 1 for qvga, 2 for vga
                    // and 4 for lvga.
                    mViewCallBack.saveQulity(1);
                }
            }
        } else if (qvgaSwitchBackup == QVGA_SWITCH.vga) {
            // vga and lvga never open a dialog or reboot, whatever the value of reboot.
            Log.e("xxx", "----普通--");
            this.qvgaSwitch = this.qvgaSwitchBackup;
            tv_qvga_super.setTextColor(getResources().getColor(R.color.white));
            tv_qvga.setTextColor(getResources().getColor(R.color.white));
            tv_vga.setTextColor(getResources().getColor(R.color.theme_color_font));
            tv_lvga.setTextColor(getResources().getColor(R.color.white));
            selectQTV.setText(getResources().getString(com.common.R.string.vga));

            tv_qvga_super2.setTextColor(getResources().getColor(R.color.white));
            tv_qvga2.setTextColor(getResources().getColor(R.color.white));
            tv_vga2.setTextColor(getResources().getColor(R.color.theme_color_font));
            tv_lvga2.setTextColor(getResources().getColor(R.color.white));
            selectQTV3.setText(getResources().getString(com.common.R.string.vga));
            if (mViewCallBack != null) {
                mViewCallBack.saveQulity(2);
            }
        } else if (qvgaSwitchBackup == QVGA_SWITCH.lvga) {
            Log.e("xxx", "----极速--");
            this.qvgaSwitch = this.qvgaSwitchBackup;
            tv_qvga_super.setTextColor(getResources().getColor(R.color.white));
            tv_qvga.setTextColor(getResources().getColor(R.color.white));
            tv_vga.setTextColor(getResources().getColor(R.color.white));
            tv_lvga.setTextColor(getResources().getColor(R.color.theme_color_font));
            selectQTV.setText(getResources().getString(com.common.R.string.lvga));

            tv_qvga_super2.setTextColor(getResources().getColor(R.color.white));
            tv_qvga2.setTextColor(getResources().getColor(R.color.white));
            tv_vga2.setTextColor(getResources().getColor(R.color.white));
            tv_lvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
            selectQTV3.setText(getResources().getString(com.common.R.string.lvga));
            if (mViewCallBack != null) {
                mViewCallBack.saveQulity(4);
            }
        }
    }

}
