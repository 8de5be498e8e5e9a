package cn.ralrotra.client163177;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;

import unnamed.ActionItem;
import unnamed.ItemActionHelper;

/** Starts the app against the stand-in and taps the configuration's item of an id. */
final class WebStart {
    static main start() throws Exception {
        stub.StubServer.start();
        main m = StartTest.openApp();
        StartTest.waitFor(() -> main.appConfig != null);
        return m;
    }

    static ActionItem item(int id) {
        for (Object o : main.appConfig.actionItems) {
            if (((ActionItem) o).id == id) {
                return (ActionItem) o;
            }
        }
        throw new AssertionError("no item " + id);
    }

    /** The first view of that kind in the activity's window. */
    static <T> T find(Activity activity, Class<T> kind) {
        java.util.ArrayList<android.view.View> todo = new java.util.ArrayList<>();
        todo.add(activity.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            android.view.View v = todo.remove(0);
            if (kind.isInstance(v)) {
                return kind.cast(v);
            }
            for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                todo.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /** Taps the item on the given activity and starts what it opened. */
    static <T extends Activity> T open(Activity from, ActionItem item, Class<T> kind) {
        ItemActionHelper.performAction(from, item, null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(kind, intent).setup().get();
    }
}
