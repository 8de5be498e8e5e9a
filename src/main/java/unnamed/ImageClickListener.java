/*
 * Opens ImageViewDialogActivity for the quoted post's image, passing content.post.quote.imageUrl
 * as the SourceID extra. ModuleRowAdapter attaches it only when a quote image URL is non-empty.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client163177.ImageViewDialogActivity;

/**
 * ModuleRow的discuz图片
 */
final class ImageClickListener implements View.OnClickListener {
	private ModuleRowAdapter adapter;
	private Section item;
	
	ImageClickListener(ModuleRowAdapter adapter, Section item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}
	
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.context, ImageViewDialogActivity.class);
		intent.putExtra("SourceID", item.content.post.quote.imageUrl);
		adapter.context.startActivity(intent);
	}
}
