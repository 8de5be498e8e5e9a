/*
 * Copies the action view's form inputs into a bundle, keyed by field name. An EditText adds its
 * text as a string, and a Spinner adds its selected position as an int.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.ralrotra.client163177.view.ActionView;

import java.util.ArrayList;

public final class BundleFillListener implements BundleProvider {
    private ActionView actionView;

    public BundleFillListener(ActionView actionView) {
        this.actionView = actionView;
    }

    @Override
    public final void fillBundle(Bundle bundle) {
        // Other view types add nothing. A later input with the same field name overwrites an
        // earlier one.
        for (FormInput e : (ArrayList<FormInput>) ActionView.getFormInputs(this.actionView)) {
            if (e.view instanceof EditText) {
                bundle.putString(e.field.name, ((EditText) e.view).getText()
                        .toString());
            } else if (e.view instanceof Spinner) {
                bundle.putInt(e.field.name, ((Spinner) e.view)
                        .getSelectedItemPosition());
            }
        }
    }
}
