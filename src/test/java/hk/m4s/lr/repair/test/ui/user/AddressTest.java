/*
 * Exercises the shipping-address screens for a fresh user against the in-process backend. Results
 * are checked both on screen and in the backend's addresses list, filtered to that user. Each test
 * creates its own user with NewUser.like and logs in as it, so the user starts with no addresses.
 * Addresses are either entered through the add screen, where the helper turns the three region
 * wheels and confirms, or written straight into the state by saved, which gives the paging and
 * edit tests their starting rows. Waits.until covers every backend round trip before state or rows
 * are read.
 */
package hk.m4s.lr.repair.test.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Shipping addresses: listed, added with the province/city/district wheels, made default, deleted. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;
    /**
     * Id of the test's own user; addresses() keeps only records with this userId.
     */
    private String userId;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        // The phone returned here is used both to look up the user's id and to log in.
        String phone = NewUser.like(server, "13800000001");
        userId = server.state.find("users", "phone", phone).get("userId").getAsString();
        Screens.loginAs(server, phone);
    }

    @Test
    public void addressesAreAddedListedMadeDefaultAndDeleted() {
        // as MyFragment opens it
        ShopAddressActivity list = Screens.start(ShopAddressActivity.class, new Intent(context, ShopAddressActivity.class));
        // The add button must start the add screen with its title extra; that intent is then
        // reused for both adds below.
        list.findViewById(R.id.add).performClick();
        Intent addIntent = Screens.nextStarted(list);
        assertEquals("添加新地址", addIntent.getStringExtra("title_name"));

        // Wheel items 0, 1, 1 with the default box ticked; the saved record is expected to carry
        // areaid 440104, its region text and state 2.
        AddAddressActivity first = add(addIntent, "刘一", "13912345678", 0, 1, 1, true);
        // Waiting for the screen to finish lets the save complete before the toast and the state
        // are checked.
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
        // state 2 marks the default address and 1 an ordinary one.
        assertEquals(2, saved.get(0).get("state").getAsInt());
        // the box never touched: not the default
        assertEquals("北京市 北京市 海淀区", saved.get(1).get("province").getAsString());
        assertEquals(1, saved.get(1).get("state").getAsInt());

        // back on the list: both shown; the second made default, then the first deleted
        list = Screens.start(ShopAddressActivity.class, new Intent(context, ShopAddressActivity.class));
        VListView listView = (VListView) list.findViewById(R.id.address_list);
        // The list view wraps its adapter for header and footer views, so the address adapter is
        // unwrapped to count and build rows without them.
        AddressListAdapter rows = (AddressListAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        Waits.until(() -> rows.getCount() == 2);
        assertEquals("陈二", ((TextView) rows.getView(1, null, listView).findViewById(R.id.shop_user_name)).getText().toString());
        rows.getView(1, null, listView).findViewById(R.id.shop_adrress_check).performClick();
        // saved holds the state's own objects, so this wait sees the backend change them in place;
        // making the second address the default sets the first back to state 1.
        Waits.until(() -> saved.get(1).get("state").getAsInt() == 2);
        assertEquals(1, saved.get(0).get("state").getAsInt());
        rows.getView(0, null, listView).findViewById(R.id.shop_delet).performClick();
        // and its answer is in (the progress dialog is gone)
        Waits.until(() -> addresses().size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("陈二", addresses().get(0).get("name").getAsString());
        // The adapter drops the deleted row too, leaving only the second address.
        assertEquals(1, rows.getCount());
    }

    @Test
    public void badPhoneIsRefusedOnTheScreen() {
        // The seven-digit phone fails the screen's check, so nothing is sent: the screen stays
        // open and the user has no addresses.
        AddAddressActivity screen = add(new Intent(context, AddAddressActivity.class).putExtra("title_name", "添加新地址"), "刘一", "1391234", 0, 0, 1, false);
        // a platform Toast (ToastUtil's popup of an earlier test may still count as showing)
        assertEquals("请输入合法电话号码", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertTrue(addresses().isEmpty());
    }

    @Test
    public void addressesPageOnAndComeBackFromTheFirstPage() {
        // Eleven addresses are more than one page, since the list is expected to show ten at
        // first.
        for (int i = 0; i < 11; i++) {
            saved("张" + i);
        }
        ActivityController<ShopAddressActivity> screen = Screens.control(ShopAddressActivity.class,
                new Intent(context, ShopAddressActivity.class));
        ListView list = (ListView) screen.get().findViewById(R.id.address_list);
        // ToolkitScreensTest.pagesOn checks the paging itself.
        ToolkitScreensTest.pagesOn(list);
        // back from a new address: the first page again
        screen.pause().resume();
        // Ten rows is one page of the eleven, so the rows paged in before the pause were not kept
        // after resume.
        Waits.until(() -> ToolkitScreensTest.rows(list).getCount() == 10);
    }

    @Test
    public void editedAddressKeepsItsRegionWhenNoneIsPicked() {
        // One stored address, whose region fields the edit must keep.
        saved("张三");
        ShopAddressActivity list = Screens.start(ShopAddressActivity.class, new Intent(context, ShopAddressActivity.class));
        ListView listView = (ListView) list.findViewById(R.id.address_list);
        Waits.until(() -> ToolkitScreensTest.rows(listView).getCount() == 1);
        // The edit button of the only row fires an intent for the add screen, and that intent is
        // started directly.
        ToolkitScreensTest.rows(listView).getView(0, null, listView).findViewById(R.id.shop_et).performClick();
        AddAddressActivity edit = Screens.start(AddAddressActivity.class, Screens.nextStarted(list));
        WheelView provinces = (WheelView) edit.findViewById(R.id.id_provinces);
        // The wheels are filled before confirming, but none is turned, so no region is picked.
        Waits.until(() -> provinces.getText().length() > 0);
        // Focus is put on the detail field, as the add helper does before it confirms.
        shadowOf(edit).setCurrentFocus(edit.findViewById(R.id.add_address));
        edit.findViewById(R.id.show_comfirm).performClick();
        // After confirming, the test expects a second record for the user and reads that one at
        // index 1.
        Waits.until(() -> addresses().size() == 2);
        JsonObject copy = addresses().get(1);
        assertEquals("北京市 北京市 海淀区", copy.get("province").getAsString());
        // Both the region text and its areaid come from the stored address, since no wheel was
        // turned.
        assertEquals("110108", copy.get("areaid").getAsString());
    }

    /** An address of the user in the replacement. */
    private void saved(String name) {
        // The record is built under the state's lock; its id is parsed as an int from newId, so
        // newId must return digits.
        synchronized (server.state) {
            JsonObject address = new JsonObject();
            address.addProperty("id", Integer.parseInt(server.state.newId()));
            address.addProperty("userId", userId);
            address.addProperty("name", name);
            address.addProperty("tel", "13800000001");
            address.addProperty("provinceid", "110000");
            address.addProperty("cityid", "110100");
            address.addProperty("areaid", "110108");
            address.addProperty("province", "北京市 北京市 海淀区");
            address.addProperty("address", "科技园南路8号");
            // state 1: not the default.
            address.addProperty("state", 1);
            server.state.list("addresses").add(address);
        }
    }

    /** Fills the new-address screen, with the wheels turned to the given items. */
    private AddAddressActivity add(Intent intent, String name, String tel, int province, int city, int district, boolean asDefault) {
        AddAddressActivity screen = Screens.start(AddAddressActivity.class, intent);
        ((EditText) screen.findViewById(R.id.add_user)).setText(name);
        ((EditText) screen.findViewById(R.id.add_phone)).setText(tel);
        // the wheels show the provinces once they are there
        WheelView provinces = (WheelView) screen.findViewById(R.id.id_provinces);
        Waits.until(() -> provinces.getText().length() > 0);
        // Opens the region picker before the wheels are turned; btn_confirm then takes their
        // current items.
        screen.findViewById(R.id.select_province).performClick();
        provinces.setCurrentItem(province);
        ((WheelView) screen.findViewById(R.id.id_citys)).setCurrentItem(city);
        ((WheelView) screen.findViewById(R.id.id_districts)).setCurrentItem(district);
        screen.findViewById(R.id.btn_confirm).performClick();
        // The default box is ticked only when asked; left alone, the address is saved with state
        // 1.
        if (asDefault) {
            screen.findViewById(R.id.check_address).performClick();
        }
        EditText address = (EditText) screen.findViewById(R.id.add_address);
        address.setText("中山路一号");
        // the field being typed in has the focus (Robolectric's activity keeps it apart)
        shadowOf(screen).setCurrentFocus(address);
        // Confirming does not wait; callers either wait for the screen to finish or check a
        // refusal.
        screen.findViewById(R.id.show_comfirm).performClick();
        return screen;
    }

    /**
     * Collects the current user's records from the shared list in stored order; they are the
     * state's own objects, so later reads see any change made to them in place.
     */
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
