/*
 * Lists CenterCheckMainModel entries as rows showing name, day, message, and the unfinished and
 * finished counts, each after a fixed label. Two parts of a row, the by_looks text and the
 * looks_lay layout, open the same detail screen, chosen by the entry's type. Type "3" opens
 * LookRepaireActivity and any other type opens LookBaoYangActivity. Both pass type and name and
 * differ only in the state extra: "-1" from by_looks and "1" from looks_lay.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.CenterCheckMainModel;
import hk.m4s.lr.repair.test.ui.baoyang.LookBaoYangActivity;
import hk.m4s.lr.repair.test.ui.baoyang.LookRepaireActivity;

import java.util.ArrayList;
import java.util.List;

public class BaoYangListAdapter extends BaseAdapter {

    List<CenterCheckMainModel> list=new ArrayList<>();
    Context context;
   LayoutInflater inflater;
    public BaoYangListAdapter(Context context,List<CenterCheckMainModel> data){
        this.context=context;
        this.list=data;
        inflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view==null){
           holder = new ViewHolder();
           view= inflater.inflate(R.layout.list_item_baoyang, viewGroup, false);
           holder.baoyang_title= (TextView)view.findViewById(R.id.baoyang_title);
           holder.baoyang_content= (TextView)view.findViewById(R.id.baoyang_content);
           holder.baoyang_time= (TextView)view.findViewById(R.id.baoyang_time);
           holder.by_looks= (TextView)view.findViewById(R.id.by_looks);
           holder.nby_types= (TextView)view.findViewById(R.id.nby_types);
           holder.looks_lay= (LinearLayout)view.findViewById(R.id.looks_lay);
           view.setTag(holder);
        }else{
            holder=(ViewHolder) view.getTag();
        }
        // Both tap targets get the current position as their tag, replacing any stale position
        // left from an earlier use of the recycled row.
        holder.looks_lay.setTag(i);
        holder.by_looks.setTag(i);
        // Text is filled only when the list has entries. getCount returns 0 for an empty list, so
        // no row is requested then.
        if(list!=null&&list.size()>0){
            CenterCheckMainModel model=list.get(i);
            holder.baoyang_title.setText(model.getName());
            holder.baoyang_time.setText(model.getDay());
            holder.baoyang_content.setText(model.getMsg());
            holder.by_looks.setText("未完成  "+model.getNoNum());
            holder.nby_types.setText("已完成  "+model.getYesNum());
        }
        holder.by_looks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, an entry of type "3" opens LookRepaireActivity with state "-1",
                // while type "1" opens LookBaoYangActivity with the same extras.
                int num=(int)view.getTag();
                CenterCheckMainModel model=list.get(num);
                Intent intent;
                if(model.getType().equals("3")){
                    intent = new Intent(context, LookRepaireActivity.class);
                }else{
                    intent = new Intent(context, LookBaoYangActivity.class);
                }
                intent.putExtra("type",model.getType());
                intent.putExtra("name",model.getName());
                intent.putExtra("state","-1");
                context.startActivity(intent);
            }
        });
        holder.looks_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routing is the same as in the by_looks handler, but the state extra here is "1".
                int num=(int)view.getTag();
                CenterCheckMainModel model=list.get(num);
                Intent intent;
                if(model.getType().equals("3")){
                    intent = new Intent(context, LookRepaireActivity.class);
                }else{
                    intent = new Intent(context, LookBaoYangActivity.class);
                }
                intent.putExtra("type",model.getType());
                intent.putExtra("name",model.getName());
                intent.putExtra("state","1");
                context.startActivity(intent);
            }
        });
        return view;
    }
    /**
     * Holds the row's views, found once when the row is inflated.
     */
    public static class ViewHolder{
        TextView baoyang_title;
        TextView baoyang_content;
        TextView baoyang_time;
        TextView nby_types;
        TextView by_looks;
        private LinearLayout looks_lay;
    }
}
