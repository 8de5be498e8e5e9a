/*
 * Item click handler for the account list that ManageAccountView builds. The row position selects
 * which activity to start, and every start carries the extra "isExtends" set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client163177.ChangePasswordActivity;
import cn.ralrotra.client163177.ChangeUsernameActivity;
import cn.ralrotra.client163177.LoginActivity;
import cn.ralrotra.client163177.ManageAccountActivity;
import cn.ralrotra.client163177.UserInfoActivity;

final class ManageAccountItemListener implements AdapterView.OnItemClickListener
{
	private ManageAccountView view;
	
	ManageAccountItemListener(final ManageAccountView view, final ManageAccountActivity activity)
	{
		this.view = view;
	}
	
	public final void onItemClick(final AdapterView parent, final View view, final int position, final long id)
	{
		Intent intent = new Intent();
		// 根据配置项目执行相应转向
		switch (position)
		{
		// Positions 0 to 3 must follow the order of the four labels that ManageAccountView puts
		// into the adapter. Reordering one list without the other sends rows to the wrong screens.
		case 0:
			intent.setClass(this.view.activity, ChangeUsernameActivity.class);
			break;
		case 1:
			intent.setClass(this.view.activity, ChangePasswordActivity.class);
			break;
		case 2:
			intent.setClass(this.view.activity, LoginActivity.class);
			break;
		case 3:
			intent.setClass(this.view.activity, UserInfoActivity.class);
			break;
		default:
			break;
		}
		intent.putExtra("isExtends", true);
		this.view.activity.startActivity(intent);
	}
}
