/*
 * Drives the LoopMe adapter the way a mediation host would, inside a Robolectric test. It builds
 * an activity and starts the adapter from app keys given as system properties. It then asks for
 * and shows one interstitial and one rewarded video. Each format's outcome is read from the event
 * list its base class records, and the main looper is idled after each request so queued
 * main-thread work has run first. The run ends early if the adapter does not start or has no video
 * adapter.
 */
package com.fyber.mediation.loopme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fyber.ads.interstitials.mediation.InterstitialMediationAdapter;
import com.fyber.ads.videos.mediation.RewardedVideoMediationAdapter;
import com.fyber.mediation.annotations.AdapterDefinition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * Does the mediation host's part: loads the adapter and runs each job once. Run it with
 * mvn -B test -Dtest=LoopMeHostExample -Dloopme.int.appkey=KEY1 -Dloopme.rv.appkey=KEY2
 * (and -Dtpn_placement_id=ID for a placement id in the interstitial's context data).
 */
@RunWith(RobolectricTestRunner.class)
public class LoopMeHostExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdapterDefinition definition = LoopMeMediationAdapter.class.getAnnotation(AdapterDefinition.class);
        LoopMeMediationAdapter adapter = new LoopMeMediationAdapter();
        Map<String, Object> configuration = new HashMap<>();
        // Only keys set as system properties go into the configuration, so a missing one is absent
        // rather than mapped to null.
        for (String key : new String[] {LoopMeMediationAdapter.LOOPME_INT_KEY, LoopMeMediationAdapter.LOOPME_RV_KEY}) {
            String value = System.getProperty(key);
            if (value != null) {
                configuration.put(key, value);
            }
        }
        boolean started = adapter.startAdapter(activity, configuration);
        System.out.println(definition.name() + " " + definition.version() + (started ? " started" : " not started"));
        if (!started) {
            return;
        }

        Map<String, String> contextData = new HashMap<>();
        String placementId = System.getProperty("tpn_placement_id");
        if (placementId != null) {
            contextData.put("tpn_placement_id", placementId);
        }
        InterstitialMediationAdapter<?> interstitial = adapter.getInterstitialMediationAdapter();
        // The return value is not used; the answer arrives as an event, which is read after the
        // looper runs.
        interstitial.isAdAvailable(activity, contextData);
        shadowOf(Looper.getMainLooper()).idle();
        // The ad is shown only when the request reported available; otherwise the list already
        // holds the error or not available.
        if (interstitial.getEvents().contains("available")) {
            interstitial.showAd(activity);
        }
        System.out.println("interstitial: " + String.join(", ", interstitial.getEvents()));

        RewardedVideoMediationAdapter<?> video = adapter.getVideoMediationAdapter();
        if (video == null) {
            System.out.println("rewarded video: no adapter (no " + LoopMeMediationAdapter.LOOPME_RV_KEY + ")");
            return;
        }
        video.startPrecaching();
        video.videosAvailable(activity);
        shadowOf(Looper.getMainLooper()).idle();
        video.startVideo(activity);
        System.out.println("rewarded video: " + String.join(", ", video.getEvents()));
    }
}
