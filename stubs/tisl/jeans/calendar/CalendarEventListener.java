/*
 * Stand-in for tisl.jeans.calendar.CalendarEventListener, outside code that can't be had.
 */
package tisl.jeans.calendar;

import java.util.EventListener;

public interface CalendarEventListener extends EventListener {

    public void receiveDate(CalendarEvent e);
}
