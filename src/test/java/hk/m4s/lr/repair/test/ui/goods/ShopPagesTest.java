/*
 * Covers two shop screens tested without the backend. The recommendation page fills its grid with
 * goods, and the filter screen shows the saved province and city and hands the typed price range
 * back to its caller. The filter test writes the location to shared preferences before starting
 * the screen, because the location label is checked right after start.
 */
package hk.m4s.lr.repair.test.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import framework.common.Constant;
import framework.utils.SharedPreferencesUtils;
import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Shop pages with their own demo data: recommendations, and the filter that hands its choice back. */
@RunWith(RobolectricTestRunner.class)
public class ShopPagesTest {

    @Test
    public void recommendationsShowTheGoods() {
        // GoodsShopFragment's "查看更多"
        ShopRecommedActivity screen = Screens.start(ShopRecommedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopRecommedActivity.class));
        GridView goods = (GridView) screen.findViewById(R.id.vlist);
        // No wait is used, so the grid must hold its ten items by the time start returns.
        assertEquals(10, goods.getAdapter().getCount());
        TextView name = (TextView) goods.getAdapter().getView(0, null, goods).findViewById(R.id.goods_name);
        assertEquals("超能双铂金火花塞1支装", name.getText().toString());
    }

    @Test
    public void filterHandsThePriceRangeBack() {
        SharedPreferencesUtils.addgetSharedPreferences(Constant.pro, "广东省");
        SharedPreferencesUtils.addgetSharedPreferences(Constant.city, "深圳市");
        ScreenActivity screen = Screens.start(ScreenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScreenActivity.class));
        // The label shows province then city, joined with no separator.
        assertEquals("广东省深圳市", ((TextView) screen.findViewById(R.id.loctionTx)).getText().toString());
        ((EditText) screen.findViewById(R.id.start_price)).setText("100");
        ((EditText) screen.findViewById(R.id.end_price)).setText("");
        // An empty end price is accepted: confirming still sets RESULT_OK and passes maxp back as
        // an empty string rather than leaving it out.
        screen.findViewById(R.id.selct_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("100", result.getStringExtra("minp"));
        assertEquals("", result.getStringExtra("maxp"));
    }
}
