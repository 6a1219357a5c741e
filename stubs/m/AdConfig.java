/*
 * Stand-in for the ad service's configuration: an ad service is not rebuilt here. The unit names
 * are only handed on to the stand-in AdHelper, which shows nothing.
 */
package m;

public class AdConfig {
    public static final String BANNER = "banner";
    public static final String INTERSTITIAL = "interstitial";
}
