/*
 * Binds the chat history list to its rows. Each ChatMessage picks one of two layouts by fromSelf,
 * and getItemViewType reports the same choice so that recycled rows come back to rows of the same
 * kind. A message whose id is 0 is the load-more row that HistoryUpdateRunnable puts at the top.
 * Tapping that row starts the next page through HistoryRetryClickListener. The items field is
 * package-visible; HistoryUpdateRunnable reassigns it before calling notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.view.WeShopMessageHistroyListView;

import java.util.ArrayList;

/**
 * 电秀聊天记录列表数据适配器
 * 
 */
public final class HistoryListAdapter extends BaseAdapter {

	/**
	 * 聊天记录视图
	 */
	final WeShopMessageHistroyListView view;

    /**
     * 基类界面
     */
    BaseActivity context;

    /**
     * 第一种视图类型
     */
    private int headerType = 0;

    /**
     * 第二种视图类型
     */
    private int itemType = 1;

    /**
     * 聊天记录集合
     */
    ArrayList items;

    /**
     * 膨胀器
     */
    private LayoutInflater inflater;

    /**
     * 缩略图尺寸
     */
    private int thumbSize;

	/**
	 * 默认适配器构造函数
	 * @param context 基类界面
	 * @param items 聊天记录项集合
	 */
	public HistoryListAdapter(WeShopMessageHistroyListView view, BaseActivity context, ArrayList items) {
		this.view = view;
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		// The same size is used for both the width and the height of every avatar request and
		// load.
		this.thumbSize = DensityUtil.dipToPx(context, 48F);
	}

    /**
     * 获取列表长度
     */
	@Override
	public final int getCount() {
		return this.items.size();
	}

	/**
	 * 获取指定项
	 */
	@Override
	public final Object getItem(int index) {
		return this.items.get(index);
	}

	/**
	 * 获取指定项ID
	 */
	@Override
	public final long getItemId(int position) {
		// The position itself serves as the id, so ids shift whenever rows are inserted at the
		// top.
		return position;
	}

	/**
	 * 获取指定项视图类型
	 */
	@Override
	public final int getItemViewType(int position) {
		// Type 0 means the message came from the user and 1 means it did not; both values must
		// stay below getViewTypeCount.
		return ((ChatMessage) this.items.get(position)).fromSelf ? this.headerType
				: this.itemType;
	}

	/**
	 * 获取类型总数
	 */
	@Override
	public final int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType returns, or the list may hand a
		// row a recycled view of the wrong layout.
		return 2;
	}

    /**
     * 获取视图
     */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ChatMessage message = (ChatMessage) this.items.get(position);
		// An id of 0 marks the load-more row rather than a real message.
		if (message.id != 0L) {
            HistoryViewHolder viewHolder;
			// Only views tagged with a holder are reused; a recycled load-more row gets no tag
			// here, so it falls through to a fresh inflate.
			if (convertView != null && convertView.getTag() != null) {
				viewHolder = (HistoryViewHolder) convertView.getTag();
			} else {
				viewHolder = new HistoryViewHolder(this.view);
				// The layout chosen here matches getItemViewType, which keeps recycled header and
				// item views apart.
				if (message.fromSelf) {
					convertView = View.inflate(this.context, R.layout.chatrecord_header, null);
				} else {
					convertView = View.inflate(this.context, R.layout.chatrecord_item, null);
				}
				viewHolder.title = (TextView) convertView.findViewById(R.id.title);
				viewHolder.avatar = (ImageView) convertView.findViewById(R.id.img);
				convertView.findViewById(R.id.wrap);
				viewHolder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
				convertView.findViewById(R.id.subtitle_wrap);
				viewHolder.removeButton = (ImageView) convertView.findViewById(R.id.history_delete);
				convertView.setTag(viewHolder);
			}
			String attachPath = AlertUtil.getImageUrl(context, message.avatar, thumbSize, thumbSize);
			this.context.imageLoader.loadImage(this.context, attachPath, viewHolder.avatar, this.context.defaultAvatar, thumbSize, thumbSize, null, 0);
			viewHolder.avatar.setOnClickListener(new HistoryAvatarClickListener(this, message));
			// A null or empty content hides the bubble; otherwise its width is capped at half the
			// screen, for example 540 px on a 1080 px wide screen.
			if (message.content == null || message.content.equals("")) {
				viewHolder.subtitle.setVisibility(View.GONE);
			} else {
				viewHolder.subtitle.setVisibility(View.VISIBLE);
				viewHolder.subtitle.setMaxWidth(context.screenWidth * 1 / 2);
				viewHolder.subtitle.setText(message.content);
			}

			// HistoryUpdateRunnable blanks the time of a message less than 20 minutes from the one
			// before it, and a blank time hides the title.
			if (message.time.equals("")) {
				viewHolder.title.setVisibility(View.GONE);
			} else {
				viewHolder.title.setVisibility(View.VISIBLE);
				viewHolder.title.setText(message.time);
			}
			// An itemId of 0 means no shared item is attached, so the button is hidden; otherwise
			// the button opens that item's panel.
			if (message.itemId == 0L) {
				viewHolder.removeButton.setVisibility(View.GONE);
			} else {
				viewHolder.removeButton.setVisibility(View.VISIBLE);
				viewHolder.removeButton.setOnClickListener(new HistoryImageClickListener(this, message));
			}
		} else {
			// While a page is loading, the placeholder returns a recycled convertView as passed in
			// instead of inflating a row.
			if (!WeShopMessageHistroyListView.isLoading(this.view) || convertView == null) {
				convertView = this.inflater
						.inflate(R.layout.chatmessage_item, null);
			} else {
				return convertView;
			}
			// Of the loading row's parts, only the content area stays visible; the message and
			// summary parts are hidden.
			convertView.findViewById(R.id.content).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.message).setVisibility(View.GONE);
			convertView.findViewById(R.id.message_wrap).setVisibility(View.GONE);
			convertView.findViewById(R.id.summary_wrap)
					.setVisibility(View.GONE);
			convertView.findViewById(R.id.summary).setVisibility(View.GONE);
			convertView.findViewById(R.id.summary_description_wrap)
					.setVisibility(View.GONE);
			convertView.findViewById(R.id.summary_divider).setVisibility(
					View.GONE);
			// Tapping the loading row asks HistoryRetryClickListener to fetch the next page.
			convertView.setOnClickListener(new HistoryRetryClickListener(this));
		}

		return convertView;
	}
}
