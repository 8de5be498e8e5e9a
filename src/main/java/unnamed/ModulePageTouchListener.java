/*
 * Touch callback for a module page. It reports each touch to the activity, then disables the
 * activity's touch layout while the page is scrolling and enables it otherwise.
 */
package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.component.ModulePageLayout;

public final class ModulePageTouchListener
    implements TouchCallback
{

    public ModulePageTouchListener(ModulePageLayout paramModulePageLayout, BaseActivity paramBaseActivity)
    {
        layout = paramModulePageLayout;
        activity = paramBaseActivity;
    }

    private ModulePageLayout layout;
    private BaseActivity activity;

    public final void onTouchEvent(MotionEvent paramMotionEvent)
    {
        // handleTouch runs first on every event, before and regardless of the scrolling check.
        activity.handleTouch();
        if (ModulePageLayout.isScrolling(layout))
            activity.touchLayout.setTouchable(false);
        else
            activity.touchLayout.setTouchable(true);
    }
}
