/*
 * Replaces the list's contents with a single row that shows a failed status message, after the
 * view has shown the status itself.
 */
package unnamed;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.view.CListView;

import java.util.ArrayList;
import java.util.HashMap;

final class ListQueryUpdate implements Runnable {
	private ListQueryTask outer;
	private ApiStatusResponse status;
	private String message;
	ListQueryUpdate(ListQueryTask outer, ApiStatusResponse status, String message) {
		this.outer = outer;
		this.status = status;
		this.message = message;
	}
	@Override
	public final void run() {
		this.outer.listView.showStatus(CListView.getActivity(outer.listView), this.status);
		// One map in one list gives exactly one message row.
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> row = new HashMap<String, String>();
		row.put("text", this.message);
		rows.add(row);
		// The key array {"text"} and the id array {snippet_text} pair the message with that view
		// in the no_item layout.
		CustomSimpleAdapter adapter = new CustomSimpleAdapter(CListView.getActivity(this.outer.listView), rows, R.layout.no_item, new String[]{"text"}, new int[]{R.id.snippet_text});
		CListView.getListView(this.outer.listView).setAdapter(adapter);
	}
}
