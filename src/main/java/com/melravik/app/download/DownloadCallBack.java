package com.melravik.app.download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The callback a client registers with the download service (IDownload), passed across as a binder.
 */
public interface DownloadCallBack extends IInterface {

    public static abstract class Stub extends Binder implements DownloadCallBack {
        private static final String DESCRIPTOR = "com.melravik.app.download.DownloadCallBack";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** The local callback itself, or a proxy for a callback in another process. */
        public static DownloadCallBack asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof DownloadCallBack) return (DownloadCallBack) iin;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements DownloadCallBack {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }
        }
    }
}
