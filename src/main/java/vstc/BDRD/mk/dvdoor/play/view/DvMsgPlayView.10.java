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
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.able.ExitLoginCallBack;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.AbsBaseView;
import vstc.BDRD.mk.cameraplay.view.PlayProgressBar;
import vstc.BDRD.mk.cameraplay.view.TakePanDialog;
import vstc.BDRD.mk.cameraplay.view.TakePanView;
import vstc.BDRD.mk.cameraplay.view.TakePanViewCallBack;
import vstc.BDRD.mk.cameraplay.view.TakePresetView;
import vstc.BDRD.mk.cameraplay.view.TakePresetViewCallBack;
import vstc.BDRD.mk.cameraplay.view.TakeSpeakDialog;
import vstc.BDRD.mk.dvdoor.core.DvConfig;
import vstc.BDRD.mk.dvdoor.play.able.IDvPushPlayActivity;
import vstc.BDRD.mk.dvdoor.play.able.IDvPushPlayView;
import vstc.BDRD.utils.ToastUtils;
import vstc.BDRD.widgets.common.SwitchDialog;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class DvMsgPlayView extends AbsBaseView implements IDvPushPlayView, View.OnClickListener,
        TakeSpeakDialog.TakeSpeakDialogCallBack {
    private enum QVGA_SWITCH {
        qvga_super, qvga, vga, lvga, no
    }

    protected TextView tv_vga2;
    private TextView tv_qvga;
    protected TextView tv_qvga2;
    protected TextView tv_qvga_super2;
    private TextView tv_vga;
    private TextView tv_qvga_super;
    private TextView tv_lvga;
    protected TextView tv_lvga2;
    protected TextView selectQTV;
    protected TextView selectQTV3;
    private RelativeLayout rl_video_switch;

    protected IDvPushPlayActivity mActivity;

    protected Timer rebootTimer;
    private RebootTimerTask mRebootTimerTask;

    protected View reboot_progress_whole_linear;
    protected View imib_progress_linear;
    private PlayProgressBar imib_progress_progress;
    private TextView imib_progress_tv2;
    protected ImageView imib_progress_iv;
    /**
     * Written on the Timer thread and read on the UI thread. startReboot resets it to 0 before
     * each run.
     */
    protected int SEARCHTIMES;
    private SwitchDialog mSwitchDialog;

    private boolean isOpenPresetView;
    boolean isLoaded;
    private DvConfig.VIDEO_PLAY_CURRENT mVIDEO_PLAY_CURRENT;

    protected TakePresetView mTakePresetView;
    private TakePanDialog mTakePanDialog;
    protected TakePanView mTakePanView;

    /**
     * Counts one tick per second on the Timer thread and hands the display work to the UI thread.
     * context must be an Activity or the cast throws.
     */
    class RebootTimerTask extends TimerTask {
        @Override
        public void run() {
            SEARCHTIMES++;
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Ticks 1 to 60 fill the bar and show the count as a percentage. Tick 61 swaps
                    // the bar for the icon. From tick 62 the overlay is closed. With the 1000 ms
                    // period this gives about one minute of progress.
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

    protected boolean isFullSecreen = false;
    protected boolean isC64sView = false;
    protected boolean isShowPrivacy = false;
    protected boolean isOpenLaser = false;
    protected boolean isHumanMotion = false;
    protected boolean mPixelCurrent = false;
    protected int privatePosition = 0;
    protected boolean isPan = false;
    protected boolean isLaser = false;

    private QVGA_SWITCH qvgaSwitch;
    private QVGA_SWITCH qvgaSwitchBackup;

    protected int screenWidth;

    private ArrayList<HashMap<String, Object>> dvAccessList;

    /**
     * Builds one column per entry in dvAccessList, not per accessNum. accessNum only guards the
     * empty case and picks the button image. result[0] sets the width of each column and its
     * button, result[1] the left margin of the first column, and result[2] the left margin of the
     * rest.
     */
    private void createAccessWidge(LinearLayout viewParent, int accessNum) {
        if (accessNum <= 0) {
            return;
        }
        if (viewParent == null) {
            return;
        }
        try {
            int[] result = DvConfig.getAccessLayoutPlay(AppUtils.getWidth(BaseApplication.getContext()), accessNum);
            int marginLeft1 = result[0];
            int marginLeft2 = result[1];
            int marginLeft3 = result[2];
            for (int i = 0; i < dvAccessList.size(); i++) {
                HashMap<String, Object> itemHashMap = dvAccessList.get(i);
                final String accessId = (String) itemHashMap.get("dv_access_id");
                String accessName = (String) itemHashMap.get("dv_access_name");
                // A missing type fails to unbox and throws here. The catch below then stops the
                // loop, and columns already added stay in place.
                int accessType = (Integer) itemHashMap.get("dv_access_type");

                LinearLayout linearlayout = new LinearLayout(getContext());
                linearlayout.setOrientation(LinearLayout.VERTICAL);
                linearlayout.setBackgroundColor(getResources().getColor(R.color.red));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLeft1, WRAP_CONTENT);
                if (i == 0) {
                    layoutParams.setMargins(marginLeft2, 0, 0, 0);
                } else {
                    layoutParams.setMargins(marginLeft3, 0, 0, 0);
                }
                linearlayout.setLayoutParams(layoutParams);

                Button button = new Button(getContext());
                if (accessNum == 1) {
                    button.setBackgroundResource(R.drawable.dv_access_siren___btn___single);
                } else if (accessNum == 2) {
                    button.setBackgroundResource(R.drawable.dv_access_siren___btn___double);
                } else if (accessNum >= 3) {
                    button.setBackgroundResource(R.drawable.dv_access_light___btn___multi);
                }
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(marginLeft1, WRAP_CONTENT);
                params3.gravity = Gravity.CENTER_HORIZONTAL;
                button.setLayoutParams(params3);
                linearlayout.addView(button);

                TextView textView = new TextView(getContext());
                if (accessName == null) {
                    accessName = "";
                }
                textView.setText(accessName);
                textView.setTextColor(getResources().getColor(R.color.black));
                textView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                params4.gravity = Gravity.CENTER_HORIZONTAL;
                params4.setMargins(0, 20, 0, 0);
                textView.setLayoutParams(params4);
                linearlayout.addView(textView);

                viewParent.addView(linearlayout);

                // dvAccessOnClick looks the button up under this key, so the portrait builder must
                // run for every entry before any click.
                itemHashMap.put("dv_access_view", button);
                itemHashMap.put("dv_access_view_state", false);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dvAccessOnClick(accessId);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same layout as createAccessWidge, but with landscape images. The button is stored under its
     * own key so one entry can hold both buttons.
     */
    private void createAccessWidgeLand(LinearLayout viewParent, int accessNum) {
        if (accessNum <= 0) {
            return;
        }
        if (viewParent == null) {
            return;
        }
        try {
            int[] result = DvConfig.getAccessLayoutPlay(AppUtils.getWidth(BaseApplication.getContext()), accessNum);
            int marginLeft1 = result[0];
            int marginLeft2 = result[1];
            int marginLeft3 = result[2];
            for (int i = 0; i < dvAccessList.size(); i++) {
                HashMap<String, Object> itemHashMap = dvAccessList.get(i);
                final String accessId = (String) itemHashMap.get("dv_access_id");
                String accessName = (String) itemHashMap.get("dv_access_name");
                int accessType = (Integer) itemHashMap.get("dv_access_type");

                LinearLayout linearlayout = new LinearLayout(getContext());
                linearlayout.setOrientation(LinearLayout.VERTICAL);
                linearlayout.setBackgroundColor(getResources().getColor(R.color.red));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLeft1, WRAP_CONTENT);
                if (i == 0) {
                    layoutParams.setMargins(marginLeft2, 0, 0, 0);
                } else {
                    layoutParams.setMargins(marginLeft3, 0, 0, 0);
                }
                linearlayout.setLayoutParams(layoutParams);

                Button button = new Button(getContext());
                if (accessNum == 1) {
                    button.setBackgroundResource(R.drawable.dv_access_siren___btn___single_land);
                } else if (accessNum == 2) {
                    button.setBackgroundResource(R.drawable.dv_access_siren___btn___double_land);
                } else if (accessNum >= 3) {
                    button.setBackgroundResource(R.drawable.dv_access_siren___btn___multi_land);
                }
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(marginLeft1, WRAP_CONTENT);
                params3.gravity = Gravity.CENTER_HORIZONTAL;
                button.setLayoutParams(params3);
                linearlayout.addView(button);

                TextView textView = new TextView(getContext());
                if (accessName == null) {
                    accessName = "";
                }
                textView.setText(accessName);
                textView.setTextColor(getResources().getColor(R.color.black));
                textView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                params4.gravity = Gravity.CENTER_HORIZONTAL;
                params4.setMargins(0, 20, 0, 0);
                textView.setLayoutParams(params4);
                linearlayout.addView(textView);

                viewParent.addView(linearlayout);

                itemHashMap.put("dv_access_view_land", button);
                itemHashMap.put("dv_access_view_state", false);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dvAccessOnClick(accessId);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the portrait and landscape buttons together and records the portrait state. Only the
     * first entry with a matching id is changed. If either button is absent, the lookup throws
     * inside the try, possibly after the portrait button has already flipped.
     */
    private void dvAccessOnClick(String viewTag) {
        if (viewTag == null) {
            return;
        }
        try {
            for (int i = 0; i < dvAccessList.size(); i++) {
                HashMap<String, Object> itemHashMap = dvAccessList.get(i);
                if (viewTag.equals((String) itemHashMap.get("dv_access_id"))) {
                    Button button = (Button) itemHashMap.get("dv_access_view");
                    button.setSelected(!button.isSelected());
                    Button button_land = (Button) itemHashMap.get("dv_access_view_land");
                    button_land.setSelected(!button_land.isSelected());
                    if (button.isSelected()) {
                        itemHashMap.put("dv_access_view_state", true);
                    } else {
                        itemHashMap.put("dv_access_view_state", false);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing drops the stored button references along with the entries. A null list is ignored.
     */
    private void dvAccessRelease() {
        if (dvAccessList != null) {
            dvAccessList.clear();
        }
    }

    /**
     * The requested mode is stored first so the confirm dialog callback can reapply it later.
     * Asking for the current mode does nothing. Only qvga_super (when mPixelCurrent is false) and
     * qvga (when it is true) ask for confirmation, while vga and lvga switch at once. The value no
     * matches no branch and changes nothing but the stored request.
     */
    private void changeLandQuilityTv(QVGA_SWITCH qvgaSwitchBackup, boolean needConfirm) {
        LocaleUtils.initLan(getContext());
        this.qvgaSwitchBackup = qvgaSwitchBackup;
        if (qvgaSwitch == this.qvgaSwitchBackup) {
            return;
        }
        if (this.qvgaSwitchBackup == QVGA_SWITCH.qvga_super) {
            if (!mPixelCurrent &&
                    needConfirm) {
                // Nothing changes yet. The switch happens only if the dialog callback reapplies
                // it.
                mSwitchDialog.showDialog(isHumanMotion ? 1 : 0);
            } else {
                // Both label sets and both summary labels are updated so the two pickers always
                // show the same choice.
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
                if (mActivity != null) {
                    // Each mode saves its own code: 100, 1, 2 or 4.
                    mActivity.saveQulity(100);
                }
            }
        } else if (this.qvgaSwitchBackup == QVGA_SWITCH.qvga) {
            if (mPixelCurrent &&
                    needConfirm) {
                mSwitchDialog.showDialog(isHumanMotion ? 3 : 2);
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
                if (mActivity != null) {
                    mActivity.saveQulity(1);
                }
            }
        } else if (this.qvgaSwitchBackup == QVGA_SWITCH.vga) {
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
            if (mActivity != null) {
                mActivity.saveQulity(2);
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
            if (mActivity != null) {
                mActivity.saveQulity(4);
            }
        }
    }

    /**
     * Only dialog 2 with which 0, 1, 2, 3 or 6 applies the pending mode. Any other answer leaves
     * the current mode unchanged.
     */
    private void initQuilityTv() {
        mSwitchDialog = new SwitchDialog(getContext());
        mSwitchDialog.setExitLoginCallback(new ExitLoginCallBack() {
            @Override
            public void exitLogin(int dialogID, int which) {
                if (dialogID == 2) {
                    if ((which == 1) || (which == 0)) {
                        // needConfirm is false so the dialog is not shown again. The reboot
                        // progress starts only after the labels have switched.
                        changeLandQuilityTv(qvgaSwitchBackup, false);
                        startReboot();
                    } else if (which == 3 || which == 2) {
                        changeLandQuilityTv(qvgaSwitchBackup, false);
                        startReboot();
                    } else if (which == 6) {
                        changeLandQuilityTv(qvgaSwitchBackup, false);
                        startReboot();
                    }
                }
            }
        });
    }

    private void startReboot() {
        rl_video_switch.setVisibility(View.GONE);
        reboot_progress_whole_linear.setVisibility(View.VISIBLE);
        imib_progress_progress.setProgress(0);
        imib_progress_linear.setVisibility(View.VISIBLE);
        imib_progress_tv2.setText("0%");
        imib_progress_iv.setVisibility(View.GONE);
        SEARCHTIMES = 0;
        mRebootTimerTask = new RebootTimerTask();
        // There is no initial delay, so the first tick fires at once and the bar shows 1% almost
        // immediately. This throws if rebootTimer is null or was cancelled by releaseReboot, since
        // a cancelled java.util.Timer accepts no new tasks.
        rebootTimer.schedule(mRebootTimerTask, 0L, 1000L);
    }

    /**
     * Cancels only the task and keeps the Timer, so startReboot can schedule again.
     */
    private void stopReboot() {
        reboot_progress_whole_linear.setVisibility(View.GONE);
        if (mRebootTimerTask != null) {
            mRebootTimerTask.cancel();
            mRebootTimerTask = null;
        }
    }

    /**
     * After this, startReboot cannot be used until rebootTimer is replaced.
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

    /**
     * Runs at most once, because isOpenPresetView is set on both exits below and later calls
     * return early. It needs a loaded PTZ camera, portrait mode, and neither the preset nor the
     * pan panel on screen. mActivity must also implement TakePanViewCallBack.
     */
    private void getPresetData(String cameraId) {
        // 是否全屏，是否正在显示预置点，是否正在显示远程控制，预置点是否已经打开过
        if (isFullSecreen || mTakePresetView != null && mTakePresetView.isShown()
                || mTakePanView != null && mTakePanView.isShown()
                || isOpenPresetView
        // 是否是PTZ摄像头
                || !isPan
                || !isLoaded) {
            return;
        }
        if (mActivity != null) {
            int index = 0;
            while (index < 5) {
                // Pre-increment checks slots 1 to 5. At the first slot without an image, e.g. 3
                // when 1 and 2 exist, panSetResetCruise(3) is called and no preset view opens.
                String presetBitmap = ((TakePanViewCallBack) mActivity).getPresetBitmapFilePath(++index);
                if (presetBitmap == null) {
                    isOpenPresetView = true;
                    ((TakePanViewCallBack) mActivity).panSetResetCruise(index);
                    return;
                }
            }
            // Reached only when all five slots have images.
            isOpenPresetView = true;
            updatePresetView(cameraId);
        }
    }

    /**
     * 更新预置点
     */
    private void updatePresetView(String cameraId) {
        // Only acts after getPresetData has set isOpenPresetView. Slots without an image are
        // skipped, and when none has one, presetList stays null and nothing is shown.
        if (mTakePresetView == null || isFullSecreen
                || !isOpenPresetView) {
            return;
        }
        List<Map<String, Object>> presetList = null;
        int index = 0;
        boolean hasPreset = false;
        while (index < 5) {
            String presetBitmap = ((TakePanViewCallBack) mActivity).getPresetBitmapFilePath(++index);
            if (presetBitmap != null) {
                if (presetList == null) {
                    presetList = new ArrayList<>();
                }
                Map<String, Object> item = new HashMap<>();
                item.put("cameraid", cameraId);
                item.put("filePath", presetBitmap);
                // The slot number is 1-based, matching the index passed to
                // getPresetBitmapFilePath.
                item.put("index", index);
                presetList.add(item);
                hasPreset = true;
            }
        }
        if (hasPreset) {
            // The first display hides the bottom bar and content and rebuilds the view. Later
            // calls refresh the shown list in place.
            if (!mTakePresetView.isShown()) {
                cameraFunctionBottomShow_Port(false);
                cameraContentShow_Port(false);
                presetShow_Port(true);
                mTakePresetView.clearView();
                mTakePresetView.show(presetList, screenWidth);
                mTakePresetView.setmTakePresetViewCallBack((TakePresetViewCallBack) mActivity);
                ToastUtils.showTopToast(getContext(), getContext().getResources().getString(com.common.R.string.preset_long_guide_text), 1000);
            } else {
                mTakePresetView.update(presetList, screenWidth);
            }
        }
    }

    /**
     * The bottom function bar returns only in VIDEO mode. The content area always returns.
     */
    @Override
    public void cancelPresetView() {
        presetShow_Port(false);
        if (mVIDEO_PLAY_CURRENT == DvConfig.VIDEO_PLAY_CURRENT.VIDEO) {
            cameraFunctionBottomShow_Port(true);
        }
        cameraContentShow_Port(true);
    }

    /**
     * Created once. Later calls reuse it with the callback given at creation.
     */
    private void showPanDialog() {
        if (mTakePanDialog == null) {
            mTakePanDialog = new TakePanDialog(getContext(),
                    (TakePanViewCallBack) mActivity);
        }
        mTakePanDialog.showAtLocation(isC64sView, this, privatePosition, isShowPrivacy);
    }

    /**
     * Hides the bottom bar and content as the preset view does. getLaserState asks the activity
     * for the laser flag, which updatePanView later applies.
     */
    private void showPanView() {
        panShow_Port(true);
        mTakePanView.show(isC64sView, privatePosition, isShowPrivacy, isLaser, isOpenLaser);
        mTakePanView.setmTakePanDialogCallBackCallBackCallBack((TakePanViewCallBack) mActivity);
        cameraFunctionBottomShow_Port(false);
        cameraContentShow_Port(false);
        if (mActivity != null) {
            mActivity.getLaserState();
        }
    }

    /**
     * Unlike notifyPanView, this has no null check, so mTakePanView must exist.
     */
    private void updatePanView() {
        if (mTakePanView.isShown()) {
            mTakePanView.setOpenLaser(isOpenLaser);
        }
    }

    private void notifyPanView() {
        if (mTakePanView != null && mTakePanView.isShown()) {
            mTakePanView.notifyDataSetChanged();
        }
    }

    private void notifyPanDialog() {
        if (mTakePanDialog != null && mTakePanDialog.isShowing()) {
            mTakePanDialog.notifyDataSetChanged();
        }
    }

    @Override
    public void cancelPanView() {
        panShow_Port(false);
        if (mVIDEO_PLAY_CURRENT == DvConfig.VIDEO_PLAY_CURRENT.VIDEO) {
            cameraFunctionBottomShow_Port(true);
        }
        cameraContentShow_Port(true);
    }
}
