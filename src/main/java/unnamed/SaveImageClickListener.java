/*
 * On click, starts a new SaveImageTask for the viewer's source id, so each click runs its own
 * task.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.ImageViewerActivity;

//保存图片点击处理器
final class SaveImageClickListener implements View.OnClickListener{
	//适配器
	private ImageListAdapter adapter;
	//构造函数
	SaveImageClickListener(ImageListAdapter adapter){
		this.adapter = adapter;
	}
	//点击
	@Override
	public final void onClick(View arg0) {
		//执行任务
		//保存图片
		new SaveImageTask(adapter.activity,ImageViewerActivity.getSourceId(adapter.activity)).execute();
	}
}
