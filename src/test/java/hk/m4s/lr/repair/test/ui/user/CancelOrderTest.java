/*
 * Opens the order-cancel screen directly with a String type of "1", as a logged-in seed user on a
 * fresh server, and checks the reason panel. The panel opens over the confirmation, and closing it
 * with btn_sure and no row chosen brings the confirmation back with an empty reason text.
 */
package hk.m4s.lr.repair.test.ui.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** Cancelling an unpaid order (CancalOrderActivity, opened by the unpaid list's 取消订单 with type 1): its reason. */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderTest {

    @Test
    public void reasonStaysEmptyWhenNoneIsChosen() throws Exception {
        BackendServer server = BackendServer.start();
        Screens.loginAs(server, "13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancalOrderActivity.class);
        intent.putExtra("type", "1");
        CancalOrderActivity screen = Screens.start(CancalOrderActivity.class, intent);
        // The screen lists two entries from the server's data before any interaction.
        assertEquals(2, ((ListView) screen.findViewById(R.id.cancelList)).getAdapter().getCount());

        // the reason row opens the reasons and hides the confirmation
        screen.findViewById(R.id.clcik_order).performClick();
        // Opening the reasons swaps the two areas: the reason panel shows and the confirmation
        // button is gone.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.show_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.cancle_ok).getVisibility());
        assertEquals(2, ((ListView) screen.findViewById(R.id.jiangli_list)).getAdapter().getCount());

        // confirmed without a choice: no reason is taken
        screen.findViewById(R.id.btn_sure).performClick();
        // btn_sure with no row picked reverses the swap and leaves cancle_text empty rather than
        // filling in a default reason.
        assertEquals(View.GONE, screen.findViewById(R.id.show_layout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cancle_ok).getVisibility());
        assertEquals("", ((TextView) screen.findViewById(R.id.cancle_text)).getText().toString());
    }
}
