package unnamed;

import android.content.Intent;

/** A page's answer to an activity it started for a result. */
public interface ActivityResultCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
