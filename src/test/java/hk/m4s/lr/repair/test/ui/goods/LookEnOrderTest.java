/*
 * Checks that the finished-order detail screen loads the order named in its launch intent from the
 * in-process backend, then shows its number, buyer, amounts, payment method, coupon row and goods
 * lines. The test copies a seeded order under a fresh id, so the assertions can pass only if the
 * screen fetched that exact order. It then starts the activity with the order id and status extras
 * and waits until the goods list is filled before it reads any view.
 */
package hk.m4s.lr.repair.test.ui.goods;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** A finished order's detail, read from the replacement [MyService.findOrderDetails]. */
@RunWith(RobolectricTestRunner.class)
public class LookEnOrderTest {

    @Test
    public void showsTheOrderItWasOpenedFor() throws Exception {
        BackendServer server = BackendServer.start();
        Screens.loginAs(server, "13800000001");
        // a finished order of two lines, paid by WeChat, with freight and a coupon
        JsonObject order = server.state.find("orders", "order_id", "A1002").deepCopy();
        // A fresh id keeps the copy apart from the seed order it was taken from, and the order
        // number is built from that id so the number shown proves which record was loaded.
        String orderId = "T" + server.state.newId();
        order.addProperty("order_id", orderId);
        order.addProperty("order_number", "NO" + orderId);
        // Status 6 is the finished state; the same value goes into the intent's status extra
        // below.
        order.addProperty("status", "6");
        order.addProperty("coupon_arrive", "500");
        // The append holds the state's lock so it cannot interleave with other code that
        // synchronizes on the same object.
        synchronized (server.state) {
            server.state.list("orders").add(order);
        }

        // MyOderAdapter: a finished order (status 6) opens LookEnOrderActivity
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookEnOrderActivity.class);
        intent.putExtra("orderId", orderId);
        // The status goes under the key statuts, next to the order id the screen is to load.
        intent.putExtra("statuts", "6");
        LookEnOrderActivity screen = Screens.start(LookEnOrderActivity.class, intent);
        final ListView lines = (ListView) screen.findViewById(R.id.lookListView);
        // The detail arrives asynchronously, so nothing is read until at least one goods line is
        // in; reading the text views earlier could find them unfilled.
        Waits.until(() -> lines.getAdapter().getCount() > 0);

        assertEquals("NO" + orderId, text(screen, R.id.orderNum));
        assertEquals("收货人:  张先生", text(screen, R.id.user_name));
        assertEquals("广东省深圳市南山区科技园南路8号", text(screen, R.id.user_address));
        assertEquals("¥7800.00", text(screen, R.id.pay_order_score));
        assertEquals("+¥1000.00", text(screen, R.id.pay_order_yun));
        // The total is goods plus freight: 7800.00 + 1000.00 = 8800.00.
        assertEquals("¥8800.00", text(screen, R.id.pay_order_num));
        assertEquals("微信支付", text(screen, R.id.pay_order_name));
        // Setting coupon_arrive to 500 above is what makes the coupon row visible, with that
        // amount shown to two decimals.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.quandixianLayout).getVisibility());
        assertEquals("¥500.00", text(screen, R.id.quandixian_money));
        assertEquals(2, lines.getAdapter().getCount());
        // Position 1 is the second of the two lines; a null convertView makes getView build a
        // fresh row to read.
        View line = lines.getAdapter().getView(1, null, lines);
        assertEquals("美国杜邦空调清洗剂", ((TextView) line.findViewById(R.id.order_shop_name)).getText().toString());
    }

    private static String text(LookEnOrderActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
