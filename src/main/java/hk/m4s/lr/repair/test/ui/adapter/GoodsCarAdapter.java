/*
 * Drives the shopping-cart list for GoodsCarActivity, each GoodsCarModel.ListBean row showing
 * name, formatted price, quantity, property text, image and a selection icon. The adapter keeps
 * counts, the number of items whose select value is "1". It starts from a scan in the constructor
 * and moves by one on each selection tap. Selection, minus and plus taps change the bean in place
 * and call notifyDataSetChanged. Then they report to the activity: through checkAll(counts,
 * position) for selection and through update() for quantity changes. Each button stores its row
 * position in its tag, so a handler acts on the row shown at tap time.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.GoodsCarModel;
import hk.m4s.lr.repair.test.ui.goods.GoodsCarActivity;
import hk.m4s.lr.repair.test.utils.MoneyTool;
import hk.m4s.lr.repair.test.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsCarAdapter extends BaseAdapter {
    public List<GoodsCarModel.ListBean> list = new ArrayList<GoodsCarModel.ListBean>();
    /**
     * Typed as GoodsCarActivity rather than Context because the click handlers call its checkAll
     * and update methods.
     */
    GoodsCarActivity context;
    LayoutInflater inflater;
    /**
     * Number of selected items; it stays correct only while selection changes go through this
     * adapter's handler, as a list changed elsewhere is not rescanned.
     */
    int counts;

    public GoodsCarAdapter(GoodsCarActivity context, List<GoodsCarModel.ListBean> data) {
        this.context = context;
        list = data;
        // Each item needs a non-null select value, since equals is called on it; for select values
        // "1", "2", "1" counts starts at 2.
        for (GoodsCarModel.ListBean bean : list) {
            if (bean.getSelect().equals("1")) {
                counts++;
            }
        }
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
        return 0;
    }


    public static class ViewHolder {
        TextView order_shop_size; //暂定尺寸
        TextView car_shop_name;  // 商品名称
        TextView order_shop_price;  //单价
        TextView order_shop_num;   //数量
        TextView order_shop_fan;  //返分数字
        ImageView user_img;   // 商品头像
        ImageView car_shop_select;  //选择按钮

        Button car_update;    // 修改购物车
        Button car_delete;   // 删除按钮

        Button num_reduce;   // 减号按钮
        Button num_add;  // 加号按钮

    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_goods_car, parent, false);

            holder.order_shop_size = (TextView) convertView.findViewById(R.id.order_shop_size);
            holder.car_shop_name = (TextView) convertView.findViewById(R.id.car_shop_name);
            holder.order_shop_price = (TextView) convertView.findViewById(R.id.order_shop_price);
            holder.order_shop_num = (TextView) convertView.findViewById(R.id.order_shop_num);
            holder.order_shop_fan = (TextView) convertView.findViewById(R.id.order_shop_fan);
            holder.user_img = (ImageView) convertView.findViewById(R.id.order_shop_img);
            holder.car_shop_select = (ImageView) convertView.findViewById(R.id.car_shop_select);
            holder.car_update = (Button) convertView.findViewById(R.id.car_update);
            holder.car_delete = (Button) convertView.findViewById(R.id.car_delete);
            holder.num_reduce = (Button) convertView.findViewById(R.id.num_reduce);
            holder.num_add = (Button) convertView.findViewById(R.id.num_add);



            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Positions are written into the tags on every bind because a recycled row may now show a
        // different position.
        holder.car_shop_select.setTag(position);   // 选择状态
        holder.num_reduce.setTag(position);     //减号
        holder.num_add.setTag(position);     //加号
        holder.car_delete.setTag(position);   //删除
        holder.car_update.setTag(position);  // 修改

        GoodsCarModel.ListBean bean = list.get(position);
        holder.car_shop_name.setText(bean.getGoods_name());
        holder.order_shop_price.setText(MoneyTool.getLocalMoney(bean.getGoods_price()));
        holder.order_shop_num.setText(bean.getGoods_num()+"");
        holder.order_shop_size.setText(bean.getProperty());

        // Select value "1" shows the couponcheckd icon; any other value shows couponcheck.
        if(bean.getSelect().equals("1")){
            holder.car_shop_select.setImageResource(R.mipmap.couponcheckd);
        }else{
            holder.car_shop_select.setImageResource(R.mipmap.couponcheck);
        }
        try {
            // Glide shows the device_list_no_img mipmap when the image fails; an exception while
            // starting the load is only printed.
            Glide.with(context).load(bean.getImg()).asBitmap().error(R.mipmap.device_list_no_img).into(holder.user_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.car_update.setOnClickListener(new View.OnClickListener() {  //修改
            @Override
            public void onClick(View v) {
                int num = (int) v.getTag();
                GoodsCarModel.ListBean bean = list.get(num);

            }
        });
        holder.car_delete.setOnClickListener(new View.OnClickListener() {  //删除
            @Override
            public void onClick(View v) {
                int num = (int) v.getTag();
                GoodsCarModel.ListBean bean = list.get(num);


            }
        });
        // Toggles the row: "1" becomes "2" and counts drops by one, any other value becomes "1"
        // and counts rises by one. Example: with 3 items, 2 of them selected, tapping a selected
        // row leaves counts at 1, redraws the list, then calls checkAll(1, position).
        holder.car_shop_select.setOnClickListener(new View.OnClickListener() {  //选择状态
            @Override
            public void onClick(View v) {
                int num = (int) v.getTag();
                GoodsCarModel.ListBean bean = list.get(num);
                if(bean.getSelect().equals("1")){
                    counts--;
                    bean.setSelect("2");
                }else{
                    counts++;
                    bean.setSelect("1");
                }
                list.set(num,bean);
                GoodsCarAdapter.this.notifyDataSetChanged();
                context.checkAll(counts,num);

            }
        });
        holder.num_reduce.setOnClickListener(new View.OnClickListener() {  //减号
            @Override
            public void onClick(View v) {
                int num = (int) v.getTag();
                GoodsCarModel.ListBean bean = list.get(num);
                    // goods_num must parse as a decimal integer, or parseInt throws
                    // NumberFormatException. Example: "3" becomes "2"; "1" would give 0, so it is
                    // held at 1 and a toast says the minimum is 1.
                    int nums =Integer.parseInt(bean.getGoods_num())-1;
               if(nums<1){
                   nums =1;
                   ToastUtil.toast(context,"数量最少为1");
                   bean.setGoods_num(""+nums);
                }else{
                   bean.setGoods_num(""+nums);
               }
                list.set(num,bean);
                GoodsCarAdapter.this.notifyDataSetChanged();
                // The activity is told through update() only after the new quantity is stored and
                // the list redrawn.
                context.update();
            }
        });
        holder.num_add.setOnClickListener(new View.OnClickListener() {   // 加号
            @Override
            public void onClick(View v) {
                int num = (int) v.getTag();
                GoodsCarModel.ListBean bean = list.get(num);
                // Adds one with no cap, so "4" becomes "5"; the same parse rule as the minus
                // handler applies.
                int nums =Integer.parseInt(bean.getGoods_num())+1;
                bean.setGoods_num(""+nums);
                list.set(num,bean);
                GoodsCarAdapter.this.notifyDataSetChanged();
                context.update();
            }
        });
        return convertView;
    }
}
