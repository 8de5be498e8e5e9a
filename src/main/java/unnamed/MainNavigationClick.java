/*
 * Click listener that returns from the list to the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client163177.main;
import cn.ralrotra.client163177.view.CListView;

public final class MainNavigationClick implements View.OnClickListener {
	private CListView listView;
	public MainNavigationClick(CListView listView) {
		this.listView = listView;
	}
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(CListView.getActivity(this.listView), main.class);
		// CLEAR_TOP together with SINGLE_TOP removes the activities above an existing main
		// instance and delivers this intent to that instance instead of creating a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		CListView.getActivity(this.listView).startActivity(intent);
	}
}
