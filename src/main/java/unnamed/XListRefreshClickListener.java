/*
 * Forwards any click on the view it is attached to into the list's startLoadMore, with no state
 * check of its own.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.component.XListView;

public final class XListRefreshClickListener
    implements android.view.View.OnClickListener
{

    public XListRefreshClickListener(XListView paramXListView)
    {
        listView = paramXListView;
    }

    private XListView listView;

    public final void onClick(View paramView)
    {
        listView.startLoadMore();
    }
}
