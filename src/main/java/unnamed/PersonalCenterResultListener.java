/*
 * Reloads the personal center when a screen started with request code 60234 returns, but only if a
 * click listener has marked a load as pending.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client163177.view.WeShopPersonalCenterView;

public final class PersonalCenterResultListener implements ActivityResultCallback {
    final WeShopPersonalCenterView centerView;

    public PersonalCenterResultListener(WeShopPersonalCenterView view) {
        this.centerView = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 60234 && WeShopPersonalCenterView.isLoadPending(this.centerView)) {
            // The flag is cleared before the thread starts, so a second result cannot start
            // another fetch until a new click sets the flag again.
            WeShopPersonalCenterView.setPendingLoad(this.centerView, false);
            new Thread(new FetchTask(this)).start();
        }
    }
}
