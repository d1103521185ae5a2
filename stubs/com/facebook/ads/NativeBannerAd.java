// Stand-in for Facebook Audience Network, which cannot serve ads here.
// loadAd hands this ad to the listener at once; its texts are plain placeholders.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoaded(this);
    }

    public void unregisterView() {
    }

    /**
     * Only colours the icon; in the SDK the clickable views also open the ad.
     */
    public void registerViewForInteraction(View adView, AdIconView iconView, List<View> clickableViews) {
        iconView.setBackgroundColor(0xFF1565C0); // the ad's icon: a plain square
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdvertiserName() {
        return "Ad stand-in (" + placementId + ")";
    }

    public String getAdSocialContext() {
        return "No ad service here";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }
}
