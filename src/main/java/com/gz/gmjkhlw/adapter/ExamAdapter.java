/*
 * Fills the mock-exam list: each row shows one ExamBean's name, total score and time limit, with
 * fixed Chinese labels around the numbers.
 */
package com.gz.gmjkhlw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.bean.ExamBean;
import com.gz.gmjkhlw.utils.ViewHolder;

/**
 * Rows of mock exams: name, total score and time.
 */
public class ExamAdapter extends BaseListAdapter<ExamBean> {
    public ExamAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only a missing one is inflated; ViewHolder then
        // keeps its TextViews in the row's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exam, parent, false);
        }
        ExamBean eb = list.get(position);
        TextView name = ViewHolder.get(convertView, R.id.item_exam_tv_name);
        TextView score = ViewHolder.get(convertView, R.id.item_exam_tv_score);
        TextView time = ViewHolder.get(convertView, R.id.item_exam_tv_time);
        name.setText(eb.getExam_name());
        // A total score of "100" reads 总分：100分; the value is shown as given.
        score.setText("总分：" + eb.getTotal_score() + "分");
        time.setText("考试时间：" + eb.getTotal_time() + "分钟");
        return convertView;
    }
}
