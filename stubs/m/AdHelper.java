/*
 * Stand-in for the ad service: an ad service is not rebuilt here. The banner and the interstitial
 * show nothing and let the event screen run.
 */
package m;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdHelper {
    public static void showBanner(Activity activity, int slot, String unit, FrameLayout container) {
    }

    public static void showInterstitial(Activity activity, String unit) {
    }
}
