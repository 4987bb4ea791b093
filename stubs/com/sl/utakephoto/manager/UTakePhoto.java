// Stand-in for uTakePhoto's UTakePhoto entry (com.sl.utakephoto, not served): with(activity) gives
// the TakePhotoManager that opens the camera or the album.
package com.sl.utakephoto.manager;

import android.app.Activity;

public final class UTakePhoto {
    private UTakePhoto() {
    }

    public static TakePhotoManager with(Activity activity) {
        return new TakePhotoManager(activity);
    }
}
