/*
 * Publishes a repair as the role-2 user. An order is chosen, which also loads the device's name,
 * model and supplier. Then an agency is chosen from those offered for that order, and publishing
 * adds a business record and an open task of type 3. Repair publishes with no confirmation popup,
 * unlike maintenance. The other tests show that choosing an agency needs an order first and that a
 * new order drops the agency chosen for the old one.
 */
package hk.m4s.lr.repair.test.ui.equipment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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

/** Publishing a repair of a device to a chosen service agency. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRepairActivityTest {
    private BackendServer server;
    private DeviceRepairActivity screen;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Screens.loginAs(server, "13800000002");
        screen = Screens.start(DeviceRepairActivity.class, new Intent(RuntimeEnvironment.getApplication(), DeviceRepairActivity.class));
    }

    /**
     * Reads a TextView of the screen as plain text.
     */
    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void repairGoesToTheChosenAgencyAndBecomesAnOpenTask() {
        ListView devices = (ListView) screen.findViewById(R.id.de_list);
        Waits.until(() -> devices.getCount() > 0);
        screen.findViewById(R.id.click_fanwei).performClick();
        devices.performItemClick(null, 1, 0);
        screen.findViewById(R.id.btn_confirm).performClick();
        // The confirmed text must be the order text of the row picked at position 1.
        assertEquals(((MaintenanceModle) devices.getItemAtPosition(1)).getMaintenanceOrder(), text(R.id.fabu_fanwei));
        // Device details arrive by a separate load after the order is confirmed, hence the wait
        // before the three checks.
        Waits.until(() -> text(R.id.shebeiName).equals("轮胎拆装机"));
        assertEquals("M60", text(R.id.shebeiStyleName));
        assertEquals("百斯巴特南山服务站", text(R.id.gonghuoshopName));

        screen.findViewById(R.id.click_shop).performClick();
        ListView agencies = (ListView) screen.findViewById(R.id.info_list);
        // The adapter can still be null until the agencies for the chosen order arrive, so it is
        // checked before the count.
        Waits.until(() -> agencies.getAdapter() != null && agencies.getCount() == 2);
        assertEquals("鹏城汽保设备维修部", ((MainInfoModel.ListBean) agencies.getItemAtPosition(1)).getName());
        agencies.performItemClick(null, 0, 0);
        screen.findViewById(R.id.btn_confirm).performClick();
        assertEquals("百斯巴特南山服务站", text(R.id.user_shop));

        // Sizes are taken just before publishing so the records added by it can be found by index.
        int businesses = server.state.list("businesses").size();
        int tasks = server.state.list("tasks").size();
        screen.findViewById(R.id.home_send_order).performClick();
        Waits.until(screen::isFinishing);
        assertEquals("操作成功", Screens.lastToast());

        JsonArray all = server.state.list("businesses");
        // The newest business is the last in the list; the size check proves exactly one was
        // added.
        JsonObject business = all.get(all.size() - 1).getAsJsonObject();
        assertEquals(businesses + 1, all.size());
        assertEquals("维修", business.get("businessType").getAsString());
        assertEquals("2", business.get("deviceId").getAsString());
        // The chosen agency is sent as a one-element JSON array holding its id as a string.
        assertEquals("[\"2\"]", business.get("supplierIds").toString());
        // The first task after the earlier count is the one this publish created; type 3 is the
        // repair type the repair task list shows.
        JsonObject task = server.state.list("tasks").get(tasks).getAsJsonObject();
        assertEquals("3", task.get("type").getAsString());
        assertEquals("2", task.get("deviceId").getAsString());
        assertEquals("-1", task.get("state").getAsString());
    }

    @Test
    public void choosingAnAgencyBeforeTheDeviceAsksForTheDevice() {
        screen.findViewById(R.id.click_shop).performClick();
        // Without an order the agency chooser refuses to open and names what is missing.
        assertEquals("请选择维修单", Screens.lastToast());
    }

    @Test
    public void anotherOrderForgetsTheAgencyOfTheFirst() {
        ListView devices = (ListView) screen.findViewById(R.id.de_list);
        ListView agencies = (ListView) screen.findViewById(R.id.info_list);
        // More than one order is needed because both position 1 and position 0 are chosen.
        Waits.until(() -> devices.getCount() > 1);
        screen.findViewById(R.id.click_fanwei).performClick();
        devices.performItemClick(null, 1, 0);
        screen.findViewById(R.id.btn_confirm).performClick();
        screen.findViewById(R.id.click_shop).performClick();
        Waits.until(() -> agencies.getCount() > 0);
        agencies.performItemClick(null, 0, 0);
        screen.findViewById(R.id.btn_confirm).performClick();

        screen.findViewById(R.id.click_fanwei).performClick();
        devices.performItemClick(null, 0, 0);
        screen.findViewById(R.id.btn_confirm).performClick();
        // The adapter is kept so the wait below can tell when the chooser has been refilled for
        // the new order.
        ListAdapter first = agencies.getAdapter();
        screen.findViewById(R.id.click_shop).performClick();
        Waits.until(() -> agencies.getAdapter() != first);
        // Confirming with nothing picked in the refilled chooser must leave the agency field
        // empty.
        screen.findViewById(R.id.btn_confirm).performClick();
        assertEquals("", text(R.id.user_shop));
        int businesses = server.state.list("businesses").size();
        screen.findViewById(R.id.home_send_order).performClick();
        assertEquals("请选择服务商户", Screens.lastToast());
        // The refused publish must not add a business record.
        assertEquals(businesses, server.state.list("businesses").size());
    }
}
