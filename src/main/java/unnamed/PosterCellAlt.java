/*
 * Inflates the poster resource into this row and exposes its FrameImageView through image, exactly
 * as PosterCell does with the same resource and id.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client163177.component.FrameImageView;
import cn.ralrotra.client163177.component.ModulePageLayout;

public final class PosterCellAlt extends LinearLayout {
    public FrameImageView image;

    public PosterCellAlt(ModulePageLayout layout, Context context) {
        super(context);
        inflate(context, 2130903109, this);
        image = (FrameImageView) findViewById(2131296550);
    }
}
