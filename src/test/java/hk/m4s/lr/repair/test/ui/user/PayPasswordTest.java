/*
 * Drives the pay-password flow in Robolectric against a backend started for each test. setUp
 * passes the phone check, first with a wrong code and then with the code the backend sent, and
 * opens the pay-password screen that the check starts. The tests then type the two password
 * fields. Matching entries must reach the security-question screen, which gets both passwords as
 * extras. A mismatch must keep the user on the pay-password screen.
 */
package hk.m4s.lr.repair.test.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Pay password and security question, from the phone check on. The screens show platform Toasts. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {
    /**
     * A backend started in each setUp; its state records the verification codes it sent, which
     * setUp reads back.
     */
    private BackendServer server;
    /**
     * The pay-password screen reached at the end of setUp, shared by both tests.
     */
    private SetPayPassActivity passScreen;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        String phone = "13800000002";
        Screens.loginAs(server, phone);
        // as UserNameSetActivity starts it
        InvatePhoneActivity phoneScreen = Screens.start(InvatePhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvatePhoneActivity.class));
        ((EditText) phoneScreen.findViewById(R.id.edit_phone)).setText(phone);
        phoneScreen.findViewById(R.id.send_code_btn).performClick();
        // The send-code click answers asynchronously, and the screen's code field leaves the empty
        // string once the answer arrives. Only then is there a code worth typing.
        Waits.until(() -> !"".equals(phoneScreen.code));
        // the server checks the code: a wrong one is refused
        ((EditText) phoneScreen.findViewById(R.id.edit_code)).setText("12345");
        phoneScreen.findViewById(R.id.edit_button).performClick();
        // A refused code is reported by toast and must leave the phone screen open, so the right
        // code can be typed next.
        Waits.until(() -> "验证码错误".equals(Screens.lastToast()));
        assertFalse(phoneScreen.isFinishing());
        ((EditText) phoneScreen.findViewById(R.id.edit_code)).setText(server.state.verifyCodeSentTo(phone));
        phoneScreen.findViewById(R.id.edit_button).performClick();

        // Waiting for the finish first means the next screen has been started, since the phone
        // screen starts it and then closes.
        Waits.until(phoneScreen::isFinishing);
        Intent next = Screens.nextStarted(phoneScreen);
        assertEquals(SetPayPassActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(phoneScreen.isFinishing());
        passScreen = Screens.start(SetPayPassActivity.class, next);
    }

    @Test
    public void passwordTwiceThenAnswersToTheQuestions() {
        ((EditText) passScreen.findViewById(R.id.ppe_pwd)).setText("135790");
        ((EditText) passScreen.findViewById(R.id.ppe_pwd2)).setText("135790");
        passScreen.findViewById(R.id.home_next_order).performClick();

        Intent next = Screens.nextStarted(passScreen);
        assertEquals(SetPayQuestionActivity.class.getName(), next.getComponent().getClassName());
        // Both typed passwords are passed on unchanged as the pwd1 and pwd2 extras.
        assertEquals("135790", next.getStringExtra("pwd1"));
        assertEquals("135790", next.getStringExtra("pwd2"));

        SetPayQuestionActivity questions = Screens.start(SetPayQuestionActivity.class, next);
        ((EditText) questions.findViewById(R.id.ppe_pwd1)).setText("上海");
        ((EditText) questions.findViewById(R.id.ppe_pwd2)).setText("小白");
        ((EditText) questions.findViewById(R.id.ppe_pwd3)).setText("1990");
        questions.findViewById(R.id.home_next_order).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mismatchedPasswordsStayOnTheScreen() {
        ((EditText) passScreen.findViewById(R.id.ppe_pwd)).setText("135790");
        ((EditText) passScreen.findViewById(R.id.ppe_pwd2)).setText("135791");
        passScreen.findViewById(R.id.home_next_order).performClick();

        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // These checks come right after the click with no wait, so the mismatch is caught before
        // any request is made.
        assertNull(Screens.nextStarted(passScreen));
        assertFalse(passScreen.isFinishing());
    }
}
