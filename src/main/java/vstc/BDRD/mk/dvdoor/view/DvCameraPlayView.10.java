package vstc.BDRD.mk.dvdoor.view;

import android.app.Activity;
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
import vstc.BDRD.mk.cameraplay.view.CircleTouchView;
import vstc.BDRD.mk.cameraplay.view.ICameraPlayView;
import vstc.BDRD.mk.cameraplay.view.PlayProgressBar;
import vstc.BDRD.mk.cameraplay.view.TakeSpeakDialog;
import vstc.BDRD.mk.dualauthentication.crl.DualConfig;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.widgets.common.SwitchDialog;

import vstc2.nativecaller.NativeCaller;
import vstc2.nativecaller.Native_CGI;

/**
 * Live-view play screen for one device. It drives the laser and route buttons, the zoom-multiple
 * icons, and the video-quality labels. A quality change that needs a device restart asks for
 * confirmation first and then shows a timed restart progress display.
 */
public class DvCameraPlayView extends AbsBaseView implements ICameraPlayView, View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack, AdapterView.OnItemClickListener {

    protected View landView;
    private LinearLayout cameraplay_c38s_land_layout;
    private String did;
    private ImageView iv_laser;
    private ImageView iv_laser_land;
    private ImageView iv_route;
    private ImageView iv_route_land;
    private CircleTouchView mCircleTouchView;
    protected ICameraPlayView.ICameraPlayViewCallBack mViewCallBack;
    private TextView tv_lvga;
    protected TextView tv_lvga2;
    private TextView tv_qvga;
    protected TextView tv_qvga2;
    private TextView tv_qvga_super;
    protected TextView tv_qvga_super2;
    private TextView tv_vga;
    protected TextView tv_vga2;

    // 雷射燈
    protected boolean isOpenLaser = false;
    protected boolean isLaser = false;
    protected boolean isHumanMotion = false;
    protected boolean isSupper = false;
    boolean isLoaded;

    protected int smallCircleWidth = 0;
    protected int smallCircleHeight = 0;

    private enum QVGA_SWITCH{
        qvga_super, qvga, vga, lvga, no
    }

    private ContentCommon.CHOICE_MULTIPLE choiceMultiple = ContentCommon.CHOICE_MULTIPLE.no;

    private void setZoomMultipleView(int selPos){
        ImageView five = landView.findViewById(R.id.zoom5_icon);
        ImageView four = landView.findViewById(R.id.zoom4_icon);
        ImageView three = landView.findViewById(R.id.zoom3_icon);
        ImageView two = landView.findViewById(R.id.zoom2_icon);
        ImageView one = landView.findViewById(R.id.zoom1_icon);

        // All icons are reset first so that only the chosen one shows as selected.
        five.setImageResource(R.drawable.zoom_5x_up);
        four.setImageResource(R.drawable.zoom_4x_up);
        three.setImageResource(R.drawable.zoom_3x_up);
        two.setImageResource(R.drawable.zoom_2x_up);
        one.setImageResource(R.drawable.zoom_1x_up);

        // Values outside 1 to 5 leave every icon unselected and send nothing.
        if(selPos == 5){
            five.setImageResource(R.drawable.zoom_5x_down);
            sendMultiple(5);
        }else if(selPos == 4){
            four.setImageResource(R.drawable.zoom_4x_down);
            sendMultiple(4);
        }else if(selPos == 3){
            three.setImageResource(R.drawable.zoom_3x_down);
            sendMultiple(3);
        }else if(selPos == 2){
            two.setImageResource(R.drawable.zoom_2x_down);
            sendMultiple(2);
        }else if(selPos == 1){
            one.setImageResource(R.drawable.zoom_1x_down);
            sendMultiple(1);
        }

    }

    private void sendMultiple(int mul){
        // The command depends on the multiple mode: fourMul sends through zoomMultiple and fiveMul
        // through sendMultiple. Any other mode, including the initial no, sends nothing.
        if(choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fourMul){
            if(mViewCallBack != null){
                LogTools.debug("play","multiple：send mul(zoom) choiceMultiple="+choiceMultiple+", cmd="+mul);
                mViewCallBack.zoomMultiple(mul);
            }
        }else if(choiceMultiple == ContentCommon.CHOICE_MULTIPLE.fiveMul){
            if(mViewCallBack != null){
                LogTools.debug("play","multiple：send mul(sendMultiple) choiceMultiple="+choiceMultiple+", cmd="+mul);
                mViewCallBack.sendMultiple(mul);
            }
        }
    }

    /**初始化雷射*/
    protected void initLaser(){
        iv_laser.setVisibility(isLaser?View.VISIBLE:View.INVISIBLE);
        cameraplay_c38s_land_layout.setVisibility(isLaser?View.VISIBLE:View.GONE);

        // Before the device state has loaded, loading images are shown instead of the on/off
        // state.
        if(isLoaded){
            setLaser();
        }else{
            if (isLaser) {
                // Explicit background mode is turned off here only when the laser is supported.
                // setLaser and setRoute turn it back on.
                mCircleTouchView.setBgExplicitMode(false);
            }

            // A zero width or height means the small circle has not been measured yet, so the
            // resource is used unscaled.
            if(smallCircleWidth != 0 && smallCircleHeight != 0){
                iv_laser.setImageDrawable(CircleTouchView.zoomImage(getContext(), R.drawable.doudou_loading_ch, smallCircleWidth, smallCircleHeight ));
            }else{
                iv_laser.setImageResource(R.drawable.doudou_loading_ch);
            }
            iv_laser_land.setImageResource(R.drawable.doudou_land_up_ch);
        }
    }

    private void setLaser() {
        mCircleTouchView.setBgExplicitMode(true);
        if(isOpenLaser){
            if(smallCircleWidth != 0 && smallCircleHeight != 0){
                iv_laser.setImageDrawable(CircleTouchView.zoomImage(getContext(), R.drawable.doudou_enable_ch, smallCircleWidth, smallCircleHeight ));
            }else{
                iv_laser.setImageResource(R.drawable.doudou_enable_ch);
            }
            iv_laser_land.setImageResource(R.drawable.doudou_land_down_ch);
        }else{
            if(smallCircleWidth != 0 && smallCircleHeight != 0){
                iv_laser.setImageDrawable(CircleTouchView.zoomImage(getContext(), R.drawable.doudou_disable_ch, smallCircleWidth, smallCircleHeight ));
            }else{
                iv_laser.setImageResource(R.drawable.doudou_disable_ch);
            }
            iv_laser_land.setImageResource(R.drawable.doudou_land_up_ch);
        }
    }

    /**编辑路启灯*/
    protected void initRoute(){
        // The route button is shown under the same isLaser flag as the laser button.
        iv_route.setVisibility(isLaser ? View.VISIBLE : View.INVISIBLE);

        if(isLoaded){
            setRoute();
        }else{
            if(smallCircleWidth != 0 && smallCircleHeight != 0){
                iv_route.setImageDrawable(CircleTouchView.zoomImage(getContext(), R.drawable.route_loading_ch, smallCircleWidth, smallCircleHeight ));
            }else{
                iv_route.setImageResource(R.drawable.route_loading_ch);
            }
            iv_route_land.setImageResource(R.drawable.route_land_up);
        }
    }

    private void setRoute(){
        mCircleTouchView.setBgExplicitMode(true);
        if(smallCircleWidth != 0 && smallCircleHeight != 0){
            iv_route.setImageDrawable(CircleTouchView.zoomImage(getContext(), R.drawable.route_up_ch, smallCircleWidth, smallCircleHeight ));
        }else{
            iv_route.setImageResource(R.drawable.route_up_ch);
        }
        iv_route_land.setImageResource(R.drawable.route_land_up);
    }

    protected boolean mPixelCurrent = false;

    private RelativeLayout rl_video_switch;
    // 显示音视频重启View的进度条
    protected View reboot_progress_whole_linear;
    protected View imib_progress_linear;
    private PlayProgressBar imib_progress_progress;
    private TextView imib_progress_tv2;
    protected TextView selectQTV;
    protected TextView selectQTV3;
    protected ImageView imib_progress_iv;
    private RebootTimerTask mRebootTimerTask;
    protected Timer rebootTimer;
    protected int SEARCHTIMES;
    private SwitchDialog mSwitchDialog;

    private void startReboot() {

        rl_video_switch.setVisibility(View.GONE);
        reboot_progress_whole_linear.setVisibility(View.VISIBLE);
        imib_progress_progress.setProgress(0);
        imib_progress_linear.setVisibility(View.VISIBLE);
        imib_progress_tv2.setText("0%");
        imib_progress_iv.setVisibility(View.GONE);
        // The count restarts at zero so that each restart is shown from 0%.
        SEARCHTIMES = 0;
        mRebootTimerTask = new RebootTimerTask();
        // The first tick runs at once and the rest follow every 1000 ms. rebootTimer must be
        // non-null and not cancelled, or schedule fails.
        rebootTimer.schedule(mRebootTimerTask,0, 1000);
    }

    /**
     * Only the task is cancelled. The Timer stays alive so startReboot can schedule on it again.
     */
    private void stopReboot() {

        reboot_progress_whole_linear.setVisibility(View.GONE);
        if (mRebootTimerTask != null) {
            mRebootTimerTask.cancel();
            mRebootTimerTask = null;
        }
    }

    /**
     * After this, rebootTimer is null, and startReboot cannot run until a new Timer is assigned.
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

    class RebootTimerTask extends TimerTask {

        @Override
        public void run() {

            SEARCHTIMES++;
            ((Activity)context).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Each tick adds one to the progress bar and the percent text, up to 60, so
                    // the text stops at 60%. Tick 61, about a minute in, swaps the bar for the
                    // icon. Tick 62 ends the display and cancels the task.
                    if (SEARCHTIMES <= 60) {
                        imib_progress_progress.setProgress(SEARCHTIMES);
                        imib_progress_tv2.setText(SEARCHTIMES+"%");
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

    private void initQuilityTv() {
        mSwitchDialog = new SwitchDialog(getContext());
        mSwitchDialog.setExitLoginCallback(new ExitLoginCallBack() {
            @Override
            public void exitLogin(int from,int type) {
                // A confirmation from the video quality dialog. Every type except 5 applies the
                // pending quality and starts the progress display. Each call passes reboot=false,
                // so the dialog is not shown again.
                if(from == 2){ // 视频质量
                    if(type == 1 || type == 0){
                        // 切換清节数
                        changeLandQuilityTv(qvgaSwitchBackup,false);
                        startReboot();
                    }else if(type == 3 || type == 2){
                        changeLandQuilityTv(qvgaSwitchBackup,false);
                        startReboot();
                    }else if(type == 4){
                        String pwd = LocalCameraData.getCameraPwd(did);
                        LogTools.debug("play","reboot： did="+did+", pwd="+pwd+", H.265-->H.264");
                        // The format is set to 0 before the restart command is sent, so the device
                        // comes back up with the new format.
                        Native_CGI.setDeviceVideoFormat(did, pwd, 0);

                        changeLandQuilityTv(qvgaSwitchBackup,false);
                        // 重启设备
                        startReboot();
                        NativeCaller.PPPPRebootDevice(did);
                    }else if(type == 5){
                        String pwd = LocalCameraData.getCameraPwd(did);
                        LogTools.debug("play","reboot： did="+did+", pwd="+pwd+", H.265-->H.264");
                        Native_CGI.setDeviceVideoFormat(did, pwd, 0);

                        // 重启设备
                        startReboot();
                        NativeCaller.PPPPRebootDevice(did);
                    }else if(type == 6){
                        changeLandQuilityTv(qvgaSwitchBackup,false);
                        startReboot();
                    }
                }else if(from == 1){
                    if(type == 5 && mViewCallBack != null){
                        mViewCallBack.mstarReset();
                    }
                }else if(from == 3){
                    if(type == 5 && mViewCallBack != null){
                        mViewCallBack.backFinish();
                    }
                }
            }
        });
    }

    private QVGA_SWITCH qvgaSwitch = QVGA_SWITCH.no;
    private QVGA_SWITCH qvgaSwitchBackup = QVGA_SWITCH.no;
    /**
     * Applies a quality choice to the portrait labels and the landscape labels together. The
     * target is stored in qvgaSwitchBackup before anything else, so the dialog callback can apply
     * it again later with reboot=false. Choosing the current quality does nothing. QVGA_SWITCH.no
     * matches no branch and changes nothing.
     */
    private void changeLandQuilityTv(QVGA_SWITCH qvgaSwitchBackup, boolean reboot) {
        LocaleUtils.initLan(getContext());

        this.qvgaSwitchBackup = qvgaSwitchBackup;
        LogTools.debug("play","Livestream："+"isSupper="+ isSupper + ", mPixelCurrent=" + mPixelCurrent + ", qvgaSwitch="+qvgaSwitch+"--->qvgaSwitchBackup="+this.qvgaSwitchBackup);
        // qvgaSwitch changes only in the branches below that apply the choice. While a dialog is
        // pending it keeps the old value.
        if (qvgaSwitch == this.qvgaSwitchBackup) {
            return;
        }

        if(this.qvgaSwitchBackup == QVGA_SWITCH.qvga_super){
            // Switching to qvga_super needs a restart unless mPixelCurrent is already set. Dialog
            // type 1 or 0 depends on isHumanMotion.
            if (!mPixelCurrent && reboot) {
                // 弹出重启设备提示框
                mSwitchDialog.showDialog(isHumanMotion?1:0);
            } else {
                qvgaSwitch = this.qvgaSwitchBackup;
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
                if(mViewCallBack != null){
                    // The saved quality codes are 100 for qvga_super, 1 for qvga, 2 for vga and 4
                    // for lvga.
                    mViewCallBack.saveQulity(100); // 保存画质修改
                }
            }

        }else if (this.qvgaSwitchBackup == QVGA_SWITCH.qvga) {
            LogTools.debug("play","reboot： did="+did+", qvgaSwitch="+qvgaSwitch+", reboot="+reboot);
            // Going from vga to qvga on a device that DualConfig reports as MStar H.265 uses
            // dialog 4. Its callback changes the video format and restarts the device.
            if(qvgaSwitch == QVGA_SWITCH.vga && reboot && DualConfig.isMStarH265(did)){
                mSwitchDialog.showDialog(4);
                return;
            }
            // This is the reverse of the qvga_super rule: qvga needs a restart when mPixelCurrent
            // is set. Dialog type 3 or 2 depends on isHumanMotion.
            if (mPixelCurrent && reboot) {
                // 弹出重启设备提示框
                mSwitchDialog.showDialog(isHumanMotion?3:2);
            } else {
                qvgaSwitch = this.qvgaSwitchBackup;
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
                if(mViewCallBack != null){
                    mViewCallBack.saveQulity(1); // 保存画质修改
                }
            }

        } else if (this.qvgaSwitchBackup == QVGA_SWITCH.vga) {
            // vga and lvga never ask for a restart and are applied at once.
            qvgaSwitch = this.qvgaSwitchBackup;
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
            if(mViewCallBack != null){
                mViewCallBack.saveQulity(2); // 保存画质修改
            }
        } else if (this.qvgaSwitchBackup == QVGA_SWITCH.lvga) {
            qvgaSwitch = this.qvgaSwitchBackup;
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
            if(mViewCallBack != null){
                mViewCallBack.saveQulity(4); // 保存画质修改
            }
        }
    }
}
