/*
 * Checks that borrowing a tool by its code shows up on both sides. It must appear in the staff
 * member's own usage list and in the count the manager sees for the toolbox. The count in the
 * manager's first type-1 toolbox is measured before and after the borrow, so the test doesn't
 * depend on the seeded number. A borrow of another code expects the server's refusal text,
 * delivered through Answer.error.
 */
package hk.m4s.lr.repair.test.service.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import hk.m4s.lr.repair.test.Answer;
import hk.m4s.lr.repair.test.model.CommonToolModel;
import hk.m4s.lr.repair.test.model.CommonToolModelResult;
import hk.m4s.lr.repair.test.model.MyToolModel;
import hk.m4s.lr.repair.test.model.MyToolModelResult;
import hk.m4s.lr.repair.test.model.TwoCodeModel;
import hk.m4s.lr.repair.test.service.AccountSerive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ToolkitTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
    }

    private String token(String phone) {
        return server.state.login(server.state.find("users", "phone", phone));
    }

    /** How many of the named tool the toolbox holds (the manager's view of a staff member's box). */
    private int held(String managerToken, String boxId, String name) {
        Answer<CommonToolModelResult> tools = new Answer<>();
        MyService.commonToolList(context, Answer.params(managerToken, "{\"pageNum\":0,\"pageSize\":10,\"id\":\"" + boxId + "\"}"), tools);
        for (CommonToolModel tool : tools.await().data.getList()) {
            if (tool.getName().equals(name)) {
                return Integer.parseInt(tool.getNumber());
            }
        }
        return 0;
    }

    @Test
    public void borrowedToolIsInTheBorrowersListAndToolbox() {
        String staff = token("13800000003");
        String manager = token("13800000002");
        Answer<MyToolModelResult> boxes = new Answer<>();
        // Type 1 with the manager's token lists the boxes the manager sees. The first one is taken
        // as the box the borrow lands in.
        MyService.toolBoxList(context, Answer.params(manager, "{\"pageNum\":0,\"pageSize\":10,\"type\":\"1\"}"), boxes);
        MyToolModel box = boxes.await().data.getList().get(0);
        int before = held(manager, box.getId(), "扭力扳手");

        Answer<TwoCodeModel> borrow = new Answer<>();
        AccountSerive.toolUse(context, Answer.params(staff, "{\"id\":\"GJ-0001\"}"), borrow);
        // A null error means the borrow was accepted. The returned data isn't examined.
        assertNull(borrow.await().error);

        Answer<CommonToolModelResult> uses = new Answer<>();
        MyService.toolUseList(context, Answer.params(staff, "{\"pageNum\":0,\"pageSize\":10}"), uses);
        // Index 0 is taken as the newest use, so this only holds while the list comes back newest
        // first.
        CommonToolModel latest = uses.await().data.getList().get(0);
        assertEquals("扭力扳手", latest.getName());
        assertEquals("把", latest.getUnitName());
        // The borrow must add exactly one, for example 2 before and 3 after.
        assertEquals(before + 1, held(manager, box.getId(), "扭力扳手"));

        Answer<TwoCodeModel> none = new Answer<>();
        AccountSerive.toolUse(context, Answer.params(staff, "{\"id\":\"GJ-0003\"}"), none);
        // GJ-0003 is expected to have none left, so the call yields the server's message instead
        // of data.
        assertEquals("该工具已借完", none.await().error);
    }
}
