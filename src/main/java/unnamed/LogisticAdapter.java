/*
 * Feeds a list of tracking entries into a ListView, one weshop_item_track row per entry. getView
 * reuses a row's tagged LogisticViewHolder where one exists. It highlights position 0 with a blue
 * background and white text and draws the other rows transparent in a fixed color. A day label
 * appears only where the item carries one, and each timestamp is trimmed to its clock part.
 * setItems only swaps the list, so callers must also call notifyDataSetChanged, as
 * LogisticResultHandler does.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.view.WeShopLogisticView;

import java.util.List;

public final class LogisticAdapter extends BaseAdapter {
	private WeShopLogisticView view;
	private BaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * Holds LogisticItem objects and must not be null, because getCount calls size() on it.
	 */
	private List items;

	public LogisticAdapter(WeShopLogisticView view, BaseActivity activity, List itemList) {
		this.view = view;
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
		this.items = itemList;
	}

	public final void setItems(List itemList) {
		this.items = itemList;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		// The position serves as the id, so ids follow list order rather than the item.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		LogisticViewHolder viewHolder;

		// A recycled row without a tag has no holder to cast, so a fresh row is inflated instead.
		if (convertView == null || convertView.getTag() == null) {
			viewHolder = new LogisticViewHolder(this.view);
			convertView = this.inflater.inflate(R.layout.weshop_item_track, null);
			viewHolder.dayText = (TextView) convertView.findViewById(R.id.wsTrackDay);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.wsTrackTime);
			viewHolder.descText = (TextView) convertView.findViewById(R.id.wsTrackText);
			viewHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.wsTrackRootLayout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (LogisticViewHolder) convertView.getTag();
		}
		// Colors are set on every call, not only on inflate, because a recycled row may have been
		// drawn as position 0 before.
		if (position == 0) {
			viewHolder.rootLayout.setBackgroundResource(R.drawable.ws_track_blue);
			viewHolder.timeText.setTextColor(this.view.getResources().getColor(android.R.color.white));
			viewHolder.descText.setTextColor(this.view.getResources().getColor(android.R.color.white));
		} else {
			viewHolder.rootLayout.setBackgroundResource(R.drawable.ws_track_transparent);
			viewHolder.timeText.setTextColor(Color.parseColor("#444649"));
			viewHolder.descText.setTextColor(Color.parseColor("#444649"));
		}
		LogisticItem item = (LogisticItem) this.items.get(position);
		// An empty dayLabel means the entry falls on the same day as the one above it;
		// LogisticResultHandler sets it that way, so the day column is hidden.
		if (item.dayLabel.equals("")) {
			viewHolder.dayText.setVisibility(View.GONE);
		} else {
			viewHolder.dayText.setVisibility(View.VISIBLE);
			viewHolder.dayText.setText(item.dayLabel);
		}
		// Keeps the text between the first space and the last colon, so a time shaped yyyy-MM-dd
		// HH:mm:ss shows as HH:mm. With no colon, lastIndexOf gives -1 and substring throws.
		viewHolder.timeText.setText(item.time.substring(item.time.indexOf(" ") + 1, item.time.lastIndexOf(":")));
		viewHolder.descText.setText(item.text);
		return convertView;
	}
}
