/*
 * Binds the list of city choices for the current selection level. Each row shows the city name,
 * gets a background chosen by level and position, and gets fresh touch and click listeners that
 * carry its position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client163177.view.WeShopSelectCityView;

import java.util.ArrayList;

public final class CityListAdapter extends BaseAdapter {
	
	final WeShopSelectCityView selectView;
	/**
	 * Holds CityInfo items as a raw list; getView casts each element.
	 */
	public ArrayList cities = new ArrayList();
	private LayoutInflater inflater;
	
	public CityListAdapter(WeShopSelectCityView selectView, Context context, ArrayList cities) {
		this.selectView = selectView;
		// Keeps the caller's list object, replacing the initial empty list, so later changes to
		// that list show on the next redraw.
		this.cities = cities;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public final int getCount() {
		return cities.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return cities.get(position);
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CityInfo city = (CityInfo)cities.get(position);
		CityViewHolder viewHolder;
		// A null entry is not bound; the passed convertView is returned as it is.
		if(city != null) {
			// Reuses a recycled row only if its tag is a CityViewHolder; any other row is inflated
			// anew.
			if(convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof CityViewHolder)) {
				viewHolder = new CityViewHolder(this, (byte)0);
				convertView = inflater.inflate(2130903197, null);
				viewHolder.nameView = (TextView)convertView.findViewById(R.id.activity_item_name);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (CityViewHolder)convertView.getTag();
			}
			// An empty name skips setText.
			if(!city.name.equals("")) {
				viewHolder.nameView.setText(city.name);
			}
			// Listeners are created on every bind so they hold this row's position, not the one a
			// recycled row last had.
			convertView.setOnTouchListener(new CityItemTouchListener(this, position));
			// Example: at level 2, row 0 gets the first resource, row 1 the translucent color, and
			// row 2 onward the default background.
			switch(WeShopSelectCityView.getLevel(selectView)) {
				case 1:
					if(position == 0) {
						convertView.setBackgroundResource(2131230811);
					} else {
						convertView.setBackgroundResource(2131230810);
					}
					break;
				case 2:
					if(position == 0) {
						convertView.setBackgroundResource(2131230811);
					} else if(position == 1) {
						// same color as the first row, with half alpha
						convertView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(selectView)
								.getString(2131230811).replace("#ff", "#7f")));
					} else {
						convertView.setBackgroundResource(2131230810);
					}
					break;
				default:
					convertView.setBackgroundResource(2131230810);
			}
			convertView.setOnClickListener(new CityItemClickListener(this, position));
		}
		return convertView;
	}
}
