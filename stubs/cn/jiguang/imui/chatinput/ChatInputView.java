// Stand-in for Aurora IMUI (cn.jiguang.imui, not served): the chat input bar, a text field with a send button and a record-video button.
package cn.jiguang.imui.chatinput;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class ChatInputView extends LinearLayout {

    /** Called with the typed text when send is pressed; returning true clears the field. */
    public interface OnMenuClickListener {
        /**
         * The library's listener also has callbacks for sending files and for switching to
         * microphone, gallery, camera and emoji modes; here sending text is the only one.
         */
        boolean onSendTextMessage(CharSequence input);
    }

    private final EditText inputView;
    private final Button sendButton;
    private final ImageButton recordVideoBtn;
    private OnMenuClickListener menuClickListener;

    public ChatInputView(Context context) {
        this(context, null);
    }

    public ChatInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        recordVideoBtn = new ImageButton(context);
        recordVideoBtn.setImageResource(android.R.drawable.ic_menu_camera);
        recordVideoBtn.setBackground(null);
        addView(recordVideoBtn, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inputView = new EditText(context);
        addView(inputView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        sendButton = new Button(context);
        sendButton.setText("发送");
        addView(sendButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sendButton.setOnClickListener(v -> {
            CharSequence input = inputView.getText();
            if (menuClickListener != null && input.length() > 0 && menuClickListener.onSendTextMessage(input)) {
                inputView.setText("");
            }
        });
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        menuClickListener = listener;
    }

    public ImageButton getRecordVideoBtn() {
        return recordVideoBtn;
    }
}
