/*
 * Binds a list of advertised goods beans to a RecyclerView, one card per bean, and each card shows
 * only the bean's image. onCreateViewHolder inflates list_item_card, and the ViewHolder looks up
 * the ImageView once. onBindViewHolder then loads the bean's image URL into that ImageView with
 * Glide.
 */
package hk.m4s.lr.repair.test.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.ShopModel;

import java.util.List;

/**
 * 商城首页横向滑动的广告商品卡片
 */
public class CardRvAdapter extends RecyclerView.Adapter<CardRvAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so the caller's changes to this list show after a notify call;
     * getItemCount reads its size on each call.
     */
    private List<ShopModel.ListAdGoodsBean> list;

    public CardRvAdapter(Context context, List<ShopModel.ListAdGoodsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShopModel.ListAdGoodsBean bean = list.get(position);
        try {
            // The logo shows while loading and again if the load fails; an exception raised while
            // starting the load is printed instead of ending the bind.
            Glide.with(context).load(bean.getImage()).placeholder(R.mipmap.sebei_logo).error(R.mipmap.sebei_logo).into(holder.card_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView card_img;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder so every later bind reuses it without a new search.
            card_img = (ImageView) itemView.findViewById(R.id.card_img);
        }
    }
}
