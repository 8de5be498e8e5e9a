/*
 * Binds recent conversations to rows through LazyListAdapter's getItemView hook. A row with a
 * non-zero id is inflated once, given a holder in its tag and then filled with the name, an unread
 * badge, a summary, a reformatted time and an avatar. A row whose id is 0 is returned unbound. The
 * items list is the view's own message list, so MessageLastUpdateRunnable can append to it and
 * call notifyDataSetChanged without building a new adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.view.WeShopMessageLastListView;

import java.text.ParseException;
import java.util.List;

/**
 * 电秀最近聊天列表数据适配器
 * 
 */
public final class MessageLastListAdapter extends LazyListAdapter {
	private LayoutInflater inflater;
	private List items;

	private WeShopMessageLastListView view;
	BaseActivity context;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            基类上下文
	 * @param grabber
	 *            抓取器
	 * @param items
	 *            附加项集合
	 */
	public MessageLastListAdapter(WeShopMessageLastListView view,
			BaseActivity context, ItemLoader grabber, List items) {
		// The superclass gets the same list reference that this class keeps in items.
		super(context, grabber, items);
		this.view = view;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int index) {
		return this.items.get(index);
	}

	@Override
	public final long getItemId(int position) {
		return (long) position;
	}

	@Override
	public final View getItemView(int position, View convertView, ViewGroup parent) {
		LastMessage message = (LastMessage) this.items.get(position);
		// A row whose id is 0 is returned as passed in, with no binding.
		if (((LastMessage) this.items.get(position)).id != 0L) {
			MessageLastViewHolder viewHolder;
			if (convertView != null && convertView.getTag() != null) {
				viewHolder = (MessageLastViewHolder) convertView.getTag();
			} else {
				convertView = this.inflater.inflate(
						R.layout.chatmessage_last_item, null);
				viewHolder = new MessageLastViewHolder(this.view);
				viewHolder.avatar = (ImageView) convertView
						.findViewById(2131296354);
				viewHolder.title = (TextView) convertView
						.findViewById(2131296851);
				viewHolder.unreadCount = (TextView) convertView
						.findViewById(R.id.unread_count);
				viewHolder.summary = (TextView) convertView
						.findViewById(2131296854);
				viewHolder.time = (TextView) convertView.findViewById(R.id.time);
				convertView.setTag(viewHolder);
			}

			viewHolder.title.setText(message.name);
			// INVISIBLE rather than GONE keeps the badge's space, so rows line up whether or not
			// they have unread messages.
			if (message.unreadCount == 0) {
				viewHolder.unreadCount.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.unreadCount.setVisibility(View.VISIBLE);
				// Counts above 99 are capped as text, for example 150 shows "99+" and 42 shows
				// "42".
				if (message.unreadCount > 99) {
					viewHolder.unreadCount.setText("99+");
				} else {
					viewHolder.unreadCount.setText(message.unreadCount + "");
				}
			}

			viewHolder.summary.setText(message.content);
			// The label is cleared first so a recycled row never keeps the time of the row it last
			// showed.
			viewHolder.time.setText("");
			try {
				// Converts from the server format to the display format. A null, empty or
				// unparsable time leaves the label empty.
				if (message.time != null && !message.time.equals("")) {
					viewHolder.time.setText(WeShopMessageLastListView.getDisplayDateFormat(this.view).format(WeShopMessageLastListView.getServerDateFormat(this.view).parse(message.time)));
				}
			} catch (ParseException parseException) {
				parseException.printStackTrace();
			}

			// Width and height 0 and default image 0 are passed, unlike the history adapter, which
			// passes the thumbnail size and a default avatar.
			this.context.imageLoader.loadImage(this.context, AlertUtil.getImageUrl(this.context,
					message.avatar, 0, 0), viewHolder.avatar, 0, 0, null, 0);
			// A new listener bound to this row's message is set on every bind.
			convertView.setOnClickListener(new MessageLastItemClickListener(this, message));
		}
		return convertView;
	}
}
