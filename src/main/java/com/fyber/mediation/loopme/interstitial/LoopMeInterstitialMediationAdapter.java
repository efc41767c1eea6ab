/*
 * Bridges the LoopMe interstitial SDK into the mediation framework's interstitial format. The
 * first checkForAds posts setup to the main thread: it picks a placement id from the context data,
 * or else the configured app key, then creates the interstitial, registers this adapter as its
 * listener and loads it. Later calls only post a reload. LoopMe callbacks are translated into the
 * framework's available, not-available, error, shown, closed and clicked notifications.
 */
package com.fyber.mediation.loopme.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fyber.ads.interstitials.mediation.InterstitialMediationAdapter;
import com.fyber.mediation.loopme.LoopMeMediationAdapter;
import com.fyber.utils.FyberLogger;
import com.fyber.utils.StringUtils;
import com.loopme.LoopMeHelper;
import com.loopme.LoopMeInterstitial;
import com.loopme.common.LoopMeError;

/**
 * Ad Network implementation for an Interstitial Ad Format.
 */
public class LoopMeInterstitialMediationAdapter extends InterstitialMediationAdapter<LoopMeMediationAdapter> implements
        LoopMeInterstitial.Listener {

    private static final String TAG = LoopMeInterstitialMediationAdapter.class.getSimpleName();
    private final String mAppKey;
    /**
     * Bound to the main looper, so every creation and load of the interstitial runs on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays null until the posted setup runs with a non-empty placement id; if no id is found it
     * stays null and each later checkForAds retries setup.
     */
    private LoopMeInterstitial mInterstitial;
    private Context mContext;
    
    public LoopMeInterstitialMediationAdapter(LoopMeMediationAdapter mediationAdapter, final Activity activity, final String appKey) {
        super(mediationAdapter);

        mContext = activity;
        mAppKey = appKey;
    }

    /**
     * Shows the loaded interstitial, if it is ready.
     * 
     * @param activity
     */
	@Override
    protected void show(Activity activity) {
		FyberLogger.i(TAG, "show()");
		
        // If no ad has loaded yet, the call does nothing and sends no notification.
        if (mInterstitial != null && mInterstitial.isReady()){
        	mInterstitial.show();
        }
    }
	
    /**
     * Creates the interstitial on the first call, otherwise loads a new ad
     * on the main thread.
     * 
     * @param context
     */
    @Override
    protected void checkForAds(final Context context) {
    	
        // The field is assigned only inside the posted runnable, so this check sees null until
        // that runnable has actually run.
        if (mInterstitial == null) {
            initAndStartAdapter();
        } else {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                	mInterstitial.load();
                	
                }
            });
        }
    }

    /**
     * Creates and loads the interstitial, preferring the placement id from the
     * context data over the configured app key.
     */
    private void initAndStartAdapter() {
    	
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // The context-data placement id takes precedence; a null or empty value falls back
                // to mAppKey, and if both are empty an error is reported instead of loading.
                String placementId = getContextData().get("tpn_placement_id");

                if(StringUtils.nullOrEmpty(placementId)){
                	FyberLogger.d(TAG,"No placement id found in context data, falling back to configs.");
            		placementId = mAppKey;
            	}
            	
                if(StringUtils.nullOrEmpty(placementId)) {
                	FyberLogger.w(TAG,"Error: no placement id");
                	setAdError("Error: no placement id");
                } else {
                	mInterstitial = LoopMeHelper.uniqueInterstitialInstance(mContext, placementId);
                    // The listener is set before load so that the load result callbacks reach this
                    // adapter.
                    mInterstitial.setListener(LoopMeInterstitialMediationAdapter.this);
                    mInterstitial.load();
                }
             }

        });

    }
    
    @Override
	public void onLoopMeInterstitialLoadSuccess(LoopMeInterstitial interstitial) {
		setAdAvailable();
	}

	@Override
	public void onLoopMeInterstitialLoadFail(LoopMeInterstitial interstitial, LoopMeError error) {
		// Only the message "No ads found", compared ignoring case, counts as no fill; any other
		// message is passed on as an error with its text.
		if(error.getMessage().equalsIgnoreCase("No ads found")){
			setAdNotAvailable();
		}else{
			setAdError(error.getMessage());
		}
	}

	@Override
	public void onLoopMeInterstitialLeaveApp(LoopMeInterstitial interstitial) {}

	@Override
	public void onLoopMeInterstitialShow(LoopMeInterstitial interstitial) {
		interstitialShown();
	}

	@Override
	public void onLoopMeInterstitialExpired(LoopMeInterstitial interstitial) {}

	@Override
	public void onLoopMeInterstitialHide(LoopMeInterstitial interstitial) {
		interstitialClosed();
	}

	@Override
	public void onLoopMeInterstitialClicked(LoopMeInterstitial interstitial) {
		interstitialClicked();
	}

	@Override
	public void onLoopMeInterstitialVideoDidReachEnd(LoopMeInterstitial interstitial) {}
}
