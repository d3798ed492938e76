/*
 * Keeps a list of live activities by registering lifecycle callbacks at startup. Each screen is
 * added when created and dropped when destroyed. AppExit uses the list to finish every open
 * screen, and finishActivity uses it to finish the screens of one class.
 */
package com.gz.gmjkhlw;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {
    // every open screen, so that AppExit and finishActivity can close them
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialises the utility library first, since the SPUtils and AppUtils calls in the
        // activities rely on it holding the application context.
        Utils.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * 退出应用：关闭所有界面
     */
    public void AppExit(Context context) {
        // Loops over a copy, so removals made by onActivityDestroyed cannot change the list in the
        // middle of the loop.
        for (Activity a : new ArrayList<>(activities)) {
            a.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        for (Activity a : new ArrayList<>(activities)) {
            // Matches the exact class only, so an instance of a subclass of cls is left open.
            if (a.getClass() == cls) {
                a.finish();
            }
        }
    }
}
