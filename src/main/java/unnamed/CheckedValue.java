package unnamed;

import cn.ralrotra.client163177.view.ActionView;

/** The checked values of one check field, each followed by a comma. */
public final class CheckedValue {
    public String fieldName;
    public String values;

    public CheckedValue(ActionView view, String fieldName, String values) {
        this.fieldName = fieldName;
        this.values = values;
    }
}
