// Stand-in for Matisse's MimeType (com.zhihu.matisse, not served): the picture types a selection
// may offer, each with the MIME type the gallery filters by.
package com.zhihu.matisse;

public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
