// Stand-in for com.luck.picture.lib.PictureSelector (served version needs AndroidX and lacks sizeMultiplier): asks the system's picker for pictures and gives back their files; the in-app gallery, crop and compress options are taken and not used.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;
    private String mimeType;
    private int selectionMode = PictureConfig.SINGLE;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelector openGallery(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public PictureSelector selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    /**
     * This setter and each one below it up to previewEggs ignore their argument, whereas the
     * library keeps each as an option of its own gallery.
     */
    public PictureSelector imageSpanCount(int count) {
        return this;
    }

    public PictureSelector previewImage(boolean b) {
        return this;
    }

    public PictureSelector previewVideo(boolean b) {
        return this;
    }

    public PictureSelector isCamera(boolean b) {
        return this;
    }

    public PictureSelector isZoomAnim(boolean b) {
        return this;
    }

    public PictureSelector sizeMultiplier(float f) {
        return this;
    }

    public PictureSelector enableCrop(boolean b) {
        return this;
    }

    public PictureSelector compress(boolean b) {
        return this;
    }

    public PictureSelector isGif(boolean b) {
        return this;
    }

    public PictureSelector withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelector selectionMedia(List<LocalMedia> selected) {
        return this;
    }

    public PictureSelector openClickSound(boolean b) {
        return this;
    }

    public PictureSelector previewEggs(boolean b) {
        return this;
    }

    /**
     * The library opens its own gallery activity for the result, but here the system picker gets
     * ACTION_GET_CONTENT instead, allowing several picks for any mode other than SINGLE.
     */
    public void forResult(int requestCode) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode != PictureConfig.SINGLE);
        activity.startActivityForResult(i, requestCode);
    }

    /** The picked pictures; a content:// one is copied to a file of the cache first. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalMedia> list = new ArrayList<>();
        for (Uri uri : uris) {
            if ("file".equals(uri.getScheme())) {
                list.add(new LocalMedia(uri.getPath()));
                continue;
            }
            File f = new File(Utils.getApp().getCacheDir(), "picked_" + System.nanoTime());
            try (InputStream in = Utils.getApp().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(f)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                list.add(new LocalMedia(f.getPath()));
            } catch (Exception e) {
                f.delete();
            }
        }
        return list;
    }
}
