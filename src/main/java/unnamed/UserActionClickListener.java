/*
 * Builds a type 200009 action whose parameter carries the user's uid as hpUid, and runs it through
 * ItemActionHelper on the activity of the user info view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.WeShopUserInfoView;

public final class UserActionClickListener implements View.OnClickListener
{
    private WeShopUserInfoView view;
    private UserInfo userInfo;
    
    public UserActionClickListener(final WeShopUserInfoView view, final UserInfo userInfo) {
        this.view = view;
        this.userInfo = userInfo;
    }
    
    @Override
    public final void onClick(final View view) {
        final ActionItem actionItem = new ActionItem();
        actionItem.type = 200009;
        actionItem.actionParam = "&hpUid=" + this.userInfo.user.uid;
        ItemActionHelper.performAction(WeShopUserInfoView.getActivity(this.view), actionItem, null);
    }
}
