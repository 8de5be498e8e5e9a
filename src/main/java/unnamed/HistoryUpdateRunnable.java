/*
 * Merges a loaded history page into the view's message list on the UI thread. It first removes the
 * old load-more row, then inserts the new messages above the existing ones, blanking times that
 * lie close together. It adds a new load-more row when more pages remain. Page 1 creates the
 * adapter and scrolls to the bottom, while later pages reuse the adapter and keep the reader's
 * place. It always clears the loading flag and records the page and record counts.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeShopMessageHistroyListView;

import java.text.ParseException;

/**
 * 记录加载完成更新数据线程
 * 
 */
public final class HistoryUpdateRunnable implements Runnable {

	/**
	 * 聊天记录视图
	 */
	private WeShopMessageHistroyListView view;

	public HistoryUpdateRunnable(WeShopMessageHistroyListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// The old load-more row at index 0 is removed first; otherwise the new messages would be
		// inserted above it and it would sit in the middle of the list.
		if (WeShopMessageHistroyListView.getMessages(this.view).size() > 0 && ((ChatMessage) WeShopMessageHistroyListView.getMessages(this.view).get(0)).id == 0L) {
			WeShopMessageHistroyListView.getMessages(this.view).remove(0);
		}
		if ((WeShopMessageHistroyListView.getLoadResult(this.view)).messages.size() > 0) {
			// Page 1 seeds both lastTime and firstTime from the first loaded message; later pages
			// carry on from the lastTime left by the page before.
			if (WeShopMessageHistroyListView.getCurrentPage(this.view) == 1) {
				WeShopMessageHistroyListView.setLastTime(this.view, ((ChatMessage) (WeShopMessageHistroyListView.getLoadResult(this.view)).messages.get(0)).time);
				WeShopMessageHistroyListView.setFirstTime(this.view, ((ChatMessage) (WeShopMessageHistroyListView.getLoadResult(this.view)).messages.get(0)).time);
			}
			// Each message is inserted at index 0, so a page appears above the existing rows in
			// reverse of the order it was loaded.
			for (int i = 0; i < (WeShopMessageHistroyListView.getLoadResult(this.view)).messages.size(); i++) {
				ChatMessage message = (ChatMessage) (WeShopMessageHistroyListView.getLoadResult(this.view)).messages.get(i);
				try {
					// The gap is lastTime minus this message's time, in whole minutes; for
					// example, 12:40 against 12:25 gives 15, so the time is blanked, and 12:40
					// against 12:10 gives 30, so it stays.
					long diff = (WeShopMessageHistroyListView.getDateFormat(this.view).parse(WeShopMessageHistroyListView.getLastTime(this.view))).getTime()
							- (WeShopMessageHistroyListView.getDateFormat(this.view).parse(message.time)).getTime();
					long min = diff / 1000L / 60L;
					// lastTime takes the real time before any blanking, so the next message is
					// compared against an actual timestamp.
					WeShopMessageHistroyListView.setLastTime(this.view, message.time);
					// 与上一条相隔不足20分钟时不显示时间
					if (min < 20L)
						message.time = "";
				} catch (ParseException parseException) {
					// If either time fails to parse, this message keeps its time and lastTime
					// stays unchanged.
					parseException.printStackTrace();
				}
				WeShopMessageHistroyListView.getMessages(this.view).add(0, (WeShopMessageHistroyListView.getLoadResult(this.view)).messages.get(i));
			}
			// A blank message is placed at the top as the load-more row only while pages remain
			// beyond the current one.
			if ((WeShopMessageHistroyListView.getLoadResult(this.view)).pageInfo.pageCount > WeShopMessageHistroyListView.getCurrentPage(this.view))
				WeShopMessageHistroyListView.getMessages(this.view).add(0, new ChatMessage());
			if (WeShopMessageHistroyListView.getCurrentPage(this.view) > 1) {
				this.view.adapter = (HistoryListAdapter) WeShopMessageHistroyListView.getListView(this.view).getAdapter();
				this.view.adapter.items = WeShopMessageHistroyListView.getMessages(this.view);
				this.view.adapter.notifyDataSetChanged();
				// The selection index equals the number of new messages; for example, 10 new rows
				// plus the load-more row push the old top row to index 11, and selecting 10 shows
				// the row just above it.
				WeShopMessageHistroyListView.getListView(this.view).setSelection((WeShopMessageHistroyListView.getLoadResult(this.view)).messages.size());
			} else {
				this.view.adapter = new HistoryListAdapter(this.view, WeShopMessageHistroyListView.getActivity(this.view),
						WeShopMessageHistroyListView.getMessages(this.view));
				WeShopMessageHistroyListView.getListView(this.view).setAdapter(this.view.adapter);
				// On the first page the list jumps to its last row.
				WeShopMessageHistroyListView.getListView(this.view).setSelection(this.view.adapter.getCount());
			}
		}
		// These run even when the page was empty, so the loading flag never stays set after a
		// completed merge.
		WeShopMessageHistroyListView.setLoading(this.view, false);
		WeShopMessageHistroyListView.setPageCount(this.view, WeShopMessageHistroyListView.getLoadResult(this.view).pageInfo.pageCount);
		WeShopMessageHistroyListView.setRecordCount(this.view, WeShopMessageHistroyListView.getLoadResult(this.view).pageInfo.recordCount);
	}
}
