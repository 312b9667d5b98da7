// Stand-in for Kidoz's interstitial base (not served here): its event listener.
package com.kidoz.sdk.api.ui_views.interstitial;

public class BaseInterstitial {

    public interface IOnInterstitialEventListener {
        void onReady();

        void onOpened();

        void onClosed();

        void onNoOffers();

        void onLoadFailed();
    }
}
