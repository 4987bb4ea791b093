// Stand-in for uTakePhoto's TUriUtils (com.sl.utakephoto, not served): file Uris in the app's
// cache for pictures to be written to.
package com.sl.utakephoto.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class TUriUtils {
    private TUriUtils() {
    }

    public static File getTempFile(Context context) {
        File dir = new File(context.getCacheDir(), "utakephoto");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + "_" + System.nanoTime() % 1000 + ".jpg");
    }

    public static Uri getTempSchemeFileUri(Context context) {
        return Uri.fromFile(getTempFile(context));
    }
}
