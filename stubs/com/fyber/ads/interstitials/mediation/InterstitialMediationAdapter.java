// Stand-in for the mediation host SDK, which is not to be had here.
package com.fyber.ads.interstitials.mediation;

import android.app.Activity;
import android.content.Context;

import com.fyber.mediation.MediationAdapter;
import com.fyber.utils.FyberLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A network's interstitial adapter. The host asks it for an ad and shows it; what the adapter
 * reports back is kept, in order, in {@link #getEvents()}.
 */
public abstract class InterstitialMediationAdapter<V extends MediationAdapter> {

    private static final String TAG = InterstitialMediationAdapter.class.getSimpleName();

    private final List<String> events = new ArrayList<>();
    private Map<String, String> contextData;

    protected InterstitialMediationAdapter(V mediationAdapter) {
    }

    /** The host asks for an ad, handing on the request's context data. */
    public void isAdAvailable(Context context, Map<String, String> contextData) {
        this.contextData = contextData;
        checkForAds(context);
    }

    /** The host shows the ad. */
    public void showAd(Activity activity) {
        show(activity);
    }

    public List<String> getEvents() {
        return events;
    }

    protected abstract void checkForAds(Context context);

    protected abstract void show(Activity activity);

    protected Map<String, String> getContextData() {
        return contextData;
    }

    protected void setAdAvailable() {
        report("available");
    }

    protected void setAdNotAvailable() {
        report("not available");
    }

    protected void setAdError(String message) {
        report("error: " + message);
    }

    protected void interstitialShown() {
        report("shown");
    }

    protected void interstitialClicked() {
        report("clicked");
    }

    protected void interstitialClosed() {
        report("closed");
    }

    private void report(String event) {
        FyberLogger.i(TAG, event);
        events.add(event);
    }
}
