package hk.m4s.lr.repair.test.ui.equipment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import hk.m4s.lr.repair.test.Answer;
import hk.m4s.lr.repair.test.Popups;
import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;
import hk.m4s.lr.repair.test.model.NoticeDeviceModel;
import hk.m4s.lr.repair.test.model.UserinfoModel;
import hk.m4s.lr.repair.test.service.user.MyService;
import hk.m4s.lr.repair.test.views.listview.VListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** Job 19: a device request and its quotes; accepting one finishes the request. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRequestsActivityTest {
    private BackendServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        token = Screens.loginAs(server, "13800000002");
    }

    /** The business count of the message centre: the company's requests with a quote waiting for an answer. */
    private int waitingRequests() {
        Answer<UserinfoModel> info = new Answer<>();
        MyService.userInfo(RuntimeEnvironment.getApplication(), Answer.params(token, "{}"), info);
        return Integer.parseInt(info.await().data.getBusinessNotice());
    }

    private JsonObject add(String list, String json) {
        JsonObject item = JsonParser.parseString(json).getAsJsonObject();
        synchronized (server.state) {
            item.addProperty("id", server.state.newId());
            server.state.list(list).add(item);
        }
        return item;
    }

    @Test
    public void acceptedQuoteFinishesTheRequest() {
        JsonObject business = add("businesses", "{\"orderNum\":\"YW20240601\",\"type\":\"2\",\"businessType\":\"维修\",\"state\":\"1\","
                + "\"company\":\"深圳汽修中心\",\"deviceId\":\"2\",\"contact\":\"王经理\",\"contactPhone\":\"13800000002\",\"addressInfo\":\"泰然工业区\"}");
        String id = business.get("id").getAsString();
        JsonObject cheap = add("replies", "{\"businessId\":\"" + id + "\",\"supplierId\":\"2\",\"supplierName\":\"百斯巴特南山服务站\",\"phone\":\"0755-86000002\","
                + "\"price\":\"300\",\"content\":\"更换气缸密封圈\",\"state\":\"0\",\"addTime\":\"2024-06-01 10:00:00\"}");
        JsonObject dear = add("replies", "{\"businessId\":\"" + id + "\",\"supplierId\":\"3\",\"supplierName\":\"鹏城汽保设备维修部\",\"phone\":\"0755-82000003\","
                + "\"price\":\"450\",\"content\":\"当天上门\",\"state\":\"0\",\"addTime\":\"2024-06-01 11:00:00\"}");
        int waiting = waitingRequests();

        DeviceRequestsActivity screen = Screens.start(DeviceRequestsActivity.class, new Intent(RuntimeEnvironment.getApplication(), DeviceRequestsActivity.class));
        VListView requests = (VListView) screen.findViewById(R.id.vlist);
        Waits.until(() -> requests.getCount() > 3);
        assertEquals("YW20240601", ((NoticeDeviceModel) requests.getItemAtPosition(1)).getOrderNum());
        requests.performItemClick(null, 1, 0);
        Intent next = Screens.nextStarted(screen);
        assertEquals(DeviceReplayActivity.class.getName(), next.getComponent().getClassName());

        DeviceReplayActivity replies = Screens.start(DeviceReplayActivity.class, next);
        assertEquals("已回复", ((TextView) replies.findViewById(R.id.device_state)).getText().toString());
        VListView quotes = (VListView) replies.findViewById(R.id.vlist);
        Waits.until(() -> quotes.getCount() == 4);
        View second = quotes.getAdapter().getView(2, null, quotes);
        assertEquals("鹏城汽保设备维修部", ((TextView) second.findViewById(R.id.replay_name)).getText().toString());
        second.findViewById(R.id.replay_yes).performClick();
        Popups.click("确定");
        Waits.until(replies::isFinishing);
        assertEquals("3", business.get("state").getAsString());
        assertEquals("1", dear.get("state").getAsString());
        assertEquals("0", cheap.get("state").getAsString());
        // the finished request waits no more, though its other quote was not answered
        assertEquals(waiting - 1, waitingRequests());
    }
}
