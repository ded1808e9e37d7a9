/*
 * Binder IPC contract for a download job service, with the server-side Stub and client-side Proxy
 * written by hand. A client gets an IDownload from asInterface: in the same process it is the Stub
 * itself, otherwise a Proxy wrapping the remote binder. Each Proxy method writes the interface
 * token and its arguments into a Parcel and sends them with a transaction code. The Stub's
 * onTransact checks the token, reads the arguments in the same order, calls the concrete
 * implementation and writes the result back. Job data travels as DownloadJobInfo parcelables, and
 * callbacks travel as binders converted through DownloadCallBack.Stub.
 */
package com.melravik.app.download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

public interface IDownload extends IInterface {
	public void operateJob(String Tag,boolean Start) throws RemoteException;
	public void stopAllJobs() throws RemoteException;
	public void InitJobs(int LeftNum,int state) throws RemoteException;
	public List<DownloadJobInfo> getJobs() throws RemoteException;
	public int getJobsNum() throws RemoteException;
	public DownloadJobInfo getJob(String Tag) throws RemoteException;
	public List<DownloadJobInfo> addJob(String JobName,String URL,String FileRoot,String FileName,String md5,int LeftNum) throws RemoteException;
	public List<DownloadJobInfo> cancelJob(String Tag) throws RemoteException;
	public List<DownloadJobInfo> removeJob(String Tag) throws RemoteException;
	public void registerCallBack(DownloadCallBack CallBack) throws RemoteException;
	public void unregisterCallBack(DownloadCallBack CallBack) throws RemoteException;
	public static abstract class Stub extends Binder implements IDownload
	{
		/**
		 * Every Proxy call writes this token and every Stub case checks it with enforceInterface,
		 * so both sides must use the identical string or the call fails with a SecurityException.
		 */
		private static final String DESCRIPTOR = "com.melravik.app.download.IDownload";
		/**
		 * Transaction codes are the only thing that pairs a Proxy method with its Stub case, so
		 * each value must stay unique and match on both sides of the connection.
		 */
		static final int TRANSACTION_operateJob = 1;//start/pause
		static final int TRANSACTION_stopAllJobs = 2;
		static final int TRANSACTION_InitJobs = 3;
		static final int TRANSACTION_getJobs = 4;
		static final int TRANSACTION_getJobsNum = 5;
		static final int TRANSACTION_getJob=6;
		static final int TRANSACTION_addJob=7;
		static final int TRANSACTION_cancelJob=8;
		static final int TRANSACTION_removeJob=9;
		static final int TRANSACTION_registerCallBack = 10;
		static final int TRANSACTION_unregisterCallBack = 11;
		
		public Stub()
		{
			// Registering the descriptor lets queryLocalInterface in the same process return this
			// object, which is what allows asInterface to skip parceling.
			this.attachInterface(this, DESCRIPTOR);
		}
		/**
		 * Returns null for a null binder, the local Stub when the binder lives in this process,
		 * and otherwise a new Proxy, so callers use one type either way.
		 */
		public static IDownload asInterface(IBinder obj)
		{
			if (obj == null) return null;
			IInterface iin = (IInterface)obj.queryLocalInterface(DESCRIPTOR);
			if ((iin != null) && (iin instanceof IDownload)) return (IDownload)iin;
			return new IDownload.Stub.Proxy(obj);
		}
		@Override
		public IBinder asBinder() {
			return this;
		}
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch(code)
			{
			// Answers the framework's descriptor query without checking a token, because this
			// request carries none.
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_operateJob:
			{
				data.enforceInterface(DESCRIPTOR);
				String Tag=data.readString();
				// The boolean travels as an int: Proxy writes 1 or 0, and any nonzero value reads
				// back as true.
				boolean Start=data.readInt()!=0;
				this.operateJob(Tag,Start);
				reply.writeNoException();
				return true;
			}
			
			case  TRANSACTION_stopAllJobs:
			{
				data.enforceInterface(DESCRIPTOR);
				this.stopAllJobs();
				reply.writeNoException();
				return true;
			}
			case  TRANSACTION_InitJobs:
			{
				data.enforceInterface(DESCRIPTOR);
				int LeftNum=data.readInt();
				int state=data.readInt();
				this.InitJobs(LeftNum,state);
				reply.writeNoException();
				return true;
			}
			case  TRANSACTION_getJobs:
			{
				data.enforceInterface(DESCRIPTOR);
				List<DownloadJobInfo> result=this.getJobs();
				// writeNoException must come before the result, because Proxy calls readException
				// first and only then reads the payload.
				reply.writeNoException();
				// writeTypedList writes a count followed by each element; Proxy rebuilds it with
				// createTypedArrayList, and a null list arrives as null.
				reply.writeTypedList(result);
				return true;
			}
			case  TRANSACTION_getJobsNum:
			{
				data.enforceInterface(DESCRIPTOR);
				int result=this.getJobsNum();
				reply.writeNoException();
				reply.writeInt(result);
				return true;
			}
			case  TRANSACTION_getJob:
			{
				data.enforceInterface(DESCRIPTOR);
				String key=data.readString();
				DownloadJobInfo result=this.getJob(key);
				reply.writeNoException();
				// A 1/0 presence flag comes before the object so that a null job can cross the
				// boundary; Proxy.getJob reads this flag to decide whether to unparcel anything.
				if(result!=null){
					reply.writeInt(1);
					result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				}else{
					reply.writeInt(0);
				}
				return true;
			}
			case  TRANSACTION_addJob:
			{
				data.enforceInterface(DESCRIPTOR);
				String JobName=data.readString();
				String URL=data.readString();
				String FileRoot=data.readString();
				String FileName=data.readString();
				String md5=data.readString();
				int LeftNum=data.readInt();
				List<DownloadJobInfo> result=this.addJob(JobName, URL, FileRoot, FileName, md5, LeftNum);
				reply.writeNoException();
				reply.writeTypedList(result);
				return true;
			}
			case  TRANSACTION_cancelJob:
			{
				data.enforceInterface(DESCRIPTOR);
				String Tag=data.readString();
				List<DownloadJobInfo> result=this.cancelJob(Tag);
				reply.writeNoException();
				reply.writeTypedList(result);
				return true;
			}
			case  TRANSACTION_removeJob:
			{
				data.enforceInterface(DESCRIPTOR);
				String Tag=data.readString();
				List<DownloadJobInfo> result=this.removeJob(Tag);
				reply.writeNoException();
				reply.writeTypedList(result);
				return true;
			}
			case  TRANSACTION_registerCallBack:
			{
				data.enforceInterface(DESCRIPTOR);
				// The strong binder the Proxy wrote is turned back into a DownloadCallBack, so the
				// implementation can call it across processes; a caller that passed null sent a
				// null binder.
				DownloadCallBack CallBack=DownloadCallBack.Stub.asInterface(data.readStrongBinder());//attach interface
				this.registerCallBack(CallBack);
				reply.writeNoException();
				return true;
			}
			case  TRANSACTION_unregisterCallBack:
			{
				data.enforceInterface(DESCRIPTOR);
				DownloadCallBack CallBack=DownloadCallBack.Stub.asInterface(data.readStrongBinder());//attach interface
				this.unregisterCallBack(CallBack);
				reply.writeNoException();
				return true;
			}			
			}
			// Unknown codes go to Binder's default handling, which also covers framework-level
			// transactions.
			return super.onTransact(code, data, reply, flags);
		}
		/**
		 * Client-side stub: each call is synchronous (flags 0) and blocks until the service
		 * replies.
		 */
		private static class Proxy implements IDownload
		{
			private IBinder mRemote;
			
			/**
			 * The proxy holds the remote binder and all calls go through it; asBinder hands back
			 * that same binder.
			 */
			Proxy(IBinder remote)
			{
				mRemote=remote;
			}
			@Override
			public IBinder asBinder() {
				return mRemote;
			}
			public String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}
			@Override
			public void operateJob(String Tag,boolean Start) throws RemoteException {
				Parcel _data=Parcel.obtain();
				Parcel _reply=Parcel.obtain();
				try
				{
					// The token is written first because the Stub's enforceInterface reads it
					// before any argument.
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(Tag);
					_data.writeInt(Start?1:0);
					mRemote.transact(Stub.TRANSACTION_operateJob, _data, _reply, 0);
					// readException rethrows any exception the service reported, so no result is
					// read after a remote failure.
					_reply.readException();
				}finally{
					// Recycling in finally returns both pooled Parcels even when transact or
					// readException throws.
					_reply.recycle();
					_data.recycle();
				}
			}
			
			@Override
			public void stopAllJobs() throws RemoteException {
				Parcel _data=Parcel.obtain();
				Parcel _reply=Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_stopAllJobs, _data, _reply, 0);
					_reply.readException();
				}finally{
					_reply.recycle();
					_data.recycle();
				}
			}
			
			@Override
			public void InitJobs(int LeftNum,int state) throws RemoteException {
				Parcel _data=Parcel.obtain();
				Parcel _reply=Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(LeftNum);
					_data.writeInt(state);
					mRemote.transact(Stub.TRANSACTION_InitJobs, _data, _reply, 0);
					_reply.readException();
				}finally{
					_reply.recycle();
					_data.recycle();
				}
			}
			
			@Override
			public List<DownloadJobInfo> getJobs() throws RemoteException {
				Parcel _data=Parcel.obtain();
				Parcel _reply=Parcel.obtain();
				List<DownloadJobInfo> _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getJobs, _data, _reply, 0);
					_reply.readException();
					// The service sends a fresh list on each call, so edits to this list do not
					// reach the service's jobs.
					_result=_reply.createTypedArrayList(DownloadJobInfo.CREATOR);
				}finally{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			
			@Override
			public int getJobsNum() throws RemoteException {
				Parcel _data=Parcel.obtain();
				Parcel _reply=Parcel.obtain();
				int _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getJobsNum, _data, _reply, 0);
					_reply.readException();
					_result=_reply.readInt();
				}finally{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			
			@Override
			public DownloadJobInfo getJob(String key) throws RemoteException {
				Parcel _data=Parcel.obtain();
				Parcel _reply=Parcel.obtain();
				DownloadJobInfo _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(key);
					mRemote.transact(Stub.TRANSACTION_getJob, _data, _reply, 0);
					_reply.readException();
					// Mirrors the Stub's presence flag: 0 means the service returned null, so
					// nothing else is read.
					if(_reply.readInt()!=0){
						_result=DownloadJobInfo.CREATOR.createFromParcel(_reply);
					}else{
						_result=null;
					}
				}finally{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			
			@Override
			public List<DownloadJobInfo> addJob(String JobName, String URL,
					String FileRoot, String FileName, String md5,int LeftNum) throws RemoteException {
				Parcel _data=Parcel.obtain();
				Parcel _reply=Parcel.obtain();
				List<DownloadJobInfo> _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(JobName);
					_data.writeString(URL);
					_data.writeString(FileRoot);
					_data.writeString(FileName);
					_data.writeString(md5);
					// The write order (name, URL, root, file name, md5, count) must match the
					// Stub's reads exactly, because Parcel fields are positional and carry no
					// names.
					_data.writeInt(LeftNum);
					mRemote.transact(Stub.TRANSACTION_addJob, _data, _reply, 0);
					_reply.readException();
					_result=_reply.createTypedArrayList(DownloadJobInfo.CREATOR);
				}finally{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			
			@Override
			public List<DownloadJobInfo> cancelJob(String Tag) throws RemoteException {
				Parcel _data=Parcel.obtain();
				Parcel _reply=Parcel.obtain();
				List<DownloadJobInfo> _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(Tag);
					mRemote.transact(Stub.TRANSACTION_cancelJob, _data, _reply, 0);
					_reply.readException();
					_result=_reply.createTypedArrayList(DownloadJobInfo.CREATOR);
				}finally{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			
			@Override
			public List<DownloadJobInfo> removeJob(String Tag) throws RemoteException {
				Parcel _data=Parcel.obtain();
				Parcel _reply=Parcel.obtain();
				List<DownloadJobInfo> _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(Tag);
					mRemote.transact(Stub.TRANSACTION_removeJob, _data, _reply, 0);
					_reply.readException();
					_result=_reply.createTypedArrayList(DownloadJobInfo.CREATOR);
				}finally{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			
			@Override
			public void registerCallBack(DownloadCallBack CallBack)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// A null callback is sent as a null binder rather than failing on this side.
					_data.writeStrongBinder((CallBack != null) ? CallBack.asBinder() : null);
					mRemote.transact(Stub.TRANSACTION_registerCallBack, _data, _reply, 0);
					_reply.readException();
				}finally{
					_reply.recycle();
					_data.recycle();
				}			
			}
			
			@Override
			public void unregisterCallBack(DownloadCallBack CallBack)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Unregistering sends the callback's binder again, and the Stub converts it
					// the same way as on registration.
					_data.writeStrongBinder((CallBack != null) ? CallBack.asBinder() : null);
					mRemote.transact(Stub.TRANSACTION_unregisterCallBack, _data, _reply, 0);
					_reply.readException();
				}finally{
					_reply.recycle();
					_data.recycle();
				}	
			}			
		}
	}
}
