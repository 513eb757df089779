/*
 * Stand-in for the ad service, which is not rebuilt here: it shows no ad and leaves the ad slot
 * empty.
 */
package taylor.swift;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdBanner {
    public static void setup(Activity activity, LinearLayout adLayout) {
    }
}
