/*
 * Handles a tap on a module row by picking one of its section's actions and running it.
 */
package unnamed;

import android.view.View;
import android.widget.BaseAdapter;

/** Runs a module row's default action (the first one flagged, else the first), offering the others. */
final class ModuleRowClickListener implements View.OnClickListener {
    private final Section item;

    ModuleRowClickListener(BaseAdapter adapter, Section item) {
        this.item = item;
    }

    public final void onClick(View v) {
        // A section without actions ignores the tap.
        if (item.actions.size() == 0) {
            return;
        }
        ActionItem action = (ActionItem) item.actions.get(0);
        // Scans in order and stops at the first flagged action: for actions [A, B*, C*] B runs,
        // and with none flagged A stays.
        for (int i = 0; i < item.actions.size(); i++) {
            if (((ActionItem) item.actions.get(i)).isDefault) {
                action = (ActionItem) item.actions.get(i);
                break;
            }
        }
        // A choice dialog over the section's actions is passed only when there are two or more; a
        // lone action runs with null.
        ItemActionHelper.performAction(v.getContext(), action,
                item.actions.size() > 1 ? new ChoiceDialog(true, null, item) : null);
    }
}
