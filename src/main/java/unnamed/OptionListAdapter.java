/*
 * Adapter for the options menu list, backed by a raw list of OptionItem. getView reuses or
 * inflates an option_item row and sets its title and icon. It picks a click listener from the
 * item's type and attaches a MenuTouchListener that knows the row position. Item ids are the item
 * types, not the positions.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client163177.OptionListActivity;
import cn.ralrotra.client163177.R;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter {
	final OptionListActivity activity;

	ArrayList items = new ArrayList();
	// 布局解释器
	private LayoutInflater inflater;

	// 构造函数
	public OptionListAdapter(OptionListActivity activity, Context ctx,
			ArrayList items) {
		this.activity = activity;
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
	public final Object getItem(int pos) {
		return items.get(pos);
	}

	// 获取项ID
	@Override
	public final long getItemId(int pos) {
		return ((OptionItem) items.get(pos)).type;
	}

	// 获取项视图
	@Override
	public final View getView(int pos, View item, ViewGroup parent) {
		// 获取对象
		OptionItem option = ((OptionItem) items.get(pos));
		if (option != null) {
			OptionViewHolder holder = null;
			// Any non-null tag is cast to OptionViewHolder, so recycled rows must come from this
			// adapter.
			if ((item != null) && (item.getTag() != null)) {
				// 直接使用
				holder = (OptionViewHolder) item.getTag();
			} else {
				// 新建
				holder = new OptionViewHolder(this);
				item = inflater.inflate(R.layout.option_item, null);
				holder.title = (TextView) item.findViewById(R.id.option_title);
				holder.icon = (ImageView) item.findViewById(R.id.option_ico);
				item.setTag(holder);
			}
			// 填充视图
			holder.title.setText(option.title);
			// With shiftIcons, position 0 uses icon_menu0 and positions 1 to 5 use the next
			// number, so icon_menu1 is never used; position 2, for instance, gets icon_menu3.
			// Positions above 5 set no icon and keep whatever a reused row showed. Without
			// shiftIcons, position N uses icon_menuN.
			if (activity.shiftIcons) {
				switch (pos) {
				case 0:
					holder.icon.setImageResource(DensityUtil.getDrawableId(
							activity, "icon_menu" + pos));
					break;
				case 1:
					holder.icon.setImageResource(DensityUtil.getDrawableId(
							activity, "icon_menu" + (pos + 1)));
					break;
				case 2:
					holder.icon.setImageResource(DensityUtil.getDrawableId(
							activity, "icon_menu" + (pos + 1)));
					break;
				case 3:
					holder.icon.setImageResource(DensityUtil.getDrawableId(
							activity, "icon_menu" + (pos + 1)));
					break;
				case 4:
					holder.icon.setImageResource(DensityUtil.getDrawableId(
							activity, "icon_menu" + (pos + 1)));
					break;
				case 5:
					holder.icon.setImageResource(DensityUtil.getDrawableId(
							activity, "icon_menu" + (pos + 1)));
					break;
				}
			} else {
				holder.icon.setImageResource(DensityUtil.getDrawableId(
						activity, "icon_menu" + pos));
			}
			// 设置点击处理监听点击OnClickListener
			switch (option.type) {
			// Types 1 to 7 each map to one listener. Any other type adds none, which leaves a
			// reused row's earlier listener in place.
			case 1:
				item.setOnClickListener(new OpenUserInfoClickListener(this));
				break;
			case 2:
				item.setOnClickListener(new OpenSettingsClickListener(this));
				break;
			case 3:
				item.setOnClickListener(new CheckUpdateClickListener(this));
				break;
			case 4:
				item.setOnClickListener(new AboutClickListener(this));
				break;
			case 5:
				item.setOnClickListener(new ManageAccountOptionClickListener(this));
				break;
			case 6:
				item.setOnClickListener(new ExitAppClickListener(this));
				break;
			case 7:
				item.setOnClickListener(new LogoutOptionClickListener(this));
				break;
			}

			// Each bind sets a fresh MenuTouchListener carrying the current position.
			item.setOnTouchListener(new MenuTouchListener(this, pos));

			// 设置背景
			activity.listView.setBackgroundResource(R.drawable.option_bk);
		}
		// 返回项
		return item;
	}
}
