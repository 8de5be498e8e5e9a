/*
 * Opens ImageViewDialogActivity with the video thumbnail URL as SourceID, so tapping a video row's
 * thumbnail shows the large image in a dialog activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client163177.ImageViewDialogActivity;

/**
 * ModuleRow中音视频的listener，用于显示大图
 */
final class MediaClickListener implements View.OnClickListener {
	private ModuleRowAdapter adapter;
	private Section item;
	
	MediaClickListener(ModuleRowAdapter adapter, Section item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(adapter.context, ImageViewDialogActivity.class);
		intent.putExtra("SourceID", item.content.video.thumbUrl);
		adapter.context.startActivity(intent);
	}
}
