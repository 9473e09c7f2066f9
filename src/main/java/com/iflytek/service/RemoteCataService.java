/*
 * Exposes a catalogue search engine, held by the CataClient singleton, to other processes through
 * an AIDL binder stub, and keeps the service in the foreground. Each binder call turns its
 * parcelable arguments into the plain types CataClient takes: insert values become a string list
 * and search parameters become a key/value map. Each call then delegates to CataClient.
 * Asynchronous results come back through local listeners that relay them to the caller's remote
 * callback, printing and dropping any RemoteException. All insert operations report through one
 * shared local listener, which forwards to the remote listener stored by the latest
 * cataInsertCreate, so that call must come first for insert, recreate and destroy results to reach
 * anyone.
 */
package com.iflytek.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.iflytek.CataClient;
import com.iflytek.cata.CataInsertValue;
import com.iflytek.cata.CataSearchEntity;
import com.iflytek.cata.CataSearchParam;
import com.iflytek.cata.ICataInitListener;
import com.iflytek.cata.ICataRemoteInitListener;
import com.iflytek.cata.ICataRemoteInsertListener;
import com.iflytek.cata.ICataRemoteListener;
import com.iflytek.cata.IRemoteCataService;
import com.iflytek.interfaces.ICataInsertListener;
import com.iflytek.interfaces.ICataListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 远程 Cata 检索服务
 */
public class RemoteCataService extends Service {

	/** 上下文 */
	private Context mContext;
	
	/** 远端插入回调 */
	private ICataRemoteInsertListener myCataRemoteInsertListener;
	
	/**
	 * The service itself is the Context later handed to CataClient.initCata.
	 */
	public RemoteCataService() {
		mContext = this;
	}

	
	private IRemoteCataService.Stub iRemoteCataService = new IRemoteCataService.Stub() {
		/**初始化*/
		@Override
		public void initCata(String configstring, final ICataRemoteInitListener remoteInitListener)
				throws RemoteException {
			// The init result arrives later through this adapter; with a null remote listener it
			// is silently dropped.
			CataClient.getInstance().initCata(mContext, configstring, new ICataInitListener() {
				@Override
				public void onCataInited(boolean success, int error_code) {
					if(remoteInitListener!=null)
					try {
						remoteInitListener.onCataInited(success,error_code);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			});
		}
		/**创建集合*/
		@Override
		public void cataInsertCreate(String cataid, ICataRemoteInsertListener cataremoteInsertListener) throws RemoteException {
			// Replaces the listener shared with iCataInsertListener, so only the most recent
			// caller of cataInsertCreate receives later insert, recreate and destroy results.
			myCataRemoteInsertListener = cataremoteInsertListener;
			CataClient.getInstance().cataInsertCreate(cataid,iCataInsertListener);
		}
		/**插入值*/
		@Override
		public void cataInsert(List<CataInsertValue> segvalues,ICataRemoteInsertListener cataremoteInsertListener)throws RemoteException {
			// Keeps the input order, one getSegValueList string per value; null segvalues gives an
			// empty list rather than null. Results go through the stored field, not the listener
			// passed here.
			List<String> mindex = new ArrayList<String>(); 
			if(segvalues!=null){
			    for(int i=0;i<segvalues.size();i++){
			    	mindex.add(segvalues.get(i).getSegValueList());
			    }
			}
			CataClient.getInstance().cataInsert(mindex,iCataInsertListener);
		}
		/**检索*/
		@Override
		public String cataQuerySync(String querys, List<CataSearchEntity>cs, List<CataSearchEntity>cfs,
				List<CataSearchParam> searchparams)throws RemoteException {
			// A null searchparams passes null to CataClient, while an empty list passes an empty
			// map. Duplicate keys keep the last value: [("a","1"),("a","2")] gives {a=2}.
			HashMap<String, String> sparams = null;
			if(searchparams!=null){
				sparams = new HashMap<String, String>();
				for(int j=0;j<searchparams.size();j++){
					sparams.put(searchparams.get(j).getParamKey(), searchparams.get(j).getParamValue());
				}
			}
			return CataClient.getInstance().cataQuerySync(querys, cs, cfs, sparams);
		}	
		/**重建*/
		@Override
		public void cataRecreate(String cataid, ICataRemoteInsertListener cataremoteInsertListener) throws RemoteException {
			// The recreate result reaches the remote listener stored by cataInsertCreate as
			// cataRecreateResult.
			CataClient.getInstance().cataRecreate(cataid, iCataInsertListener);
		}
		@Override
		public void cataInsertDestroy(ICataRemoteInsertListener cataremoteInsertListener) throws RemoteException {
			CataClient.getInstance().cataInsertDestroy(iCataInsertListener);
		}
		/**检索异步*/
		@Override
		public int cataQueryAsync(String query, List<CataSearchEntity>cs, List<CataSearchEntity>cfs,
				final ICataRemoteListener remoteListener,List<CataSearchParam> searchparams) throws RemoteException {
			// Same conversion as in cataQuerySync, including null versus empty map and last-wins
			// duplicate keys.
			HashMap<String, String> sparams = null;
			if(searchparams!=null){
				sparams = new HashMap<String, String>();
				for(int j=0;j<searchparams.size();j++){
					sparams.put(searchparams.get(j).getParamKey(), searchparams.get(j).getParamValue());
				}
			}
			// CataClient's int return goes straight back to the caller. Later messages are relayed
			// with the same msg, code and result through onMsgProc.
			return CataClient.getInstance().cataQueryAsync(query, cs, cfs, new ICataListener( ) {
				@Override
				public void onMsgProc(int msg, int code, String result){
					if(remoteListener!=null)
					try {
						remoteListener.onMsgProc(msg,code, result);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			},sparams);
			
		}
		@Override
		public int cataSearchDestroy() throws RemoteException {
			return CataClient.getInstance().cataSearchDestroy();
		}
		@Override
		public void releaseCata() throws RemoteException {
		}
	};
	
	/** 将本地插入结果转发给远端回调 */
	private ICataInsertListener iCataInsertListener = new ICataInsertListener() {
		
		
		// The field is read when the callback fires, not when the operation started, so a
		// cataInsertCreate in between redirects pending results.
		@Override
		public void cataRecreateResult(int result_code){
			try {
				if(myCataRemoteInsertListener!=null)
				myCataRemoteInsertListener.cataRecreateResult(result_code);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		@Override
		public void cataInsertInit(int result_code){
			try {
				if(myCataRemoteInsertListener!=null)
				myCataRemoteInsertListener.cataInsertInit(result_code);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		@Override
		public void cataInsertResult(int result_code){
			try {
				if(myCataRemoteInsertListener!=null)
				myCataRemoteInsertListener.cataInsertResult(result_code);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		@Override
		public void cataInsertDestroy(int result_code){
			try {
				if(myCataRemoteInsertListener!=null)
				myCataRemoteInsertListener.cataInsertDestroy(result_code);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * NotificationChannel exists only from API 26, so onCreate calls this only under its SDK
	 * check. The channel id must match the one given to the Builder.
	 */
	@SuppressLint("NewApi")
	private void startForeService(){
		String notCh = getClass().getName();                                                        
		NotificationChannel channel = new NotificationChannel("NOTICE_IFLYTEK", notCh,NotificationManager.IMPORTANCE_LOW);                        
		channel.setSound(null, null);                                                                         
		NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);    
		// If no NotificationManager is returned the channel is not created, but startForeground is
		// still attempted.
		if (manager != null)  {                                                                               
		    manager.createNotificationChannel(channel);                                                       
		}                                                                                                     
		Notification notification = new Notification.Builder(this,"NOTICE_IFLYTEK").build();                     
		startForeground(1,notification);	
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Every bind returns the same stub, so all clients share CataClient state and the single
		// stored insert listener.
		return iRemoteCataService;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// From Android O a notification needs a channel, so that branch builds one; older versions
		// accept a bare Notification.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {		
			Log.d("RemoteCataService", "setForeground: >= O ");
			startForeService();
		} else {
			Log.d("RemoteCataService", "setForeground: < O ");
			// Uses notification id 1, as startForeService does.
			startForeground(1,new Notification());
		}
	}
}
