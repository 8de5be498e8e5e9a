/*
 * Loads the user's avatar into a round image view. The image URL and the target width and height
 * all use 70 dp converted to pixels.
 */
package unnamed;

import cn.ralrotra.client163177.component.RoundImageView;
import cn.ralrotra.client163177.view.WeShopUserInfoView;

public final class AvatarLoadRunnable implements Runnable
{
    private WeShopUserInfoView view;
    private UserInfo userInfo;
    private RoundImageView avatarView;
    
    public AvatarLoadRunnable(final WeShopUserInfoView view, final UserInfo userInfo, final RoundImageView avatarView) {
        this.view = view;
        this.userInfo = userInfo;
        this.avatarView = avatarView;
    }
    
    @Override
    public final void run() {
        // The current action is set first, so it already reads 200009 while the image request is
        // in flight.
        WeShopUserInfoView.setCurrentAction(this.view, 200009);
        // The dp-to-pixel conversion is called three times with the same arguments, so the
        // requested URL width matches the target width and height.
        WeShopUserInfoView.getActivity(this.view).imageLoader.loadImage(WeShopUserInfoView.getActivity(this.view), AlertUtil.getImageUrl(WeShopUserInfoView.getActivity(this.view), this.userInfo.user.avatarUrl, DensityUtil.dipToPx(WeShopUserInfoView.getActivity(this.view), 70.0f), 0), this.avatarView, DensityUtil.dipToPx(WeShopUserInfoView.getActivity(this.view), 70.0f), DensityUtil.dipToPx(WeShopUserInfoView.getActivity(this.view), 70.0f), null, 0);
    }
}
