// Stand-in for the JMessage chat SDK (not served): a video message body (a local file and its length).
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import java.io.File;

public class VideoContent extends MessageContent {
    private final String videoLocalPath;
    private final int duration;

    public VideoContent(File video, int duration) {
        super(ContentType.video);
        this.videoLocalPath = video.getAbsolutePath();
        this.duration = duration;
    }

    public String getVideoLocalPath() {
        return videoLocalPath;
    }

    public int getDuration() {
        return duration;
    }
}
