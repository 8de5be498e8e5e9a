/*
 * Binds a list of Section objects to rows inflated from module_item. Each row shows an optional
 * square image, an HTML-rendered title, an optional summary line and an optional date. The
 * constructor fixes the image edge in pixels from the style's imageSizeMode. getView builds a row
 * and its ModuleViewHolder only when the recycled view is missing or untagged, applying text
 * colour, stripes and separator at that point, and then fills the content on every call. Each
 * returned row gets a touch listener keyed on its position and a click listener keyed on its
 * Section; both read the package-visible layout and config fields.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.component.ModulePageLayout;

import java.util.ArrayList;

/**
 * ListView的ModuleItem布局适配器
 * 
 */
public final class ModuleItemAdapter extends BaseAdapter {

	/**
	 * Elements must be Section instances, because getView casts each one without checking.
	 */
	private ArrayList items;
	private LayoutInflater inflater;
	private int imageSize;
	Context context;
	TextStyle config;
	final ModulePageLayout layout;
	
	public ModuleItemAdapter(ModulePageLayout modulePageLayout, Context context, ArrayList list, TextStyle style) {
		layout = modulePageLayout;
		items = list;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		config = style;
		// Mode 1 gives 32dp and mode 2 gives 64dp. Mode 3 and any unknown mode both give 96dp, so
		// unrecognised values fall back to the largest size.
		switch(style.imageSizeMode) {
			case 1:
				imageSize = DensityUtil.dipToPx(this.context, 32F);
				break;
			case 2:
				imageSize = DensityUtil.dipToPx(this.context, 64F);
				break;
			case 3:
				imageSize = DensityUtil.dipToPx(this.context, 96F);
				break;
			default:
				imageSize = DensityUtil.dipToPx(this.context, 96F);
				break;
		}
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		// The id is just the position, so ids change whenever items are inserted or removed.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		Section item = (Section) items.get(position);
		ModuleViewHolder holder = null;
		// A view without a tag was not built by this branch, so it is inflated afresh rather than
		// cast.
		if(convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.module_item, null);
			holder = new ModuleViewHolder(this);
			holder.subjectView = (TextView) convertView.findViewById(R.id.module_item_subject);
			holder.imageView = (ImageView) convertView.findViewById(R.id.module_item_image);
			holder.dateView = (TextView) convertView.findViewById(R.id.module_item_date);
			holder.summaryView = (TextView) convertView.findViewById(R.id.module_item_summary);
			
			// Styling runs only when a row is built. A recycled row keeps the background chosen
			// for the position it was first built at.
			int textColor = ModulePageLayout.applyItemStyle(layout, convertView, config.style);
			// Styles 8 and 9 stripe rows by position parity from two palettes; for example,
			// position 3 under style 8 gets oddRowColor. Other values above 7 keep whatever
			// applyItemStyle set.
			if(config.style > 7)
			{
				if(config.style == 8)
				{
					if(position % 2 == 0)
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(layout).evenRowColor);
					else
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(layout).oddRowColor);
				} else
				if(config.style == 9)
					if(position % 2 == 0)
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(layout).altEvenRowColor);
					else
						convertView.setBackgroundColor(ModulePageLayout.getColorScheme(layout).altOddRowColor);
			}
			holder.subjectView.setTextColor(textColor);
			holder.summaryView.setTextColor(textColor);
			holder.dateView.setTextColor(textColor);
			
			// With separatorMode 0 the separator is not looked up and separatorView stays null.
			// Mode 1 uses dividerColor, and any other nonzero value uses altDividerColor.
			if(config.separatorMode != 0)
			{
				holder.separatorView = convertView.findViewById(R.id.module_item_separator);
				holder.separatorView.setVisibility(View.VISIBLE);
				if(config.separatorMode == 1)
					holder.separatorView.setBackgroundColor(ModulePageLayout.getColorScheme(layout).dividerColor);
				else
					holder.separatorView.setBackgroundColor(ModulePageLayout.getColorScheme(layout).altDividerColor);
			}
			
			convertView.setTag(holder);
		} else
			holder = (ModuleViewHolder) convertView.getTag();
		
		// imageUrl must be non-null here, unlike summary and date, which are null-checked below.
		if(!item.imageUrl.equals(""))
		{
			holder.imageView.setVisibility(View.VISIBLE);
			// The existing layout params are resized in place before loading, so the ImageView is
			// always imageSize square.
			holder.imageView.getLayoutParams().width = imageSize;
			holder.imageView.getLayoutParams().height= imageSize;
			ModulePageLayout.getImageLoader(layout).loadImage(context, AlertUtil.getImageUrl(context, item.imageUrl, imageSize, imageSize), holder.imageView, ModulePageLayout.getDefaultImage(layout), imageSize, 0, null, 0);
		} else
			holder.imageView.setVisibility(View.GONE);
		
		holder.subjectView.setVisibility(View.VISIBLE);
		holder.subjectView.setText(Html.fromHtml(item.title));
		if(item.summary != null && !item.summary.equals(""))
		{
			holder.summaryView.setText(Html.fromHtml(item.summary));
			holder.summaryView.setVisibility(View.VISIBLE);
			// A row reused from one without a summary drops its two-line minimum.
			holder.subjectView.setMinLines(0);
		} else {
			// Without a summary, the title is given at least two lines so the row keeps its
			// height.
			holder.subjectView.setMinLines(2);
			holder.summaryView.setVisibility(View.GONE);
		}
		if(item.date != null && !item.date.equals(""))
		{
			holder.dateView.setText(Html.fromHtml(item.date));
			holder.dateView.setVisibility(View.VISIBLE);
		} else {
			holder.dateView.setVisibility(View.GONE);
		}
		
		convertView.setClickable(true);
		// New listeners are created on every bind so that they carry this call's position and
		// item, not those of the row's earlier use.
		convertView.setOnTouchListener(new ModuleItemTouchListener(this, position));
		convertView.setOnClickListener(new SectionClickListener(layout, item));
		return convertView;
	}
}
