/*
 * Dialog button handler that opens the main activity for a pushed message and then closes the
 * alarm alert. The message's fields travel to the new screen as intent extras under fixed keys.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client163177.AlarmAlert;
import cn.ralrotra.client163177.main;

public final class AlarmOpenListener implements DialogInterface.OnClickListener {
    private AlarmAlert alarmAlert;
    private PushMessage alarmInfo;
    
    public AlarmOpenListener(final AlarmAlert alarm, 
    		final PushMessage info) {
    	alarmAlert = alarm;
    	alarmInfo= info;
    }

    public void onClick(final DialogInterface dialog, final int which) {
		Intent intent = new Intent(alarmAlert, main.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		Bundle bundle = new Bundle();
		bundle.putInt("SCID", alarmInfo.scId);
		bundle.putInt("SoftID", alarmInfo.softId);
		bundle.putLong("NewLastID", alarmInfo.newLastId);
		bundle.putString("NewContent", alarmInfo.content);
		bundle.putInt("ZhuiType", alarmInfo.zhuiType);
		bundle.putInt("ZhuiID", alarmInfo.zhuiId);
		intent.putExtras(bundle);

		alarmAlert.startActivity(intent);
		// The alert is finished only after the new screen has been requested, so the user does not
		// land back on the alert.
		alarmAlert.finish();
    }
}
