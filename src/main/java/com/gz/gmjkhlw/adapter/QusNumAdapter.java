/*
 * Backs the question-number grid: cell n shows the number n+1 and is coloured by the answer state
 * held in that QusBean.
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
 * The number grid: each question's number, grey until answered (choose 99), then right or wrong.
 */
public class QusNumAdapter extends BaseListAdapter<QusBean> {
    public QusNumAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qus_num, parent, false);
        }
        QusBean qb = list.get(position);
        TextView tv = ViewHolder.get(convertView, R.id.item_num_tv);
        // Numbers come from the position, not the question, so the grid follows the order of the
        // question list.
        tv.setText("" + (position + 1));
        // 99 means unanswered: grey cell, normal text. Otherwise the cell takes the main colour if
        // right or red if wrong, with white text.
        if (qb.getChoose() == 99) {
            tv.setBackgroundColor(context.getResources().getColor(R.color.qus_none));
            tv.setTextColor(context.getResources().getColor(R.color.txt));
        } else {
            tv.setBackgroundColor(context.getResources().getColor(qb.isRight() ? R.color.main : R.color.red));
            tv.setTextColor(context.getResources().getColor(R.color.white));
        }
        return convertView;
    }
}
