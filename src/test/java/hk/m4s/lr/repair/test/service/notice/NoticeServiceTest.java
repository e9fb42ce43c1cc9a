/*
 * Exercises the notice service for a logged-in user. Reading one system notice must set the read
 * time of that notice alone, and push-setting updates must change only the settings they name.
 * Tokens come straight from the backend state, by logging in a user found by phone, rather than
 * through the login screen. Two helpers collapse list responses into maps so each test can compare
 * whole states before and after a change.
 */
package hk.m4s.lr.repair.test.service.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import hk.m4s.lr.repair.test.Answer;
import hk.m4s.lr.repair.test.model.NoticeModel;
import hk.m4s.lr.repair.test.model.NoticeModelResult;
import hk.m4s.lr.repair.test.model.PushModel;
import hk.m4s.lr.repair.test.model.PushModelResult;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NoticeServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh backend per test. The login helper and the list helpers use its state.
        server = BackendServer.start();
    }

    private String login(String phone) {
        // Finds the user record by phone and asks the backend state for a token for it. The phone
        // must belong to a seeded user.
        return server.state.login(server.state.find("users", "phone", phone));
    }

    /** id -> readTime of the notices */
    private Map<String, String> notices(String token) {
        Answer<NoticeModelResult> answer = new Answer<>();
        // Asks for page 1 with ten per page and type 4, so notices beyond the first ten would not
        // appear in the map.
        NoticeService.sysNoticeList(context, Answer.params(token, "{\"pageNum\":1,\"pageSize\":10,\"type\":\"4\"}"), answer);
        Map<String, String> readTimes = new HashMap<>();
        for (NoticeModel notice : answer.await().data.getList()) {
            // An unread notice carries an empty read time, which is the value the assertions
            // compare against.
            readTimes.put(notice.getId(), notice.getReadTime());
        }
        return readTimes;
    }

    /** id -> state (1 on, -1 off) of the push settings */
    private Map<Integer, Integer> pushSettings(String token) {
        Answer<PushModelResult> answer = new Answer<>();
        NoticeService.userPushSetList(context, Answer.params(token, "{}"), answer);
        Map<Integer, Integer> states = new HashMap<>();
        for (PushModel push : answer.await().data.getList()) {
            states.put(push.getId(), push.getState());
        }
        return states;
    }

    @Test
    public void readNoticeIsMarkedRead() {
        String token = login("13800000002");
        // User 13800000002 starts with three notices, all unread.
        assertEquals(Map.of("1", "", "2", "", "3", ""), notices(token));

        Answer<NoticeModelResult> read = new Answer<>();
        NoticeService.sysNoticeRead(context, Answer.params(token, "{\"id\":\"2\"}"), read);
        // Awaiting ensures the read has been processed before the list is fetched again. Its
        // result isn't otherwise checked.
        read.await();
        Map<String, String> readTimes = notices(token);
        // Only notice 2 gains a read time while 1 and 3 stay empty, so the read affects just the
        // id sent.
        assertNotEquals("", readTimes.get("2"));
        assertEquals("", readTimes.get("1"));
        assertEquals("", readTimes.get("3"));
    }

    @Test
    public void switchedPushSettingIsListed() {
        String token = login("13800000003");
        // Starting states for 13800000003: settings 1 and 2 are on, and setting 3 is off.
        assertEquals(Map.of(1, 1, 2, 1, 3, -1), pushSettings(token));

        Answer<Map> off = new Answer<>();
        // Each update sends one id with its new state. The answer is only awaited, so its Map type
        // is never inspected.
        NoticeService.userPushSetUpdate(context, Answer.params(token, "{\"id\":1,\"state\":-1}"), off);
        off.await();
        Answer<Map> on = new Answer<>();
        NoticeService.userPushSetUpdate(context, Answer.params(token, "{\"id\":3,\"state\":1}"), on);
        on.await();
        // Setting 1 is now off and setting 3 is on, while setting 2 is untouched.
        assertEquals(Map.of(1, -1, 2, 1, 3, 1), pushSettings(token));
    }
}
