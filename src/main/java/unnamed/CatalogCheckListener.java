package unnamed;

import android.widget.CompoundButton;

import cn.ralrotra.client163177.view.ActionView;

/**
 * Keeps one field's entry in the action view's checked-value list in step with a check box. Each
 * entry holds comma-terminated values, and the box's tag must be a FormOption.
 */
public final class CatalogCheckListener implements CompoundButton.OnCheckedChangeListener {
    private ActionView actionView;
    private FormField item;

    public CatalogCheckListener(ActionView actionView, FormField item) {
        this.actionView = actionView;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                    boolean isChecked) {
          FormOption option = (FormOption) buttonView.getTag();
          if(isChecked){
            boolean found = false;
            if (ActionView.getCheckedValues(this.actionView)!=null&&ActionView.getCheckedValues(this.actionView).size()>0){
                for (int i=0;i<ActionView.getCheckedValues(this.actionView).size();i++){
                    if (((CheckedValue)ActionView.getCheckedValues(this.actionView).get(i)).fieldName.equals(this.item.name)){
                        found = true;
                        // A value is appended with a trailing comma only when it is not yet one of
                        // the string's values. For example, "a,b," plus "c" gives "a,b,c,".
                        if (("," + ((CheckedValue)ActionView.getCheckedValues(this.actionView).get(i)).values).indexOf("," + option.value + ",")<0){
                            ((CheckedValue)ActionView.getCheckedValues(this.actionView).get(i)).values +=option.value+",";
                        }
                    }
                }
            }
            if (!found){
                // This runs when no entry holds this field yet, so a new entry starts with just this
                // value and its comma.
                CheckedValue checkedValue = new CheckedValue(this.actionView,this.item.name,option.value+",");
                ActionView.getCheckedValues(this.actionView).add(checkedValue);
            }
            
          }
          else{
                for (int i=0;i<ActionView.getCheckedValues(this.actionView).size();i++){
                    if (((CheckedValue)ActionView.getCheckedValues(this.actionView).get(i)).fieldName.equals(this.item.name)){
                        // Unchecking removes the value and its comma from this field's string,
                        // leaving other values that end or start with the same text.
                        if (((CheckedValue)ActionView.getCheckedValues(this.actionView).get(i)).values.indexOf(option.value)>=0){
                            ((CheckedValue)ActionView.getCheckedValues(this.actionView).get(i)).values = ("," + ((CheckedValue)ActionView.getCheckedValues(this.actionView).get(i)).values).replace(","+option.value+",", ",").substring(1);
                        }
                    }
                }
            }
        }
}
