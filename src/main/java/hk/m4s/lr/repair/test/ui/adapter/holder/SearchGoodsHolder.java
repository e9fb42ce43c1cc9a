/*
 * Row holder for a search history list: createView inflates the row and keeps its TextView, and
 * bindView writes the entry's name into it.
 */
package hk.m4s.lr.repair.test.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.SearchDetail;
import hk.m4s.lr.repair.test.ui.adapter.base.IViewHolder;

/**
 * 搜索过的词
 */
public class SearchGoodsHolder implements IViewHolder<SearchDetail> {
    private TextView search_name;

    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_search_history, parent, false);
        search_name = (TextView) view.findViewById(R.id.search_name);
        return view;
    }

    /**
     * Relies on createView having run first on this same holder; otherwise search_name is still
     * null.
     */
    @Override
    public void bindView(SearchDetail data, int position) {
        search_name.setText(data.getName());
    }
}
