// Stand-in for the Google Mobile Ads SDK: why an ad did not load.
package com.google.android.gms.ads;

public class LoadAdError {
    /** The error code. */
    public final int a;
    /** The message. */
    public final String b;
    /** The domain. */
    public final String c;

    public LoadAdError(int code, String message, String domain) {
        a = code;
        b = message;
        c = domain;
    }

    /** The answer to a load without an ad unit id. */
    public static LoadAdError missingAdUnit() {
        return new LoadAdError(1, "Missing ad unit id", "com.google.android.gms.ads");
    }
}
