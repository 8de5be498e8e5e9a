/*
 * Click handler that writes the id of the source at index 8 of the given list into the intent as
 * the SourceID extra, then starts that intent from the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.component.LayoutImageView;

import java.util.List;

public final class NinthSourceClickListener
    implements android.view.View.OnClickListener
{

    public NinthSourceClickListener(LayoutImageView paramLayoutImageView, Intent paramIntent, List paramList, BaseActivity paramBaseActivity)
    {
        intent = paramIntent;
        sources = paramList;
        activity = paramBaseActivity;
    }

    private Intent intent;
    private List sources;
    private BaseActivity activity;

    public final void onClick(View paramView)
    {
        // The same intent object is used on every click, so the extra is overwritten each time. A
        // list with fewer than nine entries throws IndexOutOfBoundsException.
        intent.putExtra("SourceID", ((SourceItem)sources.get(8)).id);
        activity.startActivity(intent);
    }
}
