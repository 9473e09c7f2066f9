/*
 * Callback contract the service uses to hand a result string back to a client. The client passes a
 * Stub subclass as a listener argument, and on the service side a Proxy sends each result as a
 * transaction carrying one string, which the client's onTransact delivers to onResultReturn.
 */
package com.iflytek.autofly.voicecore.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IShortTimeKSListener extends IInterface {
   void onResultReturn(String result) throws RemoteException;

   
   public abstract static class Stub extends Binder implements IShortTimeKSListener {
      private static final String DESCRIPTOR = "com.iflytek.autofly.voicecore.aidl.IShortTimeKSListener";
      /**
       * Must match the code that Proxy.onResultReturn passes to transact.
       */
      static final int TRANSACTION_onResultReturn = 1;

      public Stub() {
         this.attachInterface(this, "com.iflytek.autofly.voicecore.aidl.IShortTimeKSListener");
      }

      /**
       * Null stays null; a listener living in this process is returned as is, and any other binder
       * is wrapped in a Proxy.
       */
      public static IShortTimeKSListener asInterface(IBinder binder) {
         if(binder == null) {
            return null;
         } else {
            IInterface iin = binder.queryLocalInterface("com.iflytek.autofly.voicecore.aidl.IShortTimeKSListener");
            return iin != null && iin instanceof IShortTimeKSListener?(IShortTimeKSListener)iin:new IShortTimeKSListener.Stub.Proxy(binder);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch(code) {
         case 1:
            data.enforceInterface("com.iflytek.autofly.voicecore.aidl.IShortTimeKSListener");
            // After the token check, the only argument is the result string, which may be null;
            // the reply holds just the exception header, since the method returns nothing.
            this.onResultReturn(data.readString());
            reply.writeNoException();
            return true;
         case 1598968902:
            // interface descriptor query
            reply.writeString("com.iflytek.autofly.voicecore.aidl.IShortTimeKSListener");
            return true;
         default:
            return super.onTransact(code, data, reply, flags);
         }
      }

      private static class Proxy implements IShortTimeKSListener {
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public String getInterfaceDescriptor() {
            return "com.iflytek.autofly.voicecore.aidl.IShortTimeKSListener";
         }

         /**
          * Synchronous (flags 0): the sender waits until the listener's onResultReturn finishes,
          * and readException rethrows any exception the listener reported.
          */
         public void onResultReturn(String text) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken("com.iflytek.autofly.voicecore.aidl.IShortTimeKSListener");
               data.writeString(text);
               this.mRemote.transact(1, data, reply, 0);
               reply.readException();
            }finally {
               reply.recycle();
               data.recycle();
            }
         }
      }
   }
}
