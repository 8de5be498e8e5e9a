/*
 * Builds a scrolling form for one action. The constructor shows a loading view, loads the form
 * description on a background thread, then posts showForm, or a load error, to the main thread.
 * showForm adds one label and input per field, in order, to formInputs; it then wires catalog
 * spinners to their dependent inputs and adds the send button. submit fills a Bundle through the
 * bundle provider, reads each input's value from it, checks required fields and starts
 * FormSubmitTask with the encoded pairs. Picked images come back through onActivityResult, either
 * directly or replayed from a stored result when the window regains focus.
 */
package cn.ralrotra.client163177.view;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.component.MyRange;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.AlertUtil;
import unnamed.ApiStatusResponse;
import unnamed.BundleFillListener;
import unnamed.BundleProvider;
import unnamed.CatalogCheckListener;
import unnamed.CatalogSpinnerListener;
import unnamed.CheckedValue;
import unnamed.DataNode;
import unnamed.DialogUtil;
import unnamed.FormField;
import unnamed.ImageViewClickListener;
import unnamed.FormInput;
import unnamed.FormOption;
import unnamed.FormSubmitTask;
import unnamed.LoadingView;

/**
 * An action's form: loads its fields from the server (text, number range, select, checks, image),
 * and sends what was filled in; the answer shows as a dialog (ResultDialogTask).
 */
public class ActionView extends ScrollView {
    /**
     * Main-looper handler, so the loading thread can post view changes.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final BaseActivity activity;
    private final ActionItem actionItem;
    private final LinearLayout form;
    private final LoadingView loadingView;
    /**
     * One FormInput per field in form order; image request codes are indexes into this list.
     */
    private final ArrayList formInputs = new ArrayList();
    /**
     * checkedValues holds CheckedValue entries, read by field name in valueOf; pickedImages maps a
     * field name to its image's URI string.
     */
    private final ArrayList checkedValues = new ArrayList();
    private final HashMap pickedImages = new HashMap();
    private final BundleProvider bundleProvider = new BundleFillListener(this);
    /**
     * A result stored through the static setters while resultPending is set; onWindowFocusChanged
     * replays it.
     */
    private int requestCode;
    private int resultCode;
    private Intent resultData;
    private boolean resultPending;

    public ActionView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.actionItem = item;
        form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        // Padding of 12 dp in pixels: at density 2 it is 24 px on every side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        form.setPadding(pad, pad, pad, pad);
        addView(form);
        loadingView = new LoadingView(activity, activity);
        form.addView(loadingView);
        // The activity's result callback is set to a listener built on this view.
        activity.resultCallback = new ActivityResultListener(this);
        new Thread() {
            public void run() {
                try {
                    // The network load stays off the main thread; both outcomes are posted back
                    // because the views may only change there.
                    final DataNode node = AlertUtil.loadActionForm(ActionView.this.activity, actionItem);
                    handler.post(new Runnable() {
                        public void run() {
                            showForm(node);
                        }
                    });
                } catch (Exception e) {
                    AlertUtil.log("form: " + e);
                    handler.post(new Runnable() {
                        public void run() {
                            showLoadError(ActionView.this.activity.getString(R.string.load_data_failed));
                        }
                    });
                }
            }
        }.start();
    }

    private void showLoadError(String message) {
        // The loading view stays in the form, with its spinner hidden and the message shown in its
        // place.
        loadingView.findViewById(R.id.listview_loading_progress).setVisibility(GONE);
        loadingView.messageView.setText(message);
    }

    private void showForm(DataNode node) {
        ApiStatusResponse status = new ApiStatusResponse(node.getChild("StatusInfo"));
        if (!status.success) {
            showLoadError(status.message);
            return;
        }
        form.removeView(loadingView);
        // Fields are added in server order, so an input's index in formInputs matches its field's
        // position.
        ArrayList fields = node.getChild("Fields").getChildren("Field");
        for (int i = 0; i < fields.size(); i++) {
            addField(new FormField((DataNode) fields.get(i)));
        }
        // Second pass after all inputs exist, so a parent may come before or after its child. Only
        // a spinner parent and a child with a catalog ID get the listener. A spinner holds one
        // such listener, so when several children name the same parent, the last of them in form
        // order is the one attached.
        for (int i = 0; i < formInputs.size(); i++) {
            FormInput child = (FormInput) formInputs.get(i);
            FormInput parent = findInput(child.field.parent);
            if (parent != null && parent.view instanceof Spinner && !child.field.catalogId.equals("")) {
                ((Spinner) parent.view).setOnItemSelectedListener(new CatalogSpinnerListener(this, child, parent));
            }
        }
        Button send = new Button(activity);
        send.setText(R.string.form_send);
        send.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                submit();
            }
        });
        form.addView(send);
    }

    private void addField(final FormField field) {
        TextView label = new TextView(activity);
        // Required fields show their label with a trailing " *".
        label.setText(field.required ? field.label + " *" : field.label);
        form.addView(label);
        View view;
        switch (field.kind) {
            case 1: {
                MyRange range = new MyRange(activity, field.max, field.value);
                form.addView(range);
                // Kind 1 registers the range's text field, so its value is read as text.
                view = MyRange.getInput(range);
                break;
            }
            case 2: {
                Spinner spinner = new Spinner(activity);
                ArrayList texts = new ArrayList();
                for (int i = 0; i < field.options.size(); i++) {
                    texts.add(((FormOption) field.options.get(i)).text);
                }
                // The same layout serves the closed spinner and its drop-down rows.
                ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.spinner_layout, texts);
                adapter.setDropDownViewResource(R.layout.spinner_layout);
                spinner.setAdapter(adapter);
                form.addView(spinner);
                view = spinner;
                break;
            }
            case 3: {
                LinearLayout box = new LinearLayout(activity);
                box.setOrientation(LinearLayout.VERTICAL);
                for (int i = 0; i < field.options.size(); i++) {
                    CheckBox check = new CheckBox(activity);
                    check.setText(((FormOption) field.options.get(i)).text);
                    // Each check box carries its option as its tag and gets a CatalogCheckListener
                    // for this field; the container is the field's view.
                    check.setTag(field.options.get(i));
                    check.setOnCheckedChangeListener(new CatalogCheckListener(this, field));
                    box.addView(check);
                }
                form.addView(box);
                view = box;
                break;
            }
            case 4: {
                ImageView image = new ImageView(activity);
                image.setAdjustViewBounds(true);
                image.setOnClickListener(new ImageViewClickListener(this, field));
                form.addView(image);
                // The request code is 100 plus the index this input gets below: with two inputs
                // already added it is 102, and onActivityResult maps 102 back to index 2.
                final int request = 100 + formInputs.size();
                Button pick = new Button(activity);
                pick.setText(R.string.form_pick_image);
                pick.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        activity.startActivityForResult(intent, request);
                    }
                });
                form.addView(pick);
                view = image;
                break;
            }
            // Any other kind, 0 included, becomes a plain text field holding the field's value.
            default: {
                EditText edit = new EditText(activity);
                edit.setText(field.value);
                form.addView(edit);
                view = edit;
                break;
            }
        }
        formInputs.add(new FormInput(field, view));
    }

    private FormInput findInput(String name) {
        for (int i = 0; i < formInputs.size(); i++) {
            // Returns the first input with that name, or null when none has it.
            if (((FormInput) formInputs.get(i)).field.name.equals(name)) {
                return (FormInput) formInputs.get(i);
            }
        }
        return null;
    }

    /** The value of one input: text, the chosen option's value, the checked values, the picked image. */
    private String valueOf(FormInput input, Bundle bundle) {
        String name = input.field.name;
        // Values come from the bundle the provider filled, not straight from the views. A text
        // field's value is trimmed, and a missing key gives an empty string.
        if (input.view instanceof EditText) {
            return bundle.getString(name, "").trim();
        }
        if (input.view instanceof Spinner) {
            // Spinner positions outside the options list give an empty string; this includes the
            // -1 default for a missing key.
            int position = bundle.getInt(name, -1);
            return position < 0 || position >= input.options.size() ? ""
                    : ((FormOption) input.options.get(position)).value;
        }
        // Kind 3 takes the first entry for this field whose values end with a comma and drops that
        // comma, so "a,b," gives "a,b". Without such an entry the value is empty.
        if (input.field.kind == 3) {
            for (int i = 0; i < checkedValues.size(); i++) {
                CheckedValue checked = (CheckedValue) checkedValues.get(i);
                if (checked.fieldName.equals(name) && checked.values.endsWith(",")) {
                    return checked.values.substring(0, checked.values.length() - 1);
                }
            }
            return "";
        }
        // Any other view, such as the image field's, sends its picked URI string, or an empty
        // string if none was picked.
        return pickedImages.containsKey(name) ? (String) pickedImages.get(name) : "";
    }

    /** Checks the required fields and sends the form in the background. */
    public void submit() {
        Bundle bundle = new Bundle();
        bundleProvider.fillBundle(bundle);
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < formInputs.size(); i++) {
            FormInput input = (FormInput) formInputs.get(i);
            String value = valueOf(input, bundle);
            // The first empty required field stops the send with a toast naming its label, before
            // anything is sent.
            if (input.field.required && value.equals("")) {
                Toast.makeText(activity, activity.getString(R.string.form_required, input.field.label),
                        Toast.LENGTH_LONG).show();
                return;
            }
            // Each pair starts with '&' and both sides are URL-encoded: fields city and note
            // holding "New York" and "hi" give &city=New+York&note=hi.
            values.append('&').append(URLEncoder.encode(input.field.name)).append('=')
                    .append(URLEncoder.encode(value));
        }
        // The dialog is shown here and handed to the submit task.
        DialogUtil dialog = DialogUtil.create(activity);
        dialog.show();
        new Thread(new FormSubmitTask(activity, actionItem, values.toString(), dialog)).start();
    }

    /** A picked image (request 100 + the input's index) shows in its field and is sent by name. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = requestCode - 100;
        Uri uri = data == null ? null : data.getData();
        // Codes below 100 give a negative index and are ignored, as are codes past the last input
        // and results without a URI.
        if (uri == null || index < 0 || index >= formInputs.size()) {
            return;
        }
        FormInput input = (FormInput) formInputs.get(index);
        // Only an image input takes the URI; its string is stored under the field name for submit.
        if (input.view instanceof ImageView) {
            ((ImageView) input.view).setImageURI(uri);
            pickedImages.put(input.field.name, uri.toString());
        }
    }

    /** Back on the page: a result kept while it was away is taken now. */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && resultPending) {
            // Cleared before the replay, so a later focus change does not take the same result
            // twice.
            resultPending = false;
            onActivityResult(requestCode, resultCode, resultData);
        }
    }

    /**
     * Static accessors let other classes read the activity, action, inputs and checked values, and
     * store a pending result.
     */
    public static BaseActivity getActivity(ActionView view) {
        return view.activity;
    }

    public static ActionItem getActionItem(ActionView view) {
        return view.actionItem;
    }

    public static ArrayList getFormInputs(ActionView view) {
        return view.formInputs;
    }

    public static ArrayList getCheckedValues(ActionView view) {
        return view.checkedValues;
    }

    public static boolean isResultPending(ActionView view) {
        return view.resultPending;
    }

    public static void setResultPending(ActionView view, boolean value) {
        view.resultPending = value;
    }

    public static void setRequestCode(ActionView view, int value) {
        view.requestCode = value;
    }

    public static void setResultCode(ActionView view, int value) {
        view.resultCode = value;
    }

    public static void setResultData(ActionView view, Intent value) {
        view.resultData = value;
    }
}
