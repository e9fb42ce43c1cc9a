/*
 * Checks the "me" page for a manager created per test. The header must show name, role and
 * company, and the open-task count must drop once a task is marked done and the user reloaded.
 * Each entry must open its screen. setUp copies a seeded manager and a seeded task into new
 * records while holding the server state's lock. Screen starts are checked as the intents they
 * produce, without running those screens.
 */
package hk.m4s.lr.repair.test.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import framework.common.zanetwork.UeHttpUrl;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;
import hk.m4s.lr.repair.test.model.UserinfoModel;
import hk.m4s.lr.repair.test.ui.baoyang.MyBaoYangListActivity;
import hk.m4s.lr.repair.test.ui.equipment.MyEquipmentActivity;
import hk.m4s.lr.repair.test.ui.user.AppSetActivity;
import hk.m4s.lr.repair.test.ui.user.CollectingGoodsActivity;
import hk.m4s.lr.repair.test.ui.user.MyCareGoodsActivity;
import hk.m4s.lr.repair.test.ui.user.MyCouponActivity;
import hk.m4s.lr.repair.test.ui.user.MyFootGoodsActivity;
import hk.m4s.lr.repair.test.ui.user.MyToolkitActivity;
import hk.m4s.lr.repair.test.ui.user.MyTuioderActivity;
import hk.m4s.lr.repair.test.ui.user.MyWaiteMoneyActivity;
import hk.m4s.lr.repair.test.ui.user.MyoderActivity;
import hk.m4s.lr.repair.test.ui.user.MyoderEnValueActivity;
import hk.m4s.lr.repair.test.ui.user.NoticeActivity;
import hk.m4s.lr.repair.test.ui.user.ShopAddressActivity;
import hk.m4s.lr.repair.test.ui.user.UnprocessedMoneyActivity;
import hk.m4s.lr.repair.test.ui.user.UserEditActivity;
import hk.m4s.lr.repair.test.ui.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** "me" shows the user that the replacement holds and opens each of its entries. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private String phone;
    private JsonObject openTask;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        // a manager of the test's own
        synchronized (server.state) {
            // deepCopy leaves the seeded manager unchanged. The copy then gets its own id, phone
            // and name.
            JsonObject user = server.state.find("users", "phone", "13800000002").deepCopy();
            String id = server.state.newId();
            // The phone is 136 followed by the id zero-padded to eight digits, so id 57 gives
            // 13600000057. The id must parse as an int.
            phone = "136" + String.format("%08d", Integer.parseInt(id));
            user.addProperty("userId", id);
            user.addProperty("phone", phone);
            user.addProperty("userName", "赵经理" + id);
            user.addProperty("companyName", "宝安汽修厂");
            user.add("pushOff", new JsonArray());
            server.state.list("users").add(user);
            // the company's tasks: two open, one done
            for (String taskState : new String[]{"-1", "-1", "1"}) {
                JsonObject task = server.state.find("tasks", "id", "101").deepCopy();
                task.addProperty("id", server.state.newId());
                task.addProperty("company", "宝安汽修厂");
                task.addProperty("state", taskState);
                server.state.list("tasks").add(task);
                // Keeps the first copy, an open task, so it can be marked done later.
                openTask = openTask == null ? task : openTask;
            }
        }
        // Login happens after the records exist, so the session belongs to the new manager.
        Screens.loginAs(server, phone);
    }

    private String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndOpensTheEntries() {
        MainActivity main = Screens.start(MainActivity.class, new Intent(context, MainActivity.class));
        main.findViewById(R.id.footer5).performClick();
        String name = server.state.find("users", "phone", phone).get("userName").getAsString();
        // The name is read back from state because it embeds the generated id. The test waits for
        // the asynchronous user load to display it.
        Waits.until(() -> text(main, R.id.user_name).equals(name));
        assertEquals("(经理)", text(main, R.id.user_admin));
        assertEquals("宝安汽修厂", text(main, R.id.user_company));
        assertEquals("2", text(main, R.id.baoyang_number));
        // a task done: the count follows the replacement's state when the page reloads the user
        synchronized (server.state) {
            // This edits the same JsonObject that was added to the tasks list, so the backend sees
            // the change.
            openTask.addProperty("state", "1");
        }
        // Calls the fragment's reload directly instead of leaving and re-entering the page.
        main.myFragment.getUserInfo();
        Waits.until(() -> text(main, R.id.baoyang_number).equals("1"));
        // The special-tools entry stays hidden for this user.
        assertEquals(View.GONE, main.findViewById(R.id.click_special_tools).getVisibility());

        // entries and screens are parallel arrays: clicking the i-th entry must start the i-th
        // activity, so a change to one array needs the same change to the other.
        int[] entries = {R.id.click_set, R.id.click_shebei, R.id.click_baoyang, R.id.click_toolkit, R.id.click_coupon,
                R.id.click_address, R.id.click_care, R.id.click_foot, R.id.main_all_order, R.id.user_wait_money,
                R.id.user_wait_goods, R.id.main_waite_shouhuo, R.id.main_waite_envalue, R.id.main_waite_tuihuan,
                R.id.messages, R.id.next_user_edit, R.id.click_about};
        Class<?>[] screens = {AppSetActivity.class, MyEquipmentActivity.class, MyBaoYangListActivity.class,
                MyToolkitActivity.class, MyCouponActivity.class, ShopAddressActivity.class, MyCareGoodsActivity.class,
                MyFootGoodsActivity.class, MyoderActivity.class, MyWaiteMoneyActivity.class, UnprocessedMoneyActivity.class,
                CollectingGoodsActivity.class, MyoderEnValueActivity.class, MyTuioderActivity.class, NoticeActivity.class,
                UserEditActivity.class, WebViewActivity.class};
        Intent next = null;
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            // Reading the started intent after every click keeps each click paired with its own
            // check.
            next = Screens.nextStarted(main);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // next is left holding the last entry, the about item, which opens the web view with the
        // about url.
        assertEquals(UeHttpUrl.about, next.getStringExtra("url"));
        main.findViewById(R.id.next_user_edit).performClick();
        // The edit screen receives the current user, serialized in the userinfo extra.
        assertEquals(name, ((UserinfoModel) Screens.nextStarted(main).getSerializableExtra("userinfo")).getUserName());
    }
}
