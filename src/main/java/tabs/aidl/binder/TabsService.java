/*
 * Declares two remote calls, warming up the service and opening a session. Stub.Proxy sends them
 * over an IBinder. Each Proxy call obtains request and reply parcels and writes the interface
 * token, then the arguments. It transacts with code 2 for warmup or 3 for newSession, rethrows any
 * exception the service reported, and decodes a nonzero reply int as true. The finally blocks
 * recycle both parcels whether the call returns or throws.
 */
package tabs.aidl.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/* Binder interface of a custom tabs service, with its client-side proxy. */
public interface TabsService extends IInterface {

    public static abstract class Stub extends Binder implements TabsService {
        /**
         * A flag value of 0 makes transact a two-way call that blocks until the reply parcel is
         * filled.
         */
        public static final int NO_FLAGS = 0;

        public static class Proxy implements TabsService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must match the descriptor the receiving service enforces, or the
                    // call is rejected.
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    _data.writeLong(flags);
                    this.remote.transact(2, _data, _reply, NO_FLAGS);
                    // Rethrows an exception written by the service before the result int is read.
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean newSession(TabsCallback callback) throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // Passing a callback that is not a TabsCallback.Stub throws
                    // ClassCastException. The binder sent here lets the service call back into
                    // this process.
                    _data.writeStrongBinder((TabsCallback.Stub) callback);
                    this.remote.transact(3, _data, _reply, NO_FLAGS);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    boolean newSession(TabsCallback callback) throws RemoteException;

    boolean warmup(long flags) throws RemoteException;
}
