/*
 * Shows a foreground dialog for one push message. onCreate rebuilds a PushMessage from the six
 * extras carried by the notification's intent and shows its content in a dialog. The positive
 * button gets an AlarmOpenListener holding this activity and the message, and the negative button
 * gets an AlarmDismissListener holding the activity. onResume and onPause open and close an
 * analytics session chosen by the stat_way string resource.
 */
package cn.ralrotra.client163177;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.nd.analytics.NdAnalytics;

import unnamed.AlarmDismissListener;
import unnamed.AlarmOpenListener;
import unnamed.AlertUtil;
import unnamed.PushMessage;

/**
 * 闹钟类，用于前台推送消息
 *
 */
public class AlarmAlert extends Activity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
        
        // A missing int or long key reads as 0 and a missing NewContent reads as null, so the
        // dialog then shows no message text.
        Bundle b = this.getIntent().getExtras();
        PushMessage message = new PushMessage();
        message.scId=b.getInt("SCID");
        message.softId=b.getInt("SoftID");
        message.newLastId=b.getLong("NewLastID");
        message.content=b.getString("NewContent");
        message.zhuiType=b.getInt("ZhuiType");
        message.zhuiId=b.getInt("ZhuiID");
        
        AlertUtil.log("ZhuiDebug", "Alam:PushType:"+"0"+":PushID"+"0"+"");
        
        
        new AlertDialog.Builder(this)
        .setIcon(R.drawable.icon_zhui)
        .setTitle(R.string.alarm_alert_title)
        .setMessage(message.content)
        .setPositiveButton(R.string.alarm_alert_open, new AlarmOpenListener(this, message))
        .setNegativeButton(R.string.alert_dialog_cancel, new AlarmDismissListener(this))
        .show();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // A stat_way of "1" uses NdAnalytics sessions and "2" uses AlertUtil's hooks; any other
        // value records nothing, and onPause makes the same choice.
        if (getString(R.string.stat_way).equals("1"))
			        {
			            NdAnalytics.onStartSession(this);
			        }
			        else if (getString(R.string.stat_way).equals("2"))
			        {
			            AlertUtil.onStatResume(this);
			        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        if (getString(R.string.stat_way).equals("1"))
			        {
			            NdAnalytics.onStopSession(this);
			        }
			        else if (getString(R.string.stat_way).equals("2"))
			        {
			            AlertUtil.onStatPause(this);
			        }
    }
}
