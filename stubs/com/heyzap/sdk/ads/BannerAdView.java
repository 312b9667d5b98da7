// Stand-in for Heyzap's banner (not served here): an empty layout, as no ad can load.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout {
    public BannerAdView(Activity activity) {
        super(activity);
    }

    /** There is no network here: the banner stays blank. */
    public void load() {
    }
}
