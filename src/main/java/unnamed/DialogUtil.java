package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** The small loading dialog shown while a task runs. */
public final class DialogUtil extends Dialog {
    private DialogUtil(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }

    public static DialogUtil create(Context context) {
        return new DialogUtil(context);
    }
}
