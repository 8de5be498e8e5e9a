/*
 * Runs on each scheduled broadcast and decides whether to start a CheckNewThread. It goes on only
 * when background notifications are on and the AppID extra equals this package string. It then
 * checks for a usable network and then for the current hour inside the user's window, logging the
 * reason when either check fails. The context and notification manager fields are set again on
 * every broadcast, and the thread is given this receiver and the context.
 */
package cn.ralrotra.client163177;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AlertUtil;
import unnamed.CheckNewThread;

/**
 * 定时器接收类，用于检查，并开启检查线程
 *
 */
public class CheckAlarmReceiver extends BroadcastReceiver
{

    private Context context;

	public static int alarmCount=0;

    
    public NotificationManager notificationManager;
    
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context=context;
    	AlertUtil.log("CheckNewService", "CheckAlarmReceiver:onReceive");
    	notificationManager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        SharedPreferences p = context.getSharedPreferences("cn.ralrotra.client163177_preferences", Context.MODE_PRIVATE);
        boolean bgNotification=p.getBoolean("bgnotification", context.getString(R.string.push_default_bgnotification).equals("1"));
        if (bgNotification)
        {
            try {
                // With no extras, getExtras() returns null and the resulting exception is caught,
                // so the broadcast is ignored just as it is for a missing or foreign AppID.
                String appId=intent.getExtras().getString("AppID");
                
                if (appId==null)
                {
                	AlertUtil.log("CheckNewService", "CheckAlarmReceiver:Extras:AppID:null");
                	return;
                }
                else if (appId!=null&&!appId.equals("cn.ralrotra.client163177"))
                {
                	AlertUtil.log("CheckNewService", "CheckAlarmReceiver:Extras:AppID:"+appId);
                	return;
                }
                
                
            } catch (Exception e) {
                return;
            }
            
            // Uses the same defaults as the push filter, 7 and 20, read as whole hours.
            int starttime=Integer.parseInt(p.getString("starttime", "7"));
        	int endtime=Integer.parseInt(p.getString("endtime", "20"));
        	AlertUtil.log("CheckNewService", "starttime:"+starttime+",endtime"+endtime);
        	
            int now=Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));
            
            ConnectivityManager cm = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    		TelephonyManager tm=(TelephonyManager)this.context.getSystemService(Context.TELEPHONY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            boolean connect=false;
            // If there is no active network, or background data is turned off, connect stays
            // false.
            if (info != null && cm.getBackgroundDataSetting()) {
                int type = info.getType();
                int subtype = info.getSubtype();
                if (type == ConnectivityManager.TYPE_WIFI) {   
                    connect=info.isConnected();
                } else if (type == ConnectivityManager.TYPE_MOBILE && subtype > 0 && !tm.isNetworkRoaming()) {
                    // 移动网络：子类型已知且未漫游
                    connect = info.isConnected();
                } else {
                    connect = false;
                }
            } else {
                connect= false;
            }
                
                
                if (!connect)
                {
                	AlertUtil.log("CheckNewService", "Network not connect");
                }
                else if (now<starttime||now>endtime)
                {
                	AlertUtil.log("CheckNewService", "Time error");
                }
                else
                {
                	// onReceive returns without waiting for the thread to finish.
                	CheckNewThread thread=new CheckNewThread(this,context);
                	thread.start();
                }
        }
    }
    
}
