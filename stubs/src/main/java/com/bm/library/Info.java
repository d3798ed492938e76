// Stand-in for com.bm.library.Info (PhotoView, not served): where a picture stands on screen.
package com.bm.library;

import android.graphics.RectF;

public class Info {
    final RectF rect;
    final float scale;

    Info(RectF rect, float scale) {
        this.rect = rect;
        this.scale = scale;
    }
}
