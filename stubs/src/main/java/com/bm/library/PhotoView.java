// Stand-in for com.bm.library.PhotoView (not served): a plain ImageView with the members BigPicActivity calls;
// animaTo scales the view back to the given state and then runs the runnable.
package com.bm.library;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private int animaDuring = 340;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Turns on zooming by touch (this stand-in only shows the picture). */
    public void enable() {
    }

    public Info getInfo() {
        int[] p = new int[2];
        getLocationOnScreen(p);
        return new Info(new RectF(p[0], p[1], p[0] + getWidth(), p[1] + getHeight()), getScaleX());
    }

    public void setAnimaDuring(int during) {
        animaDuring = during;
    }

    public void animaTo(Info info, final Runnable completeCallBack) {
        float scale = info == null ? 1f : info.scale;
        animate().setDuration(animaDuring).scaleX(scale).scaleY(scale).withEndAction(completeCallBack).start();
    }
}
