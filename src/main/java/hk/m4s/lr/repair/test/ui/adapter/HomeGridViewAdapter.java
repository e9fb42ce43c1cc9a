/*
 * Pages a shared list of category icons across a ViewPager, where each GridView page gets an
 * adapter with its page index curIndex and page size pageSize. Every method maps a page-local
 * position to a list index by adding curIndex * pageSize. getView shows the icon resource and name
 * found at that index.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.HomeIconInfo;

import java.util.List;

/**
 * 商城首页分类：ViewPager 每一页的 GridView 适配器，只显示第 curIndex 页的 pageSize 个分类
 */
public class HomeGridViewAdapter extends BaseAdapter {
    private List<HomeIconInfo> mDatas;
    private LayoutInflater inflater;
    /**
     * Zero-based page index; curIndex * pageSize must be below the list size, or getCount drops to
     * zero or below.
     */
    private int curIndex;
    private int pageSize;

    public HomeGridViewAdapter(Context context, List<HomeIconInfo> mDatas, int curIndex, int pageSize) {
        inflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    /**
     * 最后一页不满 pageSize 时只显示剩下的
     */
    @Override
    public int getCount() {
        // Example: 10 items with pageSize 8; on page 0, 10 > 8, so it shows 8 items; on page 1, 10
        // > 16 is false, so it shows 10 - 8 = 2.
        return mDatas.size() > (curIndex + 1) * pageSize ? pageSize : (mDatas.size() - curIndex * pageSize);
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // Returns the index in the full list, so ids stay unique across pages; for example, page
        // 1, position 0 with pageSize 8 gives id 8.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_home_gridview, parent, false);
            holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Same offset as getItem; getIconId is used directly as a drawable resource id.
        HomeIconInfo info = mDatas.get(position + curIndex * pageSize);
        holder.tv_text.setText(info.getIconName());
        holder.iv_img.setImageResource(info.getIconId());
        return convertView;
    }

    public static class ViewHolder {
        ImageView iv_img;
        TextView tv_text;
    }
}
