package COM.ibm.beans.net;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This util class can be used to create String representations of 
 * java.util.Date objects, and vice versa.
 */
class DateUtil {
    /** The debug flag. */
    public static final boolean debug = false;

    /** 
     * Formats a Date object as short string that contains only a date.
     *
     * @param timestamp the Date object to be formatted
     * @return a string representation of the date
     * @see java.util.Date
     */ 
    public static String toDateString(Date timestamp) { 
        if (timestamp == null) {
            return("");
        } else {
            // This assumes the default date format is a SimpleDateFormat. The fixed pattern gives
            // a two-digit day, short month name and four-digit year, with the month name in the
            // default locale.
            SimpleDateFormat formatter = (SimpleDateFormat) DateFormat.getDateInstance(); 
            formatter.applyPattern("dd MMM yyyy"); 

            String dateStr = formatter.format(timestamp); 
            return(dateStr);
        }
    }


    /**
     * Performs the same as toDateString but only returns the time
     * portion of the Date object. 
     * @see DateUtil#toDateString 
     */
    public static String toTimeString(Date timestamp) {
        if (timestamp == null) { 
            return("");
        } else {

            // Uses a 24-hour clock in the default time zone. A null timestamp gives an empty
            // string rather than an exception.
            SimpleDateFormat formatter = (SimpleDateFormat) DateFormat.getTimeInstance();
            formatter.applyPattern("HH:mm:ss");
            String timeStr = formatter.format(timestamp);
            return(timeStr);
        }
    }
    /**
     * removes 'Date:' from beginning of line and returns the resulting substring
     */
    public static String parseDateLine(String str) {
        // Drops exactly six characters, the "Date:" prefix plus one separator, and trim removes
        // any further spaces. A string shorter than six characters throws
        // StringIndexOutOfBoundsException, and null throws NullPointerException.
        String subStr = str.substring(6, str.length());
        subStr = subStr.trim();
        return(subStr); 
    }

    /**
     * converts a String object in gmt format into a Date object
     */
    public static Date toDate(String str) {
        long timestamp = 0;
        Date myDate = null;
        // An unparseable or null string gives the current time, not null. Callers cannot tell a
        // parse failure from a real timestamp.
        try { 
            timestamp = Date.parse(str);
        } catch (Exception e) {
            myDate = new Date(System.currentTimeMillis());
            return(myDate);
        }
        myDate = new Date(timestamp);
        return(myDate);
    }

    private static void debug(String out) { 
    }                                         
}
