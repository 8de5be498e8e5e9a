/*
 * Adapter that turns a list of Section items into image cells. The constructor fixes one cell size
 * for every position: the width is the screen width split by the column count, and the height
 * comes from a ratio code. getView reuses cells through a holder tag and picks an image URL from
 * the section or its linked content. It asks the page's image loader for that URL at the cell
 * size, then shows or hides the title according to the style code and config.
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

import cn.ralrotra.client163177.component.ModulePageLayout;

import java.util.ArrayList;

public final class ImageGridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList items;
    private LayoutInflater inflater;
    private TextStyle config;

    private ModulePageLayout owner;

    /**
     * Cell width and height in pixels, fixed at construction and applied to each freshly inflated
     * image.
     */
    private int itemWidth;
    private int itemHeight;
    /**
     * Style code from the constructor's type argument. Codes 0, 1 and 3 may show the label and 2
     * always hides it, but only 0 and 1 get title text in getView.
     */
    private int style = 0;

    public ImageGridAdapter(ModulePageLayout layout, Context context1, ArrayList items1, int type, TextStyle cfg) {
        owner = layout;
        context = context1;
        items = items1;
        inflater = (LayoutInflater) context1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        config = cfg;

        // 图片宽度按列数均分
        if (cfg.columns > 0) {
            // Integer division: a 1080 screen with 3 columns gives 360 per cell. A column count of
            // 0 or less falls back to full width, which avoids dividing by zero.
            itemWidth = ModulePageLayout.getScreenWidth(layout) / cfg.columns;
        } else {
            itemWidth = ModulePageLayout.getScreenWidth(layout);
        }

        // 图片高度按比例类型计算
        switch (cfg.ratioType) {
            // Codes 0 and 5 divide the width by 1.618 using integers, so a width of 360 gives
            // 360*1000/1618 = 222.
            case 0:
            case 5:
                itemHeight = itemWidth * 1000 / 1618;
                break;

            case 1:
                itemHeight = itemWidth;
                break;

            case 2:
                itemHeight = itemWidth * 3 / 4;
                break;

            case 3:
                itemHeight = itemWidth / 2;
                break;

            case 4:
                itemHeight = itemWidth * 9 / 16;
                break;

            case 6:
                itemHeight = itemWidth / 6;
                break;

            case 7:
                itemHeight = itemWidth / 3;
                break;

            // Any code outside 0–7 gets the same 3:4 height as code 2; a width of 360 gives 270.
            default:
                itemHeight = itemWidth * 3 / 4;
                break;
        }

        style = type;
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

    public final int getImageWidth() {
        return itemWidth;
    }

    public final View getView(int position, View convert, ViewGroup parent) {
        Section section = (Section) items.get(position);
        ImageGridHolder holder;
        // Size and label visibility are set only when a cell is inflated. A recycled cell already
        // carries them, because neither size nor style changes after construction.
        if (convert == null) {
            // 创建 view
            holder = new ImageGridHolder(this);
            convert = inflater.inflate(2130903114, null);
            holder.image = (ImageView) convert.findViewById(2131296332);
            holder.image.getLayoutParams().width = itemWidth;
            holder.image.getLayoutParams().height = itemHeight;
            holder.label = (TextView) convert.findViewById(2131296341);
            // Style codes other than 0–3 leave the label as the layout resource defines it.
            switch (style) {
                case 0:
                case 1:
                case 3:
                    if (!config.hideTitle) {
                        holder.label.setVisibility(View.VISIBLE);
                        holder.label.getLayoutParams().width = itemWidth;
                    } else {
                        holder.label.setVisibility(View.GONE);
                    }
                    break;

                case 2:
                    holder.label.setVisibility(View.GONE);
                    break;
            }
            convert.setTag(holder);
        } else {
            holder = (ImageGridHolder) convert.getTag();
        }

        String imageUrl;
        // The section's own imageUrl is used unless it is empty and the link has type 2 with
        // content. In that case the poster's URL is used if a poster exists, otherwise the
        // content's own URL, and the result may still be empty. Example: empty section URL, type-2
        // link, poster URL "p" gives "p".
        if (section.link.type == 2 && section.link.content != null && section.imageUrl.equals("")) {
            if (section.link.content.poster != null) {
                if (!section.link.content.poster.imageUrl.equals("")) {
                    imageUrl = section.link.content.poster.imageUrl;
                } else {
                    imageUrl = "";
                }
            } else if (!section.link.content.imageUrl.equals("")) {
                imageUrl = section.link.content.imageUrl;
            } else {
                imageUrl = "";
            }
        } else {
            imageUrl = section.imageUrl;
        }

        // 获取图片
        if (!imageUrl.equals("")) {
            ModulePageLayout.getImageLoader(owner).loadImage(
                    context,
                    AlertUtil.getImageUrl(context, imageUrl, itemWidth, itemHeight),
                    holder.image,
                    ModulePageLayout.getDefaultImage(owner),
                    itemWidth,
                    itemHeight,
                    null,
                    0);
        }

        // 显示标题
        if (style <= 1 && !config.hideTitle) {
            // Set per position: an empty title hides the label for this cell, and a non-empty one
            // shows it, rendered from HTML markup.
            if (!section.title.equals("")) {
                holder.label.setVisibility(View.VISIBLE);
                holder.label.setText(Html.fromHtml(section.title));
            } else {
                holder.label.setVisibility(View.GONE);
            }
        }
        return convert;
    }

}
