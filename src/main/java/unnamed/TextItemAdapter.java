/*
 * Adapter that renders Section items as rows with an optional icon, a title and a subtitle. The
 * constructor fixes one icon size from the config's size code. getView reuses rows through a
 * holder tag and loads the icon via the page's image loader when the section has an image URL. It
 * shows the title and subtitle in the configured colours and hides each part that is missing or
 * empty.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client163177.component.ModulePageLayout;

import java.util.ArrayList;

public final class TextItemAdapter extends BaseAdapter {
    private Context context;
    private ArrayList items;
    private LayoutInflater inflater;
    private TextStyle config;

    private ModulePageLayout owner;

    // 图标尺寸
    private int imageSize;

    public TextItemAdapter(ModulePageLayout layout, Context context1, ArrayList items1, TextStyle style) {
        owner = layout;
        context = context1;
        items = items1;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        config = style;

        // 图片尺寸
        switch (style.iconSizeType) {
            // Placing default first changes nothing, because it still matches only codes that no
            // case lists.
            default:
                imageSize = DensityUtil.dipToPx(context, 96.0F);
                break;

            case 1:
                imageSize = DensityUtil.dipToPx(context, 32.0F);
                break;

            case 2:
                imageSize = DensityUtil.dipToPx(context, 64.0F);
                break;

            case 3:
                imageSize = DensityUtil.dipToPx(context, 96.0F);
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
        return position;
    }

    public final View getView(int position, View convert, ViewGroup group) {
        Section section = (Section) items.get(position);
        TextItemHolder holder ;
        // A recycled view without a tag is also rebuilt, so the cast below never receives null.
        if (convert == null || convert.getTag() == null) {
            holder = new TextItemHolder(this);
            convert = inflater.inflate(2130903090, null);
            holder.title = ((TextView) convert.findViewById(2131296341));
            holder.subtitle = ((TextView) convert.findViewById(2131296507));
            holder.image = ((ImageView) convert.findViewById(2131296506));
            convert.setTag(holder);
        } else {
            holder = (TextItemHolder) convert.getTag();
        }

        // 获取图标
        if (!section.imageUrl.equals("")) {
            holder.image.setVisibility(View.VISIBLE);
            // The icon is requested by width alone, with 0 passed as the height to both the URL
            // builder and the loader.
            ModulePageLayout.getImageLoader(owner).loadImage(context, AlertUtil.getImageUrl(context, section.imageUrl, imageSize, 0), holder.image,
                    ModulePageLayout.getDefaultImage(owner), imageSize, 0, null, 0);
        } else {
            holder.image.setVisibility(View.GONE);
        }

        // Each branch sets visibility on every bind, so a recycled row never keeps a shown or
        // hidden part from another position. Title and subtitle may be null here, unlike the image
        // URL.
        if (section.title != null && !section.title.equals("")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(section.title);
            holder.title.setTextColor(config.titleColor);
        } else {
            holder.title.setVisibility(View.GONE);
        }
        if (section.subtitle != null && !section.subtitle.equals("")) {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(section.subtitle);
            holder.subtitle.setTextColor(config.subtitleColor);
        } else {
            holder.subtitle.setVisibility(View.GONE);
        }
        return convert;
    }

}
