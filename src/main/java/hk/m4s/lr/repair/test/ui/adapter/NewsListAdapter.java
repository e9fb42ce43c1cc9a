/*
 * Shows news entries, one row each with a title and a time, from the NewsModelResult.ListBean list
 * given to the constructor. The list is kept by reference, so the caller calls
 * notifyDataSetChanged after changing it. A row is inflated only when the list view offers no
 * recycled one; its two TextViews are cached in a ViewHolder kept as the view's tag and read back
 * on reuse.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.NewsModelResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表
 */
public class NewsListAdapter extends BaseAdapter {
    List<NewsModelResult.ListBean> list = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public NewsListAdapter(Context context, List<NewsModelResult.ListBean> data) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_news,
                    parent, false);

            holder.news_title = (TextView) convertView.findViewById(R.id.news_title);
            holder.news_time = (TextView) convertView.findViewById(R.id.news_time);
            convertView.setTag(holder);
        } else {
            // The tag is always a ViewHolder here, because only this method sets it, when it
            // inflates the row.
            holder = (ViewHolder) convertView.getTag();
        }
        NewsModelResult.ListBean newsModel = list.get(position);

        // If filling the row throws, the exception is printed and the row is still returned,
        // possibly with text left from its previous item.
        try {
            holder.news_title.setText(newsModel.getTitle());
            holder.news_time.setText(newsModel.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }


        return convertView;
    }


    public static class ViewHolder {
        TextView news_title;
        TextView news_time;

    }
}
