package vstc.BDRD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.common.util.MySharedPreferenceUtil;
import com.common.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import vendorserver.VendorServer;
import vstc.BDRD.activity.BLoginFastActivity;
import vstc.BDRD.activity.IHomeMainActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.db.LoginTokenDB;
import vstc.BDRD.helper.IHomeMainHelper;
import vstc.BDRD.utilss.DatabaseUtil;
import vstc.BDRD.widgets.ForcedLogoutDialog;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

/**
 * Starts the app as Android does (the manifest's Application, then its launcher) with the vendor-server stand-in
 * ({@code vendorserver.VendorServer}) answering, and prints, screen by screen, where it went and what it shows:
 * a fresh install registers, signs in, adds two cameras through the add screen and reaches the home list with
 * them online; then the app starts again with the stored session, and a sign-in of the account on a second phone
 * signs this one out over the stand-in's MQTT broker. Run with {@code mvn -B test -Dtest=StartWalk}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartWalk {

    @Test
    public void walk() throws Exception {
        if (System.getProperty("walk.log") != null) {
            ShadowLog.stream = System.out; // -Dwalk.log=1 also prints the app's log
        }
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        try (VendorServer server = VendorServer.start()) {
            System.out.println("Vendor server stand-in on 127.0.0.1:" + server.port() + ", its MQTT broker on 127.0.0.1:"
                    + server.broker().port());
            System.out.println("== Fresh install: register, sign in, add two cameras");
            AndroidHost host = new AndroidHost(app);
            Activity signIn = walkFrom(host, launcher(app));
            click(host, ShadowDialog.getLatestDialog().findViewById(R.id.del_confirm_btn), "agree to the privacy policy");
            click(host, signIn.findViewById(R.id.bt_rigister), "register");
            Activity register = show(host, host.next(signIn));
            type(register, R.id.home_input1, "ann@example.org");
            type(register, R.id.home_input2, "secret1");
            type(register, R.id.home_input3, "secret1");
            click(host, register.findViewById(R.id.home_ok), "register");
            host.waitFor(register::isFinishing, 5000);
            shadowOf(signIn).receiveResult(shadowOf(signIn).peekNextStartedActivityForResult().intent,
                    shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
            Intent next = null;
            for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; ) {
                host.settle(100);
                next = host.next(signIn);
            }
            Activity home = show(host, next);
            addCamera(host, home, "Front door", "VSTA000001ABCDE", "Str0ngPwd");
            addCamera(host, home, "Garage", "VSTA000002FGHIJ", "Str0ngPwd");
            assertTrue(host.waitFor(() -> online(home) == 2, 5000));
            System.out.println("Home again");
            print(home);

            System.out.println("== Restart with the stored session");
            host = new AndroidHost(app);
            Activity again = walkFrom(host, launcher(app));
            assertEquals(IHomeMainActivity.class, again.getClass());
            assertTrue(host.waitFor(() -> online(again) == 2, 5000));

            System.out.println("== The account signs in on a second phone");
            String userid = MySharedPreferenceUtil.getString(app, "userid", "");
            assertTrue(host.waitFor(() -> server.broker().connected(userid), 10000)); // this phone's MQTT
            host.settle(500);
            Request secondPhone = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/login/common")
                    .post(RequestBody.create(MediaType.parse("application/json"), "{\"userid\":\"" + userid
                            + "\",\"password\":\"secret1\",\"uuid\":\"second-phone\",\"info\":\"Second phone\"}")).build();
            new OkHttpClient().newCall(secondPhone).execute().close();
            assertTrue(host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ForcedLogoutDialog
                    && ShadowDialog.getLatestDialog().isShowing(), 5000));
            Dialog notice = ShadowDialog.getLatestDialog();
            print(notice.getWindow().getDecorView(), "   ");
            assertTrue(((TextView) notice.findViewById(R.id.tv_content)).getText().toString().contains("Second phone"));
            click(host, notice.findViewById(R.id.tv_ikonw), "sign in again");
            assertEquals(BLoginFastActivity.class, show(host, host.next(again)).getClass());
        }
    }

    /** How many rows of the home's camera list show their camera online. */
    private static int online(Activity home) {
        ListView list = home.findViewById(R.id.mi_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        int online = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView status = list.getChildAt(i).findViewById(R.id.mi_item_status);
            online += home.getString(R.string.home_status_online).contentEquals(status.getText()) ? 1 : 0;
        }
        return online;
    }

    /** Adds a camera as a user does: the home's add button, the scan screen's other ways, adding by hand. */
    public static void addCamera(AndroidHost host, Activity home, String name, String id, String pwd) throws Exception {
        click(host, home.findViewById(R.id.mi_add), "add a camera");
        Activity scan = show(host, host.next(home));
        click(host, scan.findViewById(R.id.ll_other_add), "other ways");
        Activity ways = show(host, host.next(scan));
        System.out.println("   [tap the first way]");
        shadowOf((ListView) ways.findViewById(R.id.home_list)).performItemClick(0);
        Activity hand = show(host, host.next(ways));
        type(hand, R.id.editDevName, name);
        type(hand, R.id.editDID, id);
        type(hand, R.id.editPwd, pwd);
        click(host, hand.findViewById(R.id.btnAdd), "add");
        host.waitFor(hand::isFinishing, 10000);
        Intent back = host.next(hand);
        System.out.println("   -> " + (back == null ? "stays" : back.getComponent().getShortClassName()) + "; back home");
        AndroidHost.endCameraAdd();
        ways.finish();
        scan.finish();
    }

    public static Intent launcher(Application app) {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private static Activity show(AndroidHost host, Intent intent) throws Exception {
        Activity page = host.open(intent);
        host.settle(1500);
        System.out.println("-> " + page.getClass().getName());
        print(page);
        return page;
    }

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
        System.out.println("   [type \"" + text + "\"]");
    }

    private static void click(AndroidHost host, View view, String what) throws InterruptedException {
        System.out.println("   [tap " + what + "]");
        view.performClick();
        host.settle(1000);
    }

    /** What the login screen keeps after a successful sign-in (BLoginFastActivity, LOGIN_SUCCESS). */
    public static void storeSession(Application app, String account, String pwd, String userid, String token) {
        MySharedPreferenceUtil.putString(app, "accountname", account);
        MySharedPreferenceUtil.putString(app, "userid", userid);
        SPUtils.put("userid", userid);
        MyDBUtils.createDb(app);
        MySharedPreferenceUtil.saveLoginType(app, "dralenex");
        LoginTokenDB loginDB = new LoginTokenDB(app);
        loginDB.open();
        loginDB.saveFristLoginToken("dralenex", account, token);
        loginDB.close();
        app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putString("username", account).putString("userpwd", pwd).commit();
    }

    /** Cameras as the home screen adds them, into the account's camera database (name, id pairs). */
    public static void storeCameras(Application app, String account, String pwd, String... nameAndId) {
        LoginTokenDB loginDB = new LoginTokenDB(app);
        loginDB.open();
        String dbName = loginDB.getDBNameByLoginUser(account);
        loginDB.close();
        DatabaseUtil dbUtil = new DatabaseUtil(app);
        dbUtil.setDbName(dbName);
        for (int i = 0; i < nameAndId.length; i += 2) {
            IHomeMainHelper.L().addCamera2db(dbUtil, nameAndId[i], nameAndId[i + 1], "admin", pwd, "0", "", "", "");
        }
    }

    /** Follows the app from the launcher to the screen where it stays, printing each; returns that screen. */
    static Activity walkFrom(AndroidHost host, Intent next) throws Exception {
        Activity page = null;
        for (int screen = 1; next != null && screen <= 6; screen++) {
            page = host.open(next);
            host.settle(2500);
            System.out.println(screen + ". " + page.getClass().getName() + (page.isFinishing() ? " (went on)" : ""));
            print(page);
            next = host.next(page);
        }
        return page;
    }

    /** Lays the screen out as a phone's would be and prints its texts. */
    static void print(Activity page) {
        View decor = page.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        print(decor, "   ");
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "\"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
