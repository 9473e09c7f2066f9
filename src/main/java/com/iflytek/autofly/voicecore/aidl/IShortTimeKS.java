/*
 * Defines a cross-process Binder contract for a service whose calls mostly take a VoiceServiceId,
 * together with the two classes that carry it: Stub, which a service subclasses to receive calls,
 * and Proxy, which a client uses to send them. A client gets an implementation from
 * Stub.asInterface. For each call, Proxy writes an interface token and the arguments into a
 * Parcel, sends them under a numbered transaction code, and reads back an exception header and the
 * result. On the service side, onTransact checks the token, reads the arguments in the same order,
 * calls the abstract method and writes the reply. Listener arguments travel as binders, so the
 * service can call back into the client through IShortTimeKSListener.
 */
package com.iflytek.autofly.voicecore.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IShortTimeKS extends IInterface {
   /**
    * The listener is sent as a binder, so the service can keep it and call it later in the
    * client's process; a null listener is allowed and arrives as null.
    */
   int activateSkService(VoiceServiceId id, IShortTimeKSListener listener) throws RemoteException;

   /**
    * The id is both sent and returned: after the call, Proxy overwrites the caller's object with
    * the state the service left in its copy, so a non-null id may be changed by this call.
    */
   int create(VoiceServiceId id) throws RemoteException;

   int destroy(VoiceServiceId id) throws RemoteException;

   /**
    * The id works only as an output: Proxy sends nothing for it and fills it from the reply.
    */
   int getCurrentSkServiceId(VoiceServiceId id) throws RemoteException;

   int getCurrentSkServiceScene() throws RemoteException;

   String getKeywords(VoiceServiceId id) throws RemoteException;

   int onResultReturn(VoiceServiceId id, String result) throws RemoteException;

   String searchMatchItems(String query) throws RemoteException;

   int setKeywords(VoiceServiceId id, String keywords) throws RemoteException;

   int setParam(VoiceServiceId id, String key, String value) throws RemoteException;

   int setVisibleActivities(VoiceServiceId id, String activities) throws RemoteException;

   int start(VoiceServiceId id, IShortTimeKSListener listener) throws RemoteException;

   int stop(VoiceServiceId id) throws RemoteException;

   
   /**
    * Receiving side: a service subclasses Stub, implements the abstract methods and hands out the
    * instance as its binder; onTransact routes each incoming transaction to one of those methods.
    */
   public abstract static class Stub extends Binder implements IShortTimeKS {
      /**
       * Interface token that both sides write and check; the calls below use the same string as a
       * literal, so a change must be made everywhere at once or every call will be rejected.
       */
      private static final String DESCRIPTOR = "com.iflytek.autofly.voicecore.aidl.IShortTimeKS";
      /**
       * Transaction codes; onTransact and Proxy use these numbers as literals, so renumbering one
       * method means changing both the switch case and the transact call, or calls will reach the
       * wrong method.
       */
      static final int TRANSACTION_activateSkService = 9;
      static final int TRANSACTION_create = 1;
      static final int TRANSACTION_destroy = 2;
      static final int TRANSACTION_getCurrentSkServiceId = 10;
      static final int TRANSACTION_getCurrentSkServiceScene = 11;
      static final int TRANSACTION_getKeywords = 6;
      static final int TRANSACTION_onResultReturn = 12;
      static final int TRANSACTION_searchMatchItems = 13;
      static final int TRANSACTION_setKeywords = 4;
      static final int TRANSACTION_setParam = 3;
      static final int TRANSACTION_setVisibleActivities = 5;
      static final int TRANSACTION_start = 7;
      static final int TRANSACTION_stop = 8;

      /**
       * Registers this object as the local implementation for the descriptor, which lets
       * asInterface in the same process find it through queryLocalInterface.
       */
      public Stub() {
         this.attachInterface(this, "com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
      }

      /**
       * Turns a binder from a service connection into a usable interface: null gives null; a
       * binder that lives in this process yields the Stub itself, so calls become direct method
       * calls with no parceling; any other binder is wrapped in a Proxy that marshals each call.
       */
      public static IShortTimeKS asInterface(IBinder binder) {
         if(binder == null) {
            return null;
         } else {
            IInterface iin = binder.queryLocalInterface("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
            return (IShortTimeKS)(iin != null && iin instanceof IShortTimeKS?(IShortTimeKS)iin:new IShortTimeKS.Stub.Proxy(binder));
         }
      }

      public IBinder asBinder() {
         return this;
      }

      /**
       * Reads arguments in exactly the order Proxy wrote them, calls the implementation, then
       * writes an empty exception header followed by the result; returning true tells Binder the
       * code was handled, and unknown codes fall through to Binder's default handling.
       */
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         VoiceServiceId serviceId = null;
         String text;
         VoiceServiceId resultId;
         VoiceServiceId id;
         VoiceServiceId currentId;
         String result;
         switch(code) {
         case 1:
            // Throws a SecurityException if the token the caller wrote does not match this
            // descriptor, so a parcel built for another interface is never unpacked.
            data.enforceInterface("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
            // Each Parcelable argument is preceded by a presence flag: 0 means the caller passed
            // null, and any other value means the object's fields follow.
            if(data.readInt() != 0) {
               serviceId = (VoiceServiceId)VoiceServiceId.CREATOR.createFromParcel(data);
            }

            code = this.create(serviceId);
            reply.writeNoException();
            reply.writeInt(code);
            // The id is written back after the result so Proxy.create can copy the service's
            // changes into the caller's object; the flag 1 passed to writeToParcel is
            // PARCELABLE_WRITE_RETURN_VALUE, marking it as a return value.
            if(serviceId != null) {
               reply.writeInt(1);
               serviceId.writeToParcel(reply, 1);
            } else {
               reply.writeInt(0);
            }

            return true;
         case 2:
            data.enforceInterface("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
            if(data.readInt() != 0) {
               id = (VoiceServiceId)VoiceServiceId.CREATOR.createFromParcel(data);
            } else {
               id = null;
            }

            code = this.destroy(id);
            reply.writeNoException();
            reply.writeInt(code);
            return true;
         case 3:
            data.enforceInterface("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
            if(data.readInt() != 0) {
               id = (VoiceServiceId)VoiceServiceId.CREATOR.createFromParcel(data);
            } else {
               id = null;
            }

            serviceId = id;
            // The key is read before the value, matching the order in which Proxy.setParam writes
            // them; swapping these reads would swap key and value.
            text = data.readString();
            code = this.setParam(serviceId, text, data.readString());
            reply.writeNoException();
            reply.writeInt(code);
            return true;
         case 4:
            data.enforceInterface("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
            if(data.readInt() != 0) {
               id = (VoiceServiceId)VoiceServiceId.CREATOR.createFromParcel(data);
            } else {
               id = null;
            }

            serviceId = id;
            text = data.readString();
            code = this.setKeywords(serviceId, text);
            reply.writeNoException();
            reply.writeInt(code);
            return true;
         case 5:
            data.enforceInterface("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
            if(data.readInt() != 0) {
               id = (VoiceServiceId)VoiceServiceId.CREATOR.createFromParcel(data);
            } else {
               id = null;
            }

            serviceId = id;
            text = data.readString();
            code = this.setVisibleActivities(serviceId, text);
            reply.writeNoException();
            reply.writeInt(code);
            return true;
         case 6:
            data.enforceInterface("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
            if(data.readInt() != 0) {
               id = (VoiceServiceId)VoiceServiceId.CREATOR.createFromParcel(data);
            } else {
               id = null;
            }

            text = this.getKeywords(id);
            reply.writeNoException();
            reply.writeString(text);
            return true;
         case 7:
            data.enforceInterface("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
            if(data.readInt() != 0) {
               id = (VoiceServiceId)VoiceServiceId.CREATOR.createFromParcel(data);
            } else {
               id = null;
            }

            // The listener arrives as a raw binder: asInterface gives null for a null binder, the
            // local object if the client shares this process, or a Proxy that calls back across
            // processes.
            code = this.start(id, IShortTimeKSListener.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            reply.writeInt(code);
            return true;
         case 8:
            data.enforceInterface("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
            if(data.readInt() != 0) {
               id = (VoiceServiceId)VoiceServiceId.CREATOR.createFromParcel(data);
            } else {
               id = null;
            }

            code = this.stop(id);
            reply.writeNoException();
            reply.writeInt(code);
            return true;
         case 9:
            data.enforceInterface("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
            if(data.readInt() != 0) {
               id = (VoiceServiceId)VoiceServiceId.CREATOR.createFromParcel(data);
            } else {
               id = null;
            }

            code = this.activateSkService(id, IShortTimeKSListener.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            reply.writeInt(code);
            return true;
         case 10:
            data.enforceInterface("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
            // No id is read from the request; a fresh object is filled in by the implementation
            // and written back with a presence flag of 1 whatever the result code.
            currentId = new VoiceServiceId();
            code = this.getCurrentSkServiceId(currentId);
            reply.writeNoException();
            reply.writeInt(code);
            reply.writeInt(1);
            currentId.writeToParcel(reply, 1);
            return true;
         case 11:
            data.enforceInterface("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
            // Takes no arguments, so only the token is checked before the call.
            code = this.getCurrentSkServiceScene();
            reply.writeNoException();
            reply.writeInt(code);
            return true;
         case 12:
            data.enforceInterface("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
            if(data.readInt() != 0) {
               resultId = (VoiceServiceId)VoiceServiceId.CREATOR.createFromParcel(data);
            } else {
               resultId = null;
            }

            result = data.readString();
            code = this.onResultReturn(resultId, result);
            reply.writeNoException();
            reply.writeInt(code);
            return true;
         case 13:
            data.enforceInterface("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
            // The query string is read inline and may be null; the result string, also possibly
            // null, is written after the exception header.
            String matches = this.searchMatchItems(data.readString());
            reply.writeNoException();
            reply.writeString(matches);
            return true;
         case 1598968902:
            // interface descriptor query
            reply.writeString("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
            return true;
         default:
            return super.onTransact(code, data, reply, flags);
         }
      }

      /**
       * Client side: each method obtains two pooled Parcels, writes the token and arguments, and
       * makes a synchronous transact call (flags 0) that blocks until the service replies. It then
       * rethrows any exception the service reported, reads the result, and recycles both Parcels
       * in finally, even when the call throws.
       */
      private static class Proxy implements IShortTimeKS {
         /**
          * Binder of the remote Stub; asBinder returns it, so passing this Proxy on to another
          * process passes the original service binder.
          */
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public int activateSkService(VoiceServiceId id, IShortTimeKSListener listener) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
               // Presence flag followed by the object, the layout onTransact expects; flag 0 to
               // writeToParcel marks an argument rather than a return value.
               if(id != null) {
                  data.writeInt(1);
                  id.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               IBinder binder;
               if(listener != null) {
                  binder = listener.asBinder();
               } else {
                  binder = null;
               }

               // A null listener is written as a null binder rather than skipped, which keeps the
               // parcel layout fixed for onTransact.
               data.writeStrongBinder(binder);
               this.mRemote.transact(9, data, reply, 0);
               // Must come before reading the result: it consumes the exception header and
               // rethrows an exception raised by the service.
               reply.readException();
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public int create(VoiceServiceId id) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
               if(id != null) {
                  data.writeInt(1);
                  id.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               this.mRemote.transact(1, data, reply, 0);
               reply.readException();
               result = reply.readInt();
               // With this file's Stub as the remote, the flag is non-zero only when a non-null id
               // was sent, so id is not null when readFromParcel runs here.
               if(reply.readInt() != 0) {
                  id.readFromParcel(reply);
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public int destroy(VoiceServiceId id) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
               if(id != null) {
                  data.writeInt(1);
                  id.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               this.mRemote.transact(2, data, reply, 0);
               reply.readException();
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public int getCurrentSkServiceId(VoiceServiceId id) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
               // Only the token is sent; the id parameter is not written to the request.
               this.mRemote.transact(10, data, reply, 0);
               reply.readException();
               result = reply.readInt();
               // Stub always writes flag 1 for this call, so id is filled in place, and a caller
               // must pass a non-null object or readFromParcel fails.
               if(reply.readInt() != 0) {
                  id.readFromParcel(reply);
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public int getCurrentSkServiceScene() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
               this.mRemote.transact(11, data, reply, 0);
               reply.readException();
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         /**
          * Not part of the interface; returns the same token this Proxy writes on every call.
          */
         public String getInterfaceDescriptor() {
            return "com.iflytek.autofly.voicecore.aidl.IShortTimeKS";
         }

         public String getKeywords(VoiceServiceId id) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            String result;
            try {
               data.writeInterfaceToken("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
               if(id != null) {
                  data.writeInt(1);
                  id.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               this.mRemote.transact(6, data, reply, 0);
               reply.readException();
               // readString returns null when the service returned null, so callers should expect
               // a null result.
               result = reply.readString();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public int onResultReturn(VoiceServiceId id, String text) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
               if(id != null) {
                  data.writeInt(1);
                  id.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               // The text follows the id, matching Stub's read order for code 12.
               data.writeString(text);
               this.mRemote.transact(12, data, reply, 0);
               reply.readException();
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public String searchMatchItems(String query) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            String result;
            try {
               data.writeInterfaceToken("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
               data.writeString(query);
               this.mRemote.transact(13, data, reply, 0);
               reply.readException();
               result = reply.readString();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public int setKeywords(VoiceServiceId id, String keywords) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
               if(id != null) {
                  data.writeInt(1);
                  id.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               // The keywords string is sent as is, and null is allowed; any parsing of it happens
               // in the service.
               data.writeString(keywords);
               this.mRemote.transact(4, data, reply, 0);
               reply.readException();
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public int setParam(VoiceServiceId id, String key, String value) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
               if(id != null) {
                  data.writeInt(1);
                  id.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               // The key goes first and the value second; the service side reads them in that
               // order.
               data.writeString(key);
               data.writeString(value);
               this.mRemote.transact(3, data, reply, 0);
               reply.readException();
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public int setVisibleActivities(VoiceServiceId id, String activities) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
               if(id != null) {
                  data.writeInt(1);
                  id.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               data.writeString(activities);
               this.mRemote.transact(5, data, reply, 0);
               reply.readException();
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public int start(VoiceServiceId id, IShortTimeKSListener listener) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
               if(id != null) {
                  data.writeInt(1);
                  id.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               IBinder binder;
               if(listener != null) {
                  binder = listener.asBinder();
               } else {
                  binder = null;
               }

               // Listener handling matches activateSkService: the binder, or null, follows the id.
               data.writeStrongBinder(binder);
               this.mRemote.transact(7, data, reply, 0);
               reply.readException();
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public int stop(VoiceServiceId id) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.iflytek.autofly.voicecore.aidl.IShortTimeKS");
               if(id != null) {
                  data.writeInt(1);
                  id.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               // Only the id is sent; the reply holds the exception header and an int result.
               this.mRemote.transact(8, data, reply, 0);
               reply.readException();
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }
      }
   }
}
