package COM.ibm.beans.net;

import java.util.Vector;

/**
 * Static helpers for single news article header lines. Each expects the whole line including its
 * field name, and the fixed offsets below are the lengths of those prefixes.
 */
public class INetProtocolHdrParser {

    private static boolean debug = false;

    public static String parseAuthorName(String from) {
        
        if (debug) System.out.println("From: line in article header" + from);

        // Element 0 of parseAuthor() is the name and element 1 the address.
        return (String) parseAuthor(from).elementAt(0);
    }

    public static String parseAuthorAddress(String from) {
        
        if (debug) System.out.println("From: line in article header" + from);

        return (String) parseAuthor(from).elementAt(1);
    }

    //Parse the From line of the header of the article
    public static Vector parseAuthor(String from) {
        
        // determine the positions of the characters which delimit the name and
        // email address of the author of the article

        //Starting at index after "From:", 
        int quote      = from.indexOf('"', 6);
        // Every search starts at 6, the length of "From: ". Each holds the first occurrence or -1.
        int atSign     = from.indexOf('@', 6);
        int space      = from.indexOf(' ', 6);
        int LParenth   = from.indexOf('(', 6);
        int RParenth   = from.indexOf(')', 6);
        int leftAngle  = from.indexOf('<', 6);
        int rightAngle = from.indexOf('>', 6);

        if (debug) System.out.println("quote is at " + quote);
        if (debug) System.out.println("@  is at " + atSign);
        if (debug) System.out.println("space is at " + space);
        if (debug) System.out.println("LParenth is at " + LParenth);
        if (debug) System.out.println("RParenth is at " + RParenth);
        if (debug) System.out.println("leftAngle is at " + leftAngle);
        if (debug) System.out.println("rightAngle is at " + rightAngle);
        
        // Name or address stays "" when its part is not found.
        String name = new String("");
        String address = new String("");
        Vector v = new Vector(2);

        int len = from.length();
        // Examples of addresses:
        /*
        Jane Doe <jdoe@host.example>
        jdoe@host.example (Jane Doe)
        "Jane Doe" <jdoe@host.example>
        */

        if (atSign == -1)         
        {
            if (debug) System.out.println("Invalid From: field in article header" + from);
            // Without an '@' the result is null, not a two-element vector.
            return null;
        }


        if (
            ( (leftAngle == -1)                                                                                  && 
              ((space != -1) && (atSign < space))                                                                ) ||            
             ( ((LParenth != -1) && (space > LParenth))                                                          ) ||
             (  (space) == -1                                                                                    )
            )
        {

            // Without a space, the address runs to the end of the line.
            int spaceIndex = (space == -1) ? len : space;


            // format is of the type 
            // e.g. "jdoe@host.example (Jane Doe)" 
            address = from.substring(6,spaceIndex);           

            if (len > address.length()) 
            {
                if ((LParenth != -1) && (RParenth != -1))
                {
                    // The text between the parentheses is taken as it is, without trimming.
                    name = from.substring(LParenth +1, RParenth);
                }
                else if (space != -1)
                    name = from.substring(space + 1, len).trim();
                else name = new String("");               
            }
        
            if (debug) System.out.println("Name of author is: " + name);
            if (debug) System.out.println("Address of author is: " + address);

            v.addElement(name);
            v.addElement(address);
            return v;
        }

        // Formats of the type Jane Doe <jdoe@host.example>
        // or "Jane Doe" <jdoe@host.example> or
        // "Jane Doe" <host.example>
        
        if ( (quote != -1) && (quote < atSign) )
        {
            // The name runs from the first quote after the prefix to the last quote in the line.
            name    = from.substring(quote + 1, from.lastIndexOf('"'));
            if (leftAngle != -1) 
            {
                // A missing '>' makes the address run to the end of the line.
                if (rightAngle != -1 )
                    address = from.substring(leftAngle + 1, rightAngle);
                else address = from.substring(leftAngle + 1, len);
            }
        }
        else if (leftAngle != -1)
        {
            if (debug) System.out.println("In HERE***********");
            name    = from.substring(6, leftAngle).trim();
            if (rightAngle != -1)
                address = from.substring(leftAngle + 1, rightAngle);
            else address = from.substring(leftAngle + 1, len);
        }
        else
        {
            /*
             * Without quotes or angle brackets the name and the email
             * address can't be told apart. Assume everything after the
             * last space is the email address and the rest is the name.
             */
            int lastSpace = from.lastIndexOf(' ');
            name = from.substring(6, lastSpace).trim();
            address = from.substring(lastSpace + 1, len);
        }
        
        if (debug) System.out.println("Name of author is: " + name);
        if (debug) System.out.println("Address of author is: " + address);

        v.addElement(name);
        v.addElement(address);
        return v;
    }

    // Parses the Subject Field of the Article Header
    public static String parseSubject(String subject) {

        // 9 is the length of "Subject: ". The "Re:" check is case-sensitive, and 13 skips "Re:"
        // plus one following character.
        int len = subject.length();
        String subjectStr;

        if (debug) System.out.println("Subject line: " + subject);

        // skip the "Subject: " prefix, and also a "Re:" that follows it
        if (subject.regionMatches(false, 9, "Re:", 0, 3))
            subjectStr = subject.substring(13, len).trim();
        else subjectStr = subject.substring(9, len).trim();

        if (debug) System.out.println("Subject is: " + subjectStr);
        return subjectStr;
    }

    // Check if the subject is a new subject
    public static boolean isNewSubject(String subject) {
        // If "Re:" follows the "Subject: " prefix the article is
        // replying to a previous subject, otherwise it is a new subject.

        if (subject.regionMatches(false, 9, "Re:", 0, 3)) 
            return false;

        // Case-sensitive, so "RE:" or "re:" counts as a new subject.
        return true;

    } 

    //Parse the Organization Field of the Article Header
    public static String parseOrganization(String organization) {

        int len = organization.length();
        String org;

        if (debug) System.out.println("Organization line: " + organization);

        // 14 is the length of "Organization: ".
        org = organization.substring(14, len).trim();
        if (debug) System.out.println("Organization is: " + org);
        return org;
    }

    //Parse the Date Field of the Article Header
    public static String parseDate(String date) {
        
        // 6 is the length of "Date: ". With a comma, 5 more are skipped for a leading day name and
        // ", ", giving 11.
        int base = 6;
        
        // check for optional Day field
        if (date.indexOf(',') != -1) base = 11;
        
        StringBuffer buf = new StringBuffer();

        if (debug) System.out.println("Date line: " + date);

        // Expects "DD Mon YYYY HH:MM:SS" at base, with a two-digit day, and builds
        // "YYYY-MM-DD-HH.MM.SS".
        buf.append(date.substring(base + 7,  base + 11));
        buf.append('-');
        buf.append(getMonth(date.substring(base + 3,  base + 6)));
        buf.append('-');
        buf.append(date.substring(base     ,  base + 2));
        buf.append('-');
        buf.append(date.substring(base + 12 , base + 14));
        buf.append('.');
        buf.append(date.substring(base + 15 , base + 17));
        buf.append('.');
        buf.append(date.substring(base + 18 , base + 20));

           if (debug) System.out.println("Date is: " + (buf.toString()));
        return (buf.toString());

    }

    /**
     * Matches only case-sensitive three-letter English abbreviations. Anything else yields "",
     * leaving the month field of the date empty.
     */
    private static String getMonth(String monthStr) {

           if (monthStr.equals("Jan")) return new String("01");
        else if (monthStr.equals("Feb")) return new String("02");
        else if (monthStr.equals("Mar")) return new String("03");
        else if (monthStr.equals("Apr")) return new String("04");
        else if (monthStr.equals("May")) return new String("05");
        else if (monthStr.equals("Jun")) return new String("06");
        else if (monthStr.equals("Jul")) return new String("07");
        else if (monthStr.equals("Aug")) return new String("08");
        else if (monthStr.equals("Sep")) return new String("09");
        else if (monthStr.equals("Oct")) return new String("10");
        else if (monthStr.equals("Nov")) return new String("11");
        else if (monthStr.equals("Dec")) return new String("12");
        else {
            if (debug) System.out.println("Invalid Month in article Header's Date Field "+ monthStr);
            return new String("");
        }
    }

    /**
     * Returns the text inside the first angle brackets, or null when there is no '<'.
     */
    public String parseFirstReference(String refLine) {       
        int less     = refLine.indexOf('<');
        int greater  = refLine.indexOf('>');

        if (less != -1) return refLine.substring(less +1, greater);
        return null;
    }

    public String parseNextReference(String refLine, int currentIndex) {

        int less     = -1;
        int greater  = -1;

        // loop through to get to the current entry in the references line
        for (int i = 0; i < currentIndex; i++)
        {
            // get the current set of brackets in the line
            less     = refLine.indexOf('<');
            greater  = refLine.indexOf('>');

            // A reference line without '>' is rejected.
            if ( greater == -1 )
                throw new IllegalArgumentException("Reference Line of Article is invalid" + refLine);

            if (refLine.length() <= greater + 2)
                break;
            //advance to beginning of the next one.
            refLine = refLine.substring(greater +2);
            less     = refLine.indexOf('<');
            greater  = refLine.indexOf('>');

            if (less != -1 && i == currentIndex - 1) return refLine.substring(less + 1, greater);

        }

        // Reached at once when currentIndex is 0 or less.
        return null;      
    }

}
