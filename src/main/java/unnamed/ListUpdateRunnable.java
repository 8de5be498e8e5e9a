/*
 * Merges a freshly loaded page into the current tab's adapter and then resizes the list view to
 * fit its rows, after being posted through the view's handler. Each tab keeps the same layout:
 * entries, followed by a footer row while more pages remain. The progress dialog is dismissed
 * after the switch in every case, including an empty page, a tab other than 1 or 2, and an
 * exception during the merge.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeiboDetailPageView;

import java.util.ArrayList;

final class ListUpdateRunnable implements Runnable
{
    private ListLoadRunnable owner;
    
    ListUpdateRunnable(final ListLoadRunnable owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        switch (WeiboDetailPageView.getCurrentTab(this.owner.view)) {
            case 1: {
                // An empty page leaves the rows and the first page counter unchanged.
                if (WeiboDetailPageView.getListResult(this.owner.view).data.entries.items.size() <= 0) {
                    break;
                }
                try {
                    // The last row is the "load more" footer; replace it with the new entries
                    WeiboDetailPageView.getFirstAdapter(this.owner.view).items.remove(WeiboDetailPageView.getFirstAdapter(this.owner.view).getCount() - 1);
                    // Example: ten entries plus the footer make 11 rows. Removing the footer at
                    // index 10 and adding ten new entries gives 20 rows.
                    for (final ListEntry listEntry : (ArrayList<ListEntry>) WeiboDetailPageView.getListResult(this.owner.view).data.entries.items) {
                        WeiboDetailPageView.getFirstAdapter(this.owner.view).items.add(listEntry);
                    }
                    // A non-null next adds a fresh footer, giving 21 rows, and sets the first page
                    // counter to the returned page index plus one. Without next, no footer is
                    // added and the counter stays as it was.
                    if (WeiboDetailPageView.getListResult(this.owner.view).data.entries.next != null) {
                        WeiboDetailPageView.getFirstAdapter(this.owner.view).items.add(new TextListItem(WeiboDetailPageView.getActivity(this.owner.view).getString(2131165323)));
                        WeiboDetailPageView.setFirstPage(this.owner.view, WeiboDetailPageView.getListResult(this.owner.view).pageInfo.pageIndex + 1);
                    }
                    WeiboDetailPageView.getFirstAdapter(this.owner.view).notifyDataSetChanged();
                    // The height is recalculated from the children, so the list grows with the
                    // added rows.
                    this.owner.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.owner.view));
                    break;
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    break;
                }
            }
            case 2: {
                if (WeiboDetailPageView.getListResult(this.owner.view).data.entries.items.size() <= 0) {
                    break;
                }
                try {
                    // This is the same merge for the second tab, using its own adapter and its own
                    // page counter.
                    WeiboDetailPageView.getSecondAdapter(this.owner.view).items.remove(WeiboDetailPageView.getSecondAdapter(this.owner.view).getCount() - 1);
                    for (final ListEntry listEntry : (ArrayList<ListEntry>) WeiboDetailPageView.getListResult(this.owner.view).data.entries.items) {
                        WeiboDetailPageView.getSecondAdapter(this.owner.view).items.add(listEntry);
                    }
                    if (WeiboDetailPageView.getListResult(this.owner.view).data.entries.next != null) {
                        WeiboDetailPageView.getSecondAdapter(this.owner.view).items.add(new TextListItem(WeiboDetailPageView.getActivity(this.owner.view).getString(2131165323)));
                        WeiboDetailPageView.setSecondPage(this.owner.view, WeiboDetailPageView.getListResult(this.owner.view).pageInfo.pageIndex + 1);
                    }
                    WeiboDetailPageView.getSecondAdapter(this.owner.view).notifyDataSetChanged();
                    this.owner.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.owner.view));
                    break;
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    break;
                }
            }
        }
        WeiboDetailPageView.getProgressDialog(this.owner.view).dismiss();
    }
}
