/*
 * Drives the search screen against the in-process backend. Goods that carry a unique word are
 * added to the shared state and searched for, and the test checks that only the matching goods on
 * shelf come back, in order, and that a result's button opens that goods. It also checks that
 * earlier searches appear as history on the next search screen, newest first, and that tapping one
 * searches again. Each goods added is recorded so tearDown can take it back out of the shared
 * list, and the empty-query test checks that the screen refuses to search at all.
 */
package hk.m4s.lr.repair.test.ui.goods;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** Search from the shop home: goods of the store index by name, and the words searched before. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private BackendServer server;
    /**
     * Goods this test put into the shared state, removed again in tearDown.
     */
    private final List<JsonObject> added = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Screens.loginAs(server, "13800000001");
    }

    /** Other tests read the seed's goods list as it is. */
    @After
    public void tearDown() {
        for (JsonObject goods : added) {
            server.state.list("goods").remove(goods);
        }
    }

    /**
     * Appends a goods record with a fresh id to the backend's goods list and remembers it; shelves
     * 1 puts it on sale and 0 leaves it off.
     */
    private void addGoods(String name, int shelves) {
        JsonObject goods = new JsonObject();
        goods.addProperty("goods_id", "G" + server.state.newId());
        goods.addProperty("goods_name", name);
        goods.addProperty("price", "1500");
        goods.addProperty("images", "");
        goods.addProperty("is_shelves", shelves);
        goods.addProperty("goods_recommend", 0);
        goods.addProperty("sort", 20);
        server.state.list("goods").add(goods);
        added.add(goods);
    }

    private static String name(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // Result rows and history rows use different layouts, so the name view is picked by the
        // list's own id: goods_list rows hold car_shop_name, any other list search_name.
        return ((TextView) row.findViewById(list.getId() == R.id.goods_list ? R.id.car_shop_name : R.id.search_name)).getText().toString();
    }

    private static SearchActivity open() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        // Every test opens the screen the same way, with type set to 1.
        in.putExtra("type", "1");
        return Screens.start(SearchActivity.class, in);
    }

    @Test
    public void findsTheIndexGoodsByNameAndRemembersTheWords() {
        // Suffixing a fresh id makes the words unique, so only goods added here can match them.
        String words = "扭力扳手" + server.state.newId();
        addGoods("数显" + words + "套装", 1);
        addGoods(words + "替换头", 1);
        // Contains the words but has is_shelves 0, so it must not be among the results.
        addGoods(words + "旧款", 0);
        // On shelf but without the words, so it must not match; it is the second search below.
        addGoods("气动扳手", 1);

        SearchActivity search = open();
        ((EditText) search.findViewById(R.id.search_text)).setText(words);
        search.findViewById(R.id.search_btn).performClick();
        ListView goods = (ListView) search.findViewById(R.id.goods_list);
        Waits.until(() -> goods.getVisibility() == View.VISIBLE);
        // Of the four goods added, only the two on shelf that contain the words are expected, in
        // the order they were added.
        assertEquals(2, goods.getAdapter().getCount());
        assertEquals("数显" + words + "套装", name(goods, 0));
        assertEquals(words + "替换头", name(goods, 1));
        // a found goods' button opens that goods
        goods.getAdapter().getView(1, null, goods).findViewById(R.id.car_add).performClick();
        // nextStarted returns the intent the screen fired, which must target the goods detail with
        // the id of the second goods added, the one in row 1.
        Intent open = Screens.nextStarted(search);
        assertEquals(GoodsEventActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(added.get(1).get("goods_id").getAsString(), open.getStringExtra("goods_id"));

        // the next search screen shows the words first
        ((EditText) search.findViewById(R.id.search_text)).setText("气动扳手");
        search.findViewById(R.id.search_btn).performClick();
        // A new screen is opened without waiting for the second search's results; only its history
        // is checked.
        SearchActivity again = open();
        ListView history = (ListView) again.findViewById(R.id.history_list);
        // History lists the latest words first: the second search at 0, the first at 1.
        assertEquals("气动扳手", name(history, 0));
        assertEquals(words, name(history, 1));
        // Tapping history row 1 puts those words in the box and runs the search, which again finds
        // the two goods on shelf.
        history.performItemClick(null, 1, 1);
        assertEquals(words, ((EditText) again.findViewById(R.id.search_text)).getText().toString());
        ListView found = (ListView) again.findViewById(R.id.goods_list);
        Waits.until(() -> found.getVisibility() == View.VISIBLE);
        assertEquals(2, found.getAdapter().getCount());
    }

    @Test
    public void emptyWordsAreRefused() {
        SearchActivity search = open();
        // The box is left empty, so the click must only show the prompt toast and leave the result
        // list hidden.
        search.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入搜索内容", Screens.lastToast());
        assertEquals(View.GONE, search.findViewById(R.id.goods_list).getVisibility());
    }
}
