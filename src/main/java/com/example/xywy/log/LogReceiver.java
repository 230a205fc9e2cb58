/*
 * Turns a matching broadcast into a start of LogService, mapping the broadcast action to a service
 * action by its index in two parallel arrays.
 */
package com.example.xywy.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.xywy.lw.Commons;

public class LogReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		for (int i = 0; i < Commons.BROADCASTACTIONS.length; i++)
		{
			// Only the first match is used; an action not in the list starts nothing.
			if (intent.getAction().equals(Commons.BROADCASTACTIONS[i]))
			{
				Intent intents = new Intent(context, LogService.class);
				intents.setAction(Commons.SERVICEACTIONS[i]);
				context.startService(intents);
				break;
			}
		}
	}

}
