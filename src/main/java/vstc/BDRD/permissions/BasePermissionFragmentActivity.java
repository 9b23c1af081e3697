/*
 * Routes runtime permission requests for a fragment-based activity through a few fixed permission
 * groups: external storage write, phone state, camera, fine plus coarse location, and a combined
 * storage-and-camera set named "custom_camera_mix". reqPermission first asks checkPermission or
 * checkPermissionMix whether a request is needed. Only when that check returns 1 does it hand the
 * activity to the dispatcher, which then calls back into the annotated methods here. Those
 * callbacks show an explanation dialog before a repeat request, offer the app's system settings
 * page after a permanent denial, and report through reqSuccess and reqFail, which are empty here
 * and can be overridden by subclasses.
 */
package vstc.BDRD.permissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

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

/**
 * PermissionsDispatcher reads these annotations, and the paired dispatcher class calls the
 * annotated methods by name from the same package. Renaming any of them, or making one private,
 * breaks that link.
 */
@RuntimePermissions
public class BasePermissionFragmentActivity extends FragmentActivity {
    private Context mContext;
    /**
     * Holds the string from the latest reqPermission call; each call overwrites it.
     */
    private String permissionApply;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }
    /**
     * Returns false without requesting anything when the check reports -1 (no handling) or 0
     * (already granted), so true only means the check returned 1. Names containing "CUSTOM" in any
     * letter case go to checkPermissionMix, and all others go to checkPermission. Example:
     * "custom_camera_mix" with camera not yet granted gives 1, so getMultiWithPermissionCheck runs
     * and true is returned. The real outcome arrives later through the callbacks, not through this
     * return value.
     */
    public boolean reqPermission(String permission){
        //  检查权限
        permissionApply = permission;
        if(permissionApply.toUpperCase().indexOf("CUSTOM")!=-1){
            if(checkPermissionMix(permissionApply) != 1){
                return false;
            }
        }else{
            if(checkPermission(permissionApply) != 1){
                return false;
            }
        }
        // Exact string match: a request is started only for these five names. Each branch picks
        // the dispatcher entry for its group, and the location branch asks for both fine and
        // coarse location.
        if(permissionApply.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            BasePermissionFragmentActivityPermissionsDispatcher.getSingleExStorageWithPermissionCheck(this);
        }else if(permissionApply.equals(Manifest.permission.READ_PHONE_STATE)){
            BasePermissionFragmentActivityPermissionsDispatcher.getSinglePhoneStateWithPermissionCheck(this);
        }else if(permissionApply.equals(Manifest.permission.CAMERA)){
            BasePermissionFragmentActivityPermissionsDispatcher.getSingleCameraWithPermissionCheck(this);
        }else if(permissionApply.equals(Manifest.permission.ACCESS_FINE_LOCATION)){
            BasePermissionFragmentActivityPermissionsDispatcher.getSingleLocationWithPermissionCheck(this);
        }else if(permissionApply.equals("custom_camera_mix")){
            BasePermissionFragmentActivityPermissionsDispatcher.getMultiWithPermissionCheck(this);
        }
        return  true;
    }

    /**
     * The dispatcher calls this when storage access was refused before and the system suggests
     * explaining why. The dialog's button then decides between proceed and cancel on the request.
     */
    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showSingleExStorage(PermissionRequest request) {
        showRationaleDialog(R.string.smart_permission_dialog_title, request,R.string.smart_permission_exstorage);
    }

    /**
     * Empty hook, called with the permission name from the location and camera grant callbacks.
     */
    public void reqSuccess(String permission){
        // 权限申请成功
    }
    /**
     * Empty hook, called from the camera and location denial callbacks and from the settings
     * dialog's cancel choice.
     */
    public void reqFail(){
        // 权限申请失败
    }
    /**
     * 检查权限列表
     * */
    public int checkPermissionMixLocation(String permission) {
        // Every path yields -1, including the path that passes both PermissionTool checks.
        if(permission == null || permission.isEmpty()){
            return -1;
        }
        if(!PermissionTool.reqCheckPermission()){
            return -1;
        }
        if(!PermissionTool.reqCheckTarget(this)){
            return -1;
        }
        return -1;  // 没有特殊的权限处理
    }

    /**
     * 检查权限列表
     * 返回 -1 不需处理，0 已授权，1 需要申请
     * */
    public int checkPermissionMix(String permission) {
        // Null or empty input, or a failed PermissionTool check, ends with -1 before any
        // permission is looked up.
        if(permission == null || permission.isEmpty()){
            return -1;
        }
        if(!PermissionTool.reqCheckPermission()){
            return -1;
        }
        if(!PermissionTool.reqCheckTarget(this)){
            return -1;
        }

        // Stays -1 unless the name is "custom_camera_mix" and specialPermission holds at least one
        // of write storage, read storage or camera. Any other name, including other "custom"
        // strings, returns -1 here.
        int checkState = -1;
        boolean isSpecial = false;
        if(permission.equals("custom_camera_mix")){  //  camera
            for (String str : PermissionTool.specialPermission) {
                if(str.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || str.equals(Manifest.permission.READ_EXTERNAL_STORAGE) || str.equals(Manifest.permission.CAMERA)){
                    isSpecial = true;
                    break;
                }
            }
        }

        if(!isSpecial){//  不是特殊权限直接退出
            return checkState;
        }
        // From here the result is 0 unless a check fails. The three checks run in the order write,
        // read, camera and stop at the first permission not yet applied. Example: write applied,
        // read not applied → returns 1 before camera is checked; all three applied → 0.
        checkState = 0;
        //  说明是特殊权限 再检查
        if(permission.equals("custom_camera_mix")){  //  camera
            if(PermissionManager.getInstance().isAppliedPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                //  校验OK 接着检查
            }else{
                //  校验失败 返回
                checkState = 1;
                return checkState;
            }

            if(PermissionManager.getInstance().isAppliedPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)){
                //  校验OK 接着检查
            }else{
                //  校验失败 返回
                checkState = 1;
                return checkState;
            }
            if(PermissionManager.getInstance().isAppliedPermission(this, Manifest.permission.CAMERA)){
                //  校验OK 接着检查
            }else{
                //  校验失败 返回
                checkState = 1;
                return checkState;
            }
        }

        return checkState;
    }

    /**
     * 检查权限
     * */
    public int checkPermission(String permission) {
        // Returns -1 for null or empty input, for a failed PermissionTool check, and for any
        // permission not listed in specialPermission. Because of that, unlisted permissions never
        // get past reqPermission.
        if(permission == null || permission.isEmpty()){
            return -1;
        }
        if(!PermissionTool.reqCheckPermission()){
            return -1;
        }
        if(!PermissionTool.reqCheckTarget(this)){
            return -1;
        }
        boolean  isSpecial =false;
        for (String str : PermissionTool.specialPermission) {
            if(str.equals(permission)){
                isSpecial = true;
                break;
            }
        }
        if(!isSpecial){//  不是特殊权限直接退出
            return -1;
        }
        // Returns 1 when PermissionManager reports the permission not yet applied, and 0 when it
        // is.
        if(!PermissionManager.getInstance().isAppliedPermission(this, permission)){
            return 1;   //  尚未授权
        }else{
            //  已经有了
        }
        return 0;
    }
    /**
     * Formats the title string with the message string as its argument. Button value 2 calls
     * request.proceed(), which issues the system request again; any other value calls cancel(),
     * which runs the group's denied callback. If building or showing the dialog throws, the
     * exception is only printed and the request is neither proceeded nor cancelled.
     */
    private void showRationaleDialog(@StringRes int titleId,final PermissionRequest request,@StringRes int msgId) {
        try {

        String message = String.format(getString(titleId),getString(msgId));
            ExitLoginDialog dialog = new ExitLoginDialog(this);
            dialog.setExitLoginCallback(new ExitLoginCallBack() {
                @Override
                public void exitLogin(int btn, int nFrom) {
                    if (btn == 2) {
                        request.proceed();
                    } else {
                        request.cancel();
                    }
                }
            });
            dialog.showDialog(12, message);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when storage is granted; it is empty, so a storage grant produces no reqSuccess call.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void getSingleExStorage() {
    }

    /**
     * Storage and phone-state denials are empty, unlike camera and location, which call reqFail.
     */
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void ExStorageDenied() {
    }

    /**
     * Runs when the system will no longer show its prompt, so instead of requesting again it
     * offers the settings page through askRationaleDialog.
     */
    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void ExStorageNeverAsk() {
        askRationaleDialog(R.string.smart_permission_dialog_context,R.string.smart_permission_exstorage);
    }

    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    public void getSinglePhoneState() {
    }

    @OnShowRationale(Manifest.permission.READ_PHONE_STATE)
    void showSinglePhoneState(PermissionRequest request) {
        showRationaleDialog(R.string.smart_permission_dialog_title, request,com.pay.library.R.string.smart_permission_phone);
    }

    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    public void PhoneStateDenied() {
    }

    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    public void PhoneStateNeverAsk() {
        askRationaleDialog(R.string.smart_permission_dialog_context,com.pay.library.R.string.smart_permission_phone);
    }
    /**
     * Runs only when both location permissions are held, because the dispatcher checks the whole
     * array. reqSuccess receives only the fine-location name.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void getSingleLocation() {
        reqSuccess(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showSingleLocation(PermissionRequest request) {
        showRationaleDialog(R.string.smart_permission_dialog_title, request,R.string.smart_permission_location);
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void LocationDenied() {
        reqFail();//  拒绝访问权限
    }

    /**
     * Unlike the other groups, a permanent location denial shows no settings dialog and calls no
     * hook.
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void LocationNeverAsk() {
        //  再也不提示了
    }


    /**
     * Reached either directly, when camera is already held, or after the system grants it.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    public void getSingleCamera() {
        reqSuccess(Manifest.permission.CAMERA);
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showSingleCamera(PermissionRequest request) {
        showRationaleDialog(R.string.smart_permission_dialog_title, request,R.string.smart_permission_camera);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    public void CameraAudioDenied() {
        reqFail();//  拒绝访问权限
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    public void CameraNeverAsk() {
        askRationaleDialog(R.string.smart_permission_dialog_context, R.string.smart_permission_camera);
    }

    /**
     * Needs all three permissions; the grant and denial methods for this group are empty, and only
     * never-ask shows a dialog.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA})
    public void getMulti() {
        //  do nothing
    }
    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA})
    void showRationale(PermissionRequest request) {
        showRationaleDialog(R.string.smart_permission_dialog_title, request,R.string.smart_permission_exstorage_camera);
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA})
    public void multiDenied() {

    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA})
    public void multiNeverAsk() {
        askRationaleDialog(R.string.smart_permission_dialog_context,R.string.smart_permission_exstorage_camera);
    }

    /**
     * The super call keeps FragmentActivity's own handling. The dispatcher then matches
     * requestCode against its own codes and ignores any other code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BasePermissionFragmentActivityPermissionsDispatcher.onRequestPermissionsResult(this,requestCode,grantResults);

    }

    /**
     * Opens this app's details page in system settings, where a permission the app can no longer
     * prompt for can be turned on by hand. Any result returns with code 4578.
     */
    private void settingPermissionActivity() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 4578);
    }
    /**
     * Shows the formatted message with a settings button. The listener's true value dismisses the
     * dialog and opens settings, and false dismisses it and calls reqFail. If building the dialog
     * throws, the exception is only printed and no hook runs.
     */
    private void askRationaleDialog(@StringRes int titleId, @StringRes int msgId) {
        try {
            String message = String.format(getString(titleId),getString(msgId));
            final NetWorkErrDialog mNetWorkErrDialog = new NetWorkErrDialog(BasePermissionFragmentActivity.this, getString(R.string.smart_permission_dialog_set), message);
            mNetWorkErrDialog.setOkListenner(new RxOnFinishListenner<Boolean>() {
                @Override
                public void onFinish(Boolean aBoolean) {
                    if(aBoolean){
                        mNetWorkErrDialog.dismiss();
                        settingPermissionActivity();
                    }else{
                        mNetWorkErrDialog.dismiss();
                        reqFail();
                    }
                }
            });
            mNetWorkErrDialog.show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
