/*
 * Calls two store services, each through an Answer, and checks the parsed models against the
 * replacement's data. The first is the index with its goods, recommendations, ads and types; the
 * second is one order's details. Each call passes Answer.params with an empty token. await runs
 * the main looper until onSuccess or onError has fired. If a call fails, data stays null, and the
 * failure shows up as an exception in the first assert.
 */
package hk.m4s.lr.repair.test.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import hk.m4s.lr.repair.test.Answer;
import hk.m4s.lr.repair.test.model.OrderDetailModel;
import hk.m4s.lr.repair.test.model.ShopModel;
import hk.m4s.lr.repair.test.service.user.MyService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
    }

    @Test
    public void indexListsTheGoodsOnTheShelves() {
        Answer<ShopModel> answer = new Answer<>();
        // The index needs no user: the token is empty and jsonText is null.
        AccountSerive.index(context, Answer.params("", null), answer);
        ShopModel shop = answer.await().data;
        List<String> goods = new ArrayList<>();
        for (ShopModel.ListGoodsBean item : shop.getListGoods()) {
            goods.add(item.getGoods_id());
        }
        // List.equals compares elements in order, so the goods must come back exactly as G101,
        // G102, G103, G104.
        assertEquals(List.of("G101", "G102", "G103", "G104"), goods);
        assertEquals("G101", shop.getListRecommend().get(0).getGoods_id());
        // Index 1 is the second ad entry.
        assertEquals("G102", shop.getListAdGoods().get(1).getGoods_id());
        assertEquals("举升机", shop.getListGoodsType().get(0).getName());
    }

    @Test
    public void orderDetailsGiveTheOrder() {
        Answer<OrderDetailModel> answer = new Answer<>();
        // The order id goes inside jsonText as JSON, not as a parameter of its own.
        MyService.findOrderDetails(context, Answer.params("", "{\"orderId\":\"A1002\"}"), answer);
        OrderDetailModel order = answer.await().data;
        assertEquals("1712221034498346997", order.getOrderInfo().getOrder_number());
        assertEquals("8800", order.getOrderInfo().getActual_money());
        assertEquals("张先生", order.getAddressInfo().getName());
        // The order has two goods, and the name checked is the second one's.
        assertEquals(2, order.getGoodsInfo().size());
        assertEquals("美国杜邦空调清洗剂", order.getGoodsInfo().get(1).getGoods_name());
    }
}
