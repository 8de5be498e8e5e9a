/*
 * Appends a successfully sent message to the history list on the view's handler. It compares the
 * new message's time with the last shown time and blanks the new time when the gap is under 20
 * minutes. The new time is then recorded as the last one. The item is added next: the adapter is
 * created and attached on first use, otherwise refreshed and scrolled to the end. Finally the
 * input bar is cleared.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeShopMessageHistroyListView;

import java.text.ParseException;

final class SendMessageUiUpdater implements Runnable {
	private SendMessageTask task;
	private SendMessageResponse result;

	SendMessageUiUpdater(SendMessageTask task, SendMessageResponse value) {
		this.task = task;
		this.result = value;
	}

	@Override
	public final void run() {
		try {
			// With no previous time, preTime stays 0, so the gap counts from the epoch and the
			// time is shown.
			long preTime = 0L;
			if ((WeShopMessageHistroyListView.getLastTime(this.task.owner.listView) != null)
					&& (!WeShopMessageHistroyListView.getLastTime(this.task.owner.listView).equals(""))) {
				preTime = WeShopMessageHistroyListView.getDateFormat(this.task.owner.listView).parse(
						WeShopMessageHistroyListView.getLastTime(this.task.owner.listView)).getTime();
			}
			long currentTime = WeShopMessageHistroyListView.getDateFormat(this.task.owner.listView).parse(this.result.item.time).getTime();
			// Counts whole minutes, so a gap of 19 minutes 59 seconds counts as 19.
			long delta = (currentTime - preTime) / 1000L / 60L;
			// The real time is stored before any blanking, so the next comparison still has a
			// valid time to parse.
			WeShopMessageHistroyListView.setLastTime(this.task.owner.listView, this.result.item.time);
			// hide the time of messages sent within 20 minutes of the previous one
			if (delta < 20L) {
				this.result.item.time = "";
			}
		} catch (ParseException e) {
			// A parse failure skips both the update of the last time and the blanking, but the
			// item is still added below.
			e.printStackTrace();
		}
		WeShopMessageHistroyListView.getMessages(this.task.owner.listView).add(this.result.item);
		// When no adapter exists yet, one is built over the view's shared message list and
		// attached to the ListView.
		if (this.task.owner.listView.adapter == null) {
			this.task.owner.listView.adapter = new HistoryListAdapter(this.task.owner.listView,
					WeShopMessageHistroyListView.getActivity(this.task.owner.listView),
					WeShopMessageHistroyListView.getMessages(this.task.owner.listView));
			WeShopMessageHistroyListView.getListView(this.task.owner.listView).setAdapter(
					this.task.owner.listView.adapter);
		} else {
			this.task.owner.listView.adapter.notifyDataSetChanged();
			// Scrolls to the newly added last row.
			WeShopMessageHistroyListView.getListView(this.task.owner.listView).setSelection(
					WeShopMessageHistroyListView.getMessages(this.task.owner.listView).size() - 1);
		}
		WeShopMessageHistroyListView.getInputBar(this.task.owner.listView).setMessage("");
	}
}
