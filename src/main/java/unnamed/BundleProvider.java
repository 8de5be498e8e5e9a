package unnamed;

import android.os.Bundle;

/** Puts a form's values into a bundle. */
public interface BundleProvider {
    void fillBundle(Bundle bundle);
}
