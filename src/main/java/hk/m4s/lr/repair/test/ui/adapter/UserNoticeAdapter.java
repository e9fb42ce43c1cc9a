/*
 * Shows system messages with a title, the time added and a read status label. A message counts as
 * unread when its read time is null or empty, and both the label text and its colour follow from
 * that. The list is the caller's own, and rows are recycled through a ViewHolder tag. Every field
 * is rewritten on each call, so a reused row shows only its current message.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.NoticeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表
 */
public class UserNoticeAdapter extends BaseAdapter {
    List<NoticeModel> list = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public UserNoticeAdapter(Context context, List<NoticeModel> data) {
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
            convertView = inflater.inflate(R.layout.list_item_user_notice,
                    parent, false);

            holder.notice_title = (TextView) convertView.findViewById(R.id.notice_title);
            holder.notice_time = (TextView) convertView.findViewById(R.id.notice_time);
            holder.notice_state = (TextView) convertView.findViewById(R.id.notice_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NoticeModel noticeModel = list.get(position);

        // If anything in this block throws, the stack trace is printed and the row is returned
        // with whatever was set before the failure.
        try {
            holder.notice_title.setText(noticeModel.getTitle());
            holder.notice_time.setText(noticeModel.getAddTime());
            //未读的消息标红
            if (noticeModel.getReadTime() == null || noticeModel.getReadTime().equals("")) {
                holder.notice_state.setText("未读");
                holder.notice_state.setTextColor(Color.parseColor("#fe9c00"));
            } else {
                holder.notice_state.setText("已读");
                holder.notice_state.setTextColor(Color.parseColor("#777777"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return convertView;
    }


    public static class ViewHolder {
        TextView notice_title;
        TextView notice_time;
        TextView notice_state;

    }
}
