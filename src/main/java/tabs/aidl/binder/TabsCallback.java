package tabs.aidl.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/* Binder interface of a custom tabs session's callback; its Stub is handed to the service. */
public interface TabsCallback extends IInterface {

    public static abstract class Stub extends Binder implements TabsCallback {
        @Override
        public IBinder asBinder() {
            // The stub is itself the binder, so the service receives this very object as the
            // callback.
            return this;
        }
    }
}
