/*
 * On click, picks the section's action to run: the first one flagged isDefault, or the first one
 * when none is flagged. With several actions it passes that action plus a ChoiceDialog built from
 * the section to ItemActionHelper. With exactly one action it passes no dialog.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.component.ModulePageLayout;

public final class ModuleSelectClickAction
    implements android.view.View.OnClickListener
{

    public ModuleSelectClickAction(ModulePageLayout paramModulePageLayout, Section paramSection)
    {
        layout = paramModulePageLayout;
        section = paramSection;
    }

    private ModulePageLayout layout;
    private Section section;

    public final void onClick(View paramView)
    {
        // A null or empty action list makes the click do nothing.
        if ((section.actions != null) && (section.actions.size() > 0))
        {
            ActionItem localActionItem = (ActionItem)section.actions.get(0);
            // The loop stops at the first default found. With defaults at indexes 2 and 4, the
            // action at index 2 is used.
            for (int j = 0; j < section.actions.size(); j++)
            {
                if (((ActionItem)section.actions.get(j)).isDefault)
                {
                    localActionItem = (ActionItem)section.actions.get(j);
                    break;
                }
            }
            if (section.actions.size() > 1)
            {
                ChoiceDialog localChoiceDialog = new ChoiceDialog(true, null, section);
                ItemActionHelper.performAction(ModulePageLayout.getActivity(layout), localActionItem, localChoiceDialog);
                return;
            }
            // Only a size of 1 can reach here. The null check covers a null entry at index 0 of
            // the list.
            if ((section.actions.size() == 1) && (localActionItem != null))
                ItemActionHelper.performAction(ModulePageLayout.getActivity(layout), localActionItem, null);
        }
    }
}
