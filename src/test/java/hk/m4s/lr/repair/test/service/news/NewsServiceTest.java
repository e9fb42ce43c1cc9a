/*
 * Checks the news service calls against the in-process backend. The column list must come back
 * with three names in a fixed order. The second column's id then fetches that column's news, which
 * is compared by title, time and url. Each result is read through await() before its data is used.
 */
package hk.m4s.lr.repair.test.service.news;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import hk.m4s.lr.repair.test.Answer;
import hk.m4s.lr.repair.test.model.NewsModelResult;
import hk.m4s.lr.repair.test.model.NewsTabModelResult;
import hk.m4s.lr.repair.test.model.NewsTableModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NewsServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The backend starts before each test. The returned handle isn't kept because this class
        // works only through the service calls.
        BackendServer.start();
    }

    @Test
    public void columnsThenTheNewsOfOneColumn() {
        Answer<NewsTabModelResult> columns = new Answer<>();
        NewsService.getcolumnList(context, Answer.params("", "{}"), columns);
        List<String> names = new ArrayList<>();
        for (NewsTableModel column : columns.await().data.getList()) {
            names.add(column.getName());
        }
        assertEquals(List.of("行业资讯", "技术分享", "政策法规"), names);

        Answer<NewsModelResult> news = new Answer<>();
        // Index 1 picks the second column listed. columns.data can be read directly because await
        // already ran on this answer above.
        NewsService.getNewList(context, Answer.params("", "{}"), columns.data.getList().get(1).getId(), news);
        List<String> titles = new ArrayList<>();
        for (NewsModelResult.ListBean item : news.await().data.getList()) {
            // Joining title, time and url into one string lets a single list comparison check all
            // three fields and their order.
            titles.add(item.getTitle() + " " + item.getTime() + " " + item.getUrl());
        }
        assertEquals(List.of("轮胎动平衡机校准方法 2018-01-25 http://www.repairapp.example/repairHtml/news4.html",
                "四柱举升机日常保养要点 2018-01-12 http://www.repairapp.example/repairHtml/news3.html"), titles);
    }
}
