package com.ibm.beans.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class BeanSystemTest {

    static final String BUNDLE = "com.ibm.beans.samples.dips.perform.PerformanceDipTextBundle";

    /** Runs the action with System.out and System.err caught, and gives what they printed. */
    static String[] caught(Runnable action) {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
        System.setOut(new PrintStream(o, true));
        System.setErr(new PrintStream(e, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return new String[] { o.toString(), e.toString() };
    }

    @Test
    public void logsPrintFormattedMessagesAndTheDebugLogIsOffByDefault() {
        final MessageFormatter mf = new MessageFormatter(BUNDLE);
        String[] printed = caught(new Runnable() {
            public void run() {
                BeanSystem.getOutputLog().println(mf, "methodCall", "12", "paint");
                BeanSystem.getErrorLog().println(mf, "no such key");
                BeanSystem.getDebugLog().println(mf, "eventFire", "3", "action");
            }
        });
        assertEquals("12 milliseconds spent in paint" + System.lineSeparator(), printed[0]);
        assertEquals("no such key" + System.lineSeparator(), printed[1]);

        LogStream debug = BeanSystem.getDebugLog();
        debug.setLoggingLevel(10);
        try {
            printed = caught(new Runnable() {
                public void run() {
                    BeanSystem.getDebugLog().println(mf, "eventFire", "3", "action");
                }
            });
        } finally {
            debug.setLoggingLevel(0);
        }
        assertEquals("3 milliseconds spent firing action event" + System.lineSeparator(), printed[1]);
    }

    @Test
    public void formatterSurvivesSerialization() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        MessageFormatter mf = new MessageFormatter(BUNDLE);
        mf.format("methodCall", "1", "x");
        new java.io.ObjectOutputStream(bytes).writeObject(mf);
        MessageFormatter back = (MessageFormatter) new java.io.ObjectInputStream(
            new java.io.ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("7 milliseconds spent setting color", back.format("propertyChange", "7", "color"));
    }

    @Test
    public void workingDirectoryIsMadeAndClassNamesAreReadFromClassFiles() throws Exception {
        java.io.File dir = new java.io.File(System.getProperty("java.io.tmpdir"), "beans-work-" + System.nanoTime());
        System.setProperty("WorkingDirectory", dir.getPath());
        try {
            assertEquals(dir, BeanSystem.getWorkingDirectory());
            assertTrue(dir.isDirectory());
        } finally {
            System.clearProperty("WorkingDirectory");
            dir.delete();
        }

        ClassFileParser parser = new ClassFileParser();
        parser.parse(new java.io.DataInputStream(
            BeanSystem.class.getResourceAsStream("BeanSystem$SystemStream.class")));
        assertEquals("com.ibm.beans.util.BeanSystem$SystemStream", parser.getClassName());
        try {
            new ClassFileParser().parse(new java.io.DataInputStream(
                new java.io.ByteArrayInputStream("not a class".getBytes())));
            fail("parsed a text");
        } catch (ClassFormatError expected) {
        }
    }
}
