package hk.m4s.lr.repair.test.ui.user;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;
import hk.m4s.lr.repair.test.ui.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** Job 21: the system messages, newest first; reading one marks it read and opens its page. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        String phone = NewUser.like(server, "13800000003");
        user = server.state.find("users", "phone", phone);
        Screens.loginAs(server, phone);
    }

    @Test
    public void readingANoticeMarksItAndOpensItsPage() {
        // as NoticeActivity opens it
        UserNoticeActivity screen = Screens.start(UserNoticeActivity.class, new Intent(context, UserNoticeActivity.class)
                .putExtra("title", "系统消息"));
        ListView list = (ListView) screen.findViewById(R.id.vlist);
        ToolkitScreensTest.assertRows(list, R.id.notice_title, "新版本上线", "春节服务安排", "系统升级通知");
        View first = ToolkitScreensTest.rows(list).getView(0, null, list);
        assertEquals("未读", ((TextView) first.findViewById(R.id.notice_state)).getText().toString());

        list.performItemClick(first, list.getHeaderViewsCount(), 0);
        Intent next = Screens.nextStarted(screen);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.state.find("notices", "id", "3").get("htmlUrl").getAsString(), next.getStringExtra("url"));
        Waits.until(() -> user.has("noticeRead") && user.getAsJsonObject("noticeRead").has("3"));
        assertEquals(1, user.getAsJsonObject("noticeRead").size());

        // back on the list (onResume reloads it): shown as read
        screen.getData("1");
        Waits.until(() -> "已读".equals(((TextView) ToolkitScreensTest.rows(list).getView(0, null, list)
                .findViewById(R.id.notice_state)).getText().toString()));
    }
}
