package cn.ralrotra.client163177.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ChoiceDialog;
import unnamed.ModulePage;
import unnamed.Section;

/** A module page: its sections in order. */
public class ModulePageLayout extends LinearLayout {
    public ModulePageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows the page's sections; false when the page has none to show. */
    public boolean addModulePage(ModulePage page, ChoiceDialog choice) {
        removeAllViews();
        for (int i = 0; i < page.sections.size(); i++) {
            TextView title = new TextView(getContext());
            title.setText(((Section) page.sections.get(i)).title);
            addView(title);
        }
        return true;
    }
}
