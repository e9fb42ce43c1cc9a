/*
 * Checks the news page of the main screen. The column tabs and the first column's list must load
 * from the backend. Tapping the third tab must list that column's news newest first, including two
 * items added here. Tapping an item must open a web view with its title and url. addNews writes
 * straight into the server state, so the page picks the items up through its normal requests.
 */
package hk.m4s.lr.repair.test.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;
import hk.m4s.lr.repair.test.ui.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** Industry news: the columns as tabs, the news of the chosen column, one opened to read. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
    }

    /**
     * Builds a news record with a fresh id and a url derived from that id, then appends it to the
     * news list under the state's lock. The record is returned so the caller can compare its url
     * later.
     */
    private JsonObject addNews(String columnId, String title, String time) {
        JsonObject news = new JsonObject();
        String id = server.state.newId();
        news.addProperty("id", id);
        news.addProperty("columnId", columnId);
        news.addProperty("title", title);
        news.addProperty("image", "");
        news.addProperty("time", time);
        news.addProperty("url", "http://www.repairapp.example/repairHtml/news" + id + ".html");
        synchronized (server.state) {
            server.state.list("news").add(news);
        }
        return news;
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are built from the adapter rather than read from the ListView's children, so
            // rows outside the visible area are counted too.
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.news_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void aColumnsNewsOpensToRead() {
        // Both items go into column 3 before the screen starts. The 2018-02-01 item sorts older
        // than the seeded one, and the 2018-03-01 item sorts newer.
        addNews("3", "汽保设备年检新规", "2018-02-01");
        JsonObject newest = addNews("3", "维修企业资质管理办法", "2018-03-01");
        Screens.loginAs(server, "13800000003");
        MainActivity main = Screens.start(MainActivity.class, new Intent(context, MainActivity.class));
        main.findViewById(R.id.footer2).performClick();

        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.news_tabs);
        ListView list = (ListView) main.findViewById(R.id.news_list);
        // Waits for three tabs and a non-empty first list, both filled by asynchronous requests.
        Waits.until(() -> tabs.getChildCount() == 3 && list.getCount() > 0);
        assertEquals("行业资讯 技术分享 政策法规", ((TextView) tabs.getChildAt(0)).getText() + " "
                + ((TextView) tabs.getChildAt(1)).getText() + " " + ((TextView) tabs.getChildAt(2)).getText());
        // These are the seeded items of the first column, shown without any tab click.
        assertEquals(List.of("新能源汽车维修需求快速增长", "汽保设备市场年度报告发布"), titles(list));

        // the column the news were added to, newest first
        tabs.getChildAt(2).performClick();
        // Waits for an added title because the previous column's rows remain until the new request
        // is answered.
        Waits.until(() -> titles(list).contains("汽保设备年检新规"));
        // Ordered by time descending: 2018-03-01 first, then the seeded item, then 2018-02-01.
        assertEquals(List.of("维修企业资质管理办法", "机动车维修管理规定解读", "汽保设备年检新规"), titles(list));

        // Position 0 is the newest added item, whose title and url the web view must receive.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = Screens.nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("维修企业资质管理办法", next.getStringExtra("title"));
        assertEquals(newest.get("url").getAsString(), next.getStringExtra("url"));
    }
}
