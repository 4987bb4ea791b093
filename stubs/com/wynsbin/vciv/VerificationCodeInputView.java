// Stand-in for VerificationCodeInputView (com.wynsbin.vciv, not served): a row of four one-digit
// boxes; typing fills them in turn and the listener hears each digit and the whole code.
package com.wynsbin.vciv;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

public class VerificationCodeInputView extends LinearLayout {
    /**
     * The box count is fixed at four and attrs sets no styling here, whereas the library reads the
     * box count and styling from XML attributes.
     */
    private static final int LENGTH = 4;
    private OnInputListener listener;

    public interface OnInputListener {
        void onComplete(String code);

        void onInput();
    }

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            final int index = i;
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1)});
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 0) return;
                    if (listener != null) listener.onInput();
                    if (index + 1 < LENGTH) {
                        getChildAt(index + 1).requestFocus();
                    } else if (listener != null) {
                        listener.onComplete(getCode());
                    }
                }
            });
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private String getCode() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) code.append(((EditText) getChildAt(i)).getText());
        return code.toString();
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }
}
