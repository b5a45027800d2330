/* Stand-in for the channel SDK's channel facts (the SDK is not part of this project). */
package com.quicksdk;

public class Extend {
    /** The channel type of the local guest sign-in: no channel. */
    private static final int NO_CHANNEL = 0;
    private static final Extend instance = new Extend();

    public static Extend getInstance() { return instance; }

    public int getChannelType() {
        QuickSDK.log("getChannelType " + NO_CHANNEL);
        return NO_CHANNEL;
    }
}
