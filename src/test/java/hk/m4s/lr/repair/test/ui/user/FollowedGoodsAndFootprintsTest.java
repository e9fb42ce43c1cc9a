/*
 * Starts the followed-goods screen and the footprints screen without extras, as a seed user on a
 * fresh server. It checks each title, the adapter class behind each vlist, and that the footprints
 * screen shows its delete button.
 */
package hk.m4s.lr.repair.test.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.ui.adapter.MyCareAdapter;
import hk.m4s.lr.repair.test.ui.adapter.MyFootAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** Followed goods and footprints, as MyFragment opens them (no extras). */
@RunWith(RobolectricTestRunner.class)
public class FollowedGoodsAndFootprintsTest {

    @Before
    public void setUp() throws Exception {
        Screens.loginAs(BackendServer.start(), "13800000001");
    }

    @Test
    public void followedGoodsAndFootprintsOpenTheirLists() {
        MyCareGoodsActivity care = Screens.start(MyCareGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCareGoodsActivity.class));
        assertEquals("关注的商品", ((TextView) care.findViewById(R.id.base_title)).getText().toString());
        // ListView.getAdapter returns a HeaderViewListAdapter wrapper once headers or footers are
        // added, so this instanceof check also requires that vlist has neither.
        assertTrue(((ListView) care.findViewById(R.id.vlist)).getAdapter() instanceof MyCareAdapter);

        MyFootGoodsActivity foot = Screens.start(MyFootGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFootGoodsActivity.class));
        assertEquals("足迹", ((TextView) foot.findViewById(R.id.base_title)).getText().toString());
        assertTrue(((ListView) foot.findViewById(R.id.vlist)).getAdapter() instanceof MyFootAdapter);
        // The delete button is reached through the activity's own getter rather than through a
        // view id.
        assertEquals(View.VISIBLE, foot.getDeleteFootBtn().getVisibility());
    }
}
