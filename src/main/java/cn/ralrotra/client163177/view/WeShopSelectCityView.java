/*
 * Shows one level of the region picker as a list, built through CityListAdapter from the cities in
 * the cityListInfo extra. The level and the preCity list also come from the extras, defaulting to
 * 0 and an empty list when absent. The adapter and the CitySelectResultListener are built with
 * this view, and the getters give them its activity, level, chosen cities and dialog. The listener
 * becomes the activity's result callback.
 */
package cn.ralrotra.client163177.view;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import unnamed.CityListAdapter;
import unnamed.CityListResult;
import unnamed.CitySelectResultListener;
import unnamed.DialogUtil;

/**
 * One level of the region choice (0 provinces, 1 cities, 2 districts). The list holds the cities
 * chosen so far (tapping one goes back), then this level's choices.
 */
public class WeShopSelectCityView extends LinearLayout {
    private BaseActivity activity;
    private int level;
    private ArrayList preCities;
    private DialogUtil progressDialog;

    public WeShopSelectCityView(BaseActivity activity, Bundle extras) {
        super(activity);
        this.activity = activity;
        // Defaults to 0 when the extra is missing.
        level = extras.getInt("level", 0);
        preCities = extras.getParcelableArrayList("preCity");
        // Never null after this, so getPreCities always returns a list.
        if (preCities == null) {
            preCities = new ArrayList();
        }
        progressDialog = DialogUtil.create(activity);
        // This extra is required, since result.cities is read right after.
        CityListResult result = (CityListResult) extras.getSerializable("cityListInfo");
        ListView list = new ListView(activity);
        list.setId(R.id.ws_city_list);
        list.setAdapter(new CityListAdapter(this, activity, result.cities));
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Replaces the activity's result callback, so results from deeper levels reach this view's
        // listener.
        activity.setActivityResultCallback(new CitySelectResultListener(this));
    }

    public static BaseActivity getActivity(WeShopSelectCityView view) {
        return view.activity;
    }

    public static int getLevel(WeShopSelectCityView view) {
        return view.level;
    }

    public static ArrayList getPreCities(WeShopSelectCityView view) {
        return view.preCities;
    }

    public static DialogUtil getProgressDialog(WeShopSelectCityView view) {
        return view.progressDialog;
    }
}
