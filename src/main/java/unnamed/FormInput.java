package unnamed;

import java.util.ArrayList;

import android.view.View;

/** A form field with the view that takes its input and the options that view shows. */
public final class FormInput {
    public final FormField field;
    public final View view;
    public final ArrayList options;

    public FormInput(FormField field, View view) {
        this.field = field;
        this.view = view;
        this.options = new ArrayList(field.options);
    }
}
