/*
 * Draws the lesson-video list: each row shows a lesson's title and loads its cover picture by URL.
 */
package com.gz.gmjkhlw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.bean.LessonVideoBean;
import com.gz.gmjkhlw.utils.GlideImgManager;
import com.gz.gmjkhlw.utils.ViewHolder;

public class LessonVideoAdapter extends BaseListAdapter<LessonVideoBean> {
    public LessonVideoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lessonvideo, parent, false);
        }
        // Both views come through ViewHolder, which calls findViewById once per row and reads them
        // from the row's tag afterwards.
        LessonVideoBean lb = list.get(position);
        ImageView iv = ViewHolder.get(convertView, R.id.iv);
        TextView tv = ViewHolder.get(convertView, R.id.tv);
        tv.setText(lb.getTitle());
        // The load is asynchronous and goes through Glide with no placeholder or error image.
        GlideImgManager.loadImage(context, lb.getImage(), iv);
        return convertView;
    }
}
