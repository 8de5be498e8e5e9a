/*
 * Opens item 121 in a BaseActivity and tests the InnerWebView inside it: the first URL, progress,
 * history and visit counting, JavaScript alerts, the toolbar's back and reload buttons, the file
 * chooser result, and downloads behind a confirm prompt that report by toast. open() sets the two
 * fields each test uses, so it runs first. The web view loads nothing under Robolectric, so the
 * client callbacks are called by hand.
 */
package cn.ralrotra.client163177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import cn.ralrotra.client163177.view.InnerWebView;
import unnamed.AlertUtil;

@RunWith(RobolectricTestRunner.class)
public class InnerWebViewTest {
    private InnerWebView browser;
    private BaseActivity page;

    private void open() throws Exception {
        // Starts the home screen, opens item 121 from it, then locates the InnerWebView in the
        // page.
        page = WebStart.open(WebStart.start(), WebStart.item(121), BaseActivity.class);
        browser = WebStart.find(page, InnerWebView.class);
    }

    @Test
    public void browsesCountsVisitsAndChoosesFiles() throws Exception {
        open();
        WebView web = browser.webView;
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:18316/web/Page.ashx?Name=welcome", url);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, browser.progress.getProgress());
        shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, url, false);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        StartTest.waitFor(() -> false);
        assertEquals(1, browser.historyback.size());
        assertEquals(View.GONE, browser.progress.getVisibility());
        // The app counted this visit; this ask is the second.
        assertEquals(2, AlertUtil.countPage(page, url, 1));

        // A page's alert shows in a dialog and lets the script go on.
        JsResult result = new JsResult(r -> { });
        shadowOf(web).getWebChromeClient().onJsAlert(web, url, "Saved 3 items", result);
        assertEquals("Saved 3 items", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The dialog shows the alert's text, and the result is cancelled, which releases the
        // waiting script.
        assertTrue(shadowOf(result).wasCancelled());

        // Back with no history closes the page; reload reloads.
        browser.toolbar.getChildAt(2).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        shadowOf(web).setCanGoBack(true);
        browser.toolbar.getChildAt(0).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        shadowOf(web).setCanGoBack(false);
        browser.toolbar.getChildAt(0).performClick();
        // Back with no history finishes the page.
        assertTrue(page.isFinishing());

        // A file chooser's result reaches the page.
        final Object[] chosen = {"none"};
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, v -> chosen[0] = v, null);
        Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
        // The chooser is started for result, wrapped in ACTION_CHOOSER.
        assertEquals(Intent.ACTION_CHOOSER, asked.getAction());
        shadowOf(page).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://x/1")));
        assertEquals(Uri.parse("content://x/1"), ((Uri[]) chosen[0])[0]);
        // The stored callback is cleared once the result has been delivered.
        assertNull(browser.mUploadMessage);
    }

    @Test
    public void downloadsAfterThePrompt() throws Exception {
        open();
        String base = "http://127.0.0.1:18316/web/Download.ashx?Name=";
        // Empty user agent and content disposition, text/plain type, length 0.
        shadowOf(browser.webView).getDownloadListener().onDownloadStart(base + "guide.txt", "", "", "text/plain", 0);
        // The positive button confirms the download prompt.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The saved file must hold the server's guide text, and the toast names that file.
        assertTrue(new String(Files.readAllBytes(browser.downloaded.toPath())).startsWith("Guide\n1. Open"));
        assertEquals("Saved " + browser.downloaded.getName(), ShadowToast.getTextOfLatestToast());

        shadowOf(browser.webView).getDownloadListener().onDownloadStart(base + "nosuch.txt", "", "", "", 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the failure text itself, because the earlier "Saved" toast is still the latest
        // one until then.
        StartTest.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Download failed"));
        // The server answers the unknown name with HTTP 500, and the toast shows that status.
        assertEquals("Download failed: HTTP 500", ShadowToast.getTextOfLatestToast());
    }
}
