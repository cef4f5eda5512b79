/*
 * Stand-in for tisl.jeans.calendar.CalendarEvent, outside code that can't be had: a day was
 * picked on a Calendar.
 */
package tisl.jeans.calendar;

import java.util.EventObject;

public class CalendarEvent extends EventObject {

    private Date date;

    public CalendarEvent(Object source, Date date) {
        super(source);
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
