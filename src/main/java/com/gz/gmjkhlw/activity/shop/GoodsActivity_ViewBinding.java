package com.gz.gmjkhlw.activity.shop;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity_ViewBinding;

/**
 * Fills GoodsActivity's list view field from the inflated layout, failing if R.id.goods_lv is
 * absent, and clears it again on unbind.
 */
public class GoodsActivity_ViewBinding<T extends GoodsActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public GoodsActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.goodsLv = Utils.findRequiredViewAsType(source, R.id.goods_lv, "field 'goodsLv'", ListView.class);
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind() so the field can still be cleared afterwards.
        T target = this.target;

        super.unbind();

        target.goodsLv = null;
    }
}
