/*
 * Logs in through AccountSerive.login with a phone and password against the back-end replacement,
 * then checks the account or the error message that comes back. The anonymous callback stores
 * either outcome in a field, and login waits on the main looper until one of them is set.
 */
package hk.m4s.lr.repair.test.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import framework.common.zanetwork.core.ResponseCallback;
import hk.m4s.lr.repair.test.Waits;
import hk.m4s.lr.repair.test.model.AccountModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Response;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AccountSeriveTest {
    private BackendServer server;
    private AccountModel account;
    /**
     * Holds onError's message; JUnit creates a new instance for each test, so it starts as null
     * every time.
     */
    private String error;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
    }

    private void login(String phone, String pass) {
        Context context = RuntimeEnvironment.getApplication();
        AccountSerive.login(context, phone, pass, new ResponseCallback<AccountModel>() {
            @Override
            public void onSuccess(AccountModel object) {
                account = object;
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {
                error = errorMsg;
            }
        });
        // The wait ends on either outcome; if neither arrives, Waits.until throws after 15
        // seconds.
        Waits.until(() -> account != null || error != null);
    }

    @Test
    public void loginGivesTheUserWithTokenAndRole() {
        login("13800000002", "123456");
        assertEquals("2", account.getIfadmin());
        assertEquals("王经理", account.getUserName());
        // The token must resolve in the replacement's state to the same phone that logged in.
        assertEquals("13800000002", server.state.userByToken(account.getToken()).get("phone").getAsString());
    }

    @Test
    public void wrongPasswordGivesTheServersMessage() {
        // The wrong password leaves account null and passes the server's text through unchanged.
        login("13800000003", "654321");
        assertNull(account);
        assertEquals("密码错误", error);
    }
}
