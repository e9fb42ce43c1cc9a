/*
 * Tests two after-sales screens, each started directly with the extras that the after-sales list
 * would give it, as a seed user on a fresh server. A helper parses one fixed exchange order from
 * JSON. Its id feeds the tracking page, and the whole object is passed as the "model" extra of the
 * return screen. The return test checks the goods fields, that the express-company panel opens and
 * closes, and that submitting without a company is refused with a toast.
 */
package hk.m4s.lr.repair.test.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.model.MyOrderTuiModel;
import hk.m4s.lr.repair.test.ui.adapter.TimeLineAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** Logistics of an after-sales order: the shipped one's tracking page, and sending exchanged goods back. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Screens.loginAs(server, "13800000001");
    }

    /** An after-sales order as MyTuioderActivity's list holds it (the adapter puts it in as "model"). */
    private MyOrderTuiModel.ListBean exchange() {
        // The order is parsed again on each call: type 3, return_status "4", and one goods entry
        // with price 6999 and quantity 2, which the return test reads back.
        return new Gson().fromJson("{\"id\":\"171222134446617BJYX\",\"type\":3,\"return_status\":\"4\",\"add_time\":1513921487000,"
                + "\"goodsInfo\":[{\"goods_id\":\"dae95b56\",\"goods_name\":\"钻石对戒\",\"goods_color\":\"1克拉\",\"goods_num\":2,"
                + "\"goods_price\":6999,\"img\":\"\"}]}", MyOrderTuiModel.ListBean.class);
    }

    @Test
    public void shippedOrderOpensItsTrackingPage() {
        // MyTuiOderAdapter: type 2/3 with a shipped state opens the tracking page of the after-sales order
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSmSActivity.class);
        intent.putExtra("orderId", exchange().getId());
        // type is a String extra; the tracking page is opened here with "1".
        intent.putExtra("type", "1");
        OrderSmSActivity screen = Screens.start(OrderSmSActivity.class, intent);

        assertEquals("物流详情", ((TextView) screen.findViewById(R.id.base_title)).getText().toString());
        ListView timeline = (ListView) screen.findViewById(R.id.timelist);
        // Only the adapter class of the timeline is checked, not its rows.
        assertTrue(timeline.getAdapter() instanceof TimeLineAdapter);
    }

    @Test
    public void exchangedGoodsNeedAnExpressCompany() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HuanGoodsHandleActivity.class);
        // putExtra with the parsed bean compiles only as a Serializable or Parcelable extra, which
        // is how the screen reads it back.
        intent.putExtra("model", exchange());
        HuanGoodsHandleActivity screen = Screens.start(HuanGoodsHandleActivity.class, intent);
        assertEquals("钻石对戒", ((TextView) screen.findViewById(R.id.order_shop_name)).getText().toString());
        // The integer price 6999 is shown with a currency sign and two decimals, "¥6999.00", and
        // goods_num 2 is shown as "x2".
        assertEquals("¥6999.00", ((TextView) screen.findViewById(R.id.order_shop_price)).getText().toString());
        assertEquals("1克拉", ((TextView) screen.findViewById(R.id.order_shop_size)).getText().toString());
        assertEquals("x2", ((TextView) screen.findViewById(R.id.order_shop_num)).getText().toString());

        // the company list opens and closes without a choice
        screen.findViewById(R.id.click_pay_type).performClick();
        // The panel opens on click_pay_type, and btn_sure closes it again without a choice being
        // made.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.show_layout).getVisibility());
        screen.findViewById(R.id.btn_sure).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.show_layout).getVisibility());

        screen.findViewById(R.id.pay_ok_btn).performClick();
        // Submitting without a company is refused with this toast.
        assertEquals("请选择快递公司", Screens.lastToast());
    }
}
