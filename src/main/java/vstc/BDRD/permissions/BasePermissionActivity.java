/*
 * Runs Android runtime permission requests through PermissionsDispatcher and reports outcomes to
 * subclasses through the reqSuccess and reqFail hooks. A subclass calls reqPermission with a
 * manifest permission or the custom storage-group string. checkPermission or checkPermissionMix
 * first decides, from PermissionTool and PermissionManager, whether a request is needed; only then
 * is the generated dispatcher called. The dispatcher runs the matching granted method directly,
 * shows a rationale dialog, or asks the system, whose answer returns through
 * onRequestPermissionsResult. Never-ask-again handlers offer a jump to the app's settings page.
 */
package vstc.BDRD.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.common.R;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import vstc.BDRD.able.ExitLoginCallBack;
import vstc.BDRD.dialog.NetWorkErrDialog;
import vstc.BDRD.permissions.console.PermissionManager;
import vstc.BDRD.permissions.utils.PermissionTool;
import vstc.BDRD.rx.RxOnFinishListenner;
import vstc.BDRD.widgets.common.ExitLoginDialog;

@RuntimePermissions
public class BasePermissionActivity extends Activity {


    /**
     * Set to this activity in onCreate; the dialog helpers read it, so they must not run before
     * onCreate.
     */
    private Context mContext;
    /**
     * Last string passed to reqPermission, overwritten on every call and only read within that
     * call.
     */
    private String permissionApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the generated dispatcher, which calls the granted, denied or
        // never-ask-again handler. A subclass that overrides this method must call super, or those
        // handlers never run.
        BasePermissionActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }

    /**
     * Returns true only when the check yields 1 (request needed) and the request goes to the
     * dispatcher. False covers both an already applied permission (0) and one not handled here
     * (-1), so false does not mean denied. The real outcome arrives later through reqSuccess or
     * reqFail.
     */
    public boolean reqPermission(String mPermission){
        permissionApply=mPermission;
        // Strings containing CUSTOM in any case are treated as groups. mPermission must not be
        // null, since toUpperCase runs before any null check. Example: custom_exstorage_mix goes
        // to checkPermissionMix, and android.permission.CAMERA goes to checkPermission.
        if (permissionApply.toUpperCase().indexOf("CUSTOM") != -1) {
            //TODO 多权限申请
            if(checkPermissionMix(permissionApply)!=1){
                return false;
            }
        } else {
            //TODO 单权限申请
            if(checkPermission(permissionApply)!=1){
                return false;
            }

        }
        // Each WithPermissionCheck call runs the @NeedsPermission method at once if already
        // granted. Otherwise it calls the @OnShowRationale handler or asks the system, as
        // PermissionsDispatcher decides.
        if (permissionApply.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //存储权限
            BasePermissionActivityPermissionsDispatcher.getSingleExStorageWithPermissionCheck(this);
        }else if (permissionApply.equals(Manifest.permission.READ_PHONE_STATE)) {
            //电话权限
            BasePermissionActivityPermissionsDispatcher.getSinglePhoneStateWithPermissionCheck(this);
        } else if (permissionApply.equals(Manifest.permission.RECORD_AUDIO)) {
            BasePermissionActivityPermissionsDispatcher.getSingleRecordAudioWithPermissionCheck(this);
        } else if (permissionApply.equals(Manifest.permission.CAMERA)) {
            BasePermissionActivityPermissionsDispatcher.getSingleCameraWithPermissionCheck(this);
        } else if (permissionApply.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            BasePermissionActivityPermissionsDispatcher.getSingleLocationWithPermissionCheck(this);
        } else if(permissionApply.equals(Manifest.permission.CALL_PHONE)){
            BasePermissionActivityPermissionsDispatcher.getSingleCallPhoneWithPermissionCheck(this);
        }else if ("custom_exstorage_mix".equals(permissionApply)) {
            //多权限
            BasePermissionActivityPermissionsDispatcher.getMultiStorageWithPermissionCheck(this);
        }
        return true;
    }

    /**
     * 返回值:-1 =该权限不需要处理    返回值:1=需要申请 返回值:0=无需申请
     * 判断多个权限的情况
     */
    public int checkPermissionMix(String item) {
        // Only custom_exstorage_mix is recognised; any other non-empty item passes the guards and
        // returns -1 unchanged.
        int result = -1;
        if(item== null|| item.isEmpty()){
            return -1;
        }
        // These two PermissionTool guards are shared with checkPermission; when either returns
        // false, reqPermission requests nothing.
        if(!PermissionTool.reqCheckPermission()){
            return -1;
        }
        if(!PermissionTool.reqCheckTarget(this)){
            return -1;
        }
        if ("custom_exstorage_mix".equals(item)) {
            // The first WRITE or READ external storage entry sets 0 and breaks. So -1 after the
            // loop means no storage permission is listed, or the list is empty.
            for (String mitem : PermissionTool.specialPermission) {
                if (mitem.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || mitem.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    result = 0;
                    break;
                }
                result = -1;
            }
            if(result==-1){
                return result;
            }
            // Both storage permissions must already be applied for 0; one missing gives 1.
            // Example: WRITE applied and READ not gives 1, so reqPermission requests the pair.
            if (PermissionManager.getInstance().isAppliedPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionManager.getInstance().isAppliedPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                result = 0;
            } else {
                result = 1;
            }
        }
        return result;
    }

    /**
     * 返回值:-1 =该权限不需要处理    返回值:1=需要申请 返回值:0=无需申请
     * 判断单个个权限的情况
     */
    public int checkPermission(String item) {
        // Uses the same three guards, then checks membership and grant state. Not in
        // specialPermission gives -1, listed and applied gives 0, and listed but not applied gives
        // 1. Example: CAMERA listed and not yet applied returns 1.
        int result = -1;
        if(item== null|| item.isEmpty()){
            return -1;
        }
        if(!PermissionTool.reqCheckPermission()){
            return -1;
        }
        if(!PermissionTool.reqCheckTarget(this)){
            return -1;
        }
        // Exact string match against each listed entry; result stays -1 when no entry is equal.
        for (String mitem : PermissionTool.specialPermission) {
            if (mitem.equals(item)) {
                result = 0;
                break;
            }
        }
        if(result==-1){
            return result;
        }
        if (!PermissionManager.getInstance().isAppliedPermission(this, item)) {
            result = 1;
        }
        return result;
    }


    //////////////////////////////////////  单权限处理接口 //////////////////////////////////////////////////////////

    //STORAGE  拒绝
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void ExStorageDenied() {
        // Denial of a single storage request reports failure; the phone state, call phone, record
        // audio and location denial handlers are empty and report nothing.
        reqFail();
    }

    //STORAGE  请求权限
    @NeedsPermission(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void getSingleExStorage() {
        // Runs either directly when already granted or after the system grants it. Single storage,
        // camera and the storage pair report success; the other single-permission grant handlers
        // are empty.
        reqSuccess();
    }

    //STORAGE
    @OnShowRationale(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showSingleExStorage(final PermissionRequest request){
        // Called when the system says a rationale should be shown; the dialog decides whether the
        // pending request proceeds or is cancelled.
        showRationaleDialog(R.string.smart_permission_dialog_title, request, R.string.smart_permission_exstorage);
    }

    //STORAGE  永远拒绝
    @OnNeverAskAgain( Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void ExStorageNeverAsk() {
        // Reached after the user chose not to be asked again, when the system dialog no longer
        // appears and the permission can only be granted from the settings page.
        askRationaleDialog(R.string.smart_permission_dialog_context, R.string.smart_permission_exstorage);
    }

    //电话得权限
    @OnShowRationale({Manifest.permission.READ_PHONE_STATE})
    void showSinglePhoneState(final PermissionRequest request){
        // Phone state and call phone share the same rationale and never-ask-again text.
        showRationaleDialog(R.string.smart_permission_dialog_title, request, com.pay.library.R.string.smart_permission_phone);
    }

    //电话得权限
    @OnNeverAskAgain({Manifest.permission.READ_PHONE_STATE})
    public void PhoneStateNeverAsk() {
        askRationaleDialog(R.string.smart_permission_dialog_context, com.pay.library.R.string.smart_permission_phone);
    }

    //电话得权限
    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    public void PhoneStateDenied() {
    }
    //拨打电话权限
    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    public void CallPhoneDenied() {
    }
    //电话得权限
    @OnShowRationale({Manifest.permission.CALL_PHONE})
    void showSingleCallPhone(final PermissionRequest request){
        showRationaleDialog(R.string.smart_permission_dialog_title, request, com.pay.library.R.string.smart_permission_phone);
    }

    //电话得权限
    @OnNeverAskAgain({Manifest.permission.CALL_PHONE})
    public void CallPhoneNeverAsk() {
        askRationaleDialog(R.string.smart_permission_dialog_context, com.pay.library.R.string.smart_permission_phone);
    }
    //电话得权限
    @NeedsPermission(value = {Manifest.permission.READ_PHONE_STATE})
    public void getSinglePhoneState() {
    }
    //电话得权限
    @NeedsPermission(value = {Manifest.permission.CALL_PHONE})
    public void getSingleCallPhone() {
    }

    //RECORD_AUDIO  拒绝
    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    public void RecordAudioDenied() {
    }

    //RECORD_AUDIO
    @OnShowRationale(value = {Manifest.permission.RECORD_AUDIO})
    void showSingleRecordAudio(final PermissionRequest request){
        // Record audio shows a rationale, but neither a grant nor a denial calls a hook.
        showRationaleDialog(R.string.smart_permission_dialog_title, request, R.string.smart_microphone);
    }

    //RECORD_AUDIO  永远拒绝
    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    public void RecordAudioNeverAsk() {
        askRationaleDialog(R.string.smart_permission_dialog_context, R.string.smart_microphone);
    }

    //RECORD_AUDIO  请求权限
    @NeedsPermission(value = {Manifest.permission.RECORD_AUDIO})
    public void getSingleRecordAudio() {
    }

    //CAMERA  请求权限
    @NeedsPermission(value = {Manifest.permission.CAMERA})
    public void getSingleCamera() {
        reqSuccess();
    }

    //CAMERA
    @OnShowRationale(value = {Manifest.permission.CAMERA})
    void showSingleCamera(final PermissionRequest request){
        showRationaleDialog(R.string.smart_permission_dialog_title, request, R.string.smart_permission_camera);
    }

    //CAMERA  拒绝
    @OnPermissionDenied(Manifest.permission.CAMERA)
    public void CameraAudioDenied() {
        // Camera denial, like storage, calls reqFail so subclasses can react.
        reqFail();
    }

    //CAMERA  永远拒绝
    @OnNeverAskAgain(Manifest.permission.CAMERA)
    public void CameraNeverAsk() {
        askRationaleDialog(R.string.smart_permission_dialog_context, R.string.smart_permission_camera);
    }

    //LOCATION  请求权限
    @NeedsPermission(value = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void getSingleLocation() {
    }

    //LOCATION
    @OnShowRationale(value = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showSingleLocation(final PermissionRequest request){
        // Location is requested as the fine and coarse pair, so these handlers are keyed by both
        // permissions together.
        showRationaleDialog(R.string.smart_permission_dialog_title, request, R.string.smart_permission_location);
    }

    //LOCATION  拒绝
    @OnPermissionDenied(value = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void LocationDenied() {
    }

    //LOCATION  永远拒绝
    @OnNeverAskAgain(value = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void LocationNeverAsk() {
        askRationaleDialog(R.string.smart_permission_dialog_context, R.string.smart_permission_location);
    }

    //////////////////////////////////////  多权限处理接口 //////////////////////////////////////////////////////////

    //多权限  拒绝
    @OnPermissionDenied(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE})
    public void muStorageDenied() {
        // Handlers keyed by the WRITE and READ storage pair serve requests made through
        // custom_exstorage_mix.
        reqFail();
    }

    //多权限  永远拒绝
    @OnNeverAskAgain(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE})
    public void muStorageNeverAsk() {
        askRationaleDialog(R.string.smart_permission_dialog_context, R.string.smart_permission_exstorage);
    }

    //多权限提示
    @OnShowRationale(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showMuStorage(final PermissionRequest request) {
        showRationaleDialog(R.string.smart_permission_dialog_title, request, R.string.smart_permission_exstorage);
    }

    //多权限  请求
    @NeedsPermission(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void getMultiStorage() {
        // Success for the pair fires only once both storage permissions are granted.
        reqSuccess();
    }

    //////////////////////////////////////  成功或失败 //////////////////////////////////////////////////////////
    public void reqSuccess(){};
    /**
     * Both are empty hooks for subclasses to override. Opening the settings page calls neither of
     * them.
     */
    public void reqFail(){};
    //////////////////////////////////////  处理函数 //////////////////////////////////////////////////////////

    private void showRationaleDialog(@StringRes int title, final PermissionRequest request, @StringRes int txt) {
        // The title resource is used as a format string with the explanation text inserted, so it
        // needs a matching placeholder such as %s. The Activity cast relies on mContext being this
        // activity.
        String showTxt = String.format(((Activity) mContext).getString(title), mContext.getString(txt));
        ExitLoginDialog mExitLoginDialog = new ExitLoginDialog(this);
        mExitLoginDialog.setExitLoginCallback(new ExitLoginCallBack() {
            @Override
            public void exitLogin(int i, int i1) {
                // Only the value 2 from the dialog callback proceeds to the system request. Any
                // other value cancels it, which makes PermissionsDispatcher call the matching
                // denied handler.
                if (i == 2) {
                    request.proceed();
                } else {
                    request.cancel();
                }
            }
        });
        mExitLoginDialog.showDialog(12, showTxt);

    }

    private void askRationaleDialog(@StringRes int title, @StringRes int txt){
        // Same title formatting as showRationaleDialog; the button label comes from the
        // smart_permission_dialog_set string.
        String showTxt = String.format(((Activity) mContext).getString(title), mContext.getString(txt));
        final NetWorkErrDialog mNetWorkErrDialog = new NetWorkErrDialog(this,
                mContext.getString(R.string.smart_permission_dialog_set), showTxt);
        mNetWorkErrDialog.setOkListenner(new RxOnFinishListenner<Boolean>() {
            @Override
            public void onFinish(Boolean result) {
                // Accepting dismisses the dialog and opens app settings without reporting a
                // result; declining dismisses it and reports reqFail.
                if (result) {
                    mNetWorkErrDialog.dismiss();
                    settingPermissionActivity();
                } else {
                    mNetWorkErrDialog.dismiss();
                    reqFail();
                }
            }
        });
        mNetWorkErrDialog.show();
    }

    /**
     * Description: 跳轉到設置權限
     */
    private void settingPermissionActivity() {
        // Opens this app's details page in system settings, addressed by a package URI built from
        // getPackageName. Request code 4578 comes back in onActivityResult when the user returns.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 4578);
    }
}
