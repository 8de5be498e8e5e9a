/*
 * Dialog button handler that opens ManageAccountActivity from the activity reached through the
 * option listener, putting "isExtends" set to true in the intent. It starts the new activity
 * without finishing the current one.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client163177.ManageAccountActivity;

final class ManageAccountClickListener implements DialogInterface.OnClickListener {

    private ManageAccountOptionClickListener option;

    ManageAccountClickListener(ManageAccountOptionClickListener option) {
        this.option = option;
    }

    public final void onClick(DialogInterface dialog, int which) {

        Intent accIntent = new Intent(option.owner.activity,
                ManageAccountActivity.class);

        accIntent.putExtra("isExtends", true);

        option.owner.activity.startActivity(accIntent);
    }
}
