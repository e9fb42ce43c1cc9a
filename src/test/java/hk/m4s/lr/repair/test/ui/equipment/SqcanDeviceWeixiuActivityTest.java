/*
 * Each test scans a code straight into the check screen; unlike the repair scan, no confirmation
 * prompt is clicked on the way. The first test seeds an open check task with two items for device
 * 3, marks the second item, writes a note and submits. It then reads the seeded task object, which
 * the server edits in place. The second test scans a device expected to have no check, and checks
 * that the empty-state view shows and the submit button is hidden.
 */
package hk.m4s.lr.repair.test.ui.equipment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import framework.common.zbar.CaptureActivity;

import hk.m4s.lr.repair.test.Popups;
import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** Checking a scanned device item by item (the check task list starts the scanner with type 6, intents 1). */
@RunWith(RobolectricTestRunner.class)
public class SqcanDeviceWeixiuActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Screens.loginAs(server, "13800000003");
    }

    private SqcanDeviceWeixiuActivity scan(String code) {
        CaptureActivity scanner = Screens.start(CaptureActivity.class, new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class)
                .putExtra("type", "6").putExtra("intents", "1").putExtra(CaptureActivity.EXTRA_SCAN_RESULT, code));
        Intent next = Screens.nextStarted(scanner);
        assertEquals(SqcanDeviceWeixiuActivity.class.getName(), next.getComponent().getClassName());
        return Screens.start(SqcanDeviceWeixiuActivity.class, next);
    }

    @Test
    public void checkResultsAndNoteCloseTheCheck() {
        // Device 3's check starts with state "-1", and both of its items start at "0".
        JsonObject task = JsonParser.parseString("{\"type\":\"1\",\"state\":\"-1\",\"company\":\"深圳汽修中心\",\"deviceId\":\"3\","
                + "\"description\":\"四轮定位仪 周检\",\"beginTime\":\"2024-06-01 09:00:00\",\"project\":[{\"id\":\"1\",\"name\":\"传感器外观\",\"state\":\"0\"},"
                + "{\"id\":\"2\",\"name\":\"数据线\",\"state\":\"0\"}]}").getAsJsonObject();
        // Holding the lock on the state makes the new id and the append happen as one step.
        synchronized (server.state) {
            task.addProperty("id", server.state.newId());
            server.state.list("tasks").add(task);
        }
        SqcanDeviceWeixiuActivity screen = scan("SB-0003");
        ListView items = (ListView) screen.findViewById(R.id.innergrid);
        // The adapter is only set once the check has loaded, so the test waits for it before
        // reading rows.
        Waits.until(() -> items.getAdapter() != null);
        assertEquals("四轮定位仪", ((TextView) screen.findViewById(R.id.equ_titlte)).getText().toString());
        assertEquals(2, items.getCount());
        // getView builds the row for the second item, and its check control is tapped to mark it.
        View second = items.getAdapter().getView(1, null, items);
        assertEquals("数据线", ((TextView) second.findViewById(R.id.check_name)).getText().toString());
        second.findViewById(R.id.check_state).performClick();
        ((EditText) screen.findViewById(R.id.weixiu_etx)).setText("传感器外壳有划痕");

        screen.findViewById(R.id.ok_send_order).performClick();
        // Submitting asks for confirmation, and the task only changes after "确定" is tapped.
        Popups.click("确定");
        Waits.until(screen::isFinishing);
        assertEquals("操作成功", Screens.lastToast());
        // The task becomes "1" and carries the note. Only the item that was tapped turns "1",
        // while the first item stays "0".
        assertEquals("1", task.get("state").getAsString());
        assertEquals("传感器外壳有划痕", task.get("info").getAsString());
        assertEquals("0", task.getAsJsonArray("project").get(0).getAsJsonObject().get("state").getAsString());
        assertEquals("1", task.getAsJsonArray("project").get(1).getAsJsonObject().get("state").getAsString());
    }

    @Test
    public void deviceWithoutACheckShowsThereIsNone() {
        SqcanDeviceWeixiuActivity screen = scan("SB-0002");
        // The empty-state view only appears after the scanned device's data has loaded, hence the
        // wait.
        Waits.until(() -> screen.findViewById(R.id.tipsLay).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.ok_send_order).getVisibility());
    }
}
