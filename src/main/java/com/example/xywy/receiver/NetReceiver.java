/*
 * Connectivity broadcast receiver. On each broadcast it works out the current network once and
 * passes the same NetState to every handler in the static ehList. Screens register and unregister
 * themselves by editing that list directly. getState reduces ConnectivityManager's active network
 * to no network, Wi-Fi, 2G, 3G, 4G or unknown.
 */
package com.example.xywy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态变化的广播接收者，把新的网络状态告诉每个登记的界面
 */
public class NetReceiver extends BroadcastReceiver {

	/** 监听网络状态的界面 */
	public static List<NetEventHandle> ehList = new ArrayList<NetEventHandle>();

	public enum NetState {
		NET_NO, NET_2G, NET_3G, NET_4G, NET_WIFI, NET_UNKNOWN
	}

	public interface NetEventHandle {
		void netState(NetState state);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		NetState state = getState(context);
		// 复制一份，处理时界面可能增删自己
		for (NetEventHandle handle : new ArrayList<NetEventHandle>(ehList)) {
			handle.netState(state);
		}
	}

	/**
	 * getActiveNetworkInfo and NetworkInfo are deprecated on newer Android versions, hence the
	 * suppression.
	 */
	@SuppressWarnings("deprecation")
	private static NetState getState(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network, or one that is not connected, counts as NET_NO before any type is
		// checked.
		if (info == null || !info.isConnected()) {
			return NetState.NET_NO;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NetState.NET_WIFI;
		}
		// Only mobile networks are split by generation; Ethernet, for example, is NET_UNKNOWN.
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return NetState.NET_UNKNOWN;
		}
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return NetState.NET_2G;
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			return NetState.NET_3G;
		case TelephonyManager.NETWORK_TYPE_LTE:
			return NetState.NET_4G;
		// Any subtype not listed, including ones newer than LTE, falls back to NET_UNKNOWN.
		default:
			return NetState.NET_UNKNOWN;
		}
	}
}
