// Stand-in for the mediation host SDK, which is not to be had here.
package com.fyber.ads.videos.mediation;

import android.app.Activity;
import android.content.Context;

import com.fyber.mediation.MediationAdapter;
import com.fyber.utils.FyberLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * A network's rewarded video adapter. The host calls its public methods; what the adapter reports
 * back is kept, in order, in {@link #getEvents()}.
 */
public abstract class RewardedVideoMediationAdapter<V extends MediationAdapter> {

    private static final String TAG = RewardedVideoMediationAdapter.class.getSimpleName();

    private final List<String> events = new ArrayList<>();
    private boolean videoPlayed;

    protected RewardedVideoMediationAdapter(V mediationAdapter) {
    }

    public abstract void videosAvailable(Context context);

    public abstract void startVideo(Activity activity);

    public abstract void startPrecaching();

    public List<String> getEvents() {
        return events;
    }

    protected void sendValidationEvent(TPNVideoValidationResult result) {
        report(result.name());
    }

    protected void notifyVideoStarted() {
        videoPlayed = false;
        report("started");
    }

    protected void setVideoPlayed() {
        videoPlayed = true;
    }

    /** The user earns the reward only when the video was played to its end after it started. */
    protected void notifyCloseEngagement() {
        report(videoPlayed ? "completed" : "closed early");
    }

    private void report(String event) {
        FyberLogger.i(TAG, event);
        events.add(event);
    }
}
