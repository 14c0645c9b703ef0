// Stand-in for Umeng Share 6.x (com.umeng.socialize.media.UMImage): an image from a resource id, as MyFragment builds it.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int resId;
    private UMImage thumb;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
