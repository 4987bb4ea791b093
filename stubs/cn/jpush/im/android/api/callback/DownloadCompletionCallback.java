// Stand-in for the JMessage chat SDK (not served): the result of fetching a message's media file.
package cn.jpush.im.android.api.callback;

import java.io.File;

public abstract class DownloadCompletionCallback {
    public abstract void onComplete(int responseCode, String responseMessage, File file);
}
