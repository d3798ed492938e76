package com.gz.gmjkhlw.utils;

import android.view.View;
import android.widget.GridView;

import com.sothree.slidinguppanel.ScrollableViewHelper;

/**
 * Tells the sliding panel how far its number grid is scrolled, so a drag scrolls the grid first and
 * moves the panel only from the grid's end (the library knows ScrollView and ListView, not GridView).
 */
public class NestedScrollableViewHelper extends ScrollableViewHelper {
    @Override
    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
        if (!(scrollableView instanceof GridView) || ((GridView) scrollableView).getChildCount() == 0
                || ((GridView) scrollableView).getAdapter() == null) {
            return super.getScrollableViewScrollPosition(scrollableView, isSlidingUp);
        }
        GridView gv = (GridView) scrollableView;
        int cols = Math.max(1, gv.getNumColumns());
        if (isSlidingUp) {
            View first = gv.getChildAt(0);
            return gv.getFirstVisiblePosition() / cols * first.getHeight() - first.getTop();
        }
        View last = gv.getChildAt(gv.getChildCount() - 1);
        int rowsBelow = (gv.getAdapter().getCount() - 1) / cols - gv.getLastVisiblePosition() / cols;
        return rowsBelow * last.getHeight() + last.getBottom() - gv.getHeight();
    }
}
