/*
 * Loads a module page in the background and then, on the UI thread, either opens it or reports an
 * error. The constructor shows a loading dialog right away. doInBackground stores the page in a
 * field that onPostExecute reads, and the dialog is dismissed after every outcome. A non-negative
 * launch mode opens a new BaseActivity carrying the page and action data. A negative one builds a
 * ModulePageView inside the given container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.component.LayoutRelative;
import cn.ralrotra.client163177.view.ModulePageView;

public final class ModulePageLoadTask extends AsyncTask
{
	private Context context;
	private ActionItem actionItem;
	/**
	 * Below 0 embeds the page in the container, 0 uses startActivity and 1 uses
	 * startActivityForResult. Any other non-negative value builds the intent but starts nothing.
	 */
	private int launchMode;
	private ChoiceDialog innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private DialogUtil loadingDialog;
	private ModulePage modulePage;
	private Intent intent ;
	private String path;
	
	@Override
	protected final Object doInBackground(Object... params)
	{
		return loadModulePage();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		// A null page means the fetch threw, and that exception was only printed, so a generic
		// string resource is shown instead of a status message.
		if(modulePage != null)
		{
			if(modulePage.status.success)
			{
				// Load as New Page
				if(launchMode >= 0)
				{
					intent = new Intent(context, BaseActivity.class);

					intent.putExtra("ModulePage", modulePage);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					
					intent.putExtra("InnerItem", innerItem);
					
					// Check History
					if(actionItem.keepHistory == false)
					{
						// Without history, the new activity does not stay in the back stack once
						// the user leaves it.
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					
					// Call to Another Activity
					if(launchMode == 0)
					{
						context.startActivity(intent);
					}
					else if(launchMode == 1)
					{
						((Activity)context).startActivityForResult(intent, 60234);
					}
				}
				else
				{
					ModulePageView pageView = new ModulePageView(context);
					
					pageView.setLayoutParams(layoutParams);
					// Embedding casts the context to BaseActivity, so this mode needs a
					// BaseActivity context. The container and layout params must also be non-null.
					pageView.setContent((BaseActivity)context, actionItem, modulePage);
					container.addView(pageView);
				}
			}
			else
			{
				ItemActionHelper.showError((Activity)context, modulePage.status.message, modulePage.status);
			}
		}
		else
		{
			ItemActionHelper.showError((Activity)context, context.getString(2131165199), null);
		}
		
		loadingDialog.dismiss();
		super.onPostExecute(result) ;
	}

	public ModulePageLoadTask(Context context, ActionItem actionItem, String path, int launchMode,
			ChoiceDialog innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams lp)
	{
		this.context = context;
		this.actionItem = actionItem;
		this.launchMode = launchMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = lp;
		
		this.path = path;
		
		this.loadingDialog = DialogUtil.create(context) ;
		this.loadingDialog.show();
	}
	
	private ModulePage loadModulePage()
	{
		try
		{
			// The path is appended straight onto the action parameter with no separator. For
			// example, "a=1" plus "&b=2" gives "a=1&b=2".
			modulePage = AlertUtil.loadModulePage(context, actionItem.target, actionItem.actionParam + path);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return modulePage;
	}
}
