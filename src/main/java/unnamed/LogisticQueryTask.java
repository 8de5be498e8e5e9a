package unnamed;

import cn.ralrotra.client163177.view.WeShopLogisticView;

/**
 * Fetches tracking data for the selected item's code in the background.
 */
final class LogisticQueryTask implements Runnable {
	final LogisticItemClickListener listener;

	LogisticQueryTask(LogisticItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			LogisticResponse result = AlertUtil.fetchLogistic(WeShopLogisticView.getActivity(this.listener.view), this.listener.item.code);
			// The progress dialog is dismissed on both success and error, so it never stays up.
			WeShopLogisticView.getProgressDialog(this.listener.view).dismiss();
			WeShopLogisticView.getHandler(this.listener.view).post(new LogisticResultHandler(this, result));
		} catch (Exception e) {
			WeShopLogisticView.getProgressDialog(this.listener.view).dismiss();
			// After an exception no result is posted, so the list keeps its old data; the error is shown.
			e.printStackTrace();
			WeShopLogisticView.getHandler(this.listener.view).post(new ResultDialogTask(null,
					WeShopLogisticView.getActivity(this.listener.view), e.getMessage()));
		}
	}
}
