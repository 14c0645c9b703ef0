// Stand-in for Banner 1.4.x (com.youth.banner.loader.ImageLoader), written from this app's calls:
// TestActivity's MyLoader extends it and overrides displayImage; pages are plain ImageViews.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
