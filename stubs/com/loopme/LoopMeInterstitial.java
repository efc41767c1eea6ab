// Stand-in for the LoopMe ad SDK, which is not to be had here. No ad server can be reached, so a
// load always brings an ad, and showing it plays it to its end and closes it.
package com.loopme;

import android.content.Context;

import com.loopme.common.LoopMeError;

/** A full-screen ad for one app key, loaded and shown on the main thread. */
public class LoopMeInterstitial {

    /** What the ad reports back to its owner. */
    public interface Listener {
        void onLoopMeInterstitialLoadSuccess(LoopMeInterstitial interstitial);

        void onLoopMeInterstitialLoadFail(LoopMeInterstitial interstitial, LoopMeError error);

        void onLoopMeInterstitialLeaveApp(LoopMeInterstitial interstitial);

        void onLoopMeInterstitialShow(LoopMeInterstitial interstitial);

        void onLoopMeInterstitialExpired(LoopMeInterstitial interstitial);

        void onLoopMeInterstitialHide(LoopMeInterstitial interstitial);

        void onLoopMeInterstitialClicked(LoopMeInterstitial interstitial);

        void onLoopMeInterstitialVideoDidReachEnd(LoopMeInterstitial interstitial);
    }

    private Listener listener;
    private boolean ready;

    /** The stand-in reaches no ad server, so it keeps neither the context nor the app key. */
    public LoopMeInterstitial(Context context, String appKey) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = true;
        listener.onLoopMeInterstitialLoadSuccess(this);
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        listener.onLoopMeInterstitialShow(this);
        listener.onLoopMeInterstitialVideoDidReachEnd(this);
        listener.onLoopMeInterstitialHide(this);
    }
}
