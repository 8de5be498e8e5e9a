/*
 * Runs an action of the Section behind a header when it is clicked, using the first isDefault
 * action or else the first action.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.component.ModulePageLayout;

public final class SectionHeaderClickListener implements View.OnClickListener {
    private ModulePageLayout layout;
    private Section section;

    public SectionHeaderClickListener(ModulePageLayout layout1, Section section1) {
        layout = layout1;
        section = section1;
    }

    public void onClick(View view) {
        // A null or empty action list leaves the click without effect.
        if (section.actions == null || section.actions.size() <= 0)
            return;
        ActionItem actionitem = (ActionItem) section.actions.get(0);
        for (int i = 0; i < section.actions.size(); i++)
            if (((ActionItem) section.actions.get(i)).isDefault) {
                actionitem = (ActionItem) section.actions.get(i);
                break;
            }

        // More than one action adds a ChoiceDialog built from the section; exactly one runs with
        // null instead. Example: [A(default), B] runs A with a dialog.
        if (section.actions.size() > 1) {
            ChoiceDialog dialog = new ChoiceDialog(true, null, section);
            ItemActionHelper.performAction(ModulePageLayout.getActivity(layout), actionitem, dialog);
        } else if (section.actions.size() == 1 && actionitem != null) {
            ItemActionHelper.performAction(ModulePageLayout.getActivity(layout), actionitem, null);
        }
    }
}
