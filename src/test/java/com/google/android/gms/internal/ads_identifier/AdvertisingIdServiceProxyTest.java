/*
 * Tests AdvertisingIdServiceProxy against a local Binder that plays the service. Each proxy call
 * must write the interface token, send the expected transaction code and argument, and read back
 * the reply. An exception the service writes must come out of the proxy call unchanged. On a
 * Binder in the same process, transact reaches onTransact directly, so Service sees exactly the
 * parcels the proxy wrote.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdServiceProxyTest {
    static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    /** The service side: checks the token, records the call and answers like the real service. */
    static class Service extends Binder {
        int code;
        /**
         * Starts at -1 rather than 0, so the later check that false arrived as 0 proves the
         * argument was read from the parcel.
         */
        int sent = -1;
        boolean limited = true;
        RuntimeException failure;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // enforceInterface throws a SecurityException when the token differs from DESCRIPTOR,
            // so a proxy that skipped the token fails every call here.
            data.enforceInterface(DESCRIPTOR);
            this.code = code;
            // A set failure is written in place of writeNoException, so readException on the proxy
            // side throws it before any result is read.
            if (failure != null) {
                reply.writeException(failure);
                return true;
            }
            reply.writeNoException();
            // Code 1 answers a string and code 2 echoes its int argument; every other code, such
            // as the 6 seen below, answers the limited flag as 1 or 0.
            if (code == 1) {
                reply.writeString("ad-id-42");
            } else if (code == 2) {
                sent = data.readInt();
                reply.writeInt(sent);
            } else {
                reply.writeInt(limited ? 1 : 0);
            }
            return true;
        }
    }

    @Test
    public void callsCarryTokenCodeAndArgument() throws RemoteException {
        Service service = new Service();
        AdvertisingIdServiceProxy proxy = new AdvertisingIdServiceProxy(service);
        assertSame(service, proxy.asBinder());

        assertEquals("ad-id-42", proxy.getAdvertisingId());
        assertEquals(1, service.code);

        assertTrue(proxy.isAdTrackingLimited());
        // 6 is the code isAdTrackingLimited sends; with limited changed to false the same call
        // reads 0 and returns false.
        assertEquals(6, service.code);
        service.limited = false;
        assertFalse(proxy.isAdTrackingLimited());

        // false travels as 0, is echoed as 0 and read back as false; true travels as 1, as sent
        // shows next.
        assertFalse(proxy.setAdTrackingLimited(false));
        assertEquals(2, service.code);
        assertEquals(0, service.sent);
        assertTrue(proxy.setAdTrackingLimited(true));
        assertEquals(1, service.sent);
    }

    @Test
    public void serviceExceptionIsRethrown() throws RemoteException {
        Service service = new Service();
        service.failure = new SecurityException("not allowed");
        AdvertisingIdServiceProxy proxy = new AdvertisingIdServiceProxy(service);
        // The message is checked too, so the rethrown exception must carry what the service wrote.
        SecurityException thrown = assertThrows(SecurityException.class, proxy::getAdvertisingId);
        assertEquals("not allowed", thrown.getMessage());
    }
}
