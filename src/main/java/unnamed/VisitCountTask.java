package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/** Counts a page visited in the in-app browser on the server. */
public final class VisitCountTask extends AsyncTask {
    private final Context context;
    private final String url;

    public VisitCountTask(Context context, String url, int cacheTime) {
        this.context = context;
        this.url = url;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return AlertUtil.countPage(context, url, 1);
    }
}
