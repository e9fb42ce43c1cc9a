/*
 * Registers a new phone number from the login screen: setUp opens the registration screen, types
 * the number and asks for an SMS code. The tests then submit the form through fill. The code the
 * server sent is read from the server state, because the screen never receives it. A successful
 * registration must store the password and lead back to a login that works with it.
 */
package hk.m4s.lr.repair.test.ui.anount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** Registering with the SMS code from the login screen; the new user then logs in. */
@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {
    private BackendServer server;
    private String phone;
    private RegistActivity regist;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        // Builds a number that is unique per run from a fresh server id padded to eight digits; id
        // 42 gives 13700000042. The id must parse as an int.
        phone = "137" + String.format("%08d", Integer.parseInt(server.state.newId()));
        LoginActivity login = LoginActivityTest.launch();
        login.findViewById(R.id.login_regist).performClick();
        Intent intent = Screens.nextStarted(login);
        assertEquals(RegistActivity.class.getName(), intent.getComponent().getClassName());
        regist = Screens.start(RegistActivity.class, intent);
        ((EditText) regist.findViewById(R.id.reg_phone)).setText(phone);
        regist.findViewById(R.id.send_code_btn).performClick();
        // The wait ends once the code field is no longer the empty string; the assertion then
        // requires that change to be to null.
        Waits.until(() -> !"".equals(regist.code));
        // the code goes to the phone only: the answer does not carry it
        assertNull(regist.code);
    }

    /**
     * Both password fields get the same value, so only the code and the agreement box decide the
     * outcome.
     */
    private void fill(String code) {
        ((EditText) regist.findViewById(R.id.reg_code)).setText(code);
        ((EditText) regist.findViewById(R.id.reg_pass)).setText("abc123");
        ((EditText) regist.findViewById(R.id.reg_agin_pass)).setText("abc123");
        regist.findViewById(R.id.reg_button).performClick();
    }

    @Test
    public void theCodeRegistersTheUserWhoThenLogsIn() {
        fill(server.state.verifyCodeSentTo(phone));
        Intent[] next = new Intent[1];
        Waits.until(() -> (next[0] = Screens.nextStarted(regist)) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // The registration screen must also close itself, not just start the login screen.
        Waits.until(regist::isFinishing);
        JsonObject user = server.state.find("users", "phone", phone);
        assertEquals("abc123", user.get("passWord").getAsString());

        LoginActivityTest.logIn(Screens.start(LoginActivity.class, next[0]), phone, "abc123");
    }

    @Test
    public void aWrongCodeOrNoAgreementIsRefused() {
        String code = server.state.verifyCodeSentTo(phone);
        // Clicking the agreement box toggles it off; the refusal toast is checked without waiting,
        // so it comes before any request.
        regist.findViewById(R.id.check_agree).performClick();
        fill(code);
        assertEquals("请阅读并同意协议", Screens.lastToast());

        regist.findViewById(R.id.check_agree).performClick();
        // Picks a code that surely differs from the one sent: a sent 000000 gives 111111, anything
        // else gives 000000.
        fill(code.equals("000000") ? "111111" : "000000");
        Waits.until(() -> "验证码错误".equals(Screens.lastToast()));
        assertNull(Screens.nextStarted(regist));
        // A refused code must leave no user behind for this phone.
        assertNull(server.state.find("users", "phone", phone));
    }
}
