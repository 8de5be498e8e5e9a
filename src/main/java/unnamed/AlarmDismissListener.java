/*
 * Dialog button handler that closes the alarm alert activity, whichever button was pressed,
 * without opening any other screen.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client163177.AlarmAlert;

public final class AlarmDismissListener implements DialogInterface.OnClickListener {
    private AlarmAlert alarmAlert;
    
    public AlarmDismissListener(final AlarmAlert alarm) {
    	alarmAlert = alarm;
    }
    
    public void onClick(final DialogInterface dialog, final int which) {
    	alarmAlert.finish();
    }
}
