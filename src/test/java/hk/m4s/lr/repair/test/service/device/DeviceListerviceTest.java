/*
 * Runs device maintenance, one-key repair and device-request flows through DeviceListervice and
 * AccountSerive as the user with phone 13800000002. Each change is checked through the lists the
 * services give back. The helpers each wrap a single call. task finds a task by id in the list for
 * a type and state, openMaintenance reads the open count of the type "2" center entry, scan
 * fetches the maintenance for a device code, and confirm marks named project items done. Each test
 * builds on its own earlier calls: a pushed order becomes a task that scanning and confirming
 * close, and a reported repair becomes an open task that submitting closes.
 */
package hk.m4s.lr.repair.test.service.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import hk.m4s.lr.repair.test.Answer;
import hk.m4s.lr.repair.test.model.CenterCheckMainModel;
import hk.m4s.lr.repair.test.model.CenterMainModelResult;
import hk.m4s.lr.repair.test.model.MaintenanceInfoModel;
import hk.m4s.lr.repair.test.model.MaintenanceInfoModelResult;
import hk.m4s.lr.repair.test.model.MaintenanceModelResult;
import hk.m4s.lr.repair.test.model.MaintenanceModle;
import hk.m4s.lr.repair.test.model.MaintenancekModel;
import hk.m4s.lr.repair.test.model.NoticeDeviceModel;
import hk.m4s.lr.repair.test.model.NoticeDeviceModelResult;
import hk.m4s.lr.repair.test.model.TwoCodeModel;
import hk.m4s.lr.repair.test.service.AccountSerive;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceListerviceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        token = server.state.login(server.state.find("users", "phone", "13800000002"));
    }

    /**
     * Every call carries the token that setUp got at login.
     */
    private Map<String, Object> params(String jsonText) {
        return Answer.params(token, jsonText);
    }

    /**
     * Returns null when no task in that type and state has the id; the tests use this to show that
     * a task has left the open state "-1".
     */
    private MaintenanceInfoModel task(String type, String state, String id) {
        Answer<MaintenanceInfoModelResult> tasks = new Answer<>();
        DeviceListervice.taskByState(context, params("{\"type\":\"" + type + "\",\"state\":\"" + state + "\"}"), tasks);
        for (MaintenanceInfoModel task : tasks.await().data.getList()) {
            if (task.getId().equals(id)) {
                return task;
            }
        }
        return null;
    }

    /**
     * Returns the open count of the entry typed "2", or 0 if there is none. It is read before and
     * after a change, so other open tasks do not affect the check.
     */
    private int openMaintenance() {
        Answer<CenterMainModelResult> center = new Answer<>();
        DeviceListervice.centerCheckMainList(context, params("{\"pageNum\":0,\"pageSize\":10}"), center);
        for (CenterCheckMainModel entry : center.await().data.getList()) {
            if (entry.getType().equals("2")) {
                return entry.getNoNum();
            }
        }
        return 0;
    }

    /**
     * data is null when the device has no open maintenance left, as the check after the last
     * confirmation shows.
     */
    private MaintenancekModel scan(String code) {
        Answer<MaintenancekModel> scan = new Answer<>();
        DeviceListervice.maintenancekByDeviceId(context, params("{\"deviceId\":\"" + code + "\"}"), scan);
        return scan.await().data;
    }

    /**
     * For the names "A" and "B" this builds [{"name":"A","state":"1"},{"name":"B","state":"1"}]; a
     * comma goes in only once project is non-empty. Items left unnamed keep their state, as item
     * 3's "0" shows after the first call.
     */
    private void confirm(String taskId, String... names) {
        StringBuilder project = new StringBuilder();
        for (String name : names) {
            project.append(project.length() == 0 ? "" : ",").append("{\"name\":\"").append(name).append("\",\"state\":\"1\"}");
        }
        Answer<Map> update = new Answer<>();
        DeviceListervice.updateMaintenancekByDeviceId(context, params("{\"id\":\"" + taskId + "\",\"project\":[" + project + "]}"), update);
        // A null error means the update was accepted; the Map data is not read.
        assertNull(update.await().error);
    }

    @Test
    public void pushedMaintenanceBecomesATaskDoneItemByItemByScanning() {
        Answer<MaintenanceModelResult> orders = new Answer<>();
        DeviceListervice.deviceMaintenanceList(context, params("{}"), orders);
        MaintenanceModle order = orders.await().data.getList().get(0);
        assertEquals("四柱举升机 季度保养", order.getMaintenanceOrder());
        // The count is taken before the push, so the checks after it are relative to this value.
        int open = openMaintenance();

        Answer<MaintenanceInfoModelResult> push = new Answer<>();
        // The order is pushed to the single supplier "1"; the first entry of the answer is taken
        // as the new task.
        DeviceListervice.deviceMaintenancePush(context, params("{\"id\":\"" + order.getId() + "\",\"supplierId\":[\"1\"]}"), push);
        String taskId = push.await().data.getList().get(0).getId();
        assertEquals("四柱举升机", task("2", "-1", taskId).getDeviceName());
        assertEquals(open + 1, openMaintenance());

        MaintenancekModel scanned = scan("SB-0001");
        assertEquals(taskId, scanned.getId());
        // The task has three project items, all still open at this point.
        assertEquals(3, scanned.getProject().size());
        confirm(taskId, "检查液压油", "检查钢丝绳");
        scanned = scan("SB-0001");
        // Index 1 is the second item, "检查钢丝绳", now done; index 2, "润滑链条", still reads "0".
        assertEquals("1", scanned.getProject().get(1).getState());
        assertEquals("0", scanned.getProject().get(2).getState());

        confirm(taskId, "润滑链条");
        // Once the last item is confirmed, the device has no open maintenance and scan gives back
        // null.
        assertNull(scan("SB-0001"));
        MaintenanceInfoModel done = task("2", "1", taskId);
        assertNotNull(done.getEndTime());
        // The project is compared as exact JSON text, so item ids 1 to 3, key order and spacing
        // all have to match.
        assertEquals("[{\"id\":\"1\",\"name\":\"检查液压油\",\"state\":\"1\"},{\"id\":\"2\",\"name\":\"检查钢丝绳\",\"state\":\"1\"},"
                + "{\"id\":\"3\",\"name\":\"润滑链条\",\"state\":\"1\"}]", done.getProject());
        // Finishing the task brings the open count back to its value before the push.
        assertEquals(open, openMaintenance());
    }

    @Test
    public void oneKeyRepairOfAScannedDeviceIsClosedWithItsResult() {
        Answer<TwoCodeModel> device = new Answer<>();
        // The device is looked up by its code; its id and productsId go into the report.
        AccountSerive.deviceByTwoCode(context, params("{\"id\":\"SB-0003\"}"), device);
        TwoCodeModel scanned = device.await().data;
        assertEquals("四轮定位仪", scanned.getName());

        Answer<TwoCodeModel> report = new Answer<>();
        // The report's info becomes the task's description, and its image list is kept as JSON
        // text in getImgs.
        AccountSerive.oneKeys(context, params("{\"id\":\"" + scanned.getId() + "\",\"info\":\"显示屏不亮\",\"productsId\":\""
                + scanned.getProductsId() + "\",\"img\":[{\"imgUrl\":\"https://media-bucket.example/a.jpg\"}]}"), report);
        assertNull(report.await().error);
        String taskId = null;
        Answer<MaintenanceInfoModelResult> open = new Answer<>();
        DeviceListervice.taskByState(context, params("{\"type\":\"3\",\"state\":\"-1\"}"), open);
        // The new task is found by its description among the open type "3" tasks; its id comes
        // from this list.
        for (MaintenanceInfoModel task : open.await().data.getList()) {
            if (task.getDescription().equals("显示屏不亮")) {
                taskId = task.getId();
                assertEquals("[{\"imgUrl\":\"https://media-bucket.example/a.jpg\"}]", task.getImgs());
            }
        }
        assertNotNull(taskId);

        Answer<TwoCodeModel> submit = new Answer<>();
        AccountSerive.repairSubmit(context, params("{\"id\":\"" + taskId + "\",\"info\":\"更换电源板\",\"img\":[]}"), submit);
        assertNull(submit.await().error);
        // After submitting, the task is gone from the open list and appears among the finished
        // ones, carrying the submitted info.
        assertNull(task("3", "-1", taskId));
        assertEquals("更换电源板", task("3", "1", taskId).getInfo());
    }

    @Test
    public void acceptedQuoteFinishesTheDeviceRequest() {
        Answer<Map> accept = new Answer<>();
        // The operation type "1" on request 301 is the acceptance that the test name describes.
        DeviceListervice.businessOperation(context, params("{\"type\":\"1\",\"id\":\"301\"}"), accept);
        assertNull(accept.await().error);

        Answer<NoticeDeviceModelResult> finished = new Answer<>();
        // Type "3" lists the finished requests, and the one accepted above is found by its order
        // number.
        DeviceListervice.deviceBusinessList(context, params("{\"pageNum\":0,\"pageSize\":10,\"type\":\"3\"}"), finished);
        boolean found = false;
        for (NoticeDeviceModel business : finished.await().data.getList()) {
            // |= keeps found true once any entry has matched.
            found |= business.getOrderNum().equals("YW202405010201");
        }
        assertEquals(true, found);
    }
}
