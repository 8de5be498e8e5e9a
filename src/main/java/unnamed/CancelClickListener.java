package unnamed;

import android.content.DialogInterface;

/** No to HTML mode's exit question: stays in the app. */
final class CancelClickListener implements DialogInterface.OnClickListener {
    private final HtmlTouchListener touchListener;

    CancelClickListener(HtmlTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
