/*
 * Per-row view cache that ShareItemAdapter keeps in a row's tag, so a reused row skips
 * findViewById for its icon and label.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client163177.ShareActivity;

/**
 * 分享item的视图缓存
 */
public final class ShareItemHolder {

    ImageView icon;
    TextView label;

    ShareItemHolder(ShareActivity shareActivity) {
    }
}
