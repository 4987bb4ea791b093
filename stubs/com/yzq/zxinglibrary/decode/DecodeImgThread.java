// Stand-in for the yzq zxinglibrary's DecodeImgThread (not served): decodes the code in a picture file
// (scaled down to at most 1024 pixels a side) with ZXing core and tells the callback.
package com.yzq.zxinglibrary.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.Result;
import com.yzq.zxinglibrary.common.Decoding;

public class DecodeImgThread extends Thread {
    private final String imgPath;
    private final DecodeImgCallback callback;

    public DecodeImgThread(String imgPath, DecodeImgCallback callback) {
        this.imgPath = imgPath;
        this.callback = callback;
    }

    @Override
    public void run() {
        Result result = null;
        if (imgPath != null) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            int side = Math.max(bounds.outWidth, bounds.outHeight);
            options.inSampleSize = 1;
            while (side / options.inSampleSize > 1024) options.inSampleSize *= 2;
            Bitmap bitmap = decode(options);
            result = Decoding.decode(bitmap, true);
        }
        if (result != null) callback.onImageDecodeSuccess(result);
        else callback.onImageDecodeFailed();
    }

    /** decodeStream: decodeFile's close of the descriptor fails on this host's JDK. */
    private Bitmap decode(BitmapFactory.Options options) {
        try (java.io.InputStream in = new java.io.FileInputStream(imgPath)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
