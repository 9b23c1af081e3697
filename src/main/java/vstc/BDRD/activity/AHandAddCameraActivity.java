/*
 * Runs the manual camera-add screen: it pre-fills a device name and ID from the launching intent,
 * checks the form when Add is tapped, and registers the camera through
 * CameraUpdateToos.addCameraMessage. The flow is onClick, then startAddCamera, then
 * startCameraConnect, then bindCamera, whose callbacks usually return to ScanAddActivity with
 * startTask=1 and FLAG_ACTIVITY_CLEAR_TOP. startAddCamera stores resultName, resultUid and
 * resultPwd, and the asynchronous callbacks in bindCamera read them later. onCreate binds the
 * DualauthenticationManager message service and onDestroy unbinds it. msgCallBack maps
 * dual-authentication outcomes onto the two bindCamera modes.
 */
package vstc.BDRD.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.data.LocalCameraData;
import com.common.util.MySharedPreferenceUtil;

import org.json.JSONObject;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.GlobalActivity;
import vstc.BDRD.activity.addcamera.HandAddGuideDialog;
import vstc.BDRD.activity.addcamera.HandaddInstructionActivity;
import vstc.BDRD.activity.addcamera.ScanAddActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.dialog.CustomProgressDialog;
import vstc.BDRD.mk.dualauthentication.crl.CameraUpdateBean;
import vstc.BDRD.mk.dualauthentication.crl.CameraUpdateToos;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationManager;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.BDRD.mk.dualauthentication.crl.VuidUtils;
import vstc.BDRD.mk.dualauthentication.view.DualAuthenticationDescriptionDialog;
import vstc.BDRD.mk.dualauthentication.view.DualAuthenticationDescriptionNewDialog;
import vstc.BDRD.mk.dualauthentication.view.DualAuthenticationMinorDialog;
import vstc.BDRD.mk.dualauthentication.view.DualAuthenticationResultDialog;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.StringUtils;
import vstc.BDRD.utils.ToastUtils;

import vstc2.utils.SystemUtil;

/**
 * 手动添加
 *
 */
public class AHandAddCameraActivity extends GlobalActivity implements
        View.OnClickListener, CustomProgressDialog.OnTimeOutListener {
    private static final String TAG = "AHandAddCameraActivity";
    private EditText et_name;
    private EditText et_pwd;
    private EditText et_did;
    private RelativeLayout back;
    private Button ok;
    private Button lan;
    private Button scan;
    /**
     * Device ID taken from the "did" extra; getDataFrom may turn it from a UID or QR JSON into an
     * uppercase ID, and findview shows it in et_did.
     */
    private String did;
    private Context mContext;
    private Intent data;
    /**
     * Generated default name from getDataFrom; findview shows it when no nickname was passed in.
     */
    private String name;
    /**
     * Camera category from the "camera_type" extra, default 0; values 0, 1 and 2 choose the name
     * prefix, and it is also passed to the guide dialog and the LAN search screen.
     */
    private int mCameraType;
    private HandAddGuideDialog handAddGuideDialog;
    private CustomProgressDialog cProgressDialog;
    /**
     * From the "add_way" extra, default 1; any other value hides the scan button, and value 2
     * sends the user back to ScanAddActivity when the ID already exists.
     */
    private int add_way;
    /**
     * resultName, resultUid and resultPwd are set only in startAddCamera just before binding, and
     * the bindCamera callbacks read them later.
     */
    private String resultName;
    private String resultUid;
    private String resultPwd;
    private DualAuthenticationResultDialog mDualAuthenticationResultDialog;
    private DualAuthenticationDescriptionDialog mDualAuthenticationDescriptionDialog;
    private DualAuthenticationDescriptionNewDialog mDualAuthenticationDescriptionNewDialog;
    private int option = 0xFFFF;
    /**
     * From the "guide_show_flag" extra; 0 allows the first-use guide dialog, and the value is
     * passed on to the LAN search screen.
     */
    private int guide_show_flag;
    private ImageView ahc_guide_h5_tv;
    /**
     * Nickname from the "name" extra; findview prefers it over the generated name, and the scan
     * button overwrites it with the current text of the name field.
     */
    private String cameraNickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handadd_camera);
        mContext = this;
        // Binds the dual-authentication message service for this screen; onDestroy unbinds it, so
        // the two calls must stay paired.
        DualauthenticationManager.getInstance().msgBindService(this);

        // initViews must run before initValues because initValues hides the scan button, and
        // getDataFrom must run before findview because findview copies name and did into the
        // fields.
        initViews();
        initValues();
        initListener();
        getDataFrom();
        findview();
    }

    private void initListener() {
        ahc_guide_h5_tv.setOnClickListener(this);
    }

    private void initViews() {
        scan = (Button) findViewById(R.id.two_code);
        ahc_guide_h5_tv = findViewById(R.id.ahc_guide_h5_tv);
        // Progress dialog with a 120 * 1000 ms (two minute) limit; this activity is its timeout
        // listener, but onTimeOut below has an empty body.
        cProgressDialog = CustomProgressDialog.createDialog(mContext, 120 * 1000, AHandAddCameraActivity.this);
    }

    private void initValues() {
        Intent intent = getIntent();
        mCameraType = intent.getIntExtra("camera_type", 0);
        guide_show_flag = intent.getIntExtra("guide_show_flag", 0);

        // A missing extra counts as 1, so the scan button stays visible by default.
        add_way = intent.getIntExtra("add_way", 1);
        if (add_way != 1) {
            scan.setVisibility(View.GONE);
        }
        handAddGuideDialog = new HandAddGuideDialog(mContext, mCameraType);
        // The guide appears only when guide_show_flag is 0 and the "handadd_guide" preference is
        // false or absent.
        if (guide_show_flag == 0 && !MySharedPreferenceUtil.getBoolean(mContext, "handadd_guide", false)) {
            handAddGuideDialog.showDialog();
        }
    }

    private void getDataFrom() {
        Intent intent = getIntent();
        cameraNickName = intent.getStringExtra("name");
        did = intent.getStringExtra("did");
        // Processes the ID only when it already matches the UID format or contains a '{' and so
        // may be QR JSON; any other non-null text is only uppercased at the end.
        if (did != null && (StringUtils.uidFormat(did) || did.startsWith("{") || did.contains("{"))) { // Qrcode是否带了DID
            if (StringUtils.uidFormat(did)) { // UID
                // A value in UID format is converted only when uidFormat2 also accepts it;
                // otherwise it is kept as given.
                if (StringUtils.uidFormat2(did)) {
                    did = StringUtils.convertCameraUid(did);
                }
            } else if (did.startsWith("{") || did.contains("{")) { // JSON
                try {
                    // Keeps the text from the first '{' to the first '}' inclusive, so
                    // 'x{"ID":"A"}y' becomes '{"ID":"A"}'; if the cut fails, the exception is
                    // printed and the uncut text goes on to JSON parsing.
                    did = did.substring(did.indexOf("{"), did.indexOf("}") + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    JSONObject dataJson = new JSONObject(did);
                    // Only JSON that has all of ACT, DT and WiFi is used; other JSON leaves did as
                    // the cut text.
                    if (dataJson.has("ACT") && (dataJson.has("DT") && dataJson.has("WiFi"))) {
                        String uid = dataJson.optString("ID");
                        // Stores the DT model under the ID so that bindCamera can later read it
                        // through MySharedPreferenceUtil.getModel for the same UID.
                        MySharedPreferenceUtil.saveModel(mContext, dataJson.optString("ID"), dataJson.optString("DT"), 2);
                        LogTools.debug("common", "Model：save did=" + dataJson.optString("ID") + ", model=" + dataJson.optString("DT"));
                        // optString gives an empty string when ID is missing, so did can become
                        // empty here.
                        did = dataJson.optString("ID");
                        if (StringUtils.uidFormat(uid)) {
                            did = uid;
                        }
                    }
                } catch (Exception e) {
                    // Invalid JSON is only logged; did keeps the substring cut above.
                    LogTools.d(TAG, "解析错误：" + e.toString());
                }
            }
        }

        // "IPcam" stays the name if mCameraType is not 0, 1 or 2, or if all numbers 1 to 99 are
        // taken for that prefix.
        name = "IPcam";
        // Picks the first i for which getCameraSameName reports false; if prefix+1 and prefix+2
        // are taken, the name becomes prefix+3.
        for (int i = 1; i < 100; i++) {
            if (mCameraType == 0) {
                if (!LocalCameraData.getCameraSameName(getString(R.string.net_carema) + i)) {
                    name = getString(R.string.net_carema) + i;
                    break;
                }
            } else if (mCameraType == 1) {
                if (!LocalCameraData.getCameraSameName(getString(com.common.R.string.net_doorname) + i)) {
                    name = getString(com.common.R.string.net_doorname) + i;
                    break;
                }
            } else if (mCameraType == 2) {
                if (!LocalCameraData.getCameraSameName(getString(com.common.R.string.o10_camera) + i)) {
                    name = getString(com.common.R.string.o10_camera) + i;
                    break;
                }
            }
        }
        // Uppercases after all parsing, so both UIDs and IDs taken from JSON are stored in upper
        // case; a missing extra stays null.
        if (did != null) {
            did = did.toUpperCase();
        }

    }

    /**
     * 寻找控件
     */
    private void findview() {
        et_name = (EditText) findViewById(R.id.editDevName);
        et_pwd = (EditText) findViewById(R.id.editPwd);
        et_did = (EditText) findViewById(R.id.editDID);

        // An empty or missing nickname falls back to the generated name; otherwise the nickname is
        // shown.
        if (StringUtils.isEmpty(cameraNickName)) {
            et_name.setText(name);
        } else {
            if (cameraNickName.equals(name)) {
                et_name.setText(name);
            } else {
                et_name.setText(cameraNickName);
            }
        }


        et_did.setText(did);

        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        ok = (Button) findViewById(R.id.btnAdd);
        ok.setOnClickListener(this);

        lan = (Button) findViewById(R.id.btn_lan);
        lan.setOnClickListener(this);

        // The scan button was found in initViews, so only its listener is attached here.
        scan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the manual-add instruction screen without leaving this one.
            case R.id.ahc_guide_h5_tv:
                Intent intent = new Intent(mContext, HandaddInstructionActivity.class);
                startActivity(intent);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.btnAdd:
                startAddCamera();
                break;
            // Switches to LAN search with lan_type 0 and forwards the camera type and guide flag;
            // this screen then closes.
            case R.id.btn_lan:
                Intent intent2 = new Intent(mContext, ALanNetSearchCameraActivity.class);
                intent2.putExtra("lan_type", 0);
                intent2.putExtra("camera_type", mCameraType);
                intent2.putExtra("guide_show_flag", guide_show_flag);
                startActivity(intent2);
                finish();
                break;
            case R.id.two_code:
                // The two checks run in order, and the first one that returns true ends the click
                // before the scan screen opens; reqSuccess below has an empty body.
                if (reqPermission("custom_camera_mix")) {
                    return;
                } else if (reqPermission("android.permission.ACCESS_FINE_LOCATION")) {
                    return;
                }
                // Passes the name currently typed, trimmed, so the scan flow can reuse it as the
                // nickname.
                cameraNickName = et_name.getText().toString().trim();
                Intent intent1 = new Intent(this, ScanAddActivity.class);
                intent1.putExtra("cameraNickName", cameraNickName);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void reqSuccess(String permisStr) {
    }

    @Override
    public void reqFail() {
        // A failed permission request closes the whole screen.
        finish();
    }

    /**
     * 添加摄像机
     */
    private void startAddCamera() {
        // Checks run in order and the first failure shows one toast: camera count, empty name, ID
        // or password, duplicate ID, ID format, invalid ID.
        String name = et_name.getText().toString().trim();
        String uid = et_did.getText().toString().trim();
        if (uid != null) {
            uid = uid.toUpperCase();
        }
        String pwd = et_pwd.getText().toString().trim();
        // Logs the generated field this.name, not the local name read from the form.
        LogTools.debug("camera_config", "name=" + this.name + ", uid=" + uid);
        // At 64 or more listed cameras, no further camera is accepted.
        if (LocalCameraData.listItems.size() >= 64) {
            ToastUtils.showToast(mContext, getString(com.common.R.string.add_camera_more64));
        } else if (name.length() == 0) {
            ToastUtils.showToast(mContext, getString(com.common.R.string.input_camera_name));
        } else if (uid.length() == 0) {
            ToastUtils.showToast(mContext, getString(com.common.R.string.input_camera_id));
        } else if (pwd.length() == 0) {
            ToastUtils.showToast(mContext, getString(com.common.R.string.pwd_no_empty));
        } else if (!LocalCameraData.CheckCameraID(getUID(uid))) {
            ToastUtils.showToast(mContext, getString(com.common.R.string.add_netcamera_isexists));
            // For the add_way 2 flow, a duplicate also returns to ScanAddActivity and clears the
            // activities above it.
            if (add_way == 2) {
                Intent intent = new Intent(mContext, ScanAddActivity.class);
                intent.putExtra("startTask", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } else if (!StringUtils.uidFormat(uid) && !VuidUtils.isVuid(uid)) {
            ToastUtils.showToast(mContext, getString(com.common.R.string.uid_format_error));
        } else if (VuidUtils.isInvalidUid(uid)) {
            ToastUtils.showToast(mContext, getString(com.common.R.string.pppp_status_invalid_id));
        } else {
            // The result fields must be set before startCameraConnect, because the bindCamera
            // callbacks read them rather than the arguments.
            cProgressDialog.show();
            resultName = name;
            resultUid = getUID(uid);
            resultPwd = pwd;
            startCameraConnect(resultUid, resultPwd);
        }
    }

    private void startCameraConnect(String uid, String pwd) {
        // Ignores both arguments and goes straight to a general bind using resultUid and
        // resultPwd; the dual-authentication path is reached only through msgCallBack.
        bindCamera(false, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the service bound in onCreate, then dismisses any dialog still showing so that
        // none outlives the destroyed window.
        DualauthenticationManager.getInstance().msgUnBindService(this);
        if (null != cProgressDialog && cProgressDialog.isShowing()) {
            cProgressDialog.dismiss();
        }
        if (null != mDualAuthenticationResultDialog && mDualAuthenticationResultDialog.isShowing()) {
            mDualAuthenticationResultDialog.cancelDialog();
        }
        if (null != mDualAuthenticationDescriptionDialog && mDualAuthenticationDescriptionDialog.isShowing()) {
            mDualAuthenticationDescriptionDialog.cancelDialog();
        }
        if (null != mDualAuthenticationDescriptionNewDialog && mDualAuthenticationDescriptionNewDialog.isShowing()) {
            mDualAuthenticationDescriptionNewDialog.cancelDialog();
        }
    }

    @Override
    public void onTimeOut(Dialog p_oDialog) {
    }

    public String getUID(String uid) {
        // Builds a copy of uid with every '-' and ' ' removed, keeping all other characters in
        // order; "AB-12 34" becomes "AB1234", and empty input gives an empty string.
        String str1 = new String();
        for (int i = 0; i < uid.length(); i++) {
            if (uid.charAt(i) != '-' && uid.charAt(i) != ' ') {
                str1 = str1 + uid.charAt(i);
            }
        }
        return str1;
    }

    /**
     * 添加摄像机
     */
    private void bindCamera(boolean isDual, String minPwd) {
        // In dual mode the minor password goes out under the "camera_major" type; in general mode
        // the form password goes out under "camera_general". Both use the model saved for
        // resultUid.
        if (isDual) {
            CameraUpdateBean cameraUpdateBean = new CameraUpdateBean(resultUid, minPwd,
                    resultName,
                    "camera_major",
                    false, MySharedPreferenceUtil.getModel(BaseApplication.getContext(), resultUid));
            CameraUpdateToos.getInstance().addCameraMessage(cameraUpdateBean,
                    3, new CameraUpdateToos.AddCallBack() {
                        @Override
                        public void callBack(int code) {
                            LogTools.debug("camera_config", "4 bind camera ：bind dualauthentication add callback code=" + code);
                            // In dual mode a 200 cancels the progress dialog and shows the
                            // description dialog; closing that dialog returns to ScanAddActivity.
                            if (code == 200) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != cProgressDialog && cProgressDialog.isShowing()) {
                                            cProgressDialog.cancel();
                                        }
                                        mDualAuthenticationDescriptionNewDialog = new DualAuthenticationDescriptionNewDialog(mContext, resultName, new DualAuthenticationDescriptionNewDialog.onSelectListennner() {
                                            @Override
                                            public void onFinsh(int option) {
                                                Intent intent = new Intent(AHandAddCameraActivity.this, ScanAddActivity.class);
                                                intent.putExtra("startTask", 1);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                        mDualAuthenticationDescriptionNewDialog.showDialog();
                                    }
                                });
                            } else if (code == 550) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != cProgressDialog && cProgressDialog.isShowing()) {
                                            cProgressDialog.cancel();
                                        }
                                        DualauthenticationUtils.checkMinorUserAdd(MySharedPreferenceUtil.getString(AHandAddCameraActivity.this, "userid", ""),
                                                resultName,
                                                resultUid,
                                                minPwd,
                                                true,
                                                es -> {
                                                    if (es.length() > 0) {
                                                        DualauthenticationUtils.getUserInfo(es, (s1, s2) -> {
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    new DualAuthenticationMinorDialog(AHandAddCameraActivity.this, s1, s2, new DualAuthenticationMinorDialog.onSelectListennner() {
                                                                        @Override
                                                                        public void onFinsh(int option) {

                                                                        }
                                                                    }).showDialog();
                                                                }
                                                            });
                                                        });
                                                    }
                                                });
                                    }
                                });
                            } else {
                                // Any other code is treated like 200: the description dialog is
                                // shown and then the flow returns to the scan screen.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != cProgressDialog && cProgressDialog.isShowing()) {
                                            cProgressDialog.cancel();
                                        }
                                        mDualAuthenticationDescriptionNewDialog = new DualAuthenticationDescriptionNewDialog(mContext, resultName, new DualAuthenticationDescriptionNewDialog.onSelectListennner() {
                                            @Override
                                            public void onFinsh(int option) {
                                                Intent intent = new Intent(AHandAddCameraActivity.this, ScanAddActivity.class);
                                                intent.putExtra("startTask", 1);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                        mDualAuthenticationDescriptionNewDialog.showDialog();
                                    }
                                });
                            }
                        }

                        @Override
                        public void failed() {
                            // A failed add request also shows the description dialog and then
                            // returns to the scan screen.
                            LogTools.debug("camera_config", "4 bind camera ：bind dualauthentication add callback failed");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != cProgressDialog && cProgressDialog.isShowing()) {
                                        cProgressDialog.cancel();
                                    }
                                    mDualAuthenticationDescriptionNewDialog = new DualAuthenticationDescriptionNewDialog(mContext, resultName, new DualAuthenticationDescriptionNewDialog.onSelectListennner() {
                                        @Override
                                        public void onFinsh(int option) {
                                            Intent intent = new Intent(AHandAddCameraActivity.this, ScanAddActivity.class);
                                            intent.putExtra("startTask", 1);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                                    mDualAuthenticationDescriptionNewDialog.showDialog();
                                }
                            });
                        }
                    });
        } else {
            CameraUpdateBean cameraUpdateBean = new CameraUpdateBean(resultUid, resultPwd,
                    resultName,
                    "camera_general",
                    false, MySharedPreferenceUtil.getModel(BaseApplication.getContext(), resultUid));
            CameraUpdateToos.getInstance().addCameraMessage(cameraUpdateBean, 3,
                    new CameraUpdateToos.AddCallBack() {
                        @Override
                        public void callBack(int code) {
                            LogTools.debug("camera_config", "4 bind camera ：bind public add callback code=" + code);
                            // In general mode a 200 only posts the progress-dialog cancel to the
                            // UI thread; the navigation that follows runs directly on the thread
                            // that delivered the callback.
                            if (code == 200) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != cProgressDialog && cProgressDialog.isShowing()) {
                                            cProgressDialog.cancel();
                                        }
                                    }
                                });
                                Intent intent = new Intent(AHandAddCameraActivity.this, ScanAddActivity.class);
                                intent.putExtra("startTask", 1);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } else if (code == 550) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != cProgressDialog && cProgressDialog.isShowing()) {
                                            cProgressDialog.cancel();
                                        }
                                        DualauthenticationUtils.checkMinorUserAdd(MySharedPreferenceUtil.getString(AHandAddCameraActivity.this, "userid", ""),
                                                resultName,
                                                resultUid,
                                                resultPwd,
                                                false,
                                                es -> {
                                                    if (es.length() > 0) {
                                                        DualauthenticationUtils.getUserInfo(es, (s1, s2) -> {
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    new DualAuthenticationMinorDialog(AHandAddCameraActivity.this, s1, s2, new DualAuthenticationMinorDialog.onSelectListennner() {
                                                                        @Override
                                                                        public void onFinsh(int option) {
                                                                        }
                                                                    }).showDialog();
                                                                }
                                                            });
                                                        });
                                                    }
                                                });
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != cProgressDialog && cProgressDialog.isShowing()) {
                                            cProgressDialog.cancel();
                                        }
                                    }
                                });
                                Intent intent = new Intent(AHandAddCameraActivity.this, ScanAddActivity.class);
                                intent.putExtra("startTask", 1);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        }

                        @Override
                        public void failed() {
                            // A failed request still returns to ScanAddActivity and closes this
                            // screen, as success does.
                            LogTools.debug("camera_config", "4 bind camera ：bind public add callback failed");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != cProgressDialog && cProgressDialog.isShowing()) {
                                        cProgressDialog.cancel();
                                    }
                                }
                            });
                            Intent intent = new Intent(AHandAddCameraActivity.this, ScanAddActivity.class);
                            intent.putExtra("startTask", 1);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    });
        }

    }

    /**
     * Handles dual-authentication outcomes. Every handled case first stops the manager, then
     * either reports an error or falls back to a bind mode; statuses not listed here are ignored
     * without stopping the manager.
     */
    class msgCallBack implements DualauthenticationManager.dualauthenticationCallBack {
        @Override
        public void resultCallBack(DualauthenticationManager.DUALAUTHENTICATION_STATUS status, String uid, String minorPwd) {

            // A wrong major password ends the attempt with a toast and does not bind.
            if (status == DualauthenticationManager.DUALAUTHENTICATION_STATUS.dualauthentication_major_pwd_error) {
                DualauthenticationManager.getInstance().stop();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cProgressDialog.cancel();
                        ToastUtils.showCustomToast(mContext, mContext.getResources().getString(com.common.R.string.dualauthentication_major_hint_pwd_error), 500);
                    }
                });

            } else if (status == DualauthenticationManager.DUALAUTHENTICATION_STATUS.dualauthentication_minor_pwd_error) {
                // A wrong minor password starts the account lookup with an empty name and the
                // fixed password "888888"; a non-empty result leads to the minor dialog.
                DualauthenticationManager.getInstance().stop();
                //进入查账号流程
                DualauthenticationUtils.checkMinorUserAdd(MySharedPreferenceUtil.getString(mContext, "userid", ""),
                        "",
                        uid,
                        "888888",
                        true,
                        es -> {
                            if (es.length() > 0) {
                                DualauthenticationUtils.getUserInfo(es, (s1, s2) -> {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cProgressDialog.cancel();
                                            new DualAuthenticationMinorDialog(mContext, s1, s2, new DualAuthenticationMinorDialog.onSelectListennner() {
                                                @Override
                                                public void onFinsh(int option) {

                                                }
                                            }).showDialog();
                                        }
                                    });
                                });
                            }
                        });

            } else if (status == DualauthenticationManager.DUALAUTHENTICATION_STATUS.dualauthentication_status_success) {
                // Success binds in dual mode with the minor password the manager reported.
                DualauthenticationManager.getInstance().stop();
                bindCamera(true, minorPwd);
            } else if (status == DualauthenticationManager.DUALAUTHENTICATION_STATUS.dualauthentication_no_support) {
                // When dual authentication is unsupported, the camera is bound the general way.
                DualauthenticationManager.getInstance().stop();
                bindCamera(false, "");
            }
        }

        @Override
        public void offline(String uid) {
            // Offline, invalid and timeout results (these three callbacks) all fall back to a
            // general bind, so the add still goes ahead.
            DualauthenticationManager.getInstance().stop();
            bindCamera(false, "");
        }

        @Override
        public void invalid(String uid) {
            DualauthenticationManager.getInstance().stop();
            bindCamera(false, "");
        }

        @Override
        public void timeOut(String uid) {
            DualauthenticationManager.getInstance().stop();
            bindCamera(false, "");
        }
    }

    private Handler rHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only message 0 is handled: it builds the description dialog, whose finish handler
            // returns to ScanAddActivity.
            if (msg.what == 0) {
                mDualAuthenticationDescriptionDialog = new DualAuthenticationDescriptionDialog(mContext, new DualAuthenticationDescriptionDialog.onSelectListennner() {
                    @Override
                    public void onFinsh(int option) {
                        Intent intent = new Intent(AHandAddCameraActivity.this, ScanAddActivity.class);
                        intent.putExtra("startTask", 1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                });
                // Shows the dialog only while checkActivityIsSurvive reports the activity as
                // alive; otherwise the dialog is built but never shown.
                if (SystemUtil.checkActivityIsSurvive(AHandAddCameraActivity.this)) {
                    mDualAuthenticationDescriptionDialog.showDialog();
                }
            }
        }
    };
}
