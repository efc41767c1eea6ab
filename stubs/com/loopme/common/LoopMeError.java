// Stand-in for the LoopMe ad SDK, which is not to be had here.
package com.loopme.common;

/** Why an ad failed to load. */
public class LoopMeError {

    private final String message;

    public LoopMeError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
