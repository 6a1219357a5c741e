/*
 * Stand-in for the ad service's configuration: an ad service is not rebuilt here. The unit name
 * is only handed on to the stand-in AdHelper, which shows nothing.
 */
package common;

public class AdConfig {
    public static final String banner = "banner";
}
