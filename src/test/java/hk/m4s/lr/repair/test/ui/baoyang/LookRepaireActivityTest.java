/*
 * Covers repair tasks (type 3) from the list through the detail screen to the finished view,
 * logged in as user 13800000003. setUp puts an open task straight into the server's task list and
 * keeps the same JsonObject. The assertions can therefore read what the server later writes into
 * it: state, photos, video and end time. openFirst starts the task list with a state filter and
 * returns the intent opened by tapping its first task. FieldDevices supplies the camera, the video
 * recorder and the stored-media lookups.
 */
package hk.m4s.lr.repair.test.ui.baoyang;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import hk.m4s.lr.repair.test.FieldDevices;
import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;
import hk.m4s.lr.repair.test.model.MaintenanceInfoModel;
import hk.m4s.lr.repair.test.ui.equipment.LookRepaireDetailActivity;
import hk.m4s.lr.repair.test.ui.equipment.LookRepaireFinishDetailActivity;
import hk.m4s.lr.repair.test.views.listview.VListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** An open repair task is carried out with a photo and a video, then shown among the finished ones. */
@RunWith(RobolectricTestRunner.class)
public class LookRepaireActivityTest {
    private BackendServer server;
    private JsonObject task;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Screens.loginAs(server, "13800000003");
        task = JsonParser.parseString("{\"type\":\"3\",\"state\":\"-1\",\"company\":\"深圳汽修中心\",\"deviceId\":\"1\",\"description\":\"举升时有异响\","
                + "\"beginTime\":\"2024-06-03 08:00:00\",\"imgs\":[],\"video\":\"\"}").getAsJsonObject();
        // Holding the server state's lock makes the new id and the insertion one step while the
        // server may be answering requests.
        synchronized (server.state) {
            task.addProperty("id", server.state.newId());
            server.state.list("tasks").add(task);
        }
    }

    /** The repair list as the task overview opens it (BaoYangListAdapter), and the first task of it. */
    private Intent openFirst(String state) {
        LookRepaireActivity list = Screens.start(LookRepaireActivity.class, new Intent(RuntimeEnvironment.getApplication(), LookRepaireActivity.class)
                .putExtra("type", "3").putExtra("name", "维修任务").putExtra("state", state));
        VListView tasks = (VListView) list.findViewById(R.id.vlist);
        // Waiting for more than two rows ensures at least one task has loaded, since the row count
        // also takes in rows that are not tasks.
        Waits.until(() -> tasks.getCount() > 2);
        // Position 1 is the first task, because position 0 is a header row of the list.
        tasks.performItemClick(null, 1, 0);
        return Screens.nextStarted(list);
    }

    @Test
    public void repairResultWithPhotoClosesTheTask() throws Exception {
        Intent open = openFirst("-1");
        assertEquals(LookRepaireDetailActivity.class.getName(), open.getComponent().getClassName());
        LookRepaireDetailActivity screen = Screens.start(LookRepaireDetailActivity.class, open);
        assertEquals("举升时有异响", ((TextView) screen.findViewById(R.id.q_info)).getText().toString());
        // The device name is looked up by the task's deviceId 1 rather than copied from the task.
        assertEquals("四柱举升机", ((TextView) screen.findViewById(R.id.bill_qcan_name)).getText().toString());

        FieldDevices.takePhoto(server, screen.findViewById(R.id.show_photo), "photo of the new bearing");
        FieldDevices.recordVideo(server, screen, screen.findViewById(R.id.complain_click_area), "video of the test lift");
        ((EditText) screen.findViewById(R.id.r_info)).setText("更换滑轮轴承");
        screen.findViewById(R.id.billing_sure).performClick();
        Waits.until(screen::isFinishing);
        assertEquals("1", task.get("state").getAsString());
        // The stored media behind the uploaded URL must hold the bytes the fake camera produced,
        // so upload and save are checked end to end.
        assertEquals("photo of the new bearing", FieldDevices.stored(server, task.getAsJsonArray("img").get(0).getAsJsonObject().get("imgUrl").getAsString()));
        assertEquals("video of the test lift", FieldDevices.stored(server, task.get("repairVideo").getAsString()));

        Intent done = openFirst("1");
        assertEquals(LookRepaireFinishDetailActivity.class.getName(), done.getComponent().getClassName());
        LookRepaireFinishDetailActivity finished = Screens.start(LookRepaireFinishDetailActivity.class, done);
        assertEquals("更换滑轮轴承", ((TextView) finished.findViewById(R.id.r_info)).getText().toString());
        // The finished view must show the end time the server set, not one made on the device.
        assertEquals(task.get("endTime").getAsString(), ((TextView) finished.findViewById(R.id.qcan_end_time)).getText().toString());
    }

    @Test
    public void resultWithoutTextIsNotSent() {
        LookRepaireDetailActivity screen = Screens.start(LookRepaireDetailActivity.class, openFirst("-1"));
        screen.findViewById(R.id.billing_sure).performClick();
        // An empty result is refused on the device, so no wait is needed for the toast.
        assertEquals("请填写修理结果", Screens.lastToast());
    }

    @Test
    public void photosWithMoreFieldsAreShown() {
        String photos = "[{\"id\":\"1\",\"imgUrl\":\"https://media-bucket.example/images/a.jpg\"}]";
        // A single photo object with an extra id field; the screens must accept the unknown field
        // and show only one image.
        task.add("imgs", JsonParser.parseString(photos));
        LookRepaireDetailActivity open = Screens.start(LookRepaireDetailActivity.class, openFirst("-1"));
        assertEquals(View.GONE, open.findViewById(R.id.showImg2).getVisibility());

        task.add("img", JsonParser.parseString(photos));
        // Switching state to 1 moves the same task into the finished list for the second half of
        // the test.
        task.addProperty("state", "1");
        LookRepaireFinishDetailActivity done = Screens.start(LookRepaireFinishDetailActivity.class, openFirst("1"));
        assertEquals(View.GONE, done.findViewById(R.id.showImg2).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.img2).getVisibility());
    }

    @Test
    public void repairTasksPageOn() {
        // Adds 12 open repair tasks under a new company; %d in the template numbers them.
        FieldDevices.add(server, "tasks", 12, FieldDevices.newCompany(server), "{\"type\":\"3\",\"state\":\"-1\",\"description\":\"故障%d\",\"beginTime\":\"2024-06-03\"}");
        LookRepaireActivity list = Screens.start(LookRepaireActivity.class, new Intent(RuntimeEnvironment.getApplication(), LookRepaireActivity.class)
                .putExtra("type", "3").putExtra("state", "-1"));
        VListView tasks = (VListView) list.findViewById(R.id.vlist);
        Waits.until(() -> tasks.getCount() > 2);
        // The pull must bring in a further page, which lifts the count to 14.
        FieldDevices.pull(tasks, true);
        assertEquals(14, tasks.getCount());
        // The task numbered 1 landing at position 12 shows the order in which the added tasks are
        // listed.
        assertEquals("故障1", ((MaintenanceInfoModel) tasks.getItemAtPosition(12)).getDescription());
    }
}
