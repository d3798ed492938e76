/*
 * Gives fragments the same enlarged-image view as activities by passing the activity, image view
 * and URL straight to BaseActivity.showBig.
 */
package com.gz.gmjkhlw.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.gz.gmjkhlw.activity.BaseActivity;

public class BaseFragment extends Fragment {
    public void showBig(Activity activity, ImageView iv, String url) {
        BaseActivity.showBig(activity, iv, url);
    }
}
