/*
 * Reads the advertising identifier and the limit-ad-tracking setting by binding directly to the
 * Google Play Services identifier service. getAdInfo binds with a ServiceBinderQueue and blocks
 * until the binder arrives through the connection callback. It wraps the binder in
 * AdvertisingIdProxy, makes two raw Parcel transactions, and unbinds in a finally block. It must
 * run off the main thread, because the connection callback is delivered on the main thread while
 * the caller waits.
 */
package com.calsavex.ads.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

final class AdvertisingIdClient {

    /**
     * Wrapper around an advertising Identifier
     */
    public final static class AdInfo {
        private final String advertisingId;
        private final boolean limitAdTracking;

        AdInfo(String advertisingId, boolean limitAdTracking) {
            this.advertisingId = advertisingId;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return this.advertisingId;
        }

        public boolean isLimitAdTrackingEnabled() {
            return this.limitAdTracking;
        }
    }

    /**
     * Retrieve the advertising ID. Google Play Service is required on the device.
     *
     * @param context - Android application context
     * @return the user's Advertising ID and Ad Tracking Limit Preference.
     * @throws Exception - if Google Play Service is not available/enabled on the devive
     */
    public static AdInfo getAdInfo(Context context) throws Exception {
        // Blocking on takeBinder from the main thread would deadlock, since onServiceConnected
        // needs that same thread to deliver the binder.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }

        try {
            PackageManager pm = context.getPackageManager();
            // Throws PackageManager.NameNotFoundException if the package is absent, ending the
            // call before any bind; the returned info is not used.
            pm.getPackageInfo("com.android.vending", 0);
        } catch (Exception e) {
            throw e;
        }

        AdvertisingIdClient.ServiceBinderQueue serviceQueue = new AdvertisingIdClient.ServiceBinderQueue();
        final Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // BIND_AUTO_CREATE starts the service if needed; bindService returns false when the
        // service can't be found or bound.
        boolean isBinded = context.bindService(intent, serviceQueue, Context.BIND_AUTO_CREATE);
        if (!isBinded) {
            context.unbindService(serviceQueue);
            throw new IOException("Google Play connection failed");
        }
        try {
            // takeBinder blocks with no timeout until onServiceConnected supplies the binder; both
            // queries then run in sequence on it.
            AdvertisingIdClient.AdvertisingIdProxy adId = new AdvertisingIdClient.AdvertisingIdProxy(serviceQueue.takeBinder());
            return new AdInfo(adId.getAdvertisingId(), adId.isLimitAdTracking(true));
        } catch (Exception e) {
            throw e;
        } finally {
            // Unbinding in finally releases the connection whether the queries succeed or throw.
            context.unbindService(serviceQueue);
        }
    }

    /**
     * Used internally to connect to the Google Play Service
     */
    private final static class AdvertisingIdProxy implements IInterface {
        private IBinder remote;

        public AdvertisingIdProxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return this.remote;
        }

        public String getAdvertisingId() throws RemoteException {
            // Parcels come from a shared pool and are recycled in finally, even when transact or
            // readException throws.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                this.remote.transact(1, data, reply, 0);
                // Rethrows any exception the service wrote into the reply before the payload is
                // read.
                reply.readException();
                id = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }

            return id;
        }

        public boolean isLimitAdTracking(boolean flag) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean limitAdTracking;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // The boolean goes over the wire as an int, 1 or 0.
                data.writeInt(flag ? 1 : 0);
                this.remote.transact(2, data, reply, 0);
                reply.readException();
                // Any non-zero int in the reply means tracking is limited.
                limitAdTracking = 0 != reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }

            return limitAdTracking;
        }
    }

    /**
     * Used internally to connect to the Google Play Service
     *
     *
     * Instances of this class is used as a callback method when the
     * {@link android.content.Context#bindService bindService} is called.
     * When the {@link android.os.IBinder} is received it is saved, so it can be used later.
     */
    private final static class ServiceBinderQueue implements ServiceConnection {
        /**
         * Capacity 1: it holds at most one binder, and take blocks until onServiceConnected puts
         * one.
         */
        private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
        /**
         * Lets takeBinder succeed once per instance; a second call throws IllegalStateException.
         */
        boolean bound = false;

        private ServiceBinderQueue() {
        }

        public IBinder takeBinder() throws InterruptedException {
            if(this.bound) {
                throw new IllegalStateException();
            } else {
                this.bound = true;
                return (IBinder)this.binderQueue.take();
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // put blocks while a binder is still queued; if interrupted, the binder is dropped
                // silently.
                this.binderQueue.put(service);
            } catch (InterruptedException ignore) {

            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
