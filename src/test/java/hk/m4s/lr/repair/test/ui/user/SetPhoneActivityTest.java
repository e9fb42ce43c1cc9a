/*
 * Checks the phone-number change screen against a backend started for each test. setUp creates a
 * user, opens the screen with the extras its caller passes and asks for a code for a new number.
 * One test enters the sent code and expects the screen to close with the new number as its result
 * and the stored user changed. The other enters a wrong code and expects both to stay as they
 * were.
 */
package hk.m4s.lr.repair.test.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** Change the phone number with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class SetPhoneActivityTest {
    private BackendServer server;
    private String phone;
    private String newPhone;
    private JsonObject user;
    private SetPhoneActivity screen;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        phone = NewUser.like(server, "13800000003");
        // Swaps the first three digits for 137, so 13800000003 becomes 13700000003, a number
        // different from the current one.
        newPhone = "137" + phone.substring(3);
        user = server.state.find("users", "phone", phone);
        Screens.loginAs(server, phone);
        // as UserEditActivity starts it after the password check
        screen = Screens.start(SetPhoneActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetPhoneActivity.class)
                .putExtra("id", "5").putExtra("name", phone));
        ((EditText) screen.findViewById(R.id.edit_phone)).setText(newPhone);
        screen.findViewById(R.id.send_code_btn).performClick();
        // The code field is filled once the send-code answer arrives, and both tests need the code
        // sent before they type.
        Waits.until(() -> !"".equals(screen.code));
    }

    @Test
    public void newPhoneIsSetWithTheSmsCode() {
        ((EditText) screen.findViewById(R.id.edit_code)).setText(server.state.verifyCodeSentTo(newPhone));
        screen.findViewById(R.id.edit_button).performClick();
        Waits.until(() -> screen.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The new number is returned in the edit extra of the result.
        assertEquals(newPhone, shadowOf(screen).getResultIntent().getStringExtra("edit"));
        assertEquals(newPhone, user.get("phone").getAsString());
    }

    @Test
    public void wrongCodeIsRefused() {
        ((EditText) screen.findViewById(R.id.edit_code)).setText("12345");
        screen.findViewById(R.id.edit_button).performClick();

        Waits.until(() -> "验证码错误".equals(Screens.lastToast()));
        assertFalse(screen.isFinishing());
        // A refused code must leave the stored number as it was.
        assertEquals(phone, user.get("phone").getAsString());
    }
}
