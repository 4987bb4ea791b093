// Stand-in for uTakePhoto's CompressConfig (com.sl.utakephoto, not served): pictures larger than
// leastCompressSize (KB) are compressed; the result goes to targetUri when one is given.
package com.sl.utakephoto.compress;

import android.net.Uri;

public class CompressConfig {
    private final int leastCompressSize;
    private final Uri targetUri;

    private CompressConfig(Builder builder) {
        this.leastCompressSize = builder.leastCompressSize;
        this.targetUri = builder.targetUri;
    }

    public int getLeastCompressSize() {
        return leastCompressSize;
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public static class Builder {
        private int leastCompressSize = 100;
        private Uri targetUri;

        public Builder setLeastCompressSize(int sizeKb) {
            this.leastCompressSize = sizeKb;
            return this;
        }

        public Builder setTargetUri(Uri uri) {
            this.targetUri = uri;
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig(this);
        }
    }
}
