/*
 * Shows a list of AddressModel entries as rows with name, phone, address and a left-hand check
 * icon. The icon depends on the entry's state: 2 draws the selected icon and any other value draws
 * the unselected one. Each row has three tap targets tagged with the row position: edit opens
 * AddAddressActivity, the check toggles selection, and delete removes the entry. Both setState and
 * deleteAdress post to AddressService with the same parameter map: device type, stored token and a
 * jsonText holding the id.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.AddressModel;
import hk.m4s.lr.repair.test.service.address.AddressService;
import hk.m4s.lr.repair.test.ui.user.AddAddressActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressListAdapter extends BaseAdapter {

    private Activity context;
    /**
     * This is the same List object handed to the constructor, so row clicks change states and
     * remove items in the caller's list directly.
     */
    public List<AddressModel> list;
    private LayoutInflater flater;
    String flags;
    ListView listView;
    private ProgressDialog progress;
    public AddressListAdapter(Activity con, List<AddressModel> model) {
        context = con;
        list = model;
        flater = LayoutInflater.from(context);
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
        return position;
    }

    Bitmap bi=null;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = flater.inflate(R.layout.list_item_address,
                    null);
            holder.phone = (TextView) convertView
                    .findViewById(R.id.user_phone);
            holder.address_ad = (TextView) convertView
                    .findViewById(R.id.user_adrress);
            holder.marketname = (TextView) convertView
                    .findViewById(R.id.shop_user_name);
            holder.shop_et = (TextView) convertView
                    .findViewById(R.id.shop_et);

            holder.shop_adrress_check = (TextView) convertView
                    .findViewById(R.id.shop_adrress_check);
            holder.shop_delete = (TextView) convertView
                    .findViewById(R.id.shop_delet);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The tags are reset to the current position on each bind because a recycled row still
        // carries the position of the entry it last showed. The click handlers read the row index
        // from these tags.
        holder.shop_delete.setTag(position);
        holder.shop_et.setTag(position);
        holder.shop_adrress_check.setTag(position);
        if (list != null) {
            AddressModel bean = list.get(position);
            holder.marketname.setText(bean.getName());
            holder.phone.setText(bean.getTel());
            holder.address_ad.setText(bean.getAddress());
            if (bean.getState()==2) {
                Drawable rightDrawable = context.getResources().getDrawable(R.mipmap.select_address_yes);
                // setCompoundDrawables draws nothing useful unless the drawable already has
                // bounds, so the bounds are set to the image's minimum size first.
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                holder.shop_adrress_check.setCompoundDrawables(rightDrawable, null, null, null);
            } else {
                Drawable rightDrawable = context.getResources().getDrawable(R.mipmap.select_address_no);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                holder.shop_adrress_check.setCompoundDrawables(rightDrawable, null, null, null);
            }
        }
        holder.shop_et.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the edit screen prefilled with this entry. The id goes under "keycode" and
                // the title extra is a fixed string.
                int num = (int) v.getTag();
                AddressModel bean = list.get(num);
                Intent in = new Intent(context, AddAddressActivity.class);
                in.putExtra("username",bean.getName());
                in.putExtra("phone",bean.getTel());
                in.putExtra("keycode",bean.getId());
                in.putExtra("pro",bean.getProvince());
                in.putExtra("state",bean.getState());
                in.putExtra("title_name","编辑收货地址");
                in.putExtra("address",bean.getAddress());
                context.startActivity(in);
            }
        });

        holder.shop_adrress_check.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // After a tap at most one entry is selected: every other entry is set to 1 and the
                // tapped one flips. For example, with states [1,2,1] a tap on row 0 gives [2,1,1]
                // and calls setState with row 0's id. A tap on row 1 gives [1,1,1] and sends no
                // request.
                int num = (int) v.getTag();
                AddressModel bean = list.get(num);
                for (int i = 0; i < list.size(); i++) {
                    if (num==i) {
                        if (bean.getState()==2) {
                            list.get(num).setState(1);
                            notifyDataSetChanged();
                        } else {
                            list.get(i).setState(2);
                            notifyDataSetChanged();
                            setState(bean.getId());
                        }
                    } else {
                        list.get(i).setState(1);
                        notifyDataSetChanged();
                    }
                }
            }
        });
        holder.shop_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The request is sent first, and the row disappears at once without waiting for
                // the reply. Because num is an int, remove(int) drops the element at that index.
                int num = (int) v.getTag();
                AddressModel bean = list.get(num);
                deleteAdress(bean.getId());
                list.remove(num);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
    ///网络设置默认地址
    public void setState(int id){
        // The id is wrapped as a JSON object string under jsonText. If building the JSON throws,
        // the map is sent without jsonText. The callbacks leave the list and the UI untouched
        // whatever the reply.
        Map<String, Object> parmas = new HashMap<String, Object>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        try {
            JSONObject jsondata = new JSONObject();
            jsondata.put("id",id);
            parmas.put("jsonText", jsondata.toString());
        } catch (JSONException e1) {
        } AddressService.expressAddressState(context, parmas, new ResponseCallback<AddressModel>() {
            @Override
            public void onSuccess(AddressModel deviceModelResult) {


            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg,
                                Exception e) {

            }
        });
    }
    //网络删除收货地址
    public void deleteAdress(int id){
        // This uses the same parameter layout as setState and goes through expressAddressDel. By
        // the time a reply arrives, the entry is already gone from the list.
        Map<String, Object> parmas = new HashMap<String, Object>();
        parmas.put("device_type", Constant.device_type);
        parmas.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        try {
            JSONObject jsondata = new JSONObject();
            jsondata.put("id",id);
            parmas.put("jsonText", jsondata.toString());
        } catch (JSONException e1) {
        } AddressService.expressAddressDel(context, parmas, new ResponseCallback<AddressModel>() {
            @Override
            public void onSuccess(AddressModel deviceModelResult) {


            }

            @Override
            public void onError(Response response, int errorCode, String errorMsg,
                                Exception e) {

            }
        });
    }
    /**
     * Caches the text views of one inflated row so that rebinding skips findViewById.
     */
    static class ViewHolder {
        public TextView  phone , address_ad,marketname,shop_et,shop_adrress_check,shop_delete;
    }

}
