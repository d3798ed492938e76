/*
 * Shows the shop's goods as rows of name and price, drawing each row from the list that setList
 * last gave the adapter.
 */
package com.gz.gmjkhlw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.bean.GoodsBean;
import com.gz.gmjkhlw.utils.ViewHolder;

public class GoodsAdapter extends BaseListAdapter<GoodsBean> {
    public GoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false);
        }
        GoodsBean gb = list.get(position);
        TextView name = ViewHolder.get(convertView, R.id.item_goods_tv_name);
        TextView price = ViewHolder.get(convertView, R.id.item_goods_tv_price);
        name.setText(gb.getName());
        // The price string is put after a yuan sign as it is, so "19.9" reads ￥19.9; nothing here
        // formats or rounds it.
        price.setText("￥" + gb.getPrice());
        return convertView;
    }
}
