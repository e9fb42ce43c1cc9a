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

import com.google.gson.JsonObject;

import framework.common.zbar.CaptureActivity;
import hk.m4s.lr.repair.test.Answer;
import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;
import hk.m4s.lr.repair.test.model.MyToolModel;
import hk.m4s.lr.repair.test.model.TwoCodeModel;
import hk.m4s.lr.repair.test.service.AccountSerive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** Job 20: the toolkit lists, after a staff member borrowed two tools (the scan's call, made through the service). */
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
        server.state.find("users", "phone", staff).addProperty("userName", "周师傅" + staff);
        toolA = newTool("套筒扳手", "把");
        toolB = newTool("气动扳手", "台");
        String token = server.state.login(server.state.find("users", "phone", staff));
        for (String tool : new String[]{toolA, toolB}) {
            Answer<TwoCodeModel> borrow = new Answer<>();
            AccountSerive.toolUse(context, Answer.params(token, "{\"id\":\"" + server.state.find("tools", "name", tool).get("code").getAsString() + "\"}"), borrow);
            assertNull(borrow.await().error);
        }
    }

    @Test
    public void staffSeesTheBorrowedToolsInTheOwnToolboxAndBorrowings() {
        Screens.loginAs(server, staff);
        // as MyFragment opens it for staff
        ToolkitActivity screen = Screens.start(ToolkitActivity.class, new Intent(context, ToolkitActivity.class)
                .putExtra("type", "1").putExtra("title", "工具箱"));
        assertRows((ListView) screen.findViewById(R.id.vlist), R.id.toolkit_name, toolA, toolB);
        View row = rows((ListView) screen.findViewById(R.id.vlist)).getView(0, null, null);
        assertEquals("1", ((TextView) row.findViewById(R.id.toolkit_num)).getText().toString());

        // the borrowings, newest first; the scan button opens the scanner for borrowing
        TakeToolkitActivity borrowed = Screens.start(TakeToolkitActivity.class, new Intent(context, TakeToolkitActivity.class)
                .putExtra("type", "2").putExtra("title", "借用工具"));
        ListView uses = (ListView) borrowed.findViewById(R.id.vlist);
        assertRows(uses, R.id.takeTookitName, toolB, toolA);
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
        Waits.until(() -> rows(boxList).getCount() > 1);
        String boxId = server.state.find("toolBoxes", "userId",
                server.state.find("users", "phone", staff).get("userId").getAsString()).get("id").getAsString();
        int position = -1;
        for (int i = 0; i < rows(boxList).getCount(); i++) {
            if (((MyToolModel) rows(boxList).getItem(i)).getId().equals(boxId)) {
                position = i;
            }
        }
        View row = rows(boxList).getView(position, null, null);
        assertEquals("周师傅" + staff, ((TextView) row.findViewById(R.id.toolbox_user)).getText().toString());
        assertEquals("2件", ((TextView) row.findViewById(R.id.toolbox_num)).getText().toString());

        boxList.performItemClick(row, position + boxList.getHeaderViewsCount(), 0);
        Intent next = Screens.nextStarted(boxes);
        assertEquals(ToolkitActivity.class.getName(), next.getComponent().getClassName());
        ToolkitActivity tools = Screens.start(ToolkitActivity.class, next);
        assertRows((ListView) tools.findViewById(R.id.vlist), R.id.toolkit_name, toolA, toolB);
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
            return name + id;
        }
    }

    static BaseAdapter rows(ListView list) {
        return (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Waits for the list's answer and checks the texts of its rows. */
    static void assertRows(ListView list, int textId, String... texts) {
        Waits.until(() -> rows(list).getCount() == texts.length);
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], ((TextView) rows(list).getView(i, null, list).findViewById(textId)).getText().toString());
        }
    }
}
