/*
 * Builds a scrolling user page: the constructor creates every view, and the user's data fills them
 * once a background load finishes. The constructor lays out the avatar, the name and seven
 * buttons, each with a listener that is handed this view, and then starts a thread that runs load.
 * load fetches the user off the main thread and passes the result to the main-looper handler,
 * which either shows the user or opens an error dialog. Other classes reach the activity, the
 * loaded user's hide flag, the current action and scrolling through the static helpers at the end.
 */
package cn.ralrotra.client163177.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.MyApplication;
import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.component.RoundImageView;
import unnamed.ActionClickListener;
import unnamed.ActionItem;
import unnamed.AlertUtil;
import unnamed.AvatarLoadRunnable;
import unnamed.DensityUtil;
import unnamed.UserInfoDismissListener;
import unnamed.FilterType3ClickListener;
import unnamed.FilterType4ClickListener;
import unnamed.FilterType5ClickListener;
import unnamed.FilterType6ClickListener;
import unnamed.FilterType8ClickListener;
import unnamed.HideAccountClickListener;
import unnamed.LoginResult;
import unnamed.UserActionClickListener;
import unnamed.UserInfo;

/**
 * The WeShop user's own page: avatar and name (a tap opens the personal centre), the messages action, the
 * order filters (types 3, 4, 5, 6 and 8) and hiding the account. Loads the user from the server.
 */
public class WeShopUserInfoView extends ScrollView {
    private final BaseActivity activity;
    /**
     * Bound to the main looper, so every post from the loading thread runs its UI work on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinearLayout content;
    private final RoundImageView avatarView;
    private final TextView nameText;
    private int currentAction;
    private UserInfo userInfo;

    public WeShopUserInfoView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content);
        avatarView = new RoundImageView(activity);
        // A 70 dp square, converted to pixels for this screen's density.
        int size = DensityUtil.dipToPx(activity, 70.0f);
        content.addView(avatarView, new LinearLayout.LayoutParams(size, size));
        nameText = new TextView(activity);
        content.addView(nameText);
        // Rows are added top to bottom in call order, so the buttons appear on screen in the order
        // of these lines.
        button(R.string.ws_messages).setOnClickListener(new ActionClickListener(this));
        button(R.string.ws_filter3).setOnClickListener(new FilterType3ClickListener(this));
        button(R.string.ws_filter4).setOnClickListener(new FilterType4ClickListener(this));
        button(R.string.ws_filter5).setOnClickListener(new FilterType5ClickListener(this));
        button(R.string.ws_filter6).setOnClickListener(new FilterType6ClickListener(this));
        button(R.string.ws_filter8).setOnClickListener(new FilterType8ClickListener(this));
        button(R.string.ws_hide_account).setOnClickListener(new HideAccountClickListener(this));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The network work runs here, off the main thread, so the constructor returns
                // before the user is known.
                load();
            }
        }).start();
    }

    private Button button(int text) {
        Button button = new Button(activity);
        button.setText(text);
        content.addView(button);
        return button;
    }

    /**
     * On success the user is stored globally, posted to show, and the method returns early. Any
     * failure, whether from the status or an exception, falls through to a single error dialog.
     */
    private void load() {
        String error;
        try {
            final LoginResult result = AlertUtil.loadUserInfo(activity);
            if (result.status.success) {
                MyApplication.user = result.user;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        show(result.user);
                    }
                });
                return;
            }
            error = result.status.message;
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null" instead of
            // failing.
            error = String.valueOf(e.getMessage());
        }
        final String message = error;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Skips the dialog once the activity is finishing, so no dialog is attached to an
                // activity that is going away.
                if (!activity.isFinishing()) {
                    new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok,
                            new UserInfoDismissListener(WeShopUserInfoView.this)).show();
                }
            }
        });
    }

    private void show(UserInfo info) {
        // Stored first, so getHideAccount answers from this user from now on.
        userInfo = info;
        nameText.setText(info.user.name);
        avatarView.setOnClickListener(new UserActionClickListener(this, info));
        // Posted rather than run inline, so the avatar load starts after the current main-thread
        // task ends.
        handler.post(new AvatarLoadRunnable(this, info, avatarView));
    }

    public static BaseActivity getActivity(WeShopUserInfoView view) {
        return view.activity;
    }

    public static void setCurrentAction(WeShopUserInfoView view, int action) {
        view.currentAction = action;
    }

    /** "1" when the account is hidden, "0" when not, "" before the user is loaded. */
    public static String getHideAccount(WeShopUserInfoView view) {
        return view.userInfo == null ? "" : view.userInfo.hideAccount;
    }

    /**
     * Scrolls vertically only; a negative step scrolls up.
     */
    public static void scrollBy(WeShopUserInfoView view, int step) {
        view.scrollBy(0, step);
    }
}
