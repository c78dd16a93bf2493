/*
 * Client-side proxy that turns each AdvertisingIdService call into a Binder transaction on the
 * interface descriptor given to the base class. Each method takes a request parcel from
 * obtainData, sends it with a fixed transaction code, and reads the result from the reply parcel.
 * It recycles that reply before returning.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends AdvertisingIdProxyBase implements AdvertisingIdService {
    public AdvertisingIdServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getAdvertisingId() throws RemoteException {
        Parcel reply = transactAndReadException(1, obtainData());
        String advertisingId = reply.readString();
        reply.recycle();
        return advertisingId;
    }

    @Override
    public final boolean isAdTrackingLimited() throws RemoteException {
        Parcel reply = transactAndReadException(6, obtainData());
        // A nonzero int in the reply decodes as true and zero as false.
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final boolean setAdTrackingLimited(boolean limited) throws RemoteException {
        Parcel data = obtainData();
        // The boolean goes over the wire as an int, 1 for true and 0 for false, matching how
        // replies are decoded.
        data.writeInt(limited ? 1 : 0);
        Parcel reply = transactAndReadException(2, data);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }
}
