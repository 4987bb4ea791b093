// Stand-in for the yzq zxinglibrary's DecodeImgCallback (not served): hears what decoding a picture found.
package com.yzq.zxinglibrary.decode;

import com.google.zxing.Result;

public interface DecodeImgCallback {
    void onImageDecodeSuccess(Result result);

    void onImageDecodeFailed();
}
