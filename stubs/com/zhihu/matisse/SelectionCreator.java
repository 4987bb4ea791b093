// Stand-in for Matisse's SelectionCreator (com.zhihu.matisse, not served): collects the options
// of one selection and opens PictureSelector's image gallery with them. The gallery keeps its own
// style, so theme() is recorded only; it has no toolbar hiding or size cap for originals either.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.widget.ImageView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.zhihu.matisse.engine.ImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private boolean countable;
    private int themeId;
    private int maxSelectable = 1;
    private int gridExpectedSize;
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private float thumbnailScale = 0.5f;
    private int spanCount = 3;
    private ImageEngine imageEngine;
    private boolean showSingleMediaType;
    private boolean originalEnable;
    private int maxOriginalSize = Integer.MAX_VALUE;
    private boolean autoHideToolbar;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    /**
     * Matisse throws IllegalArgumentException for a value below one; this stub keeps any value and
     * passes it straight to the gallery.
     */
    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** Cells of about this many pixels; when set it decides the column count over spanCount. */
    public SelectionCreator gridExpectedSize(int size) {
        this.gridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    /**
     * Matisse throws IllegalArgumentException for a scale outside (0, 1]; this stub stores any
     * value, and forResult multiplies the cell width by it.
     */
    public SelectionCreator thumbnailScale(float scale) {
        this.thumbnailScale = scale;
        return this;
    }

    /**
     * Matisse rejects a count below one with IllegalArgumentException; this stub stores whatever
     * it is given.
     */
    public SelectionCreator spanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /**
     * Recorded only: forResult always opens the gallery on images, whatever this is set to.
     */
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        this.showSingleMediaType = showSingleMediaType;
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        this.originalEnable = enable;
        return this;
    }

    public SelectionCreator maxOriginalSize(int size) {
        this.maxOriginalSize = size;
        return this;
    }

    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        this.autoHideToolbar = enable;
        return this;
    }

    /** Opens the gallery; its result comes back to the activity under requestCode. */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) return;
        int columns = spanCount;
        if (gridExpectedSize > 0) {
            columns = Math.max(1, activity.getResources().getDisplayMetrics().widthPixels / gridExpectedSize);
        }
        final int thumbnailSize = (int) (activity.getResources().getDisplayMetrics().widthPixels / columns * thumbnailScale);
        List<String> mimes = new ArrayList<>();
        for (MimeType type : mimeTypes) {
            mimes.add(type.toString());
        }
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GalleryEngine(imageEngine, thumbnailSize))
                .selectionMode(maxSelectable > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .maxSelectNum(maxSelectable)
                .imageSpanCount(columns)
                .setRequestedOrientation(orientation)
                .isOpenStyleCheckNumMode(countable)
                .isOriginalImageControl(originalEnable)
                .queryMimeTypeConditions(mimes.toArray(new String[0]))
                .forResult(requestCode);
    }

    /** Lets the gallery draw its pictures through the selection's ImageEngine. */
    private static final class GalleryEngine implements com.luck.picture.lib.engine.ImageEngine {
        private final ImageEngine engine;
        private final int thumbnailSize;

        GalleryEngine(ImageEngine engine, int thumbnailSize) {
            this.engine = engine;
            this.thumbnailSize = thumbnailSize;
        }

        private static Uri toUri(String path) {
            return PictureMimeType.isContent(path) || path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path));
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            engine.loadImage(context, imageView.getWidth(), imageView.getHeight(), imageView, toUri(url));
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            engine.loadImage(context, imageView.getWidth(), imageView.getHeight(), imageView, toUri(url));
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            engine.loadThumbnail(context, thumbnailSize, null, imageView, toUri(url));
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            engine.loadThumbnail(context, thumbnailSize, null, imageView, toUri(url));
        }
    }
}
