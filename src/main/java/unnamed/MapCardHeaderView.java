/*
 * Header of the map card screen. It inflates a header layout, then hands the source image, source
 * name, title, category, publish time and phone button views to MapCardActivity through its static
 * setters. After that it asks the activity to load the image, so the image view is already
 * registered when loading starts.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.MapCardActivity;
import cn.ralrotra.client163177.R;

public final class MapCardHeaderView extends LinearLayout
{
	public MapCardHeaderView(final MapCardActivity activity, final Context context)
	{
		super(context);
		// Inflation has to come first, because each findViewById below searches the views that
		// this call adds to the layout.
		inflate(context, 2130903104, this);
		
		// 发布方头像
		MapCardActivity.setSourceImage(activity, (ImageView) findViewById(R.id.mapcardno_source_image));
		// 发布方名称
		MapCardActivity.setSourceNameView(activity, (TextView) findViewById(R.id.mapcardload_textview_sourcename));
		// 标题
		MapCardActivity.setTitleView(activity, (TextView) findViewById(R.id.mapcardtitle));
		// 分类
		MapCardActivity.setCategoryView(activity, (TextView) findViewById(R.id.mapcardcategory));
		// 发布时间
		MapCardActivity.setPublishTimeView(activity, (TextView) findViewById(R.id.mapcardpublishtime));
		// 右侧电话图标
		MapCardActivity.setPhoneButton(activity, (RelativeLayout) findViewById(R.id.mapcard_title_right));
		
		// 加载图片
		MapCardActivity.loadImage(activity);
	}
}
