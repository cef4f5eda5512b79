package com.ibm.beans.netdeploy.client;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The time of day of a date, written as HH:mm; no date gives "".
 */
public class TimeOfDay {

    private Date date;

    public TimeOfDay(Date date) {
        this.date = date;
    }

    public String toString() {
        return date == null ? "" : new SimpleDateFormat("HH:mm").format(date);
    }
}
