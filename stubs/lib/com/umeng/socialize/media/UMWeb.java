// Stand-in for Umeng Share 6.x (com.umeng.socialize.media.UMWeb): the shared web link, as MyFragment builds it.
// Nothing is ever shared (see ShareAction), so the stand-in keeps none of it.
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
