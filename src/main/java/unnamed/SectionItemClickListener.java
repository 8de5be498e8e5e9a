/*
 * Handles a tap on a list item by running one of the tapped Section's actions. It takes the first
 * action flagged isDefault, or else the first action. When several actions exist, a ChoiceDialog
 * built from the section goes along with it to ItemActionHelper.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client163177.component.ModulePageLayout;

import java.util.ArrayList;

public final class SectionItemClickListener implements AdapterView.OnItemClickListener {
    private ModulePageLayout layout;
    private ArrayList items;

    public SectionItemClickListener(ModulePageLayout layout1, ArrayList arraylist) {
        layout = layout1;
        items = arraylist;
    }

    /**
     * item 点击事件，响应点击
     */
    public void onItemClick(AdapterView adapterView, View view, int id, long arg3) {
        // A null or empty action list makes the tap do nothing; the tap position indexes items
        // directly.
        if (((Section) items.get(id)).actions == null || ((Section) items.get(id)).actions.size() <= 0) {
            return;
        }

        Section section = (Section) items.get(id);
        ActionItem actionItem = (ActionItem) section.actions.get(0);
        // 选择动作
        for (int i = 0; i < section.actions.size(); i++) {
            if (((ActionItem) section.actions.get(i)).isDefault) {
                actionItem = (ActionItem) section.actions.get(i);
                break;
            }
        }

        // Example: [A, B] with no default runs A plus a choice dialog; [A] alone runs A with null.
        if (section.actions.size() > 1) {
            // 显示 选择对话框
            ChoiceDialog choiceDialog = new ChoiceDialog(true, null, section);
            ItemActionHelper.performAction(ModulePageLayout.getActivity(layout), actionItem, choiceDialog);
        } else if (section.actions.size() == 1 && actionItem != null) {
            ItemActionHelper.performAction(ModulePageLayout.getActivity(layout), actionItem, null);
        }
    }

}
