// Stand-in for uTakePhoto's ITakePhotoResult (com.sl.utakephoto, not served): the result callback
// of UTakePhoto.with(..)...build(result).
package com.sl.utakephoto.manager;

import android.net.Uri;

import com.sl.utakephoto.exception.TakeException;

import java.util.List;

public interface ITakePhotoResult {
    void takeSuccess(List<Uri> uriList);

    void takeFailure(TakeException ex);

    void takeCancel();
}
