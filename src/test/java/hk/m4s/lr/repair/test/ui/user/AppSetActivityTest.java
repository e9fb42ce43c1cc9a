/*
 * Drives the settings screen under Robolectric against a backend replacement whose JSON state
 * holds the users and the push types. Before each test a fresh server is started, a copy of a seed
 * user is made with NewUser, and the app logs in as that copy, so writes to pushOff and the
 * cleared login touch only the copy. The first test switches two pushes off, polls the copy's
 * pushOff until the server holds both ids, reopens the screen to read the kept states back, and
 * then follows the feedback entry. The second test stacks login, main and settings, logs out, and
 * checks which screens finish.
 */
package hk.m4s.lr.repair.test.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import framework.common.Constant;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.Popups;
import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;
import hk.m4s.lr.repair.test.model.PushModel;
import hk.m4s.lr.repair.test.ui.MainActivity;
import hk.m4s.lr.repair.test.ui.anount.LoginActivity;
import hk.m4s.lr.repair.test.ui.anount.LoginActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** The settings: push switches, feedback, logging out (the open screens close, the login stays). */
@RunWith(RobolectricTestRunner.class)
public class AppSetActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;
    /**
     * The copied user's object as the state's find returns it; the tests poll its pushOff while
     * the server handles the switch requests.
     */
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        // The order matters: the server must exist before NewUser can copy a seed user, and the
        // copy must exist before logging in under its new phone.
        server = BackendServer.start();
        String phone = NewUser.like(server, "13800000003");
        user = server.state.find("users", "phone", phone);
        Screens.loginAs(server, phone);
    }

    /**
     * Each call starts a new instance, so the second call in pushSwitchesAreKept loads the states
     * from the server again instead of reusing the first screen's list.
     */
    private AppSetActivity open() {
        // as MyFragment opens it
        return Screens.start(AppSetActivity.class, new Intent(context, AppSetActivity.class));
    }

    @Test
    public void pushSwitchesAreKept() {
        AppSetActivity settings = open();
        ListView list = (ListView) settings.findViewById(R.id.push_listview);
        JsonArray types = server.state.list("pushTypes");
        // The list fills after a server reply, so the test waits for one row per push type in the
        // state before it builds any row.
        Waits.until(() -> list.getCount() == types.size());
        assertEquals(types.get(0).getAsJsonObject().get("name").getAsString(),
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.push_name)).getText().toString());

        // getView with a null convertView inflates a new row bound to that position, so each click
        // acts on the model at that position (rows 0 and 2 here).
        list.getAdapter().getView(0, null, list).findViewById(R.id.push_on).performClick();
        list.getAdapter().getView(2, null, list).findViewById(R.id.push_on).performClick();
        // The expected ids are wrapped as JsonPrimitive so that JsonArray.contains can compare
        // them by value with the numbers the server put in pushOff.
        JsonArray off = new JsonArray();
        off.add(new JsonPrimitive(types.get(0).getAsJsonObject().get("id").getAsInt()));
        off.add(new JsonPrimitive(types.get(2).getAsJsonObject().get("id").getAsInt()));
        Waits.until(() -> user.getAsJsonArray("pushOff").size() == 2);
        // the two requests may arrive in either order
        assertTrue(user.getAsJsonArray("pushOff").contains(off.get(0)) && user.getAsJsonArray("pushOff").contains(off.get(1)));

        // opened again: those two are off, the others on
        ListView again = (ListView) open().findViewById(R.id.push_listview);
        Waits.until(() -> again.getCount() == types.size());
        StringBuilder states = new StringBuilder();
        for (int i = 0; i < again.getCount(); i++) {
            states.append(((PushModel) again.getItemAtPosition(i)).getState()).append(' ');
        }
        // States are read from each PushModel, with -1 for a switch that is off and 1 for one that
        // is on. With five push types, for example, the expected string is "-1 1 -1 " + "1 1 " =
        // "-1 1 -1 1 1 ". String.repeat throws on a negative count, so this needs at least three
        // push types.
        assertEquals("-1 1 -1 " + "1 ".repeat(types.size() - 3), states.toString());

        // feedback
        settings.findViewById(R.id.click_yijian).performClick();
        // Uses the first instance, settings, which is still open, and checks only the component of
        // the next intent it started.
        assertEquals(AppYiJianActivity.class.getName(), Screens.nextStarted(settings).getComponent().getClassName());
    }

    @Test
    public void loggingOutClosesTheScreensButTheLogin() {
        // Login is launched first and main is started from its intent, so all three screens exist
        // before the exit click.
        LoginActivity login = LoginActivityTest.launch();
        MainActivity main = Screens.start(MainActivity.class, new Intent(login, MainActivity.class));
        AppSetActivity settings = open();
        settings.findViewById(R.id.click_exit).performClick();
        Popups.click("确定");
        Waits.until(() -> main.isFinishing() && settings.isFinishing());
        assertFalse(login.isFinishing());
        // The default "x" differs from the expected "", so the assertion cannot pass on a missing
        // key. The stored id must read back as an empty string.
        assertEquals("", SharedPreferencesUtils.getSharedPreferences(Constant.userId, "x"));
    }
}
