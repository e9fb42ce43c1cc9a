/*
 * Exercises the shop page of the main screen and the screens it starts. The ad cards and the
 * banner counter must follow the backend's adGoods list. Category, menu and search taps must open
 * the brand, classification, flash-sale and search screens. The goods page must lead to style
 * choice, the cart and the store. setUp logs in as 13800000001, and one test blanks the token to
 * check that a guest is sent to login. tearDown takes back out the ad record the first test adds.
 */
package hk.m4s.lr.repair.test.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import framework.common.Constant;
import framework.utils.SharedPreferencesUtils;
import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;
import hk.m4s.lr.repair.test.ui.anount.LoginActivity;
import hk.m4s.lr.repair.test.ui.goods.FlashSaleActivity;
import hk.m4s.lr.repair.test.ui.goods.GoodsCarActivity;
import hk.m4s.lr.repair.test.ui.goods.GoodsEventActivity;
import hk.m4s.lr.repair.test.ui.goods.GoodsShopActivity;
import hk.m4s.lr.repair.test.ui.goods.SearchActivity;
import hk.m4s.lr.repair.test.ui.goods.ShopBrandActivity;
import hk.m4s.lr.repair.test.ui.goods.ShopClassificationActivity;
import hk.m4s.lr.repair.test.ui.goods.SlectGoodsSignActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.BackendServer;

/** The shop home (MainActivity's page 2) and the goods page it leads to. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {
    private BackendServer server;
    private JsonObject ad;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Screens.loginAs(server, "13800000001");
    }

    @After
    public void tearDown() {
        // Removes the ad added by the first test so later reads of adGoods don't count it. In the
        // other tests ad is never assigned.
        server.state.list("adGoods").remove(ad);
    }

    private MainActivity openShop() {
        MainActivity main = Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // footer4 switches the pager to page 2, the shop.
        main.findViewById(R.id.footer4).performClick();
        return main;
    }

    private static String started(Activity screen) {
        // Returns the class name of the next activity the screen started. A null intent here would
        // throw.
        return Screens.nextStarted(screen).getComponent().getClassName();
    }

    @Test
    public void shopHomeShowsTheIndexAndOpensItsPages() {
        ad = new JsonObject();
        ad.addProperty("aid", server.state.newId());
        ad.addProperty("goods_id", "G104");
        ad.addProperty("image", "");
        ad.addProperty("sort", 9);
        server.state.list("adGoods").add(ad);
        // ads is read after the append, so it includes the record just added.
        int ads = server.state.list("adGoods").size();

        MainActivity main = openShop();
        ViewGroup cards = (ViewGroup) main.findViewById(R.id.rv);
        // One card is expected per ad record, loaded asynchronously.
        Waits.until(() -> cards.getChildCount() == ads);
        ViewGroup banner = (ViewGroup) main.findViewById(R.id.banner);
        // The banner's last child is its page counter, for example 1/5 with five ads, showing the
        // first page.
        assertEquals("1/" + ads, ((TextView) banner.getChildAt(banner.getChildCount() - 1)).getText().toString());

        // 分类 grid: a category opens the brand page
        GridView categories = (GridView) ((ViewPager) main.findViewById(R.id.viewpager)).getChildAt(0);
        assertEquals("轮胎", ((TextView) categories.getAdapter().getView(0, null, categories).findViewById(R.id.tv_text)).getText().toString());
        // Clicks position 2, the third category. A null view is passed with the position.
        categories.performItemClick(null, 2, 2);
        ShopBrandActivity brand = Screens.start(ShopBrandActivity.class, Screens.nextStarted(main));
        // The brand page is expected to list ten entries.
        assertEquals(10, ((GridView) brand.findViewById(R.id.vlist)).getAdapter().getCount());
        // the shop's view comes back (as from the back stack): the grid keeps one page of the eight categories
        main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":2").onActivityCreated(null);
        assertEquals(8, ((GridView) ((ViewPager) main.findViewById(R.id.viewpager)).getChildAt(0)).getAdapter().getCount());

        main.findViewById(R.id.catagBtn).performClick();
        Intent classification = Screens.nextStarted(main);
        Screens.start(ShopClassificationActivity.class, classification);
        // The classification screen is started twice with the same intent. The second instance
        // must list its ten categories once, not twenty.
        ShopClassificationActivity classes = Screens.start(ShopClassificationActivity.class, classification);
        ListView menu = (ListView) classes.findViewById(R.id.leftListView);
        assertEquals(10, menu.getAdapter().getCount());  // opened again: its ten categories once
        menu.performItemClick(null, 3, 3);
        // Tapping item 3 must highlight it in the selected text colour, given here as an ARGB
        // value.
        assertEquals(0xffff3b30, ((TextView) menu.getAdapter().getView(3, null, menu).findViewById(R.id.jiangli_name)).getCurrentTextColor());

        main.findViewById(R.id.flashSale).performClick();
        FlashSaleActivity flash = Screens.start(FlashSaleActivity.class, Screens.nextStarted(main));
        // The adapter counts two rows beyond the ten goods, so it holds 12 in all.
        assertEquals(10, ((ListView) flash.findViewById(R.id.vlist)).getAdapter().getCount() - 2);

        main.findViewById(R.id.click_select).performClick();
        Intent search = Screens.nextStarted(main);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // Search is opened with type 1.
        assertEquals("1", search.getStringExtra("type"));
    }

    @Test
    public void goodsPageToStyleChoiceCartAndShop() {
        MainActivity main = openShop();
        GridView guess = (GridView) main.findViewById(R.id.car_guess_like);
        // 猜你喜欢: the cart mark counts what is put into it
        guess.getAdapter().getView(1, null, guess).findViewById(R.id.goCar).performClick();
        assertEquals("1", ((TextView) main.findViewById(R.id.carNum)).getText().toString());
        main.findViewById(R.id.shopping_car).performClick();
        assertEquals(GoodsCarActivity.class.getName(), started(main));

        // Clicking the first suggestion opens its goods page.
        guess.performItemClick(null, 0, 0);
        GoodsEventActivity goods = Screens.start(GoodsEventActivity.class, Screens.nextStarted(main));
        goods.findViewById(R.id.selct_car).performClick();
        // Choosing a style starts the style screen for a result, with request code 10 and gocar
        // set to 1.
        ShadowActivity.IntentForResult sign = shadowOf(goods).getNextStartedActivityForResult();
        assertEquals(SlectGoodsSignActivity.class.getName(), sign.intent.getComponent().getClassName());
        assertEquals(10, sign.requestCode);
        assertEquals("1", sign.intent.getStringExtra("gocar"));
        Screens.start(SlectGoodsSignActivity.class, sign.intent).findViewById(R.id.selct_car).performClick();
        // Confirming with no attribute chosen raises the toast checked here.
        assertEquals("请选择商品属性", Screens.lastToast());

        goods.findViewById(R.id.carBtn).performClick();
        // The cart button stores 2 under Constant.check in shared preferences.
        assertEquals("2", SharedPreferencesUtils.getSharedPreferences(Constant.check, ""));

        // 店铺: the store page shows the index's goods
        goods.findViewById(R.id.shopBtn).performClick();
        GoodsShopActivity shop = Screens.start(GoodsShopActivity.class, Screens.nextStarted(goods));
        ViewGroup cards = (ViewGroup) shop.findViewById(R.id.rv);
        // The store page must show one card per ad record, the same list the shop index uses.
        Waits.until(() -> cards.getChildCount() == server.state.list("adGoods").size());
        shop.findViewById(R.id.shopping_class).performClick();
        assertEquals(ShopClassificationActivity.class.getName(), started(shop));
    }

    @Test
    public void goodsPageSendsAGuestToTheLogin() {
        // Overwrites the stored token with an empty one, so the goods page treats the user as a
        // guest.
        SharedPreferencesUtils.addgetSharedPreferences(Constant.token, "");
        GoodsEventActivity goods = Screens.start(GoodsEventActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsEventActivity.class));
        goods.findViewById(R.id.selct_car).performClick();
        assertEquals(LoginActivity.class.getName(), started(goods));
        // No further start was queued after the login screen, so the click opened only login.
        assertNull(Screens.nextStarted(goods));
    }
}
