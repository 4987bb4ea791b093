// Stand-in for Matisse's ImageEngine (com.zhihu.matisse.engine, not served): how a selection
// draws the pictures it offers, as grid thumbnails and as full images.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Unlike Matisse's interface, this stub has no GIF loaders and no supportAnimatedGif.
 */
public interface ImageEngine {
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
