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
 * Rows of question sets (past years, or the sets holding wrong questions): their titles.
 */
public class HisQusAdapter extends BaseAdapter {
    private List<QusBean> list = new ArrayList<>();
    private Context context;

    public HisQusAdapter(Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_his_qus, parent, false);
        }
        TextView tv = ViewHolder.get(convertView, R.id.item_hisqus_tv);
        tv.setText(list.get(position).getQ_title());
        return convertView;
    }

    public void setList(List<QusBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
