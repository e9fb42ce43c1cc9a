/*
 * Tests the order lists that MyFragment opens, as a per-test copy of a seed user, so that the full
 * order list holds only the orders the test adds. addOrder copies the seed order A1001 under new
 * ids made from one newId, with a given status and add time. Helpers start a screen with optional
 * title and state extras, build rows past the header views, and check the class of the next
 * intent. Each test clicks row buttons and checks the extras of the screen they start. It also
 * checks that a recycled row takes none of the previous order's state.
 */
package hk.m4s.lr.repair.test.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;
import hk.m4s.lr.repair.test.model.MyOrderModel;
import hk.m4s.lr.repair.test.ui.adapter.MyUnprocessedMoneyAdapter;
import hk.m4s.lr.repair.test.ui.goods.LookEnOrderActivity;
import hk.m4s.lr.repair.test.ui.goods.PayMoneyActivity;
import hk.m4s.lr.repair.test.views.TipsDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** The order lists that MyFragment opens: all orders (the user's, from the replacement), unpaid, to ship, to receive. */
@RunWith(RobolectricTestRunner.class)
public class OrderListsTest {
    private BackendServer server;
    /**
     * The copy's userId, written into each order addOrder makes, so that the order belongs to this
     * user.
     */
    private String userId;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        // The copy is made from the seed user 13800000001, which keeps that user's orders out of
        // MyoderActivity's list.
        String phone = NewUser.like(server, "13800000001");
        userId = server.state.find("users", "phone", phone).get("userId").getAsString();
        Screens.loginAs(server, phone);
    }

    /** An order of the user in the replacement: the seed's first order with its own ids, status and time. */
    private String addOrder(String status, long addTime) {
        // All ids come from one newId value. For id "42", for example, order_id is "O42",
        // order_number is "NO42", and details and the first detail's id are both "L42"; the tests
        // rebuild these strings from the returned id. add_time is stored as a string of
        // milliseconds.
        synchronized (server.state) {
            JsonObject order = server.state.find("orders", "order_id", "A1001").deepCopy();
            String id = server.state.newId();
            order.addProperty("order_id", "O" + id);
            order.addProperty("order_number", "NO" + id);
            order.addProperty("user_id", userId);
            order.addProperty("status", status);
            order.addProperty("add_time", String.valueOf(addTime));
            order.addProperty("details", "L" + id);
            order.getAsJsonArray("detail").get(0).getAsJsonObject().addProperty("id", "L" + id);
            server.state.list("orders").add(order);
            return id;
        }
    }

    private static <T extends Activity> T open(Class<T> screen, String title, String state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // title and state are added together or not at all. A null title starts the screen with no
        // extras.
        if (title != null) {
            intent.putExtra("title", title);
            intent.putExtra("state", state);
        }
        return Screens.start(screen, intent);
    }

    /** The row of a list (past the list's header views). */
    private static View row(ListView list, int position) {
        // Adds the list's header count, so that position 0 is the first data row.
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Intent started(Activity screen, Class<?> next) {
        // The class is checked before the intent is returned, so a wrong target fails inside this
        // helper.
        Intent intent = Screens.nextStarted(screen);
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void allOrdersOpenEvaluationDetailsAndAfterSales() {
        // The add times fall from the first order to the third, so newest first puts toEvaluate,
        // finished and toShip in rows 0, 1 and 2.
        String toEvaluate = addOrder("6", 1514441488000L);
        String finished = addOrder("4", 1513910085000L);
        String toShip = addOrder("2", 1513835883000L);
        MyoderActivity screen = open(MyoderActivity.class, null, null);
        ListView orders = (ListView) screen.findViewById(R.id.vlist);
        // the user's own orders, newest first; the seed user's orders are not shown
        Waits.until(() -> orders.getAdapter().getCount() - orders.getHeaderViewsCount() - orders.getFooterViewsCount() == 3);

        // the first order waits for its evaluation: its item opens the evaluation and the after-sales request of that order
        View first = row(orders, 0);
        // Status "6" is shown as 等待评价, and the row shows the order number rather than a time.
        assertEquals("等待评价", text(first, R.id.order_shop_state));
        assertEquals("订单编号:NO" + toEvaluate, text(first, R.id.order_shop_time));
        // The total comes unchanged from the copied seed order A1001.
        assertEquals("¥1280000.00", text(first, R.id.order_shop_totlaprice));
        ListView items = (ListView) first.findViewById(R.id.itemList);
        View item = items.getAdapter().getView(0, null, items);
        assertEquals("四柱举升机", text(item, R.id.order_shop_name));
        assertEquals("标准版", text(item, R.id.order_shop_size));
        // The evaluation area is shown only for this order's items. The finished order's item
        // hides it, as checked further on.
        assertEquals(View.VISIBLE, item.findViewById(R.id.showEn).getVisibility());
        item.findViewById(R.id.enBtn).performClick();
        Intent evaluation = started(screen, OrderEnActivity.class);
        assertEquals("四柱举升机", evaluation.getStringExtra("goodsName"));
        assertEquals("G101", evaluation.getStringExtra("goodsId"));
        assertEquals("O" + toEvaluate, evaluation.getStringExtra("orderId"));
        item.findViewById(R.id.butbtn).performClick();
        Intent afterSales = started(screen, TuiMoneyActivity.class);
        // The after-sales type here is "6", the order's status, and goodsDetails is the copied
        // detail's id.
        assertEquals("6", afterSales.getStringExtra("type"));
        assertEquals("L" + toEvaluate, afterSales.getStringExtra("goodsDetails"));

        // its header opens the finished order's detail, which the replacement holds
        first.findViewById(R.id.header).performClick();
        // The header of a status-6 order opens LookEnOrderActivity, which gets the status in the
        // extra "statuts".
        Intent detail = started(screen, LookEnOrderActivity.class);
        assertEquals("O" + toEvaluate, detail.getStringExtra("orderId"));
        assertEquals("6", detail.getStringExtra("statuts"));
        LookEnOrderActivity look = Screens.start(LookEnOrderActivity.class, detail);
        // The detail loads its data from the server, so the test waits for the order number to
        // appear.
        Waits.until(() -> ("NO" + toEvaluate).equals(text(look.getWindow().getDecorView(), R.id.orderNum)));

        // a finished order's header opens the order look; the last order waits for shipping: 申请售后 with the order
        View second = row(orders, 1);
        assertEquals("交易成功", text(second, R.id.order_shop_state));
        // A null parent is passed here; the row is only inflated to read a visibility.
        assertEquals(View.GONE, ((ListView) second.findViewById(R.id.itemList)).getAdapter()
                .getView(0, null, null).findViewById(R.id.showEn).getVisibility());
        second.findViewById(R.id.header).performClick();
        // A finished order's header opens a different screen (LookUnprocessedOrderActivity) from
        // the status-6 header.
        assertEquals("O" + finished, started(screen, LookUnprocessedOrderActivity.class).getStringExtra("orderId"));
        View last = row(orders, 2);
        assertEquals("等待发货", text(last, R.id.order_shop_state));
        assertEquals("申请售后", text(last, R.id.cancle_order));
        last.findViewById(R.id.cancle_order).performClick();
        Intent request = started(screen, TuiMoneyActivity.class);
        assertEquals("O" + toShip, request.getStringExtra("orderId"));
        // Unlike the status-6 item's request, the one from a row waiting to ship has type "1" and
        // carries the whole order as "model".
        assertEquals("1", request.getStringExtra("type"));
        assertEquals("NO" + toShip, ((MyOrderModel.ListBean) request.getSerializableExtra("model")).getOrder_number());
    }

    @Test
    public void unpaidOrderIsPaidOrCancelledFromItsDetail() {
        // No orders are added here, and no extras are passed. The two rows come from the server's
        // data for this user.
        MyWaiteMoneyActivity screen = open(MyWaiteMoneyActivity.class, null, null);
        assertEquals("待付款", text(screen.getWindow().getDecorView(), R.id.base_title));
        ListView orders = (ListView) screen.findViewById(R.id.vlist);
        // Counts the adapter directly, without subtracting header or footer views.
        assertEquals(2, orders.getAdapter().getCount());
        View order = row(orders, 1);
        assertEquals("立即支付", text(order, R.id.pay_btn));
        order.findViewById(R.id.pay_btn).performClick();
        // Paying from the list sends goPay "2".
        assertEquals("2", started(screen, PayMoneyActivity.class).getStringExtra("goPay"));

        order.findViewById(R.id.header).performClick();
        LookUnprocessedOrderActivity detail = Screens.start(LookUnprocessedOrderActivity.class,
                started(screen, LookUnprocessedOrderActivity.class));
        assertEquals("等待付款", text(detail.getWindow().getDecorView(), R.id.tipText));
        // In the unpaid detail the order number layout is hidden, and order_send_time serves as
        // the pay button.
        assertEquals(View.GONE, detail.findViewById(R.id.orderNumLayout).getVisibility());
        assertEquals("立即支付", text(detail.getWindow().getDecorView(), R.id.order_send_time));
        detail.findViewById(R.id.order_send_time).performClick();
        assertEquals("2", started(detail, PayMoneyActivity.class).getStringExtra("goPay"));
        detail.findViewById(R.id.cancelOrder).performClick();
        // Cancelling from the detail opens CancalOrderActivity with type "1".
        assertEquals("1", started(detail, CancalOrderActivity.class).getStringExtra("type"));
    }

    @Test
    public void orderToShipAsksForShippingOrAfterSales() {
        String toShip = addOrder("2", 1513835883000L);
        UnprocessedMoneyActivity screen = open(UnprocessedMoneyActivity.class, "待发货", "2");
        ListView orders = (ListView) screen.findViewById(R.id.vlist);
        // the list holds one order to ship: one row, of that order
        MyUnprocessedMoneyAdapter list = (MyUnprocessedMoneyAdapter) orders.getAdapter();
        // The order is parsed from the server's JSON into a ListBean and placed in the adapter's
        // items directly. notifyDataSetChanged makes the list pick it up. A count of 1 means the
        // list held nothing else.
        list.items.add(new Gson().fromJson(server.state.find("orders", "order_id", "O" + toShip), MyOrderModel.ListBean.class));
        list.notifyDataSetChanged();
        assertEquals(1, list.getCount());
        View order = row(orders, 0);
        assertEquals("已付款未发货", text(order, R.id.order_shop_state));
        order.findViewById(R.id.cancle_order).performClick();
        Intent request = started(screen, TuiMoneyActivity.class);
        assertEquals("1", request.getStringExtra("type"));
        assertEquals("O" + toShip, request.getStringExtra("orderId"));
        // For an order to ship, pay_btn shows a TipsDialog, and nextStarted returns null because
        // nothing was started.
        order.findViewById(R.id.pay_btn).performClick();      // 催发货: the notice, no payment
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(Screens.nextStarted(screen));
        order.findViewById(R.id.header).performClick();
        // The header still opens the order's detail with its id.
        assertEquals("O" + toShip, started(screen, LookUnprocessedOrderActivity.class).getStringExtra("orderId"));
    }

    @Test
    public void reusedRowShowsNoStateOfTheOrderBefore() {
        // Only the status-1 order, the newer one, is given a state text and buttons. The status-5
        // order falls in row 1.
        addOrder("1", 1514441488000L);
        addOrder("5", 1513910085000L);
        MyoderActivity screen = open(MyoderActivity.class, null, null);
        ListView orders = (ListView) screen.findViewById(R.id.vlist);
        Waits.until(() -> orders.getAdapter().getCount() - orders.getHeaderViewsCount() - orders.getFooterViewsCount() == 2);
        View unpaid = row(orders, 0);
        assertEquals("等待付款", text(unpaid, R.id.order_shop_state));
        // the unpaid order's row is reused for the order in state 5, which has no state text or button of its own
        View other = orders.getAdapter().getView(orders.getHeaderViewsCount() + 1, unpaid, orders);
        // The unpaid row is passed as the convertView for the next position. The assertions pass
        // only if binding a status-5 order clears the state text and hides both buttons, rather
        // than leaving 等待付款 and the buttons from the row before.
        assertEquals("", text(other, R.id.order_shop_state));
        assertEquals(View.GONE, other.findViewById(R.id.pay_btn).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.cancle_order).getVisibility());
    }

    @Test
    public void orderToReceiveShowsItsLogisticsAndIsReceived() {
        // Opened with the title 待收货 and state "3". Row 0 comes from the server without any
        // addOrder call.
        CollectingGoodsActivity screen = open(CollectingGoodsActivity.class, "待收货", "3");
        assertEquals("待收货", text(screen.getWindow().getDecorView(), R.id.base_title));
        ListView orders = (ListView) screen.findViewById(R.id.vlist);
        View order = row(orders, 0);
        assertEquals("已发货待收货", text(order, R.id.order_shop_state));
        order.findViewById(R.id.cancle_order).performClick();   // 查看物流
        // Both the row's 查看物流 button and the detail's open the tracking page with type "0", unlike
        // the "1" used for after-sales tracking.
        assertEquals("0", started(screen, OrderSmSActivity.class).getStringExtra("type"));
        order.findViewById(R.id.pay_btn).performClick();        // 确认收货
        // Confirming receipt opens OrderSucessActivity with type "0".
        Intent done = started(screen, OrderSucessActivity.class);
        assertEquals("0", done.getStringExtra("type"));
        // the recommended goods, also when the screen is shown again
        Screens.start(OrderSucessActivity.class, done);
        // The screen is started twice with the same intent, and the second instance's grid must
        // still hold the two recommended goods.
        GridView liked = (GridView) Screens.start(OrderSucessActivity.class, done).findViewById(R.id.pay_money_gird);
        assertEquals(2, liked.getAdapter().getCount());

        order.findViewById(R.id.header).performClick();
        LookUnprocessedOrderActivity detail = Screens.start(LookUnprocessedOrderActivity.class,
                started(screen, LookUnprocessedOrderActivity.class));
        assertEquals("等待收货", text(detail.getWindow().getDecorView(), R.id.tipText));
        assertEquals("确认收货", text(detail.getWindow().getDecorView(), R.id.order_send_time));
        detail.findViewById(R.id.cancelOrder).performClick();   // 查看物流
        // In the detail for this state, cancelOrder opens the tracking page instead of cancelling.
        assertEquals("0", started(detail, OrderSmSActivity.class).getStringExtra("type"));
    }
}
