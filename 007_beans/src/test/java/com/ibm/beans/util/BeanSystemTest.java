package com.ibm.beans.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class BeanSystemTest {

    /** ClientAgent names the package of a class file it stocks from the class name read here. */
    @Test
    public void classNamesAreReadFromClassFiles() throws Exception {
        ClassFileParser parser = new ClassFileParser();
        parser.parse(new java.io.DataInputStream(
            BeanSystem.class.getResourceAsStream("BeanSystem$SystemStream.class")));
        assertEquals("com.ibm.beans.util.BeanSystem$SystemStream", parser.getClassName());
    }
}
