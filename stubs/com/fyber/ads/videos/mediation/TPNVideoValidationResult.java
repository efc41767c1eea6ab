// Stand-in for the mediation host SDK, which is not to be had here.
package com.fyber.ads.videos.mediation;

/** What a network answers when the host asks it for a video. */
public enum TPNVideoValidationResult {
    Success,
    NoVideoAvailable
}
