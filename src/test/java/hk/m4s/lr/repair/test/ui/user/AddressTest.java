package hk.m4s.lr.repair.test.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import framework.common.kankan.wheel.widget.WheelView;
import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;
import hk.m4s.lr.repair.test.ui.adapter.AddressListAdapter;
import hk.m4s.lr.repair.test.views.listview.VListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Job 23: shipping addresses: listed, added with the province/city/district wheels, made default, deleted. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private String userId;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        String phone = NewUser.like(server, "13800000001");
        userId = server.state.find("users", "phone", phone).get("userId").getAsString();
        Screens.loginAs(server, phone);
    }

    @Test
    public void addressesAreAddedListedMadeDefaultAndDeleted() {
        // as MyFragment opens it
        ShopAddressActivity list = Screens.start(ShopAddressActivity.class, new Intent(context, ShopAddressActivity.class));
        list.findViewById(R.id.add).performClick();
        Intent addIntent = Screens.nextStarted(list);
        assertEquals("添加新地址", addIntent.getStringExtra("title_name"));

        AddAddressActivity first = add(addIntent, "刘一", "13912345678", 0, 1, 1, true);
        Waits.until(() -> first.isFinishing());
        assertEquals("添加成功", Screens.lastToast());
        AddAddressActivity second = add(addIntent, "陈二", "13987654321", 1, 0, 1, false);
        Waits.until(() -> second.isFinishing());

        List<JsonObject> saved = addresses();
        assertEquals(2, saved.size());
        assertEquals("刘一", saved.get(0).get("name").getAsString());
        assertEquals("13912345678", saved.get(0).get("tel").getAsString());
        assertEquals("440104", saved.get(0).get("areaid").getAsString());
        assertEquals("广东省 广州市 越秀区", saved.get(0).get("province").getAsString());
        assertEquals(2, saved.get(0).get("state").getAsInt());
        // the box never touched: not the default
        assertEquals("北京市 北京市 海淀区", saved.get(1).get("province").getAsString());
        assertEquals(1, saved.get(1).get("state").getAsInt());

        // back on the list: both shown; the second made default, then the first deleted
        list = Screens.start(ShopAddressActivity.class, new Intent(context, ShopAddressActivity.class));
        VListView listView = (VListView) list.findViewById(R.id.address_list);
        AddressListAdapter rows = (AddressListAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        Waits.until(() -> rows.getCount() == 2);
        assertEquals("陈二", ((TextView) rows.getView(1, null, listView).findViewById(R.id.shop_user_name)).getText().toString());
        rows.getView(1, null, listView).findViewById(R.id.shop_adrress_check).performClick();
        Waits.until(() -> saved.get(1).get("state").getAsInt() == 2);
        assertEquals(1, saved.get(0).get("state").getAsInt());
        rows.getView(0, null, listView).findViewById(R.id.shop_delet).performClick();
        // and its answer is in (the progress dialog is gone)
        Waits.until(() -> addresses().size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("陈二", addresses().get(0).get("name").getAsString());
        assertEquals(1, rows.getCount());
    }

    @Test
    public void badPhoneIsRefusedOnTheScreen() {
        AddAddressActivity screen = add(new Intent(context, AddAddressActivity.class).putExtra("title_name", "添加新地址"), "刘一", "1391234", 0, 0, 1, false);
        // a platform Toast (ToastUtil's popup of an earlier test may still count as showing)
        assertEquals("请输入合法电话号码", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertTrue(addresses().isEmpty());
    }

    /** Fills the new-address screen, with the wheels turned to the given items. */
    private AddAddressActivity add(Intent intent, String name, String tel, int province, int city, int district, boolean asDefault) {
        AddAddressActivity screen = Screens.start(AddAddressActivity.class, intent);
        ((EditText) screen.findViewById(R.id.add_user)).setText(name);
        ((EditText) screen.findViewById(R.id.add_phone)).setText(tel);
        // the wheels show the provinces once they are there
        WheelView provinces = (WheelView) screen.findViewById(R.id.id_provinces);
        Waits.until(() -> provinces.getText().length() > 0);
        screen.findViewById(R.id.select_province).performClick();
        provinces.setCurrentItem(province);
        ((WheelView) screen.findViewById(R.id.id_citys)).setCurrentItem(city);
        ((WheelView) screen.findViewById(R.id.id_districts)).setCurrentItem(district);
        screen.findViewById(R.id.btn_confirm).performClick();
        if (asDefault) {
            screen.findViewById(R.id.check_address).performClick();
        }
        EditText address = (EditText) screen.findViewById(R.id.add_address);
        address.setText("中山路一号");
        // the field being typed in has the focus (Robolectric's activity keeps it apart)
        shadowOf(screen).setCurrentFocus(address);
        screen.findViewById(R.id.show_comfirm).performClick();
        return screen;
    }

    private List<JsonObject> addresses() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.state.list("addresses")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }
}
