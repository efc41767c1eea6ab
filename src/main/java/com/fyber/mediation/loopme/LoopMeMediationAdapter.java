package com.fyber.mediation.loopme;

import android.app.Activity;
import android.os.Build;

import com.fyber.ads.banners.mediation.BannerMediationAdapter;
import com.fyber.ads.interstitials.mediation.InterstitialMediationAdapter;
import com.fyber.ads.videos.mediation.RewardedVideoMediationAdapter;
import com.fyber.mediation.MediationAdapter;
import com.fyber.mediation.annotations.AdapterDefinition;
import com.fyber.mediation.loopme.interstitial.LoopMeInterstitialMediationAdapter;
import com.fyber.mediation.loopme.rv.LoopMeRewardedVideoMediationAdapter;
import com.fyber.utils.FyberLogger;
import com.fyber.utils.StringUtils;

import java.util.Map;
import java.util.Set;

/**
 * Ad Network Implementation.
 */
@AdapterDefinition(apiVersion = 5, name = LoopMeMediationAdapter.ADAPTER_NAME, version = "5.0.0-r1", sdkFeatures = { "banners", "blended" })
public class LoopMeMediationAdapter extends MediationAdapter {

    public static final String TAG = LoopMeMediationAdapter.class.getSimpleName();

    public static final String ADAPTER_NAME = "Loopme";

    // Configuration keys holding the LoopMe app keys
    public static final String LOOPME_INT_KEY = "loopme.int.appkey";
    public static final String LOOPME_RV_KEY = "loopme.rv.appkey";

    /* Required Ad Format Mediation Adapters */
    private LoopMeRewardedVideoMediationAdapter rewardedVideoAdapter;
    private LoopMeInterstitialMediationAdapter interstitialAdapter;

    /**
     * Start the Ad Network.
     * 
     * @param activity
     *            activity the adapters are created with
     * @param configurations
     *            configurations data provided in the adapters json stored in
     *            the Server
     * @return boolean indicating whether the Ad Network was properly started
     *         or not
     */
    @Override
    public boolean startAdapter(Activity activity, Map<String, Object> configurations) {
        FyberLogger.i(TAG, "startAdapter()");
        // Stays true unless the SDK level check fails; a missing or empty app key does not stop
        // the network from reporting as started.
        boolean shouldReportAsStarted = true;

        // Honeycomb (API 11) is checked here, although the log message names Android 4.0. Below it
        // neither format adapter is created, so both getters return null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            FyberLogger.d(TAG, "LoopMe SDK requires Android Version 4.0 or higher.\nThe mediation adapter will not be started");
            shouldReportAsStarted = false;
        } else {
            // init AdFormatAdapters here
            final String intApiKey = getConfiguration(configurations, LOOPME_INT_KEY, String.class);
            // Created even when the interstitial key is null or empty, because the placement id
            // from the context data may still supply a key at load time.
            interstitialAdapter = new LoopMeInterstitialMediationAdapter(this, activity, intApiKey);

            final String rvApiKey = getConfiguration(configurations, LOOPME_RV_KEY, String.class);
            // Without a rewarded video key no video adapter exists and getVideoMediationAdapter
            // returns null.
            if (StringUtils.notNullNorEmpty(rvApiKey)) {
                rewardedVideoAdapter = new LoopMeRewardedVideoMediationAdapter(this, activity, rvApiKey);
            }
        }

        return shouldReportAsStarted;
    }

    /**
     * Returns the Ad Network name, types should match with the one in the
     * Annotation {@link AdapterDefinition}
     * 
     * @return the Ad Network name
     */
    @Override
    public String getName() {
        return ADAPTER_NAME;
    }

    /**
     * @return the version of this adapter
     */
    @Override
    public String getVersion() {
        // Must stay equal to the version in the AdapterDefinition annotation above.
        return "5.0.0-r1";
    }

    /**
     * @return RewardedVideo Mediation Adapter for a Mediation Network, or null
     *         when no rewarded video app key was configured.
     */
    @Override
    public RewardedVideoMediationAdapter<? extends MediationAdapter> getVideoMediationAdapter() {
        return rewardedVideoAdapter;
    }

    /**
     * @return Interstitial Mediation Adapter for a Mediation Network.
     */
    @Override
    public InterstitialMediationAdapter<? extends MediationAdapter> getInterstitialMediationAdapter() {
        return interstitialAdapter;
    }

    /**
     * @return Banner Mediation Adapter for a Mediation Network.
     */
    @Override
    public BannerMediationAdapter<? extends MediationAdapter> getBannerMediationAdapter() {
        // Banners are listed in sdkFeatures, but this network provides no banner adapter.
        return null;
    }

    /**
     * No listeners are propagated by this adapter.
     * 
     * @return null
     */
    @Override
    protected Set<?> getListeners() {
        return null;
    }
}
