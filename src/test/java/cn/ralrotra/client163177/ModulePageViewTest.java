/*
 * Robolectric tests for the module page view inside BaseActivity, with one module shown as a web
 * page and one as native sections. WebStart supplies the home page, the configuration items by id
 * and the opening of a page. body() waits until the module view is in place, and loaded() waits
 * until its data has arrived and loading has ended. The web test drives the shadow web view's
 * client and download listener by hand.
 */
package cn.ralrotra.client163177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.ralrotra.client163177.view.ModulePageView;
import unnamed.ActionItem;
import unnamed.ModulePage;

@RunWith(RobolectricTestRunner.class)
public class ModulePageViewTest {
    /** The module's view, once the page has loaded it and put it in place. */
    static ModulePageView body(BaseActivity page) throws Exception {
        // contentLayout's first child holds the module view, and until it has children the module
        // is not yet in place.
        StartTest.waitFor(() -> ((ViewGroup) page.contentLayout.getChildAt(0)).getChildCount() > 0);
        return WebStart.find(page, ModulePageView.class);
    }

    static ModulePage loaded(ModulePageView view) throws Exception {
        // Both conditions must hold, data set and loading finished, so a half-loaded page is never
        // returned.
        StartTest.waitFor(() -> ModulePageView.getPageData(view) != null && !ModulePageView.isLoading(view));
        return ModulePageView.getPageData(view);
    }

    @Test
    public void webModuleLoadsLinksRefreshesAndDownloads() throws Exception {
        main m = WebStart.start();
        BaseActivity page = WebStart.open(m, WebStart.item(120), BaseActivity.class);
        ModulePageView view = body(page);
        WebView web = ModulePageView.getWebView(view);
        StartTest.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Guide: spring"));
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("Guide", page.titleText.getText().toString());

        // An app link opens the configuration's item.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actiongroup:121");
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(121, ((ActionItem) opened.getSerializableExtra("ActionItem")).id);

        // Refresh loads the page again.
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        ModulePageView.setPageData(view, null);
        // page_action is the refresh button.
        page.findViewById(R.id.page_action).performClick();
        assertEquals("Guide", loaded(view).title);

        // A download link asks first, then hands the address to a viewer.
        shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1:18316/web/Download.ashx?Name=guide.txt",
                "", "", "text/plain", 10);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartTest.waitFor(() -> false);
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
    }

    @Test
    public void nativeModuleAndUnknownModule() throws Exception {
        main m = WebStart.start();
        ModulePageView events = body(WebStart.open(m, WebStart.item(122), BaseActivity.class));
        ModulePage page = loaded(events);
        // The native module's data holds two sections, shown in the content view.
        assertEquals(2, page.sections.size());
        assertEquals(View.VISIBLE, ModulePageView.getContentView(events).getVisibility());

        ActionItem missing = WebStart.item(120);
        // An item whose target names no module.
        missing.target = "nosuch";
        BaseActivity unknown = WebStart.open(m, missing, BaseActivity.class);
        StartTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && shadowOf(
                ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("No such"));
        assertEquals("No such module: nosuch",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Nothing is placed in the content layout for an unknown module.
        assertEquals(0, ((ViewGroup) unknown.contentLayout.getChildAt(0)).getChildCount());
    }
}
