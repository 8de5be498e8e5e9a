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
        main m = Robolectric.buildActivity(main.class).setup().get();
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

    /** Taps the item on the given activity and starts what it opened. */
    static <T extends Activity> T open(Activity from, ActionItem item, Class<T> kind) {
        ItemActionHelper.performAction(from, item, null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(kind, intent).setup().get();
    }
}
