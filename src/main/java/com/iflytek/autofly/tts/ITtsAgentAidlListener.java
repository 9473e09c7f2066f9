/*
 * Defines a binder callback contract through which a text-to-speech component reports playback
 * start, completion, interruption, pause, resume, progress and initialization results, and through
 * which it can ask the listener for a client id. A listener extends Stub and implements the
 * callbacks. Code holding the listener's IBinder calls asInterface and gets either the same
 * object, when it lives in this process, or a Proxy that packs each call into a Parcel. Proxy and
 * Stub.onTransact must agree on transaction codes and on the order of written values. A
 * process-wide default implementation, settable once, serves calls that the remote binder does not
 * handle.
 */
package com.iflytek.autofly.tts;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITtsAgentAidlListener extends IInterface
{
  public long getClientId()
    throws RemoteException;

  public void onPlayBegin()
    throws RemoteException;

  public void onPlayCompleted()
    throws RemoteException;

  public void onPlayInterrupted()
    throws RemoteException;

  /**
   * Both values travel as plain ints, progress first and then offset; the code imposes no range on
   * either.
   */
  public void onProgressReturn(int progress, int offset)
    throws RemoteException;

  public void onTTSPlayPause()
    throws RemoteException;

  public void onTTSPlayResume()
    throws RemoteException;

  /**
   * success crosses the process boundary as an int, 1 for true and 0 for false, followed by
   * errorCode.
   */
  public void onTtsInited(boolean success, int errorCode)
    throws RemoteException;

  /**
   * Local-side IPC implementation stub class.
   */
  public static abstract class Stub extends Binder implements ITtsAgentAidlListener
  {
    /**
     * Every Proxy call writes this descriptor as its interface token, and onTransact checks it
     * with enforceInterface. The literal repeated throughout must stay identical to it, or the
     * token check rejects the call.
     */
    private static final String DESCRIPTOR = "com.iflytek.autofly.tts.ITtsAgentAidlListener";
    /**
     * These codes match the literals used in onTransact and in the Proxy transact calls. The
     * numbering differs from declaration order, so changing one side alone routes calls to the
     * wrong callback.
     */
    static final int TRANSACTION_getClientId = 5;
    static final int TRANSACTION_onPlayBegin = 1;
    static final int TRANSACTION_onPlayCompleted = 2;
    static final int TRANSACTION_onPlayInterrupted = 3;
    static final int TRANSACTION_onProgressReturn = 4;
    static final int TRANSACTION_onTTSPlayPause = 7;
    static final int TRANSACTION_onTTSPlayResume = 8;
    static final int TRANSACTION_onTtsInited = 6;

    public Stub()
    {
      // Registers this object under the descriptor, so queryLocalInterface returns the object
      // itself and asInterface can skip marshalling within one process.
      attachInterface(this, "com.iflytek.autofly.tts.ITtsAgentAidlListener");
    }

    /**
     * Returns null for a null binder. It returns the local object when the binder lives in this
     * process and implements the interface, and otherwise a new Proxy wrapping the binder, so each
     * call with a remote binder creates a fresh Proxy.
     */
    public static ITtsAgentAidlListener asInterface(IBinder binder)
    {
      if (binder == null)
        return null;
      IInterface localInterface = binder.queryLocalInterface("com.iflytek.autofly.tts.ITtsAgentAidlListener");
      if ((localInterface != null) && ((localInterface instanceof ITtsAgentAidlListener)))
        return (ITtsAgentAidlListener)localInterface;
      return new Proxy(binder);
    }

    public static ITtsAgentAidlListener getDefaultImpl()
    {
      return Proxy.sDefaultImpl;
    }

    /**
     * Only the first non-null implementation is kept. A later call, or a null argument, leaves the
     * field unchanged and returns false.
     */
    public static boolean setDefaultImpl(ITtsAgentAidlListener impl)
    {
      if ((Proxy.sDefaultImpl == null) && (impl != null))
      {
        Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public IBinder asBinder()
    {
      return this;
    }

    /**
     * Dispatches an incoming call by its code. Each known case checks the interface token, unpacks
     * arguments in the order Proxy wrote them, invokes the callback, and writes a no-exception
     * marker so that the caller's readException succeeds. Unknown codes go to Binder's own
     * handling.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      default:
        return super.onTransact(code, data, reply, flags);
      // This code is answered with the descriptor alone, without a token check, so a peer can
      // learn which interface the binder serves.
      case 1598968902:
        reply.writeString("com.iflytek.autofly.tts.ITtsAgentAidlListener");
        return true;
      case 1:
        data.enforceInterface("com.iflytek.autofly.tts.ITtsAgentAidlListener");
        onPlayBegin();
        reply.writeNoException();
        return true;
      case 2:
        data.enforceInterface("com.iflytek.autofly.tts.ITtsAgentAidlListener");
        onPlayCompleted();
        reply.writeNoException();
        return true;
      case 3:
        data.enforceInterface("com.iflytek.autofly.tts.ITtsAgentAidlListener");
        onPlayInterrupted();
        reply.writeNoException();
        return true;
      case 4:
        data.enforceInterface("com.iflytek.autofly.tts.ITtsAgentAidlListener");
        // Java evaluates arguments left to right, so the first int read becomes progress and the
        // second becomes offset, matching the order in which Proxy writes them.
        onProgressReturn(data.readInt(), data.readInt());
        reply.writeNoException();
        return true;
      case 5:
        data.enforceInterface("com.iflytek.autofly.tts.ITtsAgentAidlListener");
        // The no-exception marker is written before the long, which is the order in which Proxy
        // reads them.
        long clientId = getClientId();
        reply.writeNoException();
        reply.writeLong(clientId);
        return true;
      case 6:
        data.enforceInterface("com.iflytek.autofly.tts.ITtsAgentAidlListener");
        boolean success = false;
        // Any nonzero value means true; Proxy sends 1 or 0.
        if (data.readInt() != 0)
          success = true;
        onTtsInited(success, data.readInt());
        reply.writeNoException();
        return true;
      case 7:
        data.enforceInterface("com.iflytek.autofly.tts.ITtsAgentAidlListener");
        onTTSPlayPause();
        reply.writeNoException();
        return true;
      // Case 8 has no body and falls out of the switch into the resume handling below. Every other
      // case returns before reaching that code, so only code 8 gets there.
      case 8:
      }
      data.enforceInterface("com.iflytek.autofly.tts.ITtsAgentAidlListener");
      onTTSPlayResume();
      reply.writeNoException();
      return true;
    }

    /**
     * Caller-side wrapper that turns each interface method into a transact on the remote binder
     * with the matching code.
     */
    private static class Proxy
      implements ITtsAgentAidlListener
    {
      /**
       * Shared by all Proxy instances and assigned only through Stub.setDefaultImpl.
       */
      public static ITtsAgentAidlListener sDefaultImpl;
      private IBinder mRemote;

      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }

      public IBinder asBinder()
      {
        return this.mRemote;
      }

      public long getClientId()
        throws RemoteException
      {
        // Parcels come from a pool and are recycled in the finally block, so they are returned
        // even when transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.iflytek.autofly.tts.ITtsAgentAidlListener");
          // Flag 0 makes the call wait until the remote side replies.
          boolean handled = this.mRemote.transact(5, data, reply, 0);
          // When the remote side does not handle code 5 and a default implementation exists, the
          // id comes from that default. Otherwise the reply is read as usual.
          if (!handled)
          {
            ITtsAgentAidlListener defaultImpl = Stub.getDefaultImpl();
            if (defaultImpl != null)
              return Stub.getDefaultImpl().getClientId();
          }
          // readException rethrows any exception the remote side reported, before the long is
          // read.
          reply.readException();
          long clientId = reply.readLong();
          return clientId;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public String getInterfaceDescriptor()
      {
        return "com.iflytek.autofly.tts.ITtsAgentAidlListener";
      }

      public void onPlayBegin()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.iflytek.autofly.tts.ITtsAgentAidlListener");
          boolean handled = this.mRemote.transact(1, data, reply, 0);
          // Uses the same fallback as getClientId: an unhandled call goes to the default
          // implementation if one is set, and otherwise the reply is checked for a remote
          // exception.
          if ((!handled) && (Stub.getDefaultImpl() != null))
          {
            Stub.getDefaultImpl().onPlayBegin();
            return;
          }
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void onPlayCompleted()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.iflytek.autofly.tts.ITtsAgentAidlListener");
          boolean handled = this.mRemote.transact(2, data, reply, 0);
          if ((!handled) && (Stub.getDefaultImpl() != null))
          {
            Stub.getDefaultImpl().onPlayCompleted();
            return;
          }
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void onPlayInterrupted()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.iflytek.autofly.tts.ITtsAgentAidlListener");
          boolean handled = this.mRemote.transact(3, data, reply, 0);
          if ((!handled) && (Stub.getDefaultImpl() != null))
          {
            Stub.getDefaultImpl().onPlayInterrupted();
            return;
          }
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void onProgressReturn(int progress, int offset)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.iflytek.autofly.tts.ITtsAgentAidlListener");
          // progress is written before offset, and onTransact reads them in that same order.
          data.writeInt(progress);
          data.writeInt(offset);
          boolean handled = this.mRemote.transact(4, data, reply, 0);
          if ((!handled) && (Stub.getDefaultImpl() != null))
          {
            Stub.getDefaultImpl().onProgressReturn(progress, offset);
            return;
          }
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void onTTSPlayPause()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.iflytek.autofly.tts.ITtsAgentAidlListener");
          // Code 7 here and code 8 in onTTSPlayResume must match the pause and resume cases in
          // onTransact.
          boolean handled = this.mRemote.transact(7, data, reply, 0);
          if ((!handled) && (Stub.getDefaultImpl() != null))
          {
            Stub.getDefaultImpl().onTTSPlayPause();
            return;
          }
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void onTTSPlayResume()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.iflytek.autofly.tts.ITtsAgentAidlListener");
          boolean handled = this.mRemote.transact(8, data, reply, 0);
          if ((!handled) && (Stub.getDefaultImpl() != null))
          {
            Stub.getDefaultImpl().onTTSPlayResume();
            return;
          }
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void onTtsInited(boolean success, int errorCode)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.iflytek.autofly.tts.ITtsAgentAidlListener");
          // For example, success true with errorCode 0 is sent as the ints 1 and 0.
          data.writeInt(success ? 1 : 0);
          data.writeInt(errorCode);
          boolean handled = this.mRemote.transact(6, data, reply, 0);
          if ((!handled) && (Stub.getDefaultImpl() != null))
          {
            Stub.getDefaultImpl().onTtsInited(success, errorCode);
            return;
          }
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }

  /**
   * Implementation where every callback does nothing, getClientId returns 0 and asBinder returns
   * null, so it can act as a default implementation without any binder.
   */
  public static class Default
    implements ITtsAgentAidlListener
  {
    public IBinder asBinder()
    {
      return null;
    }

    public long getClientId()
      throws RemoteException
    {
      return 0L;
    }

    public void onPlayBegin()
      throws RemoteException
    {
    }

    public void onPlayCompleted()
      throws RemoteException
    {
    }

    public void onPlayInterrupted()
      throws RemoteException
    {
    }

    public void onProgressReturn(int progress, int offset)
      throws RemoteException
    {
    }

    public void onTTSPlayPause()
      throws RemoteException
    {
    }

    public void onTTSPlayResume()
      throws RemoteException
    {
    }

    public void onTtsInited(boolean success, int errorCode)
      throws RemoteException
    {
    }
  }
}
