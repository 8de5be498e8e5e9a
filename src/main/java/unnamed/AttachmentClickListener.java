/*
 * Opens ImageViewDialogActivity for the post's own image, passing content.post.imageUrl as
 * SourceID. ModuleRowAdapter attaches it only to unquoted posts that have an image URL.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client163177.ImageViewDialogActivity;

/**
 * ModuleRow的附件listener
 */
final class AttachmentClickListener implements View.OnClickListener {
	private ModuleRowAdapter adapter;
	private Section item;
	
	AttachmentClickListener(ModuleRowAdapter adapter, Section item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}
	
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.context, ImageViewDialogActivity.class);
		intent.putExtra("SourceID", item.content.post.imageUrl);
		adapter.context.startActivity(intent);
	}
}
