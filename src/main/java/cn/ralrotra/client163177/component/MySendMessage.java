/*
 * Builds a horizontal row of a message field and a send button; the field's zero width and weight
 * 1 give it all the space the button leaves at its natural width. The button's click listener is
 * given this view. The static getters expose the send listener, the input method manager and the
 * field to other classes.
 */
package cn.ralrotra.client163177.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.ralrotra.client163177.R;
import unnamed.SendClickListener;

/** The input bar of a conversation: the message field and its send button, which tells the send listener. */
public class MySendMessage extends LinearLayout {
    /** Told when the send button is pressed. */
    public interface OnSendListener {
        void onSend();
    }

    private final EditText inputView;
    private final InputMethodManager inputManager;
    private OnSendListener sendListener;

    public MySendMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The input method manager is fetched once here and kept for other classes through
        // getInputManager.
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputView = new EditText(context);
        inputView.setHint(R.string.ws_message_hint);
        addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText(R.string.ws_send);
        send.setOnClickListener(new SendClickListener(this));
        addView(send);
    }

    public void setSendListener(OnSendListener listener) {
        this.sendListener = listener;
    }

    /**
     * Returns the text as typed, untrimmed; an empty field gives an empty string.
     */
    public String getMessage() {
        return inputView.getText().toString();
    }

    public void setMessage(String text) {
        inputView.setText(text);
    }

    public static OnSendListener getSendListener(MySendMessage view) {
        return view.sendListener;
    }

    public static InputMethodManager getInputManager(MySendMessage view) {
        return view.inputManager;
    }

    public static EditText getInputView(MySendMessage view) {
        return view.inputView;
    }
}
