/*
 * Stand-in for the ad service: an ad service is not rebuilt here. Both load calls show nothing
 * and let the main screen run.
 */
package common;

import android.app.Activity;
import android.view.ViewGroup;

public class AdHelper {
    public static void load(Activity activity, boolean first, boolean second) {
    }

    public static void load(Activity activity, ViewGroup container, String unit) {
    }
}
