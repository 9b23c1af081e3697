package vstc.BDRD.mk.dvdoor.play.view;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.AppUtils;
import com.common.util.LocaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.able.ExitLoginCallBack;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.mk.cameraplay.view.PlayProgressBar;
import vstc.BDRD.mk.cameraplay.view.TakePanView;
import vstc.BDRD.mk.cameraplay.view.TakePanViewCallBack;
import vstc.BDRD.mk.cameraplay.view.TakePresetView;
import vstc.BDRD.mk.cameraplay.view.TakeSpeakDialog;
import vstc.BDRD.mk.dvdoor.core.DvConfig;
import vstc.BDRD.mk.dvdoor.play.able.IDvPlayActivity;
import vstc.BDRD.mk.dvdoor.play.able.IDvPlayView;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.widgets.common.SwitchDialog;

public class DvPlayView extends AbsBaseView implements
		IDvPlayView, View.OnClickListener, TakeSpeakDialog.TakeSpeakDialogCallBack {

    /**
     * Indexed from the highest quality down: selectQTv3 marks qvga_super, selectQTv2 qvga,
     * selectQTv1 vga and selectQTv0 lvga.
     */
    protected TextView selectQTv0;
    protected TextView selectQTv1;
    protected TextView selectQTv2;
    protected TextView selectQTv3;
    protected TextView selectQTV;
    protected TextView selectQTV3;

	private enum QVGA_SWITCH {
		qvga_super, qvga, vga, lvga, no
	}
    /**
     * qvgaSwitch holds the applied mode and qvgaSwitchBackup the last requested one. Both start at
     * no, so the first real request always differs from the applied mode.
     */
    private QVGA_SWITCH qvgaSwitch = QVGA_SWITCH.no;
    private QVGA_SWITCH qvgaSwitchBackup = QVGA_SWITCH.no;

    protected IDvPlayActivity mActivity;

    protected boolean mPixelCurrent = false;
    protected boolean isPan = false;

    protected TakePresetView mTakePresetView;
    protected TakePanView mTakePanView;


    private PlayProgressBar imib_progress_progress;
    private TextView tv_qvga_super, tv_qvga, tv_vga, tv_lvga;
    protected TextView tv_qvga_super2, tv_qvga2, tv_vga2, tv_lvga2;
    private TextView imib_progress_tv2;
    protected ImageView imib_progress_iv;
    protected boolean isFullSecreen = true;
    protected boolean isHumanMotion = false;
    protected View imib_progress_linear;
    protected View reboot_progress_whole_linear;
    private RelativeLayout rl_video_switch;

    private SwitchDialog mSwitchDialog ;
    boolean isLoaded = false;


    protected boolean isSupper = false;


    private ArrayList<HashMap<String, Object>> dvAccessList;

    /**
     * create the widget at current activity layout
     */
    private void createAccessWidge(LinearLayout layout, int num) {
        try {
            if (num <= 0 || layout == null) {
                return;
            }

            // Read as [column width, left margin of the first column, left margin of each later
            // column]. With three entries, column 0 gets d0 and columns 1 and 2 get ds.
            int[] layoutprop = DvConfig.getAccessLayoutPlay(
                    AppUtils.getWidth(BaseApplication.getContext()), num);
            int w = layoutprop[0];
            int d0 = layoutprop[1];
            int ds = layoutprop[2];

            for (int i = 0; i < dvAccessList.size(); i++) {
                HashMap<String, Object> item = dvAccessList.get(i);
                String dvAccessId = (String) item.get("dv_access_id");
                String dvAccessName = (String) item.get("dv_access_name");
                // Unboxing throws if an entry has no Integer type. The catch then stops the loop,
                // and columns already added stay in the layout.
                int dvAccessType = (Integer) item.get("dv_access_type");

                LinearLayout wrapper = new LinearLayout(getContext());
                wrapper.setOrientation(LinearLayout.VERTICAL);
                wrapper.setBackgroundColor(getResources().getColor(R.color.red));
                LinearLayout.LayoutParams wrapperLp = new LinearLayout.LayoutParams( w,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    wrapperLp.setMargins(d0, 0, 0, 0);
                } else {
                    wrapperLp.setMargins(ds, 0, 0, 0);
                }
                wrapper.setLayoutParams(wrapperLp);

                Button btn = new Button(getContext());
                if (num == 1) {
                    btn.setBackgroundResource(R.drawable.dv_access_siren___btn___single);
                } else if (num == 2) {
                    btn.setBackgroundResource(R.drawable.dv_access_siren___btn___double);
                } else if (num >= 3) {
                    btn.setBackgroundResource(R.drawable.dv_access_light___btn___multi);
                }

                LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams( w,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                btnLp.gravity = Gravity.CENTER_HORIZONTAL;
                btn.setLayoutParams(btnLp);
                wrapper.addView(btn);

                TextView label = new TextView(getContext());
                label.setText(dvAccessName == null ? "" : dvAccessName);
                label.setTextColor(getResources().getColor(R.color.black));
                label.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                labelLp.gravity = Gravity.CENTER_HORIZONTAL;
                labelLp.setMargins(0, 20, 0, 0);
                label.setLayoutParams(labelLp);
                wrapper.addView(label);

                layout.addView(wrapper);

                // The portrait button is stored under dv_access_view, and the landscape copy under
                // dv_access_view_land. dvAccessOnClick reads both keys.
                item.put("dv_access_view", btn);
                // Rebuilding resets the stored state to false, whatever the buttons showed before.
                item.put("dv_access_view_state", false);

                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dvAccessOnClick(dvAccessId);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogTools.debug("play", "dv：createAccessWidge e=" + e);
        }
    }

    /**
     * create the widget at current activity layout (landscape)
     */
    private void createAccessWidgeLand(LinearLayout layout, int num) {
        try {
            if (num <= 0 || layout == null) {
                return;
            }

            int[] layoutprop = DvConfig.getAccessLayoutPlay(
                    AppUtils.getWidth(BaseApplication.getContext()), num);
            int w = layoutprop[0];
            int d0 = layoutprop[1];
            int ds = layoutprop[2];

            for (int i = 0; i < dvAccessList.size(); i++) {
                HashMap<String, Object> item = dvAccessList.get(i);
                String dvAccessId = (String) item.get("dv_access_id");
                String dvAccessName = (String) item.get("dv_access_name");
                int dvAccessType = (Integer) item.get("dv_access_type");

                LinearLayout wrapper = new LinearLayout(getContext());
                wrapper.setOrientation(LinearLayout.VERTICAL);
                wrapper.setBackgroundColor(getResources().getColor(R.color.red));
                LinearLayout.LayoutParams wrapperLp = new LinearLayout.LayoutParams( w,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    wrapperLp.setMargins(d0, 0, 0, 0);
                } else {
                    wrapperLp.setMargins(ds, 0, 0, 0);
                }
                wrapper.setLayoutParams(wrapperLp);

                Button btn = new Button(getContext());
                if (num == 1) {
                    btn.setBackgroundResource(R.drawable.dv_access_siren___btn___single_land);
                } else if (num == 2) {
                    btn.setBackgroundResource(R.drawable.dv_access_siren___btn___double_land);
                } else if (num >= 3) {
                    btn.setBackgroundResource(R.drawable.dv_access_siren___btn___multi_land);
                }

                LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams( w,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                btnLp.gravity = Gravity.CENTER_HORIZONTAL;
                btn.setLayoutParams(btnLp);
                wrapper.addView(btn);

                TextView label = new TextView(getContext());
                label.setText(dvAccessName == null ? "" : dvAccessName);
                label.setTextColor(getResources().getColor(R.color.black));
                label.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                labelLp.gravity = Gravity.CENTER_HORIZONTAL;
                labelLp.setMargins(0, 20, 0, 0);
                label.setLayoutParams(labelLp);
                wrapper.addView(label);

                layout.addView(wrapper);

                item.put("dv_access_view_land", btn);
                item.put("dv_access_view_state", false);

                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dvAccessOnClick(dvAccessId);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogTools.debug("play", "dv：createAccessWidgeLand e=" + e);
        }
    }

    /**
     * Flips both the portrait and the landscape button for the first entry with a matching id. It
     * then records the portrait button's new selection as dv_access_view_state. Both create
     * methods must have run first, so that each entry holds both buttons.
     */
    private void dvAccessOnClick(String dvAccessId) {
        if (dvAccessId == null) {
            return;
        }
        try {
            for (int i = 0; i < dvAccessList.size(); i++) {
                HashMap<String, Object> item = dvAccessList.get(i);
                if (dvAccessId.equals((String) item.get("dv_access_id"))) {
                    Button btn = (Button) item.get("dv_access_view");
                    btn.setSelected(!btn.isSelected());
                    Button land_btn = (Button) item.get("dv_access_view_land");
                    land_btn.setSelected(!land_btn.isSelected());
                    if (btn.isSelected()) {
                        LogTools.debug("play", "dv：update dvAccess btn dvAccessId=" + dvAccessId + ", state=true");
                        item.put("dv_access_view_state", true);
                    } else {
                        LogTools.debug("play", "dv：update dvAccess btn dvAccessId=" + dvAccessId + ", state=false");
                        item.put("dv_access_view_state", false);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only empties the list. Views already added to a layout stay there.
     */
    private void dvAccessRelease() {
        if (dvAccessList != null) {
            dvAccessList.clear();
        }
    }

    /**
     * The parameter shadows the field, so this.qvgaSwitch is the mode currently applied and
     * qvgaSwitchBackup becomes the mode just requested. The call is a no-op when the two match.
     */
    private void changeLandQuilityTv(final QVGA_SWITCH qvgaSwitch , boolean isAwake) {
        LocaleUtils.initLan(getContext());
        this.qvgaSwitchBackup = qvgaSwitch;
        LogTools.debug("play", "Livestream：isSupper=" + isSupper
                + ", mPixelCurrent=" + mPixelCurrent + ", qvgaSwitch="
                + this.qvgaSwitch + "--->qvgaSwitchBackup=" + qvgaSwitchBackup);
        if (this.qvgaSwitch == qvgaSwitchBackup) {
            return;
        }
        // Switching to qvga_super or qvga while awake only opens the confirm dialog and leaves the
        // applied mode unchanged. The dialog callback calls back with isAwake false, which then
        // applies the mode. vga and lvga always apply at once.
        if (qvgaSwitchBackup == QVGA_SWITCH.qvga_super ) {
            if (!mPixelCurrent && isAwake) {
                // Dialog option 1 or 0 is chosen by isHumanMotion. The callback in initQuilityTv
                // handles both the same way.
                mSwitchDialog.showDialog(isHumanMotion ? 1 : 0);
            } else {
                this.qvgaSwitch = qvgaSwitchBackup;
                tv_qvga_super.setTextColor(getResources().getColor(R.color.theme_color_font));
                tv_qvga.setTextColor(getResources().getColor(R.color.white));
                tv_vga.setTextColor(getResources().getColor(R.color.white));
                tv_lvga.setTextColor(getResources().getColor(R.color.white));
                selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));
                selectQTv3.setTextColor(getResources().getColor(R.color.theme_color_font));
                selectQTv2.setTextColor(getResources().getColor(R.color.white));
                selectQTv1.setTextColor(getResources().getColor(R.color.white));
                selectQTv0.setTextColor(getResources().getColor(R.color.white));
                selectQTV.setText(getResources().getString(com.common.R.string.qvga_super));
                tv_qvga_super2.setTextColor(getResources().getColor(R.color.theme_color_font));
                tv_qvga2.setTextColor(getResources().getColor(R.color.white));
                tv_vga2.setTextColor(getResources().getColor(R.color.white));
                tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                selectQTV3.setText(getResources().getString(com.common.R.string.qvga_super));
                if(mActivity != null){
                    // Quality codes passed to the activity are 100 for qvga_super, 1 for qvga, 2
                    // for vga and 4 for lvga.
                    mActivity.saveQulity(100);
                }
            }
        } else if (qvgaSwitchBackup == QVGA_SWITCH.qvga) {
            if (mPixelCurrent && isAwake) {
                mSwitchDialog.showDialog(isHumanMotion ? 3 : 2);
            } else {
                this.qvgaSwitch = qvgaSwitchBackup;
                tv_qvga_super.setTextColor(getResources().getColor(R.color.white));
                tv_qvga.setTextColor(getResources().getColor(R.color.theme_color_font));
                tv_vga.setTextColor(getResources().getColor(R.color.white));
                tv_lvga.setTextColor(getResources().getColor(R.color.white));
                selectQTV.setText(getResources().getString(com.common.R.string.qvga));
                selectQTv3.setTextColor(getResources().getColor(R.color.white));
                selectQTv2.setTextColor(getResources().getColor(R.color.theme_color_font));
                selectQTv1.setTextColor(getResources().getColor(R.color.white));
                selectQTv0.setTextColor(getResources().getColor(R.color.white));
                selectQTV.setText(getResources().getString(com.common.R.string.qvga));
                tv_qvga_super2.setTextColor(getResources().getColor(R.color.white));
                tv_qvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
                tv_vga2.setTextColor(getResources().getColor(R.color.white));
                tv_lvga2.setTextColor(getResources().getColor(R.color.white));
                selectQTV3.setText(getResources().getString(com.common.R.string.qvga));
                if(mActivity != null){
                    mActivity.saveQulity(1);
                }
            }
        } else if (qvgaSwitchBackup == QVGA_SWITCH.vga) {
            this.qvgaSwitch = qvgaSwitchBackup;
            tv_qvga_super.setTextColor(getResources().getColor(R.color.white));
            tv_qvga.setTextColor(getResources().getColor(R.color.white));
            tv_vga.setTextColor(getResources().getColor(R.color.theme_color_font));
            tv_lvga.setTextColor(getResources().getColor(R.color.white));
            selectQTV.setText(getResources().getString(com.common.R.string.vga));
            selectQTv3.setTextColor(getResources().getColor(R.color.white));
            selectQTv2.setTextColor(getResources().getColor(R.color.white));
            selectQTv1.setTextColor(getResources().getColor(R.color.theme_color_font));
            selectQTv0.setTextColor(getResources().getColor(R.color.white));
            selectQTV.setText(getResources().getString(com.common.R.string.vga));
            tv_qvga_super2.setTextColor(getResources().getColor(R.color.white));
            tv_qvga2.setTextColor(getResources().getColor(R.color.white));
            tv_vga2.setTextColor(getResources().getColor(R.color.theme_color_font));
            tv_lvga2.setTextColor(getResources().getColor(R.color.white));
            selectQTV3.setText(getResources().getString(com.common.R.string.vga));
            if(mActivity != null){
                mActivity.saveQulity(2);
            }
        } else if (qvgaSwitchBackup == QVGA_SWITCH.lvga) {
            this.qvgaSwitch = qvgaSwitchBackup;
            tv_qvga_super.setTextColor(getResources().getColor(R.color.white));
            tv_qvga.setTextColor(getResources().getColor(R.color.white));
            tv_vga.setTextColor(getResources().getColor(R.color.white));
            tv_lvga.setTextColor(getResources().getColor(R.color.theme_color_font));
            selectQTV.setText(getResources().getString(com.common.R.string.lvga));
            selectQTv3.setTextColor(getResources().getColor(R.color.white));
            selectQTv2.setTextColor(getResources().getColor(R.color.white));
            selectQTv1.setTextColor(getResources().getColor(R.color.white));
            selectQTv0.setTextColor(getResources().getColor(R.color.theme_color_font));
            selectQTV.setText(getResources().getString(com.common.R.string.lvga));
            tv_qvga_super2.setTextColor(getResources().getColor(R.color.white));
            tv_qvga2.setTextColor(getResources().getColor(R.color.white));
            tv_vga2.setTextColor(getResources().getColor(R.color.white));
            tv_lvga2.setTextColor(getResources().getColor(R.color.theme_color_font));
            selectQTV3.setText(getResources().getString(com.common.R.string.lvga));
            if(mActivity != null){
                mActivity.saveQulity(4);
            }
        }
    }
    private void initQuilityTv() {
        mSwitchDialog = new SwitchDialog(getContext());
        mSwitchDialog.setExitLoginCallback(new ExitLoginCallBack() {
            @Override
            public void exitLogin(int type, int option) {
                // Only type 2 is handled. Every listed option reapplies the pending mode without
                // the dialog and starts the reboot countdown. Any other option leaves the applied
                // mode as it was, so the same request can be made again.
                if (type == 2) {
                    switch (option) {
                        case 1:
                        case 0:
                            changeLandQuilityTv(qvgaSwitchBackup , false);
                            startReboot();
                            break;
                        case 3:
                        case 2:
                            changeLandQuilityTv(qvgaSwitchBackup ,false);
                            startReboot();
                            break;
                        case 6:
                            changeLandQuilityTv(qvgaSwitchBackup ,false);
                            startReboot();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Expects rebootTimer to exist already. releaseReboot sets it to null, so a reboot cannot be
     * started after release. The count is reset before scheduling so the first tick shows 1.
     */
    private void startReboot() {
        rl_video_switch.setVisibility(View.GONE);
        reboot_progress_whole_linear.setVisibility(View.VISIBLE);
        imib_progress_progress.setProgress(0);
        imib_progress_linear.setVisibility(View.VISIBLE);
        imib_progress_tv2.setText(0 + "%");
        imib_progress_iv.setVisibility(View.GONE);
        SEARCHTIMES = 0;
        mRebootTimerTask = new RebootTimerTask();
        rebootTimer.schedule(mRebootTimerTask, 0, 1000);
    }

    /**
     * Cancels only the task and keeps the Timer, so startReboot can schedule a new task later.
     */
    private void stopReboot() {
        reboot_progress_whole_linear.setVisibility(View.GONE);
        if (mRebootTimerTask != null) {
            mRebootTimerTask.cancel();
            mRebootTimerTask = null;
        }
    }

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

    private RebootTimerTask mRebootTimerTask;
    protected Timer rebootTimer;
    protected int SEARCHTIMES;

    /**
     * Runs once a second on the timer thread, and the UI changes are posted to the main thread.
     * The view's context must be an Activity for that cast. Ticks 1 to 60 advance the bar and
     * label by one, tick 61 swaps the bar for the image, and tick 62 and later hide the panel and
     * cancel this task. That is about 62 seconds in all.
     */
    class RebootTimerTask extends TimerTask {
        @Override
        public void run() {
            // Counted on the timer thread but read inside the posted Runnable. The UI may see a
            // later value than the tick that posted it, so the branches test ranges rather than
            // exact values.
            SEARCHTIMES++;
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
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

    private boolean isOpenPresetView = false;


    /**
     * Opens the preset view at most once, and only when not full screen, no preset or pan view is
     * showing, pan is supported and data is loaded. mActivity must also implement
     * TakePanViewCallBack.
     */
    private void getPresetData(String msg) {
        if (!isFullSecreen && (mTakePresetView == null || !mTakePresetView.isShown()) && (mTakePanView == null || !mTakePanView.isShown())) {
            if (!isOpenPresetView) {
                if (isPan) {
                    if (isLoaded) {
                        if (mActivity != null) {
                            // Checks preset slots 1 to 5. The first slot with no stored image gets
                            // a reset/cruise call and ends the method. The preset view is shown
                            // only when all five have an image path.
                            for (int i = 0; i < 5; i++) {
                                String iconPath = ((TakePanViewCallBack) mActivity).getPresetBitmapFilePath(i + 1);
                                if (iconPath == null) {
                                    // Set before either action, so later calls do nothing even
                                    // when the slot reset ran instead of the view update.
                                    isOpenPresetView = true;
                                    ((TakePanViewCallBack) mActivity).panSetResetCruise(i + 1);
                                    return;
                                }
                            }
                            isOpenPresetView = true;
                            updatePresetView(msg);
                        }
                    }
                }
            }
        }
    }


}
