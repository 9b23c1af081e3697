/*
 * Connects BasePermissionFragmentActivity to the Android runtime permission API for five
 * permission groups, each with its own request code and permission array. A WithPermissionCheck
 * call runs the group's grant method at once when every permission in the array is held. Otherwise
 * it asks the activity to show its explanation when the system suggests one, and if not, it issues
 * the system request. onRequestPermissionsResult later maps the code back to its group and picks
 * the grant, never-ask or denied method. The nested PermissionRequest classes let the explanation
 * dialog either issue the request again or report denial, and they hold the activity only weakly.
 */
package vstc.BDRD.permissions;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Static members only; the private constructor prevents instances.
 */
final class BasePermissionFragmentActivityPermissionsDispatcher {
    /**
     * Codes 7 to 11 must stay distinct from each other and from any other code the activity passes
     * to requestPermissions, because onRequestPermissionsResult tells the groups apart by code
     * alone. Each array must match the annotations on the activity's methods for its group.
     */
    private static final int REQUEST_GETMULTI = 7;
    private static final String[] PERMISSION_GETMULTI = {"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE","android.permission.CAMERA"};



    private static final int REQUEST_GETSINGLECAMERA = 8;
    private static final String[] PERMISSION_GETSINGLECAMERA = {"android.permission.CAMERA"};

    private static final int REQUEST_GETSINGLEEXSTORAGE = 9;
    private static final String[] PERMISSION_GETSINGLEEXSTORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_GETSINGLELOCATION = 10;
    /**
     * Both entries must be granted for hasSelfPermissions and verifyPermissions to succeed, so
     * coarse-only access counts as not granted.
     */
    private static final String[] PERMISSION_GETSINGLELOCATION = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private static final int REQUEST_GETSINGLEPHONESTATE = 11;
    private static final String[] PERMISSION_GETSINGLEPHONESTATE = {"android.permission.READ_PHONE_STATE"};
    private BasePermissionFragmentActivityPermissionsDispatcher() {
    }

    /**
     * The granted check comes first so no prompt appears when access is already held. The
     * rationale branch is taken after an earlier refusal without "don't ask again", and it routes
     * to the app's dialog instead of the system prompt.
     */
    static void getSingleExStorageWithPermissionCheck(BasePermissionFragmentActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSINGLEEXSTORAGE)) {
            target.getSingleExStorage();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSINGLEEXSTORAGE)) {
            target.showSingleExStorage(new BasePermissionFragmentActivityGetSingleExStoragePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLEEXSTORAGE, REQUEST_GETSINGLEEXSTORAGE);
        }
    }

    static void getSinglePhoneStateWithPermissionCheck(BasePermissionFragmentActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSINGLEPHONESTATE)) {
            target.getSinglePhoneState();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSINGLEPHONESTATE)) {
            target.showSinglePhoneState(new BasePermissionFragmentActivityGetSinglePhoneStatePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLEPHONESTATE, REQUEST_GETSINGLEPHONESTATE);
        }
    }
    static void getSingleCameraWithPermissionCheck(BasePermissionFragmentActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSINGLECAMERA)) {
            target.getSingleCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSINGLECAMERA)) {
            target.showSingleCamera(new BasePermissionFragmentActivityGetSingleCameraPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLECAMERA, REQUEST_GETSINGLECAMERA);
        }
    }

    static void getSingleLocationWithPermissionCheck(BasePermissionFragmentActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSINGLELOCATION)) {
            target.getSingleLocation();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSINGLELOCATION)) {
            target.showSingleLocation(new BasePermissionFragmentActivityGetSingleLocationPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLELOCATION, REQUEST_GETSINGLELOCATION);
        }
    }

    /**
     * For the combined group, one missing permission out of the three is enough to request all
     * three again.
     */
    static void getMultiWithPermissionCheck(BasePermissionFragmentActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETMULTI)) {
            target.getMulti();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETMULTI)) {
            target.showRationale(new BasePermissionFragmentActivityGetMultiPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETMULTI, REQUEST_GETMULTI);
        }
    }

    /**
     * Example: code 8 with every grant result granted calls getSingleCamera. A refusal is split by
     * reading the rationale flag after the answer arrives: false now means the system will not
     * prompt again, so the never-ask method runs; true means a plain denial. Codes other than 7 to
     * 11 match no case and do nothing.
     */
    static void onRequestPermissionsResult(BasePermissionFragmentActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETMULTI:
                // Every entry in grantResults must be granted, so a partial grant of the combined
                // set counts as a denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getMulti();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETMULTI)) {
                        target.multiNeverAsk();
                    } else {
                        target.multiDenied();
                    }
                }
                break;
            case REQUEST_GETSINGLECAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getSingleCamera();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSINGLECAMERA)) {
                        target.CameraNeverAsk();
                    } else {
                        target.CameraAudioDenied();
                    }
                }
                break;
            case REQUEST_GETSINGLEEXSTORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getSingleExStorage();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSINGLEEXSTORAGE)) {
                        target.ExStorageNeverAsk();
                    } else {
                        target.ExStorageDenied();
                    }
                }
                break;
            case REQUEST_GETSINGLELOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getSingleLocation();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSINGLELOCATION)) {
                        target.LocationNeverAsk();
                    } else {
                        target.LocationDenied();
                    }
                }
                break;

            case REQUEST_GETSINGLEPHONESTATE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getSinglePhoneState();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSINGLEPHONESTATE)) {
                        target.PhoneStateNeverAsk();
                    } else {
                        target.PhoneStateDenied();
                    }
                }
                break;
        }
    }

    /**
     * A new instance is created each time the explanation dialog is shown. The weak reference
     * keeps a pending dialog from holding a finished activity; once the activity is gone, proceed
     * and cancel just return.
     */
    private static final class BasePermissionFragmentActivityGetMultiPermissionRequest implements PermissionRequest {
        private final WeakReference<BasePermissionFragmentActivity> weakTarget;

        private BasePermissionFragmentActivityGetMultiPermissionRequest(BasePermissionFragmentActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        /**
         * Uses the same array and code as the direct request, so the answer comes back through the
         * same switch case.
         */
        public void proceed() {
            BasePermissionFragmentActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target,PERMISSION_GETMULTI, REQUEST_GETMULTI);
        }

        /**
         * Goes straight to the denied method, never to never-ask, because the app's own dialog was
         * declined before any system prompt appeared.
         */
        public void cancel() {
            BasePermissionFragmentActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.multiDenied();

        }
    }

    /**
     * Same pattern as the combined request, bound to storage code 9; cancel runs ExStorageDenied.
     */
    private static final class BasePermissionFragmentActivityGetSingleExStoragePermissionRequest implements PermissionRequest {
        private final WeakReference<BasePermissionFragmentActivity> weakTarget;

        private BasePermissionFragmentActivityGetSingleExStoragePermissionRequest(BasePermissionFragmentActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            BasePermissionFragmentActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLEEXSTORAGE, REQUEST_GETSINGLEEXSTORAGE);
        }

        public void cancel() {
            BasePermissionFragmentActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.ExStorageDenied();
        }
    }

    /**
     * Same pattern, bound to phone-state code 11; cancel runs PhoneStateDenied.
     */
    private static final class BasePermissionFragmentActivityGetSinglePhoneStatePermissionRequest implements PermissionRequest {
        private final WeakReference<BasePermissionFragmentActivity> weakTarget;

        private BasePermissionFragmentActivityGetSinglePhoneStatePermissionRequest(BasePermissionFragmentActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            BasePermissionFragmentActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLEPHONESTATE, REQUEST_GETSINGLEPHONESTATE);
        }

        public void cancel() {
            BasePermissionFragmentActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.PhoneStateDenied();
        }
    }
    /**
     * Same pattern, bound to camera code 8; cancel runs CameraAudioDenied, which calls reqFail.
     */
    private static final class BasePermissionFragmentActivityGetSingleCameraPermissionRequest implements PermissionRequest {
        private final WeakReference<BasePermissionFragmentActivity> weakTarget;

        private BasePermissionFragmentActivityGetSingleCameraPermissionRequest(BasePermissionFragmentActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            BasePermissionFragmentActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLECAMERA, REQUEST_GETSINGLECAMERA);
        }

        public void cancel() {
            BasePermissionFragmentActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.CameraAudioDenied();
        }
    }
    /**
     * Same pattern, bound to location code 10 with both location permissions; cancel runs
     * LocationDenied, which calls reqFail.
     */
    private static final class BasePermissionFragmentActivityGetSingleLocationPermissionRequest implements PermissionRequest {
        private final WeakReference<BasePermissionFragmentActivity> weakTarget;

        private BasePermissionFragmentActivityGetSingleLocationPermissionRequest(BasePermissionFragmentActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            BasePermissionFragmentActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLELOCATION, REQUEST_GETSINGLELOCATION);
        }

        public void cancel() {
            BasePermissionFragmentActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.LocationDenied();
        }
    }
}
