/*
 * Shows one ReceiverInfo as read-only labels: the first three space-separated parts of fullAddress
 * as province, city and district, then street, name, mobile and post code, followed by an edit
 * button and a set-default button. Both buttons and the activity's result callback are listener
 * objects built with this view. Those listeners can reach the view's activity, dialog, handler,
 * receiver and labels through the static accessors. setReceiverInfo swaps the stored receiver, and
 * the label getters expose the labels themselves.
 */
package cn.ralrotra.client163177.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import unnamed.DialogUtil;
import unnamed.ReceiverDetailEditClickListener;
import unnamed.ReceiverDetailResultListener;
import unnamed.ReceiverDetailSaveClickListener;
import unnamed.ReceiverInfo;

/** One receiver address: its parts, an edit button and a button that saves it as the default. */
public class WeShopReceiverAddressDetailView extends LinearLayout {
    private BaseActivity activity;
    private ReceiverInfo receiverInfo;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DialogUtil progressDialog;
    private TextView provinceView;
    private TextView cityView;
    private TextView districtView;
    private TextView addressView;
    private TextView receiverNameView;
    private TextView mobileView;
    private TextView postCodeView;

    public WeShopReceiverAddressDetailView(BaseActivity activity, ReceiverInfo info) {
        super(activity);
        this.activity = activity;
        this.receiverInfo = info;
        setOrientation(VERTICAL);
        progressDialog = DialogUtil.create(activity);
        // Limit 4, as in the add form, so a street with spaces stays in one part.
        String[] parts = info.fullAddress.split(" ", 4);
        // Fewer than four parts leaves all three region labels empty instead of showing a partial
        // split.
        provinceView = text(R.id.ws_detail_province, parts.length == 4 ? parts[0] : "");
        cityView = text(R.id.ws_detail_city, parts.length == 4 ? parts[1] : "");
        districtView = text(R.id.ws_detail_district, parts.length == 4 ? parts[2] : "");
        addressView = text(R.id.ws_detail_address, info.address);
        receiverNameView = text(R.id.ws_detail_name, info.receiverName);
        mobileView = text(R.id.ws_detail_mobile, info.mobileNumber);
        postCodeView = text(R.id.ws_detail_postcode, info.postCode);
        Button edit = new Button(activity);
        edit.setId(R.id.ws_detail_edit);
        edit.setText(R.string.ws_receiver_edit);
        edit.setOnClickListener(new ReceiverDetailEditClickListener(this));
        addView(edit);
        Button save = new Button(activity);
        save.setId(R.id.ws_detail_save);
        save.setText(R.string.ws_detail_set_default);
        save.setOnClickListener(new ReceiverDetailSaveClickListener(this));
        addView(save);
        // Replaces whatever result callback the activity had, so results arrive at this view's
        // listener.
        activity.setActivityResultCallback(new ReceiverDetailResultListener(this));
    }

    private TextView text(int id, String value) {
        TextView text = new TextView(activity);
        text.setId(id);
        text.setText(value);
        // Labels are added in call order, which fixes their top-to-bottom order on screen.
        addView(text);
        return text;
    }

    public static BaseActivity getActivity(WeShopReceiverAddressDetailView view) {
        return view.activity;
    }

    public static DialogUtil getProgressDialog(WeShopReceiverAddressDetailView view) {
        return view.progressDialog;
    }

    public static Handler getHandler(WeShopReceiverAddressDetailView view) {
        return view.handler;
    }

    public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressDetailView view) {
        return view.receiverInfo;
    }

    /**
     * Replaces only the stored object; the labels keep their text until they are set again.
     */
    public static void setReceiverInfo(WeShopReceiverAddressDetailView view, ReceiverInfo info) {
        view.receiverInfo = info;
    }

    public static TextView getProvinceView(WeShopReceiverAddressDetailView view) {
        return view.provinceView;
    }

    public static TextView getCityView(WeShopReceiverAddressDetailView view) {
        return view.cityView;
    }

    public static TextView getDistrictView(WeShopReceiverAddressDetailView view) {
        return view.districtView;
    }

    public static TextView getAddressView(WeShopReceiverAddressDetailView view) {
        return view.addressView;
    }

    public static TextView getReceiverNameView(WeShopReceiverAddressDetailView view) {
        return view.receiverNameView;
    }

    public static TextView getMobileView(WeShopReceiverAddressDetailView view) {
        return view.mobileView;
    }

    public static TextView getPostCodeView(WeShopReceiverAddressDetailView view) {
        return view.postCodeView;
    }
}
