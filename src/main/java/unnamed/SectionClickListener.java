/*
 * Runs an action of one Section when its view is clicked. It prefers the first action marked
 * isDefault and otherwise uses the first action in the list.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.component.ModulePageLayout;

public final class SectionClickListener implements View.OnClickListener {
    private ModulePageLayout layout;
    private Section section;

    public SectionClickListener(ModulePageLayout layout1, Section section1) {
        layout = layout1;
        section = section1;
    }

    public void onClick(View view) {
        // A null or empty action list makes the click do nothing.
        if (section.actions == null || section.actions.size() <= 0) {
            return;
        }
        ActionItem actionItem = (ActionItem) section.actions.get(0);
        // 选中动作
        for (int i = 0; i < section.actions.size(); i++) {
            if (((ActionItem) section.actions.get(i)).isDefault) {
                actionItem = (ActionItem) section.actions.get(i);
                break;
            }
        }

        // With several actions, the chosen one is passed together with a ChoiceDialog built from
        // the whole section; a single action runs alone. Example: [A, B, C(default)] runs C with a
        // dialog.
        if (section.actions.size() > 1) {
            ChoiceDialog choiceDialog = new ChoiceDialog(true, null, section);
            ItemActionHelper.performAction(ModulePageLayout.getActivity(layout), actionItem, choiceDialog);
        } else if (section.actions.size() == 1 && actionItem != null) {
            ItemActionHelper.performAction(ModulePageLayout.getActivity(layout), actionItem, null);
        }
    }

}
