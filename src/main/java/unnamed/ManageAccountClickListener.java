package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client163177.ManageAccountActivity;

final class ManageAccountClickListener implements DialogInterface.OnClickListener {

    private ManageAccountOptionClickListener dialogs;

    ManageAccountClickListener(ManageAccountOptionClickListener md) {
        this.dialogs = md;
    }

    public final void onClick(DialogInterface ali, int posi) {

        Intent accIntent = new Intent(dialogs.owner.activity,
                ManageAccountActivity.class);

        accIntent.putExtra("isExtends", true);

        dialogs.owner.activity.startActivity(accIntent);
    }
}
