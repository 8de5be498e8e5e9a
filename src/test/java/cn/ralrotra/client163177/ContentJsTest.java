/*
 * Robolectric tests of the web chrome client that ContentShowView installs on its web view. A
 * page's JavaScript alert becomes an app dialog that closes with its negative button. A page's
 * file chooser starts a chooser whose inner intent resolves to FileListActivity, and the uri
 * picked there reaches the page's callback.
 */
package cn.ralrotra.client163177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.ralrotra.client163177.view.ContentShowView;
import stub.StubServer;
import unnamed.ActionItem;
import unnamed.AlertUtil;

@RunWith(RobolectricTestRunner.class)
public class ContentJsTest {
    @BeforeClass
    public static void server() throws Exception {
        // Each class starts from the stand-in's data, whatever the classes before it changed.
        StubServer.stop();
        StubServer.start();
    }

    @Test
    public void pageAlertShowsInDialogAndCloses() throws Exception {
        ActionItem item = DetailTest.item(0, "");
        item.sourceId = "2";
        BaseActivity activity = DetailTest.page(item);
        ContentShowView view = new ContentShowView(activity);
        view.init(activity, item, AlertUtil.loadPage(activity, "", "", "2", "", 1, 0, "", "", 300, item, false));
        WebView web = (WebView) view.findViewById(R.id.content_web);
        // Robolectric creates the JsResult without its normal constructor, so the handler has a
        // result object to work on.
        JsResult result = Shadow.newInstanceOf(JsResult.class);
        // Returning true tells the web view that the app shows the alert itself.
        assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, "", "Saved", result));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Saved", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the dismissal run before isShowing is checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pageFileChooserTakesTheFileListsPick() throws Exception {
        ActionItem item = DetailTest.item(0, "");
        BaseActivity activity = DetailTest.page(item);
        ContentShowView view = new ContentShowView(activity);
        view.init(activity, item, AlertUtil.loadPage(activity, "", "", "1", "", 1, 0, "", "", 300, item, false));
        android.net.Uri[] picked = new android.net.Uri[1];
        ((android.webkit.WebChromeClient) shadowOf((WebView) view.findViewById(R.id.content_web)).getWebChromeClient())
                .onShowFileChooser(null, uris -> picked[0] = uris == null ? null : uris[0], null);
        android.content.Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        android.content.Intent get = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        // The chooser wraps the real request in EXTRA_INTENT, and the package manager resolves
        // that request to the app's own file list.
        assertEquals(FileListActivity.class.getName(), activity.getPackageManager().resolveActivity(get, 0).activityInfo.name);
        android.net.Uri file = android.net.Uri.fromFile(new java.io.File("/sdcard/a.png"));
        // Answering the chooser with a file uri must pass that uri to the page's callback
        // unchanged.
        shadowOf(activity).receiveResult(chooser, android.app.Activity.RESULT_OK, new android.content.Intent().setData(file));
        assertEquals(file, picked[0]);
    }
}
