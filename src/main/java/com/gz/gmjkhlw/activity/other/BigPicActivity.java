/*
 * Shows one image full screen, growing out of the on-screen rectangle of the view it was opened
 * from and shrinking back into it on exit. The caller passes the image address as the "img" extra
 * and that rectangle as an "info" Bundle with keys l, t, w and h. Once GlideImgManager delivers
 * the bitmap, a one-shot pre-draw listener measures this PhotoView. prepareScene then sets a scale
 * and offset that lay the view over the source rectangle, and runEnterAnimation animates back to
 * identity while the background fades in. Tapping the image or pressing back runs
 * runExitAnimation, which reuses the same scale and offset and then finishes.
 */
package com.gz.gmjkhlw.activity.other;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.library.Info;
import com.bm.library.PhotoView;
import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.utils.GlideImgManager;

public class BigPicActivity extends Activity {


    @BindView(R.id.img)
    PhotoView img;
    @BindView(R.id.bg)
    View bg;
    private String url;
    /**
     * Source rectangle from the caller; it must be non-null, because initView and prepareScene
     * call getInt on it directly.
     */
    private Bundle start;
    private int left;
    private int top;
    private int width;
    private int height;
    /**
     * These four are set once by prepareScene; the exit animation scales and translates back to
     * these same values so the image returns to where it came from.
     */
    private float scaleX;
    private float scaleY;
    private int deltaX;
    private int deltaY;
    /**
     * Zoom state recorded when the enter animation ends; it stays null until then, and the exit
     * falls back to the current getInfo().
     */
    private Info info;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bigpic);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        img.enable();
        url = getIntent().getStringExtra("img");
        start = getIntent().getBundleExtra("info");
        left = start.getInt("l");
        top = start.getInt("t");
        width = start.getInt("w");
        height = start.getInt("h");

        GlideImgManager.loadBit(this, url, img, new GlideImgManager.BitListener() {
            @Override
            public void onResourceReady(Bitmap resource) {
                img.setImageBitmap(resource);
                // Measuring waits until the bitmap is in place, so the layout pass that follows
                // sizes the view for the image.
                onUiReady();
            }
        });
    }

    private void onUiReady() {
        img.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removed on the first call so the scene is set up once; pre-draw comes
                        // after layout, so the position and size read in prepareScene are final,
                        // and returning true lets this frame draw.
                        img.getViewTreeObserver().removeOnPreDrawListener(this);
                        prepareScene();
                        runEnterAnimation();
                        return true;
                    }
                });
    }


    private void runEnterAnimation() {
        img.setVisibility(View.VISIBLE);
        img.animate()
                .setDuration(300L)
                .scaleX(1)
                .scaleY(1)
                .translationX(0)
                .translationY(0)
                .withEndAction(
                        new Runnable() {
                            @Override
                            public void run() {
                                info = img.getInfo();
                            }
                        })
                .withStartAction(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The 200 ms background fade starts together with the 300 ms image
                                // animation.
                                Animation alp = new AlphaAnimation(0, 1);
                                alp.setDuration(200L);
                                bg.startAnimation(alp);
                                bg.setVisibility(View.VISIBLE);
                            }
                        })
                .start();
    }

    private void prepareScene() {
        Bundle end = captureValues(img);
        // The view scales about its centre, so the offset moves the centres together. Example:
        // source 200x100 at (100, 400), view 1000x500 at (0, 200): scale 0.2, deltaX = 100 - 0 -
        // 500 + 100 = -300, deltaY = 400 - 200 - 250 + 50 = 0.
        scaleX = (float) start.getInt("w") / end.getInt("w");
        scaleY = (float) start.getInt("h") / end.getInt("h");
        deltaX = start.getInt("l") - end.getInt("l") - end.getInt("w") / 2 + start.getInt("w") / 2;
        deltaY = start.getInt("t") - end.getInt("t") - end.getInt("h") / 2 + start.getInt("h") / 2;
        img.setScaleX(scaleX);
        img.setScaleY(scaleX);
        img.setTranslationX(deltaX);
        img.setTranslationY(deltaY);
    }

    private Bundle captureValues(@NonNull View view) {
        Bundle bundle = new Bundle();
        int[] screenLocation = new int[2];
        view.getLocationOnScreen(screenLocation);
        bundle.putInt("l", screenLocation[0]);
        bundle.putInt("t", screenLocation[1]);
        bundle.putInt("w", view.getWidth());
        bundle.putInt("h", view.getHeight());
        return bundle;
    }

    private void runExitAnimation() {
        img.setAnimaDuring(200);
        img.animaTo(info != null ? info : img.getInfo(), new Runnable() {
            @Override
            public void run() {
                Animation alp = new AlphaAnimation(1, 0);
                alp.setDuration(200L);
                alp.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        img.animate()
                                .setDuration(300L)
                                .scaleX(scaleX)
                                .scaleY(scaleX)
                                .translationX(deltaX)
                                .translationY(deltaY)
                                .withEndAction(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        })
                                .start();
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // A view animation does not keep its final alpha, so the background is
                        // hidden here; otherwise it would snap back to fully visible.
                        bg.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                bg.startAnimation(alp);
            }
        });
    }

    @OnClick(R.id.img)
    public void onViewClicked() {
        runExitAnimation();
    }

    @Override
    public void onBackPressed() {
        runExitAnimation();
    }

    @Override
    protected void onPause() {
        // Turns off the window transition so only the shrink animation is seen as the activity
        // closes.
        overridePendingTransition(0, 0);
        super.onPause();
    }
}
