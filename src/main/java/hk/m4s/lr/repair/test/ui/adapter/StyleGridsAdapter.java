/*
 * Shows one row per property, with a title and a nested grid of that property's comma-separated
 * values. For each row, getView splits the value string and builds one GoodsStyleModel per piece.
 * Each model carries the row position as its id and the row's number as its brand name. The models
 * go to a new SizeGridsAdapter on the row's InnerGridView. updateGird stores a comma-separated
 * selection that later getView calls use to mark matching pieces with select "1". It does not
 * refresh the list itself, so the marks appear only when rows are next bound.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.GoodsSignModel;
import hk.m4s.lr.repair.test.model.GoodsStyleModel;
import hk.m4s.lr.repair.test.ui.goods.SlectGoodsSignActivity;
import hk.m4s.lr.repair.test.views.InnerGridView;

import java.util.ArrayList;
import java.util.List;

public class StyleGridsAdapter extends BaseAdapter {
    /**
     * Holds the caller's list object itself, not a copy, so changes the caller makes show up once
     * the list is redrawn.
     */
    public List<GoodsSignModel.PropertyBean> list;
    SlectGoodsSignActivity context;
    LayoutInflater inflater;
    public int flag = -1;
    private SizeGridsAdapter sizeGridsAdapter;
    /**
     * Pieces of the last string passed to updateGird; stays null until that first call, and while
     * null no grid piece is marked as selected.
     */
    private String[] colorSize;


    public StyleGridsAdapter(SlectGoodsSignActivity context, List<GoodsSignModel.PropertyBean> data) {
        this.context = context;
        this.list = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0L;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_goods_style,
                    parent, false);
            holder.goods_name = (TextView) convertView.findViewById(R.id.styeName);
            holder.showGrid = (InnerGridView) convertView.findViewById(R.id.color_gird);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        holder.goods_name.setText(list.get(position).getTitle());

        // For example, a value of "S,M,L" gives three models with goods styles "S", "M" and "L",
        // all with id equal to this row's position.
        String[] size = list.get(position).getValue().split(",");
        List<GoodsStyleModel> sizeList = new ArrayList<>();
        for (int i = 0; i < size.length; i++) {
            GoodsStyleModel model = new GoodsStyleModel();
            model.setId(position + "");
            // Mark values that were chosen earlier via updateGird
            if (colorSize != null) {
                for (int j = 0; j < colorSize.length; j++) {
                    // Matching is exact string equality, so a selection piece with a leading
                    // space, such as " M" from "S, M", does not match "M".
                    if (size[i].equals(colorSize[j])) {
                        model.setSelect("1");
                    }
                }
            }
            model.setBrand_name(list.get(position).getNumber());
            model.setGoodsStyle(size[i]);
            sizeList.add(model);

        sizeGridsAdapter = new SizeGridsAdapter(context, sizeList);
        holder.showGrid.setAdapter(sizeGridsAdapter);}
        return convertView;
    }

    public static class ViewHolder {
        TextView goods_name;
        InnerGridView showGrid;

    }

    public void updateGird(String colors) {
        // For example, "red,blue" is stored as two entries; a null argument throws a
        // NullPointerException here.
        this.colorSize = colors.split(",");
    }

}
