// Stand-in for the Google Mobile Ads SDK: why an ad did not load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private final int code;
    private final String domain;

    public LoadAdError(int code, String message, String domain) {
        super(message);
        this.code = code;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getDomain() {
        return domain;
    }

    /** The answer to a load without an ad unit id. */
    public static LoadAdError missingAdUnit() {
        return new LoadAdError(1, "Missing ad unit id", "com.google.android.gms.ads");
    }
}
