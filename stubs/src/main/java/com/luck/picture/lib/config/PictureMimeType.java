// Stand-in for com.luck.picture.lib.config.PictureMimeType (see PictureSelector): the kind of media to pick.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static String ofImage() {
        return "image/*";
    }
}
