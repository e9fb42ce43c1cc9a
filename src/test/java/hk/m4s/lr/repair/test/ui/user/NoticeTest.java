/*
 * Tests the message centre and the system notices as a per-test copy of a seed user. NewUser gives
 * the copy no noticeRead, so each read mark the server writes can be counted from zero. The first
 * test fetches the user info through MyService with the login token, opens the centre with the two
 * counts, follows it to the notice list, opens the first notice, waits for its read mark, and
 * reloads the list. The second test adds eight notices so that the list pages, and removes them
 * again.
 */
package hk.m4s.lr.repair.test.ui.user;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import hk.m4s.lr.repair.test.Answer;
import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;
import hk.m4s.lr.repair.test.model.UserinfoModel;
import hk.m4s.lr.repair.test.service.user.MyService;
import hk.m4s.lr.repair.test.ui.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.BackendServer;

/** The message centre and the system messages, newest first; reading one marks it read and opens its page. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private JsonObject user;
    /**
     * The token that loginAs returned, passed to MyService.userInfo to read the counts that
     * MyFragment would pass on.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        String phone = NewUser.like(server, "13800000003");
        user = server.state.find("users", "phone", phone);
        token = Screens.loginAs(server, phone);
    }

    @Test
    public void readingANoticeMarksItAndOpensItsPage() {
        // as MyFragment opens the message centre, with the counts of the user it read
        Answer<UserinfoModel> info = new Answer<>();
        // The parameters are the token and an empty JSON object. The reply arrives in info, and
        // await in the next statement waits for it before data is read.
        MyService.userInfo(context, Answer.params(token, "{}"), info);
        NoticeActivity centre = Screens.start(NoticeActivity.class, new Intent(context, NoticeActivity.class)
                .putExtra("sysNotice", info.await().data.getSysNotice()).putExtra("businessNotice", info.data.getBusinessNotice()));
        assertEquals("3", ((TextView) centre.findViewById(R.id.xitong_num)).getText().toString());
        // The business-notice entry is hidden for this user, while the system entry shows the
        // count "3".
        assertEquals(View.GONE, centre.findViewById(R.id.click_yewu).getVisibility());
        centre.findViewById(R.id.click_xitong).performClick();
        Intent intent = Screens.nextStarted(centre);
        assertEquals(UserNoticeActivity.class.getName(), intent.getComponent().getClassName());

        UserNoticeActivity screen = Screens.start(UserNoticeActivity.class, intent);
        ListView list = (ListView) screen.findViewById(R.id.vlist);
        // The titles must appear in this order, newest first.
        ToolkitScreensTest.assertRows(list, R.id.notice_title, "新版本上线", "春节服务安排", "系统升级通知");
        View first = ToolkitScreensTest.rows(list).getView(0, null, list);
        assertEquals("未读", ((TextView) first.findViewById(R.id.notice_state)).getText().toString());

        // The item position is getHeaderViewsCount(), the first data row. The id argument 0 is not
        // checked.
        list.performItemClick(first, list.getHeaderViewsCount(), 0);
        Intent next = Screens.nextStarted(screen);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The URL extra must match the htmlUrl of the notice with id "3", which ties the first row
        // to that notice.
        assertEquals(server.state.find("notices", "id", "3").get("htmlUrl").getAsString(), next.getStringExtra("url"));
        Waits.until(() -> user.has("noticeRead") && user.getAsJsonObject("noticeRead").has("3"));
        // Exactly one entry is expected: the copy had no noticeRead, and only one notice was
        // opened.
        assertEquals(1, user.getAsJsonObject("noticeRead").size());

        // back on the list (onResume reloads it): shown as read
        screen.getData("1");
        // getData("1") reloads the first page directly, without driving onResume, and the test
        // waits until the row shows 已读.
        Waits.until(() -> "已读".equals(((TextView) ToolkitScreensTest.rows(list).getView(0, null, list)
                .findViewById(R.id.notice_state)).getText().toString()));
    }

    @Test
    public void noticesPageOnAndComeBackFromTheFirstPage() {
        // eleven notices for a while (the others' tests count three)
        List<JsonObject> added = new ArrayList<>();
        // The state is changed under its own lock, as NewUser does.
        synchronized (server.state) {
            for (int i = 1; i <= 8; i++) {
                JsonObject notice = new JsonObject();
                notice.addProperty("id", server.state.newId());
                notice.addProperty("title", "通知" + i);
                notice.addProperty("content", "通知" + i);
                // i runs from 1 to 8, so the single digit after "2030-01-0" always gives a valid
                // day.
                notice.addProperty("addTime", "2030-01-0" + i + " 09:00:00");
                notice.addProperty("htmlUrl", "http://www.repairapp.example/repairHtml/notice.html");
                server.state.list("notices").add(notice);
                added.add(notice);
            }
        }
        // The try/finally takes the eight notices out again even when an assertion fails.
        try {
            // An ActivityController is used so that the test can drive pause and resume itself.
            ActivityController<UserNoticeActivity> screen = Screens.control(UserNoticeActivity.class,
                    new Intent(context, UserNoticeActivity.class));
            ListView list = (ListView) screen.get().findViewById(R.id.vlist);
            ToolkitScreensTest.pagesOn(list);
            // back from a notice's page: the first page again
            screen.pause().resume();
            // Eleven notices exist but only ten rows come back, which shows that resuming reloads
            // the first page alone.
            Waits.until(() -> ToolkitScreensTest.rows(list).getCount() == 10);
        } finally {
            synchronized (server.state) {
                added.forEach(server.state.list("notices")::remove);
            }
        }
    }
}
