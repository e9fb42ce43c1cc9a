/*
 * A dialog-style screen where the user picks a quantity and property options for a goods item,
 * starting from intent extras for price, count and an already chosen spec. update() joins the
 * chosen values held in style into one comma-separated string and looks it up in pricelist to set
 * the price and image. The confirm click requires a non-empty goodsPrice, then returns RESULT_OK
 * and closes; gocar "3" also calls updateShop first. num is the quantity shown in num_text and
 * never drops below 1 through the minus button.
 */
package hk.m4s.lr.repair.test.ui.goods;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.model.GoodsSignModel;
import hk.m4s.lr.repair.test.ui.adapter.StyleGridsAdapter;
import hk.m4s.lr.repair.test.utils.MoneyTool;
import hk.m4s.lr.repair.test.utils.ToastUtil;
import hk.m4s.lr.repair.test.views.InnerGridView;
import hk.m4s.lr.repair.test.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.List;

public class SlectGoodsSignActivity extends Activity {
	private InnerGridView color_gird,size_gird;
	private StyleGridsAdapter gridsAdapter;
	private TextView num_text,prices,shop_count,shop_select;
	int num = 1 ;
	private Context context;
	/**
	 * One slot per property row, indexed by the lin argument of update; while it is null, update
	 * hides the selection label.
	 */
	private String [] style;
	private List <GoodsSignModel.PropertyBean> list =  new ArrayList<GoodsSignModel.PropertyBean>();
	private List <GoodsSignModel.PriceBean> pricelist = new ArrayList<GoodsSignModel.PriceBean>();
	private InnerListView showStyleList;
	private ImageView shop_logo;
	private String goCar = "";
	private String colors = "", sizes = "";
	private String brand = "";
	private String goods_id;
	/**
	 * goodsPrice doubles as the "a valid combination is chosen" flag checked on confirm.
	 */
	private String goodsPrice = "",goodsCount = "",goodsUrl = "",goodsName = "",shopId = "",detailsId="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_goods_sign);
		context = this;
		// Full width but wrap-content height, so the window sizes to its content instead of
		// filling the screen.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		num_text = (TextView)findViewById(R.id.num_text);
		prices = (TextView)findViewById(R.id.prices);
		showStyleList = (InnerListView)findViewById(R.id.showStyleList);
		shop_logo = (ImageView)findViewById(R.id.shop_logo);
		shop_select = (TextView)findViewById(R.id.shop_select);
		goods_id = getIntent().getStringExtra("goods_id");
		goodsCount = getIntent().getStringExtra("goodsCount");
		goodsUrl = getIntent().getStringExtra("goodsUrl");
		goodsName = getIntent().getStringExtra("goodsName");
		shopId = getIntent().getStringExtra("shopId");
		goodsPrice = getIntent().getStringExtra("goodsPrice");
		detailsId = getIntent().getStringExtra("detailsId");
		if (goodsPrice != null){
			prices.setVisibility(View.VISIBLE);
			prices.setText(MoneyTool.getLocalMoney(goodsPrice));
		}
		goCar = getIntent().getStringExtra("gocar");
		if (goodsCount != null){
			// parseInt throws NumberFormatException if the extra is not a plain integer, for
			// example an empty string.
			num = Integer.parseInt(goodsCount);
			num_text.setText(String.valueOf(num));
		}
		if (getIntent().getStringExtra("goodsSize") != null){
			shop_select.setVisibility(View.VISIBLE);
			colors = getIntent().getStringExtra("goodsSize");
			shop_select.setText("已选:“"+colors+"”  ");
		}
		gridsAdapter = new StyleGridsAdapter(this,list);
		showStyleList.setAdapter(gridsAdapter);
	}
	public void onClick( View v) {
		switch (v.getId()) {
			case R.id.close:
				finish();
				break;
			case R.id.num_add://添加数量
				num++;
				num_text.setText(String.valueOf(num));
				break;
			case R.id.num_reduce://减少数量
				// Decrement first, then clamp: at 1 the value becomes 0, is reset to 1 and a toast
				// explains the minimum.
				num--;
				if(num<1){
					num = 1;
					ToastUtil.toast(context, "数量最少为1");
					num_text.setText(String.valueOf(num));
				}else{
					num_text.setText(String.valueOf(num));
				}

				break;
			case R.id.selct_car://确认选中的商品
				// An empty or null price means no property combination has matched a price entry
				// yet.
				if (goodsPrice == null ||goodsPrice.equals("")){
					ToastUtil.toast(context, "请选择商品属性");
				}else {
					// Only "3" does extra work before the result is returned; "1" and "2" go
					// straight to setResult.
					if (goCar.equals("1")){
					}else if (goCar.equals("2")){
					}else if (goCar.equals("3")){
						updateShop();
					}
					setResult(RESULT_OK);
					finish();
				}

				break;
		}
	}
	public void updateShop(){

	}
	/**
	 * Records the value names chosen for property row lin, then rebuilds the label and the price
	 * from all rows.
	 */
	public void update(int lin ,String names){
		shop_select.setVisibility(View.VISIBLE);
		if (style != null){
			style[lin] = names;
		}
		//把选中的属性拼接起来
		if (style == null){
			shop_select.setVisibility(View.GONE);
		}else {
			// Null slots are skipped; e.g. {"Red", null, "L"} builds "Red,L," and the substring
			// drops the trailing comma to give "Red,L".
			StringBuilder sb = new StringBuilder();
			for(int  i=0;i<style.length;i++){
				if(style[i]!=null){
					sb.append(style[i]+",");
				}
			}
			colors = sb.toString().substring(0,sb.toString().length()-1);
		}
		if (!colors.equals("")){
			shop_select.setText("已选:“"+colors+"”  ");
		}
		//选中商品 得到价格
		for (int i=0;i<pricelist.size();i++){
			GoodsSignModel.PriceBean priceBean = pricelist.get(i);
			String criteria = priceBean.getQueryCriteria();
			if (colors.equals(criteria)){
				prices.setVisibility(View.VISIBLE);
				prices.setText(MoneyTool.getLocalMoney(priceBean.getMoney()) );
				goodsPrice = priceBean.getMoney();
				goodsUrl = priceBean.getImg();
				try {
					// The placeholder shows while loading and also replaces the image if loading
					// fails.
					Glide.with(context).load(priceBean.getImg()).asBitmap().placeholder(R.mipmap.device_list_no_img).error(R.mipmap.device_list_no_img).into(shop_logo);
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}
	}
}
