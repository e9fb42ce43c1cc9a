/*
 * Backs the after-sale detail list of handling records with ReturnOrderDetailModel.ReturnlistBean
 * items. Count and item come from the items list, and the position itself serves as the id.
 * getView reuses convertView when one is given and otherwise inflates list_item_sale.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.ReturnOrderDetailModel;

import java.util.List;

/**
 * 售后详情的处理记录
 */
public class ItemSaleAdapter extends BaseAdapter {
    /**
     * Public and held by reference, so the caller can change it and then refresh the list.
     */
    public List<ReturnOrderDetailModel.ReturnlistBean> items;
    private Context context;

    public ItemSaleAdapter(Context context, List<ReturnOrderDetailModel.ReturnlistBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_sale, null);
        }
        return convertView;
    }
}
