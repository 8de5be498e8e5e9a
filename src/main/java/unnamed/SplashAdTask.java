/*
 * Runs on a background thread and orders app start behind two static latches. If an ad config
 * exists and the last popup is older than its interval, it posts SplashLayoutTask; otherwise it
 * counts the ad latch down itself. After the ad latch opens, it either schedules the splash hide
 * and records the popup time, or opens the splash latch at once. It then posts plugin
 * registration, waits on the splash latch, and posts the start-page load.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client163177.PhoneGap;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class SplashAdTask implements Runnable {

    final PhoneGap phoneGap;
    
    public SplashAdTask(PhoneGap pg) {
            this.phoneGap = pg;
    }
    
    public final void run() {
        
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        
        SharedPreferences prefs = phoneGap.getSharedPreferences("login", Context.MODE_PRIVATE);
        PhoneGap.setPrefsHelper(phoneGap, new PrefsHelper(prefs));
        
        try {
        
            if (phoneGap.adConfig != null) {
                // With no stored date, the 1900 default makes the ad due at once.
                Date ad = formatter.parse(PhoneGap.getPrefsHelper(phoneGap).getString("LastAdvPopupDate", "1900-01-01 00:00:00"));
                // The interval is turned into milliseconds and added: 30 minutes adds 30*60000 =
                // 1800000 ms, so an ad last shown at 10:00:00 is due again only once now is after
                // 10:30:00.
                ad.setTime(ad.getTime()+(phoneGap.adConfig.popupIntervalMinutes*(1000*60)));
                if (ad.before(now)) {
                    phoneGap.handler.post(new SplashLayoutTask(this));
                } else {
                        PhoneGap.getAdLoadLatch().countDown();
                }
                
            } else {
                PhoneGap.getAdLoadLatch().countDown();
            }
            
            // Blocks until the ad latch is counted down, either here, in SplashLayoutTask's
            // default branch, or by other code. This has to stay off the UI thread, because the
            // posted tasks need that thread to run.
            PhoneGap.getAdLoadLatch().await();
            
            if (PhoneGap.isAdShown(phoneGap)) {
                phoneGap.handler.post(new SplashHideTask(this));
                // LastAdvPopupDate is written only when the ad was shown, so the interval counts
                // from the last actual display.
                PhoneGap.getPrefsHelper(phoneGap).putString("LastAdvPopupDate", formatter.format(now));
            } else {
                PhoneGap.getSplashLatch().countDown();
            }
                
            // Plugin registration is posted before the wait on the splash latch, so it can run
            // while the splash is still on screen.
            phoneGap.handler.post(new PluginRegisterTask(this));
            
            // wait until the splash is dismissed before loading the start page
            PhoneGap.getSplashLatch().await();
            phoneGap.handler.post(new UrlLoadTask(this));
            
        } catch (Exception ex) {
            // A parse error on the stored date, or an interrupted await, lands here and skips both
            // plugin registration and the start-page load.
            ex.printStackTrace();
        }
    }
}
