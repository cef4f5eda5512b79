/*
 * Stand-in for tisl.jeans.calendar.Date, part of a popup calendar bean from outside this project
 * that can't be had: a day as the calendar gives it, with the year in full, the month counted
 * from 0 and the day of the month counted from 0.
 */
package tisl.jeans.calendar;

import java.io.Serializable;

public class Date implements Serializable {

    private int year;
    private int month;
    private int date;

    public Date(int year, int month, int date) {
        this.year = year;
        this.month = month;
        this.date = date;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDate() {
        return date;
    }
}
