/*
 * Inflates list_item_jiangli_select rows for a list view and caches each row's label and button in
 * a ViewHolder stored in the row's tag. On every bind the button's tag is set to the row index,
 * and a fresh click listener reads that index back from the tag.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.ReturnMoneyModel;

import java.util.ArrayList;
import java.util.List;

public class ReturnMoneyAdapter extends BaseAdapter {
  public   int flag = -1;
    Context context;
    LayoutInflater inflater;
    /**
     * The constructor argument replaces this initial list.
     */
    List<ReturnMoneyModel.ListBean> list = new ArrayList<>();

    public ReturnMoneyAdapter(Context context, List<ReturnMoneyModel.ListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object getItem(int i) {
        // Reads the list directly, so i must be below list.size().
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The holder is created only when a new row is inflated; a recycled view brings its holder
        // back through getTag.
        ViewHolder holder =null;
        if (view==null){
            holder=new ViewHolder();
            view=inflater.inflate(R.layout.list_item_jiangli_select,viewGroup,false);
            holder.jiangli_name= (TextView) view.findViewById(R.id.jiangli_name);
            holder.jiangli_on= (Button) view.findViewById(R.id.jiangli_on);
            view.setTag(holder);
        }else {
            holder= (ViewHolder) view.getTag();
        }
        // The index stored here is what the click listener reads back, so it is refreshed on each
        // bind as recycled rows change position.
        holder.jiangli_on.setTag(i);
        holder.jiangli_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num= (int) v.getTag();
            }
        });
        return view;
    }

    /**
     * Holds the row's label and button so a recycled row is bound without calling findViewById
     * again.
     */
    public static class ViewHolder{
        TextView jiangli_name;
        Button jiangli_on;
    }
}
