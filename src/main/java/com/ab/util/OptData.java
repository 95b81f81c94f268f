/*
 * Runs a QueryData fetch on a background thread through BaseActivity.threadExecute, parses the
 * returned JSON into the requested class, and hands the result back through a Handler. The Handler
 * calls QueryData.showData on the thread that built this object. The activity must be a
 * BaseActivity, because every read method casts it. The no-argument read methods reuse the
 * QueryData stored by the last argument-taking call and discard the callData result.
 */
package com.ab.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.ab.base.BaseActivity;

public final class OptData<T> {
	private  final Activity activity;
	private QueryData<T> queryData;
	/**
	 * This handler is created during construction, so it binds to the Looper of the constructing
	 * thread, normally the UI thread.
	 */
	private final ShowDataHandler showDataHandler = new ShowDataHandler();

	public OptData(Activity activity) {
		this.activity = activity;
	}
	
	public void show(){
		ShowUtil.showToast(activity, "请求超时！");
	}
	
	/**
	 * The runnable reads the field through getQueryData, not queryData1, when it runs. A later
	 * call that replaces queryData before this task runs changes which QueryData it uses.
	 */
	public void readData(final QueryData<T> queryData1
			,final Class<T> clazz){
		this.queryData = queryData1;
		/**
		 * queryData1.callData() 在第二个线程运行读取网络资源
		 */
		((BaseActivity)activity).threadExecute(new Runnable() {
			@Override
			public void run() {
				String jsonData = getQueryData().callData();
				IDataParse<T> dataparse = DataParseFactory
						.newDataParse("json");
				T t = dataparse.toBean(jsonData, clazz);
		         showData(t); 
			}
		});
	}
	
	public void readData(final QueryData<T> queryData1
			,final Class<T> clazz,final Doesit doesit){
		this.queryData = queryData1;
		/**
		 * queryData1.callData() 在第二个线程运行读取网络资源
		 */
		((BaseActivity)activity).threadExecute(new Runnable() {
			@Override
			public void run() {
				String jsonData = getQueryData().callData();
				// The doesit callback runs on the worker thread if the JSON is malformed.
				IDataParse<T> dataparse = DataParseFactory
						.newDataParse("json",doesit);
				T t = dataparse.toBean(jsonData, clazz);
		         showData(t); 
			}
		});
	}
	
	/**
	 * Its behaviour matches readData(queryData, clazz).
	 */
	public void readDatam(final QueryData<T> queryData1
			,final Class<T> clazz){
		this.queryData = queryData1;
		/**
		 * queryData1.callData() 在第二个线程运行读取网络资源
		 */
		((BaseActivity)activity).threadExecute(new Runnable() {
			@Override
			public void run() {
				String jsonData = getQueryData().callData();
				IDataParse<T> dataparse = DataParseFactory
						.newDataParse("json");
				T t = dataparse.toBean(jsonData, clazz);
		         showData(t); 
			}
		});
	}
	
	public void readDatam(){
		/**
		 * callData() 在第二个线程运行读取网络资源
		 */
		((BaseActivity)activity).threadExecute(new Runnable() {
			@Override
			public void run() {
		         // The result is ignored, and showData is never called. queryData must already be
		         // set by an earlier call that takes arguments.
		         getQueryData().callData(); 
			}
		});
	}
	
	public void readData(){
		/**
		 * callData() 在第二个线程运行读取网络资源
		 */
		((BaseActivity)activity).threadExecute(new Runnable() {
			@Override
			public void run() {
		         getQueryData().callData(); 
			}
		});
	}


	private class ShowDataHandler extends Handler {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message message) {

			// A null result means callData returned data that failed to parse. The toast depends
			// on Util.isNet, and showData still receives null.
			if (message.obj == null) {
				if(Util.isNet(activity))
					ShowUtil.showToast(activity, "网络连接错误");
				getQueryData().showData((T) message.obj);
			}else{
				getQueryData().showData((T) message.obj);
			}
		}
		
	}

	/**
	 * Moves the parsed value from the worker thread to ShowDataHandler's thread.
	 */
	private void showData(T t) {
		Message msg = showDataHandler.obtainMessage();
		msg.obj = t;
		msg.sendToTarget();
	}

	public QueryData<T> getQueryData() {
		return queryData;
	}
}
