package vstc.BDRD.permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import vstc.BDRD.client.R;

/** The permission activities' request flow over the PermissionsDispatcher dispatchers. */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivitiesTest {

    /** A screen built on BasePermissionActivity, as BStartActivity and ScanAddActivity are. */
    public static class ScreenActivity extends BasePermissionActivity {
        int success;
        int fail;

        @Override
        public void reqSuccess() {
            success++;
        }

        @Override
        public void reqFail() {
            fail++;
        }
    }

    /** A screen built on BasePermissionFragmentActivity, as GlobalActivity is. */
    public static class FragmentScreenActivity extends BasePermissionFragmentActivity {
        String granted;
        int fail;

        @Override
        public void reqSuccess(String permission) {
            granted = permission;
        }

        @Override
        public void reqFail() {
            fail++;
        }
    }

    private static final int DENIED = PackageManager.PERMISSION_DENIED;
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;

    private void rationale(String permission, boolean show) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(permission, show);
    }

    private static ShadowActivity.PermissionsRequest lastRequest(android.app.Activity activity) {
        return shadowOf(activity).getLastRequestedPermission();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void grantedCameraRequestReportsSuccessAndHeldPermissionAsksNothing() {
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        assertTrue(screen.reqPermission(Manifest.permission.CAMERA));
        ShadowActivity.PermissionsRequest request = lastRequest(screen);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);

        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{GRANTED});
        assertEquals(1, screen.success);

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScreenActivity again = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        assertFalse(again.reqPermission(Manifest.permission.CAMERA));
        assertNull(lastRequest(again));
        assertEquals(0, again.checkPermission(Manifest.permission.CAMERA));
        assertEquals(-1, again.checkPermission("android.permission.INTERNET"));
    }

    @Test
    public void refusalForGoodOffersTheSettingsPageOrFails() {
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        screen.reqPermission(Manifest.permission.CAMERA);
        ShadowActivity.PermissionsRequest request = lastRequest(screen);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{DENIED});

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(R.string.smart_permission_dialog_context, screen.getString(R.string.smart_permission_camera)),
                text(dialog, R.id.tv_content));
        assertEquals(screen.getString(R.string.smart_permission_dialog_set), text(dialog, R.id.tv_ok));
        dialog.findViewById(R.id.tv_ok).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + screen.getPackageName(), settings.intent.getDataString());
        assertEquals(4578, settings.requestCode);
        assertEquals(0, screen.fail);

        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{DENIED});
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals(1, screen.fail);
    }

    @Test
    public void rationaleDialogProceedsToTheSystemRequestOrCancels() {
        rationale(Manifest.permission.CAMERA, true);
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        screen.reqPermission(Manifest.permission.CAMERA);
        assertNull(lastRequest(screen));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.smart_permission_dialog_title, screen.getString(R.string.smart_permission_camera)),
                text(dialog, R.id.tv_content));
        dialog.findViewById(R.id.tv_ok).performClick();
        ShadowActivity.PermissionsRequest request = lastRequest(screen);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);

        // refused again while the system would still explain: a plain denial
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{DENIED});
        assertEquals(1, screen.fail);

        screen.reqPermission(Manifest.permission.CAMERA);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals(2, screen.fail);
    }

    @Test
    public void storageMixNeedsBothStoragePermissions() {
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        assertEquals(1, screen.checkPermissionMix("custom_exstorage_mix"));
        assertTrue(screen.reqPermission("custom_exstorage_mix"));
        ShadowActivity.PermissionsRequest request = lastRequest(screen);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                request.requestedPermissions);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{GRANTED, DENIED});
        assertEquals(0, screen.success);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{GRANTED, GRANTED});
        assertEquals(1, screen.success);

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(1, screen.checkPermissionMix("custom_exstorage_mix"));
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(0, screen.checkPermissionMix("custom_exstorage_mix"));
    }

    @Test
    public void fragmentActivityReportsLocationByNameAndFailsOnDenial() {
        FragmentScreenActivity screen = Robolectric.buildActivity(FragmentScreenActivity.class).setup().get();
        assertTrue(screen.reqPermission(Manifest.permission.ACCESS_FINE_LOCATION));
        ShadowActivity.PermissionsRequest request = lastRequest(screen);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                request.requestedPermissions);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{GRANTED, GRANTED});
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, screen.granted);

        rationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        rationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{DENIED, DENIED});
        assertEquals(1, screen.fail);

        // the camera+storage mix asks for all three at once
        assertEquals(1, screen.checkPermissionMix("custom_camera_mix"));
        assertTrue(screen.reqPermission("custom_camera_mix"));
        assertEquals(3, lastRequest(screen).requestedPermissions.length);
    }
}
