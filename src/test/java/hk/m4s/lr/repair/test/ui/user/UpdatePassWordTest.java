/*
 * Walks from the settings screen through the account screen to the password change, opening each
 * next screen from the intent the previous one started. A valid change must store the new
 * password, close the change screen and the settings, and start the login screen, where the new
 * password is then used. A mismatched repeat must stop on the screen and leave the stored password
 * unchanged.
 */
package hk.m4s.lr.repair.test.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;
import hk.m4s.lr.repair.test.ui.anount.LoginActivity;
import hk.m4s.lr.repair.test.ui.anount.LoginActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** Changing the password through the settings; the screens close and the new password logs in. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePassWordTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private String phone;
    /**
     * Kept to check that a successful change also closes the settings screen.
     */
    private AppSetActivity settings;
    private UpdatePassWordActivity screen;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        phone = NewUser.like(server, "13800000002");
        Screens.loginAs(server, phone);
        // as MyFragment opens the settings
        settings = Screens.start(AppSetActivity.class, new Intent(context, AppSetActivity.class));
        // Both the settings screen and the account screen use a view with this id to lead on to
        // the next screen.
        settings.findViewById(R.id.click_count).performClick();
        Intent intent = Screens.nextStarted(settings);
        assertEquals(UserNameSetActivity.class.getName(), intent.getComponent().getClassName());
        UserNameSetActivity account = Screens.start(UserNameSetActivity.class, intent);
        account.findViewById(R.id.click_count).performClick();
        intent = Screens.nextStarted(account);
        assertEquals(UpdatePassWordActivity.class.getName(), intent.getComponent().getClassName());
        screen = Screens.start(UpdatePassWordActivity.class, intent);
    }

    private void fill(String old, String pass, String again) {
        ((EditText) screen.findViewById(R.id.old_pass)).setText(old);
        ((EditText) screen.findViewById(R.id.new_pass)).setText(pass);
        ((EditText) screen.findViewById(R.id.old_agin_pass)).setText(again);
        screen.findViewById(R.id.home_send_order).performClick();
    }

    @Test
    public void theNewPasswordLogsIn() {
        fill("123456", "654321", "654321");
        // A one-element array carries the intent out of the lambda, which cannot assign to a
        // captured local variable.
        Intent[] next = new Intent[1];
        Waits.until(() -> (next[0] = Screens.nextStarted(screen)) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        JsonObject user = server.state.find("users", "phone", phone);
        // The backend now holds the new password in place of 123456.
        assertEquals("654321", user.get("passWord").getAsString());
        Waits.until(() -> screen.isFinishing() && settings.isFinishing());

        // The login helper from the login tests finishes the check by logging in with the new
        // password.
        LoginActivityTest.logIn(Screens.start(LoginActivity.class, next[0]), phone, "654321");
    }

    @Test
    public void mismatchedPasswordsStay() {
        fill("123456", "654321", "654322");
        // This is read with no wait, so the mismatch toast comes from the click itself, before any
        // request.
        assertEquals("两次密码不一致", Screens.lastToast());
        assertNull(Screens.nextStarted(screen));
        // The stored password must stay the value it had in setUp.
        assertEquals("123456", server.state.find("users", "phone", phone).get("passWord").getAsString());
    }
}
