/*
 * Gives city rows press feedback. It sets a highlight color on touch-down and, on any later action
 * except a move, puts back the background the row had when bound.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client163177.view.WeShopSelectCityView;

final class CityItemTouchListener implements View.OnTouchListener {
	
	private CityListAdapter adapter;
	private int position;
	
	CityItemTouchListener(CityListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundColor(v.getResources().getColor(2131230812));
		} else if(event.getAction() != MotionEvent.ACTION_MOVE) {
			// Uses the same level and position rules as CityListAdapter.getView, so the two
			// switches must be changed together.
			switch(WeShopSelectCityView.getLevel(adapter.selectView)) {
			case 1:
				if(position == 0) {
					v.setBackgroundResource(2131230811);
				} else {
					v.setBackgroundResource(2131230810);
				}
				break;
			case 2:
				if(position == 0) {
					v.setBackgroundResource(2131230811);
				} else if(position == 1) {
					// The `#ff` prefix becomes `#7f` only when the resource string starts that
					// way.
					v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.selectView)
							.getString(2131230811).replace("#ff", "#7f")));
				} else {
					v.setBackgroundResource(2131230810);
				}
				break;
			default:
				v.setBackgroundResource(2131230810);
			}
		}
		// Returning false leaves the event unconsumed, so the row's click listener still receives
		// the tap.
		return false;
	}
}
