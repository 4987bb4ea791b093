// Stand-in for Matisse (com.zhihu.matisse, not served): from(activity).choose(types) starts a
// selection that SelectionCreator.forResult opens in PictureSelector's gallery; obtainResult turns
// the gallery's result back into the picked pictures' Uris.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private final WeakReference<Activity> activity;

    private Matisse(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /** Starts a selection limited to mimeTypes. */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        // mediaTypeExclusive is ignored here; Matisse uses it to bar picking images and videos
        // together.
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return activity.get();
    }

    /** The Uris of the pictures picked, in the order they were picked. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
            String path = media.getPath();
            uris.add(PictureMimeType.isContent(path) ? Uri.parse(path) : Uri.fromFile(new File(path)));
        }
        return uris;
    }
}
