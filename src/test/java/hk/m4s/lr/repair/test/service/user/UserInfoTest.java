/*
 * Checks the user profile calls. An update of name and nickname must be read back by the info call
 * for the same token. An info call with an empty token must yield no data and the server's error
 * text. Each test starts its own backend.
 */
package hk.m4s.lr.repair.test.service.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import hk.m4s.lr.repair.test.Answer;
import hk.m4s.lr.repair.test.model.UserinfoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
    }

    @Test
    public void updatedUserIsReadBack() {
        String token = server.state.login(server.state.find("users", "phone", "13800000001"));
        Answer<UserinfoModel> update = new Answer<>();
        // Only name and nickname are sent. The id and address count checked below must come
        // through the update unchanged.
        MyService.userByIdUpdate(context, Answer.params(token, "{\"name\":\"张大山\",\"nickname\":\"大山\"}"), update);
        update.await();

        Answer<UserinfoModel> info = new Answer<>();
        MyService.userInfo(context, Answer.params(token, "{}"), info);
        UserinfoModel user = info.await().data;
        // The user with phone 13800000001 is seeded with id 3 and one address.
        assertEquals("3", user.getUserID());
        assertEquals("张大山", user.getUserName());
        assertEquals("大山", user.getNickname());
        assertEquals(1, user.getAddressCount());
    }

    @Test
    public void missingTokenIsRefusedWithTheServersMessage() {
        Answer<UserinfoModel> info = new Answer<>();
        MyService.userInfo(context, Answer.params("", "{}"), info);
        // With an empty token no data arrives, and the server's message is carried in error
        // instead.
        assertNull(info.await().data);
        assertEquals("登录已失效，请重新登录", info.error);
    }
}
