package vstc.BDRD.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import com.yalantis.ucrop.UCropActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import vendorserver.VendorServer;
import vstc.BDRD.AndroidHost;
import vstc.BDRD.StartWalk;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.dualauthentication.view.DualAuthenticationMinorDialog;

/**
 * Mine → picture → profile → avatar: from the album and from the camera, each cropped, uploaded to the storage and
 * shown on the Mine page, also after a restart; a file that is no picture is refused, a change left off keeps the
 * picture. Another account adding the
 * owner's dual-authentication camera then sees the owner dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePictureTest {

    private static final String CAMERA_ID = "VSTA000001ABCDE";
    private final Application app = RuntimeEnvironment.getApplication();
    private VendorServer server;

    private JsonObject post(String path, String json) throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Registers and signs in an account as another phone would; the app then keeps that session. Its authkey. */
    private String account(String name) throws Exception {
        String userid = post("/user/register", "{\"account\":\"" + name + "\",\"password\":\"secret1\"}").get("userid").getAsString();
        String authkey = post("/login/common", "{\"userid\":\"" + userid + "\",\"password\":\"secret1\",\"uuid\":\"u-"
                + name + "\"}").get("authkey").getAsString();
        StartWalk.storeSession(app, name, "secret1", userid, authkey);
        return authkey;
    }

    private static Uri picture(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return Uri.fromFile(file);
    }

    /** The Mine page of the app started from its launcher. */
    private Activity minePage(AndroidHost host) throws Exception {
        Activity home = host.launch(StartWalk.launcher(app));
        home.findViewById(R.id.ibv_mine_tv).performClick();
        host.settle(1000);
        return home;
    }

    /** The album or camera screen the page asked Android for. */
    private static Intent asked(Activity page, String action) {
        for (Intent next; (next = shadowOf(page).getNextStartedActivity()) != null; ) {
            if (action.equals(next.getAction())) {
                return next;
            }
        }
        return null;
    }

    /** The crop screen does its work and hands its result back. */
    private void crop(AndroidHost host, Activity profile) throws Exception {
        Intent request = host.next(profile);
        Activity crop = Robolectric.buildActivity(UCropActivity.class, request).setup().get();
        shadowOf(profile).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    private static boolean shows(ImageView view, int color) {
        Drawable drawable = view.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
                + Math.abs(Color.blue(pixel) - Color.blue(color)) < 30;
    }

    /** Whether the storage holds this file as the account's picture, at the address the account's summary gives. */
    private boolean stores(String userid, File file) {
        try {
            String avatar = post("/user/summary", "{\"userid\":\"" + userid + "\"}").get("avatar").getAsString();
            if (avatar.isEmpty() || !file.exists()) {
                return false;
            }
            Request get = new Request.Builder().url(com.common.http.ServerHost.rewrite(avatar)).build();
            try (okhttp3.Response response = new OkHttpClient().newCall(get).execute()) {
                return response.code() == 200 && Arrays.equals(Files.readAllBytes(file.toPath()), response.body().bytes());
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aPictureFromTheAlbumAndOneFromTheCameraAreUploadedAndShownOnTheMinePage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "camera.app";
        cameraApp.activityInfo.name = "camera.app.Shoot";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        try (VendorServer vendor = VendorServer.start()) {
            server = vendor;
            String authkey = account("ann@example.org");
            String annId = authkey.substring(0, authkey.indexOf(':'));
            post("/device/v2/add", "{\"authkey\":\"" + authkey + "\",\"did\":\"" + CAMERA_ID
                    + "\",\"name\":\"Front door\",\"dual_pwd\":\"minor1\"}"); // ann's dual-authentication camera
            AndroidHost host = new AndroidHost(app);
            Activity home = minePage(host);
            ImageView mine = home.findViewById(R.id.fmw_circle_iv);
            File head = new File(app.getFilesDir(), "head/ann@example.org.jpg");
            // blue and green from the album, then red from the camera: each shown on the profile and the Mine page
            int[] colors = {Color.rgb(32, 128, 192), Color.rgb(40, 170, 60), Color.rgb(200, 40, 40)};
            for (int change = 0; change < colors.length; change++) {
                mine.performClick();
                Intent toProfile = host.next(home);
                Activity profile = host.open(toProfile);
                if (change == 0) { // a file that is no picture
                    profile.findViewById(R.id.api_touxiang_relative).performClick();
                    ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
                    File text = new File(app.getCacheDir(), "notes.txt");
                    Files.write(text.toPath(), "no picture".getBytes());
                    shadowOf(profile).receiveResult(asked(profile, Intent.ACTION_PICK), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
                    crop(host, profile);
                    host.settle(500);
                    assertFalse(stores(annId, text) || stores(annId, head));
                }
                profile.findViewById(R.id.api_touxiang_relative).performClick();
                if (change < 2) { // the album
                    ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
                    Uri picked = picture(new File(app.getCacheDir(), "album" + change + ".jpg"), colors[change]);
                    shadowOf(profile).receiveResult(asked(profile, Intent.ACTION_PICK), Activity.RESULT_OK, new Intent().setData(picked));
                } else { // the camera
                    ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
                    Intent shoot = asked(profile, MediaStore.ACTION_IMAGE_CAPTURE);
                    picture(head, colors[change]); // what the camera writes to the file it was given
                    assertEquals(head.getName(), ((Uri) shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
                    shadowOf(profile).receiveResult(shoot, Activity.RESULT_OK, null);
                }
                crop(host, profile);
                assertTrue(host.waitFor(() -> stores(annId, head), 5000));
                int color = colors[change];
                ImageView own = profile.findViewById(R.id.api_circle_iv); // this change's picture, not the last one's
                assertTrue(host.waitFor(() -> shows(own, color), 5000));
                profile.finish();
                shadowOf(home).receiveResult(toProfile, Activity.RESULT_OK, null);
                assertTrue(host.waitFor(() -> shows(mine, color), 5000));
            }

            // a change left off, the album closed without a pick, then a crop backed out of: the profile opened again
            // shows the picture at its address
            for (int leave = 0; leave < 2; leave++) {
                mine.performClick();
                Activity profile = host.open(host.next(home));
                profile.findViewById(R.id.api_touxiang_relative).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
                Intent pick = asked(profile, Intent.ACTION_PICK);
                if (leave == 0) {
                    shadowOf(profile).receiveResult(pick, Activity.RESULT_CANCELED, null);
                } else {
                    Uri picked = picture(new File(app.getCacheDir(), "album9.jpg"), Color.YELLOW);
                    shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
                    shadowOf(profile).receiveResult(host.next(profile), Activity.RESULT_CANCELED, null);
                }
                profile.finish();
                mine.performClick();
                ImageView reopened = host.open(host.next(home)).findViewById(R.id.api_circle_iv);
                assertTrue(host.waitFor(() -> shows(reopened, Color.rgb(200, 40, 40)), 5000));
            }

            assertFalse(head.exists()); // the app starts again without its copy: the picture comes from the storage
            host = new AndroidHost(app);
            ImageView again = minePage(host).findViewById(R.id.fmw_circle_iv);
            assertTrue(host.waitFor(() -> shows(again, Color.rgb(200, 40, 40)), 5000));

            account("bob@example.org"); // a second account adds ann's camera, by hand (no camera to scan with)
            shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
            host = new AndroidHost(app);
            Activity bobHome = host.launch(StartWalk.launcher(app));
            StartWalk.addCamera(host, bobHome, "Ann's door", CAMERA_ID, "Str0ngPwd");
            assertTrue(host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DualAuthenticationMinorDialog
                    && ShadowDialog.getLatestDialog().isShowing(), 5000));
        }
    }
}
