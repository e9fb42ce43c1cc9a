/*
 * Binds SearchDetail items through BaseListAdapter, which asks createViewHolder for a holder.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import hk.m4s.lr.repair.test.model.SearchDetail;
import hk.m4s.lr.repair.test.ui.adapter.base.BaseListAdapter;
import hk.m4s.lr.repair.test.ui.adapter.base.IViewHolder;
import hk.m4s.lr.repair.test.ui.adapter.holder.SearchGoodsHolder;

public class SearchGoodsAdapter extends BaseListAdapter<SearchDetail> {
    @Override
    protected IViewHolder<SearchDetail> createViewHolder(int viewType) {
        // viewType is ignored, so every row gets a new SearchGoodsHolder.
        return new SearchGoodsHolder();
    }
}
