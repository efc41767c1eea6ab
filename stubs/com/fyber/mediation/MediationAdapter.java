// Stand-in for the mediation host SDK, which is not to be had here.
package com.fyber.mediation;

import android.app.Activity;

import com.fyber.ads.banners.mediation.BannerMediationAdapter;
import com.fyber.ads.interstitials.mediation.InterstitialMediationAdapter;
import com.fyber.ads.videos.mediation.RewardedVideoMediationAdapter;

import java.util.Map;
import java.util.Set;

/** An ad network's entry point, which the host starts with the network's configuration. */
public abstract class MediationAdapter {

    public abstract boolean startAdapter(Activity activity, Map<String, Object> configurations);

    public abstract String getName();

    public abstract String getVersion();

    public abstract RewardedVideoMediationAdapter<? extends MediationAdapter> getVideoMediationAdapter();

    public abstract InterstitialMediationAdapter<? extends MediationAdapter> getInterstitialMediationAdapter();

    public abstract BannerMediationAdapter<? extends MediationAdapter> getBannerMediationAdapter();

    protected abstract Set<?> getListeners();

    /** @return the value under key when it is of the given type, else null */
    protected <T> T getConfiguration(Map<String, Object> configurations, String key, Class<T> type) {
        Object value = configurations.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
