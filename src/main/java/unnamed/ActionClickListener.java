/*
 * Handles a click by building an action of type 262 with no parameter and running it through an
 * ActionTask on the activity of the user info view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.WeShopUserInfoView;

public final class ActionClickListener implements View.OnClickListener
{
    private WeShopUserInfoView view;
    
    public ActionClickListener(final WeShopUserInfoView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(final View view) {
        final ActionItem actionItem = new ActionItem();
        actionItem.type = 262;
        new ActionTask(WeShopUserInfoView.getActivity(this.view), actionItem, 1, null, null, null).execute();
    }
}
