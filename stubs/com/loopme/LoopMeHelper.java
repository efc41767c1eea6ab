// Stand-in for the LoopMe ad SDK, which is not to be had here.
package com.loopme;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class LoopMeHelper {

    private static final Map<String, LoopMeInterstitial> INTERSTITIALS = new HashMap<>();

    private LoopMeHelper() {
    }

    /** @return the one interstitial for this key, the same one again for the same key */
    public static synchronized LoopMeInterstitial uniqueInterstitialInstance(Context context, String key) {
        return INTERSTITIALS.computeIfAbsent(key, k -> new LoopMeInterstitial(context, k));
    }
}
