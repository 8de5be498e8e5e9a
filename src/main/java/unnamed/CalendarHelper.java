package unnamed;

import java.util.Calendar;
import java.util.Date;

/** A date that can be moved by days, read as Date reads it (year from 1900, month from 0, day of month). */
public final class CalendarHelper {
    private final Calendar calendar = Calendar.getInstance();

    public CalendarHelper(Date date) {
        calendar.setTime(date);
    }

    public void addDays(int days) {
        calendar.add(Calendar.DAY_OF_MONTH, days);
    }

    public int getYear() {
        return calendar.getTime().getYear();
    }

    public int getMonth() {
        return calendar.getTime().getMonth();
    }

    public int getDay() {
        return calendar.getTime().getDate();
    }
}
