package com.fyber.mediation.loopme.rv;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fyber.ads.videos.mediation.RewardedVideoMediationAdapter;
import com.fyber.ads.videos.mediation.TPNVideoValidationResult;
import com.fyber.mediation.loopme.LoopMeMediationAdapter;
import com.fyber.utils.FyberLogger;
import com.loopme.LoopMeInterstitial;
import com.loopme.common.LoopMeError;

/**
 * Ad Network implementation for a RewardedVideo Ad Format.
 */
public class LoopMeRewardedVideoMediationAdapter extends RewardedVideoMediationAdapter<LoopMeMediationAdapter> implements LoopMeInterstitial.Listener {

    private static final String TAG = LoopMeRewardedVideoMediationAdapter.class.getSimpleName();
    
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LoopMeInterstitial mInterstitial;
    private Context mContext;
    
    public LoopMeRewardedVideoMediationAdapter(LoopMeMediationAdapter mediationAdapter, final Activity activity, final String appKey) {
    	
        super(mediationAdapter);
        
        // The Activity is kept for creating the instance on the main thread below.
        mContext = activity;
        
        // Creation is posted, so mInterstitial stays null until the main looper runs this
        // runnable. The runnable posted by videosAvailable is queued after it on the same handler.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
            	// An instance of its own, not the helper's shared one, so an interstitial adapter
            	// with the same key does not take over its listener.
            	mInterstitial = new LoopMeInterstitial(mContext, appKey);
                mInterstitial.setListener(LoopMeRewardedVideoMediationAdapter.this);
            }
        });
    }

    /**
     * Requests a new video from the Ad Network on the main thread.
     * 
     * @param context
     *            application context
     */
    @Override
    public void videosAvailable(Context context) {
    	FyberLogger.i(TAG, "videosAvailable()");
        mHandler.post(new Runnable() {
            
        	@Override
            public void run() {
            	// Each availability check triggers a fresh load. The result arrives through the
            	// listener callbacks as a validation event.
            	mInterstitial.load();
        	}
        });
    }

    /**
     * Shows the loaded video, if it is ready.
     * 
     * @param context
     *            activity the video is started from
     */
    @Override
    public void startVideo(Activity context) {
    	FyberLogger.i(TAG, "startVideo()");
        if (mInterstitial != null && mInterstitial.isReady()){
        	mInterstitial.show();
        }
    }
    
    /**
     * Precaching is not used; the call is only logged.
     */
    @Override
	public void startPrecaching() {
    	FyberLogger.i(TAG, "startPrecaching()");
	}

    
	@Override
	public void onLoopMeInterstitialLoadSuccess(LoopMeInterstitial interstitial) {
		sendValidationEvent(TPNVideoValidationResult.Success);
	}

	@Override
	public void onLoopMeInterstitialLoadFail(LoopMeInterstitial interstitial, LoopMeError error) {
		// Every load failure, whatever its cause, is reported as no video available.
		sendValidationEvent(TPNVideoValidationResult.NoVideoAvailable);
	}

	@Override
	public void onLoopMeInterstitialLeaveApp(LoopMeInterstitial interstitial) {}

	@Override
	public void onLoopMeInterstitialShow(LoopMeInterstitial interstitial) {
		notifyVideoStarted();
	}

	@Override
	public void onLoopMeInterstitialExpired(LoopMeInterstitial interstitial) {}

	@Override
	public void onLoopMeInterstitialHide(LoopMeInterstitial interstitial) {
		// The close is reported without regard to whether the video reached its end, so the reward
		// depends only on setVideoPlayed having been called first.
		notifyCloseEngagement();
	}

	@Override
	public void onLoopMeInterstitialClicked(LoopMeInterstitial interstitial) {}

	@Override
	public void onLoopMeInterstitialVideoDidReachEnd(LoopMeInterstitial interstitial) {
		// Marks the video as played, which a close after this point reports as completed.
		setVideoPlayed();
	}

}
