/*
 * Exercises BaseActivity pages built from the intents that other screens start: the Discover
 * group's tabs, item details with related items, forms that validate and submit, errors from the
 * server, the choice popup and the closing drag. Helpers find views by position inside the page's
 * contentLayout. They use StartTest.waitFor wherever content arrives later, so a view is read only
 * after its wait has passed. Results that a page routes through AlertDialogActivity are taken from
 * the intents it starts for a result. They are then fed back with receiveResult to check how the
 * page reacts.
 */
package cn.ralrotra.client163177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client163177.component.AlertDialogActivity;
import cn.ralrotra.client163177.view.ActionView;
import cn.ralrotra.client163177.view.WeShopDetailPageView;
import stub.StubServer;
import unnamed.FormInput;

@RunWith(RobolectricTestRunner.class)
public class PageTest {
    @BeforeClass
    public static void server() throws Exception {
        // Each class starts from the stand-in's data, whatever the classes before it changed.
        StubServer.stop();
        StubServer.start();
    }

    /** From the app's start: the Discover group's page, its tabs under the bar. */
    private static BaseActivity openDiscover() throws Exception {
        main start = StartTest.openApp();
        // The nav bar is clicked only once main.appConfig has been set.
        StartTest.waitFor(() -> main.appConfig != null);
        ((LinearLayout) start.findViewById(R.id.nav_bar)).getChildAt(1).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue. Building BaseActivity
        // from it with setup runs create, start and resume.
        Intent intent = shadowOf(start).getNextStartedActivity();
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    /**
     * Clicks every tab whose label equals name exactly. If no tab matches, nothing happens and
     * nothing fails, so a renamed tab shows up only in later assertions.
     */
    private static void tab(BaseActivity page, String name) {
        ViewGroup tabs = page.findViewById(R.id.page_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(name)) {
                tabs.getChildAt(i).performClick();
            }
        }
    }

    /**
     * The form is the first child of contentLayout, and its inputs are built later. This waits
     * until exactly fields of them exist.
     */
    private static ActionView form(BaseActivity page, int fields) throws Exception {
        ActionView view = (ActionView) page.contentLayout.getChildAt(0);
        StartTest.waitFor(() -> ActionView.getFormInputs(view).size() == fields);
        return view;
    }

    private static View input(ActionView view, int i) {
        // Index i follows the order of getFormInputs. In the booking form, for example, 1 is the
        // guests field and 2 and 3 are the city and district spinners.
        return ((FormInput) ActionView.getFormInputs(view).get(i)).view;
    }

    private static void submit(ActionView view) {
        ViewGroup form = (ViewGroup) view.getChildAt(0);
        // The form is the ActionView's first child, and its last child is the submit control. The
        // booking test clicks the second-to-last child instead, to open the photo picker.
        form.getChildAt(form.getChildCount() - 1).performClick();
    }

    /** The AlertDialogActivity that the page started for a result. */
    private static Intent dialogIntent(BaseActivity page) throws Exception {
        // A one-element array holds the match because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        StartTest.waitFor(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next;
            // Every intent started for a result up to the match is removed from the queue. So
            // others, such as the picker's, are skipped and no longer readable.
            while (found[0] == null && (next = shadowOf(page).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent().getClassName().equals(AlertDialogActivity.class.getName())) {
                    found[0] = next.intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static WeShopDetailPageView detail(BaseActivity page) throws Exception {
        // Both levels are checked so that each getChildAt(0) below finds a child.
        StartTest.waitFor(() -> page.contentLayout.getChildCount() > 0
                && ((ViewGroup) page.contentLayout.getChildAt(0)).getChildCount() > 0);
        return (WeShopDetailPageView) ((ViewGroup) page.contentLayout.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void itemPageShowsTabsDetailAndOpensRelatedSource() throws Exception {
        BaseActivity page = openDiscover();
        assertEquals(6, ((ViewGroup) page.findViewById(R.id.page_tabs)).getChildCount());
        tab(page, "Red tea set");
        WeShopDetailPageView view = detail(page);
        assertEquals("Price: 39.90", ((TextView) view.findViewById(R.id.ws_detail_price)).getText().toString());
        ViewGroup related = view.findViewById(R.id.ws_detail_related);
        assertEquals(2, related.getChildCount());
        // the item's picture and its strip's pictures are served
        ImageView image = view.findViewById(R.id.ws_detail_image);
        ImageView strip0 = (ImageView) related.getChildAt(0), strip1 = (ImageView) related.getChildAt(1);
        // The item picture and both strip pictures load after the page shows, so all three
        // drawables are waited for.
        StartTest.waitFor(() -> image.getDrawable() != null && strip0.getDrawable() != null && strip1.getDrawable() != null);
        assertTrue(image.getDrawable() != null && strip0.getDrawable() != null && strip1.getDrawable() != null);
        related.getChildAt(0).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        // Clicking the first related picture starts a page for source 502. Building that page
        // shows the item's own title.
        assertEquals("502", next.getStringExtra("SourceID"));
        BaseActivity second = Robolectric.buildActivity(BaseActivity.class, next).setup().get();
        detail(second);
        assertEquals("Bamboo tray", second.titleText.getText().toString());

        // The favourites count is read before the action, so the later count of 1 comes from this
        // click.
        assertEquals(0, ((unnamed.LoadResult) favourites(page).getSerializableExtra("ListInfo")).items.size());
        page.findViewById(R.id.page_action).performClick();
        StartTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Red tea set added to your 1 favourite(s).", ShadowToast.getTextOfLatestToast());
        // the next tab shows its own action or none
        tab(page, "Book a table");
        // The booking tab has no action, so the button becomes invisible rather than keeping the
        // previous tab's action.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.page_action).getVisibility());

        // The favourites list (the home's Shop section) now holds it: asked anew, not the answer before.
        BaseActivity list = Robolectric.buildActivity(BaseActivity.class, favourites(page)).setup().get();
        cn.ralrotra.client163177.view.CListView view2 = (cn.ralrotra.client163177.view.CListView) list.contentLayout.getChildAt(0);
        assertEquals(1, cn.ralrotra.client163177.view.CListView.getListAdapter(view2).items.size());
    }

    /** The favourites list opened from the page: the intent it starts. */
    private static Intent favourites(BaseActivity page) throws Exception {
        // Performs the action of type 261 on the page and returns the intent it starts. That
        // intent carries the list as its ListInfo extra.
        unnamed.ActionItem favourites = new unnamed.ActionItem();
        favourites.type = 261;
        favourites.name = "Favourites";
        unnamed.ItemActionHelper.performAction(page, favourites, null);
        StartTest.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void tabsOfKindsWithScreensOfTheirOwnOpenThem() throws Exception {
        main start = HomeTest.start();
        // Finds the TextView reading Web and clicks its parent, the entry that opens the group
        // page.
        for (View v : HomeTest.find(main.getModuleView(start), TextView.class)) {
            if ("Web".contentEquals(((TextView) v).getText())) {
                ((View) v.getParent()).performClick();
            }
        }
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        tab(page, "Web edition");
        // These two tabs show nothing inside the page. Each starts an activity of its own kind,
        // checked by class name.
        assertEquals(HtmlModeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        tab(page, "PhoneGap edition");
        assertEquals(PhoneGap.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bookingFormSendsFilledValuesAndClosesOnResult() throws Exception {
        BaseActivity page = openDiscover();
        tab(page, "Book a table");
        ActionView view = form(page, 6);
        ((EditText) input(view, 0)).setText("Ann");
        EditText guests = (EditText) input(view, 1);
        guests.setText("25");
        // Typing 25 leaves 20, and an eleven-digit number also leaves 20. So the field never holds
        // more than 20 guests.
        assertEquals("20", guests.getText().toString());
        guests.setText("12345678901");
        assertEquals("20", guests.getText().toString());
        guests.setText("4");
        Spinner city = (Spinner) input(view, 2);
        Spinner district = (Spinner) input(view, 3);
        Object districts = district.getAdapter();
        city.setSelection(1);
        // The listener is called directly with position 1 so that the district load starts now.
        city.getOnItemSelectedListener().onItemSelected(city, null, 1, 1);
        // the districts are fetched off the main thread: the choice returns at once, the list fills later
        assertSame(districts, district.getAdapter());
        StartTest.waitFor(() -> district.getAdapter().getCount() == 3);
        assertEquals(3, district.getAdapter().getCount());
        district.setSelection(0);
        ViewGroup extras = (ViewGroup) input(view, 4);
        ((CheckBox) extras.getChildAt(0)).setChecked(true);
        ((CheckBox) extras.getChildAt(2)).setChecked(true);
        ViewGroup form = (ViewGroup) view.getChildAt(0);
        // The second-to-last control starts the picker for a result. Its answer is delivered by
        // hand with a file URI, and the window then regains focus as it does when the picker
        // closes.
        form.getChildAt(form.getChildCount() - 2).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("file:///sdcard/photo7.jpg")));
        view.onWindowFocusChanged(true);
        submit(view);
        Intent result = dialogIntent(page);
        // Expected status: 4 guests, the chosen city and first district, the first and third
        // extras in list order, and the file name taken from the picked URI.
        assertEquals("Table for 4 booked in Old Town, South Hill for Ann. Extras: Window seat, Birthday cake. Photo: photo7.jpg.",
                result.getStringExtra("Status"));

        AlertDialogActivity dialog = Robolectric.buildActivity(AlertDialogActivity.class, result).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the button's posted work before the result code is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(dialog).getResultCode());
        // Handing the dialog's result code 1 back to the page makes the page finish.
        shadowOf(page).receiveResult(result, 1, null);
        assertTrue(page.isFinishing());
    }

    @Test
    public void feedbackChecksEmptyFieldThenOffersAction() throws Exception {
        BaseActivity page = openDiscover();
        tab(page, "Feedback");
        ActionView view = form(page, 5);
        submit(view);
        // Submitting with the message empty is refused with a toast, and no dialog is started.
        assertEquals("Message is required", ShadowToast.getTextOfLatestToast());
        ((EditText) input(view, 2)).setText("Late!");
        // "food" ends "seafood": each is checked and unchecked by itself; the second field's first check counts
        ViewGroup dishes = (ViewGroup) input(view, 3);
        ((CheckBox) dishes.getChildAt(0)).setChecked(true);
        // The second box goes on, off and on, ending checked. The status must then list both
        // dishes once, Seafood before Food.
        for (boolean on : new boolean[] {true, false, true}) {
            ((CheckBox) dishes.getChildAt(1)).setChecked(on);
        }
        ((CheckBox) ((ViewGroup) input(view, 4)).getChildAt(1)).setChecked(true);
        submit(view);
        Intent result = dialogIntent(page);
        assertTrue(result.getStringExtra("Status").matches(
                "Thanks, Guest: ticket \\d+ about Delivery, 5 characters received. Dishes: Seafood, Food. Reply: By phone."));
        AlertDialogActivity dialog = Robolectric.buildActivity(AlertDialogActivity.class, result).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(dialog).getNextStartedActivity();
        // Started activities are drained until a BaseActivity appears. That BaseActivity must be
        // for source 501.
        while (!opened.getComponent().getClassName().equals(BaseActivity.class.getName())) {
            opened = shadowOf(dialog).getNextStartedActivity();
        }
        assertEquals("501", opened.getStringExtra("SourceID"));
    }

    @Test
    public void failedStatusesShowTheServerMessage() throws Exception {
        unnamed.ActionItem item = new unnamed.ActionItem();
        item.type = 10;
        item.actionId = "9";
        Intent intent = new Intent().putExtra("ActionItem", item);
        // Type 10 with action 9 builds a form page. Its loading text is replaced by the server's
        // message.
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        ActionView view = (ActionView) page.contentLayout.getChildAt(0);
        TextView message = view.findViewById(R.id.listview_loading_textview_content);
        StartTest.waitFor(() -> message.getText().toString().startsWith("This"));
        assertEquals("This action has no form.", message.getText().toString());

        // The same item object is changed to type 11 with source 999. This failure arrives as an
        // alert dialog, not as page text.
        item.type = 11;
        item.sourceId = "999";
        Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", item)).setup();
        StartTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No such item.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void otherChoicesSlideDownInAPopup() throws Exception {
        unnamed.ActionItem form = new unnamed.ActionItem();
        form.type = 10;
        form.actionId = "2";
        unnamed.ActionItem item = new unnamed.ActionItem();
        item.type = 11;
        item.sourceId = "503";
        // The choice carries the form and the item. Passed as InnerItem, it feeds the popup that
        // the action button opens.
        unnamed.ChoiceDialog choice = new unnamed.ChoiceDialog(false, null, null);
        choice.actions.add(form);
        choice.actions.add(item);
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class,
                new Intent().putExtra("ActionItem", form).putExtra("InnerItem", choice)).setup().get();
        page.findViewById(R.id.page_action).performClick();
        assertEquals(View.VISIBLE, page.popupView.getVisibility());
        // The popup slides down by animating translationY to 0, so the test waits for the slide to
        // end.
        StartTest.waitFor(() -> page.popupView.getTranslationY() == 0);
        assertEquals(0f, page.popupView.getTranslationY(), 0f);
        ((ViewGroup) page.popupView).getChildAt(1).performClick();
        // After the posted work runs, the popup is gone and the page shows the chosen item, titled
        // Blue scarf.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.popupView.getVisibility());
        detail(page);
        assertEquals("Blue scarf", page.titleText.getText().toString());
    }

    private static void drag(BaseActivity page, float fromX, float toX) {
        // Sends ACTION_DOWN at fromX, four ACTION_MOVE events 20 ms apart at quarter steps, then
        // ACTION_UP at toX after 100 ms. For drag(page, 5, 300) the moves land at 78.75, 152.5,
        // 226.25 and 300.
        long t = android.os.SystemClock.uptimeMillis();
        page.touchLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 0, fromX, 300, 0));
        for (int i = 1; i <= 4; i++) {
            page.touchLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, 2,
                    fromX + (toX - fromX) * i / 4, 301, 0));
        }
        page.touchLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, 1, toX, 301, 0));
    }

    @Test
    public void rightwardDragFromTheEdgeClosesThePage() throws Exception {
        unnamed.ActionItem item = new unnamed.ActionItem();
        // An empty ActionItem is enough to build a page to drag.
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class,
                new Intent().putExtra("ActionItem", item)).setup().get();
        drag(page, 200, 400);
        assertTrue(!page.isFinishing());
        // The same distance to the right from x 200 leaves the page open. Starting at x 5, near
        // the left edge, closes it.
        drag(page, 5, 300);
        assertTrue(page.isFinishing());
    }
}
