// Stand-in for Umeng Share 6.x (com.umeng.socialize.media.UMImage): an image from a resource id, as MyFragment builds it.
// Nothing is ever shared (see ShareAction), so the stand-in keeps none of it.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }

    public void setThumb(UMImage thumb) {
    }
}
