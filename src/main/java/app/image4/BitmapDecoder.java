/*
 * Contract for turning a Uri into a full Bitmap with a Context; any failure is thrown as an
 * Exception.
 */
package app.image4;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public interface BitmapDecoder {
    Bitmap decode(Context context, Uri uri) throws Exception;
}
