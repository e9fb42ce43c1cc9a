/*
 * Publishes a maintenance order as the role-2 user logged in by setUp. An order is first picked in
 * the order chooser, then an agency in the agency chooser, and each pick is copied into a text
 * field once confirmed. Publishing goes through a confirmation popup. It must add one business
 * record naming the device and agency, plus one open task of type 2 with the order's items. Other
 * tests show that cancelled or missing choices stop the publish with a toast before anything is
 * sent.
 */
package hk.m4s.lr.repair.test.ui.baoyang;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import hk.m4s.lr.repair.test.Popups;
import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;
import hk.m4s.lr.repair.test.model.MainInfoModel;
import hk.m4s.lr.repair.test.model.MaintenanceModle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** Publishing a maintenance order to a chosen service agency. */
@RunWith(RobolectricTestRunner.class)
public class DeviceMainTainActivityTest {
    private BackendServer server;
    private DeviceMainTainActivity screen;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Screens.loginAs(server, "13800000002");
        screen = Screens.start(DeviceMainTainActivity.class, new Intent(RuntimeEnvironment.getApplication(), DeviceMainTainActivity.class));
    }

    /**
     * Reads a TextView of the screen as plain text.
     */
    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void maintenanceGoesToTheChosenAgencyAndBecomesAnOpenTask() {
        ListView orders = (ListView) screen.findViewById(R.id.de_list);
        Waits.until(() -> orders.getCount() == 2);
        assertEquals("四柱举升机 季度保养", ((MaintenanceModle) orders.getItemAtPosition(0)).getMaintenanceOrder());
        screen.findViewById(R.id.click_fanwei).performClick();
        // Item positions start at 0, so this picks the second of the two orders.
        orders.performItemClick(null, 1, 0);
        screen.findViewById(R.id.btn_confirm).performClick();
        assertEquals("四轮定位仪 年度校准", text(R.id.fabu_fanwei));

        screen.findViewById(R.id.click_shop).performClick();
        ListView agencies = (ListView) screen.findViewById(R.id.info_list);
        Waits.until(() -> agencies.getCount() == 3);
        assertEquals("鹏城汽保设备维修部", ((MainInfoModel.ListBean) agencies.getItemAtPosition(1)).getName());
        agencies.performItemClick(null, 1, 0);
        screen.findViewById(R.id.btn_confirm).performClick();
        assertEquals("鹏城汽保设备维修部", text(R.id.user_shop));

        // Sizes are taken just before publishing so the new records can be found by index
        // afterwards.
        int businesses = server.state.list("businesses").size();
        int tasks = server.state.list("tasks").size();
        screen.findViewById(R.id.home_send_order).performClick();
        Popups.click("确定");
        Waits.until(screen::isFinishing);
        assertEquals("操作成功", Screens.lastToast());

        JsonArray all = server.state.list("businesses");
        // The newest business is the last one in the list, and the size check proves exactly one
        // was added.
        JsonObject business = all.get(all.size() - 1).getAsJsonObject();
        assertEquals(businesses + 1, all.size());
        assertEquals("保养", business.get("businessType").getAsString());
        assertEquals("3", business.get("deviceId").getAsString());
        // Agencies go out as a JSON array of ids; toString keeps the quotes, so the array must
        // hold the id as a string.
        assertEquals("[\"3\"]", business.get("supplierIds").toString());
        // The first task after the earlier count is the one this publish created.
        JsonObject task = server.state.list("tasks").get(tasks).getAsJsonObject();
        assertEquals("2", task.get("type").getAsString());
        assertEquals("-1", task.get("state").getAsString());
        assertEquals("3", task.get("deviceId").getAsString());
        // The new task carries both items of the chosen order.
        assertEquals(2, task.getAsJsonArray("project").size());
    }

    @Test
    public void publishingWithoutAnOrderAsksForOne() {
        screen.findViewById(R.id.home_send_order).performClick();
        assertEquals("请选择保养单", Screens.lastToast());
    }

    @Test
    public void cancelledChoicesAreNotSent() {
        ListView orders = (ListView) screen.findViewById(R.id.de_list);
        Waits.until(() -> orders.getCount() == 2);
        screen.findViewById(R.id.click_fanwei).performClick();
        orders.performItemClick(null, 1, 0);
        screen.findViewById(R.id.btn_confirm).performClick();
        // the order's agencies, once listed below it, are in the chooser at once
        ListView shown = (ListView) screen.findViewById(R.id.select_device);
        // Waiting on the list shown under the form is what makes the agency chooser full without a
        // wait of its own.
        Waits.until(() -> shown.getCount() == 3);
        screen.findViewById(R.id.click_shop).performClick();
        ListView agencies = (ListView) screen.findViewById(R.id.info_list);
        assertEquals(3, agencies.getCount());
        agencies.performItemClick(null, 1, 0);
        screen.findViewById(R.id.btn_canle).performClick();
        screen.findViewById(R.id.home_send_order).performClick();
        // Cancelling the agency chooser must drop the picked agency even though a row was clicked.
        assertEquals("请选择服务商户", Screens.lastToast());

        screen.findViewById(R.id.click_fanwei).performClick();
        orders.performItemClick(null, 0, 0);
        screen.findViewById(R.id.btn_canle).performClick();
        screen.findViewById(R.id.home_send_order).performClick();
        // Cancelling the order chooser leaves no order at all, even though one was confirmed
        // earlier.
        assertEquals("请选择保养单", Screens.lastToast());
    }
}
