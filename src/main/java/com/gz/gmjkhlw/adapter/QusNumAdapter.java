package com.gz.gmjkhlw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.bean.QusBean;
import com.gz.gmjkhlw.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The number grid: each question's number, grey until answered (choose 99), then right or wrong.
 */
public class QusNumAdapter extends BaseAdapter {
    private List<QusBean> list = new ArrayList<>();
    private Context context;

    public QusNumAdapter(Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qus_num, parent, false);
        }
        QusBean qb = list.get(position);
        TextView tv = ViewHolder.get(convertView, R.id.item_num_tv);
        tv.setText("" + (position + 1));
        if (qb.getChoose() == 99) {
            tv.setBackgroundColor(context.getResources().getColor(R.color.qus_none));
            tv.setTextColor(context.getResources().getColor(R.color.txt));
        } else {
            tv.setBackgroundColor(context.getResources().getColor(qb.isRight() ? R.color.main : R.color.red));
            tv.setTextColor(context.getResources().getColor(R.color.white));
        }
        return convertView;
    }

    public void setList(List<QusBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
