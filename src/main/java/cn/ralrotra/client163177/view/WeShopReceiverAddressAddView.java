/*
 * Builds an address form in code: a tappable row of three region labels, then street, name, mobile
 * and post-code inputs, a default check box and a save button. In modify mode the fields are
 * filled from the ReceiverInfo extra; otherwise a new blank ReceiverInfo is used. The form
 * registers itself as the activity's result callback, and onActivityResult writes the picked
 * region's ids into receiverInfo and its names into the labels. Taps on the region row and the
 * save button go to listener objects built with this form, which can reach its inputs and receiver
 * through the static getters.
 */
package cn.ralrotra.client163177.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import unnamed.ActivityResultCallback;
import unnamed.AddressAddClickListener;
import unnamed.CityInfo;
import unnamed.DialogUtil;
import unnamed.ReceiverAddClickListener;
import unnamed.ReceiverAddDialogListener;
import unnamed.ReceiverInfo;

/**
 * The receiver address form: the region picked level by level, street, name, mobile and post code.
 * It adds a receiver, or with IsModify edits the given one.
 */
public class WeShopReceiverAddressAddView extends LinearLayout implements ActivityResultCallback {
    /**
     * Both dialogs are made the same way and left public for outside code.
     */
    public DialogUtil loadingDialog;
    public DialogUtil progressDialog;
    private BaseActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Edited in place: region ids are written into it here, while the other fields stay in the
     * inputs until something reads them through the getters.
     */
    private ReceiverInfo receiverInfo;
    /**
     * Read from the IsModify extra; false when the extra is absent.
     */
    private boolean modify;
    private TextView provinceView;
    private TextView cityView;
    private TextView districtView;
    private EditText addressInput;
    private EditText receiverNameInput;
    private EditText mobileInput;
    private EditText postCodeInput;
    private CheckBox defaultCheck;

    public WeShopReceiverAddressAddView(BaseActivity activity, Intent intent) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        loadingDialog = DialogUtil.create(activity);
        progressDialog = DialogUtil.create(activity);
        modify = intent.getBooleanExtra("IsModify", false);
        // Modify mode expects a ReceiverInfo extra, because the fields below are filled from it.
        receiverInfo = modify ? (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo") : new ReceiverInfo();
        LinearLayout region = new LinearLayout(activity);
        region.setId(R.id.ws_addr_region);
        // One listener covers the whole row rather than each label.
        region.setOnClickListener(new AddressAddClickListener(this));
        provinceView = regionText(region);
        cityView = regionText(region);
        districtView = regionText(region);
        // Only the province label has a hint, so an empty region shows one prompt instead of
        // three.
        provinceView.setHint(R.string.ws_addr_region);
        addView(region);
        addressInput = input(R.id.ws_addr_address, R.string.ws_addr_address);
        receiverNameInput = input(R.id.ws_addr_name, R.string.ws_addr_name);
        mobileInput = input(R.id.ws_addr_mobile, R.string.ws_addr_mobile);
        // Phone and number input types bring up the matching keyboards.
        mobileInput.setInputType(InputType.TYPE_CLASS_PHONE);
        postCodeInput = input(R.id.ws_addr_postcode, R.string.ws_addr_postcode);
        postCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        defaultCheck = new CheckBox(activity);
        defaultCheck.setId(R.id.ws_addr_default);
        defaultCheck.setText(R.string.ws_receiver_default);
        addView(defaultCheck);
        Button save = new Button(activity);
        save.setId(R.id.ws_addr_save);
        save.setText(R.string.ws_addr_save);
        save.setOnClickListener(new ReceiverAddClickListener(this));
        addView(save);
        if (modify) {
            // province, city, district, then the street address
            String[] parts = receiverInfo.fullAddress.split(" ", 4);
            // With fewer than four parts the region labels stay empty; the street input is filled
            // from receiverInfo.address either way.
            if (parts.length == 4) {
                provinceView.setText(parts[0]);
                cityView.setText(parts[1]);
                districtView.setText(parts[2]);
            }
            addressInput.setText(receiverInfo.address);
            receiverNameInput.setText(receiverInfo.receiverName);
            mobileInput.setText(receiverInfo.mobileNumber);
            postCodeInput.setText(receiverInfo.postCode);
            defaultCheck.setChecked(receiverInfo.isDefault);
        }
        // Without this registration, the region picked in the city screens would not reach
        // onActivityResult.
        activity.setActivityResultCallback(this);
    }

    private TextView regionText(LinearLayout region) {
        TextView text = new TextView(activity);
        // Padding is given in raw pixels, not dp.
        text.setPadding(8, 8, 8, 8);
        region.addView(text);
        return text;
    }

    private EditText input(int id, int hint) {
        EditText edit = new EditText(activity);
        edit.setId(id);
        edit.setHint(hint);
        addView(edit);
        return edit;
    }

    /** The region picked in the city screens (10000): province, city and district. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request or result code is ignored, so leaving the picker another way changes
        // nothing.
        if (requestCode == 60234 && resultCode == 10000) {
            // Expects at least three entries, in province, city, district order.
            ArrayList picked = data.getParcelableArrayListExtra("preCity");
            CityInfo province = (CityInfo) picked.get(0);
            CityInfo city = (CityInfo) picked.get(1);
            CityInfo district = (CityInfo) picked.get(2);
            // The ids go into receiverInfo; the names go only to the labels.
            receiverInfo.provinceId = province.id;
            receiverInfo.cityId = city.id;
            receiverInfo.districtId = district.id;
            provinceView.setText(province.name);
            cityView.setText(city.name);
            districtView.setText(district.name);
        }
    }

    public static BaseActivity getActivity(WeShopReceiverAddressAddView view) {
        return view.activity;
    }

    public static Handler getHandler(WeShopReceiverAddressAddView view) {
        return view.handler;
    }

    public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressAddView view) {
        return view.receiverInfo;
    }

    public static boolean isModify(WeShopReceiverAddressAddView view) {
        return view.modify;
    }

    public static EditText getAddressInput(WeShopReceiverAddressAddView view) {
        return view.addressInput;
    }

    public static EditText getReceiverNameInput(WeShopReceiverAddressAddView view) {
        return view.receiverNameInput;
    }

    public static EditText getMobileInput(WeShopReceiverAddressAddView view) {
        return view.mobileInput;
    }

    public static EditText getPostCodeInput(WeShopReceiverAddressAddView view) {
        return view.postCodeInput;
    }

    public static TextView getProvinceView(WeShopReceiverAddressAddView view) {
        return view.provinceView;
    }

    public static TextView getCityView(WeShopReceiverAddressAddView view) {
        return view.cityView;
    }

    public static TextView getDistrictView(WeShopReceiverAddressAddView view) {
        return view.districtView;
    }

    public static boolean isDefaultChecked(WeShopReceiverAddressAddView view) {
        // Reads the box's state at call time, not receiverInfo.isDefault.
        return view.defaultCheck.isChecked();
    }

    public static void showError(WeShopReceiverAddressAddView view, BaseActivity activity, String message) {
        // The OK button hands its click to a ReceiverAddDialogListener built with this form.
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon_prompt).setTitle(R.string.dialog_notice)
                .setMessage(message).setNeutralButton(android.R.string.ok, new ReceiverAddDialogListener(view)).show();
    }
}
