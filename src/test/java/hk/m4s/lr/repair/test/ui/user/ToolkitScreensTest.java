/*
 * Tests the toolkit screens against a backend after setUp has one staff user borrow two new tools
 * through the borrowing service call. The staff user must see both tools in the own toolbox and in
 * the borrowings. A manager must find the staff user's box among the company's boxes and open it.
 * A third test fills each list to eleven entries to drive paging. The static helpers unwrap a
 * list's header adapter, compare row texts, and walk one list through a failed load-more, a
 * repeated load-more and a refresh.
 */
package hk.m4s.lr.repair.test.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import framework.common.Constant;
import framework.common.zbar.CaptureActivity;
import framework.utils.SharedPreferencesUtils;
import hk.m4s.lr.repair.test.Answer;
import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;
import hk.m4s.lr.repair.test.model.MyToolModel;
import hk.m4s.lr.repair.test.model.TwoCodeModel;
import hk.m4s.lr.repair.test.service.AccountSerive;
import hk.m4s.lr.repair.test.views.listview.VListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.BackendServer;

/** The toolkit lists, after a staff member borrowed two tools (the scan's call, made through the service). */
@RunWith(RobolectricTestRunner.class)
public class ToolkitScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private String staff;
    private String toolA;
    private String toolB;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        staff = NewUser.like(server, "13800000003");
        // Gives the staff user a name containing the phone, so the manager's box row can be
        // matched against it.
        server.state.find("users", "phone", staff).addProperty("userName", "周师傅" + staff);
        toolA = newTool("套筒扳手", "把");
        toolB = newTool("气动扳手", "台");
        // The token comes straight from the backend's state. The borrowing calls below use it
        // through the app's service before any screen is logged in.
        String token = server.state.login(server.state.find("users", "phone", staff));
        for (String tool : new String[]{toolA, toolB}) {
            Answer<TwoCodeModel> borrow = new Answer<>();
            // The body carries the tool's code as a scan would give it, GJ- followed by the id for
            // a tool made by newTool; each call borrows one.
            AccountSerive.toolUse(context, Answer.params(token, "{\"id\":\"" + server.state.find("tools", "name", tool).get("code").getAsString() + "\"}"), borrow);
            // await blocks until the service answers. A non-null error means the borrowing failed
            // and every list checked below would be wrong.
            assertNull(borrow.await().error);
        }
    }

    @Test
    public void staffSeesTheBorrowedToolsInTheOwnToolboxAndBorrowings() {
        Screens.loginAs(server, staff);
        // as MyFragment opens it for staff
        ToolkitActivity screen = Screens.start(ToolkitActivity.class, new Intent(context, ToolkitActivity.class)
                .putExtra("type", "1").putExtra("title", "工具箱"));
        // Both borrowed tools are listed, in the order they were created.
        assertRows((ListView) screen.findViewById(R.id.vlist), R.id.toolkit_name, toolA, toolB);
        View row = rows((ListView) screen.findViewById(R.id.vlist)).getView(0, null, null);
        // Each tool was borrowed once, so the first row's count is 1.
        assertEquals("1", ((TextView) row.findViewById(R.id.toolkit_num)).getText().toString());

        // the borrowings, newest first; the scan button opens the scanner for borrowing
        TakeToolkitActivity borrowed = Screens.start(TakeToolkitActivity.class, new Intent(context, TakeToolkitActivity.class)
                .putExtra("type", "2").putExtra("title", "借用工具"));
        ListView uses = (ListView) borrowed.findViewById(R.id.vlist);
        // The newer borrowing, toolB, comes first.
        assertRows(uses, R.id.takeTookitName, toolB, toolA);
        // The count and the tool's unit are shown together: 1 followed by the unit given to toolB.
        assertEquals("1台", ((TextView) rows(uses).getView(0, null, uses).findViewById(R.id.takeTookitUnit)).getText().toString());
        borrowed.getTakeTookit().performClick();
        Intent scan = Screens.nextStarted(borrowed);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("3", scan.getStringExtra("type"));
    }

    @Test
    public void managerOpensTheStaffMembersToolbox() {
        Screens.loginAs(server, "13800000002");
        MyToolkitActivity boxes = Screens.start(MyToolkitActivity.class, new Intent(context, MyToolkitActivity.class)
                .putExtra("type", "1").putExtra("title", "工具箱"));
        ListView boxList = (ListView) boxes.findViewById(R.id.vlist);
        // The list answers asynchronously, so the test waits until it holds more than one box
        // before searching it.
        Waits.until(() -> rows(boxList).getCount() > 1);
        String boxId = server.state.find("toolBoxes", "userId",
                server.state.find("users", "phone", staff).get("userId").getAsString()).get("id").getAsString();
        // The position of the staff user's box in the wrapped adapter, found by matching the
        // backend id; the last match wins.
        int position = -1;
        for (int i = 0; i < rows(boxList).getCount(); i++) {
            if (((MyToolModel) rows(boxList).getItem(i)).getId().equals(boxId)) {
                position = i;
            }
        }
        View row = rows(boxList).getView(position, null, null);
        assertEquals("周师傅" + staff, ((TextView) row.findViewById(R.id.toolbox_user)).getText().toString());
        // The box holds the two borrowed tools, shown as a count with a suffix.
        assertEquals("2件", ((TextView) row.findViewById(R.id.toolbox_num)).getText().toString());

        // ListView positions count the header views, while position indexes the wrapped adapter,
        // so the header count is added.
        boxList.performItemClick(row, position + boxList.getHeaderViewsCount(), 0);
        Intent next = Screens.nextStarted(boxes);
        assertEquals(ToolkitActivity.class.getName(), next.getComponent().getClassName());
        ToolkitActivity tools = Screens.start(ToolkitActivity.class, next);
        assertRows((ListView) tools.findViewById(R.id.vlist), R.id.toolkit_name, toolA, toolB);
    }

    @Test
    public void toolListsPageOnAndRefreshFromTheFirstPage() {
        // eleven of each: a manager's company with eleven toolboxes, the staff member's box and borrowings filled up to eleven
        String boss = NewUser.like(server, "13800000002");
        // The state is changed while holding its lock, as newTool also does.
        synchronized (server.state) {
            JsonObject user = server.state.find("users", "phone", boss);
            user.addProperty("companyName", "分店" + user.get("userId").getAsString());
            String staffId = server.state.find("users", "phone", staff).get("userId").getAsString();
            // This adds eleven boxes for the manager's company. The nine extra held tools and
            // borrowings for the staff user join the two from setUp, making eleven of each, one
            // more than the ten-row first page.
            for (int i = 0; i < 11; i++) {
                JsonObject box = new JsonObject();
                box.addProperty("id", server.state.newId());
                box.addProperty("company", user.get("companyName").getAsString());
                box.add("tools", new JsonArray());
                server.state.list("toolBoxes").add(box);
                if (i < 9) {
                    JsonObject held = new JsonObject();
                    held.addProperty("toolId", "1");
                    held.addProperty("number", 1);
                    server.state.find("toolBoxes", "userId", staffId).getAsJsonArray("tools").add(held);
                    JsonObject use = new JsonObject();
                    use.addProperty("id", server.state.newId());
                    use.addProperty("toolId", "1");
                    use.addProperty("userId", staffId);
                    use.addProperty("subtime", "2024-05-06 08:30:00");
                    server.state.list("toolUses").add(use);
                }
            }
        }
        Screens.loginAs(server, boss);
        pagesOn((ListView) Screens.start(MyToolkitActivity.class, new Intent(context, MyToolkitActivity.class)
                .putExtra("type", "1")).findViewById(R.id.vlist));
        Screens.loginAs(server, staff);
        pagesOn((ListView) Screens.start(ToolkitActivity.class, new Intent(context, ToolkitActivity.class)
                .putExtra("type", "1")).findViewById(R.id.vlist));
        ActivityController<TakeToolkitActivity> uses = Screens.control(TakeToolkitActivity.class,
                new Intent(context, TakeToolkitActivity.class).putExtra("type", "2"));
        ListView list = (ListView) uses.get().findViewById(R.id.vlist);
        pagesOn(list);
        // back from the scanner: the first page again
        uses.pause().resume();
        Waits.until(() -> rows(list).getCount() == 10);
    }

    /** A list of eleven: the first page; a load-more that fails (the session is gone) and can be tried again; the
     * second page; a refresh to the first page and on to the second again. */
    static void pagesOn(ListView list) {
        // The first page shows ten of the eleven rows.
        Waits.until(() -> rows(list).getCount() == 10);
        Waits.settled();
        String token = SharedPreferencesUtils.getSharedPreferences(Constant.token, "");
        // Replacing the stored token makes the next load-more request fail; the old value is kept
        // so it can be put back.
        SharedPreferencesUtils.addgetSharedPreferences(Constant.token, "gone");
        loadMore(list);
        SharedPreferencesUtils.addgetSharedPreferences(Constant.token, token);
        loadMore(list);
        // With the token back, the retry loads the eleventh row.
        Waits.until(() -> rows(list).getCount() == 11);
        ((VListView) list).startRefresh();
        // A refresh drops back to the first page of ten.
        Waits.until(() -> rows(list).getCount() == 10);
        loadMore(list);
        Waits.until(() -> rows(list).getCount() == 11);
    }

    /** Pulls up for more and waits until the loading ends. */
    static void loadMore(ListView list) {
        ((VListView) list).startLoadMore();
        // The footer is the last view of the list's full adapter, past the wrapped rows. Its text
        // returns to the idle load-more text when a load ends, whether the load succeeded or
        // failed.
        TextView footer = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        Waits.until(() -> footer.getText().toString().equals("查看更多"));
    }

    private String newTool(String name, String unit) {
        synchronized (server.state) {
            String id = server.state.newId();
            JsonObject tool = new JsonObject();
            tool.addProperty("id", id);
            tool.addProperty("code", "GJ-" + id);
            tool.addProperty("company", "深圳汽修中心");
            tool.addProperty("name", name + id);
            tool.addProperty("model", "M-" + id);
            tool.addProperty("unitName", unit);
            tool.addProperty("stock", 5);
            server.state.list("tools").add(tool);
            // Returns the stored name, which carries the id, so each tool's name differs from the
            // others and lookups by name find it.
            return name + id;
        }
    }

    static BaseAdapter rows(ListView list) {
        // Unwraps the header adapter, so counts and positions cover the data rows and not the
        // header or footer views.
        return (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Waits for the list's answer and checks the texts of its rows. */
    static void assertRows(ListView list, int textId, String... texts) {
        // Waits for the exact row count first, so a slow answer is not mistaken for wrong rows,
        // then compares each row's text in order.
        Waits.until(() -> rows(list).getCount() == texts.length);
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], ((TextView) rows(list).getView(i, null, list).findViewById(textId)).getText().toString());
        }
    }
}
