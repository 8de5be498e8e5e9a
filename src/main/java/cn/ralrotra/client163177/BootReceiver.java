/*
 * Handles two kinds of broadcast. If the action is the push prefix joined with the push_key
 * string, one push message becomes a notification, but only inside the user's hour window and when
 * background notifications are on; tapping it opens AlarmAlert with the same six extras. For every
 * other action, the checking service named by the push_method resource is started, provided
 * background notifications are on and a saved login string exists; otherwise
 * MyApplication.instance.exit() is called. Both branches read the same private preferences file,
 * and the notification manager is fetched only while the field is null.
 */
package cn.ralrotra.client163177;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AlertUtil;
import unnamed.PushMessage;
import unnamed.ServerConfig;

public class BootReceiver extends BroadcastReceiver
{
   
    private NotificationManager notificationManager;
        
    @Override
    public void onReceive(Context context, Intent intent) {
    	AlertUtil.log("TuisongService", "in BootReceivce");
		AlertUtil.log("TuisongService", "android.cn.zhui.push"+context.getString(R.string.push_key));
		AlertUtil.log("TuisongService", "intent.getAction() = "+intent.getAction());
		if (intent.getAction().equals("android.cn.zhui.push"+context.getString(R.string.push_key)))
		{
	        if(notificationManager==null){
				
	        	notificationManager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
				
			}
	        SharedPreferences prefs = context.getSharedPreferences("cn.ralrotra.client163177_preferences", Context.MODE_PRIVATE);
	    	// The hours are stored as strings, with defaults 7 and 20; a stored value that is not
	    	// a whole number makes parseInt throw.
	    	int starttime=Integer.parseInt(prefs.getString("starttime", "7"));
	    	int endtime=Integer.parseInt(prefs.getString("endtime", "20"));
	    	boolean vibrate=prefs.getBoolean("vibrate", false);
	    	
	    	// now is the hour of day, 0 to 23, and both ends are inclusive: with 7 and 20, a push
	    	// at 20:59 is shown and one at 21:00 is dropped.
	    	int now=Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));
	    	
	    	if (now>=starttime&&now<=endtime)
	    	{
	    		// When the user never set bgnotification, the push_default_bgnotification resource
	    		// decides, and "1" means on.
	    		boolean bgNotification=prefs.getBoolean("bgnotification", context.getString(R.string.push_default_bgnotification).equals("1"));
	    		if (bgNotification)
	    		{
	    			
			    	
			    	Bundle b = intent.getExtras();
			    	if (b!=null){
			    		PushMessage message=new PushMessage();
			    		message.scId=b.getInt("SCID");
			    		message.softId=b.getInt("SoftID");
			    		message.newLastId=b.getLong("NewLastID");
			    		message.content=b.getString("NewContent");
			    		message.zhuiType=b.getInt("ZhuiType");
			    		message.zhuiId=b.getInt("ZhuiID");
						Notification notification = new Notification(R.drawable.icon_zhui, context.getString(R.string.alarm_notification),
					            System.currentTimeMillis());
						// DEFAULT_ALL adds vibration and lights to the sound; otherwise only the
						// default sound plays.
						if (vibrate) {
						notification.defaults = Notification.DEFAULT_ALL;
						}
						else
						{
							notification.defaults = Notification.DEFAULT_SOUND;
						}
					    notification.flags |= Notification.FLAG_AUTO_CANCEL;

					    Intent whatsNewIntent = new Intent(context, AlarmAlert.class);
					    
					    // Writes the same six keys that AlarmAlert.onCreate reads, under the same
					    // names; renaming a key on one side loses that value.
					    Bundle tb=new Bundle();
					    tb.putInt("SCID", message.scId);
				        tb.putInt("SoftID", message.softId);
				        tb.putLong("NewLastID", message.newLastId);
				        tb.putString("NewContent", message.content);
				        tb.putInt("ZhuiType", message.zhuiType);
				        tb.putInt("ZhuiID", message.zhuiId);
					    whatsNewIntent.putExtras(tb);
					    
					    // NEW_TASK is needed because the activity is started from a receiver's
					    // context, not from an activity.
					    whatsNewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
					    // The request code is the message's newLastId, so each push has its own
					    // PendingIntent and FLAG_UPDATE_CURRENT only updates that message's extras.
					    PendingIntent  contentIntent = PendingIntent.getActivity(context, (int)message.newLastId, whatsNewIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
					    notificationManager.createNotificationChannel(new android.app.NotificationChannel("push", context.getString(R.string.alarm_notification), NotificationManager.IMPORTANCE_DEFAULT));
					    // recoverBuilder keeps the icon, ticker, defaults and flags set above,
					    // then adds the channel, title, text and tap intent.
					    notification = Notification.Builder.recoverBuilder(context, notification).setChannelId("push").setContentTitle(context.getString(R.string.app_name)).setContentText(message.content).setContentIntent(contentIntent).build();
		
					    // The notification id is newLastId cast to an int, so a later push with
					    // the same id replaces the earlier notification. The cast keeps the low 32
					    // bits, so 4294967297 becomes 1.
					    notificationManager.notify((int)message.newLastId, notification);
			    	}
	    		}
	    	}
		}
		else
		{
			AlertUtil.log("CheckNewService", "program start");
			SharedPreferences p = context.getSharedPreferences("cn.ralrotra.client163177_preferences", Context.MODE_PRIVATE);
			SharedPreferences login=context.getSharedPreferences("login", Context.MODE_PRIVATE);
			boolean bgNotification=p.getBoolean("bgnotification", context.getString(R.string.push_default_bgnotification).equals("1"));
			if (bgNotification)
			{
				String loginstr=login.getString("loginstr", "");
				// An empty loginstr means there is no saved login; a non-empty one is copied into
				// ServerConfig.loginStr before any service is started.
				if (!loginstr.equals("")) {
					AlertUtil.log("CheckNewService", "user has login");
					ServerConfig.loginStr=loginstr;
					// The two push_method checks are independent, so a value other than http or
					// socket starts nothing. Each service is started only when
					// main.isServiceRunning says it is not running, and setPackage limits the
					// action-only intent to this app.
					if (context.getString(R.string.push_method).equals("http")) {
						if (!main.isServiceRunning(context, "cn.ralrotra.client163177.CheckNewService")) {
							Intent cns=new Intent("cn.ralrotra.client163177.CheckNewService").setPackage(context.getPackageName());
		                    
		                    context.startService(cns);
						}
					}
					if (context.getString(R.string.push_method).equals("socket")) {
						if (!main.isServiceRunning(context, "cn.ralrotra.push.TuisongService")) {
							Intent cns=new Intent("cn.ralrotra.push.TuisongService").setPackage(context.getPackageName());
		                    context.startService(cns);
						}
					}
				}
				else
				{
					AlertUtil.log("CheckNewService", "user has no login");
					MyApplication.instance.exit();
				}
			}
			else {
				AlertUtil.log("CheckNewService", "bgnotification is false");
				MyApplication.instance.exit();
			}
		}
    }
    
    
}
