/*
 * Renders the answer options of one question as list rows, each with a letter icon by position and
 * colours that show the answer state. setQB swaps in the question and redraws. getView reads the
 * question's choose value, isRight flag and each option's is_true. When choose is 99, every row is
 * greyed. When isRight is set, only the chosen row is marked right. Otherwise the chosen row is
 * marked wrong and any row whose is_true is "1" is marked right.
 */
package com.gz.gmjkhlw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.bean.OptionsBean;
import com.gz.gmjkhlw.bean.QusBean;
import com.gz.gmjkhlw.utils.ViewHolder;

public class OptionAdapter extends BaseAdapter {
    private QusBean qb;
    private Context context;

    public OptionAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getCount() {
        // A count of 0 when there is no question or no options keeps getView from running before
        // setQB supplies data.
        return (qb == null || qb.getOptions() == null) ? 0 : qb.getOptions().size();
    }

    @Override
    public Object getItem(int position) {
        return (qb == null || qb.getOptions() == null) ? null : qb.getOptions().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This dereferences qb without checks; that is sound only because getCount returned more
        // than zero.
        OptionsBean ob = qb.getOptions().get(position);
        // A new row is inflated on every call and convertView is ignored, so no stale icon or
        // colour carries over between rows.
        View view = LayoutInflater.from(context).inflate(R.layout.item_option, null);
        ImageView iv = ViewHolder.get(view, R.id.iv);
        TextView tv = ViewHolder.get(view, R.id.tv);
        tv.setText(ob.getOption_content());
        // Positions 0 to 5 get icons a to f; a seventh or later option keeps the layout's default
        // icon.
        switch (position) {
            case 0:
                iv.setImageResource(R.drawable.a);
                break;
            case 1:
                iv.setImageResource(R.drawable.b);
                break;
            case 2:
                iv.setImageResource(R.drawable.c);
                break;
            case 3:
                iv.setImageResource(R.drawable.d);
                break;
            case 4:
                iv.setImageResource(R.drawable.e);
                break;
            case 5:
                iv.setImageResource(R.drawable.f);
                break;
        }

        // The value 99 is checked before isRight, so it overrides every other marking.
        if (qb.getChoose() == 99) {
            tv.setTextColor(context.getResources().getColor(R.color.txt_grey));
        } else if (qb.isRight()) {
            if (qb.getChoose() == position) {
                iv.setImageResource(R.drawable.right);
                tv.setTextColor(context.getResources().getColor(R.color.main));
            }


        } else {
            // Example: with choose 1, isRight false and is_true "1" at position 2, row 1 turns red
            // with the error icon and row 2 shows the right icon in the main colour.
            if (qb.getChoose() == position) {
                iv.setImageResource(R.drawable.error);
                tv.setTextColor(context.getResources().getColor(R.color.red));
            } else if ("1".equals(ob.getIs_true())) {
                iv.setImageResource(R.drawable.right);
                tv.setTextColor(context.getResources().getColor(R.color.main));

            }

        }
        return view;
    }

    public void setQB(QusBean qb) {
        this.qb = qb;
        notifyDataSetChanged();
    }
}
