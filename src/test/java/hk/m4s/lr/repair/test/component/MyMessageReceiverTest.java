/*
 * Sends the push service's "notification opened" broadcast with a message type and checks which
 * screen the app starts from it. deliver builds the broadcast, lets the main looper run so the
 * receiver handles it, and takes the activity the application started last. The test logs in one
 * user and checks six types against six screens. It then logs in another user and finds that one
 * type opens a different screen and another opens none. The result depends on who is logged in, so
 * a login has to come before each group of deliveries.
 */
package hk.m4s.lr.repair.test.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.ui.baoyang.MyBaoYangListActivity;
import hk.m4s.lr.repair.test.ui.equipment.DeviceRequestsActivity;
import hk.m4s.lr.repair.test.ui.equipment.MyEquipmentActivity;
import hk.m4s.lr.repair.test.ui.user.MyToolkitActivity;
import hk.m4s.lr.repair.test.ui.user.TakeToolkitActivity;
import hk.m4s.lr.repair.test.ui.user.ToolkitActivity;
import hk.m4s.lr.repair.test.ui.user.UserNoticeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** A push message delivered to the receiver that the manifest registers opens the screen its type names. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
    }

    /** Delivers an opened notification of the type, as the push service does, and gives back the screen started. */
    private Intent deliver(String type) {
        // The type travels inside extraMap as JSON text, e.g. {"type":"12"}; title and summary
        // only fill the notification.
        app.sendBroadcast(new Intent("com.alibaba.push2.action.NOTIFICATION_OPENED")
                .putExtra("title", "1778维修").putExtra("summary", "您有一条新消息")
                .putExtra("extraMap", "{\"type\":\"" + type + "\"}"));
        // The broadcast's delivery waits in the main looper's queue; without idling it, the
        // receiver would not have run yet and no screen would have been started.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off the shadow's list, so each delivery sees
        // only the screen its own broadcast started, or null.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachTypeOpensItsScreen() {
        Screens.loginAs(server, "13800000002");
        // Parallel arrays: types[i] belongs to screens[i], e.g. "12" to DeviceRequestsActivity and
        // "14" to UserNoticeActivity.
        String[] types = {"2", "4", "6", "9", "12", "14"};
        Class<?>[] screens = {MyBaoYangListActivity.class, MyToolkitActivity.class, MyEquipmentActivity.class,
                TakeToolkitActivity.class, DeviceRequestsActivity.class, UserNoticeActivity.class};
        for (int i = 0; i < types.length; i++) {
            Intent started = deliver(types[i]);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // The screen is started from a receiver rather than an activity, and Android requires
            // FLAG_ACTIVITY_NEW_TASK there.
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }

        // a staff member: the tool kit of the staff, no device requests
        Screens.loginAs(server, "13800000003");
        // For this user, type "4" opens ToolkitActivity instead of MyToolkitActivity, and type
        // "12" starts nothing, so deliver gives back null.
        assertEquals(ToolkitActivity.class.getName(), deliver("4").getComponent().getClassName());
        assertNull(deliver("12"));
    }
}
