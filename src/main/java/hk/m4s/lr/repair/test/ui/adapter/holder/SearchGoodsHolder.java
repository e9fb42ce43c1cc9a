package hk.m4s.lr.repair.test.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import hk.m4s.lr.repair.test.model.SearchDetail;
import hk.m4s.lr.repair.test.ui.adapter.base.IViewHolder;

/**
 * 搜索商品条目（SearchDetail 没有字段，没有可绑定的内容）
 */
public class SearchGoodsHolder implements IViewHolder<SearchDetail> {

    @Override
    public View createView(ViewGroup parent) {
        return new View(parent.getContext());
    }

    @Override
    public void bindView(SearchDetail data, int position) {
    }
}
