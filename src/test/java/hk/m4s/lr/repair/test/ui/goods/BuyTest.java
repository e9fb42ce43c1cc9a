/*
 * Each test logs in to a fresh server and drives the shopping screens with clicks, checking texts,
 * view visibility and the intents each screen starts. Most screens are started directly with an
 * empty intent, the way another screen would open them, and Screens.nextStarted follows where a
 * tap leads. The tests cover a cart line opening its style choice, selecting every cart line,
 * refusing goods with no style chosen, the order confirmation's delivery, coupon and cashier
 * choices, and payment leading to the paid order and then to after-sales.
 */
package hk.m4s.lr.repair.test.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import hk.m4s.lr.repair.test.Popups;
import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.model.GoodsCarModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import server.BackendServer;

/** Buying: a cart line's style choice, the order confirmation with its choices, payment and the paid order. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The server is not kept, because no test reads its state.
        BackendServer server = BackendServer.start();
        Screens.loginAs(server, "13800000001");
        app = RuntimeEnvironment.getApplication();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void cartLineOpensItsStyleChoice() {
        GoodsCarActivity car = Screens.start(GoodsCarActivity.class, new Intent(app, GoodsCarActivity.class));
        GoodsCarModel.ListBean line = new Gson().fromJson("{\"goods_id\":\"G103\",\"goods_name\":\"超能双铂金火花塞1支装\","
                + "\"goods_price\":\"2000\",\"goods_num\":\"2\",\"property\":\"1支装\",\"img\":\"\",\"shop_id\":\"S1\","
                + "\"shoping_details_id\":\"D2\"}", GoodsCarModel.ListBean.class);
        // updateGoods is expected to open the style choice for a result, with request code 10 and
        // the line's goods id.
        car.updateGoods(line);
        ShadowActivity.IntentForResult next = shadowOf(car).getNextStartedActivityForResult();
        assertEquals(10, next.requestCode);
        assertEquals("G103", next.intent.getStringExtra("goods_id"));

        SlectGoodsSignActivity sign = Screens.start(SlectGoodsSignActivity.class, next.intent);
        // Only the first five characters are compared, so the price text must be at least that
        // long or substring throws.
        assertEquals("¥2000", text(sign, R.id.prices).substring(0, 5));
        assertEquals("已选:“1支装”  ", text(sign, R.id.shop_select));
        // The count starts at the line's goods_num of 2 and one tap on add raises it to 3.
        assertEquals("2", text(sign, R.id.num_text));
        sign.findViewById(R.id.num_add).performClick();
        assertEquals("3", text(sign, R.id.num_text));
        sign.findViewById(R.id.selct_car).performClick();
        assertTrue(sign.isFinishing());
        // Choosing the style finishes the screen with RESULT_OK for the cart's result handler.
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
    }

    /**
     * Every line built here has the same fields, apart from its goods id and its select value.
     */
    private static GoodsCarModel.ListBean line(String goodsId, String select) {
        return new Gson().fromJson("{\"goods_id\":\"" + goodsId + "\",\"goods_name\":\"超能双铂金火花塞1支装\",\"goods_price\":\"2000\","
                + "\"goods_num\":\"1\",\"property\":\"1支装\",\"img\":\"\",\"select\":\"" + select + "\"}", GoodsCarModel.ListBean.class);
    }

    @Test
    public void choosingTheLastLineSelectsAll() {
        // the cart opens with a chosen line and one not chosen
        Popups.forget();
        // The activity is built without setup so the two lines are in shopModelList before
        // onCreate runs. setup then creates, starts and resumes it with them in place.
        ActivityController<GoodsCarActivity> controller = Robolectric.buildActivity(GoodsCarActivity.class, new Intent(app, GoodsCarActivity.class));
        GoodsCarActivity car = controller.get();
        car.shopModelList.add(line("G103", "1"));
        car.shopModelList.add(line("G104", "2"));
        controller.setup();
        ListView lines = (ListView) car.findViewById(R.id.vlist);
        // Adding the header count lands on the second line, G104, which has select "2". Choosing
        // it is expected to make every line chosen, so the select-all icon turns to the checked
        // drawable.
        lines.getAdapter().getView(lines.getHeaderViewsCount() + 1, null, lines).findViewById(R.id.car_shop_select).performClick();
        Drawable all = ((TextView) car.findViewById(R.id.selct_all)).getCompoundDrawables()[0];
        assertEquals(R.mipmap.couponcheckd, shadowOf(all).getCreatedFromResId());
    }

    @Test
    public void goodsWithoutChosenStyleAreRefused() {
        // GoodsEventActivity's "加入购物车": no price until a style is chosen
        Intent in = new Intent(app, SlectGoodsSignActivity.class);
        // "gocar" set to "1" with a goods id and name, but no style, which is what leaves the
        // price unset.
        in.putExtra("gocar", "1");
        in.putExtra("goods_id", "G103");
        in.putExtra("goodsName", "超能双铂金火花塞1支装");
        SlectGoodsSignActivity sign = Screens.start(SlectGoodsSignActivity.class, in);
        sign.findViewById(R.id.selct_car).performClick();
        assertEquals("请选择商品属性", Screens.lastToast());
        assertFalse(sign.isFinishing());
    }

    @Test
    public void orderConfirmationWithItsChoices() {
        OrderSureActivity sure = Screens.start(OrderSureActivity.class, new Intent(app, OrderSureActivity.class));
        assertEquals("确认订单", text(sure, R.id.base_title));

        // 配送方式
        sure.findViewById(R.id.click_select_send).performClick();
        assertEquals(View.VISIBLE, sure.findViewById(R.id.show_layout).getVisibility());
        ListView ways = (ListView) sure.findViewById(R.id.jiangli_list);
        // Two delivery ways are offered; picking row 1 and confirming hides the panel and shows
        // "物流".
        assertEquals(2, ways.getAdapter().getCount());
        ways.performItemClick(null, 1, 0);
        sure.findViewById(R.id.btn_sure).performClick();
        assertEquals(View.GONE, sure.findViewById(R.id.show_layout).getVisibility());
        assertEquals("物流", text(sure, R.id.send_name));

        // 优惠券: usable and unusable ones on two tabs
        sure.findViewById(R.id.click_select_coupon).performClick();
        // The coupon screen is started from the intent the confirmation screen recorded.
        SlectCouponActivity coupons = Screens.start(SlectCouponActivity.class, Screens.nextStarted(sure));
        ListView usable = (ListView) coupons.findViewById(R.id.vlist);
        assertEquals(2, usable.getAdapter().getCount());
        // Row 1 of the usable coupons is expected to show 200.
        View row = usable.getAdapter().getView(1, null, usable);
        assertEquals("200", ((TextView) row.findViewById(R.id.couponPrice)).getText().toString());
        TabLayout tabs = (TabLayout) coupons.findViewById(R.id.tabs);
        // The second tab shows the empty view and hides the usable list.
        tabs.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.noVlist).getVisibility());
        assertEquals(View.GONE, usable.getVisibility());

        // 收银台: pay, confirm, the notice, back
        sure.findViewById(R.id.click_select_money).performClick();
        SelectMoneyActivity cashier = Screens.start(SelectMoneyActivity.class, Screens.nextStarted(sure));
        // Pay, then confirm, then close the notice: each step shows its own view, and closing
        // brings back the pay button and hides the notice.
        cashier.findViewById(R.id.payMoney).performClick();
        assertEquals(View.VISIBLE, cashier.findViewById(R.id.showConfim).getVisibility());
        cashier.findViewById(R.id.payNow).performClick();
        assertEquals(View.VISIBLE, cashier.findViewById(R.id.showDilog).getVisibility());
        cashier.findViewById(R.id.home_pay_order).performClick();
        assertEquals(View.VISIBLE, cashier.findViewById(R.id.payMoney).getVisibility());
        assertEquals(View.GONE, cashier.findViewById(R.id.showDilog).getVisibility());

        // Buying leads to the payment screen.
        sure.findViewById(R.id.take_buy).performClick();
        assertEquals(PayMoneyActivity.class.getName(), Screens.nextStarted(sure).getComponent().getClassName());
    }

    @Test
    public void payThenOpenThePaidOrder() {
        PayMoneyActivity pay = Screens.start(PayMoneyActivity.class, new Intent(app, PayMoneyActivity.class));
        // Each payment method sets the text of the buy button.
        pay.findViewById(R.id.click_select_wx).performClick();
        assertEquals("微信支付", text(pay, R.id.take_buy));
        pay.findViewById(R.id.click_select_zfb).performClick();
        assertEquals("支付宝支付", text(pay, R.id.take_buy));
        pay.findViewById(R.id.take_buy).performClick();
        // Paying finishes the payment screen and starts the success screen, which is followed
        // next.
        assertTrue(pay.isFinishing());

        PayMoneySucessActivity paid = Screens.start(PayMoneySucessActivity.class, Screens.nextStarted(pay));
        assertEquals("订单支付成功", text(paid, R.id.base_title));
        paid.findViewById(R.id.home_send_order).performClick();
        OrderDetailActivity detail = Screens.start(OrderDetailActivity.class, Screens.nextStarted(paid));
        assertEquals("订单详情", text(detail, R.id.base_title));
        // From the order detail, the after-sales button starts ApplySaleActivity.
        detail.findViewById(R.id.takeShen).performClick();
        assertEquals(ApplySaleActivity.class.getName(), Screens.nextStarted(detail).getComponent().getClassName());
    }
}
