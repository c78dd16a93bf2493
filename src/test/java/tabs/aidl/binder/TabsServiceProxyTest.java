/*
 * Tests TabsService.Stub.Proxy against a local Binder playing the custom tabs service. warmup must
 * send transaction 2 with its long flags, and newSession transaction 3 with the callback's binder,
 * each behind the service's interface token. An exception the service writes must surface from the
 * proxy call.
 */
package tabs.aidl.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TabsServiceProxyTest {

    /** The service side: checks the token, records what the call sent and answers. */
    static class Service extends Binder {
        int code;
        long flags;
        IBinder callback;
        RuntimeException failure;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface("android.support.customtabs.ICustomTabsService");
            this.code = code;
            if (failure != null) {
                reply.writeException(failure);
                return true;
            }
            // Code 2 carries a long; any other code carries a strong binder.
            if (code == 2) {
                this.flags = data.readLong();
            } else {
                callback = data.readStrongBinder();
            }
            reply.writeNoException();
            // Answers 1 only for warmup, so warmup reads true and newSession false.
            reply.writeInt(code == 2 ? 1 : 0);
            return true;
        }
    }

    @Test
    public void warmupAndNewSessionSendTheirArguments() throws RemoteException {
        Service service = new Service();
        TabsService.Stub.Proxy proxy = new TabsService.Stub.Proxy(service);

        assertTrue(proxy.warmup(7L));
        assertEquals(2, service.code);
        assertEquals(7L, service.flags);

        // Stub.asBinder returns the stub itself, so the service must receive this same object.
        TabsCallback.Stub callback = new TabsCallback.Stub() {};
        assertFalse(proxy.newSession(callback));
        assertEquals(3, service.code);
        assertSame(callback, service.callback);
    }

    @Test
    public void serviceExceptionIsRethrown() {
        Service service = new Service();
        service.failure = new IllegalStateException("no session");
        // The IllegalStateException written by the service is rethrown by the proxy's warmup call.
        assertThrows(IllegalStateException.class, () -> new TabsService.Stub.Proxy(service).warmup(0));
    }
}
