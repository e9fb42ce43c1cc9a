/*
 * Covers maintenance tasks (type 2) as user 13800000003. deviceWithMaintenance seeds a device and
 * an open task with two unchecked items and returns the live task object, so server-side changes
 * show in it. scan plays the scanner screen with that device's code and returns the item screen it
 * leads to. Items are confirmed by tapping their names, pressing confirm and accepting the popup.
 * The server then marks those items done, and the task is closed only when its state changes.
 * Other tests cover row reuse in the finished list, an empty confirmation, a refused confirmation
 * and paging.
 */
package hk.m4s.lr.repair.test.ui.baoyang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import framework.common.zbar.CaptureActivity;

import hk.m4s.lr.repair.test.FieldDevices;
import hk.m4s.lr.repair.test.Popups;
import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;
import hk.m4s.lr.repair.test.model.CenterCheckMainModel;
import hk.m4s.lr.repair.test.model.MaintenanceInfoModel;
import hk.m4s.lr.repair.test.views.listview.VListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** The open maintenance tasks, then scanning a device and confirming the items done. */
@RunWith(RobolectricTestRunner.class)
public class MyBaoYangListActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Screens.loginAs(server, "13800000003");
    }

    /** A device of the company with an open maintenance task of two items. */
    private JsonObject deviceWithMaintenance(String name) {
        // The lock keeps both new ids and both insertions together while the server may be serving
        // requests.
        synchronized (server.state) {
            String id = server.state.newId();
            // The scannable code is SB-T plus the device id, and the task refers to the device by
            // that bare id; the two newId calls give device and task different ids.
            server.state.list("devices").add(JsonParser.parseString("{\"id\":\"" + id + "\",\"deviceId\":\"SB-T" + id
                    + "\",\"company\":\"深圳汽修中心\",\"name\":\"" + name + "\"}"));
            JsonObject task = JsonParser.parseString("{\"type\":\"2\",\"state\":\"-1\",\"company\":\"深圳汽修中心\",\"deviceId\":\"" + id
                    + "\",\"description\":\"" + name + " 月度保养\",\"beginTime\":\"2024-06-02 09:00:00\",\"project\":[{\"id\":\"1\",\"name\":\"清理滤网\",\"state\":\"0\"},"
                    + "{\"id\":\"2\",\"name\":\"更换密封圈\",\"state\":\"0\"}]}").getAsJsonObject();
            task.addProperty("id", server.state.newId());
            server.state.list("tasks").add(task);
            return task;
        }
    }

    private SqcanDeviceBaoActivity scan(Intent scanner, JsonObject task) {
        CaptureActivity capture = Screens.start(CaptureActivity.class,
                scanner.putExtra(CaptureActivity.EXTRA_SCAN_RESULT, "SB-T" + task.get("deviceId").getAsString()));
        Intent next = Screens.nextStarted(capture);
        assertEquals(SqcanDeviceBaoActivity.class.getName(), next.getComponent().getClassName());
        SqcanDeviceBaoActivity screen = Screens.start(SqcanDeviceBaoActivity.class, next);
        // The grid is filled only after the device's task has loaded, and the callers read its
        // adapter right away.
        Waits.until(() -> ((GridView) screen.findViewById(R.id.innergrid)).getAdapter() != null);
        return screen;
    }

    @Test
    public void scannedDeviceHasTheConfirmedItemsDone() {
        JsonObject task = deviceWithMaintenance("废油收集器");
        MyBaoYangListActivity tasks = Screens.start(MyBaoYangListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyBaoYangListActivity.class));
        VListView kinds = (VListView) tasks.findViewById(R.id.vlist);
        // The kinds list is ready at five rows, with task kinds from position 1 because position 0
        // is a header.
        Waits.until(() -> kinds.getCount() == 5);
        assertEquals("检查任务", ((CenterCheckMainModel) kinds.getItemAtPosition(1)).getName());
        assertEquals("保养任务", ((CenterCheckMainModel) kinds.getItemAtPosition(2)).getName());
        // A freshly inflated row for position 2 is enough to reach its button, which opens the
        // task list for that kind.
        kinds.getAdapter().getView(2, null, kinds).findViewById(R.id.by_looks).performClick();
        Intent open = Screens.nextStarted(tasks);
        assertEquals(LookBaoYangActivity.class.getName(), open.getComponent().getClassName());

        LookBaoYangActivity list = Screens.start(LookBaoYangActivity.class, open);
        VListView maintenance = (VListView) list.findViewById(R.id.vlist);
        Waits.until(() -> maintenance.getCount() > 3);
        assertEquals("废油收集器", ((MaintenanceInfoModel) maintenance.getItemAtPosition(1)).getDeviceName());
        // getSqcan gives the scan button of the list screen; its click starts the scanner intent
        // taken on the next line.
        list.getSqcan().performClick();

        SqcanDeviceBaoActivity screen = scan(Screens.nextStarted(list), task);
        ListAdapter items = ((GridView) screen.findViewById(R.id.innergrid)).getAdapter();
        assertEquals(2, items.getCount());
        View first = items.getView(0, null, null);
        // Tapping an item's name selects it; only the first of the two is selected.
        first.findViewById(R.id.part_name).performClick();
        screen.findViewById(R.id.ok_send_order).performClick();
        Popups.click("确定");
        // The wait ends once the server marks the first item done; the second item and the task
        // itself must stay open.
        Waits.until(() -> "1".equals(task.getAsJsonArray("project").get(0).getAsJsonObject().get("state").getAsString()));
        assertEquals("0", task.getAsJsonArray("project").get(1).getAsJsonObject().get("state").getAsString());
        assertEquals("-1", task.get("state").getAsString());
    }

    @Test
    public void reusedRowOfTheDoneTasksShowsItsOwnTask() {
        // a done maintenance task without end time or items, beside the seed's done one (105) with both
        JsonObject task = deviceWithMaintenance("洗车机");
        task.addProperty("state", "1");
        // Without items and end time, this task is the opposite of seed task 105, so a reused row
        // shows any leftover at once.
        task.remove("project");
        LookBaoYangActivity list = Screens.start(LookBaoYangActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LookBaoYangActivity.class).putExtra("type", "2").putExtra("name", "保养任务").putExtra("state", "1"));
        VListView done = (VListView) list.findViewById(R.id.vlist);
        Waits.until(() -> done.getCount() > 3);
        // The wrapped adapter is indexed without the header, so index 0 here is the first task.
        ListAdapter tasks = ((HeaderViewListAdapter) done.getAdapter()).getWrappedAdapter();
        int seeded = 0;
        // Searches for the seeded task by id; if it were missing, the loop would run off the end
        // of the adapter.
        while (!"105".equals(((MaintenanceInfoModel) tasks.getItem(seeded)).getId())) {
            seeded++;
        }
        View row = tasks.getView(seeded, null, done);
        assertEquals(View.VISIBLE, row.findViewById(R.id.finishtimeLayout).getVisibility());
        // A fresh row for task 105 shows the finish time and a grid with its three items.
        assertEquals(3, ((GridView) row.findViewById(R.id.innergrid)).getAdapter().getCount());
        assertEquals(task.get("id").getAsString(), ((MaintenanceInfoModel) tasks.getItem(0)).getId());
        // Binding task 0 into the row of task 105 must hide the finish time and clear the grid
        // adapter.
        tasks.getView(0, row, done);
        assertEquals(View.GONE, row.findViewById(R.id.finishtimeLayout).getVisibility());
        assertNull(((GridView) row.findViewById(R.id.innergrid)).getAdapter());
    }

    @Test
    public void confirmingNoItemAsksForOne() {
        JsonObject task = deviceWithMaintenance("洗车机");
        SqcanDeviceBaoActivity screen = scan(new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class)
                .putExtra("type", "6").putExtra("intents", "2"), task);
        screen.findViewById(R.id.ok_send_order).performClick();
        // With no item selected, confirming is refused on the device before any request.
        assertEquals("请选择保养项", Screens.lastToast());
    }

    @Test
    public void refusedConfirmationKeepsTheScreen() {
        JsonObject task = deviceWithMaintenance("空压机");
        SqcanDeviceBaoActivity screen = scan(new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class)
                .putExtra("type", "6").putExtra("intents", "2"), task);
        ((GridView) screen.findViewById(R.id.innergrid)).getAdapter().getView(0, null, null).findViewById(R.id.part_name).performClick();
        // Closing the task on the server between selecting and confirming makes the server refuse
        // the update.
        task.addProperty("state", "1"); // finished meanwhile on another phone
        screen.findViewById(R.id.ok_send_order).performClick();
        Popups.click("确定");
        Waits.until(() -> "该任务已完成".equals(Screens.lastToast()));
        // After the refusal the screen must stay open so the user sees the toast.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void maintenanceTasksPageOn() {
        // Adds 12 open maintenance tasks under a new company, numbered through %d.
        FieldDevices.add(server, "tasks", 12, FieldDevices.newCompany(server), "{\"type\":\"2\",\"state\":\"-1\",\"description\":\"保养%d\",\"beginTime\":\"2024-06-02\"}");
        LookBaoYangActivity list = Screens.start(LookBaoYangActivity.class, new Intent(RuntimeEnvironment.getApplication(), LookBaoYangActivity.class)
                .putExtra("type", "2").putExtra("state", "-1"));
        VListView tasks = (VListView) list.findViewById(R.id.vlist);
        Waits.until(() -> tasks.getCount() > 2);
        // The pull must load another page, which brings the count to 14 with the task numbered 1
        // at position 12.
        FieldDevices.pull(tasks, true);
        assertEquals(14, tasks.getCount());
        assertEquals("保养1", ((MaintenanceInfoModel) tasks.getItemAtPosition(12)).getDescription());
    }
}
