/*
 * Drives the login screen against a BackendServer started fresh for each test. It checks that each
 * role lands on its own home entries and that input mistakes are answered with messages. launch
 * and logIn are static so the registration test can reuse them. launch starts the screen the
 * launcher intent names. logIn submits the form and returns the intent of the screen the login
 * started.
 */
package hk.m4s.lr.repair.test.ui.anount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import framework.common.Constant;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;
import hk.m4s.lr.repair.test.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** Logging in from the launcher, as each role, to the home entries of that role; the mistakes it shows. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
    }

    /** The launcher, started as the system starts it. */
    public static LoginActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the real launcher intent makes the test fail if the manifest stops pointing
        // the launcher at LoginActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        return Screens.start(LoginActivity.class, launch);
    }

    /** Types the phone and password, taps 登录 and gives back the screen it opened. */
    public static Intent logIn(LoginActivity login, String phone, String pass) {
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pass)).setText(pass);
        // Draining the queue first means the wait below can only see the screen started by this
        // click.
        while (Screens.nextStarted(login) != null) {
            // forget the screens started before (e.g. the permission request of an earlier main window)
        }
        login.findViewById(R.id.login_button).performClick();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand the polled intent out, since a lambda can
        // only capture effectively final locals.
        Waits.until(() -> (next[0] = Screens.nextStarted(login)) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void eachRoleLogsInToTheEntriesOfItsRole() {
        // Each row holds the phone, the admin flag that must be saved, and the visible entries in
        // layout order, written as List.toString prints them.
        String[][] roles = {
                {"13800000002", "2", "[发布保养, 发布维修, 工具箱, 二手设备]"},
                {"13800000003", "3", "[工具箱, 一键报修, 二手设备]"},
                {"13800000001", "1", "[二手设备]"}};
        for (String[] role : roles) {
            Intent next = logIn(launch(), role[0], "123456");
            // The saved token must map on the server to the phone just typed, which ties the
            // stored session to the right user.
            String token = SharedPreferencesUtils.getSharedPreferences(Constant.token, "");
            assertEquals(role[0], server.state.userByToken(token).get("phone").getAsString());
            assertEquals(role[1], SharedPreferencesUtils.getSharedPreferences(Constant.ifadmin, ""));

            MainActivity main = Screens.start(MainActivity.class, next);
            ViewGroup entries = (ViewGroup) main.findViewById(R.id.two_ly);
            List<String> shown = new ArrayList<>();
            // Only VISIBLE children count, so each role is judged by which entries the main screen
            // hides; every child is read as a TextView.
            for (int i = 0; i < entries.getChildCount(); i++) {
                if (entries.getChildAt(i).getVisibility() == View.VISIBLE) {
                    shown.add(((TextView) entries.getChildAt(i)).getText().toString());
                }
            }
            assertEquals(role[2], shown.toString());
        }
    }

    @Test
    public void mistakesShowTheirMessages() {
        LoginActivity login = launch();
        // The toast is read right after the click with no wait, so the empty-field checks must be
        // decided before any request is sent.
        login.findViewById(R.id.login_button).performClick();
        assertEquals("请输入手机号", Screens.lastToast());

        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000002");
        login.findViewById(R.id.login_button).performClick();
        assertEquals("请输入密码", Screens.lastToast());

        ((EditText) login.findViewById(R.id.login_pass)).setText("654321");
        login.findViewById(R.id.login_button).performClick();
        // A wrong password is known only once the server answers, hence the wait.
        Waits.until(() -> "密码错误".equals(Screens.lastToast()));
        assertNull(Screens.nextStarted(login));
    }
}
