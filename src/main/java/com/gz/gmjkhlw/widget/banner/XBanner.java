/*
 * Builds an image carousel from a ViewPager with a caption strip over its bottom edge. setData
 * installs a new PagerAdapter over the models; each page is a fresh ImageView that the
 * XBannerAdapter fills from its model, and a tap reports the page index to the click listener. The
 * caption follows the selected page, taken from the tips list. The listener is read at tap time,
 * but mAdapter only when a page is built, so pages built before it is set stay empty.
 */
package com.gz.gmjkhlw.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: one page per model, each an image view that the adapter fills; a tap reports the page.
 */
public class XBanner extends FrameLayout {
    private final ViewPager pager;
    private final TextView tvTip;
    private List<?> models = new ArrayList<>();
    private List<String> tips;
    private XBannerAdapter mAdapter;
    private OnItemClickListener listener;

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tvTip = new TextView(context);
        tvTip.setTextColor(0xFFFFFFFF);
        tvTip.setBackgroundColor(0x66000000);
        tvTip.setPadding(16, 8, 16, 8);
        tvTip.setVisibility(GONE);
        addView(tvTip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTip(position);
            }
        });
    }

    public void setmAdapter(XBannerAdapter adapter) {
        mAdapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The pages, and their tips (or null for none).
     */
    public void setData(List<?> models, List<String> tips) {
        this.models = models;
        this.tips = tips;
        // A new adapter is made per call, and it reads the models field rather than the argument,
        // so count and pages follow the field.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return XBanner.this.models.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // position is captured per page, so a tap always reports the index that page was
                // built for.
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(XBanner.this, position);
                        }
                    }
                });
                // Without an adapter the page is an empty image view that still takes taps.
                if (mAdapter != null) {
                    mAdapter.loadBanner(XBanner.this, XBanner.this.models.get(position), iv, position);
                }
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Shows the caption for page 0 at once, without waiting for a page change.
        showTip(0);
    }

    private void showTip(int position) {
        // The caption is hidden and its text cleared when there are no tips or the index is past
        // their end; three tips over five pages leave pages 3 and 4 without a caption.
        boolean show = tips != null && position < tips.size();
        tvTip.setVisibility(show ? VISIBLE : GONE);
        tvTip.setText(show ? tips.get(position) : null);
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, int position);
    }
}
