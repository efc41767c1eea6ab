// Stand-in for the mediation host SDK, which is not to be had here.
package com.fyber.ads.banners.mediation;

import com.fyber.mediation.MediationAdapter;

/** A network's banner adapter; this network has none. */
public abstract class BannerMediationAdapter<V extends MediationAdapter> {
}
