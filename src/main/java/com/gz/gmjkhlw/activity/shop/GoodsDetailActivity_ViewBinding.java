/*
 * Wires GoodsDetailActivity's web view and price text from the layout and routes clicks on the buy
 * button to onViewClicked; unbind clears both fields and detaches the listener.
 */
package com.gz.gmjkhlw.activity.shop;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity_ViewBinding;

public class GoodsDetailActivity_ViewBinding<T extends GoodsDetailActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept so unbind can remove the click listener from the button.
     */
    private View goodsdetailBtBuyView;

    /**
     * target is final because the click listener below captures it.
     */
    @UiThread
    public GoodsDetailActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.goodsdetailWeb = Utils.findRequiredViewAsType(source, R.id.goodsdetail_web, "field 'goodsdetailWeb'", WebView.class);
        target.goodsdetailTvPrice = Utils.findRequiredViewAsType(source, R.id.goodsdetail_tv_price, "field 'goodsdetailTvPrice'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.goodsdetail_bt_buy, "method 'onViewClicked'");
        goodsdetailBtBuyView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so its fields can still be cleared.
        T target = this.target;

        super.unbind();

        target.goodsdetailWeb = null;
        target.goodsdetailTvPrice = null;

        goodsdetailBtBuyView.setOnClickListener(null);
        goodsdetailBtBuyView = null;
    }
}
