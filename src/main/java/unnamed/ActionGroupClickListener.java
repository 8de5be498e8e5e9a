package unnamed;

import android.view.View;

import cn.ralrotra.client163177.main;

/** A navigation-bar button of an action group: opens its first action, with the others offered as a choice. */
public final class ActionGroupClickListener implements View.OnClickListener {
    private main activity;
    private ActionGroup group;

    public ActionGroupClickListener(main activity, ActionGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        if (group.actions.size() > 1) {
            ItemActionHelper.performAction(activity, (ActionItem) group.actions.get(0),
                    new ChoiceDialog(true, group, null));
        } else if (group.actions.size() == 1) {
            ItemActionHelper.performAction(activity, (ActionItem) group.actions.get(0), null);
        }
    }
}
