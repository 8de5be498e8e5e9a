/*
 * Sets a repeating wake-up alarm that broadcasts to CheckAlarmReceiver when background
 * notifications are on, and cancels it when the service is destroyed. Each broadcast carries the
 * AppID extra that the receiver checks for.
 */
package cn.ralrotra.client163177;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;

import unnamed.AlertUtil;
import unnamed.CheckNewBinder;

/**
 * 检查服务
 * 使用AlarmManager，定时启动CheckAlarmReceiver
 *
 */
public class CheckNewService extends Service
{
    
    /**
     * 3,600,000 ms is one hour, so the default is 21,600,000 ms, or six hours. onCreate replaces
     * it with the interval preference, read as milliseconds, and keeps the current value when no
     * preference is stored.
     */
    private static long intervalMillis = 3600000*6;
    
    private AlarmManager alarmManager = null;
    private PendingIntent alarmIntent = null;
    
    private final IBinder binder = new CheckNewBinder(this);
    
    @Override
    public IBinder onBind(Intent intent)
    {
        AlertUtil.log("CheckNewService", "service onBind");
        
        return binder;
    }
    
    @Override
    public void onCreate()
    {
    	AlertUtil.log("CheckNewService", "service create");
        SharedPreferences p = this.getSharedPreferences("cn.ralrotra.client163177_preferences", MODE_PRIVATE);
        boolean bgNotification=p.getBoolean("bgnotification", this.getString(R.string.push_default_bgnotification).equals("1"));
        if (bgNotification) {
        	AlertUtil.log("CheckNewService", "startING");
        	intervalMillis=Long.parseLong(p.getString("interval", String.valueOf(intervalMillis)));
        	AlertUtil.log("CheckNewService", "interval:"+intervalMillis);
        	
        	Intent i = new Intent(this, CheckAlarmReceiver.class);
        	i.putExtra("AppID", "cn.ralrotra.client163177");
        	
        	alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
        	// Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time, so
        	// a new setRepeating replaces the earlier alarm instead of adding another one.
        	alarmIntent = PendingIntent.getBroadcast(this, 0, i,
        	PendingIntent.FLAG_UPDATE_CURRENT);
        	
        	// The first alarm fires at once, because the start time is the current elapsed time;
        	// the WAKEUP type also wakes the device.
        	alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
        	SystemClock.elapsedRealtime(), intervalMillis, alarmIntent);
        }
        else
        {
        	AlertUtil.log("CheckNewService", "service:bgnotification false");
        }

        
    }
    
    @Override
    public void onDestroy()
    {
    	AlertUtil.log("CheckNewService", "onDestroy");
    	// Both fields are still null if bgnotification was off in onCreate, and then there is
    	// nothing to cancel.
    	if (alarmManager != null && alarmIntent != null) {
    	alarmManager.cancel(alarmIntent);
    	}
        super.onDestroy();
    }
    
    
}
