package com.dornenex.healthu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import unnamed.UpDataServiceStarter;

/**
 * Starts the upload of pending data when mobile data or Wi-Fi is connected; disconnects are ignored.
 */
public class NetBroadcast extends BroadcastReceiver{

	
	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); //获得网络连接服务  

		// Either network type can be absent on the device, so both are checked for null.
		NetworkInfo gprs = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); // 获取GPRS状态  

		NetworkInfo wifi = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI); // 获取WIFI状态  
		if ((null != gprs && gprs.isConnected()) || (null != wifi && wifi.isConnected())) {
			UpDataServiceStarter.startUploadService(context);
		} 
	}
	
	
	
	
}
