// Stand-in for uTakePhoto's TakePhotoManager (com.sl.utakephoto, not served). The camera is a
// device: openCamera() hands back a picture drawn here, as a camera would hand back a photo.
// openAlbum() lets the user pick one image with PictureSelector. The picture is then cut to the
// CropOptions aspect ratio and compressed per CompressConfig before takeSuccess hears its Uri.
package com.sl.utakephoto.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.sl.utakephoto.compress.CompressConfig;
import com.sl.utakephoto.crop.CropOptions;
import com.sl.utakephoto.exception.TakeException;
import com.sl.utakephoto.utils.TUriUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * No crop screen is opened and withOwnCrop is never read: when both aspect values are positive,
 * crop() cuts the centre of the picture without asking the user. The library instead lets the user
 * crop, either in the system crop screen or in its own.
 */
public class TakePhotoManager {
    private static final int CAMERA_WIDTH = 1280;
    private static final int CAMERA_HEIGHT = 960;

    private final Activity activity;
    private boolean fromCamera = true;
    private CompressConfig compressConfig;
    private CropOptions cropOptions;

    TakePhotoManager(Activity activity) {
        this.activity = activity;
    }

    public TakePhotoManager openCamera() {
        fromCamera = true;
        return this;
    }

    public TakePhotoManager openAlbum() {
        fromCamera = false;
        return this;
    }

    public TakePhotoManager setCompressConfig(CompressConfig config) {
        this.compressConfig = config;
        return this;
    }

    public TakePhotoManager setCrop(CropOptions options) {
        this.cropOptions = options;
        return this;
    }

    public void build(final ITakePhotoResult result) {
        if (fromCamera) {
            new Handler(Looper.getMainLooper()).post(() -> deliver(shoot(), result));
            return;
        }
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.INSTANCE)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> list) {
                        if (list == null || list.isEmpty()) {
                            result.takeCancel();
                            return;
                        }
                        LocalMedia media = list.get(0);
                        String path = media.getRealPath() != null ? media.getRealPath() : media.getPath();
                        try {
                            deliver(decode(toUri(path)), result);
                        } catch (Exception e) {
                            result.takeFailure(new TakeException("cannot read " + path, e));
                        }
                    }

                    @Override
                    public void onCancel() {
                        result.takeCancel();
                    }
                });
    }

    /** The camera's picture: a plain scene stamped with the time it was taken. */
    private Bitmap shoot() {
        Bitmap bitmap = Bitmap.createBitmap(CAMERA_WIDTH, CAMERA_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new LinearGradient(0, 0, 0, CAMERA_HEIGHT,
                Color.rgb(135, 190, 235), Color.rgb(90, 160, 80), Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, paint);
        paint.setShader(null);
        paint.setColor(Color.WHITE);
        paint.setTextSize(48f);
        String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        canvas.drawText(stamp, 40f, CAMERA_HEIGHT - 40f, paint);
        return bitmap;
    }

    private Uri toUri(String path) {
        if (path.startsWith("content:") || path.startsWith("file:")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new java.io.File(path));
    }

    private Bitmap decode(Uri uri) throws Exception {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new TakeException("not an image: " + uri);
            }
            return bitmap;
        }
    }

    private void deliver(Bitmap bitmap, ITakePhotoResult result) {
        try {
            Bitmap cut = crop(bitmap);
            Uri target = compressConfig != null && compressConfig.getTargetUri() != null
                    ? compressConfig.getTargetUri() : TUriUtils.getTempSchemeFileUri(activity);
            write(cut, target);
            List<Uri> uris = new ArrayList<>();
            uris.add(target);
            result.takeSuccess(uris);
        } catch (Exception e) {
            result.takeFailure(new TakeException("cannot save the picture", e));
        }
    }

    /** Centre cut to aspectX:aspectY when the crop options give both. */
    private Bitmap crop(Bitmap bitmap) {
        if (cropOptions == null || cropOptions.getAspectX() <= 0 || cropOptions.getAspectY() <= 0) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cutW = w;
        int cutH = w * cropOptions.getAspectY() / cropOptions.getAspectX();
        if (cutH > h) {
            cutH = h;
            cutW = h * cropOptions.getAspectX() / cropOptions.getAspectY();
        }
        return Bitmap.createBitmap(bitmap, (w - cutW) / 2, (h - cutH) / 2, cutW, cutH);
    }

    /** JPEG; above leastCompressSize KB the quality steps down until it fits (or reaches 10). */
    private void write(Bitmap bitmap, Uri target) throws Exception {
        int quality = 100;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        if (compressConfig != null) {
            long limit = compressConfig.getLeastCompressSize() * 1024L;
            while (bytes.size() > limit && quality > 10) {
                quality -= 10;
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            }
        }
        if ("file".equals(target.getScheme()) && target.getPath() != null) {
            java.io.File parent = new java.io.File(target.getPath()).getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
        }
        // a file is written directly (as the platform reads one), other schemes through their provider
        try (OutputStream out = "file".equals(target.getScheme()) ? new java.io.FileOutputStream(target.getPath())
                : activity.getContentResolver().openOutputStream(target)) {
            if (out == null) {
                throw new TakeException("cannot write " + target);
            }
            bytes.writeTo(out);
        }
    }

    /** Loads the album's thumbnails and previews with Glide. */
    private static final class GlideImageEngine implements ImageEngine {
        static final GlideImageEngine INSTANCE = new GlideImageEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }
    }
}
