/*
 * Processes a tracking query result on the view's handler. On success it walks the items in order
 * and labels an item only when its date differs from the item before. A label that falls on today
 * or yesterday is swapped for the matching string. The list then goes to the adapter, and a
 * summary shows how long ago the last item happened. The view's lastYear, lastMonth and lastDay
 * fields carry the previous item's date between loop steps. On failure it posts
 * LogisticFailRunnable.
 */
package unnamed;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.view.WeShopLogisticView;

import java.text.ParseException;
import java.util.Date;

final class LogisticResultHandler implements Runnable {
	final LogisticQueryTask task;
	final LogisticResponse result;

	LogisticResultHandler(LogisticQueryTask task, LogisticResponse result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		if (this.result.status.success) {
			for (int i = 0; i < this.result.data.items.size(); i++) {
				try {
					LogisticItem item = (LogisticItem) this.result.data.items.get(i);
					// If an item's time fails to parse, that item keeps its old dayLabel and the
					// stored date does not move.
					Date date = WeShopLogisticView.getDateFormat(this.task.listener.view).parse(item.time);
					if (i == 0) {
						WeShopLogisticView.setLastYear(this.task.listener.view, date.getYear());
						WeShopLogisticView.setLastMonth(this.task.listener.view, date.getMonth());
						WeShopLogisticView.setLastDay(this.task.listener.view, date.getDate());
						// The label is the text between the first dash and the first space, so a
						// time shaped yyyy-MM-dd HH:mm:ss gives MM-dd.
						item.dayLabel = item.time.substring(item.time.indexOf("-") + 1, item.time.indexOf(" "));
					} else {
						if (WeShopLogisticView.getLastYear(this.task.listener.view) == date.getYear()
								&& WeShopLogisticView.getLastMonth(this.task.listener.view) == date.getMonth()
								&& WeShopLogisticView.getLastDay(this.task.listener.view) == date.getDate()) {
							// This item shares its calendar day with the previous one, so it gets
							// no label and LogisticAdapter hides its day column.
							item.dayLabel = "";
						} else {
							WeShopLogisticView.setLastYear(this.task.listener.view, date.getYear());
							WeShopLogisticView.setLastMonth(this.task.listener.view, date.getMonth());
							WeShopLogisticView.setLastDay(this.task.listener.view, date.getDate());
							item.dayLabel = item.time.substring(item.time.indexOf("-") + 1, item.time.indexOf(" "));
						}
					}
					// Only labelled items, the first of each day, can be renamed today or
					// yesterday.
					if (!item.dayLabel.equals("")) {
						Date now = new Date();
						if (date.getYear() == now.getYear()
								&& date.getMonth() == now.getMonth()
								&& date.getDate() == now.getDate()) {
							item.dayLabel = WeShopLogisticView.getActivity(this.task.listener.view).getString(R.string.ws_logistic_today);
						}
						CalendarHelper helper = new CalendarHelper(date);
						// If the item's date plus one day equals today, the item is from
						// yesterday.
						helper.addDays(1);
						if (helper.getYear() == now.getYear()
								&& helper.getMonth() == now.getMonth()
								&& helper.getDay() == now.getDate()) {
							item.dayLabel = WeShopLogisticView.getActivity(this.task.listener.view).getString(R.string.ws_logistic_yesterday);
						}
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			// The adapter gets the list only after every label is set, and is then told to redraw.
			WeShopLogisticView.getAdapter(this.task.listener.view).setItems(this.result.data.items);
			WeShopLogisticView.getAdapter(this.task.listener.view).notifyDataSetChanged();
			try {
				if (this.result.data.items.size() > 0) {
					Date now = new Date();
					// The stored date is overwritten with today here, so it no longer holds the
					// last item's day.
					WeShopLogisticView.setLastYear(this.task.listener.view, now.getYear());
					WeShopLogisticView.setLastMonth(this.task.listener.view, now.getMonth());
					WeShopLogisticView.setLastDay(this.task.listener.view, now.getDate());
					Date firstPackageDate = WeShopLogisticView.getDateFormat(this.task.listener.view).parse((
							(LogisticItem) this.result.data.items.get(this.result.data.items.size() - 1)).time);
					// Whole days and leftover hours between the last item and now; items 50 hours
					// apart give days 2 and hours 50 - 48 = 2.
					long days = (now.getTime() - firstPackageDate.getTime()) / 1000L / 24L / 60L / 60L;
					long hours = (now.getTime() - firstPackageDate.getTime()) / 1000L / 60L / 60L - days * 24L;
					// Every # in the string becomes the day count and every * becomes the hour
					// count.
					WeShopLogisticView.getSummaryText(this.task.listener.view).setText(WeShopLogisticView.getActivity(this.task.listener.view)
							.getString(R.string.ws_logistic_info).replace("#", String.valueOf(days)).replace("*", String.valueOf(hours)));
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			// On failure the message is shown through a further post to the same handler.
			WeShopLogisticView.getHandler(this.task.listener.view).post(new LogisticFailRunnable(this));
		}
	}
}
