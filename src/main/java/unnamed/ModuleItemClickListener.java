/*
 * Handles a tap on an item by running one of the tapped Section's actions. It prefers the first
 * action flagged isDefault and otherwise falls back to the first action. When there is more than
 * one action, it also passes ItemActionHelper a ChoiceDialog built from the section.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client163177.component.ModulePageLayout;

import java.util.ArrayList;

public final class ModuleItemClickListener implements AdapterView.OnItemClickListener {
    private ModulePageLayout layout;
    private ArrayList items;

    public ModuleItemClickListener(ModulePageLayout layout1, ArrayList arraylist) {
        layout = layout1;
        items = arraylist;
    }

    /**
     * 点击 item
     */
    public void onItemClick(AdapterView arg0, View view, int id, long arg3) {
        // A null or empty action list makes the tap do nothing.
        if (((Section) items.get(id)).actions == null || ((Section) items.get(id)).actions.size() <= 0)
            return;
        Section section = (Section) items.get(id);
        ActionItem actionitem = (ActionItem) section.actions.get(0);
        for (int i = 0; i < section.actions.size(); i++)
            if (((ActionItem) section.actions.get(i)).isDefault) {
                actionitem = (ActionItem) section.actions.get(i);
                break;
            }

        // Example: actions [A, B(default)] run B together with a choice dialog; a single action
        // [A] runs A with no dialog.
        if (section.actions.size() > 1) {
            // 显示 选择对话框
            ChoiceDialog dialog = new ChoiceDialog(true, null, section);
            ItemActionHelper.performAction(ModulePageLayout.getActivity(layout), actionitem, dialog);
        } else if (section.actions.size() == 1 && actionitem != null) {
            ItemActionHelper.performAction(ModulePageLayout.getActivity(layout), actionitem, null);
        }
    }
}
