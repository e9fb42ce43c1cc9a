/*
 * Screen that searches goods by name and keeps a search history. onCreate loads the history from
 * shared preferences, where it is stored as one comma-joined string. Tapping a history entry or
 * the search button runs search. search cleans up the input and moves it to the front of the
 * history. It then fetches the whole shop index and keeps, on the device, only the goods whose
 * name contains the words, and finally swaps the history list for the results. The history
 * adapter's list is both what is shown and the source that saveHistory rebuilds from.
 */
package hk.m4s.lr.repair.test.ui.goods;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.FlashSaleModel;
import hk.m4s.lr.repair.test.model.SearchDetail;
import hk.m4s.lr.repair.test.model.ShopModel;
import hk.m4s.lr.repair.test.service.AccountSerive;
import hk.m4s.lr.repair.test.ui.adapter.SearchGoodsAdapter;
import hk.m4s.lr.repair.test.ui.adapter.SearchGoodsListAdapter;
import hk.m4s.lr.repair.test.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 搜索商品：在商城的上架商品中按名称查找，记住搜过的词
 */
public class SearchActivity extends UeBaseActivity implements View.OnClickListener {
    /** 历史搜索词，用逗号连在一起存 */
    private static final String SEARCH_HISTORY = "searchHistory";

    private Context context;
    private EditText search_text;
    private View history_layout;
    private ListView history_list;
    private ListView goods_list;
    private SearchGoodsAdapter searchGoodsAdapter;
    private SearchGoodsListAdapter searchGoodsListAdapter;
    private List<FlashSaleModel> goodsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_search);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("搜索");
        context = this;

        search_text = (EditText) findViewById(R.id.search_text);
        history_layout = findViewById(R.id.history_layout);
        history_list = (ListView) findViewById(R.id.history_list);
        goods_list = (ListView) findViewById(R.id.goods_list);
        findViewById(R.id.search_btn).setOnClickListener(this);

        searchGoodsAdapter = new SearchGoodsAdapter();
        history_list.setAdapter(searchGoodsAdapter);
        history_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fills the box from the tapped entry and searches, which also moves that entry to
                // the front of the history.
                search_text.setText(searchGoodsAdapter.list.get(position).getName());
                search();
            }
        });
        searchGoodsListAdapter = new SearchGoodsListAdapter(context, goodsList);
        goods_list.setAdapter(searchGoodsListAdapter);

        // The history must be loaded here because saveHistory rebuilds the stored string from this
        // adapter's list.
        showHistory();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                search();
                break;
        }
    }

    /**
     * 显示搜过的词
     */
    private void showHistory() {
        searchGoodsAdapter.list.clear();
        String history = SharedPreferencesUtils.getSharedPreferences(SEARCH_HISTORY, "");
        // Entries are split on commas and empty pieces are skipped, so an empty stored string
        // yields no entries. For example, "b,a" gives b then a.
        for (String words : history.split(",")) {
            if (!TextUtils.isEmpty(words)) {
                SearchDetail detail = new SearchDetail();
                detail.setName(words);
                searchGoodsAdapter.list.add(detail);
            }
        }
        searchGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * 记住搜索词（最近的在前）
     */
    private void saveHistory(String words) {
        // The new words come first and any equal entry is dropped. For example, with [b, a] and
        // words "a", the result is "a,b". The number of entries is not capped.
        StringBuilder history = new StringBuilder(words);
        for (SearchDetail detail : searchGoodsAdapter.list) {
            if (!detail.getName().equals(words)) {
                history.append(",").append(detail.getName());
            }
        }
        SharedPreferencesUtils.addgetSharedPreferences(SEARCH_HISTORY, history.toString());
        // Reloading keeps the shown list in step with the string just saved.
        showHistory();
    }

    private void search() {
        // Trimming first turns whitespace-only input into empty. Commas become spaces because
        // commas separate history entries, so "a,b" is saved as "a b".
        final String words = search_text.getText().toString().trim().replace(",", " ");
        if (TextUtils.isEmpty(words)) {
            ToastUtil.toast(context, "请输入搜索内容");
            return;
        }
        // Saved before the request, so searches that fail are still remembered.
        saveHistory(words);
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        // The request does not carry the search words. Filtering happens in onSuccess over the
        // goods returned.
        AccountSerive.index(context, parmas, new ResponseCallback<ShopModel>() {
            @Override
            public void onSuccess(ShopModel shopModel) {
                goodsList.clear();
                if (shopModel.getListGoods() != null) {
                    for (ShopModel.ListGoodsBean bean : shopModel.getListGoods()) {
                        // A case-sensitive substring match, and goods without a name are skipped.
                        if (bean.getGoods_name() != null && bean.getGoods_name().contains(words)) {
                            FlashSaleModel model = new FlashSaleModel();
                            model.setGoodsId(bean.getGoods_id());
                            model.setGoodsName(bean.getGoods_name());
                            model.setGoodsPrice(bean.getPrice());
                            // The old price gets the same value as the current price.
                            model.setGoodsOldPrice(bean.getPrice());
                            goodsList.add(model);
                        }
                    }
                }
                searchGoodsListAdapter.notifyDataSetChanged();
                // Results replace the history on screen.
                history_layout.setVisibility(View.GONE);
                goods_list.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg, Exception e) {
                // On error both lists stay as they were and only a toast appears.
                ToastUtil.toast(context, errorMsg);
            }
        });
    }
}
