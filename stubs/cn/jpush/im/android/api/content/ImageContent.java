// Stand-in for the JMessage chat SDK (not served): an image message body. The picture stays a local
// file of this process; its "link" is the file's URI and the thumbnail is the picture itself.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

import java.io.File;

/**
 * Answers from the local file recorded at construction, and posts async results through
 * JMessageClient.
 */
public class ImageContent extends MessageContent {
    private final String localPath;

    public ImageContent(File image) {
        super(ContentType.image);
        this.localPath = image.getAbsolutePath();
    }

    public static void createImageContentAsync(final File image, final CreateImageContentCallback callback) {
        JMessageClient.post(() -> {
            if (image != null && image.isFile()) {
                callback.gotResult(0, "Success", new ImageContent(image));
            } else {
                callback.gotResult(JMessageClient.ERR_FILE_NOT_FOUND, "file not found", null);
            }
        });
    }

    public String getImg_link() {
        return new File(localPath).toURI().toString();
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getLocalThumbnailPath() {
        return localPath;
    }

    /**
     * Ignores the message and downloads nothing; the JMessage SDK fetches the original image from
     * its server.
     */
    public void downloadOriginImage(Message message, final DownloadCompletionCallback callback) {
        final File file = new File(localPath);
        JMessageClient.post(() -> {
            if (file.isFile()) {
                callback.onComplete(0, "Success", file);
            } else {
                callback.onComplete(JMessageClient.ERR_FILE_NOT_FOUND, "file not found", null);
            }
        });
    }

    public abstract static class CreateImageContentCallback {
        public abstract void gotResult(int responseCode, String responseMessage, ImageContent imageContent);
    }
}
