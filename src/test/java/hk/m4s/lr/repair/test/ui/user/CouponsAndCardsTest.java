/*
 * Tests the coupon and e-card lists that MyCouponActivity hands on to, logged in as a seed user on
 * a fresh server. A helper follows one entry of MyCouponActivity to the screen it starts, and
 * starts that intent unchanged, so any extras the entry adds reach the list. Other helpers build
 * rows fresh from the adapter, read texts, and click tab children by index. The coupon test walks
 * tabs 0 to 2 (usable, used, expired), and the card test walks tabs 0 and 1.
 */
package hk.m4s.lr.repair.test.ui.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** My coupons and e-cards: MyCouponActivity (opened by MyFragment without extras) hands on to either list. */
@RunWith(RobolectricTestRunner.class)
public class CouponsAndCardsTest {

    @Before
    public void setUp() throws Exception {
        // The seed user is used directly, without a NewUser copy; these tests only read.
        Screens.loginAs(BackendServer.start(), "13800000001");
    }

    /** Opens "my coupons", clicks the entry and starts the screen that it hands on to. */
    private <T extends android.app.Activity> T open(int entry, Class<T> next) {
        // A new MyCouponActivity is started for each call. The started intent is checked for its
        // class and then launched as is.
        MyCouponActivity coupons = Screens.start(MyCouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCouponActivity.class));
        coupons.findViewById(entry).performClick();
        Intent started = Screens.nextStarted(coupons);
        assertEquals(next.getName(), started.getComponent().getClassName());
        return Screens.start(next, started);
    }

    private View row(android.app.Activity screen, int position) {
        ListView list = (ListView) screen.findViewById(R.id.vlist);
        // A null convertView makes the adapter inflate a new row each time, so what a row shows
        // comes from the adapter's data, not from a view kept earlier.
        return list.getAdapter().getView(position, null, list);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The tab is chosen by child index inside R.id.tabs, so the order of that layout's children
     * decides which list each number opens.
     */
    private void tab(android.app.Activity screen, int position) {
        ((ViewGroup) screen.findViewById(R.id.tabs)).getChildAt(position).performClick();
    }

    @Test
    public void couponsByUsableUsedAndExpired() {
        MyUseCouponActivity screen = open(R.id.clickCouppn, MyUseCouponActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.vlist);
        // The usable tab holds two coupons, with prices 100 and 200 in that order.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("100", text(row(screen, 0), R.id.couponPrice));
        assertEquals("200", text(row(screen, 1), R.id.couponPrice));
        assertEquals("去使用", text(row(screen, 0), R.id.couponState));
        assertEquals("2017-04-06至2017-08-09有效", text(row(screen, 0), R.id.couponTime));

        // the rule of a coupon opens under it
        View first = row(screen, 0);
        first.findViewById(R.id.showRlue).performClick();
        // The row is built again after the click, so the assertion passes only if the click
        // changed the adapter's data, not merely the view that was clicked.
        assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.showTips).getVisibility());
        assertEquals("本券只能在购买指定商品时使用", text(row(screen, 0), R.id.couponTips));

        tab(screen, 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.clearBtn).getVisibility());
        // clearTx is looked up under android.R.id.content, the activity's content root, because it
        // sits outside the list rows.
        assertEquals("清空使用记录", text(screen.findViewById(android.R.id.content), R.id.clearTx));
        assertEquals("已使用", text(row(screen, 1), R.id.couponState));

        tab(screen, 2);
        assertEquals("清空已过期优惠券", text(screen.findViewById(android.R.id.content), R.id.clearTx));
        // In the expired tab, row 0 carries the expired state text.
        assertEquals("已过期", text(row(screen, 0), R.id.couponState));
    }

    @Test
    public void eCardsByUsableAndUsed() {
        MyUseCardActivity screen = open(R.id.clickCard, MyUseCardActivity.class);
        // The title comes from the shared base_title view, which is read under the content root.
        assertEquals("电子E卡", text(screen.findViewById(android.R.id.content), R.id.base_title));
        assertEquals(2, ((ListView) screen.findViewById(R.id.vlist)).getAdapter().getCount());
        assertEquals("200", text(row(screen, 1), R.id.couponPrice));
        assertEquals("购买时间:", text(row(screen, 0), R.id.timeTips));
        assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.couponUseState).getVisibility());

        tab(screen, 1);
        assertEquals("已用时间:", text(row(screen, 0), R.id.timeTips));
        assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.couponUsedState).getVisibility());
        // In the used tab, the used marker replaces the usable one on the same row: one is VISIBLE
        // and the other GONE.
        assertEquals(View.GONE, row(screen, 0).findViewById(R.id.couponUseState).getVisibility());
    }
}
