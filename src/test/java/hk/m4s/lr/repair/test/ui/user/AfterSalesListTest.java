/*
 * Tests the after-sales list and the detail screens it leads to. Returns are copied from a seeded
 * return record into the shared state with the test user's id, type, status, goods lines and time.
 * The list screen is then started, and the rows between its header and footer views are read. Type
 * and return_status decide each row's labels and buttons; a button starts either the return
 * detail, with the row's model and id, or the logistics screen. The exchange screens get models
 * parsed from JSON and use no backend data.
 */
package hk.m4s.lr.repair.test.ui.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;
import hk.m4s.lr.repair.test.model.MyOrderModel;
import hk.m4s.lr.repair.test.model.MyOrderTuiModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** The after-sales list (MyTuioderActivity, the user's returns from the replacement) opens the return details of its orders. */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesListTest {
    private BackendServer server;
    /**
     * The test user's id; each return added carries it so the list shows it.
     */
    private String userId;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        String phone = NewUser.like(server, "13800000001");
        userId = server.state.find("users", "phone", phone).get("userId").getAsString();
        Screens.loginAs(server, phone);
    }

    /** A return of the user in the replacement for lines of the seed's order of two lines (D2, D3). */
    private String addReturn(String type, String returnStatus, String lines, long addTime) {
        synchronized (server.state) {
            // Copying the seed return keeps its other fields; only the fields set below differ,
            // and a fresh id with an R prefix keeps the copy apart.
            JsonObject back = server.state.find("returnOrders", "id", "R2001").deepCopy();
            String id = "R" + server.state.newId();
            back.addProperty("id", id);
            back.addProperty("user_id", userId);
            back.addProperty("type", type);
            back.addProperty("return_status", returnStatus);
            // A comma-separated list of order line ids: D2,D3 gives the row two goods lines, as
            // the first test asserts.
            back.addProperty("goods_details", lines);
            // add_time is stored as a string of epoch milliseconds, the same value the detail test
            // formats with new Date.
            back.addProperty("add_time", String.valueOf(addTime));
            server.state.list("returnOrders").add(back);
            return id;
        }
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listOpensTheReturnDetailsOfItsOrders() {
        // The refund gets the larger add_time, so in the newest-first list it is the first row and
        // the return the second.
        String refundId = addReturn("1", "1", "D2,D3", 1513929088000L);
        String returnId = addReturn("2", "6", "D3", 1513912437000L);
        MyTuioderActivity screen = Screens.start(MyTuioderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyTuioderActivity.class));
        ListView orders = (ListView) screen.findViewById(R.id.vlist);
        // Rows come after the header views, so each row position is offset by first.
        int first = orders.getHeaderViewsCount();
        // the user's own returns, newest first; the seed user's return is not shown
        Waits.until(() -> orders.getAdapter().getCount() - first - orders.getFooterViewsCount() == 2);

        // a refund waiting for review, of two goods: 查看详情 opens its detail with the order
        View refund = orders.getAdapter().getView(first, null, orders);
        assertEquals("服务单号: " + refundId, text(refund, R.id.order_shop_time));
        assertEquals("仅退款", text(refund, R.id.order_shop_state));
        assertEquals("待审核", text(refund, R.id.orderState));
        // The pending refund offers cancelling; the received return at first + 1 has that button
        // hidden.
        assertEquals("取消退款", text(refund, R.id.cancle_order));
        ListView goods = (ListView) refund.findViewById(R.id.itemList);
        assertEquals(2, goods.getAdapter().getCount());
        assertEquals("美国杜邦空调清洗剂", text(goods.getAdapter().getView(1, null, goods), R.id.order_shop_name));
        // pay_btn starts the detail with the row's model, whose id must be the refund's.
        refund.findViewById(R.id.pay_btn).performClick();
        Intent started = Screens.nextStarted(screen);
        assertEquals(OderReturnDetailActivity.class.getName(), started.getComponent().getClassName());
        MyOrderTuiModel.ListBean order = (MyOrderTuiModel.ListBean) started.getSerializableExtra("model");
        assertEquals(refundId, order.getId());

        // Starting the detail with the fired intent checks that it renders the model: the time
        // shows the refund's add_time in the given pattern under Locale.CHINA.
        OderReturnDetailActivity detail = Screens.start(OderReturnDetailActivity.class, started);
        assertEquals("售后详情", text(detail.getWindow().getDecorView(), R.id.base_title));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(1513929088000L)),
                text(detail.getWindow().getDecorView(), R.id.orderTime));

        // a return whose goods the shop received: the header opens its detail too
        View returned = orders.getAdapter().getView(first + 1, null, orders);
        assertEquals("退货退款", text(returned, R.id.order_shop_state));
        assertEquals("商家已收货", text(returned, R.id.orderState));
        assertEquals(View.GONE, returned.findViewById(R.id.cancle_order).getVisibility());
        // The header click is a second way in; it also passes the id as the orderId extra.
        returned.findViewById(R.id.header).performClick();
        started = Screens.nextStarted(screen);
        assertEquals(OderReturnDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(returnId, started.getStringExtra("orderId"));
        assertEquals(returnId, ((MyOrderTuiModel.ListBean) started.getSerializableExtra("model")).getId());
    }

    @Test
    public void exchangeDetailsShowTheirOrder() {
        // The goods screen takes its model from the intent: buyNum 2 shows as x2, and state 3
        // picks the state label asserted below.
        MyOrderModel goods = new Gson().fromJson("{\"name\":\"机油滤清器\",\"price\":\"45\",\"size\":\"标准\",\"buyNum\":\"2\",\"state\":\"3\"}", MyOrderModel.class);
        OderHuanGoodsActivity screen = Screens.start(OderHuanGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OderHuanGoodsActivity.class).putExtra("model", goods));
        assertEquals("机油滤清器", text(screen.getWindow().getDecorView(), R.id.order_shop_name));
        assertEquals("x2", text(screen.getWindow().getDecorView(), R.id.order_shop_num));
        assertEquals("已发货未收货", text(screen.getWindow().getDecorView(), R.id.order_shop_state));

        // A type 3 model with return_status 1 picks the state label asserted below.
        MyOrderTuiModel.ListBean exchange = new Gson().fromJson("{\"id\":\"R7\",\"type\":\"3\",\"return_status\":\"1\"}", MyOrderTuiModel.ListBean.class);
        OderHuanDetailActivity detail = Screens.start(OderHuanDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OderHuanDetailActivity.class).putExtra("model", exchange));
        assertEquals("等待付款", text(detail.getWindow().getDecorView(), R.id.order_shop_state));
    }

    @Test
    public void returnWithItsWaybillUploadedShowsItsLogistics() {
        // With return_status 5 the row's button leads to the logistics screen instead of the
        // detail.
        String sentId = addReturn("2", "5", "D3", 1513929088000L);
        MyTuioderActivity screen = Screens.start(MyTuioderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyTuioderActivity.class));
        ListView orders = (ListView) screen.findViewById(R.id.vlist);
        int first = orders.getHeaderViewsCount();
        Waits.until(() -> orders.getAdapter().getCount() - first - orders.getFooterViewsCount() == 1);
        View sent = orders.getAdapter().getView(first, null, orders);
        assertEquals("物流单号已上传", text(sent, R.id.orderState));
        assertEquals("查看物流", text(sent, R.id.pay_btn));
        sent.findViewById(R.id.pay_btn).performClick();
        Intent started = Screens.nextStarted(screen);
        assertEquals(OrderSmSActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(sentId, started.getStringExtra("orderId"));
        // The logistics screen gets the return id and type 1.
        assertEquals("1", started.getStringExtra("type"));
    }
}
