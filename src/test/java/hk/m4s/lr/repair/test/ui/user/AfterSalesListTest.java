package hk.m4s.lr.repair.test.ui.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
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

/** The after-sales list (MyTuioderActivity, the built-in sample orders) opens the return details of its orders. */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesListTest {

    @Before
    public void setUp() throws Exception {
        BackendServer server = BackendServer.start();
        Screens.loginAs(server, "13800000001");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listOpensTheReturnDetailsOfItsOrders() {
        MyTuioderActivity screen = Screens.start(MyTuioderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyTuioderActivity.class));
        ListView orders = (ListView) screen.findViewById(R.id.vlist);
        int first = orders.getHeaderViewsCount();
        assertEquals(6, orders.getAdapter().getCount() - first - orders.getFooterViewsCount());

        // a refund waiting for review, of two goods: 查看详情 opens its detail with the order
        View refund = orders.getAdapter().getView(first, null, orders);
        assertEquals("服务单号: 171222155128022SCND", text(refund, R.id.order_shop_time));
        assertEquals("仅退款", text(refund, R.id.order_shop_state));
        assertEquals("待审核", text(refund, R.id.orderState));
        assertEquals("取消退款", text(refund, R.id.cancle_order));
        ListView goods = (ListView) refund.findViewById(R.id.itemList);
        assertEquals(2, goods.getAdapter().getCount());
        assertEquals("大轮胎", text(goods.getAdapter().getView(1, null, goods), R.id.order_shop_name));
        refund.findViewById(R.id.pay_btn).performClick();
        Intent started = Screens.nextStarted(screen);
        assertEquals(OderReturnDetailActivity.class.getName(), started.getComponent().getClassName());
        MyOrderTuiModel.ListBean order = (MyOrderTuiModel.ListBean) started.getSerializableExtra("model");
        assertEquals("171222155128022SCND", order.getId());

        OderReturnDetailActivity detail = Screens.start(OderReturnDetailActivity.class, started);
        assertEquals("售后详情", text(detail.getWindow().getDecorView(), R.id.base_title));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(1513929088000L)),
                text(detail.getWindow().getDecorView(), R.id.orderTime));

        // a return whose goods the shop received: the header opens its detail too
        View returned = orders.getAdapter().getView(first + 2, null, orders);
        assertEquals("退货退款", text(returned, R.id.order_shop_state));
        assertEquals("商家已收货", text(returned, R.id.orderState));
        assertEquals(View.GONE, returned.findViewById(R.id.cancle_order).getVisibility());
        returned.findViewById(R.id.header).performClick();
        started = Screens.nextStarted(screen);
        assertEquals(OderReturnDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("171222111356621UGVF", started.getStringExtra("orderId"));
        assertEquals("171222111356621UGVF", ((MyOrderTuiModel.ListBean) started.getSerializableExtra("model")).getId());
    }
}
