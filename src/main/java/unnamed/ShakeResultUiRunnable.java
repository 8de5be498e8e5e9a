/*
 * Fills the shake view's result area for the current item, using the shake type to choose which
 * data and widgets apply. Types 11, 12, 18 and 19 each load images through the activity's image
 * loader, set that layout's text and bind a listener that performs the item's first action. Any
 * other type fills nothing. Whenever a current item exists, the container is shown and the loading
 * flag is cleared.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.CShakeView;

public final class ShakeResultUiRunnable implements Runnable
{
	final CShakeView shakeView;
	
	public ShakeResultUiRunnable(CShakeView view)
	{
		shakeView = view;
	}

	@Override
	public final void run()
	{
		// With no current item, nothing is shown and the loading flag is left as it was.
		if(CShakeView.getCurrentItem(shakeView) != null)
		{
			switch(CShakeView.getShakeType(shakeView))
			{
				// Type 11 reads the item's prize data: an image at the view's image size, a title,
				// and a subtitle made of a string resource followed by the validity text.
				case 11:
					CShakeView.getActivity(shakeView).imageLoader.loadImage(CShakeView.getActivity(shakeView),
							AlertUtil.getImageUrl(CShakeView.getActivity(shakeView), CShakeView.getCurrentItem(shakeView).extra.prize.imageUrl, CShakeView.getImageSize(shakeView), CShakeView.getImageSize(shakeView)),
							CShakeView.getImageView11(shakeView),
							CShakeView.getActivity(shakeView).defaultImage,
							CShakeView.getImageSize(shakeView),
							CShakeView.getImageSize(shakeView),
							null,
							0);
					
					CShakeView.getTitleView(shakeView).setText(CShakeView.getCurrentItem(shakeView).extra.prize.title);
					CShakeView.getSubtitleView(shakeView).setText(CShakeView.getActivity(shakeView).getString(2131165212) + CShakeView.getCurrentItem(shakeView).extra.prize.validity);
					CShakeView.getDetailButton(shakeView).setOnClickListener(new ShakeTitleClickListener(this));
					break;
					
				// Type 12 reads the item's card data. Its icon is requested at 32 dp, converted to
				// pixels for the activity, and uses the default icon rather than the default
				// image.
				case 12:
					int iconSize = DensityUtil.dipToPx(CShakeView.getActivity(shakeView), 32.0f);
					
					CShakeView.getActivity(shakeView).imageLoader.loadImage(CShakeView.getActivity(shakeView),
							AlertUtil.getImageUrl(CShakeView.getActivity(shakeView), CShakeView.getCurrentItem(shakeView).extra.card.iconUrl, iconSize, iconSize),
							CShakeView.getImageView12(shakeView),
							CShakeView.getActivity(shakeView).defaultIcon,
							iconSize,
							iconSize,
							null,
							0);
					
					// A colon is appended to the label, so a label "Points" shows as "Points:".
					CShakeView.getLabelView(shakeView).setText(CShakeView.getCurrentItem(shakeView).extra.card.label + ":");
					CShakeView.getValueView(shakeView).setText(CShakeView.getCurrentItem(shakeView).extra.card.value);
					
					// The value icon is loaded only when the card's image URL is non-empty.
					// Otherwise it is set to GONE, so it takes no layout space.
					if(! CShakeView.getCurrentItem(shakeView).extra.card.imageUrl.equals(""))
					{
						CShakeView.getValueIconView(shakeView).setVisibility(View.VISIBLE);
						CShakeView.getActivity(shakeView).imageLoader.loadImage(CShakeView.getActivity(shakeView),
								AlertUtil.getImageUrl(CShakeView.getActivity(shakeView), CShakeView.getCurrentItem(shakeView).extra.card.imageUrl, CShakeView.getImageSize(shakeView), CShakeView.getImageSize(shakeView)),
								CShakeView.getValueIconView(shakeView),
								CShakeView.getActivity(shakeView).defaultImage,
								CShakeView.getImageSize(shakeView),
								CShakeView.getImageSize(shakeView),
								null,
								0);
					}
					else
					{
						CShakeView.getValueIconView(shakeView).setVisibility(View.GONE);
					}
					
					// Listeners are set again on every run, replacing any from an earlier result,
					// and each one reads the current item when tapped.
					CShakeView.getDetailView(shakeView).setOnClickListener(new ShakeCardClickListener(this));
					
					break;
				
				// Type 18 reads the item's coupon data. The icon switches between two drawables by
				// the coupon's available flag, and the summary and remark fill two text lines.
				case 18:
					CShakeView.getActivity(shakeView).imageLoader.loadImage(CShakeView.getActivity(shakeView),
							AlertUtil.getImageUrl(CShakeView.getActivity(shakeView), CShakeView.getCurrentItem(shakeView).extra.coupon.imageUrl, CShakeView.getImageSize(shakeView), CShakeView.getImageSize(shakeView)),
							CShakeView.getImageView18(shakeView),
							CShakeView.getActivity(shakeView).defaultImage,
							CShakeView.getImageSize(shakeView),
							CShakeView.getImageSize(shakeView),
							null,
							0);
					
					CShakeView.getTitleView18(shakeView).setText(CShakeView.getCurrentItem(shakeView).extra.coupon.title);
					
					if(CShakeView.getCurrentItem(shakeView).extra.coupon.available)
					{
						CShakeView.getIconView18(shakeView).setImageResource(2130837875);
					}
					else
					{
						CShakeView.getIconView18(shakeView).setImageResource(2130837874);
					}
					
					CShakeView.getSubView18(shakeView).setText(CShakeView.getCurrentItem(shakeView).extra.coupon.summary);
					CShakeView.getSubView2_18(shakeView).setText(CShakeView.getCurrentItem(shakeView).extra.coupon.remark);
					CShakeView.getClickView18(shakeView).setOnClickListener(new ShakeCouponClickListener(this));
					break;
					
				// Type 19 uses only the card's image URL and sets no text fields.
				case 19:
					CShakeView.getActivity(shakeView).imageLoader.loadImage(CShakeView.getActivity(shakeView),
							AlertUtil.getImageUrl(CShakeView.getActivity(shakeView), CShakeView.getCurrentItem(shakeView).extra.card.imageUrl, CShakeView.getImageSize(shakeView), CShakeView.getImageSize(shakeView)),
							CShakeView.getImageView19(shakeView),
							CShakeView.getActivity(shakeView).defaultImage,
							CShakeView.getImageSize(shakeView),
							CShakeView.getImageSize(shakeView),
							null,
							0);
					
					CShakeView.getClickView19(shakeView).setOnClickListener(new ShakeDetailClickListener(this));
					break;
					
				default:
					break;
			}
			
			// The container is shown and the loading flag cleared for every type, including
			// unmatched ones.
			CShakeView.getContainer(shakeView).setVisibility(View.VISIBLE);
			CShakeView.setLoading(shakeView, false);
		}
		
	}
}
