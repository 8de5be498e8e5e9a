/*
 * Passes RESULT_OK activity results to an action view in two steps. The first result while none is
 * pending is stored in the view and marked pending. The next one clears the flag and calls the
 * view's onActivityResult with that newer call's arguments, not the stored ones. Other result
 * codes are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.ralrotra.client163177.view.ActionView;

public final class ActivityResultListener implements ActivityResultCallback {
    private ActionView actionView;

    public ActivityResultListener(ActionView actionView) {
        this.actionView = actionView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode==Activity.RESULT_OK){
            // A first result is kept for later; the next one is handled right away.
            if (!ActionView.isResultPending(this.actionView)){
                ActionView.setRequestCode(this.actionView, requestCode);
                ActionView.setResultCode(this.actionView, resultCode);
                ActionView.setResultData(this.actionView,data);
                ActionView.setResultPending(this.actionView,true);
            }
            else{
                ActionView.setResultPending(this.actionView,false);
                actionView.onActivityResult(requestCode,resultCode,data);
            }
            
            
        }
    }
}
