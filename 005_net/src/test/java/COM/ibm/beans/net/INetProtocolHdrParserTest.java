/*
 * Checks the static parsers on From, Subject and Date header lines.
 */
package COM.ibm.beans.net;

import static org.junit.Assert.*;

import org.junit.Test;

public class INetProtocolHdrParserTest {

    @Test
    public void authorNameAndAddressComeFromEachFromLineForm() {
        // Covers a name before an angled address, an address before a parenthesised name, a quoted
        // name and a bare address; a From line with no address gives null from parseAuthor.
        assertEquals("Jane Doe", INetProtocolHdrParser.parseAuthorName("From: Jane Doe <jdoe@host.example>"));
        assertEquals("jdoe@host.example", INetProtocolHdrParser.parseAuthorAddress("From: Jane Doe <jdoe@host.example>"));
        assertEquals("Jane Doe", INetProtocolHdrParser.parseAuthorName("From: jdoe@host.example (Jane Doe)"));
        assertEquals("jdoe@host.example", INetProtocolHdrParser.parseAuthorAddress("From: jdoe@host.example (Jane Doe)"));
        assertEquals("Jane Doe", INetProtocolHdrParser.parseAuthorName("From: \"Jane Doe\" <jdoe@host.example>"));
        assertEquals("jdoe@host.example", INetProtocolHdrParser.parseAuthorAddress("From: jdoe@host.example"));
        assertNull(INetProtocolHdrParser.parseAuthor("From: nobody"));
    }

    @Test
    public void subjectDropsThePrefixAndAReply() {
        // The trailing space and the Subject: and Re: prefixes are dropped, and isNewSubject
        // counts a Re: line as not new.
        assertEquals("Beans", INetProtocolHdrParser.parseSubject("Subject: Beans "));
        assertEquals("Beans", INetProtocolHdrParser.parseSubject("Subject: Re: Beans"));
        assertTrue(INetProtocolHdrParser.isNewSubject("Subject: Beans"));
        assertFalse(INetProtocolHdrParser.isNewSubject("Subject: Re: Beans"));
        // The mail date becomes year-month-day-hour.minute.second, with the weekday and the GMT
        // zone name dropped.
        assertEquals("1997-03-05-10.20.30",
                     INetProtocolHdrParser.parseDate("Date: Wed, 05 Mar 1997 10:20:30 GMT"));
    }
}
