/*
 * Handler that drives a module page's rolling text. On each message with what 1 it refills the
 * roller's current and next frames from the adapter using the layout's roll index, then advances
 * that index and wraps to 0 after the last item. With one item or fewer, it only adds the item at
 * the roll index to the current frame and neither clears nor advances.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.ralrotra.client163177.component.ModulePageLayout;

public final class PageUpdateHandler extends Handler
{

    public PageUpdateHandler(ModulePageLayout paramModulePageLayout, int paramInt, RollerLayout paramRollerLayout, TextStyle paramTextStyle, TextItemAdapter paramTextItemAdapter, View paramView)
    {
        layout = paramModulePageLayout;
        count = paramInt;
        rollerLayout = paramRollerLayout;
        style = paramTextStyle;
        adapter = paramTextItemAdapter;
        // The view argument is not kept. convertView stays null, so getView is never handed a view
        // to reuse.
        convertView = null;
    }

    private ModulePageLayout layout;
    private int count;
    private RollerLayout rollerLayout;
    private TextStyle style;
    private TextItemAdapter adapter;
    private View convertView;

    public final void handleMessage(Message paramMessage)
    {
        super.handleMessage(paramMessage);
        // Messages with any other what value are ignored.
        if (paramMessage.what == 1)
        {
            if (count > 1)
            {
                // The animation comes from the style's displayType and is set before the frames
                // are cleared and refilled.
                rollerLayout.roller.setAnimation(style.displayType);
                rollerLayout.roller.currentFrame.removeAllViews();
                rollerLayout.roller.nextFrame.removeAllViews();
                // With count 3: index 0 shows items 0 and 1 and moves to 1. Index 1 shows 1 and 2
                // and moves to 2. Index 2 shows 2 and 0 and resets to 0.
                if (1 + ModulePageLayout.getRollIndex(layout) >= count)
                {
                    // last item: the next one wraps around to the first
                    rollerLayout.roller.currentFrame.addView(adapter.getView(ModulePageLayout.getRollIndex(layout), convertView, null));
                    rollerLayout.roller.nextFrame.addView(adapter.getView(0, convertView, null));
                    ModulePageLayout.setRollIndex(layout, 0);
                }
                else
                {
                    rollerLayout.roller.currentFrame.addView(adapter.getView(ModulePageLayout.getRollIndex(layout), convertView, null));
                    rollerLayout.roller.nextFrame.addView(adapter.getView(1 + ModulePageLayout.getRollIndex(layout), convertView, null));
                    ModulePageLayout.nextRollIndex(layout);
                }
            }
            else
                rollerLayout.roller.currentFrame.addView(adapter.getView(ModulePageLayout.getRollIndex(layout), convertView, null));
        }
    }
}
