/*
 * Turns a list of order items into rows that show name, quantity, sale price and thumbnail. The
 * list can be replaced through setGoods_list, and a null list counts as zero rows.
 */
package com.sylazo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylazo.bean.SubmitGoodsList;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** 订单商品列表：名称、数量、价格、缩略图 */
public class GoodListAdapter extends BaseAdapter {
	private List<SubmitGoodsList> goods_list;
	private Context context;
	private ImageLoader loader = ImageLoader.getInstance();

	public GoodListAdapter(List<SubmitGoodsList> goods_list, Context context) {
		this.goods_list = goods_list;
		this.context = context;
	}

	/**
	 * Only swaps the reference and does not notify the view, so a redraw needs
	 * notifyDataSetChanged from the caller.
	 */
	public void setGoods_list(List<SubmitGoodsList> goods_list) {
		this.goods_list = goods_list;
	}

	@Override
	public int getCount() {
		return goods_list == null ? 0 : goods_list.size();
	}

	@Override
	public Object getItem(int position) {
		return goods_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused when possible, but their views are looked up again on every bind because
		// no holder is cached.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_ordersubmitdetails, null);
		}
		SubmitGoodsList goods = goods_list.get(position);
		((TextView) convertView.findViewById(R.id.text1)).setText(goods.name);
		((TextView) convertView.findViewById(R.id.text3)).setText(goods.num);
		((TextView) convertView.findViewById(R.id.text6)).setText(goods.sale_price);
		// thumb is appended to BaseApi.Baseurl to form the image address.
		loader.displayImage(BaseApi.Baseurl + goods.thumb,
				(ImageView) convertView.findViewById(R.id.image));
		return convertView;
	}
}
