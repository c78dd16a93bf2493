package com.google.android.gms.internal.ads_identifier;

public final class AdvertisingIdConstants {
    /** Read by AdvertisingIdServiceProxy before each flag transaction. */
    public static final int MARKER = 0;

    private AdvertisingIdConstants() {}
}
