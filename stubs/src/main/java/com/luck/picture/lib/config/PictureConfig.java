// Stand-in for com.luck.picture.lib.config.PictureConfig (see PictureSelector): the selection mode.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
}
