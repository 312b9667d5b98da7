// Stand-in for Facebook Audience Network's banner (not served here): an empty layout, as no ad can load.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** There is no network here: the banner stays blank. */
    public void loadAd() {
    }
}
