/*
 * Handles a choice in a status dialog list whose first entries are the status actions, followed by
 * an optional retry entry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client163177.view.WeiboDetailPageView;

public final class ItemChoiceListener implements DialogInterface.OnClickListener
{
    private WeiboDetailPageView view;
    private ApiStatusResponse status;
    private Context context;
    private CharSequence[] items;
    
    public ItemChoiceListener(final WeiboDetailPageView view, final ApiStatusResponse status, final Context context, final CharSequence[] items) {
        this.view = view;
        this.status = status;
        this.context = context;
        this.items = items;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // Example: with two actions, choices 0 and 1 run those actions. Choice 2 starts the view's
        // load runnable on a new thread unless noRetry is set. Any later choice does nothing.
        if (which < this.status.actions.size()) {
            ItemActionHelper.performAction(this.context, (ActionItem)this.status.actions.get(which), null);
        }
        else if (which == this.status.actions.size() && !this.status.noRetry) {
            // The entry after the actions is "retry"
            new Thread(WeiboDetailPageView.getLoadRunnable(this.view)).start();
        }
    }
}
