/*
 * Stand-in for the support-v13 FragmentCompat (support-v13 is not served): runtime permissions
 * asked from a framework fragment.
 */
package android.support.v13.app;

import android.app.Fragment;

public class FragmentCompat {

    public static void requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        // This calls the API 23 framework method directly. Support-v13 also answers on older
        // releases.
        fragment.requestPermissions(permissions, requestCode);
    }
}
