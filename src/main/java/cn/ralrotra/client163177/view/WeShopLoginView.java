/*
 * Builds a vertical login form in code: the phone field, the send-code button, the code field, the
 * login button and two target buttons. Each button gets a listener built with this view. The
 * listeners reach the view's activity, fields, main-thread handler and input manager through the
 * static accessors. Before any widget exists, the constructor may copy the item's target and
 * actionParam into MyApplication's shared primaryTarget and secondaryTarget.
 */
package cn.ralrotra.client163177.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.MyApplication;
import cn.ralrotra.client163177.R;
import unnamed.ActionItem;
import unnamed.LoginClickListener;
import unnamed.NoOpDialogListener;
import unnamed.PrimaryTargetClickListener;
import unnamed.SecondaryTargetClickListener;
import unnamed.SendCodeClickListener;

/**
 * WeShop login by phone: the phone number, the code the server sends (with a countdown on the send
 * button) and the login; two buttons go to the shop's primary and secondary targets, which the item
 * names (Target and ActionParam) until a login hands out the user's own.
 */
public class WeShopLoginView extends LinearLayout {
    private final BaseActivity activity;
    /**
     * Bound to the main looper, so code on any thread can post UI work through getHandler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EditText phoneEdit;
    private final EditText codeEdit;
    private final Button sendButton;
    private final InputMethodManager inputManager;

    public WeShopLoginView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        // The shared targets are overwritten only when the item names a target and no user is
        // stored. An item with target "", or any item while a user is set, leaves them as they
        // were.
        if (!item.target.equals("") && MyApplication.user == null) {
            MyApplication.primaryTarget = item.target;
            MyApplication.secondaryTarget = item.actionParam;
        }
        inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        phoneEdit = new EditText(activity);
        phoneEdit.setHint(R.string.ws_phone);
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        codeEdit = new EditText(activity);
        codeEdit.setHint(R.string.ws_code);
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // button() appends as it creates, so the call order here is the on-screen order: phone,
        // send code, code, login, primary, secondary.
        addView(phoneEdit);
        // Only the send button is kept in a field, so getSendButton can hand it to the listener
        // that changes it.
        sendButton = button(R.string.ws_send_code);
        sendButton.setOnClickListener(new SendCodeClickListener(this));
        addView(codeEdit);
        button(R.string.ws_login).setOnClickListener(new LoginClickListener(this));
        button(R.string.ws_primary).setOnClickListener(new PrimaryTargetClickListener(this));
        button(R.string.ws_secondary).setOnClickListener(new SecondaryTargetClickListener(this));
    }

    /**
     * Creates a button labelled with a string resource and appends it to this layout. It returns
     * the button so the caller can attach a listener.
     */
    private Button button(int text) {
        Button button = new Button(activity);
        button.setText(text);
        addView(button);
        return button;
    }

    /**
     * The static accessors take the view as an argument, so a listener holding only the view can
     * reach its private parts.
     */
    public static BaseActivity getActivity(WeShopLoginView view) {
        return view.activity;
    }

    public static EditText getPhoneEdit(WeShopLoginView view) {
        return view.phoneEdit;
    }

    public static EditText getCodeEdit(WeShopLoginView view) {
        return view.codeEdit;
    }

    public static Button getSendButton(WeShopLoginView view) {
        return view.sendButton;
    }

    public static Handler getHandler(WeShopLoginView view) {
        return view.handler;
    }

    public static InputMethodManager getInputManager(WeShopLoginView view) {
        return view.inputManager;
    }

    /** Shows the server's message in a dialog. */
    public static void showMessage(WeShopLoginView view, BaseActivity activity, String message) {
        // The dialog is built on the activity passed in, not on view.activity. Its OK listener
        // receives the view.
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(android.R.string.ok, new NoOpDialogListener(view)).show();
    }
}
