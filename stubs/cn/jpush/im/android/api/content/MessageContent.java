// Stand-in for the JMessage chat SDK (not served): the body of a message.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageContent {
    private final ContentType contentType;
    final Map<String, Boolean> booleanExtras = new HashMap<>();

    protected MessageContent(ContentType contentType) {
        this.contentType = contentType;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public void setBooleanExtra(String key, boolean value) {
        booleanExtras.put(key, value);
    }
}
