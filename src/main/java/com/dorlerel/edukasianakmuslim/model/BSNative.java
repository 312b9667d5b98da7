/*
 * Shows a Google Mobile Ads unified native ad inside a custom layout. The constructors read colors
 * and a layout resource from XML attributes and inflate that layout into this view.
 * onFinishInflate then finds the child views and applies the colors to them. setNativeAd fills
 * those children from an ad, registers each one as the matching asset view, and hands the ad to
 * the UnifiedNativeAdView last. It uses the fields set in onFinishInflate, so it must be called
 * after inflation.
 */
package com.dorlerel.edukasianakmuslim.model;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.dorlerel.edukasianakmuslim.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class BSNative extends RelativeLayout {

    private int backgroundColor = 101;
    /**
     * This is the layout inflated into this view. It falls back to R.layout.medium_size when the
     * attribute is unset.
     */
    private int layoutResId;
    private int buttonBackgroundColor = 101;
    private int buttonTextColor = 101;
    private int primaryTextColor = 101;
    private int secondaryTextColor = 101;
    private UnifiedNativeAdView adView;
    private TextView headlineView;
    private TextView storeOrAdvertiserView;
    private MaterialRatingBar ratingBar;
    private TextView bodyView;
    private ImageView iconView;
    private ConstraintLayout rootView;
    private MediaView mediaView;
    private TextView callToActionView;
    private CardView cardButton;

    public BSNative(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public BSNative(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    /**
     * Returns true only when the store is non-empty and the advertiser is null or empty. For
     * example, a store with an empty advertiser gives true, while a store with an advertiser gives
     * false, so the advertiser wins when both exist.
     */
    private boolean hasStoreWithoutAdvertiser(UnifiedNativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            Resources resources = getResources();
            // Attributes are read by their index within the BSNative styleable, and each one falls
            // back to a color resource when absent.
            TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.BSNative);

            layoutResId = attributeArray.getResourceId(6, R.layout.medium_size);

            buttonBackgroundColor = attributeArray.getColor(1, resources.getColor(R.color.bs_button_background_color));

            buttonTextColor = attributeArray.getColor(2, resources.getColor(R.color.bs_button_text_color));

            primaryTextColor = attributeArray.getColor(3, resources.getColor(R.color.bs_primary_text_color));

            secondaryTextColor = attributeArray.getColor(5, resources.getColor(R.color.bs_secondary_text_color));
            // The rating color is read but not applied
            attributeArray.getColor(4, resources.getColor(R.color.bs_rating_color));
            backgroundColor = attributeArray.getColor(0, resources.getColor(R.color.bs_background_color));
            // The array is recycled only after the last read, since a recycled TypedArray must not
            // be read again.
            attributeArray.recycle();
        }
        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout's views as children, so
        // onFinishInflate can find them by id.
        inflater.inflate(layoutResId, this);

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The colors from init are applied here because the child views exist only once the layout
        // has been inflated.
        rootView = (ConstraintLayout) findViewById(R.id.root_view);
        rootView.setBackgroundColor(backgroundColor);
        adView = findViewById(R.id.native_ad_view);
        headlineView = (TextView) findViewById(R.id.primary);
        headlineView.setTextColor(primaryTextColor);
        storeOrAdvertiserView = findViewById(R.id.secondary);
        storeOrAdvertiserView.setTextColor(secondaryTextColor);
        bodyView = findViewById(R.id.body);
        bodyView.setTextColor(secondaryTextColor);
        ratingBar = findViewById(R.id.rating_bar);
        callToActionView = findViewById(R.id.cta);
        callToActionView.setTextColor(buttonTextColor);
        iconView = findViewById(R.id.icon);
        mediaView = findViewById(R.id.media_view);
        cardButton = findViewById(R.id.card_button);
        cardButton.setCardBackgroundColor(buttonBackgroundColor);
    }

    public void setNativeAd(UnifiedNativeAd unifiedNativeAd) {
        // Asset views are registered before the ad is handed over at the end, so the ad view knows
        // which child shows each asset.
        adView.setCallToActionView(callToActionView);
        adView.setHeadlineView(headlineView);
        adView.setMediaView(mediaView);

        // This stays empty when neither a store nor an advertiser is set, so the secondary line
        // then shows blank text.
        String secondaryText = "";
        storeOrAdvertiserView.setVisibility(View.VISIBLE);
        if (hasStoreWithoutAdvertiser(unifiedNativeAd)) {
            adView.setStoreView(storeOrAdvertiserView);
            secondaryText = unifiedNativeAd.getStore();
        } else if (!TextUtils.isEmpty(unifiedNativeAd.getAdvertiser())) {
            adView.setAdvertiserView(storeOrAdvertiserView);
            secondaryText = unifiedNativeAd.getAdvertiser();
        }

        headlineView.setText(unifiedNativeAd.getHeadline());
        callToActionView.setText(unifiedNativeAd.getCallToAction());

        // A positive rating takes the secondary line's place. For example, 4.5 hides the store or
        // advertiser text and shows 4.5 of 5 stars, while a null or zero rating shows the text and
        // hides the bar.
        if (unifiedNativeAd.getStarRating() != null
                && unifiedNativeAd.getStarRating() > 0) {
            storeOrAdvertiserView.setVisibility(View.GONE);
            ratingBar.setVisibility(VISIBLE);
            ratingBar.setMax(5);
            ratingBar.setRating(unifiedNativeAd.getStarRating().floatValue());
            adView.setStarRatingView(ratingBar);
        } else {
            storeOrAdvertiserView.setText(secondaryText);
            storeOrAdvertiserView.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(GONE);
        }

        NativeAd.Image icon = unifiedNativeAd.getIcon();

        // With no icon, the icon view is hidden, so an earlier ad's icon does not stay.
        if (icon != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(
                    unifiedNativeAd.getIcon().getDrawable());
        } else {
            iconView.setVisibility(GONE);
        }

        if (bodyView != null) {
            bodyView.setText(unifiedNativeAd.getBody());
            adView.setBodyView(bodyView);
        }

        // This is called last, after every asset view has been assigned and filled from the ad.
        adView.setNativeAd(unifiedNativeAd);
    }

}
