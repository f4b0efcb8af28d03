/*
 * Callback that hands a chosen Date and its formatted text to a listener.
 */
package smart.norbetia.interfaces;

import java.util.Date;

public interface CalendarInterface {
    public void onResponseDate(Date date, String fecha_format);
}
