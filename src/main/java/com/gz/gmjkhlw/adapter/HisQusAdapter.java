/*
 * Lists question sets by title alone; each row is one QusBean whose q_title fills the single
 * TextView of item_his_qus.
 */
package com.gz.gmjkhlw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.bean.QusBean;
import com.gz.gmjkhlw.utils.ViewHolder;

/**
 * Rows of question sets (past years, or the sets holding wrong questions): their titles.
 */
public class HisQusAdapter extends BaseListAdapter<QusBean> {
    public HisQusAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when there is none to recycle; the cached TextView then just gets
        // the new title.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_his_qus, parent, false);
        }
        TextView tv = ViewHolder.get(convertView, R.id.item_hisqus_tv);
        tv.setText(list.get(position).getQ_title());
        return convertView;
    }
}
