package vstc.BDRD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.util.MySharedPreferenceUtil;
import com.common.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import vstc.BDRD.db.LoginTokenDB;
import vstc.BDRD.helper.IHomeMainHelper;
import vstc.BDRD.utilss.DatabaseUtil;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

/**
 * Starts the app as Android does (the manifest's Application, then its launcher) and prints, screen by screen,
 * where it went and what it shows: once as a fresh install, once with a session and cameras stored the way the
 * app's login and add-camera code store them. Run with {@code mvn -B test -Dtest=StartWalk}.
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
        System.out.println("== Fresh install");
        walkFrom(app);
        System.out.println("== With a stored session and two cameras");
        storeSession(app, "ann@example.org", "secret1", "1001", "token-1");
        storeCameras(app, "ann@example.org", "888888", "Front door", "VSTA000001ABCDE", "Garage", "VSTA000002FGHIJ");
        walkFrom(app);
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

    static void walkFrom(Application app) throws Exception {
        AndroidHost host = new AndroidHost(app);
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 1; next != null && screen <= 6; screen++) {
            Activity page = host.open(next);
            host.settle(2500);
            System.out.println(screen + ". " + page.getClass().getName() + (page.isFinishing() ? " (went on)" : ""));
            print(page.getWindow().getDecorView(), "   ");
            next = host.next(page);
        }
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
