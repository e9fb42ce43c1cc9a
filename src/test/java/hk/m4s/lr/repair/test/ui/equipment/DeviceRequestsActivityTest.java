/*
 * Each test starts a fresh BackendServer, logs in, and seeds the server's state lists directly. It
 * then drives the request list and quote screens through Robolectric and reads back the same
 * JsonObject instances the server holds, so any change the app makes through the server shows up
 * in them. The first test follows one request from the list to its quotes, accepts a quote and
 * checks the resulting states and the waiting count. The other two tests check how the request and
 * quote lists page across a cleared token, a new login, a pause and resume, and a tab click.
 */
package hk.m4s.lr.repair.test.ui.equipment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import framework.common.Constant;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.Answer;
import hk.m4s.lr.repair.test.FieldDevices;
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
import org.robolectric.android.controller.ActivityController;

import server.BackendServer;

/** A device request and its quotes; accepting one finishes the request. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRequestsActivityTest {
    private BackendServer server;
    /**
     * The login token is kept so that waitingRequests can call the user service directly, without
     * any screen.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        token = Screens.loginAs(server, "13800000002");
    }

    /** The business count of the message centre: the company's requests with a quote waiting for an answer. */
    private int waitingRequests() {
        Answer<UserinfoModel> info = new Answer<>();
        // Answer receives the asynchronous callback, and await blocks until the data has arrived.
        MyService.userInfo(RuntimeEnvironment.getApplication(), Answer.params(token, "{}"), info);
        // The count arrives as a string, so a non-numeric value makes parseInt throw.
        return Integer.parseInt(info.await().data.getBusinessNotice());
    }

    /**
     * Gives the parsed item a new id and appends it to the named list, all while holding the lock
     * on server.state, so the id and the append happen as one step for other code that locks the
     * state. It returns the very object stored, so later assertions see the server's in-place
     * edits.
     */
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
        // The request starts with state "1" and gets two quotes, both with state "0", priced 300
        // and 450.
        JsonObject business = add("businesses", "{\"orderNum\":\"YW20240601\",\"type\":\"2\",\"businessType\":\"维修\",\"state\":\"1\","
                + "\"company\":\"深圳汽修中心\",\"deviceId\":\"2\",\"contact\":\"王经理\",\"contactPhone\":\"13800000002\",\"addressInfo\":\"泰然工业区\"}");
        String id = business.get("id").getAsString();
        JsonObject cheap = add("replies", "{\"businessId\":\"" + id + "\",\"supplierId\":\"2\",\"supplierName\":\"百斯巴特南山服务站\",\"phone\":\"0755-86000002\","
                + "\"price\":\"300\",\"content\":\"更换气缸密封圈\",\"state\":\"0\",\"addTime\":\"2024-06-01 10:00:00\"}");
        JsonObject dear = add("replies", "{\"businessId\":\"" + id + "\",\"supplierId\":\"3\",\"supplierName\":\"鹏城汽保设备维修部\",\"phone\":\"0755-82000003\","
                + "\"price\":\"450\",\"content\":\"当天上门\",\"state\":\"0\",\"addTime\":\"2024-06-01 11:00:00\"}");
        // The baseline is taken after seeding, so the seeded request is already included in it.
        int waiting = waitingRequests();

        DeviceRequestsActivity screen = Screens.start(DeviceRequestsActivity.class, new Intent(RuntimeEnvironment.getApplication(), DeviceRequestsActivity.class));
        VListView requests = (VListView) screen.findViewById(R.id.vlist);
        // Positions 0 and the last one are not requests: with 12 seeded requests the counts go 12
        // then 14, which is two extra rows. A count above 3 means at least two requests have
        // loaded.
        Waits.until(() -> requests.getCount() > 3);
        assertEquals("YW20240601", ((NoticeDeviceModel) requests.getItemAtPosition(1)).getOrderNum());
        // The click passes no view and an id of 0, and selects position 1, the first request row.
        requests.performItemClick(null, 1, 0);
        // The started intent is only recorded and not launched, so the test checks its target and
        // then starts that screen itself.
        Intent next = Screens.nextStarted(screen);
        assertEquals(DeviceReplayActivity.class.getName(), next.getComponent().getClassName());

        DeviceReplayActivity replies = Screens.start(DeviceReplayActivity.class, next);
        assertEquals("已回复", ((TextView) replies.findViewById(R.id.device_state)).getText().toString());
        VListView quotes = (VListView) replies.findViewById(R.id.vlist);
        // A count of 4 means the two seeded quotes plus the two non-item rows.
        Waits.until(() -> quotes.getCount() == 4);
        // Row 2 is expected to be the 450 quote, which was seeded second.
        View second = quotes.getAdapter().getView(2, null, quotes);
        assertEquals("鹏城汽保设备维修部", ((TextView) second.findViewById(R.id.replay_name)).getText().toString());
        second.findViewById(R.id.replay_yes).performClick();
        // Accepting asks for confirmation, and nothing is sent until "确定" is tapped.
        Popups.click("确定");
        Waits.until(replies::isFinishing);
        // These read the seeded objects, which the server updated in place: the request becomes
        // "3", the accepted quote "1", and the other quote stays "0".
        assertEquals("3", business.get("state").getAsString());
        assertEquals("1", dear.get("state").getAsString());
        assertEquals("0", cheap.get("state").getAsString());
        // the finished request waits no more, though its other quote was not answered
        assertEquals(waiting - 1, waitingRequests());
    }

    /**
     * The cast throws if the position holds a non-item row such as position 0.
     */
    private static String orderNum(VListView list, int position) {
        return ((NoticeDeviceModel) list.getItemAtPosition(position)).getOrderNum();
    }

    @Test
    public void requestsPageOnAfterAFailureAndStartOverOnATabOrAReturn() {
        // A new company with no other requests, so the exact counts below depend only on what this
        // test seeds.
        JsonObject user = FieldDevices.newCompany(server);
        // The 12 requests are numbered YW1 to YW12, and YW12 is expected first in the list.
        FieldDevices.add(server, "businesses", 12, user, "{\"orderNum\":\"YW%d\",\"businessType\":\"维修\",\"state\":\"-1\"}");
        // The controller is kept so the test can drive pause and resume later.
        ActivityController<DeviceRequestsActivity> controller = Screens.control(DeviceRequestsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceRequestsActivity.class));
        VListView requests = (VListView) controller.get().findViewById(R.id.vlist);
        Waits.until(() -> requests.getCount() == 12);
        // Lets the first load finish before the token is cleared, so the failure hits only the
        // next pull.
        Waits.settled();
        // An empty token makes the next load fail with the login-expired toast.
        SharedPreferencesUtils.addgetSharedPreferences(Constant.token, "");
        FieldDevices.pull(requests, true);
        assertEquals("登录已失效，请重新登录", Screens.lastToast());
        Screens.loginAs(server, user.get("phone").getAsString());
        // Pulling with true after the failure is expected to fetch the second page, not to repeat
        // it: the count goes from 12 to 14 and YW1 is the last request, at 12.
        FieldDevices.pull(requests, true);
        assertEquals(14, requests.getCount());
        assertEquals("YW1", orderNum(requests, 12));

        // back from a request's replies, and on another tab, the list starts again at its first page
        controller.pause().resume();
        // Resuming reloads the first page, which drops the count from 14 back to 12.
        Waits.until(() -> requests.getCount() != 14);
        assertEquals("YW12", orderNum(requests, 1));
        // The list is paged on again first, so the reset caused by the tab click can be seen.
        FieldDevices.pull(requests, true);
        ((ViewGroup) controller.get().findViewById(R.id.tabs)).getChildAt(0).performClick();
        Waits.until(() -> requests.getCount() != 14);
        assertEquals("YW12", orderNum(requests, 1));
    }

    @Test
    public void quotesPageOnAndAFailedRefreshStops() {
        JsonObject user = FieldDevices.newCompany(server);
        // add returns the created objects, and the single request is the first of them.
        JsonObject business = FieldDevices.add(server, "businesses", 1, user, "{\"orderNum\":\"YW1\",\"businessType\":\"维修\",\"state\":\"1\"}").get(0);
        FieldDevices.add(server, "replies", 12, user, "{\"businessId\":\"" + business.get("id").getAsString() + "\",\"supplierName\":\"服务站%d\",\"state\":\"0\"}");
        // The request reaches the quote screen as a NoticeDeviceModel made by Gson from the stored
        // JSON, under the extra "model".
        DeviceReplayActivity screen = Screens.start(DeviceReplayActivity.class, new Intent(RuntimeEnvironment.getApplication(), DeviceReplayActivity.class)
                .putExtra("model", new Gson().fromJson(business, NoticeDeviceModel.class)));
        VListView quotes = (VListView) screen.findViewById(R.id.vlist);
        Waits.until(() -> quotes.getCount() == 12);
        FieldDevices.pull(quotes, true);
        // Pulling with true adds the next page of quotes, taking the count from 12 to 14.
        assertEquals(14, quotes.getCount());
        assertEquals("服务站12", quotes.getAdapter().getView(12, null, quotes).<TextView>findViewById(R.id.replay_name).getText().toString());
        SharedPreferencesUtils.addgetSharedPreferences(Constant.token, "");
        // Pulling with false and no token is expected to end with the login-expired toast.
        FieldDevices.pull(quotes, false);
        assertEquals("登录已失效，请重新登录", Screens.lastToast());
    }
}
