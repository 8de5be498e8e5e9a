package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client163177.BaseActivity;

/**
 * 什么都不做的Dialog OnClickListener接口实现类
 * 
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener
{
	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            BaseActivity实例
	 */
	public NoOpClickListener(final BaseActivity activity)
	{
		super();
	}
	
	/**
	 * 对话框选项点击事件
	 * 
	 * @param dialog
	 *            对话框
	 * @param which
	 *            选项编号
	 */
	public final void onClick(final DialogInterface dialog, final int which)
	{
		// do nothing
	}
}
