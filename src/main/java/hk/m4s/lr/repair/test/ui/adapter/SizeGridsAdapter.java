/*
 * Shows the values of one goods attribute as tiles, each drawn from its select field, where "1"
 * means selected. Clicking a tile leaves exactly that one selected, redraws all the tiles, and
 * passes the chosen value's id and text to SlectGoodsSignActivity.update. That call is why the
 * constructor takes that activity type rather than a plain Context.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.GoodsStyleModel;
import hk.m4s.lr.repair.test.ui.goods.SlectGoodsSignActivity;

import java.util.List;

/**
 * 商品一种属性（颜色、尺寸...）的可选值，点选后告诉选择页面
 */
public class SizeGridsAdapter extends BaseAdapter {
    public List<GoodsStyleModel> list;
    SlectGoodsSignActivity context;
    LayoutInflater inflater;

    public SizeGridsAdapter(SlectGoodsSignActivity context, List<GoodsStyleModel> data) {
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
        return 0L;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_goods_size, parent, false);
            holder.sizeName = (TextView) convertView.findViewById(R.id.sizeName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsStyleModel model = list.get(position);
        holder.sizeName.setText(model.getGoodsStyle());
        // getSelect must not return null here, since equals is called on it. "-1" and any other
        // value get the unselected style.
        if (model.getSelect().equals("1")) {
            holder.sizeName.setTextColor(Color.parseColor("#ffffff"));
            holder.sizeName.setBackgroundResource(R.drawable.btn_lowblue_backroud);
        } else {
            holder.sizeName.setTextColor(Color.parseColor("#333333"));
            holder.sizeName.setBackgroundResource(R.drawable.btn_gray_backrouds);
        }
        holder.sizeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 同一属性只选一个
                for (int i = 0; i < list.size(); i++) {
                    // For example, with three values and a click at position 1, the fields become
                    // "-1", "1", "-1".
                    list.get(i).setSelect(i == position ? "1" : "-1");
                }
                notifyDataSetChanged();
                GoodsStyleModel model = list.get(position);
                // Integer.parseInt throws NumberFormatException when the id is not a decimal
                // integer, and by then the selection has already changed.
                context.update(Integer.parseInt(model.getId()), model.getGoodsStyle());
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        TextView sizeName;
    }
}
