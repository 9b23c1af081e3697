/*
 * Routes Android runtime permission requests for seven permission groups on behalf of
 * BasePermissionActivity. Each WithPermissionCheck method does one of three things. It runs the
 * activity's action at once if the group is already granted. If the system advises an explanation,
 * it hands a PermissionRequest to the activity's rationale method. Otherwise it asks the system
 * directly. onRequestPermissionsResult later maps the request code back to its group and calls the
 * action, a never-ask handler or a denied handler. The PermissionRequest objects hold the activity
 * weakly; proceed re-issues the same request and cancel reports a denial.
 */
package vstc.BDRD.permissions;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Holds only static state and static methods, and the private constructor stops anyone from
 * creating an instance.
 */
final class BasePermissionActivityPermissionsDispatcher {
    /**
     * Each request code names one permission group; the codes 0 to 6 are distinct, which the
     * switch in onRequestPermissionsResult needs because a repeated constant would be a duplicate
     * case label.
     */
    private static final int REQUEST_GETMULTISTORAGE = 0;

    /**
     * Both storage permissions must be granted for hasSelfPermissions to report success, so
     * holding only one of them still leads to a request.
     */
    private static final String[] PERMISSION_GETMULTISTORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private static final int REQUEST_GETSINGLECALLPHONE = 1;

    private static final String[] PERMISSION_GETSINGLECALLPHONE = {"android.permission.CALL_PHONE"};

    private static final int REQUEST_GETSINGLECAMERA = 2;

    private static final String[] PERMISSION_GETSINGLECAMERA = {"android.permission.CAMERA"};

    private static final int REQUEST_GETSINGLEEXSTORAGE = 3;
    /**
     * Asks for write access alone under code 3, so its result reaches the ExStorage handlers
     * rather than the muStorage handlers used by code 0.
     */
    private static final String[] PERMISSION_GETSINGLEEXSTORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_GETSINGLELOCATION = 4;

    /**
     * Location needs both the fine and the coarse permission before getSingleLocation runs from
     * the check method.
     */
    private static final String[] PERMISSION_GETSINGLELOCATION = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private static final int REQUEST_GETSINGLEPHONESTATE = 5;

    private static final String[] PERMISSION_GETSINGLEPHONESTATE = {"android.permission.READ_PHONE_STATE"};

    private static final int REQUEST_GETSINGLERECORDAUDIO = 6;
    private static final String[] PERMISSION_GETSINGLERECORDAUDIO = {"android.permission.RECORD_AUDIO"};

    private BasePermissionActivityPermissionsDispatcher() {
    }

    /**
     * Example: with storage write already granted, getSingleExStorage runs immediately. If it was
     * denied once and the system advises a rationale, showSingleExStorage gets a request object
     * instead. Otherwise the system dialog opens with code 3.
     */
    static void getSingleExStorageWithPermissionCheck(BasePermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSINGLEEXSTORAGE)) {
            target.getSingleExStorage();
        } else {
                // Reached only when the permission is missing. A true result means the user has
                // refused before without choosing never to be asked again.
                if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSINGLEEXSTORAGE)){
                    // Nothing further happens until the activity calls proceed or cancel on this
                    // object, typically from its own dialog.
                    target.showSingleExStorage(new BasePermissionActivityGetSingleExStoragePermissionRequest(target));
            }else {
                    // The outcome arrives later through the activity's onRequestPermissionsResult,
                    // which has to forward it to this class with the same code for the action to
                    // run.
                    ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLEEXSTORAGE, REQUEST_GETSINGLEEXSTORAGE);
            }
        }
    }

    /**
     * Same three-way flow as the storage check, for READ_PHONE_STATE under code 5.
     */
    static void getSinglePhoneStateWithPermissionCheck(BasePermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSINGLEPHONESTATE)) {
            target.getSinglePhoneState();
        } else {
                if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSINGLEPHONESTATE)){
                    target.showSinglePhoneState(new BasePermissionActivityGetSinglePhoneStatePermissionRequest(target));
            }else {
                    ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLEPHONESTATE, REQUEST_GETSINGLEPHONESTATE);
            }
        }
    }

    /**
     * Same flow for CALL_PHONE under code 1; getSingleCallPhone runs only once the permission is
     * held.
     */
    static void getSingleCallPhoneWithPermissionCheck(BasePermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSINGLECALLPHONE)) {
            target.getSingleCallPhone();
        } else {
                if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSINGLECALLPHONE)){
                    target.showSingleCallPhone(new BasePermissionActivityGetSingleCallPhonePermissionRequest(target));
            }else {
                    ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLECALLPHONE, REQUEST_GETSINGLECALLPHONE);
            }
        }
    }

    /**
     * Same flow for RECORD_AUDIO under code 6.
     */
    static void getSingleRecordAudioWithPermissionCheck(BasePermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSINGLERECORDAUDIO)) {
            target.getSingleRecordAudio();
        } else {
                if (PermissionUtils.shouldShowRequestPermissionRationale(target,PERMISSION_GETSINGLERECORDAUDIO)){
                    target.showSingleRecordAudio(new BasePermissionActivityGetSingleRecordAudioPermissionRequest(target));
            }else {
                    ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLERECORDAUDIO, REQUEST_GETSINGLERECORDAUDIO);
            }
        }
    }

    /**
     * Same flow for CAMERA under code 2.
     */
    static void getSingleCameraWithPermissionCheck(BasePermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSINGLECAMERA)) {
            target.getSingleCamera();
        } else {
                if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSINGLECAMERA)){
                    target.showSingleCamera(new BasePermissionActivityGetSingleCameraPermissionRequest(target));
            }else {
                    ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLECAMERA, REQUEST_GETSINGLECAMERA);
            }
        }
    }

    /**
     * Same flow for the location pair under code 4. The rationale branch can be taken even if only
     * one of the two is missing.
     */
    static void getSingleLocationWithPermissionCheck(BasePermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSINGLELOCATION)) {
            target.getSingleLocation();
        } else {
                if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSINGLELOCATION)){
                    target.showSingleLocation(new BasePermissionActivityGetSingleLocationPermissionRequest(target));
            }else {
                    ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLELOCATION, REQUEST_GETSINGLELOCATION);
            }
        }
    }

    /**
     * Same flow for the read and write storage pair under code 0, with showMuStorage as the
     * rationale method.
     */
    static void getMultiStorageWithPermissionCheck(BasePermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETMULTISTORAGE)) {
            target.getMultiStorage();
        } else {
                if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETMULTISTORAGE)){
                    target.showMuStorage(new BasePermissionActivityGetMultiStoragePermissionRequest(target));
            }else {
                    ActivityCompat.requestPermissions(target, PERMISSION_GETMULTISTORAGE, REQUEST_GETMULTISTORAGE);
            }
        }
    }


    /**
     * Called after the system dialog closes. It picks the group by request code, then checks
     * grantResults. Full grant runs the action. Otherwise the rationale check tells a plain denial
     * apart from a permanent one.
     */
    static void onRequestPermissionsResult(BasePermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETSINGLEEXSTORAGE:
                // verifyPermissions succeeds only if every entry is granted, so granting one of a
                // two-permission group still counts as denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getSingleExStorage();
                }else {
                    // Just after a refusal, a false rationale answer means the system will no
                    // longer show the dialog. Example: the user ticked never ask again, so
                    // ExStorageNeverAsk runs instead of ExStorageDenied.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSINGLEEXSTORAGE)){
                        target.ExStorageNeverAsk();
                    }else {
                        target.ExStorageDenied();
                    }
                }
                break;
            case REQUEST_GETSINGLEPHONESTATE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getSinglePhoneState();
                }else {
                    // Same never-ask versus denied split for phone state.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSINGLEPHONESTATE)){
                        target.PhoneStateNeverAsk();
                    }else {
                        target.PhoneStateDenied();
                    }
                }
                break;
            case REQUEST_GETSINGLECALLPHONE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getSingleCallPhone();
                }else {
                    // Same split for call phone; CallPhoneNeverAsk is the place to send the user
                    // to settings, since requesting again would not show a dialog.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSINGLECALLPHONE)){
                        target.CallPhoneNeverAsk();
                    }else {
                        target.CallPhoneDenied();
                    }
                }
                break;
            case REQUEST_GETSINGLERECORDAUDIO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getSingleRecordAudio();
                }else {
                    // Same split for audio recording.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSINGLERECORDAUDIO)){
                        target.RecordAudioNeverAsk();
                    }else {
                        target.RecordAudioDenied();
                    }
                }
                break;
            case REQUEST_GETSINGLECAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getSingleCamera();
                }else {
                    // Same split for the camera; note that the denied handler here is
                    // CameraAudioDenied.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSINGLECAMERA)){
                        target.CameraNeverAsk();
                    }else {
                        target.CameraAudioDenied();
                    }
                }
                break;
            case REQUEST_GETSINGLELOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getSingleLocation();
                }else {
                    // For the location pair, a false rationale answer leads to LocationNeverAsk.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSINGLELOCATION)){
                        target.LocationNeverAsk();
                    }else {
                        target.LocationDenied();
                    }
                }
                break;
            case REQUEST_GETMULTISTORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getMultiStorage();
                }else {
                    // Same split for the storage pair, routed to the muStorage handlers.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETMULTISTORAGE)){
                        target.muStorageNeverAsk();
                    }else {
                        target.muStorageDenied();
                    }
                }
                break;
            // Unknown codes are ignored, so other permission requests the activity makes under
            // other codes pass through without effect.
            default:
                break;
        }
    }

    /**
     * Handed to the activity's rationale method so it can later continue or abandon the
     * storage-write request. The weak reference lets a destroyed activity be collected while a
     * dialog still holds this object.
     */
    private final static class BasePermissionActivityGetSingleExStoragePermissionRequest implements PermissionRequest {
        private final WeakReference<BasePermissionActivity> weakTarget;

        /**
         * Stores only a weak reference to the activity, so this object never keeps it alive.
         */
        private BasePermissionActivityGetSingleExStoragePermissionRequest(BasePermissionActivity target) {
            this.weakTarget = new WeakReference<BasePermissionActivity>(target);
        }

        @Override
        public void proceed() {
            // The reference may have been cleared if the activity was destroyed before the user
            // answered.
            BasePermissionActivity target = this.weakTarget.get();
            // With the activity gone there is nowhere to show a dialog or deliver a result, so the
            // call quietly does nothing.
            if (target == null) return;
            // Reuses code 3 so the result lands in the same case that direct requests use.
            ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLEEXSTORAGE, REQUEST_GETSINGLEEXSTORAGE);
        }

        @Override
        public void cancel() {
            // Cancel reports a plain denial. It never reaches the never-ask handler, because no
            // system dialog was shown.
            BasePermissionActivity target = this.weakTarget.get();
            if (target == null) return;
            // Same outcome as the user refusing the system dialog while further prompts are still
            // allowed.
            target.ExStorageDenied();
        }
    }

    /**
     * Rationale continuation for phone state: proceed asks under code 5 and cancel calls
     * PhoneStateDenied.
     */
    private final static class BasePermissionActivityGetSinglePhoneStatePermissionRequest implements PermissionRequest {
        private final WeakReference<BasePermissionActivity> weakTarget;

        private BasePermissionActivityGetSinglePhoneStatePermissionRequest(BasePermissionActivity target) {
            this.weakTarget = new WeakReference<BasePermissionActivity>(target);
        }

        @Override
        public void proceed() {
            BasePermissionActivity target = this.weakTarget.get();
            if (target == null) return;
            	// Issues the same code as the direct request, so the answer is routed through the
            	// phone-state case.
            	ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLEPHONESTATE, REQUEST_GETSINGLEPHONESTATE);
        }

        @Override
        public void cancel() {
            BasePermissionActivity target = this.weakTarget.get();
            if (target == null) return;
            target.PhoneStateDenied();
        }
    }

    /**
     * Rationale continuation for call phone, with the same weak-reference and null check as the
     * others.
     */
    private final static class BasePermissionActivityGetSingleCallPhonePermissionRequest implements PermissionRequest {
        private final WeakReference<BasePermissionActivity> weakTarget;

        private BasePermissionActivityGetSingleCallPhonePermissionRequest(BasePermissionActivity target) {
            this.weakTarget = new WeakReference<BasePermissionActivity>(target);
        }

        @Override
        public void proceed() {
            BasePermissionActivity target = this.weakTarget.get();
            if (target == null) return;
            	// Code 1 ties this request to the call-phone case in onRequestPermissionsResult.
            	ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLECALLPHONE, REQUEST_GETSINGLECALLPHONE);
        }

        @Override
        public void cancel() {
            BasePermissionActivity target = this.weakTarget.get();
            if (target == null) return;
            target.CallPhoneDenied();
        }
    }

    /**
     * Rationale continuation for audio recording: proceed asks under code 6 and cancel calls
     * RecordAudioDenied.
     */
    private final static class BasePermissionActivityGetSingleRecordAudioPermissionRequest implements PermissionRequest {
        private final WeakReference<BasePermissionActivity> weakTarget;

        private BasePermissionActivityGetSingleRecordAudioPermissionRequest(BasePermissionActivity target) {
            this.weakTarget = new WeakReference<BasePermissionActivity>(target);
        }

        @Override
        public void proceed() {
            BasePermissionActivity target = this.weakTarget.get();
            if (target == null) return;
            // Code 6 routes the answer to the audio case, which then runs getSingleRecordAudio on
            // a grant.
            ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLERECORDAUDIO, REQUEST_GETSINGLERECORDAUDIO);
        }

        @Override
        public void cancel() {
            BasePermissionActivity target = this.weakTarget.get();
            if (target == null) return;
            target.RecordAudioDenied();
        }
    }

    /**
     * Rationale continuation for the camera, using code 2.
     */
    private final static class BasePermissionActivityGetSingleCameraPermissionRequest implements PermissionRequest {
        private final WeakReference<BasePermissionActivity> weakTarget;

        private BasePermissionActivityGetSingleCameraPermissionRequest(BasePermissionActivity target) {
            this.weakTarget = new WeakReference<BasePermissionActivity>(target);
        }

        @Override
        public void proceed() {
            BasePermissionActivity target = this.weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLECAMERA, REQUEST_GETSINGLECAMERA);
        }

        @Override
        public void cancel() {
            BasePermissionActivity target = this.weakTarget.get();
            if (target == null) return;
            // Cancel reports through CameraAudioDenied, the same handler the result path uses for
            // a plain camera denial.
            target.CameraAudioDenied();
        }
    }

    /**
     * Rationale continuation for location. proceed asks for both location permissions together, so
     * the user sees one prompt for the group.
     */
    private final static class BasePermissionActivityGetSingleLocationPermissionRequest implements PermissionRequest {
        private final WeakReference<BasePermissionActivity> weakTarget;

        private BasePermissionActivityGetSingleLocationPermissionRequest(BasePermissionActivity target) {
            this.weakTarget = new WeakReference<BasePermissionActivity>(target);
        }

        @Override
        public void proceed() {
            BasePermissionActivity target = this.weakTarget.get();
            if (target == null) return;
            // Code 4 routes the answer to the location case, which needs both permissions granted.
            ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLELOCATION, REQUEST_GETSINGLELOCATION);
        }

        @Override
        public void cancel() {
            BasePermissionActivity target = this.weakTarget.get();
            if (target == null) return;
            target.LocationDenied();
        }
    }

    /**
     * Rationale continuation for the storage pair, reached from showMuStorage.
     */
    private final static class BasePermissionActivityGetMultiStoragePermissionRequest implements PermissionRequest {
        private final WeakReference<BasePermissionActivity> weakTarget;

        private BasePermissionActivityGetMultiStoragePermissionRequest(BasePermissionActivity target) {
            this.weakTarget = new WeakReference<BasePermissionActivity>(target);
        }

        @Override
        public void proceed() {
            BasePermissionActivity target = this.weakTarget.get();
            if (target == null) return;
            // Code 0 routes the answer to the storage-pair case rather than the single
            // write-storage case.
            ActivityCompat.requestPermissions(target, PERMISSION_GETMULTISTORAGE, REQUEST_GETMULTISTORAGE);
        }

        @Override
        public void cancel() {
            BasePermissionActivity target = this.weakTarget.get();
            if (target == null) return;
            // Cancelling reports muStorageDenied, matching the handler called for a refusal of the
            // storage pair.
            target.muStorageDenied();
        }
    }
}
