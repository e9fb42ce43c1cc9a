/*
 * Adds, lists, makes default and deletes a user's addresses through AddressService, and reads the
 * province tree through AccountSerive. setUp logs in the user with phone 13800000003 directly in
 * the replacement's state, and every call carries that token. list() turns the list answer into a
 * map from id to state, so each whole-list assertion compares contents and ignores order. The
 * assertions expect the value 2 on exactly one address at a time: the one expressAddressState last
 * set, or the first one added.
 */
package hk.m4s.lr.repair.test.service.address;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import hk.m4s.lr.repair.test.Answer;
import hk.m4s.lr.repair.test.model.AddressModel;
import hk.m4s.lr.repair.test.model.AddressModelResult;
import hk.m4s.lr.repair.test.service.AccountSerive;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AddressServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private String token;

    @Before
    public void setUp() throws Exception {
        BackendServer server = BackendServer.start();
        // The token comes straight from the replacement's state, without the login screen or the
        // preferences.
        token = server.state.login(server.state.find("users", "phone", "13800000003"));
    }

    /**
     * Province and city are fixed at 440000 and 440300; only name, area and the requested state
     * vary.
     */
    private AddressModel add(String name, String areaid, String state) {
        Answer<AddressModel> answer = new Answer<>();
        AddressService.expressAddressAdd(context, Answer.params(token, "{\"name\":\"" + name
                + "\",\"tel\":\"13800000003\",\"address\":\"建设路1号\",\"provinceid\":\"440000\",\"cityid\":\"440300\",\"areaid\":\""
                + areaid + "\",\"state\":\"" + state + "\"}"), answer);
        return answer.await().data;
    }

    /** id -> state of the user's addresses */
    private Map<Integer, Integer> list() {
        Answer<AddressModelResult> answer = new Answer<>();
        // A single page of up to 10 addresses is enough for the two that the test adds.
        AddressService.expressAddressList(context, Answer.params(token, "{\"pageNum\":0,\"pageSize\":10}"), answer);
        Map<Integer, Integer> states = new HashMap<>();
        for (AddressModel address : answer.await().data.getList()) {
            states.put(address.getId(), address.getState());
        }
        return states;
    }

    @Test
    public void addedAddressesAreListedMadeDefaultAndDeleted() {
        AddressModel home = add("李师傅", "440305", "0");
        AddressModel shop = add("李师傅", "440304", "2");
        // The answer resolves the codes 440000, 440300 and 440305 into the names joined in
        // getProvince.
        assertEquals("广东省 深圳市 南山区", home.getProvince());
        // Although home was added with state "0" and shop with "2", the listing shows home as 2
        // and shop as 1.
        assertEquals(Map.of(home.getId(), 2, shop.getId(), 1), list());

        Answer<AddressModel> made = new Answer<>();
        AddressService.expressAddressState(context, Answer.params(token, "{\"id\":" + shop.getId() + "}"), made);
        // The answer's data goes unused; await only makes sure the change has been handled before
        // listing.
        made.await();
        // Making shop the default swaps the two states: shop becomes 2 and home drops to 1.
        assertEquals(Map.of(home.getId(), 1, shop.getId(), 2), list());

        Answer<AddressModel> deleted = new Answer<>();
        AddressService.expressAddressDel(context, Answer.params(token, "{\"id\":" + home.getId() + "}"), deleted);
        deleted.await();
        // After home is deleted, only shop remains, and it keeps its state of 2.
        assertEquals(Map.of(shop.getId(), 2), list());
    }

    @Test
    public void provincesAreTheWholeAnswerWithCitiesAndAreas() throws Exception {
        Answer<String> answer = new Answer<>();
        // The answer type is String, so data is the whole response text, code included, not a
        // parsed model.
        AccountSerive.provincesAll(context, Answer.params("", null), answer);
        // AddAddressActivity.getPro() reads this text from the cache
        JSONObject text = new JSONObject(answer.await().data);
        // The text's code field reads "0" on success.
        assertEquals("0", text.getString("code"));
        JSONObject province = text.getJSONObject("data").getJSONArray("list").getJSONObject(0);
        JSONObject city = province.getJSONArray("cities").getJSONObject(0);
        // Six fields are joined into one string, so a single failing assert shows all of them at
        // once.
        assertEquals("广东省 440000 深圳市 440300 南山区 440305", province.getString("province") + " " + province.getString("provinceid")
                + " " + city.getString("city") + " " + city.getString("cityid") + " "
                + city.getJSONArray("areas").getJSONObject(0).getString("area") + " "
                + city.getJSONArray("areas").getJSONObject(0).getString("areaid"));
    }
}
