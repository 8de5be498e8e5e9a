/*
 * Binds Section items to one of four row layouts chosen by item.content.type. Type 1 is a text
 * article row, type 2 a forum post row with an optional quoted post, type 3 a video row, and
 * anything else a simple title-and-image row. Each branch either reuses convertView, casting its
 * tag to that branch's holder type, or inflates, colours and stripes a new row and tags it.
 * Content is then filled from the Section. After the switch, every row gets a touch listener for
 * press highlighting and a click listener carrying its item.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.component.ModulePageLayout;

import java.util.ArrayList;

/**
 * ListView的ModuleRow布局适配器
 * 
 */
public final class ModuleRowAdapter extends BaseAdapter {
	
	private ArrayList items;
	private LayoutInflater inflater;
	/**
	 * Overwritten each time a new row is built and read only within that same build to colour its
	 * text views.
	 */
	private int textColor;
	final ModulePageLayout layout;
	Context context;
	TextStyle config;
	
	public ModuleRowAdapter(ModulePageLayout modulePageLayout, Context context, ArrayList list, TextStyle style) {
		layout = modulePageLayout;
		this.context = context;
		items = list;
		config = style;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final int getViewTypeCount() {
		return 4;
	}

	/** The layout's index: content types 1, 2 and 3 have their own, every other type shares 0. */
	public final int getItemViewType(int position) {
		Section item = (Section) items.get(position);
		if(item == null || item.content == null || item.content.type < 1 || item.content.type > 3)
			return 0;
		return item.content.type;
	}
	
	public final View getView(int position, View convertView, ViewGroup parent) {
		Section item = (Section) items.get(position);
		// A null item or content returns convertView unchanged, which may itself be null, and
		// attaches no listeners.
		if(item == null || item.content == null)
			return convertView;
		View view = null;
		int imgSize;
		// The content type selects the layout and the holder class stored in the row's tag.
		switch(item.content.type) {
		case 1: // 文章模块行
			TextRowHolder holder1;
			String imageUrl;
			if(convertView != null && convertView.getTag() != null) {
				view = convertView;
				holder1 = (TextRowHolder) convertView.getTag();
			} else {
				view = inflater.inflate(R.layout.module_row_text, null);
				holder1 = new TextRowHolder(this);
				holder1.subjectView = (TextView) view.findViewById(R.id.module_row_text_subject);
				holder1.summaryView = (TextView) view.findViewById(R.id.module_row_text_summary);
				holder1.imageView = (ImageView) view.findViewById(R.id.module_row_text_img);
				textColor = ModulePageLayout.applyItemStyle(layout, view, config.style);
				holder1.subjectView.setTextColor(textColor);
				holder1.summaryView.setTextColor(textColor);
				if(config.style > 7)
				{
					if(config.style == 8)
					{
						if(position % 2 == 0)
							view.setBackgroundColor(ModulePageLayout.getColorScheme(layout).evenRowColor);
						else
							view.setBackgroundColor(ModulePageLayout.getColorScheme(layout).oddRowColor);
					} else
					if(config.style == 9)
						if(position % 2 == 0)
							view.setBackgroundColor(ModulePageLayout.getColorScheme(layout).altEvenRowColor);
						else
							view.setBackgroundColor(ModulePageLayout.getColorScheme(layout).altOddRowColor);
				}
				view.setTag(holder1);
			}
			// An empty title or summary clears the text a recycled row still holds. Both fields must
			// be non-null.
			if(!item.title.equals(""))
				holder1.subjectView.setText(item.title);
			else
				holder1.subjectView.setText("");
			if(!item.summary.equals(""))
				holder1.summaryView.setText(Html.fromHtml(item.summary));
			else
				holder1.summaryView.setText("");
			imageUrl = "";
			// Inside this branch content.type is 1, so this test fails and imageUrl takes item.imageUrl.
			// The quote-image fallback applies only when the type is 2.
			if(item.content.type == 2 && item.content.post != null && item.imageUrl.equals("") && item.content.post.quote != null)
			{
				if(!item.content.post.quote.imageUrl.equals(""))
					imageUrl = item.content.post.quote.imageUrl;
			} else
				imageUrl = item.imageUrl;
			if(!imageUrl.equals(""))
			{
				// The image is loaded at content width less 20dp. For example, if getContentWidth
				// returns 720 and 20dp converts to 40px, imgSize is 680.
				imgSize = ModulePageLayout.getContentWidth(layout) - DensityUtil.dipToPx(context, 20F);
				ModulePageLayout.getImageLoader(layout).loadImage(context, AlertUtil.getImageUrl(context, imageUrl, imgSize, 0), holder1.imageView, ModulePageLayout.getDefaultImage(layout), imgSize, 0, null, 0);
			} else
				holder1.imageView.setImageDrawable(null);
			break;
		case 2: // 帖子模块行
			DetailHolder holder3;
			// The avatar icon is requested as a 32dp square; imgSize is passed as both width and
			// height.
			imgSize = DensityUtil.dipToPx(context, 32F);
			if(convertView != null && convertView.getTag() != null) {
				view = convertView;
				holder3 = (DetailHolder) convertView.getTag();
			} else {
				holder3 = new DetailHolder(this);
				view = inflater.inflate(R.layout.module_row_discuz, null);
				holder3.iconView = (ImageView) view.findViewById(R.id.md_mmd_discuz_icon);
				holder3.imageView = (ImageView) view.findViewById(R.id.md_mmd_discuz_img);
				holder3.subjectView = (TextView) view.findViewById(R.id.md_mmd_discuz_subject);
				holder3.detailView = (TextView) view.findViewById(R.id.md_mmd_discuz_detail);
				holder3.timeView = (TextView) view.findViewById(R.id.md_mmd_discuz_time);
				holder3.hitView = (TextView) view.findViewById(R.id.md_mmd_discuz_hit);
				holder3.replyView = (TextView) view.findViewById(R.id.md_mmd_discuz_reply);
				holder3.quoteContainer = (RelativeLayout) view.findViewById(R.id.md_mmd_discuz_container);
				holder3.quoteSubjectView = (TextView) view.findViewById(R.id.md_mmd_discuz_access_subject);
				holder3.quoteContentView = (TextView) view.findViewById(R.id.md_mmd_discuz_access_content);
				holder3.quoteImageView = (ImageView) view.findViewById(R.id.md_mmd_discuz_access_img);
				textColor = ModulePageLayout.applyItemStyle(layout, view, config.style);
				holder3.subjectView.setTextColor(textColor);
				holder3.detailView.setTextColor(textColor);
				holder3.timeView.setTextColor(textColor);
				holder3.hitView.setTextColor(textColor);
				holder3.replyView.setTextColor(textColor);
				holder3.quoteSubjectView.setTextColor(textColor);
				holder3.quoteContentView.setTextColor(textColor);
				if(config.style > 7)
				{
					if(config.style == 8)
					{
						if(position % 2 == 0)
							view.setBackgroundColor(ModulePageLayout.getColorScheme(layout).evenRowColor);
						else
							view.setBackgroundColor(ModulePageLayout.getColorScheme(layout).oddRowColor);
					} else
					if(config.style == 9)
						if(position % 2 == 0)
							view.setBackgroundColor(ModulePageLayout.getColorScheme(layout).altEvenRowColor);
						else
							view.setBackgroundColor(ModulePageLayout.getColorScheme(layout).altOddRowColor);
				}
				view.setTag(holder3);
			}
			
			// Type 2 requires content.post and its subject, detail, time and iconUrl to be
			// non-null. Empty strings skip the update.
			if(!item.content.post.subject.equals(""))
				holder3.subjectView.setText(Html.fromHtml(item.content.post.subject));
			if(!item.content.post.detail.equals(""))
				holder3.detailView.setText(Html.fromHtml(item.content.post.detail));
			if(!item.content.post.time.equals(""))
				holder3.timeView.setText(Html.fromHtml(item.content.post.time));
			// The localised label is followed directly by the count, for example the hits label
			// then 15.
			holder3.hitView.setText((new StringBuilder(String.valueOf(context.getString(R.string.md_mmd_discuz_hits)))).append(item.content.post.hitCount).toString());
			holder3.replyView.setText((new StringBuilder(String.valueOf(context.getString(R.string.md_mmd_discuz_replys)))).append(item.content.post.replyCount).toString());
			if(!item.content.post.iconUrl.equals(""))
				ModulePageLayout.getImageLoader(layout).loadImage(context, item.content.post.iconUrl, holder3.iconView, ModulePageLayout.getDefaultIcon(layout), imgSize, imgSize, null, 0);
			
			// When a quote is present, the quote block is shown and the post's own image is
			// hidden. Otherwise the quote block is hidden and the post image is shown when it has
			// a URL.
			if(item.content.post.quote != null)
			{
				holder3.quoteContainer.setVisibility(View.VISIBLE);
				holder3.imageView.setVisibility(View.GONE);
				// The quote heading renders as "@" + author + ":".
				holder3.quoteSubjectView.setText((new StringBuilder("@")).append(item.content.post.quote.author).append(":").toString());
				holder3.quoteContentView.setText(item.content.post.quote.content);
				if(!item.content.post.quote.imageUrl.equals(""))
				{
					holder3.quoteImageView.setVisibility(View.VISIBLE);
					// imgSize is reassigned from the 32dp icon size to 150dp; the icon load above
					// has already used the smaller value.
					imgSize = DensityUtil.dipToPx(context, 150F);
					ModulePageLayout.getImageLoader(layout).loadImage(context, AlertUtil.getImageUrl(context, item.content.post.quote.imageUrl, imgSize, 0), holder3.quoteImageView, ModulePageLayout.getDefaultImage(layout), imgSize, 0, null, 0);
					holder3.quoteImageView.setClickable(true);
					// ImageClickListener opens the quote's image, while the non-quote branch below
					// uses AttachmentClickListener for the post's own image.
					holder3.quoteImageView.setOnClickListener(new ImageClickListener(this, item));
				} else
					holder3.quoteImageView.setVisibility(View.GONE);
			} else
			{
				holder3.quoteContainer.setVisibility(View.GONE);
				if(!item.content.post.imageUrl.equals(""))
				{
					holder3.imageView.setVisibility(View.VISIBLE);
					imgSize = DensityUtil.dipToPx(context, 150F);
					ModulePageLayout.getImageLoader(layout).loadImage(context, AlertUtil.getImageUrl(context, item.content.post.imageUrl, imgSize, 0), holder3.imageView, ModulePageLayout.getDefaultImage(layout), imgSize, 0, null, 0);
					holder3.imageView.setClickable(true);
					holder3.imageView.setOnClickListener(new AttachmentClickListener(this, item));
				} else
					holder3.imageView.setVisibility(View.GONE);
			}
			break;
		case 3: // 影音模块行
			TitleHolder holder2;
			if(convertView != null && convertView.getTag() != null)
			{
				view = convertView;
				holder2 = (TitleHolder) convertView.getTag();
			} else {
				holder2 = new TitleHolder(this);
				view = inflater.inflate(R.layout.module_row_video, null);
				holder2.titleView = (TextView) view.findViewById(R.id.module_row_video_title);
				holder2.thumbView = (ImageView) view.findViewById(R.id.module_row_video_thumb);
				holder2.timeView = (TextView) view.findViewById(R.id.module_row_video_time);
				holder2.infoView = (TextView) view.findViewById(R.id.module_row_video_info);
				textColor = ModulePageLayout.applyItemStyle(layout, view, config.style);
				holder2.titleView.setTextColor(textColor);
				holder2.timeView.setTextColor(textColor);
				holder2.infoView.setTextColor(textColor);
				if(config.style > 7)
				{
					if(config.style == 8)
					{
						if(position % 2 == 0)
							view.setBackgroundColor(ModulePageLayout.getColorScheme(layout).evenRowColor);
						else
							view.setBackgroundColor(ModulePageLayout.getColorScheme(layout).oddRowColor);
					} else
					if(config.style == 9)
						if(position % 2 == 0)
							view.setBackgroundColor(ModulePageLayout.getColorScheme(layout).altEvenRowColor);
						else
							view.setBackgroundColor(ModulePageLayout.getColorScheme(layout).altOddRowColor);
				}
				view.setTag(holder2);
			}
			if(!item.content.video.title.equals(""))
				holder2.titleView.setText(item.content.video.title);
			if(!item.content.video.time.equals(""))
				holder2.timeView.setText(item.content.video.time);
			if(!item.content.video.info.equals(""))
				holder2.infoView.setText(item.content.video.info);
			if(!item.content.video.thumbUrl.equals(""))
			{
				// contentWidth * 3 / 2 is computed in integer arithmetic before conversion, so a
				// width of 721 becomes 1081 rather than 1081.5.
				int thumbWidth = DensityUtil.dipToPx(context, ModulePageLayout.getContentWidth(layout) * 3 / 2);
				ModulePageLayout.getImageLoader(layout).loadImage(context, AlertUtil.getImageUrl(context, item.content.video.thumbUrl, thumbWidth, 0), holder2.thumbView, ModulePageLayout.getDefaultImage(layout), thumbWidth, 0, null, 0);
				holder2.thumbView.setClickable(true);
				holder2.thumbView.setOnClickListener(new MediaClickListener(this, item));
				break;
			}
			break;
		// Covers type 0 and every value other than 1, 2 and 3.
		default: // 其它模块行
			SimpleRowHolder holder0;
			if(convertView != null && convertView.getTag() != null) {
				view = convertView;
				holder0 = (SimpleRowHolder) convertView.getTag();
			} else {
				view = inflater.inflate(R.layout.module_row_simple, null);
				holder0 = new SimpleRowHolder(this);
				holder0.summaryView = (TextView) view.findViewById(R.id.module_row_simple_summary);
				holder0.imageView = (ImageView) view.findViewById(R.id.module_row_simple_img);
				textColor = ModulePageLayout.applyItemStyle(layout, view, config.style);
				holder0.summaryView.setTextColor(textColor);
				if(config.style > 7)
				{
					if(config.style == 8)
					{
						if(position % 2 == 0)
							view.setBackgroundColor(ModulePageLayout.getColorScheme(layout).evenRowColor);
						else
							view.setBackgroundColor(ModulePageLayout.getColorScheme(layout).oddRowColor);
					} else
					if(config.style == 9)
						if(position % 2 == 0)
							view.setBackgroundColor(ModulePageLayout.getColorScheme(layout).altEvenRowColor);
						else
							view.setBackgroundColor(ModulePageLayout.getColorScheme(layout).altOddRowColor);
				}
				view.setTag(holder0);
			}
			if(!item.title.equals("")) {
				holder0.summaryView.setVisibility(View.VISIBLE);
				holder0.summaryView.setText(item.title);
			} else
				holder0.summaryView.setVisibility(View.GONE);
			if(!item.imageUrl.equals("")) {
				holder0.imageView.setVisibility(View.VISIBLE);
				// The request width comes from DensityUtil.scaleWidth applied to the content width
				// and the item's imageRatio.
				imgSize = DensityUtil.scaleWidth(ModulePageLayout.getContentWidth(layout), item.imageRatio, true);
				ModulePageLayout.getImageLoader(layout).loadImage(context, AlertUtil.getImageUrl(context, item.imageUrl, imgSize, 0), holder0.imageView, ModulePageLayout.getDefaultImage(layout), imgSize, 0, null, 0);
				break;
			} else {
				holder0.imageView.setVisibility(View.GONE);
				break;
			}
		}
		if(view != null) {
			view.setClickable(true);
			// Listeners are rebound on every call. The touch listener needs the position to
			// restore the correct stripe colour after a press.
			view.setOnTouchListener(new ModuleRowTouchListener(this, position));
			view.setOnClickListener(new ModuleRowClickListener(this, item));
		}
		return view;
	}	
	

}
