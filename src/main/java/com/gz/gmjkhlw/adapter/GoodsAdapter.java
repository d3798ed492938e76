package com.gz.gmjkhlw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.bean.GoodsBean;
import com.gz.gmjkhlw.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {
    private List<GoodsBean> list = new ArrayList<>();
    private Context context;

    public GoodsAdapter(Context context) {
        this.context = context;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false);
        }
        GoodsBean gb = list.get(position);
        TextView name = ViewHolder.get(convertView, R.id.item_goods_tv_name);
        TextView price = ViewHolder.get(convertView, R.id.item_goods_tv_price);
        name.setText(gb.getName());
        price.setText("￥" + gb.getPrice());
        return convertView;
    }

    public void setList(List<GoodsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
