/*
 * Stand-in for tisl.jeans.calendar.Calendar, a popup calendar bean from outside this project that
 * can't be had: a month of day buttons under the month's name, with buttons for the month before
 * and after. Pressing a day tells the listeners which day it is.
 */
package tisl.jeans.calendar;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.util.GregorianCalendar;
import java.util.Vector;

public class Calendar extends Panel implements ActionListener {

    private GregorianCalendar shown = new GregorianCalendar();
    private Label title = new Label("", Label.CENTER);
    private Panel days = new Panel(new GridLayout(0, 7));
    private Button before = new Button("<");
    private Button after = new Button(">");
    private Vector listeners = new Vector();

    public Calendar() {
        setLayout(new BorderLayout());
        Panel top = new Panel(new BorderLayout());
        top.add(before, BorderLayout.WEST);
        top.add(title, BorderLayout.CENTER);
        top.add(after, BorderLayout.EAST);
        before.addActionListener(this);
        after.addActionListener(this);
        add(top, BorderLayout.NORTH);
        add(days, BorderLayout.CENTER);
        shown.set(java.util.Calendar.DAY_OF_MONTH, 1);
        showMonth();
    }

    public synchronized void addCalendarEventListener(CalendarEventListener l) {
        listeners.addElement(l);
    }

    private void showMonth() {
        title.setText(new DateFormatSymbols().getMonths()[shown.get(java.util.Calendar.MONTH)] + " "
                      + shown.get(java.util.Calendar.YEAR));
        days.removeAll();
        int blank = shown.get(java.util.Calendar.DAY_OF_WEEK) - shown.getFirstDayOfWeek();
        for (int i = 0; i < (blank + 7) % 7; i++)
            days.add(new Label(""));
        int last = shown.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= last; d++) {
            Button day = new Button(String.valueOf(d));
            day.addActionListener(this);
            days.add(day);
        }
        validate();
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == before || e.getSource() == after) {
            shown.add(java.util.Calendar.MONTH, e.getSource() == before ? -1 : 1);
            showMonth();
            return;
        }
        int day = Integer.parseInt(((Button) e.getSource()).getLabel());
        CalendarEvent picked = new CalendarEvent(this, new Date(shown.get(java.util.Calendar.YEAR),
                                                                shown.get(java.util.Calendar.MONTH), day - 1));
        Vector targets;
        synchronized (this) {
            targets = (Vector) listeners.clone();
        }
        for (int i = 0; i < targets.size(); i++)
            ((CalendarEventListener) targets.elementAt(i)).receiveDate(picked);
    }
}
