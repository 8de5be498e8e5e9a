/*
 * Adapter that shows a list of ActionItem entries in the image viewer. getView reuses a row only
 * when its tag is an ImageItemHolder. Otherwise it inflates activity_item and tags it with a new
 * holder. It then fills the row's icon, label and click listener from the item's type.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client163177.ImageViewerActivity;
import cn.ralrotra.client163177.R;

import java.util.ArrayList;

final public class ImageListAdapter extends BaseAdapter {
	/**
	 * activity is read by SaveImageClickListener and context by OpenMainClickListener, both
	 * created in getView.
	 */
	final ImageViewerActivity activity;
	// 上下文
	Context context;
	// 收藏列表
	private ArrayList items;
	// 布局解释器
	private LayoutInflater inflater;

	// 构造函数
	public ImageListAdapter(ImageViewerActivity activity, Context ctx,
			ArrayList items) {
		this.activity = activity;
		this.context = ctx;
		this.items = items;
		this.inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	// 获取项数
	@Override
	public final int getCount() {
		return items.size();
	}

	// 获取项对象
	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	// 获取项ID
	@Override
	public final long getItemId(int position) {
		return position;
	}

	// 获取项视图
	@Override
	public final View getView(int position, View item, ViewGroup parent) {
		// 图片查看器的内容

		ImageItemHolder holder;

		// 重构及保存(重用及获取数据)
		if ((item != null) && (item.getTag() != null)
				&& (item.getTag() instanceof ImageItemHolder)) {
			holder = (ImageItemHolder) item.getTag();
		} else {
			holder = new ImageItemHolder(this);
			item = inflater.inflate(R.layout.activity_item, null);
			holder.image = (ImageView) item.findViewById(R.id.item_i);
			holder.label = (TextView) item.findViewById(R.id.item_t);
			item.setTag(holder);
		}

		// Type 100 gets the settings icon, the main-page label and OpenMainClickListener. Type 105
		// gets the download icon, the storage label and SaveImageClickListener. Any other type
		// sets nothing, so a reused row keeps its previous icon, label and listener.
		switch (((ActionItem) items.get(position)).type) {

		case 100:
			holder.image.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.img_settings));
			holder.label.setText(activity.getResources().getString(
					R.string.img_main_page));
			item.setOnClickListener(new OpenMainClickListener(this));
			break;
		case 105:
			holder.image.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.img_download));
			holder.label.setText(activity.getResources().getString(
					R.string.img_stroge));
			item.setOnClickListener(new SaveImageClickListener(this));
			break;
		}

		return item;
	}
}
