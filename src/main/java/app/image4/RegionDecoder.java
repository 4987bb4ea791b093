/*
 * Region decoding contract: init opens the image at a Uri with a Context and returns a Point;
 * decodeRegion reads a Rect at a given sample size; isReady reports readiness; recycle releases
 * the decoder.
 */
package app.image4;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

public interface RegionDecoder {
    Point init(Context context, Uri uri) throws Exception;
    Bitmap decodeRegion(Rect rect, int sampleSize);
    boolean isReady();
    void recycle();
}
