// Stand-in for uTakePhoto's CropOptions (com.sl.utakephoto, not served): the aspect ratio the
// picture is cut to (centre cut); withOwnCrop is kept for callers that set it.
package com.sl.utakephoto.crop;

public class CropOptions {
    private final int aspectX;
    private final int aspectY;
    private final boolean withOwnCrop;

    private CropOptions(Builder builder) {
        this.aspectX = builder.aspectX;
        this.aspectY = builder.aspectY;
        this.withOwnCrop = builder.withOwnCrop;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public boolean isWithOwnCrop() {
        return withOwnCrop;
    }

    public static class Builder {
        private int aspectX;
        private int aspectY;
        private boolean withOwnCrop;

        public Builder setAspectX(int aspectX) {
            this.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            this.aspectY = aspectY;
            return this;
        }

        /**
         * This has no effect in this stub. In uTakePhoto it chooses the library's own crop screen
         * over the system one.
         */
        public Builder setWithOwnCrop(boolean withOwnCrop) {
            this.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return new CropOptions(this);
        }
    }
}
