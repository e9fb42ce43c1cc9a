/*
 * Logs in as a user whose devices come from the server's own data, opens the device list, follows
 * a device to its ledger, and replaces its photo, checking the stored file contents. A second test
 * uses a new company with 12 devices and checks that a refresh, a failed load and a retried load
 * together yield every device exactly once. Both tests read the server's state after the screens
 * finish.
 */
package hk.m4s.lr.repair.test.ui.equipment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import framework.common.Constant;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.FieldDevices;
import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;
import hk.m4s.lr.repair.test.model.DeviceModel;
import hk.m4s.lr.repair.test.views.listview.VListView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** My devices, a device's ledger and a new photo of it. */
@RunWith(RobolectricTestRunner.class)
public class MyEquipmentActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Screens.loginAs(server, "13800000003");
    }

    @Test
    public void ledgerOfOneOfMyDevicesTakesANewPhoto() throws Exception {
        MyEquipmentActivity screen = Screens.start(MyEquipmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyEquipmentActivity.class));
        VListView list = (VListView) screen.findViewById(R.id.vlist);
        // With this user's data the list is expected to hold 4 rows, and row 1 to be the lift.
        Waits.until(() -> list.getCount() == 4);
        assertEquals("四柱举升机", ((DeviceModel) list.getItemAtPosition(1)).getName());
        // Row 2 is the second device, whose ledger is expected to be the one for SB-0002 checked
        // below.
        list.performItemClick(null, 2, 0);
        Intent next = Screens.nextStarted(screen);
        assertEquals(MyEquipmentDetailActivity.class.getName(), next.getComponent().getClassName());

        MyEquipmentDetailActivity detail = Screens.start(MyEquipmentDetailActivity.class, next);
        // The texts are trimmed because the comparison ignores surrounding whitespace.
        assertEquals("气动轮胎拆装机，适用 10-24 寸轮辋。", ((TextView) detail.findViewById(R.id.equ_number)).getText().toString().trim());
        assertEquals("使用前检查气压 0.8MPa。", ((TextView) detail.findViewById(R.id.shiyong_text)).getText().toString().trim());
        // The right-hand title text starts the photo, and the given string is the photo's content.
        FieldDevices.takePhoto(server, detail.getRightTextView(), "photo of the tyre changer");
        Waits.until(detail::isFinishing);
        // The new logo key is read from the stored device and resolved back to the uploaded
        // content.
        String logo = server.state.find("devices", "deviceId", "SB-0002").get("deviceLogo").getAsString();
        assertEquals("photo of the tyre changer", FieldDevices.stored(server, logo));
    }

    @Test
    public void pagesFollowOnAfterARefreshAndAFailedLoad() {
        JsonObject user = FieldDevices.newCompany(server);
        // %1$d is filled in twice with the same number, so each device gets a matching id and
        // name.
        FieldDevices.add(server, "devices", 12, user, "{\"deviceId\":\"SB-P%1$d\",\"name\":\"设备%1$d\",\"managerId\":\"" + user.get("userId").getAsString() + "\"}");
        MyEquipmentActivity screen = Screens.start(MyEquipmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyEquipmentActivity.class));
        VListView list = (VListView) screen.findViewById(R.id.vlist);
        Waits.until(() -> list.getCount() == 12);
        // A refresh, then a failed load with no token, then a load after logging in again.
        FieldDevices.pull(list, false);
        SharedPreferencesUtils.addgetSharedPreferences(Constant.token, "");
        FieldDevices.pull(list, true);
        Screens.loginAs(server, user.get("phone").getAsString());
        FieldDevices.pull(list, true);
        Set<String> names = new HashSet<>();
        // Positions 0 and the last one are skipped because they are not devices. The 12 names are
        // collected into a set, so a repeated or skipped page would make its size differ from 12.
        for (int i = 1; i < list.getCount() - 1; i++) {
            names.add(((DeviceModel) list.getItemAtPosition(i)).getName());
        }
        assertEquals(14, list.getCount());
        assertEquals(12, names.size());
    }
}
