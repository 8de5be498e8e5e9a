/*
 * Reports a shown page in the background by passing the URL and kind to AlertUtil.countPage, whose
 * return value becomes the task's result; nothing here catches its exceptions.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/** Counts a shown module web page on the server. */
public final class PageHitTask extends AsyncTask {
    private final Context context;
    private final String url;
    private final int kind;

    public PageHitTask(Context context, String url, int kind) {
        this.context = context;
        this.url = url;
        this.kind = kind;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return AlertUtil.countPage(context, url, kind);
    }
}
