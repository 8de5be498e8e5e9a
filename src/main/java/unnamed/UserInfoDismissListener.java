/*
 * Dialog button handler that only dismisses the dialog it belongs to.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client163177.view.WeShopUserInfoView;

public final class UserInfoDismissListener implements DialogInterface.OnClickListener
{
    public UserInfoDismissListener(final WeShopUserInfoView weShopUserInfoView) {
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
    }
}
