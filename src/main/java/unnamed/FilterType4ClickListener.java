/*
 * Runs a type 232 action with the parameter FilterType=4 for the user info view, recording 232 as
 * the current action before the ActionTask starts.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.WeShopUserInfoView;

public final class FilterType4ClickListener implements View.OnClickListener
{
    private WeShopUserInfoView view;
    
    public FilterType4ClickListener(final WeShopUserInfoView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(final View view) {
        final ActionItem actionItem = new ActionItem();
        actionItem.type = 232;
        WeShopUserInfoView.setCurrentAction(this.view, 232);
        // Among the filter listeners, only this FilterType number differs; the type stays 232.
        actionItem.actionParam = "FilterType=4";
        new ActionTask(WeShopUserInfoView.getActivity(this.view), actionItem, 1, null, null, null).execute();
    }
}
