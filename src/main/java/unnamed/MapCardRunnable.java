/*
 * Fills the map card screen from the activity's card info. It loads the content at the card's
 * contentUrl, sized to the layout width and height, and renders it into the content container. It
 * then sets the title, summary, address and phone texts, points the phone button at
 * CallClickListener, and sets the header title. Because it changes views directly, it has to run
 * on the UI thread.
 */
package unnamed;

import cn.ralrotra.client163177.MapCardActivity;

public final class MapCardRunnable implements Runnable
{
	final MapCardActivity activity;
	
	public MapCardRunnable(final MapCardActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * 加载地址信息
	 */
	public final void run()
	{
		// 加载内容并显示
		activity.renderer.render(activity, CommonUtils.loadContent(activity, MapCardActivity.getCardInfo(activity).contentUrl,
		        MapCardActivity.getLayoutWidth(activity), MapCardActivity.getLayoutHeight(activity)),
		        MapCardActivity.getContentContainer(activity), activity.contentLayout, MapCardActivity.getLayoutWidth(activity),
		        MapCardActivity.getLayoutHeight(activity), null, 0);
		
		// 设置地址头信息
		MapCardActivity.getTitleView(activity).setText(MapCardActivity.getCardInfo(activity).title);
		MapCardActivity.getSummaryView(activity).setText(MapCardActivity.getCardInfo(activity).summary);
		MapCardActivity.getAddressView(activity).setText(MapCardActivity.getCardInfo(activity).address);
		MapCardActivity.getPhoneView(activity).setText(MapCardActivity.getCardInfo(activity).phone);
		
		// 为拨号图标设置响应监听
		MapCardActivity.getPhoneButton(activity).setOnClickListener(new CallClickListener(this));
		
		// 设置标题
		activity.setHeaderTitle(MapCardActivity.getCardInfo(activity).title, null);
	}
}
