/*
 * Opens OptionListActivity for result from the user info view. It marks the activity as extended
 * and as opened from user info, and passes along the current hide-account flag.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client163177.OptionListActivity;
import cn.ralrotra.client163177.view.WeShopUserInfoView;

public final class HideAccountClickListener implements View.OnClickListener
{
    private WeShopUserInfoView view;
    
    public HideAccountClickListener(final WeShopUserInfoView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(WeShopUserInfoView.getActivity(this.view), OptionListActivity.class);
        intent.putExtra("isExtends", true);
        intent.putExtra("isFromUserInfo", true);
        // The flag is sent as a boolean only for the strings "1" and "0". Any other value leaves
        // out the HideAccount extra.
        if (WeShopUserInfoView.getHideAccount(this.view).equals("1")) {
            intent.putExtra("HideAccount", true);
        }
        else if (WeShopUserInfoView.getHideAccount(this.view).equals("0")) {
            intent.putExtra("HideAccount", false);
        }
        WeShopUserInfoView.getActivity(this.view).startActivityForResult(intent, 60234);
    }
}
