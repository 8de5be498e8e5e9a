/*
 * Binds receivers from the management view's current list into rows showing name, full address and
 * a default tag. Count and items are read from the view on each call, never copied. Each bind
 * attaches a select listener to the content area and an edit listener to the edit button.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.view.WeShopReceiverAddressMgtView;

public final class ReceiverListAdapter extends BaseAdapter {
	
	final WeShopReceiverAddressMgtView mgtView;
	private LayoutInflater inflater;
	BaseActivity activity;
	
	public ReceiverListAdapter(WeShopReceiverAddressMgtView mgtView, BaseActivity activity) {
		this.mgtView = mgtView;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}
	
	@Override
	public final int getCount() {
		return WeShopReceiverAddressMgtView.getReceiverList(mgtView).receivers.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return WeShopReceiverAddressMgtView.getReceiverList(mgtView).receivers.get(position);
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ReceiverViewHolder viewHolder = null;
		if(convertView == null) {
			convertView = inflater.inflate(2130903155, null);
			// The holder's constructor ignores the view passed to it.
			viewHolder = new ReceiverViewHolder(mgtView);
			viewHolder.contentView = (TextView)convertView.findViewById(R.id.select_city_info);
			viewHolder.editButton = (TextView)convertView.findViewById(R.id.select_city_button);
			viewHolder.addressView = (TextView)convertView.findViewById(R.id.address_name);
			viewHolder.nameView = (TextView)convertView.findViewById(R.id.receiver_name);
			viewHolder.defaultTag = (TextView)convertView.findViewById(R.id.default_tag);
			convertView.setTag(viewHolder);
		} else {
			// Recycled rows are assumed to carry a ReceiverViewHolder tag; only this adapter sets
			// it.
			viewHolder = (ReceiverViewHolder)convertView.getTag();
		}
		
		ReceiverInfo item = (ReceiverInfo)WeShopReceiverAddressMgtView.getReceiverList(mgtView).receivers.get(position);
		// Visibility is set both ways because a recycled row may still show the tag from its
		// previous receiver.
		if(item.isDefault) {
			viewHolder.defaultTag.setVisibility(View.VISIBLE);
		} else {
			viewHolder.defaultTag.setVisibility(View.GONE);
		}
		viewHolder.addressView.setText(item.fullAddress);
		viewHolder.nameView.setText(item.receiverName);
		// Listeners are remade on every bind so they index the current row.
		viewHolder.contentView.setOnClickListener(new ReceiverSelectClickListener(this, position));
		viewHolder.editButton.setOnClickListener(new ReceiverEditClickListener(this, position));
		return convertView;
	}
}
