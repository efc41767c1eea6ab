package com.fyber.mediation.loopme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;

import com.fyber.mediation.annotations.AdapterDefinition;
import com.fyber.mediation.loopme.interstitial.LoopMeInterstitialMediationAdapter;
import com.fyber.mediation.loopme.rv.LoopMeRewardedVideoMediationAdapter;
import com.loopme.LoopMeHelper;
import com.loopme.common.LoopMeError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Each test uses keys of its own: the network keeps one ad a key for the whole run. */
@RunWith(RobolectricTestRunner.class)
public class LoopMeMediationAdapterTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own activity and adapter;
     * only LoopMeHelper's static map is shared.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final LoopMeMediationAdapter adapter = new LoopMeMediationAdapter();

    private boolean start(String intKey, String rvKey) {
        Map<String, Object> configuration = new HashMap<>();
        // A null key is stored as null, and getConfiguration then returns null, the same as for an
        // absent key.
        configuration.put(LoopMeMediationAdapter.LOOPME_INT_KEY, intKey);
        configuration.put(LoopMeMediationAdapter.LOOPME_RV_KEY, rvKey);
        return adapter.startAdapter(activity, configuration);
    }

    private LoopMeInterstitialMediationAdapter interstitial() {
        return (LoopMeInterstitialMediationAdapter) adapter.getInterstitialMediationAdapter();
    }

    private LoopMeRewardedVideoMediationAdapter video() {
        return (LoopMeRewardedVideoMediationAdapter) adapter.getVideoMediationAdapter();
    }

    private void askForAd(Map<String, String> contextData) {
        interstitial().isAdAvailable(activity, contextData);
        // Runs the tasks queued on the main looper, so a load handed to the main thread has
        // reported before the events are checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsWithBothFormatsAndNamesItselfAsDefined() {
        assertTrue(start("start-int", "start-rv"));
        assertNotNull(interstitial());
        assertNotNull(video());
        AdapterDefinition definition = LoopMeMediationAdapter.class.getAnnotation(AdapterDefinition.class);
        assertEquals(definition.name(), adapter.getName());
        assertEquals(definition.version(), adapter.getVersion());
    }

    @Test
    public void startsWithoutVideoAdapterWhenNoVideoKey() {
        assertTrue(start("no-rv-int", ""));
        assertNotNull(interstitial());
        assertNull(video());
    }

    @Test
    public void doesNotStartBelowSdk11() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field, so it is set by reflection; the finally block restores
        // it so later tests in the same JVM see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 10);
        try {
            assertFalse(start("old-int", "old-rv"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertNull(interstitial());
        assertNull(video());
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        start("show-int", null);
        // A show before any load must record nothing; the next assertion sees only available.
        interstitial().showAd(activity);
        askForAd(Collections.emptyMap());
        assertEquals(Arrays.asList("available"), interstitial().getEvents());
        interstitial().showAd(activity);
        interstitial().showAd(activity);
        assertEquals(Arrays.asList("available", "shown", "closed"), interstitial().getEvents());
        interstitial().onLoopMeInterstitialClicked(null);
        assertEquals("clicked", interstitial().getEvents().get(3));
    }

    @Test
    public void placementIdFromContextDataWinsOverAppKey() {
        start("placed-int", null);
        askForAd(Collections.singletonMap("tpn_placement_id", "placed-placement"));
        assertTrue(LoopMeHelper.uniqueInterstitialInstance(activity, "placed-placement").isReady());
        assertFalse(LoopMeHelper.uniqueInterstitialInstance(activity, "placed-int").isReady());
    }

    @Test
    public void missingPlacementIdIsAnErrorUntilARequestBringsOne() {
        start(null, null);
        askForAd(Collections.emptyMap());
        // setAdError puts "error: " before the message, so the adapter's own message here is
        // "Error: no placement id".
        assertEquals(Arrays.asList("error: Error: no placement id"), interstitial().getEvents());
        askForAd(Collections.singletonMap("tpn_placement_id", "later-placement"));
        // Index 1 is checked because the earlier error stays in the list.
        assertEquals("available", interstitial().getEvents().get(1));
    }

    @Test
    public void interstitialLoadFailureIsNoFillOnlyForNoAdsFound() {
        start("fail-int", null);
        interstitial().onLoopMeInterstitialLoadFail(null, new LoopMeError("NO ADS found"));
        interstitial().onLoopMeInterstitialLoadFail(null, new LoopMeError("Timeout"));
        // Only the message "NO ADS found" counts as no fill; "Timeout" comes out as an error
        // carrying its message.
        assertEquals(Arrays.asList("not available", "error: Timeout"), interstitial().getEvents());
    }

    @Test
    public void videoLoadsAndIsWatchedToItsEnd() {
        start(null, "watch-rv");
        video().videosAvailable(activity);
        shadowOf(Looper.getMainLooper()).idle();
        video().startVideo(activity);
        assertEquals(Arrays.asList("Success", "started", "completed"), video().getEvents());
    }

    @Test
    public void videoFailsAsNoVideoAndClosesEarlyWithoutReachingItsEnd() {
        start(null, "early-rv");
        video().onLoopMeInterstitialLoadFail(null, new LoopMeError("Timeout"));
        // Here the end arrives before the show. Starting clears the base class's played flag, so
        // the close reports closed early.
        video().onLoopMeInterstitialVideoDidReachEnd(null);
        video().onLoopMeInterstitialShow(null);
        video().onLoopMeInterstitialHide(null);
        assertEquals(Arrays.asList("NoVideoAvailable", "started", "closed early"), video().getEvents());
    }
}
